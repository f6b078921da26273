/*
 * Stand-in for the card-payment SDK's checkout (its checkout screen and payment service are not in
 * the repo): runs one payment through the project's reader stack. It builds a PinPlusReader and its
 * ReaderClient for the attached reader (reader.SimulatedReader), starts a ReaderThread once the
 * session reports the reader attached, and sends through it the device-info request, the
 * payment service's wait-for-card command (module 3, command 1) and the payment (module 4,
 * command 1: amount, tip, currency, foreign transaction id). The reader's reply gives the result
 * extras PayWithSumUp reads: smp-result-code 1 approved, 2 declined or failed.
 */
package com.fenvevo.merchant.reader.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.codes.CommandTable;
import app.command.ReaderCommand;
import app.command.TransmitCommand;
import app.model.ErrorType;
import app.model.ResponseMessage;
import app.model.TransmitParams;
import app.reader.DeviceReader;
import app.reader.PinPlusReader;
import app.reader.ReaderThread;
import app.reader.SingleMessageCallback;
import app.reader.WaitingForCardCallback;
import com.fenvevo.merchant.reader.models.TransactionInfo;
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub;
import common.FileStore;
import device.ConnectionMode;
import device.DeviceInfo;
import io.core.ReaderClient;
import io.frame.ProtocolException;
import io.frame.TipResponse;
import io.frame.UnprotectedCommand;
import reader.SimulatedReader;
import sdk.Analytics2;
import tlv.TlvEntry;

final class ReaderCheckout implements DeviceReader.ReaderListener, Analytics2.DeviceListener {
    static final String TOTAL = "total", TIP = "tip", CURRENCY = "currency", TITLE = "title", FOREIGN_ID = "foreign-id",
            RECEIPT = "receipt";
    private static final RemoteConfigurationStub REMOTE_CONFIG = new RemoteConfigurationStub();

    private final Activity activity;
    private final Bundle payment;
    private PinPlusReader reader;

    ReaderCheckout(Activity activity, Bundle payment) {
        this.activity = activity;
        this.payment = payment;
    }

    void start() {
        Analytics2 sdk = Analytics2.getInstance();
        sdk.deviceListener = this;
        DeviceInfo info = SimulatedReader.deviceInfo();
        reader = new PinPlusReader(sdk, info, REMOTE_CONFIG);
        reader.listener = this;
        reader.adapter = new ReaderClient(activity, info, reader, REMOTE_CONFIG);
        reader.adapter.session.connection.start();
    }

    @Override
    public void onDeviceAttached(DeviceReader device) {
        if (device == null) {
            finish(2, "No card reader found", null);
            return;
        }
        reader.readerThread = new ReaderThread(reader, reader.adapter, this);
        reader.readerThread.start();
    }

    @Override
    public void onReady(DeviceReader device) {
        reader.state = DeviceReader.STATE_READY;
        reader.requestDeviceInfo();
    }

    @Override
    public void onDeviceInfoReceived(DeviceReader device) {
        byte[] waitForCard = {0, 2, 0, 3, 1};
        reader.adapter.responses.put(UnprotectedCommand.CommandType.CardWait, new UnprotectedCommand(
                UnprotectedCommand.CommandType.CardWait, Base64.encodeToString(waitForCard, Base64.NO_WRAP), 30000));
        reader.send(new ReaderCommand(CommandTable.WAIT_FOR_CARD, new WaitingForCardCallback(reader)));
    }

    @Override
    public void onWaitingForCardResultPinPlus(DeviceReader device, ResponseMessage response) {
        byte[] currency = payment.getString(CURRENCY).getBytes(StandardCharsets.US_ASCII);
        byte[] id = payment.getString(FOREIGN_ID).getBytes(StandardCharsets.US_ASCII);
        int length = 2 + 8 + currency.length + id.length;
        byte[] command = ByteBuffer.allocate(length + 3).put(FileStore.encodeLength(length)).put((byte) 0).put((byte) 4).put((byte) 1)
                .putInt(cents(TOTAL)).putInt(cents(TIP)).put(currency).put(id).array();
        reader.send(new TransmitCommand(CommandTable.TRANSMIT, new SingleMessageCallback(reader), new TransmitParams(command, 60000)));
    }

    @Override
    public void onProcessedMessage(DeviceReader device, List<ResponseMessage> messages) {
        byte[] answer = messages.get(0).bytes;
        boolean approved = answer[5] == 0 && answer[6] == 0;
        String cardType = "", last4 = "", txCode = "";
        for (TlvEntry entry : FileStore.parseTlv(answer, 7)) {
            String value = new String(entry.getValue(), StandardCharsets.US_ASCII);
            if (entry.getTag() == 0xE1) cardType = value;
            if (entry.getTag() == 0xE2) last4 = value;
            if (entry.getTag() == 0xE3) txCode = value;
        }
        String total = payment.getString(TOTAL);
        TransactionInfo info = new TransactionInfo(last4, cardType, payment.getString(TITLE), total, "1", txCode,
                payment.getString(FOREIGN_ID), "MSTANDIN", total, payment.getString(TIP), "0.00", payment.getString(CURRENCY),
                approved ? "SUCCESSFUL" : "FAILED", "POS", "CHIP", "1");
        finish(approved ? 1 : 2, approved ? "Transaction successful" : "Transaction declined", new Intent()
                .putExtra("smp-tx-code", txCode)
                .putExtra("smp-receipt-sent", approved && payment.getBoolean(RECEIPT))
                .putExtra("tx-info", info));
    }

    @Override
    public void onError(DeviceReader device, List<ResponseMessage> messages, ErrorType errorType) {
        finish(2, "Card reader error: " + errorType, null);
    }

    @Override
    public void onDeviceInfoError(ProtocolException exception, ConnectionMode connectionType) {
        finish(2, "Card reader error: " + exception.getMessage(), null);
    }

    /** Ends the reader's session and thread and answers the checkout on the main thread. */
    private void finish(int code, String message, Intent extras) {
        activity.runOnUiThread(() -> {
            if (activity.isFinishing()) return;
            ReaderThread thread = reader.readerThread;
            reader.detach();
            if (thread != null) thread.interrupt();
            Intent result = extras != null ? extras : new Intent();
            activity.setResult(Activity.RESULT_OK, result.putExtra("smp-result-code", code).putExtra("smp-message", message));
            activity.finish();
        });
    }

    private int cents(String key) {
        return new BigDecimal(payment.getString(key)).movePointRight(2).intValueExact();
    }

    @Override
    public void onStarted(DeviceReader device) {
    }

    @Override
    public void onStopped(DeviceReader device) {
    }

    @Override
    public void onTipResponseReceived(TipResponse tipResponse) {
    }

    @Override
    public void onEnteredProtectedMode(DeviceReader device, ResponseMessage response) {
    }

    @Override
    public void onDisplayTextPleaseWait(DeviceReader device) {
    }

    @Override
    public void onCardStatusResult(DeviceReader device, ResponseMessage responseMessage) {
    }

    @Override
    public void onPrepareFileLoadResult(DeviceReader device) {
    }

    @Override
    public void onLoadFileResult(DeviceReader device) {
    }
}
