package prinomex.android.ui.fragment.home

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import prinomex.android.api.Resource
import prinomex.android.app.App
import prinomex.android.arch.InboxMessagesRepository
import prinomex.android.utils.AppPreferences
import prinomex.android.utils.DatetimeUtils

class HomeViewModel : ViewModel() {
    private val disp = CompositeDisposable()
    val newMessagesCount = BehaviorSubject.create<Resource<Long>>()

    fun handleChanges() {
        disp += InboxMessagesRepository.onInboxUpdated()
                .subscribe {
                    loadData(false)
                }
    }

    fun loadData(refresh: Boolean = false) {
        App.appContext?.let { context ->
            val lastViewed = AppPreferences.getInboxLastViewedTime(context)
            disp += InboxMessagesRepository.loadMessages(refresh)
                    .take(1)
                    .flatMap { Observable.fromIterable(it) }
                    .filter { !it.isRemoved }
                    .map { message -> message.createdAt }
                    .filter { createdAt -> DatetimeUtils.fromApiFormat(createdAt) > lastViewed }
                    .count()
                    .subscribeBy(
                            onError = {
                                newMessagesCount.onNext(Resource.error(it))
                            },
                            onSuccess = {
                                newMessagesCount.onNext(Resource.success(it))
                            }
                    )
        } ?: newMessagesCount.onNext(Resource.error(Exception(CONTEXT_IS_NULL)))
    }

    override fun onCleared() {
        super.onCleared()
        disp.dispose()
    }

    companion object {
        private const val CONTEXT_IS_NULL = "context is null"
    }
}
