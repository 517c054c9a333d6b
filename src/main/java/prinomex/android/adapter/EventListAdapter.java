/*
 * Turns a list of events into the mixed rows of a RecyclerView with sticky date headers.
 * Recommended (VIP) events are copied to the top as big rows, and every event then follows in date
 * order, with an own banner row after every tenth position and an AdMob row after every other
 * fifth. A last row loads more. mItems and mHeaders are rebuilt together so that row i takes its
 * header from mHeaders at i. The loading row asks the OnLoadListener for more data from a date
 * taken from mEventsList, and setLoaded stops it. A filter by category names and city ids rebuilds
 * the same lists.
 */
package prinomex.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.internal.CheckableImageButton;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import prinomex.android.R;
import prinomex.android.adapter.filter.Filter;
import prinomex.android.adapter.filter.Filterable;
import prinomex.android.api.model.Banner;
import prinomex.android.api.model.category.Category;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.db.DbManager;
import prinomex.android.events.BannerShowedEvent;
import prinomex.android.utils.DatetimeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Contains a list of events that are displayed in the RecyclerView
 */
public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<EventListAdapter.HeaderViewHolder>, Filterable<Event> {

    /**
     * The frequency of inserting advertisement banner items to the list.
     */
    public static final int AD_DISPLAY_FREQUENCY = 10;
    /**
     * Every position divisible by this, but not by AD_DISPLAY_FREQUENCY, gets an AdMob row after
     * it.
     */
    public static final int ADMOB_DISPLAY_FREQUENCY = 5;
    private static final String LOG_TAG = "EventListAdapter";
    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final byte VIEW_TYPE_EVENT = 1;
    private static final byte VIEW_TYPE_AD = 2;
    private static final byte VIEW_TYPE_BIG = 3;
    private static final byte VIEW_TYPE_LOADING = 4;
    private static final byte VIEW_TYPE_AD_MOB = 5;

    /**
     * Header text for each row, indexed by adapter position, so it must hold exactly one entry for
     * each entry of mItems.
     */
    List<Header> mHeaders = new ArrayList<>();
    /**
     * Rows shown by the adapter: BigItem, Event, AdItem, AdMobItem and LoadingItem objects.
     */
    List<Object> mItems = new ArrayList<>();
    /**
     * Sorted copy of the last data set, read by getLastNonVipSpecialEvent to choose the date for
     * the next load.
     */
    List<Event> mEventsList = new ArrayList<>();
    /**
     * Banners read from DbManager on each rebuild; drawAdItem picks one at random.
     */
    List<Banner> mBanners = new ArrayList<>();
    Context mContext;
    /**
     * Starts true so that the first bind of the loading row requests a load; setLoaded clears it
     * and a tap on that row sets it again.
     */
    boolean isLoading = true;
    OnLoadListener mOnLoadListener;
    ItemActionListener mItemActionListener;
    /**
     * Date sent to OnLoadListener, in DatetimeUtils.apiFormat form; the loading row resets it on
     * each bind.
     */
    String loadingDate;


    public EventListAdapter(Context context) {
        mContext = context;
        loadingDate = DatetimeUtils.apiFormat(System.currentTimeMillis());
    }

    /**
     * Replaces all rows with a new data set. It does not notify RecyclerView, so the caller must
     * call notifyDataSetChanged afterwards.
     */
    public void updateDataSet(List<Event> dataSet) {
        mBanners = DbManager.getBanners(mContext);
        mEventsList.clear();
        mEventsList.addAll(dataSet);
        Collections.sort(mEventsList, new Event.EventDateComparator());
        mItems.clear();
        // mHeaders must be empty here, because generateDataSet only appends to it.
        mHeaders.clear();
        List<Event> sortedList = new ArrayList<>();
        sortedList.addAll(dataSet);
        Collections.sort(sortedList, new Event.EventDateComparator());
        mItems = generateDataSet(sortedList);
    }

    /**
     * Does the same rebuild as updateDataSet and is reached from the filter.
     */
    private void updateFilterDataSet(List<Event> dataSet) {
        mBanners = DbManager.getBanners(mContext);
        mEventsList.clear();
        mEventsList.addAll(dataSet);
        Collections.sort(mEventsList, new Event.EventDateComparator());
        mItems.clear();
        mHeaders.clear();
        List<Event> sortedList = new ArrayList<>(dataSet);
        Collections.sort(sortedList, new Event.EventDateComparator());
        mItems = generateDataSet(sortedList);
    }

    /**
     * Builds the row list and appends one header per row to mHeaders. The caller must clear
     * mHeaders first.
     */
    public List<Object> generateDataSet(List<Event> dataSet) {
        List<Object> dataSetProcessed = new ArrayList<>();

        // An empty input gives no rows and no headers, not even the loading row.
        if (dataSet.size() == 0) {
            return new ArrayList<>();
        }

        List<BigItem> bigItems = new ArrayList<>();
        List<Header> headersForBigItems = new ArrayList<>();
        for (Event event : dataSet) {
            if (event.isVIP()) {
                BigItem bigItem = new BigItem(event);
                bigItems.add(bigItem);
                Header header = new Header(mContext.getString(R.string.recommended));
                headersForBigItems.add(header);
            }
        }
        // Inserting at index 0 while walking backwards keeps the VIP rows in their input order,
        // with a "recommended" header each.
        for (int i = bigItems.size() - 1; i >= 0; i--) {
            dataSetProcessed.add(0, bigItems.get(i));
            mHeaders.add(0, headersForBigItems.get(i));
        }

        // The VIP rows and the event itself are counted in the position. With no VIP events this
        // is 1, so i = 4 gives 5 (AdMob row after the fifth event) and i = 9 gives 10 (own banner
        // after the tenth). With two VIP events it is 3, so the banner follows the eighth event.
        int additionalItemsNumber = dataSetProcessed.size() + 1;
        for (int i = 0; i < dataSet.size(); i++) {
            Event event = dataSet.get(i);
            dataSetProcessed.add(event);
            if ((i + additionalItemsNumber) > 1 && (i + additionalItemsNumber) % AD_DISPLAY_FREQUENCY == 0) {
                dataSetProcessed.add(new AdItem());
                mHeaders.add(new Header(DatetimeUtils.formatDateTime(mContext, event.getEventDateInMillis(), false)));
            }
            // The second modulo test keeps AdMob rows off positions that already got a banner, so
            // one event gets at most one ad row.
            if ((i + additionalItemsNumber) > 1 && (i + additionalItemsNumber) % ADMOB_DISPLAY_FREQUENCY == 0 && (i + additionalItemsNumber) % AD_DISPLAY_FREQUENCY != 0) {
                dataSetProcessed.add(new AdMobItem());
                mHeaders.add(new Header(DatetimeUtils.formatDateTime(mContext, event.getEventDateInMillis(), false)));
            }
            // VIP events are not skipped by this loop, so each of them also shows up again as a
            // normal row on its date. The ad headers are added before this one, but all of them
            // carry the same date text, so the order still matches.
            mHeaders.add(new Header(DatetimeUtils.formatDateTime(mContext, event.getEventDateInMillis(), false)));
        }

        // This header belongs to the LoadingItem added below, and it keeps that row under the
        // section of the last event's date.
        mHeaders.add(new Header(DatetimeUtils.formatDateTime(mContext,
                dataSet.get(dataSet.size() - 1).getEventDateInMillis(), false)));


        dataSetProcessed.add(new LoadingItem());
        return dataSetProcessed;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_AD_MOB:
                return new AdMobViewHolder(inflater.inflate(R.layout.item_admob_banner, parent, false));
            case VIEW_TYPE_LOADING:
                return new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
            case VIEW_TYPE_AD:
                return new AdViewHolder(inflater.inflate(R.layout.item_ad, parent, false));
            case VIEW_TYPE_EVENT:
                return new EventViewHolder(inflater.inflate(R.layout.item_event, parent, false));
            case VIEW_TYPE_BIG:
                return new EventViewHolder(inflater.inflate(R.layout.item_event_big, parent, false));
            default:
                // Unknown view types give no holder.
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Event rows fall through to VIEW_TYPE_EVENT. BigItem rows get their own type, which uses
        // the large layout with the same EventViewHolder.
        if (mItems.get(position) instanceof AdItem) {
            return VIEW_TYPE_AD;
        } else
        if (mItems.get(position) instanceof AdMobItem) {
            return VIEW_TYPE_AD_MOB;
        } else
        if (mItems.get(position) instanceof LoadingItem) {
            return VIEW_TYPE_LOADING;
        } else if (mItems.get(position) instanceof BigItem) {
            return VIEW_TYPE_BIG;
        } else {
            return VIEW_TYPE_EVENT;
        }
    }

    /**
     * Returns the first plain Event row on the same day as date, or -1. BigItem rows are never
     * matched because they are not Event instances.
     */
    public int findEventPosition(Calendar date) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof Event) {
                Event event = (Event) mItems.get(i);
                if (DatetimeUtils.isEventsAtTheSameDay(date, event)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * A same-day match wins as soon as it is found. Otherwise temp holds the first Event row dated
     * at or after date. A temp of 0 is treated as nothing found, and getItemCount() is returned.
     */
    public int findEventPositionWithOffset(Calendar date) {
        int temp = 0;
        // Only Event rows are checked, so VIP BigItem rows at the top are never returned.
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof Event) {
                Event event = (Event) mItems.get(i);
                if (temp == 0 && date.getTimeInMillis() <= event.getEventDateInMillis()) {
                    temp = i;
                }
                if (DatetimeUtils.isEventsAtTheSameDay(date, event)) {
                    return i;
                }
            }
        }

        if (temp == 0) {
            return getItemCount();
        } else {
            return temp;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_AD_MOB:
                drawAdMobItem((AdMobViewHolder) holder);
                break;
            case VIEW_TYPE_LOADING:
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // The fallback is the current time minus 864000 ms (240 * 60 * 60). It is replaced
                // by the date of the last regular event if one exists.
                loadingDate = DatetimeUtils.apiFormat(System.currentTimeMillis() - 240 * 60 * 60);
                if (getLastNonVipSpecialEvent() != null) {
                    loadingDate = DatetimeUtils.apiFormat(getLastNonVipSpecialEvent().getEventDateInMillis());
                }
                // As long as isLoading is true, every bind of this row sends onLoad again.
                if (mOnLoadListener != null && isLoading) {
                    mOnLoadListener.onLoad(loadingDate);
                }
                loadingViewHolder.setLoading(isLoading);
                // Once setLoaded has cleared isLoading, a tap starts the next load. The row is not
                // rebound here, so the progress bar shows again only on the next bind.
                holder.itemView.setOnClickListener(view -> {
                    if (!isLoading) {
                        isLoading = true;
                        mOnLoadListener.onLoad(loadingDate);
                    }
                });
                break;
            case VIEW_TYPE_AD:
                drawAdItem((AdViewHolder) holder);
                break;
            case VIEW_TYPE_EVENT:
                // The row is read at the holder's current adapter position, not at the position
                // argument.
                drawEventItem((EventViewHolder) holder, (Event) mItems.get(holder.getAdapterPosition()));
                break;
            case VIEW_TYPE_BIG:
                drawEventItem((EventViewHolder) holder, ((BigItem) mItems.get(holder.getAdapterPosition())).event);
                break;
        }
    }

    /**
     * Every bind builds a new AdRequest, so a reused holder loads a new AdMob ad.
     */
    private void drawAdMobItem(AdMobViewHolder holder) {

        AdRequest adRequest = new AdRequest.Builder().build();
        holder.ivAd.loadAd(adRequest);
    }

    /**
     * Walks mEventsList from the end, so it returns the last event in comparator order that is
     * neither VIP nor special, or null when there is none.
     */
    public Event getLastNonVipSpecialEvent() {
        for (int i = mEventsList.size() - 1; i >= 0; i--) {
            if (!mEventsList.get(i).isVIP() && !mEventsList.get(i).isSpecial()) {
                return mEventsList.get(i);
            }
        }
        return null;
    }

    private void drawEventItem(EventViewHolder holder, Event item) {
        if (item.getCoverUrl() != null && item.getCoverUrl().length() != 0) {
            Glide.with(mContext).load(item.getCoverUrl())
                    .centerCrop()
                    .into(holder.ivPicture);
        } else {
            // Clears any pending Glide load and the old picture, so a reused holder does not show
            // the cover of an earlier event.
            Glide.clear(holder.ivPicture);
            holder.ivPicture.setImageDrawable(null);
        }
        holder.textTitle.setText(item.getName());
        holder.textHashTags.setText(item.getHashTags());
        holder.textDate.setText(DatetimeUtils.formatDateTime(mContext, item.getEventDateInMillis(), true));
        Place place = DbManager.getPlace(mContext, item.getPlaceId());
        if (place == null) {
            holder.textPlace.setText("-");
        } else {
            holder.textPlace.setText(place.getName());
        }
        // The bookmark state is read from the database on every bind.
        holder.mBtnAddToBookmark.setChecked(DbManager.isEventInBookmarks(mContext, item));
        holder.mBtnAddToBookmark.setOnClickListener(view -> {
            if (mItemActionListener != null && holder.getAdapterPosition() >= 0) {
                // The state before the tap decides the action. Unchecked adds the event and checks
                // the button, and checked removes it, passing the current adapter position to the
                // listener as well.
                if (!holder.mBtnAddToBookmark.isChecked()) {
                    // obtainEvent unwraps BigItem rows, so VIP rows pass their Event to the
                    // listener.
                    mItemActionListener.onAddToBookmark(obtainEvent(mItems.get(holder.getAdapterPosition())));
                    holder.mBtnAddToBookmark.setChecked(true);
                } else {
                    mItemActionListener.onRemoveFromBookmark(obtainEvent(mItems.get(holder.getAdapterPosition())), holder.getAdapterPosition());
                    holder.mBtnAddToBookmark.setChecked(false);
                }
            }
        });
        holder.itemView.setOnClickListener(view -> {
            if (mItemActionListener != null) {
                int position = holder.getAdapterPosition();
                // A position of -1 means the holder is no longer bound to a row, so the tap is
                // ignored.
                if (position >= 0) {
                    mItemActionListener.onEventClicked(obtainEvent(mItems.get(position)));
                }
            }
        });

        // The background is reset for non-VIP items because holders are reused between VIP and
        // normal rows.
        if (item.isVIP()) {
            holder.containerItem.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.premiumItemBackground));
        } else {
            holder.containerItem.setBackgroundDrawable(null);
        }
    }

    /**
     * Maps a row to its Event; ad and loading rows give null.
     */
    private Event obtainEvent(Object item) {
        if (item instanceof Event) {
            return (Event) item;
        } else if (item instanceof BigItem) {
            return ((BigItem) item).event;
        } else {
            return null;
        }
    }

    private void drawAdItem(AdViewHolder holder) {

        // With no banners in the database the row is left as it was, so a reused holder may still
        // show an earlier image.
        if(mBanners.size() == 0){
            return;
        }
        // A new random banner is chosen on each bind, so scrolling back can show a different one.
        Banner banner = mBanners.get(new Random().nextInt(mBanners.size()));
        holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The image is loaded from the banner's content, and BannerShowedEvent is posted only when
        // the banner has a non-empty URL. The click listener is set either way, and a tap opens
        // only a non-empty URL.
        if (banner.getUrl() != null && !banner.getUrl().isEmpty()) {
            GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(holder.ivAd);
            Glide.with(mContext).load(banner.getContent()).into(imageViewTarget);
            Log.d("banner showed", "drawAdItem: logurl = " + banner.getLogUrl());
            EventBus.getDefault().post(new BannerShowedEvent(banner.getLogUrl()));

        }

        holder.ivAd.setOnClickListener(v -> {
            if (banner.getUrl() != null && !banner.getUrl().isEmpty()) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl())));
            }
        });
    }


    /**
     * The header is removed at the event's index before the item is removed, which keeps the two
     * lists aligned. The event must be a row in mItems, because indexOf gives -1 otherwise and
     * mHeaders.remove(-1) throws. No change is sent to RecyclerView here.
     */
    public void deleteItem(Event event) {
        mHeaders.remove(mItems.indexOf(event));
        mItems.remove(event);
    }

    /**
     * mBanners and isLoading are kept. No change is sent to RecyclerView.
     */
    public void removeAllItems() {
        mHeaders.clear();
        mItems.clear();
        mEventsList.clear();
    }


    @Override
    public long getHeaderId(int position) {
        // Rows with equal header text get equal ids, so consecutive rows of one date share one
        // sticky header. The mask turns the int hash into a non-negative long.
        return mHeaders.get(position).headerText.hashCode() & 0xffffffffL;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HeaderViewHolder(inflater.inflate(R.layout.item_event_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        holder.textTitle.setText(mHeaders.get(position).headerText);
    }


    /**
     * Builds a filter over sourceData that rebuilds the adapter's rows from the events it keeps.
     */
    @Override
    public Filter<Event> getFilter(List<Event> sourceData) {
        return new Filter<Event>(sourceData) {
            @Override
            public void filter(HashMap<String, Object> patern) {
                // The pattern map must hold non-null lists under "Category" and "City", because
                // filter(...) calls isEmpty on both. Neither branch below notifies RecyclerView.
                List<CharSequence> categories = ((List<CharSequence>) patern.get("Category"));
                List<CharSequence> cities = ((List<CharSequence>) patern.get("City"));
                if (categories != null && categories.size() == 0) {
                    updateDataSet(filter(categories, cities));
                } else {
                    updateFilterDataSet(filter(categories, cities));

                }
            }

            @Override
            protected android.widget.Filter.FilterResults performFiltering(CharSequence paternString) {
                return null;
            }

            @Override
            protected void publishResults(CharSequence paternString, android.widget.Filter.FilterResults filteredList) {
                // Unlike filter(HashMap), this path calls notifyDataSetChanged itself.
                updateDataSet((List<Event>) filteredList.values);
                notifyDataSetChanged();
            }

            // Categories are matched by name against patterns, and cities by city id against the
            // cities list, through List.contains.
            List<Event> filter(List<CharSequence> patterns, List<CharSequence> cities) {
                // With both lists empty the whole source list is returned as it is.
                if (patterns.isEmpty() && cities.isEmpty()) {
                    return sourceData;
                } else {
                    List<Event> unSortedResults = new ArrayList<>();
                    // Only a city filter keeps the events whose city id is in the list.
                    if (patterns.isEmpty() && cities.size() > 0) {
                        for (Event event : sourceData) {
                            if (cities.contains(event.getCityId())) {
                                unSortedResults.add(event);
                            }
                        }
                        return unSortedResults;
                    } else if (patterns.size() > 0 && cities.isEmpty()) {
                        for (Event event : sourceData) {
                            if (event.getCategories().isEmpty()) {
                                unSortedResults.add(event);
                            }
                            for (Category category : event.getCategories()) {
                                if (patterns.contains(category.getName()) && !unSortedResults.contains(event)) {
                                    unSortedResults.add(event);
                                }
                            }
                        }
                        return unSortedResults;
                    } else {
                        // With both filters set, an event must have a matching category and a
                        // matching city, so events without categories are dropped.
                        for (Event event : sourceData) {
                            for (Category category : event.getCategories()) {
                                if (patterns.contains(category.getName()) && !unSortedResults.contains(event)) {
                                    if (cities.contains(event.getCityId())) {
                                        unSortedResults.add(event);
                                    }
                                }
                            }
                        }
                        return unSortedResults;
                    }
                }
            }
        };
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Sets the flag and rebinds every loading row, so LoadingViewHolder shows the tap-to-load text
     * instead of the progress bar.
     */
    public void setLoaded() {
        isLoading = false;
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i) instanceof LoadingItem) {
                notifyItemChanged(i);
            }
        }
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        mItemActionListener = itemActionListener;
    }

    /**
     * Text of a sticky section header. getHeaderId hashes it, so rows with equal text form one
     * section.
     */
    public class Header {
        String headerText;

        public Header(String headerText) {
            this.headerText = headerText;
        }
    }


    /**
     * Wraps a VIP event so it is drawn with the large layout at the top.
     */
    public class BigItem {
        Event event;

        public BigItem(Event event) {
            this.event = event;
        }
    }

    /**
     * Marker row for an AdMob banner; AdItem and LoadingItem below are markers in the same way.
     */
    public class AdMobItem {
    }

    public class AdItem {
    }

    public class LoadingItem {
    }


    /**
     * Receives the date string from which the next page of events should be loaded.
     */
    public interface OnLoadListener {
        void onLoad(String date);
    }

    public interface ItemActionListener {
        void onEventClicked(Event event);

        void onAddToBookmark(Event event);

        /**
         * position is the adapter row of the removed event at the time of the tap.
         */
        void onRemoveFromBookmark(Event event, int position);
    }


    /**
     * Shared by the normal and the large event layouts, so both must contain all the ids looked up
     * here.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;
        TextView textDate;
        TextView textHashTags;
        TextView textPlace;
        ImageView ivPicture;
        CheckableImageButton mBtnAddToBookmark;
        View containerItem;

        public EventViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.title);
            textDate = itemView.findViewById(R.id.text_date);
            textPlace = itemView.findViewById(R.id.text_place);
            textHashTags = itemView.findViewById(R.id.hash_tags);
            ivPicture = itemView.findViewById(R.id.picture);
            mBtnAddToBookmark = itemView.findViewById(R.id.btn_add_to_bookmark);
            containerItem = itemView.findViewById(R.id.container_item_event);
        }
    }

    public class AdMobViewHolder extends RecyclerView.ViewHolder {
        AdView ivAd;

        public AdMobViewHolder(View itemView) {
            super(itemView);
            ivAd = itemView.findViewById(R.id.adView);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAd;

        public AdViewHolder(View itemView) {
            super(itemView);
            ivAd = itemView.findViewById(R.id.iv_ad);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        TextView clickToLoad;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            clickToLoad = itemView.findViewById(R.id.text_click_to_load);
        }


        /**
         * Shows either the progress bar or the tap-to-load text, never both.
         */
        public void setLoading(boolean isLoading) {
            if (isLoading) {
                progressBar.setVisibility(View.VISIBLE);
                clickToLoad.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                clickToLoad.setVisibility(View.VISIBLE);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView textTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.text_section_title);
        }
    }
}
