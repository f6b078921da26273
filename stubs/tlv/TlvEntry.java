package tlv;

/** Stand-in for the reader SDK's TLV item (SDK-internal, not in the repo): one tag and its value. */
public final class TlvEntry {
    private final int tag;
    private final byte[] value;

    public TlvEntry(int tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }
}
