package reader;

import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bluetooth.Transport;
import common.FileStore;
import device.DeviceInfo;
import io.core.FrameDecoder;
import io.core.LengthPrefixedFrameDecoder;
import io.core.ReaderSession;
import io.frame.BaseMessage;

/**
 * Stand-in for the card reader (hardware, not here): a simulated PIN+ reader behind a link of its
 * own (an app.bluetooth.Transport). It answers every frame the reader stack writes as the device
 * does, with an ACK (module 0x80, command 1, status 0) and then the response, sent as one byte
 * stream through the stack's LengthPrefixedFrameDecoder to ReaderSession.onResponseReceived, as the
 * USB link does. It keeps the frames that crossed the link. Commands (module, command):
 * 01 01 device info: TLV C1 software version, C6 part number, C7 serial, CC battery;
 * 03 01 wait for card: a chip card is presented (data 01);
 * 04 01 payment: amount and tip in cents (4 bytes each), currency (3 ASCII), foreign transaction id
 * (ASCII): status 0000 approved or 0005 declined, then TLV E1 card type, E2 last 4 digits,
 * E3 transaction code, all computed from the payment;
 * anything else: status FF4D (not allowed).
 */
public final class SimulatedReader {
    private static final String[] CARD_TYPES = {"VISA", "MASTERCARD", "MAESTRO"};

    /** The reader the SDK finds; null: none is attached. */
    public static SimulatedReader attached = new SimulatedReader();

    /** A payment of this amount in cents is declined (-1: none). */
    public long declineCents = -1;
    /** Frames as they crossed the link: written by the reader stack, and the reader's replies. */
    public final List<byte[]> sent = new CopyOnWriteArrayList<>();
    public final List<byte[]> received = new CopyOnWriteArrayList<>();

    /** How the SDK reaches the reader: over its own link, to whichever reader is attached when the link starts. */
    public static DeviceInfo deviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.model = "PIN+";
        info.identifier = "SIMULATED";
        info.transport = new Link();
        return info;
    }

    /** The bytes the reader sends back for one frame: ACK, then the response. */
    byte[] answer(byte[] frame) {
        BaseMessage request = new BaseMessage(frame);
        byte[] data = Arrays.copyOfRange(request.payload, 2, request.payload.length);
        byte[] response;
        if (request.moduleId == 1 && request.commandId == 1) {
            response = reply(request, 0, tlv(0xC1, new byte[] {1, 0, 0x24, 0x08}), tlv(0xC6, ascii("PINPLUS-SIM")),
                    tlv(0xC7, new byte[] {0, 0, 0x30, 0x39}), tlv(0xCC, new byte[] {80}));
        } else if (request.moduleId == 3 && request.commandId == 1) {
            response = reply(request, 0, new byte[] {1});
        } else if (request.moduleId == 4 && request.commandId == 1) {
            long cents = ByteBuffer.wrap(data, 0, 4).getInt();
            long seed = Math.abs((long) Arrays.hashCode(data));
            response = reply(request, cents == declineCents ? 5 : 0, tlv(0xE1, ascii(CARD_TYPES[(int) (seed % 3)])),
                    tlv(0xE2, ascii(String.format("%04d", seed % 10000))), tlv(0xE3, ascii("TX" + Long.toString(seed, 36).toUpperCase())));
        } else {
            response = reply(request, 0xFF4D);
        }
        byte[] ack = FileStore.buildFrame(new byte[] {0, 4, 0, (byte) 0x80, 1, 0, 0}, request.sequenceNumber);
        return ByteBuffer.allocate(ack.length + response.length).put(ack).put(response).array();
    }

    private static byte[] reply(BaseMessage request, int status, byte[]... data) {
        ByteBuffer body = ByteBuffer.allocate(512).put((byte) request.moduleId).put((byte) request.commandId).putShort((short) status);
        for (byte[] d : data) body.put(d);
        byte[] payload = Arrays.copyOf(body.array(), body.position());
        ByteBuffer command = ByteBuffer.allocate(payload.length + 3).put(FileStore.encodeLength(payload.length)).put((byte) 0).put(payload);
        return FileStore.buildFrame(command.array(), request.sequenceNumber);
    }

    private static byte[] tlv(int tag, byte[] value) {
        return ByteBuffer.allocate(value.length + 2).put((byte) tag).put((byte) value.length).put(value).array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    /** The link to the simulated reader; the reader answers on a thread of its own. */
    public static final class Link implements Transport, FrameDecoder.FrameListener {
        private final LengthPrefixedFrameDecoder decoder = new LengthPrefixedFrameDecoder(this);
        private final ExecutorService device = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "SimulatedReader");
            t.setDaemon(true);
            return t;
        });
        private SimulatedReader reader;
        private ReaderSession session;

        /** Connects to the attached reader; without one the session's startup timeout runs out. */
        @Override
        public void start() {
            reader = attached;
            session = ReaderSession.getInstance();
            if (reader != null) {
                new Handler(Looper.getMainLooper()).post(session::onDeviceConnected);
            }
        }

        @Override
        public void write(byte[] message) {
            SimulatedReader r = reader;
            if (r == null) {
                session.onTransportError();
                return;
            }
            r.sent.add(message);
            device.execute(() -> decoder.feed(r.answer(message)));
        }

        @Override
        public void onFrame(byte[] frame) {
            reader.received.add(frame);
            session.onResponseReceived(frame);
        }

        @Override
        public void close() {
            device.shutdownNow();
        }

        @Override
        public void disconnect() {
            close();
        }

        @Override
        public boolean isConnected() {
            return reader != null && !device.isShutdown();
        }
    }
}
