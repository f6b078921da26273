package com.fenvevo.merchant.reader.jsonRpcUtilities;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.network.rpcActions.rpcAction;
/** Stand-in for the generated members injector of jsonEnvelope (not in the repo): only the injection methods the graph calls. */
public final class jsonEnvelope_MembersInjector {
    public static void injectMIdentityModel(rpcAction instance, IdentityModel mIdentityModel) {
        instance.mIdentityModel = mIdentityModel;
    }

    public static void injectMAffiliateModel(rpcAction instance, AffiliateModel mAffiliateModel) {
        instance.mAffiliateModel = mAffiliateModel;
    }

    public static void injectMReaderCoreManager(rpcAction instance, ReaderCoreManager mReaderCoreManager) {
        instance.mReaderCoreManager = mReaderCoreManager;
    }
}
