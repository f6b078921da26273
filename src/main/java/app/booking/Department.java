/*
 * Reads the staff records stored in BED.TXT into Department objects and always returns at least
 * one entry. Records are separated by ";#". Their fields are taken in a fixed order through
 * FileStore's firstField, firstIntField and nextField. When no record can be read, a single
 * built-in entry is returned instead.
 */
package app.booking;

import java.util.ArrayList;

import storage.FileStore;

public final class Department {
    public int id;
    public String salutation;
    public String firstName;
    public String lastName;
    public String pin;
    public int level;
    public int order;
    public String department;
    public FileStore fileStore;

    /**
     * Field order per record: id, salutation, first name, last name, pin, order, department,
     * level.
     */
    public final ArrayList<Department> loadDepartments() {
        ArrayList<Department> list = new ArrayList<>();
        fileStore = new FileStore();
        String response = FileStore.readFile("BED.TXT");
        boolean isResponse = response.contains(";#");
        int i = 0;
        if (isResponse) {
            response = response.replace("#E#", "");
            int walk = 0;
            // records end with ";#", their fields are read one after another
            do {
                int separator = response.indexOf(";#");
                if (!response.contains(";#")) {
                    break;
                }
                String chunk = response.substring(0, separator);
                // Drops the record and its two-character ";#" separator from the remaining text.
                response = response.substring(chunk.length() + 2);
                Department dept = new Department();
                dept.id = fileStore.firstIntField(chunk, 99);
                chunk = fileStore.nextField(chunk);
                dept.salutation = fileStore.firstField(chunk);
                chunk = fileStore.nextField(chunk);
                dept.firstName = fileStore.firstField(chunk);
                chunk = fileStore.nextField(chunk);
                dept.lastName = fileStore.firstField(chunk);
                chunk = fileStore.nextField(chunk);
                dept.pin = fileStore.firstField(chunk);
                chunk = fileStore.nextField(chunk);
                dept.order = fileStore.firstIntField(chunk, 0);
                chunk = fileStore.nextField(chunk);
                dept.department = fileStore.firstField(chunk);
                chunk = fileStore.nextField(chunk);
                dept.level = fileStore.firstIntField(chunk, 0);
                list.add(dept);
                i++;
            } while (response.length() > 10 && ++walk < 99);
        }
        // The fallback entry has pin "0000" and level 1. Its firstName becomes "Reader" when the
        // file held ";#" but yielded no record; for example, "x;#E#" loses its only ";#" to the
        // marker removal.
        if (i == 0) {
            Department dept2 = new Department();
            dept2.id = 1;
            dept2.salutation = "Herr";
            dept2.firstName = "Kellner";
            dept2.lastName = "Kellner";
            if (isResponse) dept2.firstName = "Reader";
            dept2.pin = "0000";
            dept2.level = 1;
            dept2.order = 1;
            dept2.department = "ABTEILUNG";
            list.add(dept2);
        }
        return list;
    }
}
