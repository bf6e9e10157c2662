/*
 * Hosts the About screen: it builds a full-size FrameLayout in code, gives it the
 * about_fragment_container id and adds an AboutFragment into it, with an up arrow in the action
 * bar.
 */
package com.evtatec.nebo.moremenu;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.widget.FrameLayout;

import com.evtatec.nebo.R;

public class AboutActivity
    extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // before the container is built.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setTitle(getResources().getString(R.string.about));

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.about_fragment_container);
        setContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        AboutFragment aboutFragment = new AboutFragment();
        FragmentManager fm = getSupportFragmentManager();

        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it only on first creation avoids a second copy; commitNow applies the transaction
        // at once.
        if (savedInstanceState == null)
        {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.about_fragment_container, aboutFragment);
            transaction.commitNow();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
