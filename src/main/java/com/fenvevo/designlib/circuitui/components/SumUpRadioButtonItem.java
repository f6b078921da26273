/*
 * List row view made of a title, an optional description, a radio button and a divider, inflated
 * from its layout with its children resolved lazily. setChecked ties the row background to the
 * radio state, using the accent token when checked and transparent otherwise. A click listener is
 * set on the whole row at construction and again by setTitle, and on the description whenever a
 * description is shown.
 */
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalrolin.g4kassemobil.R;

import app.booking.ClickDispatcher;
import app.booking.ClickDispatcher2;
import app.booking.DispatchClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.ui.RadioButtonLookup;
import app.ui.RadioDescriptionLookup;
import app.ui.RadioDividerLookup;
import app.ui.RadioTitleLookup;

import util.HexUtil;

import views.ViewVisibility;

public final class SumUpRadioButtonItem extends ConstraintLayout {

    public final Lazy titleView;

    public final Lazy descriptionView;

    public final Lazy radioButtonView;

    public final Lazy divider;
    public static final int DEFAULT_FLAGS = 0;

    public SumUpRadioButtonItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Child views are looked up lazily on first access
        this.titleView = LazyKt.lazy(new RadioTitleLookup(this));
        this.descriptionView = LazyKt.lazy(new RadioDescriptionLookup(this));
        this.radioButtonView = LazyKt.lazy(new RadioButtonLookup(this));
        this.divider = LazyKt.lazy(new RadioDividerLookup(this));
        // The lazies above are only created; their lookups run on first access, after this inflate
        // has added the children.
        View.inflate(context, R.layout.sumup_radio_button_list_item, this);
        setClickable(true);
        setFocusable(true);
        // Clickable and focusable let the whole row take clicks, which go to this dispatcher until
        // setTitle replaces it.
        setOnClickListener(new ClickDispatcher(this, 16));
        // Runs after the superclass constructor has applied any padding from the XML attributes,
        // so the row always ends with zero padding.
        setPadding(0, 0, 0, 0);
    }

    private final TextView getDescriptionView() {
        return (TextView) this.descriptionView.getValue();
    }

    private final View getDivider() {
        return (View) this.divider.getValue();
    }

    public final RadioButton getRadioButtonView() {
        return (RadioButton) this.radioButtonView.getValue();
    }

    private final TextView getTitleView() {
        return (TextView) this.titleView.getValue();
    }

    public final void setChecked(boolean checked) {
        // Checked rows use the accent background token and unchecked rows the transparent one; for
        // example, setChecked(true) resolves the accent color and checks the radio button.
        int colorAttr = checked ? R.attr.circuitUi_tokens_background_Accent : R.attr.circuitUi_tokens_background_Transparent;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        setBackgroundColor(HexUtil.resolveColor(context, colorAttr));
        getRadioButtonView().setChecked(checked);
    }

    public final void setDescription(CharSequence description) {
        TextView descriptionView = getDescriptionView();
        // Only null or zero length hides the description, so " " is shown. Hiding leaves the
        // earlier text in the view.
        if (description == null || description.length() == 0) {
            Intrinsics.checkNotNullExpressionValue(descriptionView, "");
            ViewVisibility.hide(descriptionView);
        } else {
            Intrinsics.checkNotNullExpressionValue(descriptionView, "");
            ViewVisibility.show(descriptionView);
            getDescriptionView().setText(description);
            // Each call with text installs a fresh listener on the description view.
            descriptionView.setOnClickListener(new DispatchClickListener(this, 22));
        }
    }

    public final void setTitle(CharSequence title) {
        Intrinsics.checkNotNullParameter(title, "title");
        getTitleView().setText(title);
        // Replaces the row listener set by the constructor, and does so again on every call.
        setOnClickListener(new ClickDispatcher2(this, 24));
    }
}
