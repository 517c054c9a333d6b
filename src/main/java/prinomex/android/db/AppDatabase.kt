/*
 * Wraps one Realm configuration and groups per-entity data access objects for events, places,
 * cities, bookmarks and inbox messages. Each call opens its own Realm through realm(), runs one
 * query or write, and closes it again, so no Realm is held between calls. Reads return detached
 * copies inside RxJava sources that emit one snapshot and then complete; writes are Completables.
 * The inbox object also owns a shared subject that is signalled after its writes, so observers can
 * query again.
 */
package prinomex.android.db

import android.util.Log

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort

import prinomex.android.api.model.event.Event
import prinomex.android.api.model.place.Place
import prinomex.android.db.entity.City
import prinomex.android.db.entity.InboxMessage

object AppDatabase {
    /**
     * Every DAO below shares this configuration. With deleteRealmIfMigrationNeeded, a schema
     * change deletes the stored file instead of migrating it. Cached events, places, cities,
     * bookmarks and messages are then all lost.
     */
    private val config: RealmConfiguration = RealmConfiguration.Builder()
            .name(DbConstant.DB_NAME)
            .schemaVersion(DbConstant.SCHEMA_VERSION)
            .deleteRealmIfMigrationNeeded()
            .build()

    /**
     * Realm.getInstance is reference-counted per thread, so each caller must pair it with close()
     * on the same thread, as every DAO method here does.
     */
    fun realm(): Realm = Realm.getInstance(config)

    object EventDao {
        // fromAction defers the upsert until subscription. subscribeOn moves the transaction to
        // the io scheduler. doOnError only prints the failure, which still reaches the subscriber.
        fun save(vararg event: Event): Completable {
            return Completable.fromAction {
                val realm = realm()
                realm.beginTransaction()
                // insertOrUpdate replaces rows that match on primary key and inserts the rest.
                realm.insertOrUpdate(event.toList())
                realm.commitTransaction()
                realm.close()
            }
                    .subscribeOn(Schedulers.io())
                    .doOnError { throwable -> throwable.printStackTrace() }
        }

