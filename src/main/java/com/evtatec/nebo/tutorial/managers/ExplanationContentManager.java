/*
 * Sets up the explanation screen. It finds the screen's buttons and text views, applies the Source
 * Sans Pro typefaces to the titles, and hides the title asterisk for English. It then builds a
 * TutorialViewModel from the given resource paths and shows its explanation content in the
 * embedded content view. The model is loaded synchronously inside the constructor, so the skip and
 * continue buttons are enabled by the time it returns. Callers attach the skip, continue and
 * too-small-screen listeners afterwards. reset releases the model and the content view, and
 * finalize calls it too.
 */
package com.evtatec.nebo.tutorial.managers;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.models.TutorialContentViewModel;
import com.evtatec.nebo.tutorial.models.TutorialViewModel;
import com.evtatec.nebo.tutorial.views.ScreenTooSmallView;

import java.util.List;
import java.util.Locale;

public class ExplanationContentManager
{

	public final static String INTENT_KEY_MAIN_ACTIVITY = "com.evtatec.nebo.MainActivity";
	public final static String INTENT_KEY_SHOW_SKIP     = "skip";

	private final Activity                                     mActivity;
	private final Button                                       mOnBoardingSkipButton;
	private final Button                                       mButtonContinueTutorial;
	private final TextView                                     mTitleAsterisk;
	private       TutorialContentManager.TutorialContentView    mTutoContentView;
	private TutorialViewModel      mTutorialViewModel;
	private ScreenTooSmallView mLinks;


	/**
	 * The layout must contain every looked-up id: a missing title, subtitle or asterisk view makes
	 * the setTypeface call throw a NullPointerException.
	 */
	public ExplanationContentManager(Activity context, View view, List<String> resourcesPath)
	{
		mActivity = context;

		mOnBoardingSkipButton = (Button) view.findViewById(R.id.onBoardingSkip);
		mButtonContinueTutorial = (Button) view.findViewById(R.id.explanationContinueTutorial);

		mTitleAsterisk = (TextView) view.findViewById(R.id.explanationTxtTitleAsterisk);
		mTutoContentView = (TutorialContentManager.TutorialContentView) view.findViewById(R.id.tutorial_explanation_content_view);
		mLinks = (ScreenTooSmallView) view.findViewById(R.id.tooSmallLinks);

		Typeface myriadPro = FontManager.getTypeface("Source Sans Pro");
		Typeface myriadProLight = FontManager.getTypeface("Source Sans Pro Light");

		TextView title1 = (TextView) view.findViewById(R.id.explanationTxtTitle1);
		title1.setTypeface(myriadPro);

		TextView title2 = (TextView) view.findViewById(R.id.explanationTxtTitle2);
		title2.setTypeface(myriadPro);

		TextView subtitle = (TextView) view.findViewById(R.id.explanationTxtSubTitle);
		subtitle.setTypeface(myriadProLight);

		TextView asterisk = (TextView) view.findViewById(R.id.explanationTxtTitleAsterisk);
		asterisk.setTypeface(myriadPro);

		// Disabling comes before loadModel, which turns both buttons back on only after the model
		// and its content view have been built.
		enableButtons(false);
		hideAsteriskForEnglish();

		loadModel(resourcesPath);
	}

	public void setOnSkipClickListener(View.OnClickListener listener)
	{
		mOnBoardingSkipButton.setOnClickListener(listener);
	}

	public void setOnContinueClickListener(View.OnClickListener listener)
	{
		mButtonContinueTutorial.setOnClickListener(listener);
	}

	public void setOnScreenTooSmallClickListener(ScreenTooSmallView.OnScreenTooSmallEventListener listener){
		mLinks.setOnScreenTooSmallEventListener(listener);
	}

	private void enableButtons(boolean enable)
	{
		mButtonContinueTutorial.setEnabled(enable);
		mOnBoardingSkipButton.setEnabled(enable);
	}

	private void hideAsteriskForEnglish()
	{
		// hide asterisk if the language is english

		String language = Locale.getDefault().getLanguage().toLowerCase();
		String us = Locale.US.getLanguage().toLowerCase();

		if (language.equals(us))
		{
			mTitleAsterisk.setVisibility(View.GONE);
		}
	}

	private void loadModel(List<String> resourcesPath)
	{
		mTutorialViewModel = new TutorialViewModel(mActivity, null, resourcesPath);

		createModelView();

		enableButtons(true);
	}

	/**
	 * The content view's title, training zone, tip zone and example background are turned off
	 * before the model is attached. If createTutorialExplanationViewModel returns null, the view
	 * is left without a model.
	 */
	private void createModelView()
	{
		mTutoContentView.setHideTitle(true);

		mTutoContentView.setHideTrainingZone(true);

		mTutoContentView.setHideTipZone(true);

		mTutoContentView.getTutoExampleView().setShowBackground(false);

		TutorialContentViewModel tutorialContentViewModel = mTutorialViewModel.createTutorialExplanationViewModel();

		if (tutorialContentViewModel != null)
		{
			mTutoContentView.setTutorialContentViewModel(tutorialContentViewModel);
		}
	}

	/**
	 * reset checks each field for null and then clears it, so when finalize runs after an explicit
	 * reset it does nothing.
	 */
	@Override
	protected void finalize()
	{
		reset();
	}

	public void reset()
	{
		// The content view is detached from the model before the model is reset, and the view
		// itself is reset only after that.
		if (mTutoContentView != null)
		{
			mTutoContentView.setTutorialContentViewModel(null);
		}

		if (mTutorialViewModel != null)
		{
			mTutorialViewModel.reset();
		}

		mTutorialViewModel = null;

		if (mTutoContentView != null)
		{
			mTutoContentView.reset();
		}

		mTutoContentView = null;
	}

}
