/*
 * Checks two rules directly on InboxMessage and HomeViewModel, without any screen. Flag bits
 * toggled by XOR change only their own flag. The home badge counts messages that are not removed
 * and were created on days after the last inbox view.
 */
package prinomex.android.inbox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prinomex.android.Screens;
import prinomex.android.db.AppDatabase;
import prinomex.android.db.entity.InboxMessage;
import prinomex.android.ui.fragment.home.HomeViewModel;
import prinomex.android.utils.AppPreferences;
import prinomex.android.utils.DatetimeUtils;

/** The rules the inbox jobs rest on: message flag bits and the home badge count. */
@RunWith(RobolectricTestRunner.class)
public class InboxRulesTest {

    /** The screens toggle the literal bits 2 (read), 4 (removed) and 8 (important). */
    @Test
    public void eachToggledBitSetsOnlyItsOwnFlag() {
        InboxMessage message = new InboxMessage();
        message.setFlags(2);
        assertEquals("true false false", flags(message));
        // 2 ^ 2 ^ 4 clears read and sets removed, leaving flags 4.
        message.setFlags(message.getFlags() ^ 2 ^ 4);
        assertEquals("false true false", flags(message));
        // 4 ^ 4 ^ 8 leaves 8, important only, and the last XOR brings flags back to 0.
        message.setFlags(message.getFlags() ^ 4 ^ 8);
        assertEquals("false false true", flags(message));
        message.setFlags(message.getFlags() ^ 8);
        assertEquals("false false false", flags(message));
    }

    @Test
    public void badgeCountsMessagesNotRemovedFromDaysAfterTheLastView() {
        Screens.clearStore();
        // Message 1 is read, message 2 falls on the day of the last view, message 3 before it, and
        // message 4 is removed and after it.
        AppDatabase.InboxMessageDao.INSTANCE.saveInboxMessage(
                new InboxMessage(1L, "a", "a", "2020-06-16 09:00:00", null, null, null, 2),
                new InboxMessage(2L, "b", "b", "2020-06-15 09:00:00", null, null, null, 0),
                new InboxMessage(3L, "c", "c", "2020-06-10 09:00:00", null, null, null, 0),
                new InboxMessage(4L, "d", "d", "2020-06-20 09:00:00", null, null, null, 4)).blockingAwait();
        AppPreferences.INSTANCE.saveInboxLastViewedTime(RuntimeEnvironment.getApplication(),
                DatetimeUtils.fromApiFormat("2020-06-15"));
        HomeViewModel model = new HomeViewModel();
        model.loadData(false);
        // Only message 1 counts: being read does not exclude it, while message 2, from the very
        // day of the last view, is left out.
        assertEquals(Long.valueOf(1), model.getNewMessagesCount().blockingFirst().getData());
    }

    private static String flags(InboxMessage message) {
        return message.isRead() + " " + message.isRemoved() + " " + message.isImportant();
    }
}
