/*
 * Looks up, adds and removes bookmarks keyed by event id through the bookmark DAO.
 */
package prinomex.android.arch

import io.reactivex.schedulers.Schedulers
import prinomex.android.db.AppDatabase
import prinomex.android.db.Bookmark

object BookmarkRepository {


	fun loadBookmark(eventId: String) =
			AppDatabase.BookmarkDao.getFirstById(eventId).subscribeOn(Schedulers.io())

	/**
	 * No scheduler is set here, unlike loadBookmark.
	 */
	fun add(eventId: String) = AppDatabase.BookmarkDao.save(Bookmark(eventId))

	fun delete(eventId: String) = AppDatabase.BookmarkDao.delete(Bookmark(eventId))
}
