package com.evtatec.nebo.debug;

import com.evtatec.nebo.R;
import com.evtatec.nebo.moremenu.SettingsActivity;

/**
 * The debug settings: recovery, the debug overlays and the layout grid, kept in the default shared
 * preferences where the application, the activities and the debug view read them.
 */
public class DebugPreferenceActivity extends SettingsActivity
{
    public DebugPreferenceActivity()
    {
        mTitle = R.string.menu_debug_settings;
        mPreferences = R.xml.debug_preferences;
    }
}
