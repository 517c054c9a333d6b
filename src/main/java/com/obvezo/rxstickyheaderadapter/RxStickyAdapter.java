/*
 * Single-layout adapter with sticky headers. Items are inflated from itemLayoutId and published on
 * getItemBindObservable. headerDataSet runs parallel to dataSet, one header value per item. The
 * header library calls getHeaderId for positions, groups consecutive rows whose ids match, and
 * binds the header holder with an item position. The value at that index in headerDataSet becomes
 * the header's item, emitted on getHeaderBindObservable.
 */
package com.obvezo.rxstickyheaderadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxStickyAdapter<ItemType, ItemBindingType extends ViewDataBinding, HeaderItemType, HeaderBindingType extends ViewDataBinding>
        extends RecyclerView.Adapter<ItemViewHolderBinding<ItemType, ItemBindingType>>
        implements StickyRecyclerHeadersAdapter<ItemViewHolderBinding<HeaderItemType, HeaderBindingType>> {

    private List<ItemType> dataSet = new ArrayList<>();
    private List<HeaderItemType> headerDataSet = new ArrayList<>();

    private PublishSubject<ItemViewHolderBinding<ItemType, ItemBindingType>> itemBindPublishSubject;
    private PublishSubject<ItemViewHolderBinding<HeaderItemType, HeaderBindingType>> headerBindPublishSubject;

    @LayoutRes private int itemLayoutId;
    @LayoutRes private int headerLayoutId;

    public RxStickyAdapter(@NonNull List<ItemType> data, @LayoutRes int layoutId, @NonNull List<HeaderItemType> headerData,
                           @LayoutRes int headerLayoutId) {
        itemBindPublishSubject = PublishSubject.create();
        this.headerBindPublishSubject = PublishSubject.create();

        dataSet = data;
        itemLayoutId = layoutId;

        this.headerLayoutId = headerLayoutId;
        headerDataSet = headerData;

        // Headers are indexed by item position, so both lists must be the same length when the
        // adapter is built: 5 items with 4 header values throws a RuntimeException. Lists edited
        // later are not checked again.
        if (data.size() != headerData.size())
            throw new RuntimeException("Data Set and Headers Data Set sizes should be equals");
    }

    public Observable<ItemViewHolderBinding<ItemType, ItemBindingType>> getItemBindObservable() {
        return itemBindPublishSubject.asObservable();
    }

    public Observable<ItemViewHolderBinding<HeaderItemType, HeaderBindingType>> getHeaderBindObservable() {
        return headerBindPublishSubject.asObservable();
    }

    @Override
    public ItemViewHolderBinding<ItemType, ItemBindingType> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new ItemViewHolderBinding<>(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolderBinding<ItemType, ItemBindingType> holder, int position) {
        holder.item = dataSet.get(holder.getAdapterPosition());

        // No executePendingBindings here, so item bindings set by subscribers apply at the
        // binding's next scheduled update; header binds are flushed at once.
        itemBindPublishSubject.onNext(holder);
    }

    @Override
    public long getHeaderId(int position) {
        // Masking turns the int hashCode into a non-negative long: a hashCode of -1 becomes
        // 4294967295, so no header value can get the negative id that means no header.
        return headerDataSet.get(position).hashCode() & 0xffffffffL;
    }

    @Override
    public ItemViewHolderBinding<HeaderItemType, HeaderBindingType> onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(headerLayoutId, parent, false);
        return new ItemViewHolderBinding<>(view);
    }

    @Override
    public void onBindHeaderViewHolder(final ItemViewHolderBinding<HeaderItemType, HeaderBindingType> holder, int position) {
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
