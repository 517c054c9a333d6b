// Stand-in for rxrecycler-adapter (not served): binds a list to a RecyclerView with one data-bound layout and emits each bound row.
package com.minimize.android.rxrecycleradapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxDataSource<T> {

    private final List<T> dataSet;

    public RxDataSource(List<T> dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * Sets an adapter on the RecyclerView whose rows inflate the layout through DataBindingUtil. Each
     * bound row is emitted with its item; the subscriber fills the binding, which is then executed.
     */
    public <LayoutBinding extends ViewDataBinding> Observable<SimpleViewHolder<T, LayoutBinding>> bindRecyclerView(
            RecyclerView recyclerView, @LayoutRes final int layout) {
        final PublishSubject<SimpleViewHolder<T, LayoutBinding>> bound = PublishSubject.create();
        recyclerView.setAdapter(new RecyclerView.Adapter<SimpleViewHolder<T, LayoutBinding>>() {
            @Override
            public SimpleViewHolder<T, LayoutBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false);
                return new SimpleViewHolder<>(binding);
            }

            @Override
            public void onBindViewHolder(SimpleViewHolder<T, LayoutBinding> holder, int position) {
                holder.item = dataSet.get(position);
                bound.onNext(holder);
                holder.getViewDataBinding().executePendingBindings();
            }

            @Override
            public int getItemCount() {
                return dataSet.size();
            }
        });
        return bound.asObservable();
    }
}
