/*
 * Extends Android's Filter with a source list fixed at construction and an abstract filter step
 * driven by named parameters.
 */
package prinomex.android.adapter.filter;

import java.util.HashMap;
import java.util.List;

public abstract class Filter<T> extends android.widget.Filter {
   List<T> mSourceData;

    public Filter(List<T> source) {
        this.mSourceData = source;
    }

    public abstract void filter(HashMap<String, Object> params);

    public List<T> getSourceData() {
        return mSourceData;
    }
}
