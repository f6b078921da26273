package checksum;

/**
 * Stand-in for the reader SDK's CRC16 accumulator (SDK-internal, not in the repo): CRC-16/CCITT
 * (polynomial 0x1021, start 0xFFFF, no reflection). value holds the CRC of all bytes so far.
 */
public final class Crc16 {
    public int value = 0xFFFF;

    public void update(byte[] buf, int off, int len) {
        for (int i = off; i < off + len; i++) {
            value ^= (buf[i] & 0xFF) << 8;
            for (int b = 0; b < 8; b++) {
                value = (value & 0x8000) != 0 ? (value << 1) ^ 0x1021 : value << 1;
            }
            value &= 0xFFFF;
        }
    }
}
