/*
 * Describes a command sent outside a protected session. It combines a type from a fixed set, each
 * type carrying a lowercase command name, with command data held as a Base64 string and an
 * application timeout. Equality and hashing cover all three values, so equal commands can serve as
 * set or map keys.
 */
package io.frame;

import android.util.Base64;
import util.HexUtil;

public final class UnprotectedCommand {
    public enum CommandType {
        CardStatus("card_status"),
        CardWait("card_wait"),
        DisplayInsertCard("display_text_insert_card"),
        DisplayPleaseWait("display_text_please_wait"),
        DisplayTxAborted("display_text_tx_aborted"),
        EnterProtectedSession("enter_protected_session"),
        InitTransaction("init");

        public final String commandName;

        CommandType(String cmd) {
            commandName = cmd;
        }
    }

    public CommandType type;
    public String commandData;
    public int appTimeout;

    /**
     * No argument is checked; a null type or commandData is stored as given.
     */
    public UnprotectedCommand(CommandType type, String commandData, int appTimeout) {
        this.type = type;
        this.commandData = commandData;
        this.appTimeout = appTimeout;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UnprotectedCommand command = (UnprotectedCommand) o;

        if (appTimeout != command.appTimeout) return false;
        // A null commandData here throws NullPointerException, as it does in hashCode.
        if (!commandData.equals(command.commandData)) return false;
        return type == command.type;
    }

    @Override
    public final int hashCode() {
        // Combines type, data and timeout with the multiplier 31, matching the fields compared in
        // equals.
        int result = type.hashCode();
        result = 31 * result + commandData.hashCode();
        result = 31 * result + appTimeout;
        return result;
    }

    @Override
    public final String toString() {
        // Decodes the Base64 data and prints it as hex, so commandData must be valid Base64 or
        // Base64.decode throws IllegalArgumentException.
        return "UnprotectedCommand{" +
                "mType='" + type + '\'' +
                ", mCommandData='" + HexUtil.toHexString(Base64.decode(commandData, Base64.DEFAULT)) + '\'' +
                ", mAppTimeout='" + appTimeout + '\'' +
                '}';
    }
}
