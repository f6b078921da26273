package com.fenvevo.merchant.reader.models;

/** Stand-in for the SDK's affiliate (integrator) data (not in the repo): the affiliate key. */
public class AffiliateModel {
    private String mAffiliateKey;

    public String getAffiliateKey() {
        return mAffiliateKey;
    }

    public void setAffiliateKey(String affiliateKey) {
        mAffiliateKey = affiliateKey;
    }

    public void reset() {
        mAffiliateKey = null;
    }
}
