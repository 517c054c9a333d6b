/*
 * Adapts one list of mixed objects to several data-bound layouts. getItemViewType asks each
 * ViewTypeInfo detector in list order and returns the first match's type. onCreateViewHolder
 * inflates the layout registered for that type. onBindViewHolder stores the item in the holder and
 * pushes the holder to subscribers of getItemBindObservable, who fill in the binding.
 */
package com.obvezo.rxstickyheaderadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MultiTypeRxAdapter  extends RecyclerView.Adapter<ItemViewHolderBinding<Object, ViewDataBinding>> {

    private List<?> dataSet = new ArrayList<>();

    private List<ViewTypeInfo> viewTypeInfoList = new ArrayList<>();
    /**
     * A PublishSubject emits only to current subscribers, so holders bound before someone
     * subscribes are not replayed.
     */
    private PublishSubject<ItemViewHolderBinding<?, ViewDataBinding>> itemBindPublishSubject;

    public MultiTypeRxAdapter(List<?> data, List<ViewTypeInfo> typeInfoList) {
        itemBindPublishSubject = PublishSubject.create();
        dataSet = data;
        viewTypeInfoList = typeInfoList;
    }

    public Observable<ItemViewHolderBinding<?, ViewDataBinding>> getItemBindObservable() {
        return itemBindPublishSubject.asObservable();
    }

    @Override
    public ItemViewHolderBinding<Object, ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ViewTypeInfo typeInfo : viewTypeInfoList) {
            if (viewType == typeInfo.getType()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(typeInfo.getLayoutRes(), parent, false);
                return new ItemViewHolderBinding(view);
            }
        }
        // Type 0 without a ViewTypeInfo of its own: items no detector accepts take the first layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewTypeInfoList.get(0).getLayoutRes(), parent, false);
        return new ItemViewHolderBinding(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolderBinding<Object, ViewDataBinding> holder, int position) {
        // The item is set before onNext so subscribers can read it from the holder;
        // executePendingBindings then applies what they put on the binding at once instead of on
        // the next frame.
        holder.item = dataSet.get(holder.getAdapterPosition());

        itemBindPublishSubject.onNext(holder);

        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: if the detectors for types 1 and 2 both accept an item, the item gets
        // type 1.
        for (ViewTypeInfo typeInfo : viewTypeInfoList) {
            if (typeInfo.getTypeDetectFunc().call(dataSet.get(position))) {
                return typeInfo.getType();
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
