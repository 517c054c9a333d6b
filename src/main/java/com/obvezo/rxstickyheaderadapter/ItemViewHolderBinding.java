/*
 * Ties a RecyclerView row to its data binding and current item: the binding is attached once when
 * the holder is built, and the adapters in this package set item on every bind before publishing
 * the holder.
 */
package com.obvezo.rxstickyheaderadapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolderBinding<ItemType, BindingType extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private BindingType binding;
    ItemType item;

    ItemViewHolderBinding(View view) {
        super(view);
        this.binding = DataBindingUtil.bind(view);
    }

    public ItemType getItem() {
        return item;
    }

    public BindingType getBinding() {
        return binding;
    }
}
