/*
 * Panel that shows one tip: a title, a dash-prefixed list of description lines and a row of PNG
 * images loaded from the app's assets. showTip fills and reveals the panel only while it is
 * hidden, and hide clears the visible flag so the next showTip can replace the content. initialize
 * must run first, since it inflates the layout and looks up the child views the other methods use.
 */
package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.nebo.tutorial.R;
import com.evtatec.nebo.tutorial.utils.ConversionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class TutorialContentTipView extends FrameLayout
{
	private String mDescription;
	private List<String> mImageNames;

	private TextView mTitleView;
	private TextView mDescriptionView;
	private LinearLayout mImagesView;
	private String mTitle;
	/**
	 * Image height in pixels; it is the resize target height and each container's height, with the
	 * target width 1.8 times that, 207.
	 */
	private static int IMAGE_HEIGHT = 115;
	private final String IMAGE_FILE_EXTENSION = ".png";
	private String IMAGE_BASE_PATH = "tutorial/images/";
	private FrameLayout mMainTipPanel;
	private boolean mIsAlreadyVisible;

	public TutorialContentTipView(Context context)
	{
		super(context);
		initialize(context);
	}

	public TutorialContentTipView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize(context);
	}

	public void initialize(Context context)
	{
		inflate(context, R.layout.tutorial_view_tip, this);

		mMainTipPanel = findViewById(R.id.tutorial_learn_training_tips_layout);
		mTitleView = findViewById(R.id.tutorial_learn_training_tips_title_label);
		mDescriptionView = findViewById(R.id.tutorial_learn_training_tips_content_label);
		mImagesView = findViewById(R.id.tutorial_learn_training_tips_images_layout);
		mIsAlreadyVisible = false;

		Typeface regular = FontManager.getTypeface("Source Sans Pro");
		Typeface semi = FontManager.getTypeface("Source Sans Pro Semibold");
		mTitleView.setTypeface(semi);
		mDescriptionView.setTypeface(regular);
	}

	public boolean showTip(Context context, List<String> imageNames, String title, List<String> descriptionList)
	{
		// Decided before the flag is set below, so a second call while shown returns false and
		// keeps the old content.
		boolean tipWillBeShown = false;
		if (!mIsAlreadyVisible)
		{
			tipWillBeShown = true;
		}
		if(!mIsAlreadyVisible)
		{
			mImageNames = imageNames;
			mTitle = title;
			String description = "";
			// Lines are dash-prefixed and newline-joined with no trailing newline, so a list of a
			// and b becomes two lines "- a" and "- b"; an empty list gives an empty description.
			for(int i = 0; i < descriptionList.size(); i++)
			{
				String desc = descriptionList.get(i);
				boolean isLast = i == (descriptionList.size()-1);
				description += "- ";
				description += desc;
				description += isLast ? "" : "\n";
			}

			mDescription = description;

			updateUI(context);
			setVisibility(VISIBLE);
		}
		mIsAlreadyVisible = true;
		return tipWillBeShown;
	}

	public void hide()
	{
		if(mIsAlreadyVisible)
		{
			mIsAlreadyVisible = false;
			setVisibility(GONE);
		}
	}

	public void reset()
	{
		setBackgroundColor(getResources().getColor(R.color.tuto_tips_default));
	}

	private void updateUI(Context context)
	{
		mTitleView.setText(mTitle);
		mDescriptionView.setText(mDescription);
		createImages(context);
	}

	private void createImages(Context context)
	{
		// Cleared first so images from a previous tip do not pile up.
		mImagesView.removeAllViews();

		for(int i = 0; i < mImageNames.size(); i++)
		{
			String imageName = mImageNames.get(i);
			try
			{
				String imageUrl = IMAGE_BASE_PATH + imageName + IMAGE_FILE_EXTENSION;
				Drawable image;
				// try-with-resources closes the asset stream once the drawable is built; an asset
				// that fails to open throws IOException, which is logged and skips only that
				// image.
				try (InputStream stream = context.getAssets().open(imageUrl))
				{
					image = Drawable.createFromStream(stream, null);
				}
				image = ConversionUtils.resizeDrawable(context, image, new Size(Math.round(1.8f*IMAGE_HEIGHT), IMAGE_HEIGHT));
				FrameLayout layout = createImageView(context, image);
				// Every image except the last gets a 100-pixel right margin as spacing.
				if (i < mImageNames.size() - 1)
				{
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					layoutParams.setMargins(0, 0, 100, 0);
					mImagesView.addView(layout, layoutParams);
				}
				else
				{
					mImagesView.addView(layout);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private FrameLayout createImageView(Context context, Drawable drawable)
	{
		FrameLayout result = new FrameLayout(context);
		FrameLayout.LayoutParams lp =  new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Width wraps content while height is fixed, and adjustViewBounds lets the ImageView keep
		// the drawable's aspect ratio.
		lp.height = IMAGE_HEIGHT;
		result.setLayoutParams(lp);

		ImageView image = new ImageView(context);
		image.setAdjustViewBounds(true);
		image.setImageDrawable(drawable);

		result.addView(image);

		return result;
	}
}
