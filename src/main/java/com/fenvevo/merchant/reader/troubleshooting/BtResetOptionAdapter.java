/*
 * Shows Bluetooth reset options in a RecyclerView, one OptionView card for each entry. Each entry
 * pairs an option with a flag that says whether its checkmark is shown. onCreateViewHolder builds
 * the card, and the ViewHolder constructor looks up its four child views once. onBindViewHolder
 * then fills those views and wires the card's click to the Listener shared by all rows.
 */
package com.fenvevo.merchant.reader.troubleshooting;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption;
import com.fenvevo.merchant.reader.ui.views.OptionView;

import java.util.List;

/**
 * Adapter for list of Bluetooth reset options. Null items in the list are skipped when binding.
 */
public class BtResetOptionAdapter extends RecyclerView.Adapter<BtResetOptionAdapter.ViewHolder> {

    private final List<Pair<BtResetOption, Boolean>> mOptions;
    private Listener mListener;

    public BtResetOptionAdapter(List<Pair<BtResetOption, Boolean>> options, Listener listener) {
        mOptions = options;
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Pair<BtResetOption, Boolean> option = mOptions.get(position);
        if (option != null) {
            holder.bind(option, mListener);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new OptionView(parent.getContext()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so there are no rows to bind and the list is never read.
        return mOptions == null ? 0 : mOptions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MaterialCardView mBtResetOptionCardView;
        public ImageView mBtResetOptionImage;
        public TextView mBtResetOptionName;
        public ImageView mBtResetOptionCheckmark;

        public ViewHolder(View itemView) {
            super(itemView);
            mBtResetOptionCardView = itemView.findViewById(R.id.option_card_view);
            mBtResetOptionImage = itemView.findViewById(R.id.iv_option_image);
            mBtResetOptionName = itemView.findViewById(R.id.tv_option_name);
            mBtResetOptionCheckmark = itemView.findViewById(R.id.iv_option_checkmark);
        }

        /**
         * Binds BT reset option data to views.
         */
        public void bind(Pair<BtResetOption, Boolean> option, final Listener listener) {
            // Both parts of the pair must be non-null: first is dereferenced for the text and
            // icon, and second is unboxed to a boolean.
            final BtResetOption btResetOption = option.first;
            mBtResetOptionName.setText(btResetOption.getText());
            mBtResetOptionImage.setImageResource(btResetOption.getIcon());

            // INVISIBLE, unlike GONE, keeps the checkmark's space, so selected and unselected
            // cards lay out the same. For example, a pair (option, true) shows the checkmark and
            // (option, false) hides it.
            mBtResetOptionCheckmark.setVisibility(option.second ? View.VISIBLE : View.INVISIBLE);

            // The click reports the option captured when the row was bound. Binding a recycled
            // holder again replaces this listener, so a reused card does not report the option it
            // showed before.
            mBtResetOptionCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onBtResetOptionSelected(btResetOption);
                }
            });
        }
    }

    public interface Listener {

        void onBtResetOptionSelected(BtResetOption option);
    }
}
