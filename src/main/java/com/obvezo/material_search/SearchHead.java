/*
 * Builds a 48dp-tall white search bar entirely in code, holding a leading icon, a single-line text
 * field, a 24dp indeterminate spinner and a trailing voice icon, added left to right in that
 * order. Each constructor goes through init, which must create every child through its init helper
 * before any addView call. The field and both icons take their tint from mIconsColor when they are
 * created. displayProgress and hideProgress swap the spinner and the voice icon, and
 * getFieldSearch exposes the field itself.
 */
package com.obvezo.material_search;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

class SearchHead extends LinearLayout {
    EditText mFieldSearch;

    ImageView mIvNavigationIcon;
    ImageView mIvVoiceIcon;
    ProgressBar mProgressBar;

    /**
     * Read only while the children are built, so changing it later does not recolor the existing
     * field or icons.
     */
    int mIconsColor = Color.GRAY;


    public SearchHead(Context context) {
        super(context);
        init();
    }

    public SearchHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchHead(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    /**
     * The addView order fixes the left-to-right order of the horizontal layout; until a progress
     * method is called, both the spinner and the voice icon are visible.
     */
    private void init() {
        initNavIcon();
        initVoiceIcon();
        initSearchField();
        initProgress();

        setBackgroundColor(Color.WHITE);

        addView(mIvNavigationIcon);
        addView(mFieldSearch);
        addView(mProgressBar);
        addView(mIvVoiceIcon);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(48)));

        // The bar takes focus itself, together with the field's clearFocus, so focus rests on the
        // bar rather than on the text field when it is built.
        setFocusableInTouchMode(true);
        requestFocus();
    }

    private void initProgress() {
        mProgressBar = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(dpToPx(24), dpToPx(24));
        params.gravity = Gravity.CENTER;
        params.leftMargin = dpToPx(16);
        params.rightMargin = dpToPx(16);

        mProgressBar.setLayoutParams(params);

        mProgressBar.setIndeterminate(true);
    }

    private void initSearchField() {
        mFieldSearch = new EditText(getContext());
        // With MATCH_PARENT width and the only nonzero weight, the field ends up with the parent's
        // width minus the fixed-size children and their margins, so the exact value 0.7 has no
        // effect while it is the only weight.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.weight = 0.7f;
        mFieldSearch.setLayoutParams(params);

        mFieldSearch.setPadding(dpToPx(16), 0, dpToPx(16), 0);

        mFieldSearch.setBackgroundResource(android.R.color.white);
        mFieldSearch.clearFocus();

        // Single line together with END ellipsize cuts long queries with an ellipsis instead of
        // wrapping them, and the keyboard shows a search action.
        mFieldSearch.setSingleLine(true);
        mFieldSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mFieldSearch.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        mFieldSearch.setTextColor(mIconsColor);
        mFieldSearch.setHintTextColor(mIconsColor);

        mFieldSearch.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setSearchHint(CharSequence text) {
        mFieldSearch.setHint(text);
    }

    private void initNavIcon() {
        mIvNavigationIcon = new ImageView(getContext());
        LayoutParams params = new LayoutParams(dpToPx(24), dpToPx(24));
        params.gravity = Gravity.CENTER;
        params.leftMargin = dpToPx(16);
        params.topMargin = dpToPx(16);
        params.bottomMargin = dpToPx(16);
        params.rightMargin = dpToPx(0);
        mIvNavigationIcon.setLayoutParams(params);

        // The tint is applied once here; images set later through setNavigationIcon keep this same
        // filter.
        mIvNavigationIcon.setColorFilter(mIconsColor);
        mIvNavigationIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search_black));
    }

    private void initVoiceIcon() {
        mIvVoiceIcon = new ImageView(getContext());
        LayoutParams params = new LayoutParams(dpToPx(24), dpToPx(24));
        params.leftMargin = dpToPx(0);
        params.topMargin = dpToPx(8);
        params.bottomMargin = dpToPx(8);
        params.rightMargin = dpToPx(16);
        params.gravity = Gravity.CENTER;
        mIvVoiceIcon.setLayoutParams(params);

        mIvVoiceIcon.setColorFilter(mIconsColor);
        mIvVoiceIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_voice_back));
    }

    public void setNavigationIcon(@DrawableRes int resId) {
        mIvNavigationIcon.setImageResource(resId);
    }

    public void setVoiceIcon(@DrawableRes int resId) {
        mIvVoiceIcon.setImageResource(resId);
    }

    public void setVoiceIconClickListener(View.OnClickListener listener) {
        mIvVoiceIcon.setOnClickListener(listener);
    }

    public void setOnNavigationIconClickListener(View.OnClickListener listener) {
        mIvNavigationIcon.setOnClickListener(listener);
    }

    /**
     * The voice icon becomes GONE, so its 24dp slot and its 16dp right margin collapse while the
     * spinner shows.
     */
    public void displayProgress() {
        mProgressBar.setVisibility(VISIBLE);
        mIvVoiceIcon.setVisibility(GONE);
    }

    /**
     * The spinner becomes INVISIBLE, not GONE, so it still occupies 24dp plus its two 16dp
     * margins, 56dp of width, beside the voice icon.
     */
    public void hideProgress() {
        mProgressBar.setVisibility(INVISIBLE);
        mIvVoiceIcon.setVisibility(VISIBLE);
    }

    public EditText getFieldSearch() {
        return mFieldSearch;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel; at density 1.33, 24dp gives
     * 31.92 + 0.5 = 32.42, hence 32 px, where plain truncation would give 31.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5);
    }
}
