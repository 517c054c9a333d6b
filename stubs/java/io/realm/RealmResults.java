// Stand-in for Realm (io.realm): its engine is native Android code and cannot run on the JVM.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;

/** Rows a query found: the stored objects themselves, in store order unless sorted. */
public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public RealmResults<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String field, Sort sortOrder) {
        Comparator<E> order = (a, b) -> Realm.compare(Realm.get(a, field), Realm.get(b, field));
        RealmResults<E> sorted = new RealmResults<>(realm);
        sorted.addAll(this);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return sorted;
    }

    /** Deletes these rows from the store and empties this list. */
    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        realm.delete(this);
        clear();
        return deleted;
    }
}
