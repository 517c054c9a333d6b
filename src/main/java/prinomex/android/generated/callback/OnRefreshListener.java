/*
 * Turns SwipeRefreshLayout's refresh callback into a call to a single Listener method. It passes
 * along the stored sourceId, so one listener can tell several callbacks apart.
 */
package prinomex.android.generated.callback;

/**
 * Forwards a pull-to-refresh to the binding, tagged with the callback id the binding gave it.
 */
public final class OnRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    final Listener mListener;
    /**
     * Fixed at construction and sent unchanged with every refresh.
     */
    final int mSourceId;
    public OnRefreshListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onRefresh() {
        mListener._internalCallbackOnRefresh(mSourceId);
    }
    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId);
    }
}
