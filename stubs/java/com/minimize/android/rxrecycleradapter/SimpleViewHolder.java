// Stand-in for rxrecycler-adapter (not served): a row holding its item and its data binding.
package com.minimize.android.rxrecycleradapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder<T, B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final B binding;
    T item;

    public SimpleViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getItem() {
        return item;
    }

    public B getViewDataBinding() {
        return binding;
    }
}
