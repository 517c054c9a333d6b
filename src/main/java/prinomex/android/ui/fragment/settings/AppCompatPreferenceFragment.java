/*
 * Lets a plain androidx Fragment show preferences from XML. addPreferencesFromResource inflates
 * the screen with a new PreferenceManager, and onCreateView binds that screen to a fresh ListView.
 * The calls must come in that order, because both onCreateView and findPreference read
 * mPreferenceScreen.
 */
package prinomex.android.ui.fragment.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.XmlRes;
import androidx.fragment.app.Fragment;

/**
 * An androidx fragment that shows a framework preference screen in a ListView, so it can be a
 * Navigation destination. The PreferenceManager keeps values in the default SharedPreferences.
 */
public class AppCompatPreferenceFragment extends Fragment {
    // Same first request code as the framework PreferenceFragment.
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceScreen mPreferenceScreen;

    /**
     * Needs the activity, so call it from onCreate or later; the list is bound in onCreateView.
     */
    public void addPreferencesFromResource(@XmlRes int preferencesResId) {
        PreferenceManager preferenceManager = new PreferenceManager(getActivity(), FIRST_REQUEST_CODE);
        // Passing the current screen merges a later resource into it. The first call passes null
        // and gets a new screen.
        mPreferenceScreen = preferenceManager.inflateFromResource(getActivity(), preferencesResId, mPreferenceScreen);
    }

    public Preference findPreference(CharSequence key) {
        return mPreferenceScreen.findPreference(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new ListView is made each time the view is created, and it is bound to the same
        // screen.
        ListView listView = new ListView(getContext());
        mPreferenceScreen.bind(listView);
        return listView;
    }
}
