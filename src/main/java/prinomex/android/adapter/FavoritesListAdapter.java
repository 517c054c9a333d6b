/*
 * Shows favorite events in a RecyclerView with sticky date headers, VIP events drawn in a larger
 * layout, and banner ads mixed in. updateDataSet sorts the events, moves VIP ones to the front and
 * builds two parallel lists: mItems, holding Event or AdItem entries, and mHeaders, holding one
 * date label per position. Every bind and every header lookup indexes both lists by the same
 * position. Event rows read place names and bookmark state from the local database and pass clicks
 * to an ItemActionListener. The filter from getFilter narrows a source list by category names and
 * city ids, then feeds the result back through updateDataSet.
 */
package prinomex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.material.internal.CheckableImageButton;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import prinomex.android.R;
import prinomex.android.adapter.filter.Filter;
import prinomex.android.adapter.filter.Filterable;
import prinomex.android.api.model.Banner;
import prinomex.android.api.model.category.Category;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.db.Bookmark;
import prinomex.android.db.DbManager;
import prinomex.android.db.entity.City;
import prinomex.android.utils.DatetimeUtils;

public class FavoritesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<FavoritesListAdapter.HeaderViewHolder>, Filterable<Event> {
    private static final String LOG_TAG = "EventListAdapter";
    /**
     * View type codes: AD rows use the banner layout, EVENT_PREMIUM the big layout for VIP events,
     * EVENT the regular one.
     */
    private static final byte VIEW_TYPE_EVENT = 0x01;
    private static final byte VIEW_TYPE_AD = 0x02;
    private static final byte VIEW_TYPE_EVENT_PREMIUM = 0x03;
    private static final byte VIEW_TYPE_LOADING = 0x04;
    /**
     * An ad row follows every event whose index in the built list is a nonzero multiple of this
     * value, so the first ad comes after the eleventh event.
     */
    public static final int AD_DISPLAY_FREQUENCY = 10;

    /**
     * Holds one header label per entry of mItems at the same index; getHeaderId and
     * onBindHeaderViewHolder rely on the two lists having equal length.
     */
    List<Header> mHeaders = new ArrayList<>();
    /**
     * Holds Event objects and AdItem markers in display order.
     */
    List<Object> mItems = new ArrayList<>();
    /**
     * Reloaded from the database on each generateDataSet call; drawAdItem picks from it.
     */
    List<Banner> mBanners = new ArrayList<>();

    Context mContext;

    /**
     * May stay null; button and row clicks are then ignored.
     */
    EventListAdapter.ItemActionListener mItemActionListener;

    public FavoritesListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Set data set for adapter
     */
    public void updateDataSet(List<Event> data) {
        // Both lists are cleared together because generateDataSet only appends to mHeaders. The
        // input is copied before sorting and VIP processing, so the caller's list is not reordered
        // or shortened.
        mItems.clear();
        mHeaders.clear();
        List<Event> sortData = new ArrayList<>();
        sortData.addAll(data);
        Collections.sort(sortData, new Event.EventDateComparator());
        mItems = generateDataSet(processVipEvents(sortData));
    }

