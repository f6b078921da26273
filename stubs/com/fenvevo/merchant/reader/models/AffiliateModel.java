package com.fenvevo.merchant.reader.models;

import com.fenvevo.merchant.reader.util.ReaderOSUtils;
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

    public AffiliateModel() {
    }

    public AffiliateModel(ReaderOSUtils readerOSUtils) {
    }
}
