/*
 * Loads one place by id from the local database; otherwise downloads every place group, copies
 * each group's city id onto its places, caches them all, and emits the matching place.
 */
package prinomex.android.arch

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import prinomex.android.api.model.place.Place
import prinomex.android.api.newApi.ApiCore
import prinomex.android.db.AppDatabase

object PlaceRepository {
	fun loadPlace(placeId: String) =
			AppDatabase.PlaceDao.getFirstById(placeId).subscribeOn(Schedulers.io()).switchIfEmpty(
					ApiCore.getApi().placesRx2
							.flatMapIterable { it.data }.collect({ arrayListOf<Place>() }, { list, group ->
								group.placeList.onEach { it.cityId = group.cityId }.let {
									list.addAll(group.placeList)
								}
							})
							.doOnSuccess {
								// This save runs detached; emission does not wait for it.
								AppDatabase.PlaceDao.save(
										*it.toTypedArray()
								).subscribe()
							}
							.flatMapObservable { Observable.fromIterable(it) }
							.filter { it.id == placeId }
							.firstElement()
			)
}
