// Stand-in for Realm (io.realm): its engine is native Android code and cannot run on the JVM.
package io.realm;

import java.util.ArrayList;

/** A list field of a model; stored with its elements as rows of their own class. */
public class RealmList<E> extends ArrayList<E> {
}
