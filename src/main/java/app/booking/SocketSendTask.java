/*
 * Sends a string to settings.serverHost and serverPort over one TCP connection on a background
 * thread, then reads the reply until the server closes the stream and keeps it in response. On the
 * main thread, onPostExecute may check the reply and store it under fileName, may delete that
 * file, and passes the reply or an error text to the callback. errorLog carries failures from
 * doInBackground to onPostExecute, where any non-empty value marks the run as failed. closeSocket
 * can be called from another thread to abort the run and suppress every callback.
 */
package app.booking;

import logging.DebugLog;
import storage.FileStore;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public final class SocketSendTask extends AsyncTask<Void, Void, String> {
    public String sendData = "";
    public Socket socket;
    public String fileName = "";
    public String lastFileName = "";
    public boolean deleteAfter;
    public boolean notifyPlain;
    public boolean notifyFormatted;
    public boolean hasEnvelope;
    public boolean notifyQueued;
    public boolean abtMode;
    public boolean kssMode;
    public String errorLog = "";
    public AppConfig settings;
    public DebugLog buffer = new DebugLog(2);
    public ItemCallback callback;
    public String response;
    /**
     * The index of the last read attempt that found only whitespace, written to the end-of-run log
     * entry.
     */
    public int retryCount;

    public SocketSendTask(String data, AppConfig settings, boolean envelope, String fileHint, boolean removeFile, boolean notifyTextView, boolean notifyAdapterChanged, boolean notifyAdapterRemoved) {
        this.callback = null;
        this.response = "";
        this.retryCount = 0;
        this.abtMode = false;
        this.kssMode = false;
        this.settings = settings;
        sendData = data;
        this.notifyPlain = notifyTextView;
        this.notifyFormatted = notifyAdapterChanged;
        this.notifyQueued = notifyAdapterRemoved;
        this.fileName = fileHint;
        this.hasEnvelope = envelope;
        this.deleteAfter = removeFile;
        // A fileHint of "ABT_3" becomes "ABT_3.TXT" and turns on abtMode. "ABT_ALL" gets the
        // suffix but not the mode, and any name containing "KSS1_" turns on kssMode.
        if (!fileHint.equals("") && !this.fileName.endsWith(".TXT")) {
            this.fileName = this.fileName + ".TXT";
        }
        if (this.fileName.contains("ABT_") && !this.fileName.contains("ABT_ALL")) {
            this.abtMode = true;
        }
        if (this.fileName.contains("KSS1_")) {
            this.kssMode = true;
        }
        if (!this.lastFileName.equals("") && !this.lastFileName.endsWith(".TXT")) {
            this.lastFileName = this.lastFileName + ".TXT";
        }
    }

    public final void closeSocket() {
        // The callback is cleared first, so a later onPostExecute finds it null and notifies
        // nobody. Closing a socket that another thread is blocked on makes that pending call fail
        // with an IOException.
        this.callback = null;
        try {
            Socket socket = this.socket;
            if (socket != null && !socket.isClosed()) {
                this.socket.shutdownOutput();
                this.socket.shutdownInput();
                this.socket.close();
            }
        } catch (IOException e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public final String doInBackground(Void... params) {
        
        socket = null;
        if (settings.cutPaper) {
            buffer.log("OPEN " + settings.serverHost, sendData);
        }

        // The timeout applies to the connect and to each read. A charsPerLine of 5 gives 5000 ms,
        // while values outside 3 to 9, such as 12, keep 4000 ms.
        int timeoutMs = 4000;
        if (settings.charsPerLine >= 3 && settings.charsPerLine <= 9) {
            timeoutMs = settings.charsPerLine * 1000;
        }

        try {
            socket = new Socket(Proxy.NO_PROXY);
            socket.setTcpNoDelay(true);
            socket.setReuseAddress(false);
            socket.setSoTimeout(timeoutMs);
            socket.setKeepAlive(false);
            socket.connect(new InetSocketAddress(settings.serverHost, settings.serverPort), timeoutMs);

            DataOutputStream outStream = new DataOutputStream(socket.getOutputStream());
            if (sendData.length() > 0) {
                // writeBytes sends only the low eight bits of each char.
                outStream.writeBytes(sendData);
            }
            try { Thread.sleep(150L); } catch (InterruptedException e1) { e1.printStackTrace(); }

            InputStream inStream = socket.getInputStream();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
            byte[] buf = new byte[4096];
            try { Thread.sleep(100L); } catch (InterruptedException e1) { e1.printStackTrace(); }

            int attempts = 0;
            String result = "";
            // Once the inner loop has reached end of stream, further reads return -1 at once.
            // Later attempts therefore only decode the same bytes again and wait 200 ms, for at
            // most ten attempts.
            for (attempts = 0; attempts < 10; attempts++) {
                int n;
                // The loop reads to end of stream, so a reply is complete only after the server
                // closes its side. If the server stays silent longer than the timeout, the read
                // throws SocketTimeoutException and response stays empty.
                while ((n = inStream.read(buf)) != -1) {
                    baos.write(buf, 0, n);
                }
                // All bytes read so far are decoded together, so characters split across reads
                // stay whole.
                result = baos.toString("UTF-8");
                String trimmed = result.trim();
                if (!trimmed.isEmpty()) {
                    break;
                }
                try { Thread.sleep(200L); } catch (InterruptedException ex) { ex.printStackTrace(); }
                // retryCount ends at 9 when all ten attempts see only whitespace.
                retryCount = attempts;
            }

            response = result.trim();
            // A ";FNF" reply clears hasEnvelope, so onPostExecute stores nothing for this run.
            if (response.contains(";FNF")) {
                hasEnvelope = false;
            }
        } catch (SocketTimeoutException ste) {
            if (socket.isConnected()) {
                try { socket.close(); } catch (IOException ioe) { ioe.printStackTrace(); }
            }
            ste.printStackTrace();
            errorLog = errorLog + "SocketTimeoutException: " + ste.toString();
        } catch (UnknownHostException uhe) {
            uhe.printStackTrace();
            errorLog = errorLog + "UnknownHostException: " + uhe.toString();
            Socket s = socket;
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ioe) {
                    errorLog = errorLog + "SENDE IOException2: " + ioe.toString();
                    ioe.printStackTrace();
                }
            }
        } catch (ConnectException ce) {
            ce.printStackTrace();
            errorLog = errorLog + "-> ConnectException: " + ce.toString();
            Socket s = socket;
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ioe) {
                    errorLog = errorLog + "SENDE IOException2: " + ioe.toString();
                    ioe.printStackTrace();
                }
            }
        } catch (IOException e0) {
            e0.printStackTrace();
            errorLog = errorLog + "-> SENDE IOException: " + e0.toString();
        } finally {
            // The socket is closed on every path, including after success.
            Socket s = socket;
            if (s != null) {
                try {
                    s.close();
                } catch (IOException e5) {
                    errorLog = errorLog + "SENDE IOException2: " + e5.toString();
                    e5.printStackTrace();
                }
            }
        }

        if (settings.cutPaper) {
            buffer.log("ENDE", "(" + retryCount + ") " + errorLog);
        }
        try { Thread.sleep(300L); } catch (InterruptedException ex) { ex.printStackTrace(); }
        // The outcome travels through fields, not through the return value, which is always null.
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        String preview;
        // Only the first 100 characters of the reply are logged, and only when cutPaper is set.
        if (!response.isEmpty()) {
            int len = response.length();
            if (len > 100) {
                len = 100;
            }
            preview = response.substring(0, len);
            if (settings.cutPaper) {
                buffer.log("onPostExecute", preview);
            }
        }

        if (!errorLog.isEmpty()) {
            if (settings.cutPaper) {
                buffer.log("SocketError", errorLog);
            }
        } else {
            // The reply is stored only when no error occurred, the envelope flag is still set and
            // the text contains the "#E#" marker.
            if (hasEnvelope && !response.isEmpty() && response.contains("#E#")) {
                response = FileStore.clean(response);

                // Department and article replies are saved only if they parse. A reply that fails
                // to parse is logged with its full text instead.
                if (abtMode || kssMode) {
                    if (abtMode) {
                        if (Department2.parseDepartments(response)) {
                            FileStore.save(fileName, response.trim());
                        } else {
                            buffer.log("SocketError", "READ-ABT:" + response);
                        }
                    }
                    if (kssMode) {
                        if (Article.parseArticleJson(response)) {
                            FileStore.save(fileName, response.trim());
                        } else {
                            buffer.log("SocketError", "READ-KSS1:" + response);
                        }
                    }
                } else {
                    FileStore.save(fileName, response.trim());
                }
            }

            // Deletion runs only on success, and after any save above.
            if (deleteAfter && !fileName.equals("")) {
                FileStore.delete(fileName);
            }
        }

        // Errors reach the callback as "#ERROR#" followed by errorLog. Each of the three flags
        // selects one callback method, and several can fire for the same run.
        if (notifyPlain && callback != null) {
            if (!errorLog.isEmpty()) {
                callback.onItemSelected("#ERROR#" + errorLog);
            } else {
                callback.onItemSelected(response);
            }
        }
        if (notifyFormatted) {
            if (!errorLog.isEmpty()) {
                if (callback != null) {
                    callback.onItemChanged("#ERROR#" + errorLog);
                }
            } else if (callback != null) {
                if (fileName.equals("")) {
                    callback.onItemChanged(response);
                } else {
                    callback.onItemChanged(response);
                }
            }
        }
        if (notifyQueued) {
            if (!errorLog.isEmpty()) {
                if (callback != null) {
                    callback.onItemRemoved("#ERROR#" + errorLog);
                }
            } else if (callback != null) {
                if (fileName.equals("")) {
                    callback.onItemRemoved(response);
                } else {
                    callback.onItemRemoved(response);
                }
            }
        }

        // doInBackground has already closed the socket, so this call mainly drops the callback
        // reference.
        closeSocket();
        super.onPostExecute(result);
    }
}
