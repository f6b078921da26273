/*
 * Builds one settings object from optional text files read through FileStore. The constructor
 * parses, in this order, Config.Txt, GAdresse.TXT, RchConfig.TXT, ConfigBTPrn.Txt and a register
 * and route file, each only when its length or marker checks pass. A value that is not read keeps
 * its field initializer; the BT printer fields are the exception and get fixed fallbacks. The
 * fields are public and mutable, and OrderListAdapter reads bodyFontSize and screenWidth directly.
 * loadSmpConfig later overwrites the register and route fields, and colorFromCode maps small
 * integer codes to Android colour ints.
 */
package app.booking;

import android.graphics.Color;

import strings.PathBuilder;

import storage.FileStore;

// ===== Klassen ================================

public final class AppConfig {
        // Adresse
        public String brandName = "Example Bar";
        public String companyName = "Sample Inn";
        public String zipCode = "12345";
        public String city = "Sampletown";
        public String street = "Example Road 1";
        public boolean fullScreen = false;

        // Konfiguration
        public int screenWidth = 480;
        public int screenHeight= 800;
        /**
         * serverHost and serverPort come from the first two Config.Txt fields, read in that order.
         */
        public int serverPort = 1051;
        public String serverHost = "192.168.0.158";
        public String phoneNumber = "";
        public boolean useNetwork = false;
        // Set at run time by the screens (from LOCALMODE or useNetwork); no Config.Txt line.
        public boolean offlineMode = false;
        // Article search keys match the start of the text only; no Config.Txt line.
        public boolean prefixSearch = false;
        public String dataFileName = "DemoFile";
        public String userName = "User";

        public int columnCount = 4;
        public int lineSpacing = 10;
        public int maxLength = 28;
        public int decimals = 3;
        public int padding = 6;
        public int lineHeight = 20;


        public boolean printHeader = true;
        public boolean printLogo = false;
        public boolean printFooter = true;
        public boolean printPrice = true;
        public boolean printQuantity = true;
        public boolean printName = true;
        public boolean printTotal = false;
        public boolean printNote = true;
        public boolean printDate = true;

        public int headerFontSize = 20;
        public int footerFontSize = 18;
        public int totalFontSize  = 22;
        public int bodyFontSize   = 20;
        /**
         * pageLength, charsPerLine and cutPaper are read only when Config.Txt still has fields
         * left after printLogo.
         */
        public int charsPerLine = 9;
        public int pageLength   = 60;
        public boolean cutPaper = false;
        public boolean openDrawer = true;
        public int copies       = 0;

        // Drucker
        public String btDeviceName      = "";
        /**
         * The constructor always overwrites the BT printer fields, either from ConfigBTPrn.Txt or
         * with fixed fallbacks, so these initializers are never visible after construction.
         */
        public String btDeviceAddress   = "";
        public int btTimeout = 0;
        public boolean btAutoConnect = false;
        public boolean btReconnect = false;

        // SumUp-Konfiguration
        public String deviceId = "YOUR-SUMUP-KEY";
        /**
         * The register and route fields are filled by the constructor from its last optional file
         * and filled again by loadSmpConfig.
         */
        public String registerName      = "Demo-Kasse";
        public String registerLabel     = "KASSEN-NR.:";
        public String registerNumber    = "1234567890";
        public String fromLabel         = "From";
        public String fromCity          = "Berlin";
        public String toLabel         	= "To";
        public String toCity       		= "Paris";
        /**
         * The two extra lines stay empty unless their fields in the constructor's file have at
         * least two characters before the ';', or loadSmpConfig sets them.
         */
        public String firstExtraLine    = "";
        public String secondExtraLine   = "";
        // Token from the client-credentials request (AccessTokenTask); no file line.
        public String accessToken       = "";






        /**
         * Set to true only by the constructor's last file; nothing shown resets it to false.
         */
        public boolean sumUpEnabled     = false;

        /**
         * showTax and showTip are optional trailing Config.Txt fields, read after copies.
         */
        public boolean showTax = false;
        public boolean showTip = false;

