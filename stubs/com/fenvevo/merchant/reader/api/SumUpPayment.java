/*
 * Stand-in for the card-payment SDK's SumUpPayment (the SDK's entry classes are not in the repo):
 * the data of one card payment, made with its builder.
 */
package com.fenvevo.merchant.reader.api;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SumUpPayment {
    /**
     * Only EUR exists in this stub, while the public SDK's SumUpPayment.Currency enum lists many
     * currencies, such as GBP, USD and CHF, so no other currency can be chosen here.
     */
    public enum Currency { EUR }

    public BigDecimal total = BigDecimal.ZERO;
    public BigDecimal tip = BigDecimal.ZERO;
    public Currency currency = Currency.EUR;
    public String title = "";
    public String receiptEmail = "";
    public String receiptSMS = "";
    public boolean skipFailedScreen;
    public final Map<String, String> additionalInfo = new LinkedHashMap<>();
    public String foreignTransactionId = "";

    private SumUpPayment() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final SumUpPayment payment = new SumUpPayment();

        public Builder total(BigDecimal total) { payment.total = total; return this; }

        public Builder tip(BigDecimal tip) { payment.tip = tip; return this; }

        public Builder currency(Currency currency) { payment.currency = currency; return this; }

        public Builder title(String title) { payment.title = title; return this; }

        public Builder receiptEmail(String email) { payment.receiptEmail = email; return this; }

        public Builder receiptSMS(String phone) { payment.receiptSMS = phone; return this; }

        public Builder skipFailedScreen() { payment.skipFailedScreen = true; return this; }

        public Builder addAdditionalInfo(String key, String value) { payment.additionalInfo.put(key, value); return this; }

        public Builder foreignTransactionId(String id) { payment.foreignTransactionId = id; return this; }

        public SumUpPayment build() {
            return payment;
        }
    }
}
