/*
 * Reads payment methods from ZART.TXT, where each record ends with ";#", into a list, with a
 * single default entry when no record is found.
 */
package app.booking;

import java.util.ArrayList;

import storage.FileStore;

@SuppressWarnings("WeakerAccess")
public final class PaymentMethod {
    public String name;
    public int number;
    public String description;
    public String code;

    public final ArrayList<PaymentMethod> loadMethods(){

        ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
        String aktZart;
        PaymentMethod method = new PaymentMethod();
        FileStore fs_copy = new FileStore();
        String zartStr = FileStore.readFile("ZART.TXT");
        int pos;
        int n=0;

        if (zartStr.contains(";#")) {
            int j=0;
            while (true) {
                // A pos below 1 stops the loop, so an empty record (";#" at the start) ends
                // parsing.
                pos = zartStr.indexOf(";#");
                if (pos<1) break;
                aktZart = zartStr.substring(0, pos);
                zartStr = zartStr.substring(aktZart.length()+2);
                method  = new PaymentMethod();
                // The name comes first, then the number in the next segment; description and code
                // stay empty.
                method.name = fs_copy.extractName(aktZart);
                aktZart = fs_copy.nextSegment(aktZart);
                method.number = fs_copy.extractValue(aktZart, 0);
                aktZart = fs_copy.nextSegment(aktZart);
                fs_copy.extractValue(aktZart, 0);
                method.description = "";
                method.code = "";
                paymentMethods.add(method);
                n++;
                // Parsing continues while more than 6 characters remain and fewer than 16 records
                // have been read, so at most 16 methods are returned.
                if (zartStr.length()>6 && ++j<16);
                else break;
            }
        }
        // Without any record the list holds one entry named "Zahlarten" with number 0, so the
        // result is never empty.
        if (n==0){
            method  = new PaymentMethod();
            method.name= "Zahlarten";
            method.number=0;
            method.description = "";
            method.code = "";
            paymentMethods.add(method);
        }

        return paymentMethods;
    }

}
