package com.fenvevo.merchant.reader.network.rpcActions;

import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
/** Stand-in for the SDK's JSON-RPC action base (not in the repo): an action the reader manager sends. */
public abstract class rpcAction {
    public IdentityModel mIdentityModel;
    public AffiliateModel mAffiliateModel;
    public ReaderCoreManager mReaderCoreManager;
    public LocationManager mLocationManager;
}
