/*
 * Loads one event, then its place, then the event's bookmark, and publishes each result to an
 * ObservableField for data binding and to a BehaviorSubject, which replays the latest value to new
 * subscribers. load chains the three repository calls in that order, so place and bookmark are
 * requested only after the event arrives. bookmark toggles the stored bookmark depending on
 * whether the bookmark field is null, and does nothing until load has set event. All subscriptions
 * share one CompositeDisposable, cleared in onCleared.
 */
package prinomex.android.ui.fragment.event

import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import prinomex.android.api.model.event.Event
import prinomex.android.api.model.place.Place
import prinomex.android.arch.BookmarkRepository
import prinomex.android.arch.EventRepository
import prinomex.android.arch.PlaceRepository
import prinomex.android.db.Bookmark

class EventViewModel : ViewModel() {

    val TAG = "EventViewModel"

    /**
     * Set true at the start of load and back to false when that chain succeeds, fails or completes
     * empty.
     */
    val isLoading = ObservableField(false)
    val event = ObservableField<Event>()
    val place = ObservableField<Place>()
    val bookmark = ObservableField<Bookmark>()

    val eventSubject = BehaviorSubject.create<Event>()
    val placeSubject = BehaviorSubject.create<Place>()
    val bookmarkSubject = BehaviorSubject.create<Bookmark>()

    private val disp = CompositeDisposable()

    fun load(eventId: String) {
        isLoading.set(true)
        // The chain emits the bookmark; if the event or place Maybe completes empty, the later
        // lookups are skipped.
        val maybe = EventRepository
            .loadEvent(eventId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                event.set(it)
                eventSubject.onNext(it)
            }
            .flatMap { event -> loadPlace(event.placeId).flatMap { loadBookmark(eventId = event.id) } }
            .doOnEvent { _, _ -> isLoading.set(false) }

        // Errors are only logged, so eventSubject stays open for a retry.
        disp.add(maybe.subscribeBy(
            onError = {
                Log.e(TAG, "load failed", it)
            },
            onSuccess = { }))


    }

    fun bookmark(onAdded: () -> Unit = {}, onRemoved: () -> Unit = {}) {

        // A null field means no bookmark is stored, so this call adds one; otherwise it deletes
        // the existing one.
        if (bookmark.get() == null) {
            Log.d(TAG, "need to add")
            // If no event is loaded yet, nothing runs and neither callback is called.
            event.get()?.id?.let { eventId ->
                disp.add(BookmarkRepository
                    .add(eventId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action {
                        onAdded()
                        // Reloads the new bookmark so the field and bookmarkSubject reflect it,
                        // which makes the next call take the remove branch.
                        disp.add(loadBookmark(eventId).subscribeBy(onError = { Log.e(TAG, "bookmark load failed", it) }))
                    }, Consumer { Log.e(TAG, "bookmark add failed", it) }))
            }
        } else {
            Log.d(TAG, "need to remove")
            event.get()?.id?.let { eventId ->
                disp.add(BookmarkRepository.delete(eventId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action {
                        // Clears only the field so the next call adds again; bookmarkSubject keeps
                        // its last value.
                        bookmark.set(null)
                        onRemoved()
                    }, Consumer { Log.e(TAG, "bookmark delete failed", it) }))
            }
        }

    }

    /**
     * The returned Maybe is cold: the field and subject update only when a caller subscribes.
     */
    internal fun loadPlace(placeId: String): Maybe<Place> {
        return PlaceRepository
            .loadPlace(placeId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                place.set(it)
                placeSubject.onNext(it)
            }
    }

    internal fun loadBookmark(eventId: String): Maybe<Bookmark> {
        return BookmarkRepository
            .loadBookmark(eventId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                bookmark.set(it)
                bookmarkSubject.onNext(it)
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the chains started by load and bookmark.
        disp.clear()
    }
}
