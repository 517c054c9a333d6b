/*
 * Builds a card-style search bar in code: a vertical LinearLayout holds a padded FrameLayout with
 * the SearchHead, a 1dp divider and the SearchSuggestions list. Focus on the search field drives
 * the mode: gaining focus calls activeMode, which shows a white background, the keyboard, a close
 * icon and the suggestions, and losing focus calls inactiveMode to undo this. Typed text flows
 * through mSearchQueryWatcher to OnSearchingListener, the IME search action goes to
 * OnSearchConfirmedListener, and a tapped suggestion is written back into the field. The host
 * sends results back through setSuggestions and showSuggestions.
 */
package com.obvezo.material_search;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import java.util.List;

public class SearchView extends CardView {

    /**
     * Shorter queries still clear the suggestions but never reach OnSearchingListener; at 0 every
     * change is reported, including an emptied field.
     */
    private int mMinimumSymbolsLimit = 0;

    /*** Flags ***/
    boolean mIsActiveMode = false;

    /*** Listeners ***/
    OnClickListener mNavigationIconClickListener;
    OnClickListener mOnVoiceSearchClickListener;
    OnSearchingListener mOnSearchingListener;
    OnSearchConfirmedListener mOnSearchConfirmedListener;

    /*** Views ***/
    LinearLayout mContainer;
    FrameLayout mHeadContainer;
    SearchSuggestions mSearchSuggestions;
    SearchHead mSearchHead;
    View mDividerView;

    public SearchView(@NonNull Context context) {
        super(context);
        // No attributes are read on this path, so a view created in code gets no hint from XML.
        init();
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Runs after the field initializers, so the listener fields wired in setUpSearchHead are
     * already non-null. The children must exist before hideSuggestions, hideProgress and
     * inactiveMode run at the end, which leave the view showing only its head, unfocused and with
     * a transparent background.
     */
    private void init() {
        setUpSearchHead();
        setUpDivider();
        setUpSearchSuggestions();
        initHeadContainer();
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mContainer);

        /* setup listeners */
        mSearchHead.getFieldSearch().setOnFocusChangeListener(mSearchFocusChangeListener);

        /* setup views */
        mHeadContainer.addView(mSearchHead);
        mContainer.addView(mHeadContainer);
        mContainer.addView(mDividerView);
        mContainer.addView(mSearchSuggestions);

        hideSuggestions();
        hideProgress();
        inactiveMode();
    }

