/*
 * Renders one screen of the app for a person to inspect. run starts MainActivity through Screens,
 * optionally on a deep link, and settles the main looper. It can then deliver a push and open it.
 * Finally it walks the visible view tree into a text dump, adds the latest showing dialog, prints
 * the result and draws the decor view into a PNG. The system properties launch.uri, launch.push
 * and launch.png steer it; empty values mean no deep link and no push.
 */
package prinomex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import prinomex.android.push.AppFirebaseMessagingService;
import prinomex.android.ui.activity.MainActivity;

/**
 * The start: the host's part only. Starts the API server stand-in, boots the app and MainActivity under Robolectric
 * (optionally on the deep link given as -Dlaunch.uri, or delivering a push given as -Dlaunch.push), lets the work settle,
 * prints the screen and saves a screenshot.
 * Run with the README's run command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void run() throws Exception {
        // An empty property, the default, means a plain launcher start with ACTION_MAIN.
        String uri = System.getProperty("launch.uri", "");
        MainActivity activity = Screens.start(uri.isEmpty() ? null : uri);
        // Settles again after start, so late API results are on screen before the push or the
        // dump.
        Screens.settle();
        String push = System.getProperty("launch.push", "");
        if (!push.isEmpty()) {
            deliverPushAndTapIt(activity, push);
        }
        View decor = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder("== screen ==\ntitle: " + activity.getTitle() + "\n");
        print(decor, screen);
        // Only the most recent dialog is checked, and isShowing skips one that was dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("== dialog ==\n");
            print(dialog.getWindow().getDecorView(), screen);
        }
        System.out.println(screen);
        // The qualifiers set a 360x640 dp screen at xhdpi, so the full-window decor comes to about
        // 720x1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("launch.png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out);
    }

    /** The host's part of a push: "title|message|post_id" reaches the messaging service, then its notification is tapped. */
    private static void deliverPushAndTapIt(MainActivity activity, String push) throws InterruptedException {
        // A limit of -1 keeps trailing empty fields, so "a|b|" gives three parts with an empty
        // post_id. Input with fewer than two separators throws ArrayIndexOutOfBoundsException.
        String[] parts = push.split("\\|", -1);
        Map<String, String> data = new HashMap<>();
        data.put("title", parts[0]);
        data.put("message", parts[1]);
        data.put("post_id", parts[2]);
        // A fresh service instance is built and created here, separate from any instance the app
        // would start.
        AppFirebaseMessagingService service = Robolectric.buildService(AppFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data, null));
        Screens.settle();
        // Every posted notification is tapped in turn, by replaying its saved content intent as a
        // new intent on the running activity.
        for (Notification notification : shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                    shadowOf(notification.contentIntent).getSavedIntent());
            Screens.settle();
        }
    }

    private static void print(View view, StringBuilder out) {
        // Invisible or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof BottomNavigationView) {
            BottomNavigationView nav = (BottomNavigationView) view;
            // Adds the selected tab's title. The recursion below still prints the tab labels
            // themselves.
            out.append("selected tab: ").append(nav.getMenu().findItem(nav.getSelectedItemId()).getTitle()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }
}
