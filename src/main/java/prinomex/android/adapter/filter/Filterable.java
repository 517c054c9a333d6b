/*
 * Lets an adapter build a Filter over a given source list.
 */
package prinomex.android.adapter.filter;

import java.util.List;

public interface Filterable <T>{
    Filter<T> getFilter(List<T> sourceData);
}
