/*
 * Loads a single inbox message by id on the io scheduler and keeps it in a BehaviorSubject, so
 * late readers get the latest value. isLoading is true while the request runs. A failure is passed
 * on as onError, which ends the subject, so later onNext calls are ignored.
 */
package prinomex.android.ui.fragment.inbox.item

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import prinomex.android.arch.InboxMessagesRepository
import prinomex.android.db.entity.InboxMessage

class InboxMessageDialogViewModel : ViewModel() {

    val isLoading = ObservableField(false)
    val itemSubject = BehaviorSubject.create<InboxMessage>()

    private val disp = CompositeDisposable()

    fun load(id: Long?) {
        // A null id returns before isLoading is touched.
        id ?: return
        isLoading.set(true)
        disp += InboxMessagesRepository.loadMessage(id)
            .subscribeOn(Schedulers.io())
            .doOnEvent { _, _ ->
                isLoading.set(false)
            }
            .subscribeBy(
                onError = {
                    itemSubject.onError(it)
                },
                onSuccess = {
                    itemSubject.onNext(it)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // This disposes the pending load, so its result never reaches itemSubject.
        disp.clear()
    }
}
