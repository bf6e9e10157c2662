package com.evtatec.nebo.moremenu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.evtatec.nebo.R;

/**
 * The application settings: the prompter and the math solver, kept in the default shared
 * preferences where the editor reads them. A subclass shows other preferences under its own title.
 */
public class SettingsActivity extends AppCompatActivity
{
    protected int mTitle = R.string.menu_settings;
    protected int mPreferences = R.xml.settings;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(mTitle);
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragmentCompat
    {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
        {
            setPreferencesFromResource(((SettingsActivity) getActivity()).mPreferences, rootKey);
        }
    }
}