        /**
         * Replaced by the sixth Config.Txt field whenever that file is parsed.
         */
        public String adminPin = "9999";
        /**
         * Set once, at the end of the constructor, from footerText. Assigning footerText later
         * does not update this flag.
         */
        public boolean hasFooterText = false;
        public String footerText = "";

        /**
         * The blocks run in a fixed order. The register block reuses the configTSU and hasSumUp
         * locals from the RchConfig block. footerText must be final before hasFooterText is
         * derived at the end.
         */
        public AppConfig() {
            // --- Config.Txt laden ---
            String configT = FileStore.readFile("Config.Txt");
            // Config.Txt is parsed only when it is longer than 9 characters; otherwise every field
            // keeps its initializer. Each value is read from the text that nextField returned for
            // the previous step, so the fields must appear in exactly this order.
            if (configT.length() > 9) {
                FileStore fs = new FileStore();
                this.serverHost = fs.readString(configT); // Zeile 01
                String configT02 = fs.nextField(configT);
                this.serverPort = fs.readInt(configT02, 0); // Zeile 02
                String configT03 = fs.nextField(configT02);
                this.fullScreen = fs.readBoolean(configT03);    // Zeile 03
                String configT04 = fs.nextField(configT03);
                this.useNetwork = fs.readBoolean(configT04);    // Zeile 04
                String configT05 = fs.nextField(configT04);
                this.userName   = fs.readString(configT05);    // Zeile 05
                String configT06 = fs.nextField(configT05);
                this.adminPin   = fs.readString(configT06);    // Zeile 06
                String configT07 = fs.nextField(configT06);
                this.dataFileName = fs.readString(configT07);  // Zeile 07
                String configT08 = fs.nextField(configT07);
                // The second readInt argument differs from field to field and does not always
                // match the initializer. For example, columnCount starts at 4 but is read here
                // with 2.
                this.columnCount = fs.readInt(configT08, 2);// Zeile 08
                String configT09 = fs.nextField(configT08);
                this.lineSpacing = fs.readInt(configT09, 5);// Zeile 09
                String configT10 = fs.nextField(configT09);
                this.maxLength = fs.readInt(configT10, 28); // Zeile 10
                String configT11 = fs.nextField(configT10);
                this.decimals = fs.readInt(configT11, 2);   // Zeile 11
                String configT12 = fs.nextField(configT11);
                this.padding = fs.readInt(configT12, 5);    // Zeile 12
                String configT13 = fs.nextField(configT12);
                this.lineHeight = fs.readInt(configT13, 28);// Zeile 13
                String configT14 = fs.nextField(configT13);
                this.headerFontSize = fs.readInt(configT14, 28);// Zeile 14
                String configT15 = fs.nextField(configT14);
                this.footerFontSize = fs.readInt(configT15, 28);// Zeile 15
                String configT16 = fs.nextField(configT15);
                this.totalFontSize = fs.readInt(configT16, 28);// Zeile 16
                String configT17 = fs.nextField(configT16);
                this.bodyFontSize = fs.readInt(configT17, 28);// Zeile 17
                String configT18 = fs.nextField(configT17);
                this.printHeader = fs.readBoolean(configT18);   // Zeile 18
                String configT19 = fs.nextField(configT18);
                this.printFooter = fs.readBoolean(configT19);   // Zeile 19
                String configT20 = fs.nextField(configT19);
                fs.readString(configT20);
                String configT22 = fs.nextField(configT20);
                fs.readBoolean(configT22);
                String configT24 = fs.nextField(configT22);
                this.printLogo = fs.readBoolean(configT24); // Zeile 22

                // From here on the fields are optional. Each is read only while the remainder
                // still holds text, and the remainder advances only after a read, so a file that
                // stops early leaves every later field at its initializer. The first three checks
                // require more than 2 characters, the rest more than 0.
                String  configT25 = fs.nextField(configT24);

                if (configT25.length() > 2) {
                    this.pageLength = fs.readInt(configT25, 30);
                    configT25 = fs.nextField(configT25);
                }

                if (configT25.length() > 2) {
                    this.charsPerLine = fs.readInt(configT25, 5);
                    configT25 = fs.nextField(configT25);
                }

                if (configT25.length() > 2) {
                    this.cutPaper = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }

                // Example: a file that ends right after the cutPaper field leaves printPrice,
                // copies, showTax and all later fields unchanged.
                if (configT25.length() > 0) {
                    this.printPrice = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }

                if (configT25.length() > 0) {
                    this.copies = fs.readInt(configT25, 0);
                    configT25 = fs.nextField(configT25);
                }
                if (configT25.length() > 0) {
                    this.showTax = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }
                if (configT25.length() > 0) {
                    this.showTip = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }
                if (configT25.length() > 0) {
                    this.printQuantity = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }
                if (configT25.length() > 0) {
                    this.printName = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }
                if (configT25.length() > 0) {
                    this.openDrawer = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }
                if (configT25.length() > 0) {
                    this.printTotal = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }
                if (configT25.length() > 0) {
                    this.printNote = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }
                if (configT25.length() > 0) {
                    this.printDate = fs.readBoolean(configT25);
                    configT25 = fs.nextField(configT25);
                }
                // footerText is the last field, so the remainder is not advanced after it.
                if (configT25.length() > 0) {
                    this.footerText         = fs.readString(configT25);
                }
            }

            // --- Adresse laden ---
            String adresseT	= FileStore.readFile("GAdresse.TXT");
            // The address is used only when the text contains ";#". Only the part before the first
            // ";#" is split, and its first five ';'-separated fields become brandName,
            // companyName, zipCode, city and street, each trimmed. For example,
            // "Bar;Inn;12345;Town;Road 1;..." sets brandName to "Bar".
            if (adresseT.contains(";#")) {
                String addrT01 = adresseT.substring(0, adresseT.indexOf(";#"));
                int  spoPos = addrT01.indexOf(";");
                this.brandName = addrT01.substring(0,spoPos).trim();
                addrT01 = addrT01.substring(spoPos + 1);
                spoPos = addrT01.indexOf(";");
                this.companyName = addrT01.substring(0, spoPos).trim();
                addrT01 = addrT01.substring(spoPos + 1);
                spoPos = addrT01.indexOf(";");
                this.zipCode = addrT01.substring(0, spoPos).trim();
                addrT01 = addrT01.substring(spoPos + 1);
                spoPos = addrT01.indexOf(";");
                this.city = addrT01.substring(0, spoPos).trim();
                addrT01 = addrT01.substring(spoPos + 1);
                spoPos = addrT01.indexOf(";");
                this.street = addrT01.substring(0, spoPos).trim();
                addrT01 = addrT01.substring(spoPos + 1);
                // fünf Felder ohne Bedeutung überspringen
                spoPos = addrT01.indexOf(";");
                // spoPos is recomputed before each skipField call so that every call gets the
                // separator position of the current remainder.
                addrT01 = PathBuilder.skipField(addrT01, 0, spoPos, spoPos, 1);
                spoPos = addrT01.indexOf(";");
                addrT01 = PathBuilder.skipField(addrT01, 0, spoPos, spoPos, 1);
                spoPos = addrT01.indexOf(";");
                addrT01 = PathBuilder.skipField(addrT01, 0, spoPos, spoPos, 1);
                spoPos = addrT01.indexOf(";");
                addrT01 = PathBuilder.skipField(addrT01, 0, spoPos, spoPos, 1);
                spoPos = addrT01.indexOf(";");
                addrT01 = PathBuilder.skipField(addrT01, 0, spoPos, spoPos, 1);
                spoPos = addrT01.indexOf(";");
                // phoneNumber is taken only when the next field is non-empty, that is, when the
                // separator is past index 0. An empty field leaves phoneNumber as "" and the
                // remainder where it was.
                if(spoPos > 0) {
                    this.phoneNumber = addrT01.substring(0, spoPos).trim();
                    addrT01 = addrT01.substring(spoPos + 1);
                }
                spoPos = addrT01.indexOf(";");
                if (spoPos> 0) {
                    String mobile = addrT01.substring(0,spoPos);
                }
            }

            // --- RchConfig.TXT (optional), Werte werden nur gelesen ---
            boolean rchExists = FileStore.exists("RchConfig.TXT");
            String configTSU = null;
            boolean hasSumUp = false;
            if (rchExists) {
                configTSU = FileStore.readFile("RchConfig.TXT");
                // The file counts only when it is longer than 20 characters and contains "#E#".
                // While the file is absent, configTSU stays null and hasSumUp stays false, so the
                // block below never runs substring on null.
                hasSumUp = (configTSU.length() > 20) && configTSU.contains("#E#");
            }
            if (hasSumUp) {
                FileStore fs = new FileStore();
                // Only the text before the first "#E#" is parsed. The first field is split off by
                // hand, and the rest goes through FileStore.
                String sumT = configTSU.substring(0, configTSU.indexOf("#E#"));
                int pos = sumT.indexOf(";");
                String rki = sumT.substring(0, pos);
                sumT = sumT.substring(pos + 1);
                fs.readInt(sumT, 600);
                String btp02 = fs.nextField(sumT);
                fs.readInt(btp02, 800);
                String btp03 = fs.nextField(btp02);
                fs.readInt(btp03, 30);
                String btp04 = fs.nextField(btp03);
                fs.readBoolean(btp04);
                String btp05 = fs.nextField(btp04);
                fs.readInt(btp05, 22);
                String btp06 = fs.nextField(btp05);
                fs.readBoolean(btp06);
                String btp07 = fs.nextField(btp06);
                fs.readInt(btp07, 16);
                String btp08 = fs.nextField(btp07);
                fs.readBoolean(btp08);
                String btp09 = fs.nextField(btp08);
                fs.readInt(btp09, 12);
                String btp10 = fs.nextField(btp09);
                fs.readBoolean(btp10);
                String btp11 = fs.nextField(btp10);
                fs.readInt(btp11, 16);
                String btp12 = fs.nextField(btp11);
                fs.readBoolean(btp12);
                String btp13 = fs.nextField(btp12);
                fs.readInt(btp13, 26);
                String btp14 = fs.nextField(btp13);
                fs.readBoolean(btp14);
                String btp15 = fs.nextField(btp14);
                fs.readInt(btp15, 12);
                String btp16 = fs.nextField(btp15);
                fs.readBoolean(btp16);
                String btp17 = fs.nextField(btp16);
                fs.readInt(btp17, 10);
                String btp18 = fs.nextField(btp17);
                fs.readBoolean(btp18);
                String btp19 = fs.nextField(btp18);
                fs.readInt(btp19, 10);
                String btp20 = fs.nextField(btp19);
                fs.readInt(btp20, 10);
                String btp21 = fs.nextField(btp20);
                fs.readInt(btp21, 10);
                fs.readInt(fs.nextField(btp21), 10);
            }

            // --- BT-Gerät (optional) ---
            boolean btRchExists = FileStore.exists("ConfigBTPrn.Txt");
            String configTBT= null;
            boolean hasBtPrinter = false;
            if (btRchExists) {
                configTBT = FileStore.readFile("ConfigBTPrn.Txt");
                // The same check as above: the file must be longer than 20 characters and contain
                // "#E#".
                hasBtPrinter = (configTBT.length() > 20) && configTBT.contains("#E#");
            }
            if (hasBtPrinter) {
                FileStore fss = new FileStore();
                // The field order is name and address, each cut at ';' and trimmed, then timeout,
                // auto-connect and reconnect, read through FileStore from the remainder.
                String btT = configTBT.substring(0, configTBT.indexOf("#E#"));
                int spoPos = btT.indexOf(";");
                btDeviceName = btT.substring(0, spoPos).trim();
                btT = btT.substring(spoPos + 1);
                spoPos = btT.indexOf(";");
                btDeviceAddress = btT.substring(0, spoPos).trim();
                btT = btT.substring(spoPos + 1);
                this.btTimeout = fss.readInt(btT, 600); // Zeile 03

                String btT04 = fss.nextField(btT);
                this.btAutoConnect = fss.readBoolean(btT04); // Zeile 04

                String btT05 = fss.nextField(btT04);
                this.btReconnect = fss.readBoolean(btT05); // Zeile 05
            } else {
                btDeviceName      = "nix";
                btDeviceAddress   = "00000";
                btTimeout         = 32;
                btAutoConnect     = false;
                btReconnect       = false;
            }

            // --- BT-SumUp-Config (optional) ---
            configTSU = null;
            hasSumUp = false;
            rchExists = FileStore.exists("ConfigBTSumUp.Txt");
            if (rchExists) {
                configTSU = FileStore.readFile("ConfigBTSumUp.Txt");
                hasSumUp = (configTSU.length() > 20) && configTSU.contains("#E#");
            }
            if (hasSumUp) {
                // Eight ';'-terminated fields come first, each trimmed, in this order: deviceId,
                // registerName, registerLabel, registerNumber, fromLabel, fromCity, toLabel,
                // toCity.
                String sumT = configTSU.substring(0, configTSU.indexOf("#E#"));
                int pos = sumT.indexOf(";");
                deviceId = sumT.substring(0, pos).trim();
                sumT = sumT.substring(pos + 1);

                pos = sumT.indexOf(";");
                registerName = sumT.substring(0, pos).trim();
                sumT = sumT.substring(pos + 1);
                pos = sumT.indexOf(";");
                registerLabel = sumT.substring(0, pos).trim();
                sumT = sumT.substring(pos + 1);
                pos = sumT.indexOf(";");
                registerNumber = sumT.substring(0, pos).trim();
                sumT = sumT.substring(pos + 1);
                pos = sumT.indexOf(";");
                fromLabel = sumT.substring(0, pos).trim();
                sumT = sumT.substring(pos + 1);
                pos = sumT.indexOf(";");
                fromCity = sumT.substring(0, pos).trim();
                sumT = sumT.substring(pos + 1);
                pos = sumT.indexOf(";");
                toLabel = sumT.substring(0, pos).trim();
                sumT = sumT.substring(pos + 1);
                pos = sumT.indexOf(";");
                toCity = sumT.substring(0, pos).trim();
                sumT = sumT.substring(pos + 1);

                // Zusätzliche Mitteilungen
                pos = sumT.indexOf(";");
                // An extra line is taken only when its field has at least two characters before
                // the ';' (pos > 1). Otherwise the field is left in place, and the next check and
                // the flag read below see it again.
                if (pos > 1) {
                    firstExtraLine = sumT.substring(0, pos).trim();
                    sumT = sumT.substring(pos + 1);
                }
                pos = sumT.indexOf(";");
                if (pos > 1) {
                    secondExtraLine = sumT.substring(0, pos).trim();
                    sumT = sumT.substring(pos + 1);
                }

                String sen = "";
                // The enable flag comes from the first field left after the consumed extra lines.
                // Example: a tail "Hello;World;true;" gives firstExtraLine "Hello",
                // secondExtraLine "World" and sen "true".
                if (sumT.trim().length() > 0 && sumT.contains(";")) {
                    pos = sumT.indexOf(";");
                    if (pos > 0 && sumT.trim().length() >= pos) {
                        sen = sumT.substring(0, pos).trim();
                    }
                }

                // The match is exact and case-sensitive. "True", "1" or an empty field leave the
                // flag at its previous value.
                if (sen.equals("true")) {
                    sumUpEnabled = true;  // sonst bleibt der Defaultwert
                }
            }

            // --- Optionale Konfiguration für Fußzeile ---
            if (!footerText.isEmpty()) {
                this.hasFooterText = true;
            }
        } // End Konstruktor


