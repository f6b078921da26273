/*
 * Turns journal text into JournalEntry objects: the end marker is removed, the text is cut into
 * records at ";#", and each record's first fourteen semicolon fields fill one entry in order.
 */
package app.booking;

import java.util.ArrayList;

/**
 * One receipt of the journal RJ.TXT. Records end with ";#", the file with "#E#":
 * receiptNr;tableNr;deptNr;waiterNr;waiterName;count;sum;extraAmount;paymentType;paymentTitle;
 * status;startTime;endTime;sumup(0/1);#
 */
public final class JournalEntry {
    public String receiptNr = "";
    public int tableNumber;
    public int departmentNumber;
    public int waiterNumber;
    public String waiterName = "";
    public int count;
    public double sum;
    public double extraAmount;
    public String paymentType = "";
    public String title = "";
    public String status = "";
    public String startTime = "";
    public String endTime = "";
    public boolean sumup;

    /** Text without records (empty, "FNF", an error) gives an empty list; bad records are skipped. */
    public final ArrayList<JournalEntry> parse(String text, boolean records) {
        ArrayList<JournalEntry> list = new ArrayList<>();
        // With records false the text is never read, so a null text does no harm in that case.
        if (!records) return list;
        for (String record : text.replace("#E#", "").split(";#")) {
            // Trimming drops line breaks between records; the limit -1 keeps empty trailing
            // fields, so a blank end time still leaves 14 fields.
            String[] f = record.trim().split(";", -1);
            if (f.length < 14) continue;
            // Any unparseable number drops the whole record, since the entry is added only after
            // all its fields are read.
            try {
                JournalEntry e = new JournalEntry();
                e.receiptNr = f[0].trim();
                e.tableNumber = Integer.parseInt(f[1].trim());
                e.departmentNumber = Integer.parseInt(f[2].trim());
                e.waiterNumber = Integer.parseInt(f[3].trim());
                e.waiterName = f[4].trim();
                e.count = Integer.parseInt(f[5].trim());
                e.sum = Double.parseDouble(f[6].trim());
                e.extraAmount = Double.parseDouble(f[7].trim());
                e.paymentType = f[8].trim();
                e.title = f[9].trim();
                e.status = f[10].trim();
                e.startTime = f[11].trim();
                e.endTime = f[12].trim();
                // Only "1" sets sumup; "0", blank or anything else gives false.
                e.sumup = f[13].trim().equals("1");
                list.add(e);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
        return list;
    }
}
