/*
 * Radio button that draws only one of two drawables, picked by its checked state, and never calls
 * super.onDraw, so the stock button and text are not painted. The drawables come from styled
 * attributes or from the setters. onMeasure sizes the view and caches the image size and padding
 * in fields. onDraw places the drawable from those fields and records the drawn rectangle for
 * getSelectorHotspotBounds.
 */
package com.evtatec.nebo.penpanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * RadioButton which supports different drawables in checked/unchecked state.
 */

public class ToolRadioButton extends RadioButton
{
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;

    private int imageWidth;
    private int imageHeight;
    private int paddingTop;
    private int paddingBottom;
    private int paddingRight;
    private int paddingLeft;

    private Rect selectorBounds = new Rect();
    

    public ToolRadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Either drawable stays null if its attribute is absent, yet onMeasure and onDraw use
        // both, so both must be supplied before the first measure.
        TypedArray arr = context.obtainStyledAttributes(
                attrs, R.styleable.ToolRadioButton, 0, 0);

        checkedDrawable = arr.getDrawable(R.styleable.ToolRadioButton_drawable_checked);
        uncheckedDrawable = arr.getDrawable(R.styleable.ToolRadioButton_drawable_unchecked);
        arr.recycle();
    }

    /**
     * Set drawable to display in checked state
     */
    public void setCheckedDrawable(Drawable drawable)
    {
        checkedDrawable = drawable;

        // The view's size depends on the drawable's intrinsic size, so a new drawable needs a
        // relayout as well as a redraw.
        invalidate();
        requestLayout();
    }

    /**
     * Set drawable to display in unchecked state
     */
    public void setUncheckedDrawable(Drawable drawable)
    {
        uncheckedDrawable = drawable;

        invalidate();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // These locals shadow the fields and hold the wrap-content size, the larger of each
        // dimension; for example, 48x40 and 40x48 give 48x48.
        int imageHeight = Math.max(checkedDrawable.getIntrinsicHeight(), uncheckedDrawable.getIntrinsicHeight());
        int imageWidth = Math.max(checkedDrawable.getIntrinsicWidth(), uncheckedDrawable.getIntrinsicWidth());
        // Padding is cached here because onDraw positions the drawable from these fields.
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingRight = getPaddingRight();
        paddingLeft = getPaddingLeft();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        // A fixed or match_parent size keeps the measured size minus padding (100 wide with 8
        // padding each side gives 84). Wrap-content uses the intrinsic size (48 plus padding gives
        // 64).
        this.imageWidth = (params.width != ViewGroup.LayoutParams.WRAP_CONTENT) ? (getMeasuredWidth() - paddingRight - paddingLeft) : imageWidth;
        this.imageHeight = (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) ? (getMeasuredHeight() - paddingTop - paddingBottom) : imageHeight;

        setMeasuredDimension(
                this.imageWidth + paddingRight + paddingLeft,
                this.imageHeight + paddingTop + paddingBottom);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        Drawable drawable = isChecked() ? checkedDrawable : uncheckedDrawable;
        int left = paddingLeft;
        int top = paddingTop;
        int right = paddingLeft + imageWidth;
        int bottom = paddingTop + imageHeight;
        // The rectangle is recorded on every draw so it always matches where the current drawable
        // sits.
        setSelectorHotspotBounds(left, top, right, bottom);
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }
    
    private void setSelectorHotspotBounds(int left, int top, int right, int bottom)
    {
        selectorBounds.left = left;
        selectorBounds.top = top;
        selectorBounds.right = right;
        selectorBounds.bottom = bottom;
    }
    
    /**
     * Return the bounds of the hotspot for the drawable of the button.
     */
    public Rect getSelectorHotspotBounds()
    {
        // Returns the same Rect instance that each draw overwrites. It stays empty until the first
        // onDraw.
        return selectorBounds;
    }
}
