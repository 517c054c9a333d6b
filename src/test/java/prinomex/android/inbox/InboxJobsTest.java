/*
 * Drives the inbox through MainActivity under Robolectric. Messages are put both in the local
 * database and on the stub API server, and the app starts either on its home tabs or on an inbox
 * link. Each action is followed by Screens.settle() before its effect is checked in the database,
 * in the list rows, in menus, in the analytics log or in posted notifications. The helpers read
 * views through their data bindings and find the current screen as the primary navigation fragment
 * of the home tabs' host. setUp empties the store and sets the stub server working with no
 * messages set, so every test starts from the same state.
 */
package prinomex.android.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import by.calvefen.pizzalisicca.adapters.BaseRecyclerAdapter;
import prinomex.android.R;
import prinomex.android.Screens;
import prinomex.android.adapter.InboxItem;
import prinomex.android.databinding.InboxFragmentBinding;
import prinomex.android.databinding.ItemInboxMessageBinding;
import prinomex.android.databinding.ViewInboxMessageFragmentBinding;
import prinomex.android.db.AppDatabase;
import prinomex.android.db.entity.InboxMessage;
import prinomex.android.push.AppFirebaseMessagingService;
import prinomex.android.ui.activity.MainActivity;
import prinomex.android.ui.fragment.inbox.message.ViewInboxMessageViewModel;
import prinomex.android.utils.AppPreferences;
import stubs.api.ApiStubServer;

