/*
 * Shows Reader.Type values in a RecyclerView, one row per type with its marketing name and icon,
 * and reports a tapped row's type to the listener given to the constructor. ListAdapter keeps the
 * current list and diffs each submitted list against it with DiffCallback. onCreateViewHolder
 * inflates a row binding. onBindViewHolder passes the item at a position to
 * CompatibilityCheckViewHolder.bind, which reaches both use cases through the outer adapter
 * instance.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.merchant.reader.databinding.SumupItemReaderBinding;
import com.fenvevo.merchant.reader.models.Reader;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReaderSelectionAdapter extends ListAdapter<Reader.Type, ReaderSelectionAdapter.CompatibilityCheckViewHolder> {

    private GetReaderSelectionIconUseCase getReaderSelectionIconUseCase;
    private GetReaderMarketingNameUseCase getReaderMarketingNameUseCase;
    private final Function1<Reader.Type, Unit> onReaderClickedListener;

    public ReaderSelectionAdapter(
            GetReaderSelectionIconUseCase getReaderSelectionIconUseCase,
            GetReaderMarketingNameUseCase getReaderMarketingNameUseCase,
            Function1<? super Reader.Type, Unit> onReaderClickedListener
    ) {
        super(new DiffCallback());
        this.getReaderSelectionIconUseCase = getReaderSelectionIconUseCase;
        this.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
        // The cast only drops the wildcard: a function that accepts any supertype of Reader.Type
        // can also be called with a Reader.Type.
        this.onReaderClickedListener = (Function1<Reader.Type, Unit>) onReaderClickedListener;
    }

    @Override
    public void onBindViewHolder(CompatibilityCheckViewHolder holder, int position) {
        Reader.Type reader = getItem(position);
        holder.bind(reader);
    }

    @Override
    public CompatibilityCheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout parameters be resolved against it.
        SumupItemReaderBinding binding = SumupItemReaderBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false
        );
        return new CompatibilityCheckViewHolder(binding);
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<Reader.Type> {

        /**
         * Enum constants are singletons, so comparing ordinals here and comparing identity in
         * areContentsTheSame give the same answer. A row counts as changed only when it now holds
         * a different type.
         */
        @Override
        public boolean areItemsTheSame(Reader.Type oldItem, Reader.Type newItem) {
            return oldItem.ordinal() == newItem.ordinal();
        }

        @Override
        public boolean areContentsTheSame(Reader.Type oldItem, Reader.Type newItem) {
            return oldItem == newItem;
        }
    }

    public final class CompatibilityCheckViewHolder extends RecyclerView.ViewHolder {

        private final SumupItemReaderBinding binding;

        public CompatibilityCheckViewHolder(SumupItemReaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The icon use case returns a drawable resource id, which is resolved with the row's own
         * context. Text, icon and listener are overwritten on every bind, so a recycled holder
         * keeps nothing from its previous item.
         */
        public final void bind(Reader.Type reader) {
            binding.tvReaderName.setText(getReaderMarketingNameUseCase.invoke(reader));
            binding.ivReaderIcon.setImageDrawable(ContextCompat.getDrawable(
                    binding.getRoot().getContext(), getReaderSelectionIconUseCase.invoke(reader))
            );
            // The lambda captures this bind's reader and replaces any earlier listener, so a
            // recycled row reports the type it currently shows.
            binding.getRoot().setOnClickListener(v -> onReaderClickedListener.invoke(reader));
        }
    }
}
