package com.fenvevo.merchant.reader.troubleshooting.model;

/**
 * Stand-in for the SDK's Bluetooth reset option (not in the repo): a text and an icon resource.
 */
public class BtResetOption {
    private final int text;
    private final int icon;

    public BtResetOption(int text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public int getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }
}
