/*
 * Holds one inbox message for the view screen, loading it from the repository on an io thread and
 * publishing it both to a bindable field and to a replaying subject. load remembers the requested
 * id so handleChanged can reload that id whenever the repository reports an update. updateMessage
 * only saves, relying on that reload to publish the result. Subscriptions are collected in disp
 * and end when the view model is cleared.
 */
package prinomex.android.ui.fragment.inbox.message

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import prinomex.android.arch.InboxMessagesRepository
import prinomex.android.db.entity.InboxMessage

class ViewInboxMessageViewModel: ViewModel() {
    var messageId: Long = 0
    val message = ObservableField<InboxMessage>()
    /**
     * Replays the latest message to each new subscriber; an error passed on from load terminates
     * it, after which it emits nothing more.
     */
    val data = BehaviorSubject.create<InboxMessage>()
    val disp = CompositeDisposable()
    /**
     * Added to disp, so clearing the view model also ends the update listener.
     */
    private val changes = SerialDisposable().also { disp += it }

    val dataObservable: BehaviorSubject<InboxMessage>
        get() = data

    /**
     * Reloads whatever id load last received. A new call replaces the previous subscription.
     */
    fun handleChanged() {
        changes.set(InboxMessagesRepository.onInboxUpdated().subscribe {
            load(messageId)
        })
    }

    fun load(id: Long) {
        // Stored before the fetch so later update notifications reload this same id.
        messageId = id

        disp += InboxMessagesRepository
                .loadMessage(id)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onSuccess = {
                            message.set(it)
                            data.onNext(it)
                        },
                        onError = {
                            data.onError(it)
                        }
                )
    }

    fun updateMessage(inboxMessage: InboxMessage) {
        // Completion emits nothing here. A refreshed message arrives only through handleChanged's
        // reload. A failed save leaves data open, so later reloads still arrive.
        disp += InboxMessagesRepository.saveMessages(inboxMessage)
                .subscribeBy(
                        onComplete = { },
                        onError = { }
                )
    }

    override fun onCleared() {
        super.onCleared()
        disp.dispose()
    }
}
