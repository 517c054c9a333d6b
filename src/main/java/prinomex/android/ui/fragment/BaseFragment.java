/*
 * Base for fragments that report failures. onViewCreated stores the root view, and both error
 * methods log the throwable and show the shared base_error text on that view as a Snackbar.
 * onErrorRetry keeps its Snackbar up until it is dismissed or its retry action is tapped. onError
 * uses a long timeout instead.
 */
package prinomex.android.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import prinomex.android.R;

/**
 * Keeps the fragment's root view and shows errors on it as a snackbar, with or without a retry
 * action.
 */
public class BaseFragment extends Fragment {
    private static final String LOG_TAG = "BaseFragment";

    /**
     * Set in onViewCreated, so subclasses must call super there before showing a snackbar.
     */
    protected View mRootView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
    }

    protected void onErrorRetry(Throwable e, View.OnClickListener onRetryClickListener) {
        // The throwable goes only to the log; the user sees the same fixed text for every error.
        Log.e(LOG_TAG, "onErrorRetry: ", e);
        Snackbar.make(mRootView, R.string.base_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, onRetryClickListener)
                .show();
    }

    protected void onError(Throwable e) {
        Log.e(LOG_TAG, "onError: ", e);
        Snackbar.make(mRootView, R.string.base_error, Snackbar.LENGTH_LONG).show();
    }
}
