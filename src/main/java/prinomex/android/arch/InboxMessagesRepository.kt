/*
 * Keeps inbox messages in the local database; a refresh first fetches messages from the API, saves
 * them, then rereads every stored message.
 */
package prinomex.android.arch

import io.reactivex.schedulers.Schedulers
import prinomex.android.api.newApi.ApiCore
import prinomex.android.db.AppDatabase
import prinomex.android.db.entity.InboxMessage

object InboxMessagesRepository {

	fun saveMessages(vararg messages: InboxMessage) =
			AppDatabase.InboxMessageDao.saveInboxMessage(*messages)

	fun loadMessages(refresh: Boolean = false) = if (refresh) loadNewMessages() else loadMessages()

	fun loadMessage(id: Long) = AppDatabase.InboxMessageDao.getFirstById(id)

	fun onInboxUpdated() = AppDatabase.InboxMessageDao.onInboxUpdated.subscribeOn(Schedulers.io())

	private fun loadNewMessages() =
			ApiCore.getApi().messages.flatMapSingle {
				// Turning the save's completion into a Single lets flatMap reread only after
				// saving finishes.
				AppDatabase.InboxMessageDao.saveInboxMessageFromApi(*it.toTypedArray()).toSingleDefault(
						Unit)
			}.flatMap {
				loadMessages()
			}.subscribeOn(Schedulers.io())

	/**
	 * No-argument loadMessages() calls resolve to this overload rather than the defaulted public
	 * one.
	 */
	private fun loadMessages() = AppDatabase.InboxMessageDao.getAll().subscribeOn(
			Schedulers.io())
}
