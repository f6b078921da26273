package app.booking;

import java.util.function.Function;

/** Function returning the name of a HotelListLoader entry. */
public final class ItemTextExtractor implements Function {
    /**
     * This shared instance has no state. Its input must be a HotelListLoader, or the cast fails.
     */
    public static final ItemTextExtractor instance = new ItemTextExtractor();

    @Override
    public Object apply(Object host) {
        return ((HotelListLoader) host).hotelName;
    }
}
