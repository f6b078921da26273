/*
 * Sends one text command over a Bluetooth serial socket to a paired device and collects the reply
 * until the "#E#" end marker. doInBackground finds the bonded device whose name equals
 * settings.footerText, connects, writes the command and reads into response. Failures are recorded
 * in errorMessage instead of being thrown. If there was no error, onPostExecute may save the reply
 * to fileName, first checking ABT_ and KSS1_ replies with their parsers, and may clear the file.
 * It then reports through resultCallback according to the three flags and closes the socket. No
 * callback fires while resultCallback is null.
 */
package app.booking;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import logging.DebugLog;
import storage.FileStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public final class BluetoothPrintTask extends AsyncTask<Void, Integer, String> {
    public BluetoothAdapter adapter;
    public BluetoothDevice device;
    public BluetoothSocket socket;
    public OutputStream outputStream;
    public InputStream inputStream;
    public String command;
    public String fileName;
    public String secondaryFileName = "";
    public String response;
    public String errorMessage = "";
    /**
     * Decides whether the reply is written to fileName. doInBackground clears it when the reply
     * reports ";FNF" or "ERROR;".
     */
    public boolean keepFile;
    public boolean clearAfter;
    /**
     * Ends the read loop; set when the marker arrives and again at the end of onPostExecute.
     */
    public boolean finished = false;
    public boolean abtMode = false;
    public boolean kss1Mode = false;
    public boolean showDialog;
    public DebugLog logger = new DebugLog(2);
    public ItemCallback resultCallback = null;
    public AppConfig settings;
    public boolean showError;
    public boolean notifyUpdate;
    public Context context;
    /**
     * fileName must not be null. It gets ".TXT" appended unless it is empty or already ends with
     * it. "ABT_03" becomes "ABT_03.TXT" and sets abtMode; "ABT_ALL" gets the suffix but not
     * abtMode; "KSS1_7" sets kss1Mode. A name holding both markers sets both modes.
     */
    public BluetoothPrintTask(String command, AppConfig settings, boolean keepFile, String fileName, boolean clearAfter, boolean showDialog, boolean showError, boolean notifyUpdate, Context context) {
        this.response = "";
        this.context = context;
        this.settings = settings;
        this.command = command;
        this.fileName = fileName;
        this.keepFile = keepFile;
        this.clearAfter = clearAfter;
        this.showDialog = showDialog;
        this.showError = showError;
        this.notifyUpdate = notifyUpdate;
        if (!fileName.equals("") && !this.fileName.endsWith(".TXT"))
            this.fileName += ".TXT";
        if (this.fileName.contains("ABT_") && !this.fileName.contains("ABT_ALL"))
            this.abtMode = true;
        if (this.fileName.contains("KSS1_"))
            this.kss1Mode = true;
        if (!this.secondaryFileName.equals("") && !this.secondaryFileName.endsWith(".TXT"))
            this.secondaryFileName += ".TXT";

    }

    @Override
    protected String doInBackground(Void... s) {
        // Without an adapter a toast is posted to the main looper, because this runs on a
        // background thread. The error string is then returned before any socket is touched.
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "BLUETHOOTH Adapter Error", Toast.LENGTH_SHORT).show());
            errorMessage = "Error Bluetooth";
            return "Error Bluetooth";
        }
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
        // Without the connect permission nothing is sent.
        boolean ok = true;
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
        {
            errorMessage = "ActivityCompat.checkSelfPermission";
            ok = false;
        }else
        if (ok) {
            //look for the paired device with the configured name
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice pairedDevice : pairedDevices) {
                    // Only the first paired device whose name matches exactly is used, and unnamed
                    // devices are skipped. If none matches, device stays null and the else branch
                    // below sets the error.
                    if (pairedDevice.getName() != null && pairedDevice.getName().equals(settings.footerText)) {
                        device = pairedDevice;
                        break;
                    }
                }
            }
            // connect() blocks until the link is up or throws; an IOException here ends in
            // errorMessage and nothing is sent.
            UUID u = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            if (device != null) {
                try {
                    socket = device.createRfcommSocketToServiceRecord(u);
                    socket.connect();
                    outputStream = socket.getOutputStream();
                    inputStream = socket.getInputStream();
                    ok = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    ok = false;
                    errorMessage = e.getMessage();
                }
            } else {
                errorMessage = "Device Fehler";
                ok = false;
            }
        }
        if (ok) {
            // The command is terminated by a newline and encoded with the platform default
            // charset, while the reply is decoded as UTF-8 below.
            String s1 = command + "\n";
            try {
                outputStream.write(s1.getBytes());
                byte[] data = new byte[1024];
                ByteArrayOutputStream received = new ByteArrayOutputStream();
                // read until the answer contains the end marker #E#
                while (!finished) {
                    try {
                        int bytesRead = inputStream.read(data);
                        if (bytesRead == -1 || finished) {
                            break;
                        } else {
                            byte[] readBuf = new byte[bytesRead];
                            System.arraycopy(data, 0, readBuf, 0, bytesRead);
                            received.write(readBuf, 0, bytesRead);
                            // Decoding the whole accumulated buffer each time, not just the new
                            // chunk, keeps multibyte UTF-8 characters that straddle two reads
                            // intact.
                            response = received.toString("UTF-8");
                            // the mark may come split over two reads
                            if (response.contains("#E#"))
                                finished = true;
                        }
                    } catch (IOException e) {
                        errorMessage = "Error Read Stream " + e.getMessage();
                        break;
                    }
                }
                // Replies reporting ";FNF" or "ERROR;" are never saved, because keepFile is
                // cleared here before onPostExecute checks it.
                if (response.contains(";FNF") || response.contains("ERROR;"))
                    keepFile = false;

            } catch (IOException e) {
                e.printStackTrace();
                errorMessage = "Error " + e.getMessage();
               return "Error " + e.getMessage();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        // Only the first 100 characters of the reply are logged, and only while settings.cutPaper
        // is true; errors are logged under the same condition.
        if (!response.isEmpty()) {
            int len = response.length();
            if (len > 100)
                len = 100;
            if (settings.cutPaper)
                logger.log("onPostExecute",response.substring(0, len));
        }
        if (!errorMessage.isEmpty()) {
            if (settings.cutPaper)
                logger.log("SocketError", errorMessage);
        } else {
            // Saving needs no errorMessage, keepFile set, the marker present and no "ERROR"
            // anywhere in the reply. ABT_ replies are saved only if Department2.parseDepartments
            // returns true, and KSS1_ replies only if Article.parseArticleJson does; rejected
            // replies are logged instead. Other replies are saved trimmed, without a check.
            if (keepFile) {
                if (response.contains("#E#") && !response.contains("ERROR"))
                    if (abtMode || kss1Mode) {
                        if (abtMode) {
                            if(Department2.parseDepartments(response))
                                FileStore.writeFile(fileName, response.trim());
                            else {
                                logger.log("SocketError", "READ-ABT:" + response);
                            }
                        }
                        if (kss1Mode) {
                            if(Article.parseArticleJson(response))
                                FileStore.writeFile(fileName, response.trim());
                            else
                                logger.log("SocketError", "READ-KSS1:" + response);
                        }
                    } else
                        FileStore.writeFile(fileName, response.trim());
            }
            // This runs after saving, so with both keepFile and clearAfter set, the file just
            // written is cleared again.
            if (clearAfter)
                if (!fileName.equals(""))
                    FileStore.clearFile(fileName);
        }
        // Errors reach the callback prefixed with "#ERROR#" so the receiver can tell them from
        // data. The three flags are independent, so one task may fire several callbacks. As in
        // SocketSendTask: showDialog -> onItemSelected, showError -> onItemChanged,
        // notifyUpdate -> onItemRemoved.
        if (showDialog && resultCallback!=null) {
            if (!errorMessage.isEmpty()) {
                resultCallback.onItemSelected("#ERROR#" + errorMessage);
            } else {
                resultCallback.onItemSelected(response);
            }
        }
        if (showError){
            if (!errorMessage.isEmpty()) {
                if(resultCallback!=null) {
                    resultCallback.onItemChanged("#ERROR#" + errorMessage);
                }
            } else {
                if(resultCallback!=null) {
                    if (fileName.equals(""))
                        resultCallback.onItemChanged(response);
                    else {
                        resultCallback.onItemChanged(response);
                    }
                }
            }
        }
        if (notifyUpdate){
            if (!errorMessage.isEmpty()) {
                if(resultCallback!=null) {
                    resultCallback.onItemRemoved("#ERROR#" + errorMessage);
                }
            } else {
                if(resultCallback!=null) {
                    if (fileName.equals(""))
                        resultCallback.onItemRemoved(response);
                    else {
                        resultCallback.onItemRemoved(response);
                    }
                }
            }
        }
        // Closing here, after the callbacks, also releases a socket whose connect() failed; socket
        // is null only when its creation was never reached or threw.
        finished = true;
        try {
            if (socket != null)
                socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onPostExecute(s);
    }
}
