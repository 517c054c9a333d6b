/*
 * Binds a list to a single layout: every row inflates itemLayoutId, and each bind sets the
 * holder's item from dataSet and emits the holder on getItemBindObservable so subscribers can fill
 * in the binding.
 */
package com.obvezo.rxstickyheaderadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxAdapter<ItemType, ItemBindingType extends ViewDataBinding> extends RecyclerView.Adapter<ItemViewHolderBinding<ItemType, ItemBindingType>> {

    /**
     * Kept by reference, so the caller's later edits become visible once the adapter is notified.
     */
    private List<ItemType> dataSet = new ArrayList<>();
    private PublishSubject<ItemViewHolderBinding<ItemType, ItemBindingType>> itemBindPublishSubject;

    @LayoutRes private int itemLayoutId;

    public RxAdapter(@NonNull List<ItemType> data, @LayoutRes int layoutId) {
        itemBindPublishSubject = PublishSubject.create();
        dataSet = data;
        itemLayoutId = layoutId;
    }

    public Observable<ItemViewHolderBinding<ItemType, ItemBindingType>> getItemBindObservable() {
        return itemBindPublishSubject.asObservable();
    }

    @Override
    public ItemViewHolderBinding<ItemType, ItemBindingType> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new ItemViewHolderBinding<>(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolderBinding<ItemType, ItemBindingType> holder, int position) {
        // The item is read at getAdapterPosition rather than at the position argument;
        // executePendingBindings after onNext applies subscriber changes at once rather than on
        // the next frame.
        holder.item = dataSet.get(holder.getAdapterPosition());

        itemBindPublishSubject.onNext(holder);

        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
