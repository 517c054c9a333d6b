/*
 * Loads one event by id, reading the local database first and falling back to the API.
 */
package prinomex.android.arch

import io.reactivex.schedulers.Schedulers
import prinomex.android.api.newApi.ApiCore
import prinomex.android.db.AppDatabase

object EventRepository {

	/**
	 * The API is called only if the local lookup completes empty, and only its first returned
	 * event is emitted.
	 */
	fun loadEvent(eventId: String) =
			AppDatabase.EventDao.getFirstById(eventId).subscribeOn(Schedulers.io()).switchIfEmpty(
					ApiCore.getApi().getEventsByIds(eventId).flatMapIterable { it }
							.firstElement().subscribeOn(Schedulers.io())
			)
}
