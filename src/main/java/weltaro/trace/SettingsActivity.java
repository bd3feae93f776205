/*
 * Hosts the settings screen: onCreate sets the layout, puts a SettingsFragment into the container
 * and makes the toolbar the action bar with an up arrow.
 */
package weltaro.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

/**
 *
 * Settings Activity
 *
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        FragmentManager sfm = getSupportFragmentManager();
        FragmentTransaction mFragmentTransactions = sfm.beginTransaction();

        SettingsFragment fragment = new SettingsFragment();
        // replace rather than add, so a fragment restored after recreation is swapped for the new
        // one instead of stacking a second copy.
        mFragmentTransactions.replace(R.id.settings_container, fragment, null);
        mFragmentTransactions.commit();

        Toolbar toolbar = this.findViewById(R.id.settings_toolbar);
        // Set first so the getSupportActionBar call below returns this toolbar's bar.
        this.setSupportActionBar(toolbar);

        ActionBar ab = this.getSupportActionBar();
        if (ab != null)
            ab.setDisplayHomeAsUpEnabled(true);
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Builds the preference hierarchy from R.xml.root_preferences, starting at rootKey
            // when one is given.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }

    }
}