    /**
     * Copies every VIP event into a front block. A VIP event is also removed from its sorted
     * position only when it starts after the cutoff, so VIP events up to the cutoff appear both at
     * the front and at their date. The front block keeps the sorted order.
     */
    private List<Event> processVipEvents(List<Event> data) {
        List<Event> vipEvents = new ArrayList<>();
        Iterator<Event> iterator = data.iterator();

        // The cutoff is today at 23:59 with the current seconds and milliseconds kept; run at
        // 14:05:30, it is 23:59:30 today.
        Calendar calendarHours = Calendar.getInstance();
        calendarHours.setTimeInMillis(System.currentTimeMillis());
        calendarHours.set(Calendar.HOUR_OF_DAY, calendarHours.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendarHours.set(Calendar.MINUTE, calendarHours.getActualMaximum(Calendar.MINUTE));

        while (iterator.hasNext()) {
            Event event = iterator.next();
            if (event.isVIP()) {
                vipEvents.add(event);

                if (event.getEventDateInMillis() > calendarHours.getTimeInMillis())
                    iterator.remove();
            }
        }
        data.addAll(0, vipEvents);

        return data;
    }

    /**
     * Appends each event and, after indices 10, 20 and so on, an AdItem. The ad row gets a header
     * with the same event's date, keeping mHeaders one-to-one with the items: 25 events give 27
     * items and 27 headers. The list is returned, not stored, and mHeaders is never reset here, so
     * callers clear it first.
     */
    public List<Object> generateDataSet(List<Event> data) {
        mBanners = DbManager.getBanners(mContext);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Event event = data.get(i);
            items.add(event);

            if ((i > 1) && (i % AD_DISPLAY_FREQUENCY == 0)) {
                items.add(new AdItem());
                mHeaders.add(new Header(DatetimeUtils.formatDateTime(mContext, event.getEventDateInMillis(), false)));
            }
            mHeaders.add(new Header(DatetimeUtils.formatDateTime(mContext, event.getEventDateInMillis(), false)));
        }
        return items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_EVENT:
                View eventView = inflater.inflate(R.layout.item_event, parent, false);
                return new EventViewHolder(eventView);
            case VIEW_TYPE_EVENT_PREMIUM:
                View eventPremiumView = inflater.inflate(R.layout.item_event_big, parent, false);
                return new EventViewHolder(eventPremiumView);
            case VIEW_TYPE_AD:
                View adView = inflater.inflate(R.layout.item_ad, parent, false);
                return new AdViewHolder(adView);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not an AdItem is cast to Event.
        if (mItems.get(position) instanceof AdItem)
            return VIEW_TYPE_AD;
        else if (((Event) mItems.get(position)).isVIP())
            return VIEW_TYPE_EVENT_PREMIUM;
        return VIEW_TYPE_EVENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Premium and regular rows share drawEventItem, which reads the item from the holder's
        // adapter position rather than the position argument.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_EVENT_PREMIUM:
            case VIEW_TYPE_EVENT:
                drawEventItem((EventViewHolder) holder);
                break;
            case VIEW_TYPE_AD:
                drawAdItem((AdViewHolder) holder);
                break;
        }
    }

    private void drawEventItem(final EventViewHolder holder) {
        Event event = (Event) mItems.get(holder.getAdapterPosition());
        // A missing or empty cover clears any pending Glide load and the drawable, so a recycled
        // row does not keep the previous event's picture.
        if (event.getCoverUrl() != null && event.getCoverUrl().length() != 0) {
            Glide.with(mContext)
                    .load(event.getCoverUrl())
                    .centerCrop()
                    .into(holder.ivPicture);
        } else {
            Glide.clear(holder.ivPicture);
            holder.ivPicture.setImageDrawable(null);
        }
        holder.textTitle.setText(event.getName());
        holder.textDate.setText(DatetimeUtils.formatDateTime(mContext, event.getEventDateInMillis(), true));
        // The place is looked up by id on every bind; when it is not found, the row shows a dash.
        Place place = DbManager.getPlace(mContext, event.getPlaceId());

        if (place == null)
            holder.textPlace.setText("-");
        else
            holder.textPlace.setText(place.getName());

        // The checked state mirrors the bookmark table at bind time; the click handler then
        // toggles from the button's current state.
        holder.mBtnAddToBookmark.setChecked(isEventInBookmarks(event));

        holder.mBtnAddToBookmark.setOnClickListener(view -> {
            // A negative adapter position means the holder no longer maps to an item, so the click
            // is dropped rather than indexing mItems with it.
            if (mItemActionListener == null || holder.getAdapterPosition() < 0)
                return;
            // Unchecked means not bookmarked, so the listener adds the event. Otherwise it removes
            // the event and also gets the position to take the row out. Either way the button is
            // flipped locally.
            if (!holder.mBtnAddToBookmark.isChecked()) {
                mItemActionListener.onAddToBookmark((Event) mItems.get(holder.getAdapterPosition()));
                holder.mBtnAddToBookmark.setChecked(true);
            } else {
                mItemActionListener.onRemoveFromBookmark((Event) mItems.get(holder.getAdapterPosition()), holder.getAdapterPosition());
                holder.mBtnAddToBookmark.setChecked(false);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (mItemActionListener == null || holder.getAdapterPosition() < 0)
                return;
            mItemActionListener.onEventClicked((Event) mItems.get(holder.getAdapterPosition()));
        });
    }

    /**
     * With no banners the row is left as it was. Otherwise a banner is picked at random on every
     * bind, so one ad row can show different banners after scrolling. The image comes from
     * getContent and loads only when the banner has a non-empty URL; a tap opens that URL with
     * ACTION_VIEW.
     */
    private void drawAdItem(AdViewHolder holder) {
        if (mBanners.size() == 0) {
            return;
        }
        int index = new Random().nextInt(mBanners.size());
        Banner banner = mBanners.get(index);
        if (banner.getUrl() != null && !banner.getUrl().isEmpty()) {
            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.ivAd);
            Glide.with(mContext).load(banner.getContent()).skipMemoryCache(true).into(imageViewTarget);
        }

        holder.ivAd.setOnClickListener(v -> {
            if (banner.getUrl() != null && !banner.getUrl().isEmpty())
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl())));
        });
    }

    /**
     * Delete event from adapter
     */
    public void deleteItem(Event event) {
        // The header must be removed first, because indexOf only finds the item before it is
        // removed. The event must be present, since indexOf would return -1 and remove(-1) throws
        // IndexOutOfBoundsException. Nothing is notified here, so the caller updates the view.
        mHeaders.remove(mItems.indexOf(event));
        mItems.remove(event);
    }

    @Override
    public long getHeaderId(int position) {
        // Equal date texts give equal ids, which is how runs of same-day rows share one sticky
        // header. The mask makes the int hash a non-negative long, so a hash of -1 becomes
        // 4294967295.
        return mHeaders.get(position).headerText.hashCode() & 0xffffffffL;
    }

    @Override
    public FavoritesListAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_event_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        holder.textTitle.setText(mHeaders.get(position).headerText);
    }

    private boolean isEventInBookmarks(Event eventItem) {
        // Opens a Realm instance for this one query and closes it after reading the count, once
        // per bound event row.
        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(mContext));
        RealmResults<Bookmark> results = realm.where(Bookmark.class).equalTo("eventId", eventItem.getId()).findAll();

        boolean inBookmarks = results.size() > 0;
        realm.close();
        return inBookmarks;
    }

    @Override
    public Filter<Event> getFilter(final List<Event> sourceData) {
        // The filter keeps sourceData, and each pass starts from it, not from the adapter's
        // current items.
        return new Filter<Event>(sourceData) {
            @Override
            public void filter(HashMap<String, Object> params) {
                // Both keys must be present in params. An empty list is filled in place with every
                // category name or city id from the database, so an empty selection means all and
                // the caller's list is changed.
                List<CharSequence> catNames = (List<CharSequence>) params.get("Category");
                List<CharSequence> cityIds = (List<CharSequence>) params.get("City");


                if (catNames.isEmpty())
                    for (Category category: DbManager.getCategoryList(mContext)) {
                        catNames.add(category.getName());
                    }

                if (cityIds.isEmpty())
                for (City city: DbManager.getCityList(mContext))
                    cityIds.add(String.valueOf(city.getId()));

                // updateDataSet runs without notifyDataSetChanged here, so the caller refreshes
                // the view.
                updateDataSet(filter(catNames, cityIds));
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                return null;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Rebuilds items and headers from the results and redraws the whole list.
                updateDataSet((List<Event>) results.values);
                notifyDataSetChanged();
            }

            // Keeps each source event that has a category named in categories and a city id in
            // cityIds. The contains check adds an event once even when several of its categories
            // match. An empty categories list returns the whole source list.
            List<Event> filter(List<CharSequence> categories, List<CharSequence> cityIds) {
                List<Event> data = new ArrayList<>();

                if (categories.isEmpty())
                    return sourceData;

                for (Event event : sourceData) {
                    for (Category category : event.getCategories())
                        if (categories.contains(category.getName()) && !data.contains(event))
                            if (cityIds.contains(event.getCityId()))
                                data.add(event);
                }
                return data;
            }
        };
    }

    /**
     * The listener type is shared with EventListAdapter; null turns off click handling.
     */
    public void setItemActionListener(EventListAdapter.ItemActionListener listener) {
        mItemActionListener = listener;
    }

    /**
     * Holds the date label for one position; getHeaderId hashes this text.
     */
    public class Header {
        String headerText;

        public Header(String text) {
            headerText = text;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_section_title);
        }
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle, textDate, textPlace;
        ImageView ivPicture;
        View containerItem;
        CheckableImageButton mBtnAddToBookmark;

        public EventViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.title);
            textDate = itemView.findViewById(R.id.text_date);
            textPlace = itemView.findViewById(R.id.text_place);
            ivPicture = itemView.findViewById(R.id.picture);
            mBtnAddToBookmark = itemView.findViewById(R.id.btn_add_to_bookmark);
            containerItem = itemView.findViewById(R.id.container_item_event);

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAd;

        public AdViewHolder(View itemView) {
            super(itemView);
            ivAd = itemView.findViewById(R.id.iv_ad);
        }
    }

    /**
     * Marks an ad row in mItems and carries no data; the banner is chosen when the row is bound.
     */
    public class AdItem {
    }
}
