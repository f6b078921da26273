/*
 * Reads HOTEL.TXT and splits it into records that each end with ";#", turning each record into a
 * HotelListLoader with a code and a name. searchHotels keeps records whose name contains the
 * filter, ignoring case. If there is no filter, it keeps records whose code contains the key, and
 * if both are empty it keeps every record. A single blank entry is returned when a filter is given
 * and no record was parsed.
 */
package app.booking;

import java.util.ArrayList;

import storage.FileStore;
import util.PathBuilder;

public final class HotelListLoader {
    public String hotelCode;
    public String hotelName;

    /**
     * filter and key must not be null, since length() is called on both, and the text read from
     * HOTEL.TXT must not be null either.
     */
    public final ArrayList<HotelListLoader> searchHotels(String searchTerm, boolean reload, String filter, String key) {
        ArrayList<HotelListLoader> result = new ArrayList<HotelListLoader>();

        String data;
        if (reload) {
            data = FileStore.read("HOTEL.TXT");
        } else {
            data = FileStore.read("HOTEL.TXT");
        }

        int count = 0;
        if (data.contains(";#")) {
            int iter = 0;
            while (data.contains(";#")) {
                int position = data.indexOf(";#");
                // For "A1;Inn;#B2;Sea;#" the first entry is "A1;Inn" and data becomes "B2;Sea;#".
                String entry = data.substring(0, position);
                data = data.substring(entry.length() + 2);

                HotelListLoader hotel = new HotelListLoader();

                int pos1 = entry.indexOf(";");
                String cell = PathBuilder.slice(entry, 0, pos1, pos1, 1);
                int pos2 = cell.indexOf(";");
                hotel.hotelCode = cell.substring(0, pos2).trim();

                cell = cell.substring(pos2 + 1);
                pos2 = cell.indexOf(";");
                // A name is trimmed only when a further ";" follows it. Otherwise the rest of the
                // cell is used untrimmed, which also happens when ";" is its first character.
                if (pos2 > 0) {
                    hotel.hotelName = cell.substring(0, pos2).trim();
                } else {
                    hotel.hotelName = cell;
                }

                // A non-empty filter takes precedence and the key is then ignored. Name matching
                // ignores case, while code matching is case-sensitive.
                if (filter.length() > 0) {
                    if (hotel.hotelName.toUpperCase().contains(filter.toUpperCase())) {
                        result.add(hotel);
                    }
                } else if (key.length() > 0) {
                    if (hotel.hotelCode.contains(key)) {
                        result.add(hotel);
                    }
                } else {
                    result.add(hotel);
                }

                count++;
                // Stops when no data or no further terminator remains. Also
                // stops after 99999 records.
                if (data.length() == 0 || !data.contains(";#") || ++iter >= 99999) break;
            }
        }

        // count counts every parsed record, not only matches, so the blank placeholder appears
        // only when the file held no terminated record at all.
        if (count == 0 && filter.length() != 0) {
            HotelListLoader notFound = new HotelListLoader();
            notFound.hotelCode = "";
            notFound.hotelName = "";
            result.add(notFound);
        }
        return result;
    }
}