        // Konvertiere Farbcode in Android-Farbzahl
        public int colorFromCode(int sumUpColor) {
            int default_color = 0xFFCCCCCC;// ="#FFCCCCCC"
            int ret_color = default_color;
            switch (sumUpColor) {
                case 0:
                    ret_color = Color.WHITE; //="#FFFFFFFF"
                    break;
                case 1:
                    ret_color = Color.BLACK; //="#FF000000"
                    break;
                case 2:
                    ret_color = Color.BLUE; //"#FF0000FF"
                    break;
                case 3:
                    ret_color = Color.RED; //="#FFFF0000"
                    break;
                case 4:
                    ret_color = Color.parseColor("#FFF976FF");
                    break;
                case 5:
                    ret_color = Color.GREEN; //="#FF00FF00"
                    break;
                case 6:
                    ret_color = Color.CYAN; //="#FF00FFFF"
                    break;
                case 7:
                    ret_color = Color.YELLOW; //="#FFFFFF00"
                    break;
                case 8:
                    ret_color = Color.DKGRAY; //="#FF444444"
                    break;
                case 9:
                    ret_color = Color.parseColor("#FF140AFF");
                    break;
                case 10:
                    ret_color = Color.parseColor("#FFAF2301");
                    break;
                case 11:
                    ret_color = Color.parseColor("#FFBF0874");
                    break;
                case 12:
                    ret_color = Color.parseColor("#FF428442");
                    break;
                case 13:
                    ret_color = Color.parseColor("#ff168a95");
                    break;
                case 14:
                    ret_color = Color.parseColor("#FFAF2301");
                    break;
            }
            return ret_color;
        }

