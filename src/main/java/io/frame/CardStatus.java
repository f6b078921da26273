/*
 * Decodes a card status reply from a raw byte array. The two bytes at index 6 and 7 form a status
 * word, and the byte at index 8 carries flag bits.
 */
package io.frame;

import util.HexUtil;

public final class CardStatus {
    public boolean mResponseStatusOk;
    public boolean mChipCardAvailable;
    public boolean mChipSource;
    public boolean mopMagneticStripeSource;
    public boolean mopCardMute;

    /**
     * The array must hold at least 9 bytes, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public CardStatus(byte[] str) {
        byte[] retStatus = new byte[2];
        retStatus[0] = str[6];
        retStatus[1] = str[7];
        HexUtil.toHexString(retStatus);
        if (str[6] == 0x00 && str[7] == 0x00) {
            mResponseStatusOk = true;
        } else {
            mResponseStatusOk = false;
        }

        // Status 0xFF 0xD5 marks a mute card, which also leaves mResponseStatusOk false.
        if ((str[6] & 0xFF) == 0xFF && (str[7] & 0xFF) == 0xD5) {
            mopCardMute = true;
        } else {
            mopCardMute = false;
        }

        // For example, 0xC1 at index 8 sets all three flags, while 0x40 sets only mChipSource.
        mChipCardAvailable = (str[8] & 0x01) == 0x01;
        mChipSource = (str[8] & 0x40) == 0x40;
        mopMagneticStripeSource = (str[8] & 0x80) == 0x80;
    }

    @Override
    public final String toString() {
        // Track flags always print false, and the masks print as fixed constants rather than read
        // values.
        return "CardStatus{" +
                "mResponseStatusOk=" + mResponseStatusOk +
                ", mChipCardAvailable=" + mChipCardAvailable +
                ", mMagneticStripeSource=" + mopMagneticStripeSource +
                ", mChipSource=" + mChipSource +
                ", mTrack1Available=" + false +
                ", mTrack2Available=" + false +
                ", mTrack3Available=" + false +
                ", mCardMute=" + mopCardMute +
                ", mCardAvailableMask=" + 0x01 +
                ", mTrack3AvailableMask=" + 0x04 +
                ", mTrack2AvailableMask=" + 0x08 +
                ", mTrack1AvailableMask=" + 0x10 +
                ", mChipSourceMask=" + 0x40 +
                ", mMagneticStripeSourceMask=" + 0x80 +
                '}';
    }

}
