/*
 * Displays the app's licence text, kept as an HTML string resource, rendered into a TextView under
 * an action bar with an Up button.
 */
package com.evtatec.nebo.moremenu;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.evtatec.nebo.R;

/**
 * Activity listing the licence terms for this app
 */
public class LicencesActivity extends AppCompatActivity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
    setTitle(getResources().getString(R.string.about_license));

    setContentView(R.layout.activity_licences);
    final String nebo_eula = getString(R.string.nebo_eula);
    TextView licenceContent = (TextView)findViewById(R.id.licences_content);
    // The two-argument fromHtml exists only from API 24; older devices use the single-argument
    // form, which renders with the legacy behaviour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      licenceContent.setText(Html.fromHtml(nebo_eula, Html.FROM_HTML_MODE_LEGACY));// API>=24
    } else {
      licenceContent.setText(Html.fromHtml(nebo_eula));// API<24
    }

    // Turn on the Home/Up button
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }
}
