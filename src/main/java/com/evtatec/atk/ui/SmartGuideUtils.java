/*
 * Static helpers for the smart guide views: animators that grow a view's height from zero to its
 * measured height or shrink it back, a title-case converter, and three lookups from shape names or
 * shape support values to drawable resource ids, each giving -1 when nothing matches. The prompter
 * lookup falls back on the label lookup for triangles and polygons.
 */
package com.evtatec.atk.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class SmartGuideUtils
{
  private SmartGuideUtils()
  {
  }

  /**
   * Returns an unstarted animator that the caller must start. The view is made visible before the
   * first frame so it grows from height 0 in place; each frame writes the animated height into the
   * view's existing layout params and requests layout, so the view must already have layout
   * params.
   */
  public static ValueAnimator expand(final View content, int duration)
  {
    content.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int targetHeight = content.getMeasuredHeight();
    content.setVisibility(View.VISIBLE);

    ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        Integer value = (Integer) animation.getAnimatedValue();
        content.getLayoutParams().height = value;
        content.requestLayout();
      }
    });

    return animator;
  }

  public static ValueAnimator collapse(final View content, int duration)
  {
    // Cancels any view Animation still set on the content so it does not run alongside this height
    // animation.
    content.clearAnimation();

    content.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    int initialHeight = content.getMeasuredHeight();

    // Runs from the measured height down to 0 but never changes visibility, so the view stays
    // VISIBLE at zero height unless the caller hides it.
    ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 0);
    animator.setDuration(duration);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animation)
      {
        Integer value = (Integer) animation.getAnimatedValue();
        content.getLayoutParams().height = value;
        content.requestLayout();
      }
    });

    return animator;
  }

  /**
   * Upper-cases the first non-whitespace character of each word with Character.toTitleCase and
   * lower-cases the rest, keeping every whitespace character; e.g. "  hELLO wORLD" becomes "
   * Hello World". Null gives null and an empty string gives an empty string.
   */
  public static String toTitleCase(String s)
  {
    if (s == null)
    {
      return null;
    }

    // Starting in whitespace mode makes the first non-whitespace character of the string count as
    // a word start.
    boolean space = true;
    StringBuilder builder = new StringBuilder(s);
    final int len = builder.length();

    for (int i = 0; i < len; ++i)
    {
      char c = builder.charAt(i);
      if (space)
      {
        if (!Character.isWhitespace(c))
        {
          // Convert to title case and switch out of whitespace mode.
          builder.setCharAt(i, Character.toTitleCase(c));
          space = false;
        }
      }
      else if (Character.isWhitespace(c))
      {
        space = true;
      }
      else
      {
        builder.setCharAt(i, Character.toLowerCase(c));
      }
    }

    return builder.toString();
  }

  /**
   * Matches the exact, case-sensitive label; an unknown label returns -1 and a null label throws
   * NullPointerException from the string switch. Both isosceles labels share one drawable.
   */
  public static int drawableFromShapeLabel(String shape)
  {
    int shapeDrawable = -1;
    switch (shape)
    {
      case "square":
        shapeDrawable = R.drawable.square;
        break;
      case "rhombus":
        shapeDrawable = R.drawable.rhombus;
        break;
      case "rectangle":
        shapeDrawable = R.drawable.rectangle;
        break;
      case "parallelogram":
        shapeDrawable = R.drawable.parallelogram;
        break;
      case "trapezoid":
        shapeDrawable = R.drawable.trapezoid;
        break;
      case "quadrilateral":
        shapeDrawable = R.drawable.quadrilateral;
        break;
      case "right triangle":
        shapeDrawable = R.drawable.triangle_rectangle;
        break;
      case "triangle":
        shapeDrawable = R.drawable.triangle;
        break;
      case "isosceles triangle":
      case "right isosceles triangle":
        shapeDrawable = R.drawable.triangle_isosceles;
        break;
      case "equilateral triangle":
        shapeDrawable = R.drawable.triangle_equilateral;
        break;
      case "circle":
        shapeDrawable = R.drawable.circle;
        break;
      case "ellipse":
        shapeDrawable = R.drawable.ellipse;
        break;
      case "line":
        shapeDrawable = R.drawable.line;
        break;
      case "arrow":
        shapeDrawable = R.drawable.arrow;
        break;
      case "double arrow":
        shapeDrawable = R.drawable.double_arrow;
        break;
    }

    return shapeDrawable;
  }

  /**
   * Same label set as drawableFromShapeLabel, but returns the menu variants of the drawables;
   * unknown labels give -1.
   */
  public static int drawableFromShapeMenuLabel(String shape)
  {
    int shapeDrawable = -1;
    switch (shape)
    {
      case "square":
        shapeDrawable = R.drawable.square_menu;
        break;
      case "rhombus":
        shapeDrawable = R.drawable.rhombus_menu;
        break;
      case "rectangle":
        shapeDrawable = R.drawable.rectangle_menu;
        break;
      case "parallelogram":
        shapeDrawable = R.drawable.parallelogram_menu;
        break;
      case "trapezoid":
        shapeDrawable = R.drawable.trapezoid_menu;
        break;
      case "quadrilateral":
        shapeDrawable = R.drawable.quadrilateral_menu;
        break;
      case "right triangle":
        shapeDrawable = R.drawable.triangle_rectangle_menu;
        break;
      case "triangle":
        shapeDrawable = R.drawable.triangle_menu;
        break;
      case "isosceles triangle":
      case "right isosceles triangle":
        shapeDrawable = R.drawable.triangle_isosceles_menu;
        break;
      case "equilateral triangle":
        shapeDrawable = R.drawable.triangle_equilateral_menu;
        break;
      case "circle":
        shapeDrawable = R.drawable.circle_menu;
        break;
      case "ellipse":
        shapeDrawable = R.drawable.ellipse_menu;
        break;
      case "line":
        shapeDrawable = R.drawable.line_menu;
        break;
      case "arrow":
        shapeDrawable = R.drawable.arrow_menu;
        break;
      case "double arrow":
        shapeDrawable = R.drawable.double_arrow_menu;
        break;
    }

    return shapeDrawable;
  }

  /**
   * A null shape, or any constant not listed, returns -1. For Triangle and Polygon a non-null
   * candidate's label picks a more specific drawable through drawableFromShapeLabel, e.g. "right
   * triangle" gives triangle_rectangle; a label missing from that table yields -1 rather than the
   * generic triangle or polygon drawable.
   */
  public static int drawableFromPrompterShapeSupport(PrompterShapeSupport shape, ShapeCandidate candidate)
  {
    int shapeDrawable = -1;
    if(shape != null)
    {
      switch (shape)
      {
        case Square:
          shapeDrawable = R.drawable.square;
          break;
        case Rhombus:
          shapeDrawable = R.drawable.rhombus;
          break;
        case Rectangle:
          shapeDrawable = R.drawable.rectangle;
          break;
        case Parallelogram:
          shapeDrawable = R.drawable.parallelogram;
          break;
        case Triangle:
          shapeDrawable = (candidate != null) ? drawableFromShapeLabel(candidate.getLabel()) : R.drawable.triangle;
          break;
        case Polygon:
          shapeDrawable = (candidate != null) ? drawableFromShapeLabel(candidate.getLabel()) : R.drawable.polygon;
          break;
        case Circle:
          shapeDrawable = R.drawable.circle;
          break;
        case Ellipse:
          shapeDrawable = R.drawable.ellipse;
          break;
        case Arc:
          shapeDrawable = R.drawable.arc;
          break;
        case Arrow:
          shapeDrawable = R.drawable.arrow;
          break;
        case DoubleArrow:
          shapeDrawable = R.drawable.double_arrow;
          break;
        case CurvedArrow:
          shapeDrawable = R.drawable.curved_arrow;
          break;
        case CurvedDoubleArrow:
          shapeDrawable = R.drawable.curved_double_arrow;
          break;
        case Polyline:
          shapeDrawable = R.drawable.polyline;
          break;
        case Line:
          shapeDrawable = R.drawable.line;
          break;
        case Drawing:
          shapeDrawable = R.drawable.drawing;
          break;
        case SetToText:
          shapeDrawable = R.drawable.set_to_text;
          break;
        case SetToShape:
          shapeDrawable = R.drawable.set_to_shape;
          break;
      }
    }

    return shapeDrawable;
  }
}
