package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the card-payment SDK design library's resource helpers (not in the repo), the part
 * of the placeholder name util.HexUtil that SumUpRadioButtonItem and SumUpButton2 call.
 */
public final class HexUtil {
    /** The color a theme attribute points at. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    /** The dimension a theme attribute points at, in pixels. */
    public static float getAttrDimension(Context context, int attr) {
        return resolve(context, attr).getDimension(context.getResources().getDisplayMetrics());
    }

    /** Pixels as scaled pixels, the unit of TextView.setTextSize(float). */
    public static float getScaledSize(Resources resources, float px) {
        return px / resources.getDisplayMetrics().scaledDensity;
    }

    public static int getDimensionPixelSize(Context context, int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    public static Drawable getDrawable(Context context, int drawable) {
        return AppCompatResources.getDrawable(context, drawable);
    }

    private static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value;
    }
}
