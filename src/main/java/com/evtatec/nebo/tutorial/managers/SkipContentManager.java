/*
 * Prepares the skip screen. It tints the continue and use-app buttons with fixed colours. When the
 * launching intent carries "cameBackTitle" or "cameBackDescription", it puts those strings into
 * the screen's two text views. Click handling is supplied afterwards by the caller through the two
 * setters.
 */
package com.evtatec.nebo.tutorial.managers;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtatec.nebo.tutorial.R;

public class SkipContentManager
{

    private final Button mTutorialUseNeboButton;
    private final Button mContinueTutorialButton;

    public SkipContentManager(Context context, View view, Intent intent)
    {
        mTutorialUseNeboButton = (Button) view.findViewById(R.id.buttonUseNebo);
        mContinueTutorialButton = (Button) view.findViewById(R.id.buttonContinue);
        // SRC_IN keeps the background's shape and alpha and replaces its colour with the given
        // one.
        mContinueTutorialButton.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.NeBlue), PorterDuff.Mode.SRC_IN);
        mTutorialUseNeboButton.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.UIGrayMedium), PorterDuff.Mode.SRC_IN);

        // Each text is replaced only when its key is present; otherwise the layout's own text
        // stays.
        if (intent.hasExtra("cameBackTitle"))
        {
            String title = intent.getStringExtra("cameBackTitle");
            ((TextView)view.findViewById(R.id.textView)).setText(title);
        }

        if (intent.hasExtra("cameBackDescription"))
        {
            String description = intent.getStringExtra("cameBackDescription");
            ((TextView)view.findViewById(R.id.textView2)).setText(description);
        }
    }

    public void setOnUseNeboClickListener(View.OnClickListener listener)
    {
        mTutorialUseNeboButton.setOnClickListener(listener);
    }

    public void setOnContinueTutorialClickListener(View.OnClickListener listener)
    {
        mContinueTutorialButton.setOnClickListener(listener);
    }

}