    /**
     * Fills the same SumUp fields as the ConfigBTSumUp.Txt block in the constructor and overwrites
     * them when this file is valid. The #E# marker is dropped: any text over 20 chars with one ';'
     * passes, and the whole text is parsed. sumUpEnabled is not touched.
     */
    public void loadSmpConfig() {
        // Konfiguration aus SMPCONFIG.TXT (optional)
        String configTSU = null;
        boolean hasSumUp = false;
        boolean smpExists = FileStore.exists("SMPCONFIG.TXT");
        if (smpExists) {
            // The file is the till's reply as stored, so its end marker is dropped.
            configTSU = FileStore.readFile("SMPCONFIG.TXT").replace("#E#", "");
            hasSumUp = (configTSU.length() > 20) && configTSU.contains(";");
        }
        if (hasSumUp) {
            int pos;
            String sumT = configTSU;
            pos = sumT.indexOf(";");
            // The first eight fields are taken in the same order as in the constructor, each cut
            // at the next ';' and trimmed.
            deviceId = sumT.substring(0, pos).trim();
            sumT = sumT.substring(pos + 1);

            pos = sumT.indexOf(";");
            registerName = sumT.substring(0, pos).trim();
            sumT = sumT.substring(pos + 1);
            pos = sumT.indexOf(";");
            registerLabel= sumT.substring(0, pos).trim();
            sumT = sumT.substring(pos + 1);
            pos = sumT.indexOf(";");
            registerNumber = sumT.substring(0, pos).trim();
            sumT = sumT.substring(pos + 1);
            pos = sumT.indexOf(";");
            fromLabel = sumT.substring(0, pos).trim();
            sumT = sumT.substring(pos + 1);
            pos = sumT.indexOf(";");
            fromCity = sumT.substring(0, pos).trim();
            sumT = sumT.substring(pos + 1);
            pos = sumT.indexOf(";");
            toLabel = sumT.substring(0, pos).trim();
            sumT = sumT.substring(pos + 1);
            pos = sumT.indexOf(";");
            toCity = sumT.substring(0, pos).trim();
            sumT = sumT.substring(pos + 1);

            // Zwei weitere Mitteilungen
            pos = sumT.indexOf(";");
            firstExtraLine = sumT.substring(0, pos).trim();
            secondExtraLine = sumT.substring(pos + 1).trim();
        }
    }

} // End Klasse AppConfig
