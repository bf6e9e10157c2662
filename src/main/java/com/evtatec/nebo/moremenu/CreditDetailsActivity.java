/*
 * Shows one credit entry: the title and an HTML description arrive as intent extras under the two
 * keys below. The title goes into the action bar, and the description is rendered as styled text.
 */
package com.evtatec.nebo.moremenu;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.evtatec.nebo.R;

public class CreditDetailsActivity
    extends AppCompatActivity
{

    public static final String CREDIT_DETAILS_INTENT_TITLE = "CreditDetailsActivity#Title";
    public static final String CREDIT_DETAILS_INTENT_DESCRIPTION = "CreditDetailsActivity#Description";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent parentIntent = getIntent();
        String title = parentIntent.getStringExtra(CREDIT_DETAILS_INTENT_TITLE);
        String description = parentIntent.getStringExtra(CREDIT_DETAILS_INTENT_DESCRIPTION);

        // Requested before setContentView, as window features require.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setTitle(title);

        setContentView(R.layout.activity_credit_details);

        TextView content = (TextView) findViewById(R.id.credit_details_content);
        // From Android N the flag-taking fromHtml is used, with the legacy mode matching the older
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            content.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
        } else {
            content.setText(Html.fromHtml(description));
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
