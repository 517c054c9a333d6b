/*
 * Adds sticky headers through the StickyRecyclerHeadersAdapter contract on top of multi-type
 * items. Items are typed, inflated and published as in the non-sticky multi-type adapter, through
 * getItemBindObservable. Headers use one layout. The header library groups consecutive rows with
 * equal getHeaderId values and binds a header holder with an item position; the headerDataSet
 * value at that position becomes the holder's item, which is then published on
 * getHeaderBindObservable.
 */
package com.obvezo.rxstickyheaderadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MultiTypeStickyRxAdapter<HeaderItemType, HeaderBindingType extends ViewDataBinding>
        extends RecyclerView.Adapter<ItemViewHolderBinding<Object, ViewDataBinding>>
        implements StickyRecyclerHeadersAdapter<ItemViewHolderBinding<HeaderItemType, HeaderBindingType>> {

    private List<?> dataSet = new ArrayList<>();
    private List<ViewTypeInfo> viewTypeInfoList = new ArrayList<>();

    private List<HeaderItemType> headerDataSet = new ArrayList<>();

    /**
     * Item and header holders go through separate subjects, so each group of subscribers receives
     * only its own holder type.
     */
    private PublishSubject<ItemViewHolderBinding<Object, ViewDataBinding>> itemBindPublishSubject;
    private PublishSubject<ItemViewHolderBinding<HeaderItemType, HeaderBindingType>> headerBindPublishSubject;

    @LayoutRes private int headerLayoutId;

    public MultiTypeStickyRxAdapter(List<?> data, List<ViewTypeInfo> typeInfoList,  @Nullable List<HeaderItemType> headerData,
                           @LayoutRes int headerLayoutId) {
        itemBindPublishSubject = PublishSubject.create();
        this.headerBindPublishSubject = PublishSubject.create();

        // Both lists are kept as given, not copied, so later edits to them show once the adapter
        // is notified.
        dataSet = data;
        viewTypeInfoList = typeInfoList;

        this.headerLayoutId = headerLayoutId;
        // Headers are looked up by item position, so this list needs an entry for every position
        // in data. A null list means no headers.
        headerDataSet = headerData;

    }

    public Observable<ItemViewHolderBinding<Object, ViewDataBinding>> getItemBindObservable() {
        return itemBindPublishSubject.asObservable();
    }

    public Observable<ItemViewHolderBinding<HeaderItemType, HeaderBindingType>> getHeaderBindObservable() {
        return headerBindPublishSubject.asObservable();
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
        // No executePendingBindings follows here, so item bindings changed by subscribers apply at
        // the binding's next scheduled update; only header binds are flushed at once.
        holder.item = dataSet.get(holder.getAdapterPosition());

        itemBindPublishSubject.onNext(holder);
    }

    @Override
    public int getItemViewType(int position) {
        for (ViewTypeInfo typeInfo : viewTypeInfoList) {
            if (typeInfo.getTypeDetectFunc().call(dataSet.get(position))) {
                return typeInfo.getType();
            }
        }
        return 0;
    }

    @Override
    public long getHeaderId(int position) {
        // Equal header values give equal ids and so group under one header. For example, the
        // String header "A" has hashCode 65 and gives id 65. Without headers the id is -1, no header.
        return headerDataSet == null ? -1 : headerDataSet.get(position).hashCode() & 0xffffffffL;
    }

    @Override
    public ItemViewHolderBinding<HeaderItemType, HeaderBindingType> onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false);
        return new ItemViewHolderBinding<>(view);
    }

    @Override
    public void onBindHeaderViewHolder(final ItemViewHolderBinding<HeaderItemType, HeaderBindingType> holder, int position) {
        // The position is an item position passed by the header library, which is why
        // headerDataSet is indexed the same way as dataSet.
        holder.item = headerDataSet.get(position);

        headerBindPublishSubject.onNext(holder);

        // Flushing after the subscribers run puts the header content in place before the header
        // view is laid out and drawn.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
