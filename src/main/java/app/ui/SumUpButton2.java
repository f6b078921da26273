/*
 * Base Material button that fixes its look from theme attributes and dimension resources: single
 * unbolded-case line, bold text, bounded width, and a height chosen by its Size. Subclasses supply
 * only the text color resource, which also tints the chevron and other icons. Text passed through
 * setText is normalised to sentence-style capitalisation. Icon placement is policed by size and by
 * the extra-options flag, and every measure pass reapplies icon padding and tint.
 */
package app.ui;

import android.view.Gravity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.g4kassemobil.R;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import util.HexUtil;

public abstract class SumUpButton2 extends MaterialButton {
    /**
     * Gates end-side icon gravity; while false, setIconGravity rejects gravity 3 and 4.
     */
    public boolean withExtraOptions;
    /**
     * Chooses the exact measured height and, through setSize, the horizontal padding; GIGA until
     * setSize changes it.
     */
    public Size size;

    /**
     * Color resource used for the chevron tint and for icon tint on every measure pass.
     */
    public abstract int getTextColorRes();

    public final void applyTextColor(int textColorRef) {
        setTextColor(ContextCompat.getColorStateList(getContext(), textColorRef));
    }

    public SumUpButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setAllCaps(false);
        setClickable(true);
        setFocusable(true);
        setMaxLines(1);
        // By now the superclass constructor has applied any text from attributes, already routed
        // through the overriding setText; e.g. a 21-character label throws
        // IllegalArgumentException.
        if (getText().length() > 20) {
            throw new IllegalArgumentException("Button text cannot exceed 20 characters");
        }
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        setTextSize(HexUtil.getScaledSize(resources, HexUtil.getAttrDimension(context2, R.attr.sumupButtonTextSize)));
        setTypeface(Typeface.DEFAULT_BOLD);
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        setMaxWidth((int) HexUtil.getAttrDimension(context3, R.attr.sumupButtonMaxWidth));
        Context context4 = getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "context");
        setButtonMinWidth(HexUtil.getDimensionPixelSize(context4, R.dimen.button_min_width));
        // Drops the animator that state changes such as pressing would otherwise run on this
        // button.
        setStateListAnimator(null);
        setGravity(Gravity.CENTER);
        // The constructor only stores GIGA and does not call setSize, so no size-based padding is
        // applied here.
        this.size = Size.GIGA;
    }

    public Size getSize() {
        return this.size;
    }

    /**
     * Stores the size and applies its margin dimension as equal left and right padding; the height
     * effect only shows at the next measure.
     */
    public void setSize(Size value) {
        Intrinsics.checkNotNullParameter(value, "size");
        this.size = value;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        setPadding(HexUtil.getDimensionPixelSize(context, value.marginRes));
    }

    public final void setPadding(int padding) {
        setPadding(padding, 0, padding, 0);
    }

    public final void applyBackground(int backgroundRef) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        setBackground(HexUtil.getDrawable(context, backgroundRef));
    }

    /**
     * Sets both the TextView minimum width and the View minimum width, since each enforces its own
     * lower bound.
     */
    public final void setButtonMinWidth(int minWidth) {
        setMinWidth(minWidth);
        setMinimumWidth(minWidth);
    }

    /**
     * Any icon gravity throws on KILO, including the chevron. Gravities 3 and 4 are
     * MaterialButton's end and text-end placements and pass only once withExtraOptions is true.
     */
    @Override
    public void setIconGravity(int iconGravity) {
        if (getSize() == Size.KILO) {
            throw new IllegalArgumentException("Cannot use icon for buttons with Kilo size");
        } else if ((iconGravity == 3 || iconGravity == 4) && !this.withExtraOptions) {
            throw new IllegalArgumentException("Cannot use an icon at the right of a button. If you want to show a chevron for more options use the `sumupButtonWithExtraOptions` attribute.");
        } else {
            super.setIconGravity(iconGravity);
        }
    }

    /**
     * Examples: "PAY NOW" equals its upper case, becomes "pay now", then "Pay now"; "pay now" is
     * just capitalised to "Pay now"; "Pay NOW" keeps its mixed case.
     */
    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        String textStr = String.valueOf(text);
        String upperCase = textStr.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase()");
        // Text given entirely in upper case is lowered first
        if (Intrinsics.areEqual(upperCase, textStr)) {
            textStr = textStr.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(textStr, "(this as java.lang.String).toLowerCase()");
        }
        super.setText(StringsKt.capitalize(textStr), type);
    }

    /**
     * The flag must be set before applyChevron, whose gravity 3 call would otherwise be rejected
     * by setIconGravity.
     */
    public final void setWithExtraOptions(boolean withExtraOptions) {
        this.withExtraOptions = withExtraOptions;
        if (withExtraOptions) {
            applyChevron();
        }
    }

    /**
     * Called on every measure pass; the icon-to-text spacing always comes from the GIGA dimension,
     * whatever the size.
     */
    public final void updateIconLayout(int iconColorRef) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        setIconPadding(HexUtil.getDimensionPixelSize(context, R.dimen.button_icon_text_margin_giga));
        updateIconTint(iconColorRef);
    }

    /**
     * With extra options the passed color is ignored and the chevron is reapplied, tinted with the
     * text color instead.
     */
    public final void updateIconTint(int iconColorRef) {
        if (this.withExtraOptions) {
            applyChevron();
            return;
        }
        setIconTint(ContextCompat.getColorStateList(getContext(), iconColorRef));
    }

    /**
     * Replaces any current icon with the down chevron at gravity 3; on a KILO button the gravity
     * call throws.
     */
    public final void applyChevron() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        setIcon(HexUtil.getDrawable(context, R.drawable.sumup_ic_chevron_down_24));
        setIconTint(ContextCompat.getColorStateList(getContext(), getTextColorRes()));
        setIconGravity(3);
    }

    /**
     * Only two sizes exist, so the default branch cannot be reached with a non-null size.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int attrRes;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        switch (getSize().ordinal()) {
            case 0:
                attrRes = R.attr.sumupButtonHeightGiga;
                break;
            case 1:
                attrRes = R.attr.sumupButtonHeightKilo;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The height is fixed by the theme attribute of the current size
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) HexUtil.getAttrDimension(context, attrRes), View.MeasureSpec.EXACTLY));
        // Reapplies icon spacing and tint after every measurement, using the subclass text color.
        updateIconLayout(getTextColorRes());
    }

    /**
     * Each size carries the dimension resource used for its horizontal padding.
     */
    public enum Size {
        GIGA(R.dimen.button_margin_giga),
        KILO(R.dimen.button_margin_kilo);

        public final int marginRes;

        Size(int marginRes) {
            this.marginRes = marginRes;
        }
    }
}
