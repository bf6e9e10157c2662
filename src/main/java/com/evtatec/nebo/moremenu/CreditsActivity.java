/*
 * Shows a list of credit entries and opens a details screen for whichever entry is tapped.
 * onCreate registers this activity as the click listener on eight entry views. onClick passes the
 * tapped view's text as the title and its tag as the description to CreditDetailsActivity.
 */
package com.evtatec.nebo.moremenu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evtatec.nebo.R;

/**
 * Activity listing the copyright notices for this app
 */
public class CreditsActivity extends AppCompatActivity implements View.OnClickListener
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The action bar feature is requested before setContentView, because window features cannot be
    // requested once content has been set.
    getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
    setTitle(getResources().getString(R.string.about_credits));

    setContentView(R.layout.activity_credits);
    View aslCredit = findViewById(R.id.credits_asl);
    View vpiCredit = findViewById(R.id.credits_vpi);
    View slhCredit = findViewById(R.id.credits_slh);
    View wtfplCredit = findViewById(R.id.credits_wtfpl);
    View ottoCredit = findViewById(R.id.credits_otto);
    View libcCredit = findViewById(R.id.credits_libc);
    View icuCredit = findViewById(R.id.credits_icu);
    View ttfCredit = findViewById(R.id.credits_ttf);
    aslCredit.setOnClickListener(this);
    vpiCredit.setOnClickListener(this);
    slhCredit.setOnClickListener(this);
    wtfplCredit.setOnClickListener(this);
    ottoCredit.setOnClickListener(this);
    libcCredit.setOnClickListener(this);
    icuCredit.setOnClickListener(this);
    ttfCredit.setOnClickListener(this);

    // Turn on the Home/Up button
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public void onClick(View v)
  {
    // The cast requires every view registered in onCreate to be a TextView; String.valueOf turns a
    // missing tag into the text "null" rather than failing.
    String title = String.valueOf(((TextView)v).getText());
    String description = String.valueOf(v.getTag());
    Intent intent = new Intent(this, CreditDetailsActivity.class);
    // These literal keys are the only link to the details screen, so renaming one means renaming
    // it where that screen reads it.
    intent.putExtra("CreditDetailsActivity#Title", title);
    intent.putExtra("CreditDetailsActivity#Description", description);
    startActivity(intent);
  }
}