        fun getAll(): Flowable<List<Event>> {
            return Flowable.create<List<Event>>({ emitter ->
                val realm = realm()
                // Detached copies are emitted because managed objects would be invalid after
                // close(). Emits one snapshot at subscription, then completes; later writes are
                // not pushed.
                val result = realm.copyFromRealm(realm.where(Event::class.java).findAll())
                emitter.onNext(result)
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }

        // The given ints are turned into strings and matched against mId, so getById(3, 7) queries
        // mId in ("3", "7"). The emitted list holds only rows that exist and may be empty. No
        // scheduler is applied, so the query runs on the subscribing thread. With no ids, the in()
        // is empty and Realm throws, which Flowable.create delivers as onError.
        fun getById(vararg eventId: Int): Flowable<List<Event>> {
            return Flowable.create<List<Event>>({ emitter ->
                val realm = realm()
                val result = realm.copyFromRealm<Event>(realm.where(Event::class.java).`in`("mId", eventId.map { it.toString() }.toTypedArray()).findAll())
                emitter.onNext(result)
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }

        // Emits a detached copy of the first row whose mId equals eventId, or only completes when
        // nothing matches. After onSuccess, the Maybe emitter ignores the later onComplete.
        fun getFirstById(eventId: String): Maybe<Event> {
            return Maybe.create<Event> { emitter ->
                val realm = realm()
                val result = realm.where(Event::class.java).equalTo("mId", eventId).findFirst()
                if (result != null) emitter.onSuccess(realm.copyFromRealm(result))
                realm.close()
                emitter.onComplete()
            }
        }
    }

    object PlaceDao {
        fun save(vararg place: Place): Completable {
            return Completable.fromAction {
                val realm = realm()
                realm.beginTransaction()
                realm.insertOrUpdate(place.toList())
                realm.commitTransaction()
                realm.close()
            }
                    .subscribeOn(Schedulers.io())
                    .doOnError { throwable -> throwable.printStackTrace() }
        }

        /**
         * Same snapshot pattern as EventDao.getAll: one copied list at subscription, then
         * completion.
         */
        fun getAll(): Flowable<List<Place>> {
            return Flowable.create<List<Place>>({ emitter ->
                val realm = realm()
                emitter.onNext(realm.copyFromRealm(realm.where(Place::class.java).findAll()))
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }

        fun getById(vararg placeId: Int): Flowable<List<Place>> {
            return Flowable.create<List<Place>>({ emitter ->
                val realm = realm()
                val result = realm.copyFromRealm<Place>(realm.where(Place::class.java).`in`("mId", placeId.map { it.toString() }.toTypedArray()).findAll())
                emitter.onNext(result)
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }

        fun getFirstById(placeId: String): Maybe<Place> {
            return Maybe.create<Place> { emitter ->
                val realm = realm()
                val result = realm.where(Place::class.java).equalTo("mId", placeId).findFirst()
                if (result != null) emitter.onSuccess(realm.copyFromRealm(result))
                realm.close()
                emitter.onComplete()
            }
        }

        /**
         * Runs at once on the calling thread and is not wrapped in Rx. A Realm failure is
         * therefore thrown straight to the caller instead of arriving as an onError.
         */
        fun clearTable() {
            val realm = realm()
            realm.beginTransaction()
            realm.where(Place::class.java).findAll().deleteAllFromRealm()
            realm.commitTransaction()
            realm.close()
        }
    }

    object CityDao {
        fun save(vararg city: City): Completable {
            return Completable.fromAction {
                val realm = realm()
                realm.beginTransaction()
                realm.insertOrUpdate(city.toList())
                realm.commitTransaction()
                realm.close()
            }
                    .subscribeOn(Schedulers.io())
                    .doOnError { throwable -> throwable.printStackTrace() }
        }

        fun getAll(): Flowable<List<City>> {
            return Flowable.create<List<City>>({ emitter ->
                val realm = realm()
                val result = realm.copyFromRealm(realm.where(City::class.java).findAll())
                emitter.onNext(result)
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }

        fun getById(vararg cityId: Int): Flowable<List<City>> {
            return Flowable.create<List<City>>({ emitter ->
                val realm = realm()
                // City ids are compared as ints on the "id" field, not turned into strings as
                // Event and Place ids are.
                val result = realm.copyFromRealm<City>(realm.where(City::class.java).`in`("id", cityId.toTypedArray()).findAll())
                result?.let { emitter.onNext(it) }
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }

        /**
         * Emits at most one copied City, the first match for any of the ids, and then completes.
         * With no match the Flowable completes without items.
         */
        fun getFirstById(vararg cityId: Int): Flowable<City> {
            return Flowable.create<City>({ emitter ->
                val realm = realm()
                val result = realm.where(City::class.java).`in`("id", cityId.toTypedArray()).findFirst()?.let {
                    realm.copyFromRealm(it)
                }

                result?.let { emitter.onNext(it) }
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }
    }

    object BookmarkDao {
        fun save(vararg bookmark: Bookmark): Completable {
            return Completable.fromAction {
                val realm = realm()
                realm.beginTransaction()
                realm.insertOrUpdate(bookmark.toList())
                realm.commitTransaction()
                realm.close()
            }
                    .subscribeOn(Schedulers.io())
                    .doOnError { throwable -> throwable.printStackTrace() }
        }

        fun getAll(): Flowable<List<Bookmark>> {
            return Flowable.create<List<Bookmark>>({ emitter ->
                val realm = realm()
                emitter.onNext(realm.copyFromRealm(realm.where(Bookmark::class.java).findAll()))
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }

        fun getById(vararg eventId: Int): Flowable<List<Bookmark>> {
            return Flowable.create<List<Bookmark>>({ emitter ->
                val realm = realm()
                // Bookmarks are looked up by their eventId field, with the int ids turned into
                // strings, so each bookmark is found through the event it refers to.
                val result = realm.copyFromRealm<Bookmark>(realm.where(Bookmark::class.java).`in`("eventId", eventId.map { it.toString() }.toTypedArray()).findAll())
                emitter.onNext(result)
                emitter.onComplete()
                realm.close()
            }, BackpressureStrategy.BUFFER)
        }

        fun getFirstById(eventId: String): Maybe<Bookmark> {
            return Maybe.create<Bookmark> { emitter ->
                val realm = realm()
                val result = realm.where(Bookmark::class.java).equalTo("eventId", eventId).findFirst()
                if (result != null) emitter.onSuccess(realm.copyFromRealm(result))
                realm.close()
                emitter.onComplete()
            }
        }

        /**
         * Deletes every stored bookmark whose eventId equals the eventId of any passed bookmark.
         * The query is built before the transaction, and its live results are deleted inside it.
         */
        fun delete(vararg bookmark: Bookmark): Completable {
            return Completable.fromAction {
                val realm = realm()
                val result = realm.where(Bookmark::class.java).`in`("eventId", bookmark.map { it.eventId }.toTypedArray()).findAll()
                realm.beginTransaction()
                result.deleteAllFromRealm()
                realm.commitTransaction()
                realm.close()
            }
                    .subscribeOn(Schedulers.io())
                    .doOnError { throwable -> throwable.printStackTrace() }
        }
    }

    object InboxMessageDao {

        const val TAG = "InboxMessageDao"
        /**
         * toSerialized lets saves on io threads and callers of messagesShouldBeRefreshed on other
         * threads signal at the same time without breaking the one-at-a-time onNext rule. A
         * PublishSubject replays nothing, so subscribers see only signals raised after they
         * subscribe.
         */
        val onInboxUpdated: Subject<Unit> = PublishSubject.create<Unit>().toSerialized()

        /**
         * Lets outside code ask observers of onInboxUpdated to reload without writing anything.
         */
        fun messagesShouldBeRefreshed() {
            onInboxUpdated.onNext(Unit)
        }

        /**
         * No scheduler is applied, so the transaction runs on the subscribing thread. The update
         * signal fires only after commit and close, when a new query sees the saved rows.
         */
        fun saveInboxMessage(vararg inboxMessage: InboxMessage): Completable {
            return Completable.fromAction {
                val realm = realm()
                realm.beginTransaction()
                realm.insertOrUpdate(inboxMessage.toList())
                realm.commitTransaction()
                realm.close()
                onInboxUpdated.onNext(Unit)

            }
        }

        /**
         * Makes the stored inbox mirror a list from the API. Each message is inserted or has its
         * fields updated, and then any stored message whose id is missing from the list is
         * deleted. Example: stored ids 1, 2, 3 and incoming 2, 4 give an updated row 2, an
         * inserted row 4, and removal of 1 and 3. Upserts and deletion commit in two separate
         * transactions.
         */
        fun saveInboxMessageFromApi(vararg inboxMessage: InboxMessage): Completable {
            return Completable.fromAction {
                val realm = realm()
                realm.beginTransaction()

                for (message in inboxMessage) {
                    // findAll is used instead of findFirst, so every stored row carrying this id
                    // gets updated.
                    val foundMessage = realm.where(InboxMessage::class.java).equalTo("id", message.id).findAll()
                    if (foundMessage.isEmpty()) {
                        Log.d(TAG, "Record created. Id: ${message.id}")
                        realm.insertOrUpdate(message)
                    } else {
                        foundMessage.forEach { realmMessage ->
                            Log.d(TAG, "Record updated. Id: ${message.id}")
                            // Only these six fields are copied onto the managed row, and any other
                            // field keeps its stored value. Managed objects may be changed only
                            // inside the open transaction.
                            realmMessage.apply {
                                title = message.title
                                this.message = message.message
                                createdAt = message.createdAt
                                labelName = message.labelName
                                deepLink = message.deepLink
                                linkType = message.linkType
                            }
                            realm.insertOrUpdate(realmMessage)
                        }
                    }
                }

                realm.commitTransaction()

                // Delete messages not updated
                realm.beginTransaction()
                // Messages with a null id are left out of the keep-list, so they never protect a
                // stored row from deletion. Realm rejects an empty in(), so an empty keep-list
                // deletes every stored message.
                val keep = inboxMessage.mapNotNull { it.id }.toTypedArray()
                val stale = realm.where(InboxMessage::class.java)
                // beginGroup, not, in and endGroup together express "id not in keep". Without that
                // condition the query matches every row.
                if (keep.isNotEmpty()) stale.beginGroup().not().`in`("id", keep).endGroup()
                stale.findAll().deleteAllFromRealm()
                realm.commitTransaction()

                realm.close()
                // Observers are signalled once, after the deletion commits and the Realm closes,
                // so one refresh covers both inserts and removals.
                onInboxUpdated.onNext(Unit)

            }
                    .subscribeOn(Schedulers.io())
                    .doOnError { t -> t.printStackTrace() }
        }


        /**
         * The log line runs when getAll is called, but the query runs only at subscription. Rows
         * are copied and sorted by id with higher ids first, and the Realm is closed before
         * emitting. Any exception from opening or querying goes to onError.
         */
        fun getAll(): Observable<List<InboxMessage>> {
            Log.d(TAG, "Get all")
            return Observable.create<List<InboxMessage>> { emitter ->
                try {
                    val realm = realm()
                    Log.d(TAG, "Get all started")

                    val result = realm
                            .copyFromRealm(
                                    realm
                                            .where(InboxMessage::class.java)
                                            .findAll()
                                            .sort("id", Sort.DESCENDING)
                            )
                    realm.close()
                    emitter.onNext(result)
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }
        }

        /**
         * Same single-row pattern as the other getFirstById methods, matching on the numeric id
         * field: a copy on success, or bare completion when nothing matches.
         */
        fun getFirstById(id: Long): Maybe<InboxMessage> {
            return Maybe.create<InboxMessage> { emitter ->
                val realm = realm()
                val result = realm.where(InboxMessage::class.java).equalTo("id", id).findFirst()
                if (result != null) emitter.onSuccess(realm.copyFromRealm(result))
                realm.close()
                emitter.onComplete()
            }
        }
    }
}
