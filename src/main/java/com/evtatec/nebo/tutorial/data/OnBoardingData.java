package com.evtatec.nebo.tutorial.data;

import android.graphics.Typeface;

import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.nebo.tutorial.R;

/**
 * One on-boarding page: its texts and their fonts, its picture (a drawable named imageName, shown
 * scaled or not) and which buttons it shows.
 */
public class OnBoardingData
{
	private final String mTitle;
	private final String mSubtitle;
	private final String mImageName;
	private final boolean mShowSignInButton;
	private final boolean mShowTutorialButton;
	private final boolean mUseImageScale;

	public OnBoardingData(String title, String subtitle, String imageName, boolean showSignInButton,
						  boolean showTutorialButton, boolean useImageScale)
	{
		mTitle = title;
		mSubtitle = subtitle;
		mImageName = imageName;
		mShowSignInButton = showSignInButton;
		mShowTutorialButton = showTutorialButton;
		mUseImageScale = useImageScale;
	}

	public String getTitle()
	{
		return mTitle;
	}

	public String getSubtitle()
	{
		return mSubtitle;
	}

	public Typeface getTitleFont()
	{
		return FontManager.getTypeface("Source Sans Pro Semibold");
	}

	public Typeface getSubTitleFont()
	{
		return FontManager.getTypeface("Source Sans Pro");
	}

	/**
	 * The picture shown scaled, or -1 when none.
	 */
	public int getImage()
	{
		return mUseImageScale ? drawableId(mImageName) : -1;
	}

	/**
	 * The picture shown unscaled, or -1 when none.
	 */
	public int getImageNoScale()
	{
		return mUseImageScale ? -1 : drawableId(mImageName);
	}

	public boolean getUseImageScale()
	{
		return mUseImageScale;
	}

	public boolean getShowSignInButton()
	{
		return mShowSignInButton;
	}

	public boolean getShowTutorialButton()
	{
		return mShowTutorialButton;
	}

	// -1 when no drawable has that name
	private static int drawableId(String name)
	{
		try
		{
			return R.drawable.class.getField(name).getInt(null);
		}
		catch (NoSuchFieldException | IllegalAccessException e)
		{
			return -1;
		}
	}
}
