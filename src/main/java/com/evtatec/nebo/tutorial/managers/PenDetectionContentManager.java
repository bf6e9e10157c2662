/*
 * Controls the pen-detection screen's two buttons. At construction, continue is enabled and
 * read-only is hidden only if CommonUtils reports that a pen has been used. enableContinue and
 * hidesReadOnly post their changes to the main looper, so they can be called from any thread and
 * still update the widgets on the UI thread.
 */
package com.evtatec.nebo.tutorial.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.tutorial.R;

public class PenDetectionContentManager
{
	private final Context   mContext;
	private final Handler   mUIHandler;
	private final Button    mTutorialReadOnlyButton;
	private final Button    mContinueTutorialButton;

	public PenDetectionContentManager(Context context, View view, Intent intent)
	{
		mContext = context;
		mUIHandler = new Handler(mContext.getMainLooper());

		mTutorialReadOnlyButton = (Button) view.findViewById(R.id.buttonReadOnly);
		mContinueTutorialButton = (Button) view.findViewById(R.id.buttonContinue);

		boolean penUsed = CommonUtils.isPenUsed(mContext);
		mContinueTutorialButton.setEnabled(penUsed);
		// INVISIBLE rather than GONE keeps the button's space in the layout, so the surrounding
		// views do not shift when it is shown again.
		mTutorialReadOnlyButton.setVisibility(penUsed ? View.INVISIBLE : View.VISIBLE);
	}

	public void setOnReadOnlyClickListener(View.OnClickListener listener)
	{
		mTutorialReadOnlyButton.setOnClickListener(listener);
	}

	public void setOnContinueTutorialClickListener(View.OnClickListener listener)
	{
		mContinueTutorialButton.setOnClickListener(listener);
	}

	public void enableContinue(final boolean enabled)
	{
		Runnable myRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				mContinueTutorialButton.setEnabled(enabled);
			}
		};

		mUIHandler.post(myRunnable);
	}

	/**
	 * The change is applied later on the UI thread; calls made in a row take effect in the order
	 * they were posted.
	 */
	public void hidesReadOnly(final boolean hidden)
	{
		mUIHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mTutorialReadOnlyButton.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
			}
		});
	}

}
