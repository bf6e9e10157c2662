/*
 * Lays out a previous button, a row of page icons and a next button, and keeps them in step with a
 * bound ViewPager. setViewPager must come first: it registers this view as the pager's page
 * listener and builds the icons, and the other methods read the pager. Page changes update the
 * selected icon and the buttons, then pass on to the optional listener.
 */
package com.evtatec.nebo.tutorial.indicators;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.viewpagerindicator.PageIndicator;

/**
 * Page indicator with one icon a page of a CustomIconPagerAdapter (all of them, past the pager's
 * cut-off too), between a previous and a next button that the adapter enables. An icon of a page
 * the pager holds moves to it.
 */
public class CustomPageIndicator extends LinearLayout implements PageIndicator
{
	private final LinearLayout mIconsLayout;
	private final ImageButton mPrevButton;
	private final ImageButton mNextButton;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * The page last selected; the previous and next buttons step one page from it.
	 */
	private int mSelectedIndex;

	public CustomPageIndicator(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);

		mPrevButton = new ImageButton(context);
		mPrevButton.setImageResource(android.R.drawable.ic_media_previous);
		mPrevButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				setCurrentItem(mSelectedIndex - 1);
			}
		});
		mIconsLayout = new LinearLayout(context);
		mIconsLayout.setGravity(Gravity.CENTER);
		mNextButton = new ImageButton(context);
		mNextButton.setImageResource(android.R.drawable.ic_media_next);
		mNextButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				setCurrentItem(mSelectedIndex + 1);
			}
		});
		addView(mPrevButton);
		addView(mIconsLayout);
		addView(mNextButton);
	}

	@Override
	public void setViewPager(ViewPager view)
	{
		// Rebinding the same pager returns early, so this view is never registered on it twice.
		if (mViewPager == view)
		{
			return;
		}
		if (mViewPager != null)
		{
			mViewPager.removeOnPageChangeListener(this);
		}
		// Checked before binding because notifyDataSetChanged casts and reads the adapter.
		if (view.getAdapter() == null)
		{
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		mViewPager = view;
		view.addOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition)
	{
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item)
	{
		if (mViewPager == null)
		{
			throw new IllegalStateException("ViewPager has not been bound.");
		}
		mViewPager.setCurrentItem(item);
		// The selection is read back from the pager rather than taken from item, so the icons show
		// the page the pager really holds.
		select(mViewPager.getCurrentItem());
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged()
	{
		mIconsLayout.removeAllViews();
		// The adapter must be a CustomIconPagerAdapter, or this cast fails.
		final CustomIconPagerAdapter adapter = (CustomIconPagerAdapter) mViewPager.getAdapter();
		// Icons use getCount(false) while clicks check getCount(): with 5 and 3, icons 3 and 4 are
		// shown but ignore taps.
		final int count = adapter.getCount(false);
		for (int i = 0; i < count; i++)
		{
			final int index = i;
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(adapter.getIconResId(i));
			icon.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					if (index < adapter.getCount())
					{
						setCurrentItem(index);
					}
				}
			});
			mIconsLayout.addView(icon);
		}
		// The icons were just rebuilt unselected, so the current page is marked again.
		select(mViewPager.getCurrentItem());
		requestLayout();
	}

	private void select(int index)
	{
		mSelectedIndex = index;
		final CustomIconPagerAdapter adapter = (CustomIconPagerAdapter) mViewPager.getAdapter();
		for (int i = 0; i < mIconsLayout.getChildCount(); i++)
		{
			mIconsLayout.getChildAt(i).setSelected(i == index);
		}
		// With prevButtonEnabledFrom() at 0, previous is off on page 0 and on from page 1; with
		// nextButtonEnabledUntil() at 4, next is on through page 3.
		mPrevButton.setEnabled(index > adapter.prevButtonEnabledFrom());
		mNextButton.setEnabled(index < adapter.nextButtonEnabledUntil());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		if (mListener != null)
		{
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position)
	{
		// The indicator updates its own state before the outside listener hears of the page.
		select(position);
		if (mListener != null)
		{
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		if (mListener != null)
		{
			mListener.onPageScrollStateChanged(state);
		}
	}
}