/** Jobs J18-J21: the inbox tab, its item actions, the message screen and pushes, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class InboxJobsTest {

    @Before
    public void setUp() {
        Screens.clearStore();
        ApiStubServer.shared().setFailing(false);
        ApiStubServer.shared().setMessages(null);
    }

    @After
    public void tearDown() {
        // Clears the messages again after the test, so messages one test set on the shared stub
        // server are not left for the next one.
        ApiStubServer.shared().setMessages(null);
    }

    @Test
    public void inboxTabListsStoredMessagesSyncsOnPullAndShowsEmptyState() throws Exception {
        // Flags 2, 8, 0 and 4 make message 1 read, message 2 important, message 3 new and message
        // 9 removed.
        store(msg(1, "Skaityta", "2020-01-01 09:00:00", 2), msg(2, "Svarbi", "2020-01-02 09:00:00", 8),
                msg(3, "Nauja", "2020-01-03 09:00:00", 0), msg(9, "Ištrinta", "2020-01-04 09:00:00", 4));
        MainActivity activity = Screens.start(null);
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation);
        // The badge counts the three messages that are not removed.
        assertEquals(3, tabs.getBadge(R.id.inboxFragment).getNumber());

        tabs.setSelectedItemId(R.id.inboxFragment);
        Screens.settle();
        // Opening the tab stores the last viewed time, and with it the badge goes away.
        assertTrue(AppPreferences.INSTANCE.getInboxLastViewedTime(activity) > 0);
        assertNull(tabs.getBadge(R.id.inboxFragment));
        InboxFragmentBinding inbox = DataBindingUtil.getBinding(shown(activity).getView());
        // Newest first, with the removed message 9 left out.
        assertEquals("Nauja|Svarbi|Skaityta", titles(inbox.recycler));
        ItemInboxMessageBinding top = row(inbox.recycler, 0);
        // msg gives each body as "Text " plus its id.
        assertEquals("Text 3", top.message.getText().toString());
        assertTrue(top.date.getText().toString().startsWith("2020 01 03"));
        // Row colours follow the flags: the unseen message 3 gets the unseen colour, the important
        // message 2 the premium colour, and the read message 1 white.
        assertEquals(color(R.color.unseenItemBackground), background(inbox.recycler, 0));
        assertEquals(color(R.color.premiumItemBackground), background(inbox.recycler, 1));
        assertEquals(color(R.color.white), background(inbox.recycler, 2));

        // The server now returns only messages 2 and 7, so after the pull 1 and 3 are gone, 2 has
        // the server's new title and 7 is added.
        ApiStubServer.shared().setMessages("[{\"id\": 2, \"day\": 0, \"title\": \"Svarbi, pakeista\", \"body\": \"b\"},"
                + " {\"id\": 7, \"day\": 0, \"title\": \"Iš serverio\", \"body\": \"c\"}]");
        pull(inbox.swipeRefresh);
        assertEquals("Iš serverio|Svarbi, pakeista", titles(inbox.recycler));
        // Message 2 keeps its local important flag through the sync; the server's JSON carries no
        // flags at all.
        assertEquals(color(R.color.premiumItemBackground), background(inbox.recycler, 1));
        // Once the sync is done, the refresh indicator is off again.
        assertFalse(inbox.swipeRefresh.isRefreshing());

        // An empty server list empties the inbox and shows the empty-state text.
        ApiStubServer.shared().setMessages("[]");
        pull(inbox.swipeRefresh);
        assertEquals(View.VISIBLE, inbox.textView3.getVisibility());
        assertEquals(0, inbox.recycler.getAdapter().getItemCount());
    }

    @Test
    public void itemPopupActionsAreSavedAndATapOpensTheMessage() throws Exception {
        // Both messages are unread, and row 0 is message 2, the newer one.
        store(msg(1, "Pirma", "2020-01-01 09:00:00", 0), msg(2, "Antra", "2020-01-02 09:00:00", 0));
        MainActivity activity = Screens.start(null);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.inboxFragment);
        Screens.settle();
        RecyclerView list = ((InboxFragmentBinding) DataBindingUtil.getBinding(shown(activity).getView())).recycler;

        Menu popup = popup(list, 0);
        // The popup shows only the action that changes the current state, so an unread message has
        // no mark_as_unread.
        assertFalse(popup.findItem(R.id.mark_as_unread).isVisible());
        popup.performIdentifierAction(R.id.mark_as_read, 0);
        Screens.settle();
        // Each popup action is saved to the database, and the row's colour follows it.
        assertTrue(stored(2).isRead());
        assertEquals(color(R.color.white), background(list, 0));
        popup(list, 0).performIdentifierAction(R.id.important, 0);
        Screens.settle();
        assertTrue(stored(2).isImportant());
        assertEquals(color(R.color.premiumItemBackground), background(list, 0));
        // A fresh popup reflects the new flag, so the important message now offers not_important.
        assertTrue(popup(list, 0).findItem(R.id.not_important).isVisible());

        popup(list, 0).performIdentifierAction(R.id.delete, 0);
        Screens.settle();
        // Delete only asks first; the message is removed only after the dialog's positive button.
        assertFalse(stored(2).isRemoved());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(stored(2).isRemoved());
        // The removed message leaves the list at once.
        assertEquals("Pirma", titles(list));

        // Tapping the remaining row marks message 1 read and navigates to the message screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        assertTrue(stored(1).isRead());
        assertEquals(R.id.viewInboxMessageFragment, destination(activity));
        assertEquals("Text 1", messageScreen(activity).message.getText().toString());
    }

    @Test
    public void messageScreenShowsMarksReadTogglesOpensLinkAndDeletes() throws Exception {
        InboxMessage two = msg(2, "Rekomendacija", "2020-01-02 09:00:00", 0);
        two.setLabelName("Plačiau");
        two.setDeepLink("http://www.site.example/event/1003");
        store(two);
        int opened = count("inbox_message_open");
        // Starting on an inbox link opens message 2's screen directly, which marks it read and
        // puts the link's label on the visible action button.
        MainActivity activity = Screens.start("http://www.site.example/inbox/2");
        ViewInboxMessageFragmentBinding screen = messageScreen(activity);
        assertEquals("Text 2", screen.message.getText().toString());
        assertEquals("Plačiau", screen.action.getText().toString());
        assertEquals(View.VISIBLE, screen.action.getVisibility());
        assertTrue(stored(2).isRead());
        Menu menu = activity.binding.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.mark_as_unread).isVisible());

        menu.performIdentifierAction(R.id.important, 0);
        Screens.settle();
        assertTrue(stored(2).isImportant());
        assertTrue(menu.findItem(R.id.not_important).isVisible());
        menu.performIdentifierAction(R.id.mark_as_unread, 0);
        Screens.settle();
        assertFalse(stored(2).isRead());
        assertTrue(menu.findItem(R.id.mark_as_read).isVisible());
        // The toggles above log no further open event, so only the screen's opening counted.
        assertEquals(opened + 1, count("inbox_message_open"));

        int actions = count("inbox_message_call_to_action");
        screen.action.performClick();
        // The action button starts MainActivity on the message's deep link and logs one
        // call-to-action event.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://www.site.example/event/1003", link.getDataString());
        assertEquals(actions + 1, count("inbox_message_call_to_action"));

        // the menu made again twice: an inbox update still reloads the message once
        activity.invalidateOptionsMenu();
        activity.invalidateOptionsMenu();
        Screens.settle();
        // skip(1) drops the first value this new subscriber receives, so one refresh signal must
        // then bring exactly one value, not one per menu build.
        TestObserver<InboxMessage> reloads = ViewModelProviders.of(shown(activity)).get(ViewInboxMessageViewModel.class).getData().skip(1).test();
        AppDatabase.InboxMessageDao.INSTANCE.messagesShouldBeRefreshed();
        Screens.settle();
        reloads.assertValueCount(1);

        // The toolbar's delete also asks first, and the positive button removes the message.
        menu.performIdentifierAction(R.id.delete, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(stored(2).isRemoved());
        // Opened alone from a link, going up restarts the app on its home tabs.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushRefreshesInboxNotifiesAndItsTapShowsTheMessage() throws Exception {
        // No messages are stored here; a push with post_id 2 makes the app refresh its inbox from
        // the stub server.
        MainActivity activity = Screens.start(null);
        int received = count("inbox_push_received");
        int opened = count("inbox_push_open");
        NotificationManager notifications = push("Savaitgalio rekomendacija", "2");
        assertEquals(received + 1, count("inbox_push_received"));
        // The database now holds the four messages the stub server returns when the test sets
        // none.
        assertEquals(4, AppDatabase.InboxMessageDao.INSTANCE.getAll().blockingFirst().size());
        // get(0) is this push's notification, because push cancels all earlier ones first.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Savaitgalio rekomendacija", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Text", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // MainActivity is open: the notification's tap reaches it as a new intent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, tap);
        Screens.settle();
        // The tap logs one push-open event and opens message 2, the post_id the push carried.
        assertEquals(opened + 1, count("inbox_push_open"));
        assertEquals(R.id.viewInboxMessageFragment, destination(activity));
        // The screen shows message 2's stored text, not the push's "Text" body.
        assertEquals("Nepraleiskite vasaros festivalio Ąžuolyne.", messageScreen(activity).message.getText().toString());

        // back returns to the tab that was open
        activity.onBackPressed();
        Screens.settle();
        // The start tab is eventListFragment; back returns there rather than closing the activity.
        assertEquals(R.id.eventListFragment, destination(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pushWithoutTitleUsesAppNameAndNothingShowsWhenNotificationsAreOff() throws Exception {
        // With no title key in the payload, the notification falls back to the app name.
        NotificationManager notifications = push(null, "1");
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));

        // The switch is read from the default shared preferences under "show_notifications";
        // commit writes it before the next push arrives.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_notifications", false).commit();
        // push cancels all notifications first, so zero means this push posted nothing.
        assertEquals(0, shadowOf(push("Tyliai", "1")).size());
    }

    private static NotificationManager push(String title, String postId) throws InterruptedException {
        Map<String, String> data = new HashMap<>();
        // A null title leaves the key out of the payload instead of putting null in it.
        if (title != null) {
            data.put("title", title);
        }
        data.put("message", "Text");
        data.put("post_id", postId);
        // Each push gets a new service built through Robolectric, so its onCreate has run before
        // onMessageReceived.
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // Clears notifications from earlier pushes so the caller's count and get(0) see only this
        // one.
        manager.cancelAll();
        service.onMessageReceived(new RemoteMessage(data, null));
        Screens.settle();
        return manager;
    }

    private static InboxMessage msg(long id, String title, String createdAt, int flags) {
        // The body is "Text " plus the id, which is what the screens are checked against; flags
        // carries the read, removed and important bits.
        return new InboxMessage(id, title, "Text " + id, createdAt, null, null, null, flags);
    }

    /** Stores the messages with their local flags; the server has the same messages, so the start's sync keeps them. */
    private static void store(InboxMessage... messages) {
        // blockingAwait finishes the write before the caller starts the app.
        AppDatabase.InboxMessageDao.INSTANCE.saveInboxMessage(messages).blockingAwait();
        ApiStubServer.shared().setMessages(new Gson().toJson(messages));
    }

    private static InboxMessage stored(long id) {
        // The row is returned even when it is flagged removed, which the delete checks need.
        return AppDatabase.InboxMessageDao.INSTANCE.getFirstById(id).blockingGet();
    }

    private static int count(String event) {
        int n = 0;
        // Counts over the whole log; the tests compare before and after counts, so events logged
        // earlier do not matter.
        for (android.util.Pair<String, ?> e : FirebaseAnalytics.getLoggedEvents()) {
            n += e.first.equals(event) ? 1 : 0;
        }
        return n;
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }

    /** The fragment shown in the home tabs' host. */
    private static Fragment shown(MainActivity activity) {
        // The fragment of the home_container view is the nav host, and its primary navigation
        // fragment belongs to the current destination.
        return FragmentManager.findFragment(activity.findViewById(R.id.home_container))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int destination(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.home_container).getCurrentDestination().getId();
    }

    private static ViewInboxMessageFragmentBinding messageScreen(MainActivity activity) {
        // Assumes the shown fragment is the message screen; the binding is cast only by the return
        // type.
        return DataBindingUtil.getBinding(shown(activity).getView());
    }

    private static ItemInboxMessageBinding row(RecyclerView list, int position) {
        // A row with no laid-out view holder gives null here and fails the caller.
        return DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static int background(RecyclerView list, int position) {
        // Rows are CardViews, and their colour is read as the default colour of the card
        // background.
        return ((CardView) list.findViewHolderForAdapterPosition(position).itemView).getCardBackgroundColor().getDefaultColor();
    }

    private static String titles(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are joined with "|" so a whole list's order fits one assertion.
            out.append(i > 0 ? "|" : "").append(row(list, i).title.getText());
        }
        return out.toString();
    }

    /** Opens a row's popup with its "more" button. */
    private static Menu popup(RecyclerView list, int position) {
        // Every call clicks "more" again, so the popup it returns reflects the item's current
        // flags.
        row(list, position).more.performClick();
        return ((InboxItem) ((BaseRecyclerAdapter) list.getAdapter()).getItem(position)).getPopup().getMenu();
    }

    /** The pull gesture's end: the listener the screen installed on its SwipeRefreshLayout. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection; calling
        // onRefresh directly skips the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        Screens.settle();
    }
}
