/*
 * Loads one place from PlaceRepository on an IO thread and publishes it to the layout and to the
 * fragment. The layout gets it through observable fields, and the fragment gets it through a
 * replaying subject. A loading flag is held true from the start of each load until it succeeds or
 * fails.
 */
package prinomex.android.ui.fragment.place

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import prinomex.android.api.model.place.Place
import prinomex.android.arch.PlaceRepository

class PlaceViewModel : ViewModel() {

  val isLoading = ObservableField(false)
  val place = ObservableField<Place?>()

  /**
   * Keeps the latest place for new subscribers. Failed loads are not passed to it, so it never
   * terminates and later loads can still emit.
   */
  val placeSubject = BehaviorSubject.create<Place>()
  private val disp = CompositeDisposable()

  fun load(placeId: String) {
    isLoading.set(true)
    disp.add(PlaceRepository
        .loadPlace(placeId)
        .subscribeOn(Schedulers.io())
        .doOnSuccess { place ->
          this@PlaceViewModel.place.set(place)
          placeSubject.onNext(place)
        }
        .doOnEvent { _, _ -> isLoading.set(false) }
        .subscribeBy(
            onError = { it.printStackTrace() },
            onSuccess = { place.set(it) }
        ))
  }

  override fun onCleared() {
    super.onCleared()
    // Disposes any load still in flight when the view model is discarded.
    disp.clear()
  }
}
