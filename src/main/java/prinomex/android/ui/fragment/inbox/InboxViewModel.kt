/*
 * Loads the inbox message list from InboxMessagesRepository, drops removed messages and pushes the
 * result to observers through the data subject as a Resource. It also sets the isLoading and
 * isListEmpty observable fields. handleChanges ties repository update events to loadData so that
 * each event reloads the list. Every subscription is held in one CompositeDisposable, which
 * onCleared clears.
 */
package prinomex.android.ui.fragment.inbox

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import prinomex.android.api.Resource
import prinomex.android.arch.InboxMessagesRepository
import prinomex.android.db.entity.InboxMessage

class InboxViewModel : ViewModel() {

    val isLoading = ObservableField(false)
    val data = PublishSubject.create<Resource<List<InboxMessage>>>()
    val isListEmpty = ObservableField(false)

    private val disp = CompositeDisposable()
    /**
     * The SerialDisposable is added to disp, so onCleared also ends the update subscription. Each
     * set() disposes the subscription it replaces.
     */
    private val changes = SerialDisposable().also { disp += it }

    fun handleChanges() {
        // Every update reloads the list. Each call replaces the previous subscription.
        changes.set(InboxMessagesRepository.onInboxUpdated()
            .subscribe { loadData() })
    }

    fun loadData(refresh: Boolean = false) {
        // A plain load sets false and shows no loading state; only refresh sets true. doOnEvent
        // resets it after success or error.
        isLoading.set(refresh)
        // take(1) uses only the first list that loadMessages emits, then filters it one message at
        // a time. For example, three messages with one removed publish two. An empty list still
        // reaches onSuccess and sets isListEmpty to true.
        disp += InboxMessagesRepository.loadMessages(refresh)
            .take(1)
            .flatMap { Observable.fromIterable(it) }
            .filter { !it.isRemoved }
            .toList()
            .doOnEvent { _, _ -> isLoading.set(false) }
            .subscribeBy(
                onError = {
                    data.onNext(Resource.error(it))
                },
                onSuccess = {
                    isListEmpty.set(it.isEmpty())
                    data.onNext(Resource.success(it))
                }
            )
    }

    fun updateMessage(inboxMessage: InboxMessage) {
        // A failed save is published on data as an error, in the same stream as load results. A
        // successful save publishes nothing.
        disp += InboxMessagesRepository.saveMessages(inboxMessage)
            .subscribeBy(
                onError = {
                    data.onNext(Resource.error(it))
                },
                onComplete = { }
            )
    }

    override fun onCleared() {
        super.onCleared()
        disp.clear()
    }
}
