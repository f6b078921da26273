/*
 * Hands out an OrderModel from the COMPANION of HiltReaderDependenciesSingletonModule with no
 * inputs. Because the factory is stateless, one instance held in InstanceHolder serves every
 * create call.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.merchant.reader.models.OrderModel;

import java.util.Objects;

import javax.inject.Provider;

public final class HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory implements Provider<OrderModel> {
    @Override
    public OrderModel get() {
        return provideOrderModel();
    }

    public static HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory create(
    ) {
        return InstanceHolder.getInstance();
    }

    public static OrderModel provideOrderModel() {
        // Each call goes back to the module, which decides whether to return a fresh or a shared
        // OrderModel; a null result throws.
        return Objects.requireNonNull(HiltReaderDependenciesSingletonModule.COMPANION.provideOrderModel(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static final class InstanceHolder {
        /**
         * Initialised lazily, on first use of InstanceHolder, through JVM class-loading rules.
         */
        private static final HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory INSTANCE = new HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory();

        private InstanceHolder() {
        }

        public static HiltReaderDependenciesSingletonModule_Companion_ProvideOrderModelFactory getInstance() {
            return INSTANCE;
        }
    }
}
