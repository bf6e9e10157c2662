/*
 * Connects the page controller of a tutorial recognition manager to the editing view inside a
 * TutorialRecoView, so ink is displayed there, and sizes that view from a height in centimetres.
 * bindView unbinds the previously bound view's editor before attaching the new one. reset deletes
 * the recognition manager and the page controller and unbinds the current view. After reset the
 * controller is null, so a later bindView hands null to the editing view.
 */
package com.evtatec.nebo.tutorial.managers;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.evtatec.nebo.editing.EditingView;
import com.evtatec.nebo.tutorial.utils.LinePatternUnit;
import com.evtatec.nebo.tutorial.views.TutorialRecoView;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.tutorial.TutorialRecognitionManager;

public class RecognitionManager
{

	private TutorialRecoView              mTutoExampleView;
	private LinePatternUnit               mLinePatternUnit;
	private TutorialRecognitionManager    mTutorialRecognitionManager;
	private PageController                mCurrentPageController;

	public RecognitionManager(Context context, TutorialRecognitionManager tutorialRecognitionManager)
	{
		mLinePatternUnit = new LinePatternUnit(context);
		mTutorialRecognitionManager = tutorialRecognitionManager;

		// get PageController to display ink in EditingView
		if (mTutorialRecognitionManager != null)
		{
			mCurrentPageController = mTutorialRecognitionManager.getPageController();
		}
	}

	/**
	 * Centimetres are converted to inches and then multiplied by dots per inch. For example, 1 cm
	 * at 254 dpi gives 254 / 2.54 = 100 px; the cast truncates any fraction.
	 */
	private int centimeterToPixel(double centimeter)
	{
		return (int) (centimeter * mLinePatternUnit.dpiY() / 2.54);
	}

	public void bindView(TutorialRecoView tutorialRecoView)
	{
		if (mTutoExampleView != null)
		{
			EditingView editingView = mTutoExampleView.getEditingView();
			editingView.unbind();
		}

		mTutoExampleView = tutorialRecoView;

		if (mTutoExampleView != null)
		{
			EditingView editingView = mTutoExampleView.getEditingView();
			editingView.setPageController(mCurrentPageController);
		}
	}

	@Override
	protected void finalize()
	{
		reset();
	}

	/**
	 * The recognition manager is deleted before the page controller taken from it.
	 * mTutoExampleView is kept, so a later bindView unbinds its editor a second time.
	 */
	public void reset()
	{
		if (mTutorialRecognitionManager != null)
		{
			mTutorialRecognitionManager.delete();
		}

		mTutorialRecognitionManager = null;

		if (mTutoExampleView != null)
		{
			EditingView editingView = mTutoExampleView.getEditingView();
			editingView.unbind();
		}

		if (mCurrentPageController != null)
		{
			mCurrentPageController.delete();
			mCurrentPageController = null;
		}
	}

	public void updateHeightOnView(double centimeter)
	{
		if (mTutoExampleView != null)
		{
			ViewGroup.LayoutParams layoutParams = mTutoExampleView.getLayoutParams();
			if (layoutParams != null)
			{

				Configuration configuration = mTutoExampleView.getResources().getConfiguration();
				if (configuration != null)
				{
					// scale pixel value according to systemFontScale
					float systemFontScale = configuration.fontScale;

					// For example, 1 cm at 254 dpi with a font scale of 1.3 gives 100 × 1.3 = 130
					// px. The pixel value is truncated first and only the scaled result is
					// rounded.
					int height = Math.round(centimeterToPixel(centimeter) * systemFontScale);
					layoutParams.height = height;
					mTutoExampleView.setLayoutParams(layoutParams);
				}
			}
		}
	}

}
