/*
 * Wraps one print or send job and picks its transport once, in the constructor, from
 * config.hasFooterText: true uses a BluetoothPrintTask and false a SocketSendTask. The constructor
 * normalizes the payload, startTask builds and executes the matching task with the stored flags
 * and callback, and cancelTask stops whichever task the chosen transport holds. Callers construct
 * the runner, then call startTask, and may call cancelTask afterwards. Calling cancelTask before
 * startTask does nothing, because the task fields are still null.
 */
package app.booking;

import android.content.Context;

import java.io.IOException;

import storage.FileStore;

public final class PrintJobRunner {
    public Context context;
    public String payload;
    public AppConfig config;
    public boolean keepOpen;
    public String target;
    public boolean sendOnce;
    public boolean autoRetry;
    public boolean showProgress;
    public ItemCallback listener;
    public boolean useBluetooth;
    public String deviceAddress;
    public boolean confirmRequired;
    public BluetoothPrintTask btTask;
    public SocketSendTask sendTask;
    public String lastError;

    /**
     * The parameters are stored under other names: reload becomes keepOpen, fileHint becomes
     * target, confirmedRemove becomes sendOnce, quietSilent becomes autoRetry, silentLarge becomes
     * showProgress and quietQueued becomes confirmRequired.
     */
    public PrintJobRunner(String data, AppConfig settings, boolean reload, String fileHint, boolean confirmedRemove, boolean quietSilent, boolean silentLarge, boolean quietQueued, ItemCallback callback, Context context) {
        this.lastError = "";
        this.deviceAddress = "";
        this.useBluetooth = false;
        this.context = context;
        this.payload = data;
        this.config = settings;
        this.keepOpen = reload;
        this.target = fileHint;
        this.sendOnce = confirmedRemove;
        this.autoRetry = quietSilent;
        this.showProgress = silentLarge;
        this.confirmRequired = quietQueued;
        this.listener = callback;
        this.useBluetooth = settings.hasFooterText;
        String data2 = FileStore.resolve(data);
        this.payload = data2;
        // The "#E#" end marker is appended at most once. A resolved "ABC" becomes "ABC#E#", a
        // payload already ending in "#E#" is kept as is, and an empty result stays empty.
        if (!data2.isEmpty() && !this.payload.endsWith("#E#")) {
            this.payload += "#E#";
        }
    }

    public final void cancelTask() {
        if (this.useBluetooth) {
            BluetoothPrintTask bluetoothPrintTask = this.btTask;
            if (bluetoothPrintTask != null) {
                // finished is set and the callback cleared before the socket is closed.
                bluetoothPrintTask.finished = true;
                bluetoothPrintTask.resultCallback = null;
                try {
                    if (this.btTask.socket != null) {
                        this.btTask.socket.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // closeSocket also clears the task's callback, so a cancelled send reports nothing to
            // the listener.
            SocketSendTask socketSendTask = this.sendTask;
            if (socketSendTask != null) {
                socketSendTask.closeSocket();
            }
        }
    }

    public final boolean startTask() {
        if (this.useBluetooth) {
            BluetoothPrintTask bluetoothPrintTask = new BluetoothPrintTask(this.payload, this.config, this.keepOpen, this.target, this.sendOnce, this.autoRetry, this.showProgress, this.confirmRequired, this.context);
            this.btTask = bluetoothPrintTask;
            bluetoothPrintTask.resultCallback = this.listener;
            try {
                // A failure to start is not thrown; it is reported through lastError and a false
                // return.
                this.btTask.execute(new Void[0]);
            } catch (Exception e) {
                this.lastError = e.getMessage();
                return false;
            }
        } else {
            // The runner's flags feed the socket task by position. keepOpen decides whether the
            // reply may be saved and sendOnce whether the file is deleted afterwards. autoRetry,
            // showProgress and confirmRequired select which of the three callback methods receive
            // the result.
            SocketSendTask socketSendTask = new SocketSendTask(this.payload, this.config, this.keepOpen, this.target, this.sendOnce, this.autoRetry, this.showProgress, this.confirmRequired);
            this.sendTask = socketSendTask;
            socketSendTask.callback = this.listener;
            try {
                this.sendTask.execute(new Void[0]);
            } catch (Exception e2) {
                this.lastError = e2.getMessage();
                return false;
            }
        }
        return true;
    }
}
