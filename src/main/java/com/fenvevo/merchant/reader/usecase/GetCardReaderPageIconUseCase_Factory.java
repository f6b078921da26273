/*
 * Supplies GetCardReaderPageIconUseCase for injection; the factory itself is one shared instance
 * created lazily, while each get call builds a new use case.
 */
package com.fenvevo.merchant.reader.usecase;

import javax.inject.Provider;

public final class GetCardReaderPageIconUseCase_Factory implements Provider {

    @Override
    public GetCardReaderPageIconUseCase get() {
        return newInstance();
    }

    public static GetCardReaderPageIconUseCase_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static GetCardReaderPageIconUseCase newInstance() {
        return new GetCardReaderPageIconUseCase();
    }

    /**
     * Holds the shared factory; the JVM creates INSTANCE on first access to this class, so
     * create() is lazy without explicit locking.
     */
    public static final class InstanceHolder {
        private static final GetCardReaderPageIconUseCase_Factory INSTANCE = new GetCardReaderPageIconUseCase_Factory();

        private InstanceHolder() {
        }

        public static GetCardReaderPageIconUseCase_Factory getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