    /**
     * Builds the views first and then reads search_hint; the TypedArray is recycled in finally, so
     * it is returned even if setting the hint throws.
     */
    private void init(AttributeSet attrs) {
        init();
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SearchView, 0, 0);
        try {
            if (mSearchHead != null) {
                mSearchHead.setSearchHint(a.getString(R.styleable.SearchView_search_hint));
            }
        } finally {
            a.recycle();
        }
    }

    private void initHeadContainer() {
        mHeadContainer = new FrameLayout(getContext());
        LinearLayout.LayoutParams headContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mHeadContainer.setLayoutParams(headContainerParams);
        mHeadContainer.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8));
        mHeadContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void setUpSearchHead() {
        mSearchHead = new SearchHead(getContext());
        mSearchHead.getFieldSearch().addTextChangedListener(mSearchQueryWatcher);
        LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48));
        mSearchHead.setLayoutParams(headParams);

        /* setup listeners */
        mSearchHead.setOnNavigationIconClickListener(mNavigationClickListener);
        mSearchHead.setVoiceIconClickListener(mVoiceIconClickListener);
        mSearchHead.getFieldSearch().setOnEditorActionListener(mOnEditorActionListener);
    }

    private void setUpSearchSuggestions() {
        mSearchSuggestions = new SearchSuggestions(getContext());
        LinearLayout.LayoutParams suggestParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSearchSuggestions.setLayoutParams(suggestParams);
        mSearchSuggestions.setOnSuggestionClickListener(new SearchSuggestions.OnSuggestionClickListener() {
            @Override
            public void onSuggestionClick(String suggestion, int position) {
                mSearchHead.getFieldSearch().setText(suggestion);
                // Set after setText because setText fires onTextChanged, which resets this flag to
                // false; this order leaves it true, so the next showSuggestions does nothing until
                // the user edits the text.
                isSuggestionSelected = true;
            }
        });
    }

    private void setUpDivider() {
        mDividerView = new View(getContext());
        mDividerView.setBackgroundColor(Color.parseColor("#10000000"));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1));
        mDividerView.setLayoutParams(dividerParams);
    }

    /**
     * Scales by screen density and adds 0.5 before truncating, which rounds to the nearest pixel:
     * at density 1.5, 1dp gives 2 and 8dp gives 12.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }

    public void setMinimumSymbolsLimit(int minimumSymbolsLimit) {
        mMinimumSymbolsLimit = minimumSymbolsLimit;
    }

    public void hideSuggestions() {
        mDividerView.setVisibility(GONE);
        mSearchSuggestions.setVisibility(GONE);
    }

    /**
     * True from a suggestion tap until the next text change; while it is set, showSuggestions
     * returns without showing anything.
     */
    boolean isSuggestionSelected = false;

    public void showSuggestions() {
        if (isSuggestionSelected) return;
        mDividerView.setVisibility(VISIBLE);
        mSearchSuggestions.setVisibility(VISIBLE);
    }

    public void displayProgress() {
        mSearchHead.displayProgress();
    }

    public void hideProgress() {
        mSearchHead.hideProgress();
    }

    /*** Mode Controller ***/
    public final void activeMode() {
        mIsActiveMode = true;
        setBackgroundColor(getResources().getColor(android.R.color.white));
        mSearchHead.setNavigationIcon(R.drawable.ic_arrow_back_black);
        mSearchHead.getFieldSearch().requestFocus();
        // In active mode the voice slot shows a close icon, and mVoiceIconClickListener clears the
        // text instead of forwarding the tap.
        mSearchHead.setVoiceIcon(R.drawable.ic_close_black);
        showKeyboard();
        showSuggestions();
    }

    public final void inactiveMode() {
        mIsActiveMode = false;
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mSearchHead.setNavigationIcon(R.drawable.ic_arrow_back_black);
        mSearchHead.getFieldSearch().clearFocus();
        // In this mode taps on the voice slot go to the voice search listener.
        mSearchHead.setVoiceIcon(R.drawable.ic_empty);
        hideKeyboard();
        hideSuggestions();
    }

    public final boolean isActiveMode() {
        return mIsActiveMode;
    }

    /*** Keyboard ***/
    private void hideKeyboard() {
        // isInEditMode is true in the layout editor preview, so both keyboard helpers return early
        // there without asking for the input method service.
        if (isInEditMode()) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchHead.getFieldSearch().getWindowToken(), 0);
    }

    private void showKeyboard() {
        if (isInEditMode()) return;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchHead.getFieldSearch(), 0);
    }

    /*** Setters ***/
    public void setVoiceIcon(@DrawableRes int resId) {
        mSearchHead.setVoiceIcon(resId);
    }

    /**
     * Returns SearchHead's own icon view, so changes made to it act on the icon that is shown.
     */
    public View getVoiceIconView() {
        return mSearchHead.mIvVoiceIcon;
    }

    /**
     * Only replaces the list contents; the list becomes visible through showSuggestions, and the
     * next edit clears it again in mSearchQueryWatcher.
     */
    public void setSuggestions(List<String> suggestions) {
        mSearchSuggestions.setSuggestionsList(suggestions);
    }

    public void setOnVoiceSearchListener(OnClickListener onClickListener) {
        mOnVoiceSearchClickListener = onClickListener;
    }

    public void setOnSearchingListener(OnSearchingListener onSearchingListener) {
        mOnSearchingListener = onSearchingListener;
    }

    public void setOnSearchConfirmedListener(OnSearchConfirmedListener onSearchConfirmedListener) {
        mOnSearchConfirmedListener = onSearchConfirmedListener;
    }

    /*** Getters ***/
    public OnClickListener getNavigationIconClickListener() {
        return mNavigationIconClickListener;
    }

    /*** Listeners ***/
    public void setNavigationIconClickListener(OnClickListener navigationIconClickListener) {
        this.mNavigationIconClickListener = navigationIconClickListener;
    }

    public interface OnSearchConfirmedListener {
        void onSearchConfirmed(String query);
    }

    public interface OnSearchingListener {
        void onSearching(String query);
    }

    /*** ListenerS ***/
    OnFocusChangeListener mSearchFocusChangeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                activeMode();
            } else {
                inactiveMode();
            }
        }
    };

    OnClickListener mNavigationClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // In active mode the back arrow only leaves active mode; the host's listener receives
            // taps only while the view is inactive.
            if (mIsActiveMode) {
                inactiveMode();
            } else {
                if (mNavigationIconClickListener != null) {
                    mNavigationIconClickListener.onClick(v);
                }
            }
        }
    };

    OnClickListener mVoiceIconClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mIsActiveMode) {
                if (mOnVoiceSearchClickListener != null) {
                    mOnVoiceSearchClickListener.onClick(v);
                }
            } else {
                // Clearing fires onTextChanged with an empty query, which hides the suggestions
                // and reaches onSearching only when the symbol limit is 0.
                mSearchHead.getFieldSearch().getText().clear();
            }
        }
    };

    TextWatcher mSearchQueryWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence query, int start, int before, int count) {
            // Any edit, including setText from a suggestion tap, hides and empties the list and
            // resets the selected flag, so the list reappears only after the host answers with
            // setSuggestions and showSuggestions.
            hideSuggestions();
            isSuggestionSelected = false;
            mSearchSuggestions.clearSuggestions();

            if (query.length() == 0)
                hideSuggestions();

            // With a limit of 3, for example, typing "ab" stops here and "abc" reaches
            // onSearching.
            if (query.length() < mMinimumSymbolsLimit) {
                return;
            }

            if (mOnSearchingListener == null) {
                return;
            }

            mOnSearchingListener.onSearching(String.valueOf(query));
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Keyboard and suggestions are hidden on every editor action. With no confirm listener
            // the action is consumed by returning true; otherwise only IME_ACTION_SEARCH is
            // reported and consumed, and other actions return false, leaving them to the
            // framework.
            hideKeyboard();
            hideSuggestions();

            if (mOnSearchConfirmedListener == null) {
                return true;
            }

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mOnSearchConfirmedListener.onSearchConfirmed(v.getText().toString());
                return true;
            }
            return false;
        }
    };
}
