package com.fenvevo.merchant.reader.models;

/**
 * Stand-in for the SDK's card reader model (not in the repo): the reader types.
 */
public final class Reader {
    public enum Type {
        THREE_G, SOLO, PIN_PLUS, PIN_PLUS_LITE, AIR, AIR_LITE, PIN_PLUS_CLESS, SOLO_UL
    }
}
