package app.booking;

import java.util.function.Function;

/** Function returning the code of a HotelListLoader entry. */
public final class ItemIdExtractor implements Function {
    public static final ItemIdExtractor instance = new ItemIdExtractor();

    @Override
    public Object apply(Object host) {
        // This shared instance has no state. Its input must be a HotelListLoader, or the cast
        // fails.
        return ((HotelListLoader) host).hotelCode;
    }
}
