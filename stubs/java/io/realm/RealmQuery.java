// Stand-in for Realm (io.realm): its engine is native Android code and cannot run on the JVM.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions on fields named as the model class declares them. Conditions in a row are ANDed;
 * or() starts another alternative (AND binds tighter than OR); not() negates the next condition or
 * group. A query without conditions matches every row.
 */
public class RealmQuery<E> {

    private final Realm realm;
    private final Class<E> clazz;
    /** Open groups, innermost first; a group is a list of alternatives, each a list of conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    /** For each open group, whether it is negated. */
    private final Deque<Boolean> negatedGroups = new ArrayDeque<>();
    private boolean negateNext;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(row -> Realm.compare(Realm.get(row, field), value) == 0);
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return add(row -> Realm.compare(Realm.get(row, field), value) != 0);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return add(row -> Realm.compare(Realm.get(row, field), value) > 0);
    }

    public RealmQuery<E> in(String field, Object[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        return add(row -> {
            Object fieldValue = Realm.get(row, field);
            for (Object value : values) if (Realm.compare(fieldValue, value) == 0) return true;
            return false;
        });
    }

    public RealmQuery<E> or() {
        List<List<Predicate<Object>>> group = groups.peek();
        if (!group.get(group.size() - 1).isEmpty()) group.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        negatedGroups.push(negateNext);
        negateNext = false;
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups.pop();
        negateNext = negatedGroups.pop();
        return add(row -> matches(group, row));
    }

    public RealmResults<E> findAll() {
        List<List<Predicate<Object>>> root = groups.getLast();
        return realm.find(clazz, row -> matches(root, row));
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(negateNext ? condition.negate() : condition);
        negateNext = false;
        return this;
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object row) {
        boolean empty = true;
        for (List<Predicate<Object>> alternative : group) {
            if (alternative.isEmpty()) continue;
            empty = false;
            if (alternative.stream().allMatch(condition -> condition.test(row))) return true;
        }
        return empty;
    }
}
