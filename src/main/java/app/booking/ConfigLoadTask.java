package app.booking;

import android.graphics.Color;

import com.zalrolin.g4kassemobil.ConfigBTSumUp;

import storage.FileStore;

/**
 * Requests SMPCONFIG.TXT and waits for the transfer. It then copies the loaded config into the
 * activity's fields and settings.
 */
public final class ConfigLoadTask implements Runnable {
    public final ConfigBTSumUp activity;
    public ConfigLoadTask(ConfigBTSumUp configBTSumUp) {
        this.activity = configBTSumUp;
    }

    @Override
    public final void run() {
        ConfigBTSumUp activity = this.activity;
        AppConfig appConfig = new AppConfig();
        StringBuilder sb = new StringBuilder();
        // The command field is padded to six digits, giving "000019:FILE:SMPCONFIG.TXT".
        sb.append(String.format("%06d", 19)).append(":");
        sb.append("FILE:SMPCONFIG.TXT");
        String rawData = FileStore.buildRequest(sb.toString());
        // Adds the end marker once, and an empty reply stays empty.
        if (!rawData.isEmpty() && !rawData.endsWith("#E#")) {
            rawData = rawData + "#E#";
        }
        // A fresh AppConfig, not the activity's settings, picks the transport and is passed to the
        // task.
        if (appConfig.hasFooterText) {
            BluetoothPrintTask bluetoothPrintTask = new BluetoothPrintTask(rawData, appConfig, true, "SMPCONFIG.TXT", false, false, false, false, activity);
            bluetoothPrintTask.resultCallback = null;
            // get() waits on this background thread until the transfer is done, so the file
            // check below sees its result.
            try {
                bluetoothPrintTask.execute().get();
            } catch (Exception e) {
                // Errors from the transfer are swallowed, and the file check below decides the
                // outcome.
                e.getMessage();
            }
        } else {
            SocketSendTask socketSendTask = new SocketSendTask(rawData, appConfig, true, "SMPCONFIG.TXT", false, false, false, false);
            socketSendTask.callback = null;
            try {
                socketSendTask.execute().get();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        // If the file is still missing after the transfer, fields and settings stay as they were.
        // The views are filled on the UI thread.
        this.activity.runOnUiThread(() -> {
        if (FileStore.fileExists("SMPCONFIG.TXT")) {
            this.activity.importButton.setBackgroundColor(Color.CYAN);
            AppConfig appConfig2 = new AppConfig();
            appConfig2.loadSmpConfig();

            this.activity.keyField.setText(appConfig2.deviceId);
            this.activity.titleField.setText(appConfig2.registerName);
            this.activity.address1Field.setText(appConfig2.registerLabel);
            this.activity.address2Field.setText(appConfig2.registerNumber);
            this.activity.address3Field.setText(appConfig2.fromLabel);
            this.activity.address4Field.setText(appConfig2.fromCity);
            this.activity.address5Field.setText(appConfig2.toLabel);
            this.activity.address6Field.setText(appConfig2.toCity);
            this.activity.clientField.setText(appConfig2.firstExtraLine);
            this.activity.secretField.setText(appConfig2.secondExtraLine);

            // The activity's settings are changed in place, including the two extra lines.
            AppConfig appConfig3 = this.activity.settings;
            appConfig3.deviceId = appConfig2.deviceId;
            appConfig3.registerName = appConfig2.registerName;
            appConfig3.registerLabel = appConfig2.registerLabel;
            appConfig3.registerNumber = appConfig2.registerNumber;
            appConfig3.fromLabel = appConfig2.fromLabel;
            appConfig3.fromCity = appConfig2.fromCity;
            appConfig3.toLabel = appConfig2.toLabel;
            appConfig3.toCity = appConfig2.toCity;
            appConfig3.firstExtraLine = appConfig2.firstExtraLine;
            appConfig3.secondExtraLine = appConfig2.secondExtraLine;
        }
        });
    }
}
