/*
 * Shows a white panel with a vertical list of suggestion strings and reports taps through
 * OnSuggestionClickListener. setSuggestionsList keeps the caller's list and copies its contents
 * into the adapter's own list before notifying, so later edits to the caller's list appear only
 * after the list is set again. Rows are inflated from mResultViewLayoutId, and their text comes
 * from the view with mResultViewTextId. A tap passes the row's string and its current adapter
 * position to the listener, if one is set.
 */
package com.obvezo.material_search;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

class SearchSuggestions extends LinearLayout {
    RecyclerView mRecyclerView;

    /**
     * Four 48dp rows in pixels, for example 384 px at density 2.0; getContext already works here
     * because field initializers run after the super constructor.
     */
    int mFixedHeight = dpToPx(48) * 4;
    List<String> mSuggestionsList = new ArrayList<>();

    /**
     * Both ids are read when each holder is created, so changing them affects only rows created
     * afterwards; the layout must contain a TextView with mResultViewTextId, or binding fails when
     * it calls setText.
     */
    int mResultViewLayoutId = R.layout.item_result;
    int mResultViewTextId = R.id.text;

    OnSuggestionClickListener mOnSuggestionClickListener;

    SearchResultsAdapter mSearchResultsAdapter;

    public SearchSuggestions(Context context) {
        super(context);
        init();
    }

    public SearchSuggestions(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchSuggestions(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchSuggestions(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setUpRecyclerView();

        addView(mRecyclerView);

        setBackgroundColor(Color.WHITE);
    }

    private void setUpRecyclerView() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mSearchResultsAdapter = new SearchResultsAdapter();
        mRecyclerView.setAdapter(mSearchResultsAdapter);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRecyclerView.setLayoutParams(params);
    }

    /**
     * A null list is ignored, so the rows that are showing stay as they are.
     */
    public void setSuggestionsList(List<String> suggestions) {
        if (suggestions == null)
            return;

        mSuggestionsList = suggestions;
        mSearchResultsAdapter.updateDataSet(mSuggestionsList);
        mSearchResultsAdapter.notifyDataSetChanged();
    }

    public List<String> getSuggestionsList() {
        return mSuggestionsList;
    }

    /**
     * An empty list goes through setSuggestionsList, so the adapter is emptied and notified, and
     * the list returned earlier by getSuggestionsList is left untouched.
     */
    public void clearSuggestions() {
        mSuggestionsList = new ArrayList<>();
        setSuggestionsList(mSuggestionsList);
    }

    private class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ResultViewHolder> {
        List<String> mResults = new ArrayList<>();

        SearchResultsAdapter() {

        }

        /**
         * Clearing first makes the adapter hold exactly the given items, as its own copy.
         */
        void updateDataSet(List<String> objects) {
            mResults.clear();
            mResults.addAll(objects);
        }

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(mResultViewLayoutId, parent, false);
            return new ResultViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            // The string is captured at bind time, but the position passed on a tap is read again
            // at click time, so it reflects later moves and can be RecyclerView.NO_POSITION (-1)
            // for a row that is being removed.
            final String suggestion = mResults.get(holder.getAdapterPosition());
            holder.text.setText(suggestion);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is checked on each click, so it can be set or replaced after
                    // rows are already bound.
                    if (mOnSuggestionClickListener != null) {
                        mOnSuggestionClickListener.onSuggestionClick(suggestion, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mResults.size();
        }

        protected class ResultViewHolder extends RecyclerView.ViewHolder {
            public TextView text;

            public ResultViewHolder(View v) {
                super(v);
                text = v.findViewById(mResultViewTextId);
            }
        }
    }

    /**
     * Rounds to the nearest pixel the same way as the search bar: 48dp at density 1.33 is 63.84 +
     * 0.5, hence 64 px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    public interface OnSuggestionClickListener {
        void onSuggestionClick(String suggestion, int position);
    }

    public void setOnSuggestionClickListener(OnSuggestionClickListener onSuggestionClickListener) {
        mOnSuggestionClickListener = onSuggestionClickListener;
    }
}
