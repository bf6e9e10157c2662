/*
 * Adds to EditingView an editable switch that setEditable can flip at any time.
 */
package com.evtatec.nebo.tutorial.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evtatec.nebo.editing.EditingView;

public class CustomEditingView extends EditingView
{
	private boolean mEditable = true;

	public CustomEditingView(Context context)
	{
		super(context);
	}

	public CustomEditingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CustomEditingView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public CustomEditingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public boolean isEditable()
	{
		return mEditable;
	}

	public void setEditable(boolean editable)
	{
		mEditable = editable;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Only stylus input is filtered: when not editable, the stylus pointer at the action index
		// gets false without parent handling, while finger and other tools always reach the
		// parent.
		int index = event.getActionIndex();
		return event.getToolType(index) == MotionEvent.TOOL_TYPE_STYLUS ? mEditable ? super.onTouchEvent(event) :
				false : super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// When not editable, every event is intercepted, so child views receive no touches.
		return mEditable ? super.onInterceptTouchEvent(ev) : true;
	}
}
