package com.fenvevo.merchant.reader.di.hilt;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.location.AndroidLocationManager;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.base.common.location.LocationServicesHealthTracker;
import com.fenvevo.merchant.reader.models.OrderModel;

/**
 * Stand-in for the SDK's reader dependencies module (not in the repo): the providers its factories
 * call; locations come from the platform's location manager (no Play services here).
 */
public interface HiltReaderDependenciesSingletonModule {
    Companion COMPANION = new Companion();

    final class Companion {
        private Companion() {
        }

        public OrderModel provideOrderModel() {
            return OrderModel.Instance();
        }

        public UsbManager provideUsbManager(Context context) {
            return (UsbManager) context.getSystemService(Context.USB_SERVICE);
        }

        public LocationManager provideLocationManager(Context context, LocationServicesHealthTracker healthTracker, ConfigProvider configProvider) {
            return new AndroidLocationManager((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE), configProvider);
        }
    }
}
