/*
 * Static adapters that layouts reach through attributes: visibility from a boolean, an error text
 * on TextInputLayout, three click handlers that open a URL or an in-app deep link, and image
 * loading through Glide. Each runs during a binding pass and either changes the view at once or
 * installs a click listener that acts when tapped.
 */
package prinomex.android.databinding;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputLayout;

import prinomex.android.ui.activity.MainActivity;
import prinomex.android.utils.WebUtils;

public class BindingAdapters {

    @BindingAdapter("android:visibility")
    public static void setVisibility(View view, boolean visibility) {
        // False gives GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("app:errorText")
    public static void setErrorMessage(TextInputLayout view, String message) {
        view.setError(message);
    }

    @BindingAdapter("app:openUrlOnClick")
    public static void openUrlOnClick(View view, String url) {
        view.setOnClickListener(v -> {
            WebUtils.INSTANCE.openWebPageExcludeCurrentApp(view.getContext(), url);
        });
    }

    @BindingAdapter("app:openUrl")
    public static void openUrl(View view, String url) {
        // A null or empty URL returns before installing a listener, here and in openDeeplink, so a
        // listener set by an earlier bind stays attached.
        if (url == null || url.isEmpty()) {
            return;
        }

        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
        });
    }

    @BindingAdapter("app:openDeeplink")
    public static void openDeeplink(View view, String link) {
        if (link == null || link.isEmpty()) {
            return;
        }

        view.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The explicit component sends the link to MainActivity in this app instead of letting
            // the system choose a handler.
            intent.setComponent(new ComponentName(view.getContext(), MainActivity.class));
            intent.setData(Uri.parse(link));
            view.getContext().startActivity(intent);
        });
    }

    @BindingAdapter("loadGlide")
    public static void loadGlide(ImageView view, String url) {
        // skipMemoryCache(true) keeps these images out of Glide's memory cache.
        Glide.with(view.getContext()).load(url).skipMemoryCache(true).into(view);
    }

}
