package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evtatec.nebo.tutorial.R;

/**
 * Recognition area of the tutorial. It holds the editing view, its container and the double tap
 * grid.
 */
public class TutorialRecoView extends FrameLayout
{
	boolean mShowBackground = false;
	boolean mEnableWriting = true;
	boolean mEnableDoubleTapAnimation = false;
	/**
	 * Light grey at alpha 100 out of 255.
	 */
	private final static int RECOGNITION_BACKGROUND_COLOR = Color.argb(100, 220, 220, 220);

	public TutorialRecoView(Context context)
	{
		super(context);
		initialize(context);
	}

	public TutorialRecoView(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		initialize(context);
	}

	public void initialize(Context context)
	{
		inflate(context,R.layout.tutorial_view_reco,this);
	}

	/*
	 * indicates if the recognition view must be in "recognition area" mode, give feedback on the recognition
	 * possibilities
	 *
	 * @param value boolean : yes means that we must be in "recognition area" mode
	 */
	public void setShowBackground(boolean value)
	{
		// The XOR makes this act only on a change. Because the field starts false, an initial
		// false never touches the background.
		if(value ^ mShowBackground)
		{
			mShowBackground = value;
			scrollViewerContainer().setBackgroundColor(mShowBackground ? RECOGNITION_BACKGROUND_COLOR : Color.TRANSPARENT);
		}
	}

	/*
	 * indicates if the double tap animation must be shown for this view
	 */
	public void setEnableDoubleTapAnimation(boolean value)
	{
		// Unlike setShowBackground, this always applies, even when the value is unchanged.
		mEnableDoubleTapAnimation = value;
		doubleTapGrid().setVisibility(mEnableDoubleTapAnimation ? View.VISIBLE : View.GONE);
	}

	/*
	 * indicates if the view has to accept writing
	 */
	public void setEnableWriting(boolean value)
	{
		// Disables both the container and the editing view. The editing view then refuses stylus
		// input and intercepts touches.
		mEnableWriting = value;
		scrollViewerContainer().setEnabled(mEnableWriting);
		getEditingView().setEditable(mEnableWriting);
	}

	public CustomEditingView getEditingView()
	{
		// Looked up on every call, so it returns null if the inflated layout lacks this id.
		return findViewById(R.id.tutorial_reco_edition_view);
	}

	public FrameLayout scrollViewerContainer()
	{
		return findViewById(R.id.tutorial_reco_view_main_layout);
	}

	public RelativeLayout doubleTapGrid()
	{
		return findViewById(R.id.tutorial_reco_view_double_tap_layout);
	}
}
