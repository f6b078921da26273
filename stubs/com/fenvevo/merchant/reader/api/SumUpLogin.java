/*
 * Stand-in for the card-payment SDK's SumUpLogin (the SDK's entry classes are not in the repo):
 * the affiliate key a sign-in is made with.
 */
package com.fenvevo.merchant.reader.api;

public final class SumUpLogin {
    public final String affiliateKey;

    private SumUpLogin(String affiliateKey) {
        this.affiliateKey = affiliateKey;
    }

    public static Builder builder(String affiliateKey) {
        return new Builder(affiliateKey);
    }

    public static final class Builder {
        private final String affiliateKey;

        Builder(String affiliateKey) {
            this.affiliateKey = affiliateKey;
        }

        public SumUpLogin build() {
            return new SumUpLogin(affiliateKey);
        }
    }
}
