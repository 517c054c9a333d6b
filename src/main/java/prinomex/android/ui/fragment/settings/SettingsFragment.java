/*
 * Builds the settings screen from the settings XML and manages the language choice: a checkbox for
 * the system language and a list of languages. The list is enabled only while the checkbox is off.
 * One shared change listener on both preferences keeps that enabled state in step and warns that
 * language changes need a restart. onCreate hides the debug category. initDebugPreferences fetches
 * the Firebase instance token and, once it arrives, makes the push token entry copy it to the
 * clipboard.
 */
package prinomex.android.ui.fragment.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.iid.FirebaseInstanceId;

import prinomex.android.R;

public class SettingsFragment extends AppCompatPreferenceFragment {

    PreferenceCategory mDebug;
    PreferenceScreen mPreferenceScreen;
    CheckBoxPreference mPrefUseSystemLanguage;
    ListPreference mPrefSelectedLanguage;
    /**
     * Shared by both language preferences and dispatched on the preference key. newValue is the
     * value about to be stored: a Boolean for the checkbox and the chosen entry value for the
     * list.
     */
    Preference.OnPreferenceChangeListener onPreferenceChangeListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            switch (preference.getKey()) {
                case "use_default_language":

                    // Checking "use system language" disables the list, and unchecking it enables
                    // the list again.
                    mPrefSelectedLanguage.setEnabled(!(boolean) newValue);

                    if ((boolean) newValue) {
                        // Clears the chosen language when switching to the system language.
                        // LanguageUtils.updateLanguage changes the locale only when
                        // selected_language holds a value.
                        mPrefSelectedLanguage.setValue(null);
                        showLanguageAlert();
                    }
                    break;

                case "selected_language":

                    Log.d("LOG", newValue.toString());
                    showLanguageAlert();
                    break;
            }
            // Returning true accepts and stores every change; returning false would reject it.
            return true;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // With readAgain false, the XML defaults are written only the first time, so later
        // launches do not overwrite the user's choices.
        PreferenceManager.setDefaultValues(getContext(), R.xml.settings, false);

        mPreferenceScreen = (PreferenceScreen) findPreference("preference_screen");
        mPrefUseSystemLanguage = (CheckBoxPreference) findPreference("use_default_language");
        mPrefSelectedLanguage = (ListPreference) findPreference("selected_language");
        mPrefUseSystemLanguage.setOnPreferenceChangeListener(onPreferenceChangeListener);
        mPrefSelectedLanguage.setOnPreferenceChangeListener(onPreferenceChangeListener);
        // The listener fires only on changes, so the starting enabled state is set here from the
        // checkbox's stored value.
        mPrefSelectedLanguage.setEnabled(!mPrefUseSystemLanguage.isChecked());

        getActivity().setTitle(R.string.settings);

        mDebug = (PreferenceCategory) findPreference("debug");
        mPreferenceScreen.removePreference(mDebug);
    }

    /**
     * The push token entry stays disabled until the asynchronous instance id lookup succeeds.
     * There is no failure listener, so it stays disabled if the lookup fails.
     */
    void initDebugPreferences() {
        Preference pushToken = findPreference("push_token");
        pushToken.setEnabled(false);

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            pushToken.setEnabled(true);
            // Copies the push token to the clipboard on click
            pushToken.setOnPreferenceClickListener(preference -> {
                // The click can arrive after the fragment has left its activity, so the activity
                // is checked before the clipboard service is used.
                if (getActivity() != null) {
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("token", instanceIdResult.getToken());
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getContext(), R.string.copeid_to_clipboard, Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            });
        });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set again here because onViewCreated runs each time the view is rebuilt, such as on
        // return from the back stack, while onCreate does not.
        getActivity().setTitle(R.string.settings);
    }

    /**
     * The OK button has no listener, so it only dismisses the dialog. The new language takes
     * effect only when LanguageUtils runs again on a later start.
     */
    void showLanguageAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.need_restart);
        builder.setMessage(R.string.language_changes_after_restart);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }
}
