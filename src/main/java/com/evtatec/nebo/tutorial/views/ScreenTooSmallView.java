/*
 * Builds a vertical, centred column in code: a message, then a skip button. A click on the button
 * goes to whichever listener was set last. Because the click reads the field only when it fires,
 * the listener can be set at any time after construction.
 */
package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtatec.nebo.tutorial.R;

/**
 * Says that the screen is too small for the tutorial, with a link to skip to the app.
 */
public class ScreenTooSmallView extends LinearLayout
{
	private OnScreenTooSmallEventListener mListener;

	public ScreenTooSmallView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);

		TextView message = new TextView(context);
		message.setText(R.string.tutorial_screen_too_small);
		addView(message);

		Button skip = new Button(context);
		skip.setText(R.string.tutorial_screen_too_small_skip);
		skip.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Until setOnScreenTooSmallEventListener is called with a non-null listener, a
				// click on skip does nothing.
				if (mListener != null)
				{
					mListener.onSkipClicked();
				}
			}
		});
		addView(skip);
	}

	public void setOnScreenTooSmallEventListener(OnScreenTooSmallEventListener listener)
	{
		mListener = listener;
	}

	public interface OnScreenTooSmallEventListener
	{
		void onSkipClicked();
	}
}
