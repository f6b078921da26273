package com.fenvevo.merchant.reader.models;

/** Stand-in for the SDK's current order (not in the repo): the client's transaction id. */
public final class OrderModel {
    private static final OrderModel INSTANCE = new OrderModel();
    private String mClientUniqueTransactionId;

    public static OrderModel Instance() {
        return INSTANCE;
    }

    public String getClientUniqueTransactionId() {
        return mClientUniqueTransactionId;
    }

    public void setClientUniqueTransactionId(String id) {
        mClientUniqueTransactionId = id;
    }

    public void clearOrderPad() {
        mClientUniqueTransactionId = null;
    }
}
