package app.booking;

import java.util.ArrayList;

import storage.FileStore;

/** One receipt printer of RPRINT.TXT (records "n;name;#"). */
public final class PrintChoiceItem {
    public int printNr;
    public String printName = "";

    /**
     * Reads the printers of RPRINT.TXT; a missing or empty file yields one entry without a name,
     * so the list is never empty.
     */
    public final ArrayList<PrintChoiceItem> loadPrinters() {
        ArrayList<PrintChoiceItem> printers = new ArrayList<>();
        FileStore fs = new FileStore();
        for (String record : FileStore.readFile("RPRINT.TXT").split(";#")) {
            if (!record.contains(";")) continue;
            PrintChoiceItem item = new PrintChoiceItem();
            item.printNr = fs.extractValue(record, 0);
            item.printName = fs.extractName(fs.nextSegment(record));
            printers.add(item);
        }
        if (printers.isEmpty()) printers.add(new PrintChoiceItem());
        return printers;
    }
}
