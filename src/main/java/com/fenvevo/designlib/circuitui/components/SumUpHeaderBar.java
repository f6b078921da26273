/*
 * Header bar view that inflates its layout, binds seven child views, and configures them from XML
 * attributes: superscript and title text, action and overflow icons, and a HeaderBarStyle that
 * chooses between one navigation icon and a chevron-and-home pair. An optional element is hidden
 * when its value is absent: null or blank text, resource id 0, or a null drawable. The public
 * setters reuse the same private routines after construction. All three navigation views share one
 * click action, so whichever the style shows responds. Height is forced to the theme's action bar
 * size, and the background comes from a theme color token.
 */
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zalrolin.g4kassemobil.R;

import databinding.SumUpHeaderBarBinding;

import headerbar.HeaderBarStyle;

import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.ui.HeaderElevationListener;

import util.HexUtil;

import views.ViewVisibility;

public final class SumUpHeaderBar extends ConstraintLayout {
    /**
     * Assigned only when every child lookup succeeds, so a missing child aborts construction
     * before any setter touches the binding.
     */
    public final SumUpHeaderBarBinding binding;
    public static final int DEFAULT_FLAGS = 0;

    public SumUpHeaderBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this as the root attaches the layout's children to the bar, so the lookups below
        // search its own hierarchy.
        LayoutInflater.from(context).inflate(R.layout.sumup_header_bar, this);
        // i2 records the id being looked up at each step, so the exception at the end names the
        // first missing view; if chevronNavigationIcon is absent, i2 holds
        // R.id.chevronNavigationIcon.
        int i2 = R.id.actionItem;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.actionItem);
        if (appCompatImageView != null) {
            i2 = R.id.chevronNavigationIcon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.chevronNavigationIcon);
            if (appCompatImageView2 != null) {
                i2 = R.id.homeNavigationIcon;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.homeNavigationIcon);
                if (appCompatImageView3 != null) {
                    i2 = R.id.navigationIcon;
                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.navigationIcon);
                    if (appCompatImageView4 != null) {
                        i2 = R.id.overflowMenuItem;
                        AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.overflowMenuItem);
                        if (appCompatImageView5 != null) {
                            i2 = R.id.superscriptTitleText;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(this, R.id.superscriptTitleText);
                            if (appCompatTextView != null) {
                                i2 = R.id.titleText;
                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(this, R.id.titleText);
                                if (appCompatTextView2 != null) {
                                    this.binding = new SumUpHeaderBarBinding(this, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatTextView, appCompatTextView2);
                                    // With default style attribute and resource both 0, values
                                    // come only from the XML attributes and the theme.
                                    TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.SumUpHeaderBar, 0, 0);
                                    Intrinsics.checkNotNullExpressionValue(typedArrayObtainStyledAttributes, "context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpHeaderBar, 0, 0)");
                                    // Indices 3 and 4 of the styleable feed the superscript and
                                    // the title; getString gives null for an unset attribute, and
                                    // the setters then hide the view.
                                    setSuperscriptTitleText(typedArrayObtainStyledAttributes.getString(3));
                                    setTitleText(typedArrayObtainStyledAttributes.getString(4));
                                    TypedValue typedValue = new TypedValue();
                                    // A fresh TypedValue keeps resourceId 0 when the attribute at
                                    // index 0 is unset, and 0 makes setActionItemIcon hide the
                                    // action item; index 1 works the same way for the overflow
                                    // item.
                                    typedArrayObtainStyledAttributes.getValue(0, typedValue);
                                    setActionItemIcon(typedValue.resourceId);
                                    TypedValue typedValue2 = new TypedValue();
                                    typedArrayObtainStyledAttributes.getValue(1, typedValue2);
                                    setOverflowMenuItem(typedValue2.resourceId);
                                    // The style attribute defaults to 0 when absent; the loop
                                    // below matches that number against each style's attrValue.
                                    int styleValue = typedArrayObtainStyledAttributes.getInt(2, 0);
                                    // Pick the style whose attribute value matches the one set in XML
                                    for (HeaderBarStyle style : HeaderBarStyle.values()) {
                                        if (style.attrValue == styleValue) {
                                            setHeaderBarStyle(style);
                                            // The attribute array is returned to the system once
                                            // its last value has been read.
                                            typedArrayObtainStyledAttributes.recycle();
                                            setBackgroundColor(HexUtil.resolveColor(context, R.attr.circuitUi_tokens_background_Normal));
                                            return;
                                        }
                                    }
                                    // Reached only when no HeaderBarStyle has an attrValue equal
                                    // to the XML value, so an unknown style value fails
                                    // construction.
                                    throw new NoSuchElementException("Array contains no element matching the predicate.");
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the id held in i2 makes the message point to the missing child.
        String resourceName = getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Resource id 0 means no icon, so the view is hidden rather than given an empty image; any
     * other id sets the image and shows the view.
     */
    private final void setActionItemIcon(int iconRes) {
        AppCompatImageView appCompatImageView = this.binding.actionItem;
        if (iconRes == 0) {
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "");
            ViewVisibility.hide(appCompatImageView);
        } else {
            appCompatImageView.setImageResource(iconRes);
            ViewVisibility.show(appCompatImageView);
        }
    }

    /**
     * The chevron and home icons always share one visibility.
     */
    private final void setBackToHomeVisibility(int visibility) {
        this.binding.chevronNavigationIcon.setVisibility(visibility);
        this.binding.homeNavigationIcon.setVisibility(visibility);
    }

    private final void setHeaderBarStyle(HeaderBarStyle style) {
        // Ordinals 0 and 1 both select the primary navigation type and ordinal 2 the secondary
        // one; any later ordinal throws NoWhenBranchMatchedException.
        int ordinal = style.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                setUpSecondaryNavigationType(style.iconRes);
            } else {
                setUpPrimaryNavigationType(style.iconRes);
            }
        } else {
            setUpPrimaryNavigationType(style.iconRes);
        }
    }

    /**
     * Same rule as the action item: id 0 hides the overflow item, any other id sets its image and
     * shows it.
     */
    private final void setOverflowMenuItem(int iconRes) {
        AppCompatImageView appCompatImageView = this.binding.overflowMenuItem;
        if (iconRes == 0) {
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "");
            ViewVisibility.hide(appCompatImageView);
        } else {
            appCompatImageView.setImageResource(iconRes);
            ViewVisibility.show(appCompatImageView);
        }
    }

    private final void setSuperscriptTitleText(String str) {
        AppCompatTextView appCompatTextView = this.binding.superscriptTitleText;
        appCompatTextView.setText(str);
        // A null or blank string hides the superscript view. The text is set
        // in every case.
        if (str == null || StringsKt.isBlank(str)) {
            ViewVisibility.hide(appCompatTextView);
        } else {
            ViewVisibility.show(appCompatTextView);
        }
    }

    private final void setTitleText(String str) {
        AppCompatTextView appCompatTextView = this.binding.titleText;
        appCompatTextView.setText(str);
        // Same rule as the superscript: a text of only spaces is still set on the view, but the
        // title is hidden.
        if (str == null || StringsKt.isBlank(str)) {
            ViewVisibility.hide(appCompatTextView);
        } else {
            ViewVisibility.show(appCompatTextView);
        }
    }

    private final void setUpPrimaryNavigationType(int iconRes) {
        // Primary style shows only navigationIcon and hides the chevron and home icons.
        setBackToHomeVisibility(View.GONE);
        this.binding.navigationIcon.setVisibility(View.VISIBLE);
        // The style's iconRes goes into navigationIcon, the only navigation view left visible.
        this.binding.navigationIcon.setImageResource(iconRes);
    }

    /**
     * The inverse of the primary type: navigationIcon is gone and both back-to-home views are
     * visible. Only homeNavigationIcon receives the style's icon; the chevron's image is left as
     * it was.
     */
    private final void setUpSecondaryNavigationType(int iconRes) {
        this.binding.navigationIcon.setVisibility(View.GONE);
        setBackToHomeVisibility(View.VISIBLE);
        this.binding.homeNavigationIcon.setImageResource(iconRes);
    }

    /**
     * Exposes the bound children so callers can reach them directly.
     */
    public final SumUpHeaderBarBinding getBinding() {
        return this.binding;
    }

    // The bar is always exactly as tall as the theme's action bar size
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The theme dimension is a float, and the cast to int truncates it to whole pixels, so
        // 56.75 becomes 56.
        float height = HexUtil.getAttrDimension(context, R.attr.actionBarSize);
        // The parent's heightMeasureSpec is discarded, and both dimensions are passed on as fixed
        // specs.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, 1073741824), View.MeasureSpec.makeMeasureSpec((int) height, 1073741824));
    }

    /**
     * Resource-id overload; 0 hides the action item.
     */
    public final void setActionIcon(int actionIcon) {
        setActionItemIcon(actionIcon);
    }

    /**
     * One action is wrapped in three listeners so it fires from whichever navigation view the
     * current style shows; a second call replaces all three listeners.
     */
    public final void setNavigationOnClickListener(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        getBinding().navigationIcon.setOnClickListener(new NavigationClickListener(action));
        getBinding().chevronNavigationIcon.setOnClickListener(new ChevronNavigationClickListener(action));
        getBinding().homeNavigationIcon.setOnClickListener(new HomeNavigationClickListener(action));
    }

    public final void setOverflowMenuIcon(int overflowIcon) {
        setOverflowMenuItem(overflowIcon);
    }

    /**
     * Drawable overload; null hides the action item.
     */
    public final void setActionIcon(Drawable actionIcon) {
        setActionItemIcon(actionIcon);
    }

    public final void setOverflowMenuIcon(Drawable overflowIcon) {
        setOverflowMenuItem(overflowIcon);
    }

    /**
     * Mirrors the resource-id version, with null instead of 0 marking an absent icon.
     */
    private final void setActionItemIcon(Drawable drawable) {
        AppCompatImageView appCompatImageView = this.binding.actionItem;
        if (drawable == null) {
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "");
            ViewVisibility.hide(appCompatImageView);
        } else {
            appCompatImageView.setImageDrawable(drawable);
            ViewVisibility.show(appCompatImageView);
        }
    }

    /**
     * Mirrors the resource-id version for the overflow item; null hides it.
     */
    private final void setOverflowMenuItem(Drawable drawable) {
        AppCompatImageView appCompatImageView = this.binding.overflowMenuItem;
        if (drawable == null) {
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "");
            ViewVisibility.hide(appCompatImageView);
        } else {
            appCompatImageView.setImageDrawable(drawable);
            ViewVisibility.show(appCompatImageView);
        }
    }

    /**
     * Replaces any listener already set on the action item.
     */
    public final void setOnActionItemClickListener(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        getBinding().actionItem.setOnClickListener(new ActionItemClickListener(action));
    }

    /**
     * Replaces any listener already set on the overflow item.
     */
    public final void setOnOverflowMenuItemClickListener(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        getBinding().overflowMenuItem.setOnClickListener(new OverflowMenuItemClickListener(action));
    }

    /**
     * Null is rejected here, but blank text is accepted and still hides the superscript.
     */
    public final void setSuperscriptTitle(String superscriptTitle) {
        Intrinsics.checkNotNullParameter(superscriptTitle, "superscriptTitle");
        setSuperscriptTitleText(superscriptTitle);
    }

    /**
     * Null is rejected here, but blank text is accepted and still hides the title.
     */
    public final void setTitle(String titleText) {
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        setTitleText(titleText);
    }

    public final void setOnScrollHeaderBarDividingLine(ScrollView scrollView) {
        Intrinsics.checkNotNullParameter(scrollView, "scrollView");
        // setOnScrollChangeListener holds a single listener, so this replaces any scroll listener
        // already on the ScrollView with one bound to this bar.
        scrollView.setOnScrollChangeListener(new HeaderElevationListener(this));
    }

    /**
     * Switches between the primary and secondary navigation types after inflation; it changes icon
     * visibility and images but leaves the click listeners in place.
     */
    public final void setStyle(HeaderBarStyle headerBarStyle) {
        Intrinsics.checkNotNullParameter(headerBarStyle, "headerBarStyle");
        setHeaderBarStyle(headerBarStyle);
    }
}
