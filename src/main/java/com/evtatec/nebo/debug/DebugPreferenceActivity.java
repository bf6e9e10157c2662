package com.evtatec.nebo.debug;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.evtatec.nebo.R;

/**
 * The debug settings: recovery, the debug overlays and the layout grid, kept in the default shared
 * preferences where the application, the activities and the debug view read them.
 */
public class DebugPreferenceActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_debug_settings);
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new DebugPreferenceFragment()).commit();
        }
    }

    public static class DebugPreferenceFragment extends PreferenceFragmentCompat
    {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
        {
            setPreferencesFromResource(R.xml.debug_preferences, rootKey);
        }
    }
}
