/*
 * Draws the layout items produced by the core engine onto the Android Canvas held in a
 * CustomContext: strokes, lines, arcs, strings, images, guides, decorations and selection
 * overlays. styleChanged caches the current InkStyle and the flags derived from it, and configures
 * the shared brush paint and AndroidStroker. Every later draw call reads that cached state, so a
 * style has to be set before drawing. Most draw overloads release the item they receive with
 * delete in a finally block, so the item is consumed by the call. Scratch paths, matrices and
 * points live in fields and are reused across calls, so overlapping calls on one instance would
 * share them.
 */
package com.evtatec.atk.core.ui;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.annotation.ColorInt;
import android.text.DynamicLayout;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.CenterEllipticArc;
import com.evtatec.atk.core.DecorationType;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.GlyphSlices;
import com.evtatec.atk.core.GuideData;
import com.evtatec.atk.core.GuideType;
import com.evtatec.atk.core.HorizontalLineSet;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InkDecorationType;
import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.LayoutGroup;
import com.evtatec.atk.core.LayoutItemArc;
import com.evtatec.atk.core.LayoutItemDecoration;
import com.evtatec.atk.core.LayoutItemLine;
import com.evtatec.atk.core.LayoutItemObject;
import com.evtatec.atk.core.LayoutItemPoint;
import com.evtatec.atk.core.LayoutItemString;
import com.evtatec.atk.core.LayoutItemStroke;
import com.evtatec.atk.core.LineSegment;
import com.evtatec.atk.core.Parallelogram;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Transform;
import com.evtatec.atk.core.TransformUtils;
import com.evtatec.atk.core.VerticalLineSet;
import com.evtatec.atk.core.ui.utils.BestFontSelector;
import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.atk.core.ui.utils.SquareRootPathBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PageView implements IPageView<CustomContext, Path>
{
  protected static final float DEFAULT_LINE_WIDTH_SCALE = 1.0f;

  protected static final float DEFAULT_SCALE = 1.0f;

  private static final boolean DBG = false;

  private final static boolean DBG_FAKE_OBJECTS = true;

  private final static boolean DBG_OBJECT_BLOCKS = true;

  private static final String TAG = "PageView";

  /**
   * Brush names that contain this substring draw lines and arcs with DASH_PATH_EFFECT.
   */
  private static final String DASH_STROKE_STYLE = "dash";
  /**
   * Only an exact match of the fill style turns on the fill pass for strokes, arcs and fill-area
   * decorations.
   */
  private static final String SOLID_FILL_STYLE = "solid";

  /**
   * Arrow head sizes in page units. Arcs multiply both values by mScale, while straight lines
   * scale only the length.
   */
  private static final float ARROW_HEAD_LENGTH = 3f;
  private static final float ARROW_HEAD_WIDTH = 4f;

  /**
   * The selection overlay uses one hue for both parts: half-transparent for the fill and opaque
   * for the dashed outline.
   */
  private static final int SELECTION_FILL_COLOR = Color.argb(0x80, 0x44, 0xAA, 0xDF);
  private static final int SELECTION_STROKE_COLOR = Color.argb(0xFF, 0x44, 0xAA, 0xDF);
  private static final float SELECTION_STROKE_WIDTH = 0.5f;
  /**
   * Alternating 2-unit dashes and 2-unit gaps, starting with a dash at phase 0.
   */
  private static final PathEffect DASH_PATH_EFFECT = new DashPathEffect(new float[]{2.0f, 2.0f}, 0.f);

  /**
   * Receives invalidate requests. It may be null, and then invalidation is ignored.
   */
  private IUpdatableRendering mUpdatableRendering;

  /**
   * Main paint for strokes, lines, arcs, rectangles and guides. configurePaint sets it from the
   * current style, and several draw methods change its style or color for a moment and then put
   * the old values back.
   */
  protected Paint mBrushPaint;
  protected Paint mDecorationPaint;
  protected TextPaint mStringPaint;
  protected Paint mGlyphPaint;
  protected Paint mSelectionPaint;
  /**
   * Turns core paths into Android outline paths. Its width, stroking mode and smoothing come from
   * styleChanged.
   */
  protected AndroidStroker mAndroidStroker;

  /**
   * Style passed to the last styleChanged call. It is null until then, and fill and decoration
   * colors are read from it while drawing.
   */
  protected InkStyle mInkStyle;

  /**
   * Scale applied to font sizes and arrow heads
   */
  protected float mScale = 1.0f;

  /**
   * Line width scaling
   */
  protected float mLineWidthScale = DEFAULT_LINE_WIDTH_SCALE;

  /**
   * Cached from mInkStyle by styleChanged. A negative width stops strokes from being drawn.
   */
  protected float mInkWidth;
  protected @ColorInt int mInkColor;

  protected boolean mIsDash;
  protected boolean mIsFillStyle;
  protected boolean mIsTransparentInkColor;
  /**
   * Stroking mode derived from the brush name. AndroidStroker.isFill uses it to decide whether the
   * brush paint fills or strokes.
   */
  protected int mStroking;
  protected boolean mDoSmooth;

  /**
   * Returned by isCachingStroke. Only the two-argument constructor sets it.
   */
  protected boolean mIsCachingStroke = false;

  protected Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
  protected Matrix mImageTransformMatrix = new Matrix();
  /**
   * Row-major 3x3 values. The object draw writes the first six on every call, and init fixes the
   * last row at 0, 0, 1.
   */
  protected float[] mImageTransformValues = new float[9];

  protected Matrix mArcTransformMatrix = new Matrix();
  /**
   * Arc matrix values. Only the first six entries and the last one are written; entries 6 and 7
   * keep Java's default of 0.
   */
  protected float[] mArcTransformValues = new float[9];

  /**
   * Scratch points for the two arc end points and for points slightly inside each end, used to aim
   * the arrow heads.
   */
  protected Point mArcP1Tmp = new Point();
  protected Point mArcP1deltaTmp = new Point();
  protected Point mArcP2Tmp = new Point();
  protected Point mArcP2deltaTmp = new Point();
  protected Point mArcCenterPtTmp = new Point();

  protected Transform mArcTransformCenterTmp = new Transform();
  protected Transform mArcTransformEllipseTmp = new Transform();


  /**
   * Scratch path, matrix and bounds shared by several draw methods, so they are not allocated on
   * each call.
   */
  protected Path mAndroidPath = new Path();
  protected Path mArrowPath = new Path();
  protected Matrix mPathMatrix = new Matrix();
  protected RectF mClipBounds = new RectF();

  /**
   * Labels drawn in stretched-character mode with a font chosen by BestFontSelector to fit the
   * glyph box.
   */
  private static final List<String> mStrechCharacters = new ArrayList<String>(Arrays.asList("{", "}", "[", "]", "(", ")"));
  protected RectF mBoundsF = new RectF();

  /**
   * When true, strings are drawn glyph by glyph, each stretched into its own box. When false, the
   * string is drawn as one laid-out text run.
   */
  protected boolean mUseStrechedCharacterRendering;
  /**
   * When true, a missing image is loaded on the calling thread and drawn in the same pass.
   */
  private boolean mDrawImageSynchronously = false;


  /**
   * Creates anti-aliased paints. The two text paints also enable linear and subpixel text, since
   * they are used at scaled sizes.
   */
  public PageView(IUpdatableRendering updatableRendering)
  {
    mBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDecorationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mStringPaint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    mGlyphPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    mSelectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    init(updatableRendering);
  }


  /**
   * Same setup as the one-argument constructor, and also sets the flag returned by
   * isCachingStroke.
   */
  public PageView(IUpdatableRendering updatableRendering, boolean isCachingStroke)
  {
    mBrushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mDecorationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mStringPaint = new TextPaint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    mGlyphPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
    mSelectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    init(updatableRendering);
    mIsCachingStroke = isCachingStroke;
  }


  private void init(IUpdatableRendering updatableRendering)
  {
    mAndroidStroker = new AndroidStroker(0, 0);
    mUpdatableRendering = updatableRendering;
    // Square caps make each stroked line end reach half the stroke width past its end point.
    mBrushPaint.setStrokeCap(Paint.Cap.SQUARE);

    // Each image draw writes only the affine part, so the projective row is fixed once here.
    mImageTransformValues[6] = 0.f;
    mImageTransformValues[7] = 0.f;
    mImageTransformValues[8] = 1.f;
  }


  /**
   * Passed to the stroker only; the paints are not changed.
   */
  public void setPixelSize(float pixelSize)
  {
    mAndroidStroker.setPixelSize(pixelSize);
  }


  /**
   * Takes effect at the next styleChanged call, because only configurePaint reads it.
   */
  public void setLineWidthScale(float scale)
  {
    mLineWidthScale = scale;
  }


  /**
   * Called from styleChanged. The paint's stroke width includes mLineWidthScale, but the stroker
   * gets the raw width, and the stroker width stays unchanged when the style width is zero or
   * negative. Example: a width of 2 with a scale of 1.5 gives a paint stroke width of 3 and a
   * stroker width of 2.
   */
  private void configurePaint()
  {
    mBrushPaint.setStrokeWidth(mInkWidth * mLineWidthScale);
    if (mInkWidth > 0)
      mAndroidStroker.setWidth(mInkWidth);
    mAndroidStroker.setStroking(mStroking);
    mAndroidStroker.setSmooth(mDoSmooth);
    mBrushPaint.setStyle(AndroidStroker.isFill(mStroking) ? Paint.Style.FILL : Paint.Style.STROKE);
    mBrushPaint.setColor(mInkColor);
  }


  @Override public void draw(int backgroundColor, CustomContext renderingContext)
  {
  }


  //////////////////////////////////////////////////////////////////////////
  //
  //  Stroke rendering
  //
  //////////////////////////////////////////////////////////////////////////

  private Path draw(com.evtatec.atk.core.Path ink, int[] tags, CustomContext ctx, Transform transform)
  {
    // Draws only when the ink width is zero or more (Float.compare(0, w) <= 0). Otherwise nothing
    // is drawn and null is returned.
    Path cachedPath = null;
    if (Float.compare(0.f, mInkWidth) <= 0)
    {
      // The transform is applied to the core path before stroking, so the outline is built in
      // transformed coordinates.
      com.evtatec.atk.core.Path stroke = ink;
      if (transform != null)
      {
        stroke = TransformUtils.mapped(ink, transform);
      }

      // A new path on each call, because it is returned and the caller may keep it as a cached
      // outline for the two-argument draw.
      cachedPath = new Path();

      mAndroidStroker.stroke(stroke, cachedPath);

      // draw filled area first, if any
      if (mIsFillStyle)
      {

        // The fill pass runs first so that the outline drawn next lies on top. The paint's style
        // and color are saved and restored so that configurePaint's settings remain for later
        // draws.
        Paint.Style style = mBrushPaint.getStyle();
        int color = mBrushPaint.getColor();
        mBrushPaint.setStyle(Paint.Style.FILL);
        mBrushPaint.setColor(mInkStyle.getFillColor());
        ctx.canvas.drawPath(cachedPath, mBrushPaint);
        mBrushPaint.setStyle(style);
        mBrushPaint.setColor(color);
      }
      ctx.canvas.drawPath(cachedPath, mBrushPaint);
    }
    return cachedPath;
  }


  /**
   * Redraws an already stroked outline. If renderingContext.rubberPath is set, the eraser area is
   * removed, either through the mask bitmap or by path subtraction.
   */
  @Override public void draw(Path strokePath, CustomContext renderingContext)
  {
    // Works on a copy, so the Path.op below leaves the caller's cached outline intact for later
    // redraws.
    final Path cachedPath = new Path(strokePath);
    final com.evtatec.atk.core.Path rubberPath = renderingContext.rubberPath;

    if (rubberPath != null)
    {
      final Path androidRubberPath = new Path();
      final int stroking = mAndroidStroker.getStroking();
      // The eraser path is stroked in mode 8, and the previous mode is restored so the shared
      // stroker keeps the style's setting.
      mAndroidStroker.setStroking(8);
      mAndroidStroker.stroke(rubberPath, androidRubberPath);
      mAndroidStroker.setStroking(stroking);

      boolean rubberWithBitmapMode = renderingContext.rubberBitmapMode;
      // Bitmap mode paints the stroke into rubberMask and erases it there, then composites
      // rubberBitmap. The other mode subtracts the geometry directly.
      if (rubberWithBitmapMode)
      {
        if (mIsFillStyle)
        {
          Paint.Style style = mBrushPaint.getStyle();
          int color = mBrushPaint.getColor();
          mBrushPaint.setStyle(Paint.Style.FILL);
          mBrushPaint.setColor(mInkStyle.getFillColor());
          renderingContext.rubberMask.drawPath(strokePath, mBrushPaint);
          mBrushPaint.setStyle(style);
          mBrushPaint.setColor(color);
        }

        renderingContext.rubberMask.drawPath(strokePath, mBrushPaint);
        final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setColor(Color.BLACK);
        eraserPaint.setStyle(Paint.Style.FILL);
        // DST_OUT clears the mask's pixels wherever the eraser outline is painted, whatever the
        // paint color is.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        renderingContext.rubberMask.drawPath(androidRubberPath, eraserPaint);
        eraserPaint.setXfermode(null);

        renderingContext.canvas.save();
        // An identity matrix places the bitmap at the device origin in device pixels. save/restore
        // brings the page transform back afterwards.
        renderingContext.canvas.setMatrix(new Matrix());
        renderingContext.canvas.drawBitmap(renderingContext.rubberBitmap, 0f, 0f, mBrushPaint);
        renderingContext.canvas.restore();
      }
      else
      {
        // A Boolean difference removes the eraser region from the copied outline before it is
        // filled and stroked.
        cachedPath.op(androidRubberPath, Path.Op.DIFFERENCE);

        if (mIsFillStyle)
        {
          Paint.Style style = mBrushPaint.getStyle();
          int color = mBrushPaint.getColor();
          mBrushPaint.setStyle(Paint.Style.FILL);
          mBrushPaint.setColor(mInkStyle.getFillColor());
          renderingContext.canvas.drawPath(cachedPath, mBrushPaint);
          mBrushPaint.setStyle(style);
          mBrushPaint.setColor(color);
        }


        renderingContext.canvas.drawPath(cachedPath, mBrushPaint);
      }
    }
    else
    {
      if (mIsFillStyle)
      {
        // draw filled area first, if any
        Paint.Style style = mBrushPaint.getStyle();
        int color = mBrushPaint.getColor();
        mBrushPaint.setStyle(Paint.Style.FILL);
        mBrushPaint.setColor(mInkStyle.getFillColor());
        renderingContext.canvas.drawPath(cachedPath, mBrushPaint);
        mBrushPaint.setStyle(style);
        mBrushPaint.setColor(color);
      }

      renderingContext.canvas.drawPath(cachedPath, mBrushPaint);
    }
  }


  /**
   * Releases the stroke after drawing, even if drawing throws. The outline returned by the private
   * draw is discarded here.
   */
  @Override public void draw(InkStroke ink, int[] tags, CustomContext ctx, Transform transform)
  {
    try
    {
      draw(ink.getPath(), tags, ctx, transform);
    }
    finally
    {
      ink.delete();
    }
  }


  /**
   * Unlike the InkStroke variant, this returns the outline (null for a negative width) so the
   * caller can cache it.
   */
  @Override public Path draw(LayoutItemStroke layoutItem, int[] tags, CustomContext ctx, Transform transform)
  {
    try
    {
      return draw(layoutItem.getPath(), tags, ctx, transform);
    }
    finally
    {
      layoutItem.delete();
    }
  }


  //////////////////////////////////////////////////////////////////////////
  //
  //  Line segment rendering
  //
  //////////////////////////////////////////////////////////////////////////


  @Override public void draw(LayoutItemLine layoutItem, int[] tags, CustomContext renderingContext, Transform transform)
  {
    try
    {
      // With fully transparent ink, neither the line nor its arrow heads are drawn, and the
      // finally block still releases the item.
      if (Color.alpha(mInkColor) == 0)
      {
        return;
      }

      // The dash applies to the line only. It is cleared before the arrow heads are drawn, so they
      // are solid.
      mBrushPaint.setPathEffect(mIsDash ? DASH_PATH_EFFECT : null);
      final Paint.Style style = mBrushPaint.getStyle();
      // The paint is forced to STROKE for the line and the arrows, and its previous style is
      // restored at the end.
      mBrushPaint.setStyle(Paint.Style.STROKE);

      LineSegment line = layoutItem.getLineSegment();
      Point p1 = line.getP1();
      Point p2 = line.getP2();

      if (transform != null)
      {
        p1 = TransformUtils.mapped(p1, transform);
        p2 = TransformUtils.mapped(p2, transform);
      }
      mAndroidPath.reset();

      mAndroidPath.moveTo(p1.getX(), p1.getY());
      mAndroidPath.lineTo(p2.getX(), p2.getY());
      Canvas canvas = renderingContext.canvas;
      canvas.drawPath(mAndroidPath, mBrushPaint);
      mBrushPaint.setPathEffect(null);

      // The length scales with mScale, while the width passed below is the unscaled constant.
      final float arrowHeadLength = ARROW_HEAD_LENGTH * mScale;
      // Direction from p1 to p2. Example: p1 (0,0) and p2 (10,0) give 0, so the last arrow points
      // along +x at p2, and the first, turned by pi, points along -x at p1.
      float angle = (float) Math.atan2(p2.getY() - p1.getY(), p2.getX() - p1.getX());

      // Both arrows are appended to one path and drawn with a single call.
      mArrowPath.reset();

      if (layoutItem.getFirstDecoration() == InkDecorationType.ARROW_HEAD)
      {
        computeArrow(mArrowPath, p1, angle + (float) Math.PI, arrowHeadLength, ARROW_HEAD_WIDTH);
      }

      if (layoutItem.getLastDecoration() == InkDecorationType.ARROW_HEAD)
      {
        computeArrow(mArrowPath, p2, angle, arrowHeadLength, ARROW_HEAD_WIDTH);
      }

      canvas.drawPath(mArrowPath, mBrushPaint);
      mBrushPaint.setStyle(style);
    }
    finally
    {
      layoutItem.delete();
    }
  }


  //////////////////////////////////////////////////////////////////////////
  //
  //  Primitive shape rendering
  //
  //////////////////////////////////////////////////////////////////////////


  /**
   * Computes the point at the given angle on an axis-aligned ellipse centered at the origin.
   *
   * @param outPoint  receives the computed point
   * @param center    ellipse center (unused)
   * @param phi       ellipse angle (unused)
   * @param maxRadius Radius on x axis
   * @param minRadius Radius on y axis
   * @param angle     parametric angle on the ellipse
   */
  protected void ellipsePointSVG(Point outPoint, Point center, float phi, float maxRadius, float minRadius, float angle)
  {
    // The result is in the ellipse's own frame around the origin. Callers draw it after
    // concatenating the arc matrix, which adds the rotation and the center.
    double x = maxRadius * Math.cos(angle);
    double y = minRadius * Math.sin(angle);

    outPoint.set((float) x, (float) y);
  }


  @Override public void draw(LayoutItemArc layoutItem, int[] tags, CustomContext renderingContext, Transform transform)
  {
    try
    {
      final CenterEllipticArc arc = layoutItem.getCenterParametrization();

      // A non-identity transform is folded into the arc parameters. The center is mapped directly,
      // and the two rotated semi-axis vectors are mapped and measured relative to the mapped
      // origin to give the new angle and radii.
      if (transform != null && !transform.isIdentity())
      {
        final Point center = transform.map(arc.getCx(), arc.getCy());
        arc.setCx(center.getX());
        arc.setCy(center.getY());

        mArcTransformCenterTmp.setIdentity();
        mArcTransformCenterTmp.rotate2(arc.getPhi());
        Point center2 = mArcTransformCenterTmp.map(0, 0);
        center2 = transform.map(center2.getX(), center2.getY());
        Point p1 = mArcTransformCenterTmp.map(arc.getRx(), 0);
        Point p2 = mArcTransformCenterTmp.map(0, arc.getRy());
        p1 = transform.map(p1.getX(), p1.getY());
        p2 = transform.map(p2.getX(), p2.getY());
        // Subtracting the mapped origin removes the translation and leaves pure axis vectors.
        // Example: phi 0, rx 3, ry 1 and a transform that scales by 2 and translates by t give p1
        // (6,0) and p2 (0,2), so phi is 0, rx is 6 and ry is 2.
        p1.set(p1.getX() - center2.getX(), p1.getY() - center2.getY());
        p2.set(p2.getX() - center2.getX(), p2.getY() - center2.getY());

        // The new angle follows the mapped x axis only. ry takes the length of the mapped y axis.
        arc.setPhi((float) Math.atan2(p1.getY(), p1.getX()));
        arc.setRx(p1.length());
        arc.setRy(p2.length());
      }


      final float ry = arc.getRy();
      final float rx = arc.getRx();
      final float theta = arc.getStartAngle();
      final float beta = arc.getSweepAngle();

      // The Canvas arc methods take degrees. The radian values are still used for the arrow
      // points.
      final float startAngle = (float) Math.toDegrees(theta);
      final float sweepAngle = (float) Math.toDegrees(beta);

      // deal with full ellipse
      final boolean arcClosed = beta >= 2 * Math.PI - 1E-3 || beta <= -2 * Math.PI + 1E-3;

      // Sweeps within 1e-3 radian of a full turn, in either direction, count as closed and are
      // drawn as an oval. The bounds describe the ellipse in its own frame, centered at the
      // origin.
      mBoundsF.set(-rx, -ry, rx, ry);
      mArcTransformEllipseTmp.setIdentity();

      mArcCenterPtTmp.set(arc.getCx(), arc.getCy());

      // Translation to the center, then rotation by phi. The rotation is skipped when phi is
      // exactly 0.
      mArcTransformEllipseTmp.translate2(mArcCenterPtTmp.getX(), mArcCenterPtTmp.getY());

      final float phi = arc.getPhi();
      if (Float.compare(phi, 0.f) != 0)
      {
        mArcTransformEllipseTmp.rotate2(phi);
      }

      // One hundredth of the sweep, with the same sign, so the inner points step into the arc from
      // each end. Example: a sweep of pi/2 gives a step of about 0.0157 radians.
      final float deltaAngle = beta / 100.f;

      // arc end points and points slightly inside the arc, used to orient the arrow heads
      ellipsePointSVG(mArcP1Tmp, mArcCenterPtTmp, phi, rx, ry, theta);
      ellipsePointSVG(mArcP1deltaTmp, mArcCenterPtTmp, phi, rx, ry, theta + deltaAngle);
      ellipsePointSVG(mArcP2Tmp, mArcCenterPtTmp, phi, rx, ry, theta + beta);
      ellipsePointSVG(mArcP2deltaTmp, mArcCenterPtTmp, phi, rx, ry, theta + beta - deltaAngle);

      // Copies the affine part into Android's row-major order.
      mArcTransformValues[0] = mArcTransformEllipseTmp.getXScale();
      mArcTransformValues[1] = mArcTransformEllipseTmp.getXShear();
      mArcTransformValues[2] = mArcTransformEllipseTmp.getXTranslate();
      mArcTransformValues[3] = mArcTransformEllipseTmp.getYShear();
      mArcTransformValues[4] = mArcTransformEllipseTmp.getYScale();
      mArcTransformValues[5] = mArcTransformEllipseTmp.getYTranslate();
      mArcTransformValues[8] = 1.0f;

      mArcTransformMatrix.setValues(mArcTransformValues);

      // The dash is set for both the fill pass and the outline pass, and cleared at the end of the
      // method.
      mBrushPaint.setPathEffect(mIsDash ? DASH_PATH_EFFECT : null);
      Canvas canvas = renderingContext.canvas;


      // first fill in arc
      final int fillArcColor = mInkStyle.getFillColor();
      // The fill pass runs only for a solid fill style whose fill color is not fully transparent.
      // With useCenter false, drawArc fills the region between the arc and its chord.
      if (mIsFillStyle && Color.alpha(fillArcColor) != 0)
      {
        final Paint.Style style = mBrushPaint.getStyle();
        final int color = mBrushPaint.getColor();

        mBrushPaint.setStyle(Paint.Style.FILL);
        mBrushPaint.setColor(fillArcColor);

        canvas.save();
        canvas.concat(mArcTransformMatrix);
        if (arcClosed)
        {
          canvas.drawOval(mBoundsF, mBrushPaint);
        }
        else
        {
          canvas.drawArc(mBoundsF, startAngle, sweepAngle, false, mBrushPaint);
        }
        canvas.restore();

        mBrushPaint.setStyle(style);
        mBrushPaint.setColor(color);
      }

      // then if ink is not transparent...
      if (!mIsTransparentInkColor)
      {
        // The outline and the arrow heads share the arc matrix, so arrow points computed in the
        // ellipse frame land on the drawn curve.
        final Paint.Style style = mBrushPaint.getStyle();
        final int color = mBrushPaint.getColor();

        mBrushPaint.setStyle(Paint.Style.STROKE);
        mBrushPaint.setColor(mInkColor);

        canvas.save();
        canvas.concat(mArcTransformMatrix);

        if (arcClosed)
        {
          canvas.drawOval(mBoundsF, mBrushPaint);
        }
        else
        {
          canvas.drawArc(mBoundsF, startAngle, sweepAngle, false, mBrushPaint);
        }

        final float arrowHeadLength = ARROW_HEAD_LENGTH * mScale;
        // Both arrow dimensions scale with mScale here. The heads are drawn in the arc's frame, so
        // they also follow its rotation.
        final float arrowHeadWidth = ARROW_HEAD_WIDTH * mScale;

        mArrowPath.reset();

        if (layoutItem.getFirstDecoration() == InkDecorationType.ARROW_HEAD)
        {
          // Direction from the inner point to the end point, so the head points outward past the
          // start of the arc.
          float angle = (float) Math.atan2(mArcP1Tmp.getY() - mArcP1deltaTmp.getY(),
                                           mArcP1Tmp.getX() - mArcP1deltaTmp.getX());

          computeArrow(mArrowPath, mArcP1Tmp, angle, arrowHeadLength, arrowHeadWidth);
          canvas.drawPath(mArrowPath, mBrushPaint);
        }

        if (layoutItem.getLastDecoration() == InkDecorationType.ARROW_HEAD)
        {
          float angle = (float) Math.atan2(mArcP2Tmp.getY() - mArcP2deltaTmp.getY(),
                                           mArcP2Tmp.getX() - mArcP2deltaTmp.getX());

          // Reset so the first head is not drawn a second time with this one.
          mArrowPath.reset();
          computeArrow(mArrowPath, mArcP2Tmp, angle, arrowHeadLength, arrowHeadWidth);
          canvas.drawPath(mArrowPath, mBrushPaint);
        }

        canvas.restore();

        mBrushPaint.setStyle(style);
        mBrushPaint.setColor(color);
      }
      mBrushPaint.setPathEffect(null);
    }
    finally
    {
     layoutItem.delete();
    }
  }


  @Override public void draw(LayoutItemPoint layoutItem, int[] tags, CustomContext renderingContext, Transform transform)
  {
    // Points produce no drawing; the item is only released.
    layoutItem.delete();
  }


  //////////////////////////////////////////////////////////////////////////
  //
  //  String rendering
  //
  //////////////////////////////////////////////////////////////////////////

  @Override public void draw(LayoutItemString layoutItem, int[] tags, CustomContext renderingContext, Transform transform)
  {
    // Only the translation and scale of the transform are used, in both rendering modes; shear is
    // not applied.
    float xT = 0.f;
    float yT = 0.f;
    float xS = 1.f;
    float yS = 1.f;
    try
    {
      if (transform != null)
      {
        xT = transform.getXTranslate();
        yT = transform.getYTranslate();
        xS = transform.getXScale();
        yS = transform.getYScale();
      }
      // Default mode: the whole label is laid out as one styled text line and drawn in device
      // pixels.
      if (!mUseStrechedCharacterRendering)
      {
        float[] values = new float[9];
        // Index 4 is the canvas y scale. Font sizes are multiplied by it because the text is drawn
        // after the canvas matrix is reset to identity.
        renderingContext.canvas.getMatrix().getValues(values);
        float canvasScaleY = values[4];

        // Computing text baseline in order to paint string from bottom line
        final Glyph firstGlyph = layoutItem.getGlyphAt(0);
        final Parallelogram firstGlyphParallerlogram = firstGlyph.getParallelogram();
        float firstGlyphHeight = firstGlyphParallerlogram.getVy();
        float firstGlyphBaseline;
        // Without glyph lines, the baseline offset is the bottom of the first character's outline
        // at the scaled font size, which is how far that character reaches below the text origin.
        if (!firstGlyph.hasLines())
        {
          // no glyph lines, get baseline from font...
          final InkStyle style = layoutItem.getStyleAt(0);
          Typeface typeface = FontManager.getTypeface(style);
          mStringPaint.setTypeface(Typeface.create(typeface, FontManager.getFontStyle(style)));
          int scaledFontPixelSize = Math.round(style.getFontSize() * mScale * canvasScaleY);
          mStringPaint.setTextSize(scaledFontPixelSize);
          String label = layoutItem.getLabel();
          RectF boundsF = new RectF();
          android.graphics.Path internalPath = new android.graphics.Path();
          mStringPaint.getTextPath(label.toString(), 0, 1,
                                   0f, 0f, internalPath);
          internalPath.computeBounds(boundsF, true);
          firstGlyphBaseline = boundsF.bottom;
        }
        else
        {
          // glyph has lines, compute relative baseline...
          float baseline = firstGlyph.getLines().getBaseline();
          // The baseline is a fraction of the glyph height measured from the top, so its distance
          // from the bottom is (1 - baseline) * height. Example: a baseline of 0.8 and a height of
          // 20 give 4.
          firstGlyphBaseline = (1 - baseline) * firstGlyphHeight;
        }
        final float firstGlyphLeft = firstGlyphParallerlogram.getX();
        // The bottom of the box is scaled by the transform's y scale; the left edge uses the
        // translation only.
        final float firstGlyphBottom = firstGlyphParallerlogram.getY() + firstGlyphParallerlogram.getVy() * yS;

        final float left = firstGlyphLeft + xT;
        // Point on the first glyph's baseline, in page coordinates.
        final float bottom = firstGlyphBottom + yT - firstGlyphBaseline;

        // The first glyph and its parallelogram are released as soon as their values have been
        // read.
        firstGlyphParallerlogram.delete();
        firstGlyph.delete();

        final SpannableString spanableString = new SpannableString(layoutItem.getLabel());

        // For each style define as a Span object
        int styleCount = layoutItem.getStyleCount();
        // Each style range becomes a CustomTextSpan with its own typeface, size and color. Glyph
        // indices are used directly as character indices.
        for (int currentStyle = 0; currentStyle < styleCount; currentStyle++)
        {
          final InkStyle inkStyle = layoutItem.getStyleAt(currentStyle);
          final int startGlyphIndex = layoutItem.getStyleRangeAt_fromGlyph(currentStyle);
          final int endGlyphIndex = layoutItem.getStyleRangeAt_toGlyph(currentStyle);

          final int fontStyle = FontManager.getFontStyle(inkStyle);
          final int scaledFontPixelSize = Math.round(inkStyle.getFontSize() * mScale * canvasScaleY);
          final ColorStateList color = ColorStateList.valueOf(inkStyle.getColor());

          Typeface typeface = FontManager.getTypeface(inkStyle);
          Typeface typefaceStyled = Typeface.create(typeface, FontManager.getFontStyle(inkStyle));

          final Object span = new CustomTextSpan(typefaceStyled, fontStyle, scaledFontPixelSize, color, null);

          // Glyph ranges are inclusive but span ends are exclusive, hence the +1. Example: glyphs
          // 2 to 4 give the span [2, 5).
          spanableString.setSpan(span, startGlyphIndex, endGlyphIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final Editable.Factory editableFactory = Editable.Factory.getInstance();
        final Editable editableText = editableFactory.newEditable(spanableString);

        // The paint carries style 0 as the base for the layout and for measuring the first
        // character's left offset.
        final InkStyle style = layoutItem.getStyleAt(0);
        mStringPaint.setColor(style.getColor());

        Typeface typeface = FontManager.getTypeface(style);
        mStringPaint.setTypeface(Typeface.create(typeface, FontManager.getFontStyle(style)));

        int scaledFontPixelSize = Math.round(style.getFontSize() * mScale * canvasScaleY);

        mStringPaint.setTextSize(scaledFontPixelSize);

        RectF boundsF = new RectF();
        android.graphics.Path internalPath = new android.graphics.Path();
        mStringPaint.getTextPath(spanableString.toString().toString(), 0, 1,
                                 0f, 0f, internalPath);
        internalPath.computeBounds(boundsF, true);

        // Left bearing of the first character. It is subtracted later so that the character's ink
        // starts at the glyph's left edge.
        float xOffset = boundsF.left;
        int textWidth = (int) Math.ceil(mStringPaint.measureText(spanableString.toString()));


        // The layout width is twice the measured width so the single line does not wrap. A layout
        // with more than one line makes the method throw.
        final DynamicLayout textLayout = new DynamicLayout(editableText, mStringPaint, textWidth*2, Layout.Alignment.ALIGN_NORMAL, 1.f, 0, false);

        if (textLayout.getLineCount() != 1)
        {
          throw new RuntimeException();
        }

        // Distance from the top of the layout to its first baseline. It is subtracted so that this
        // baseline lands on the computed bottom point.
        int baseline = textLayout.getLineBaseline(0);

        float[] dst = new float[2];
        dst[0] = left;
        dst[1] = bottom;
        float[] src = new float[2];

        final Matrix canvasMatrix = renderingContext.canvas.getMatrix();
        // mapPoints writes into its first argument, so src receives the device-space position of
        // (left, bottom).
        canvasMatrix.mapPoints(src, dst);

        final PointF drawPoint = new PointF(src[0] - xOffset, src[1] - baseline);

        renderingContext.canvas.save();
        renderingContext.canvas.setMatrix(new Matrix());
        renderingContext.canvas.translate(drawPoint.x, drawPoint.y);

        // The paint fills while the layout is drawn and is left in STROKE afterwards.
        mStringPaint.setStyle(Paint.Style.FILL);
        textLayout.draw(renderingContext.canvas);
        mStringPaint.setStyle(Paint.Style.STROKE);
        renderingContext.canvas.restore();

      }
      else
      {
        // Stretched mode draws each glyph fitted to its own box, all with the first style, and
        // releases each glyph after drawing it.
        final int count = layoutItem.getGlyphCount();
        final InkStyle previousStyle = layoutItem.getStyleAt(0);
        for (int index = 0; index < count; ++index)
        {

          final Glyph glyph = layoutItem.getGlyphAt(index);

          try
          {
            draw(glyph, previousStyle, renderingContext, transform);
          }
          finally
          {
            glyph.delete();
          }
        }
      }
    }
    finally
    {
      layoutItem.delete();
    }
  }


  /**
   * Fits one glyph into the rectangle spanned by its parallelogram's x extent and y extent, after
   * translation and scaling by the transform. Bracket labels get a font from BestFontSelector, the
   * square root sign is drawn from a built path, and every other label is stretched from its text
   * outline.
   */
  private void draw(Glyph glyph, InkStyle inkStyle, CustomContext renderingContext, Transform transform)
  {
    final String label = glyph.getLabel();
    Parallelogram parallelogram = glyph.getParallelogram();

    float xT = 0.f;
    float yT = 0.f;
    float xS = 1.f;
    float yS = 1.f;
    if (transform != null)
    {
      xT = transform.getXTranslate();
      yT = transform.getYTranslate();
      xS = transform.getXScale();
      yS = transform.getYScale();
    }

    float left = parallelogram.getX() + xT;
    float top = parallelogram.getY() + yT;
    float right = left + parallelogram.getUx() * xS;
    float bottom = top + parallelogram.getVy() * yS;
    RectF parallelogramBounds = new RectF(left, top, right, bottom);

    if (mStrechCharacters.contains(label))
    {
      final Typeface typeface = BestFontSelector.getBestFontFor(label, mGlyphPaint, parallelogramBounds, inkStyle);
      mGlyphPaint.setTypeface(typeface);
    }
    else
    {
      final Typeface standardTypeface = FontManager.getTypeface(inkStyle);
      Typeface typefaceStyled = Typeface.create(standardTypeface, FontManager.getFontStyle(inkStyle));
      mGlyphPaint.setTypeface(typefaceStyled);
    }

    mGlyphPaint.setColor(inkStyle.getColor());
    // The font size is unscaled because drawStandardGlyph rescales the outline to fit the box.
    mGlyphPaint.setTextSize(inkStyle.getFontSize());

    if ("\u221A".equals(glyph.getLabel()))
    {
      drawSquareRoot(glyph, parallelogramBounds, inkStyle, renderingContext);
    }
    else
    {
      drawStandardGlyph(glyph, parallelogramBounds, renderingContext);
    }
  }


  /**
   * Builds the radical from the box and the glyph's left slice. The slices object is released even
   * if drawing fails.
   */
  private void drawSquareRoot(Glyph glyph, RectF parallelogramBounds, InkStyle style, CustomContext renderingContext)
  {
    GlyphSlices slices = glyph.getSlices();
    try
    {
      Path path = SquareRootPathBuilder.getSquareRootPath(parallelogramBounds, slices.getLeft(), style);
      renderingContext.canvas.drawPath(path, mGlyphPaint);
    }
    finally
    {
      slices.delete();
    }
  }


  /**
   * The outline is stretched on each axis separately to fill the box. Example: outline bounds of
   * 10 by 14 and a box of 20 by 42 scale x by 2 and y by 3.
   */
  private void drawStandardGlyph(Glyph glyph, RectF parallelogramBounds, CustomContext renderingContext)
  {
    String label = glyph.getLabel();
    mAndroidPath.reset();
    mGlyphPaint.getTextPath(label, 0, label.length(), 0.f, 0.f, mAndroidPath);
    mAndroidPath.computeBounds(mBoundsF, true);

    mPathMatrix.reset();
    mPathMatrix.setRectToRect(mBoundsF, parallelogramBounds, Matrix.ScaleToFit.FILL);
    mAndroidPath.transform(mPathMatrix);
    Canvas canvas = renderingContext.canvas;
    canvas.drawPath(mAndroidPath, mGlyphPaint);
  }


  //////////////////////////////////////////////////////////////////////////
  //
  //  Digital objects rendering
  //
  //////////////////////////////////////////////////////////////////////////

  @Override public void draw(LayoutItemObject layoutItem, String url, String mimeType, Rectangle unmappedBounds, Transform transform, CustomContext renderingContext)
  {
    try
    {
      Canvas canvas = renderingContext.canvas;

      // Only image MIME types lead to drawing.
      if (mimeType.startsWith("image/"))
      {

        final BitmapCache bitmapCache = renderingContext.bitmaps;
        Bitmap bitmap = null;
        if (bitmapCache != null)
        {
          bitmap = bitmapCache.get(url);
        }
        // A cache miss starts a load only when a cache is present. Without a cache, no image is
        // drawn.
        if (bitmapCache != null && bitmap == null)
        {
          // The invalidation area is computed on this thread from the bounds mapped by the
          // transform.
          final Rectangle mapped = TransformUtils.mapped(unmappedBounds, transform);
          final RectF invalidateArea = new RectF(mapped.getLeft(),
                mapped.getTop(), mapped.getRight(), mapped.getBottom());

          if (mDrawImageSynchronously)
          {
            // A synchronous load returns the bitmap so it can be drawn in this same pass.
            bitmap = bitmapCache.load(url, mimeType, 959, 599);
          }
          else
          {
            // Background load: this pass draws nothing. Invalidating the area afterwards asks for
            // a redraw, and the next get on the cache is then expected to find the image.
            AsyncTask.execute(new Runnable()
            {
              @Override public void run()
              {
                bitmapCache.load(url, mimeType, 959, 599);

                final Extent extent = new Extent((invalidateArea.left), (invalidateArea.top),
                                                 (invalidateArea.right), (invalidateArea.bottom));
                // Runs on the background thread and forwards the request to the
                // IUpdatableRendering.
                PageView.this.invalidate(extent, InvalidateType.DOCUMENT.swigValue());
              }
            });
          }
        }

        if (bitmap != null)
        {
          // The source rectangle covers the whole bitmap.
          int x0 = 0;
          int y0 = 0;
          int w = bitmap.getWidth() - x0;
          int h = bitmap.getHeight() - y0;
          Rect src = new Rect(x0, y0, w, h);
          // The destination is the unmapped bounds. The transform reaches the image through the
          // canvas matrix, which also applies its shear.
          RectF dst = new RectF(unmappedBounds.getLeft(), unmappedBounds.getTop(),
                unmappedBounds.getRight(), unmappedBounds.getBottom());

          mImageTransformValues[0] = transform.getXScale();
          mImageTransformValues[1] = transform.getXShear();
          mImageTransformValues[2] = transform.getXTranslate();
          mImageTransformValues[3] = transform.getYShear();
          mImageTransformValues[4] = transform.getYScale();
          mImageTransformValues[5] = transform.getYTranslate();

          mImageTransformMatrix.setValues(mImageTransformValues);
          canvas.save();
          canvas.concat(mImageTransformMatrix);
          canvas.drawBitmap(bitmap, src, dst, mBitmapPaint);
          canvas.restore();
        }
      }
      else if ("application/vnd.myscript.shape".equals(mimeType))
      {
        // shape objects are not drawn by this view
      }
    }
    finally
    {
      layoutItem.delete();
    }
  }


  /**
   * Fills the rectangle, then draws both diagonals and the border in the cross color. The brush is
   * left in STROKE with the cross color.
   */
  private void drawDebugRect(Canvas canvas, float xMin, float yMin, float xMax, float yMax,
                                    @ColorInt int fillColor, @ColorInt int crossColor, Paint brush)
  {
    // fill
    brush.setColor(fillColor);
    brush.setStyle(Paint.Style.FILL);
    canvas.drawRect(xMin, yMin, xMax, yMax, brush);

    // cross
    brush.setStyle(Paint.Style.STROKE);
    brush.setColor(crossColor);
    canvas.drawLine(xMin, yMin, xMax, yMax, brush);
    canvas.drawLine(xMax, yMin, xMin, yMax, brush);

    // border
    canvas.drawRect(xMin, yMin, xMax, yMax, brush);
  }


  //////////////////////////////////////////////////////////////////////////
  //
  //  Add-ons rendering
  //
  //////////////////////////////////////////////////////////////////////////


  @Override public void draw(Rectangle unmappedRect, int[] tags, CustomContext renderingContext)
  {
    // Draws the unmapped rectangle with the brush as last configured. Nothing is drawn when the
    // ink is fully transparent.
    if (!mIsTransparentInkColor)
    {
      mBoundsF.set(unmappedRect.getLeft(), unmappedRect.getTop(), unmappedRect.getRight(), unmappedRect.getBottom());
      Canvas canvas = renderingContext.canvas;
      canvas.drawRect(mBoundsF, mBrushPaint);
    }
  }


  @Override public void draw(GuideData guide, CustomContext renderingContext)
  {
    try
    {
      Canvas canvas = renderingContext.canvas;

      final Extent extent = renderingContext.extent;

      final GuideType type = guide.getType();
      if (type == GuideType.HORIZONTAL_LINE_SET)
      {
        HorizontalLineSet hlineset = guide.getHorizontalLineSet();
        // Lines are clipped horizontally to the visible extent.
        float x1 = Math.max(hlineset.getX1(), extent.getXMin());
        float x2 = Math.min(hlineset.getX2(), extent.getXMax());
        float y0 = hlineset.getY0();
        float dy = hlineset.getDy();

        int count = hlineset.getCount();
        int first = hlineset.getFirst();
        int last;
        if (count > 0)
        {
          last = first + count - 1;
        }
        else
        {
          // count not given, derive it from the visible extent
          last = (int) ((extent.getYMax() - y0) / dy);
        }

        // Example of the derived case: y0 10, dy 20 and an extent yMax of 100 give last = (int)(90
        // / 20) = 4, so lines are drawn at y0 + i * 20 up to y 90.
        for (int i = first; i <= last; i++)
        {
          float y = y0 + i * dy;
          canvas.drawLine(x1, y, x2, y, mBrushPaint);
        }
      }
      else if (type == GuideType.VERTICAL_LINE_SET)
      {
        VerticalLineSet vlineset = guide.getVerticalLineSet();
        // Same scheme as the horizontal set, with x and y swapped.
        float y1 = Math.max(vlineset.getY1(), extent.getYMin());
        float y2 = Math.min(vlineset.getY2(), extent.getYMax());
        float x0 = vlineset.getX0();
        float dx = vlineset.getDx();

        int count = vlineset.getCount();
        int first = vlineset.getFirst();
        int last;
        if (count > 0)
        {
          last = first + count - 1;
        }
        else
        {
          // count not given, derive it from the visible extent
          last = (int) ((extent.getXMax() - x0) / dx);
        }

        for (int i = first; i <= last; i++)
        {
          float x = x0 + i * dx;
          canvas.drawLine(x, y1, x, y2, mBrushPaint);
        }
      }
    }
    finally
    {
      guide.delete();
    }
  }


  @Override public void draw(LayoutItemDecoration layoutItem, int[] tags,
                             CustomContext renderingContext,
                             Transform transform)
  {
    try
    {

      // The transform is applied to the core path before stroking.
      final com.evtatec.atk.core.Path path;
      if (transform != null)
      {
        path = TransformUtils.mapped(layoutItem.getPath(), transform);
      }
      else
      {
        path = layoutItem.getPath();
      }

      Canvas canvas = renderingContext.canvas;

      // Decorations are stroked without smoothing, and the previous setting is restored at the
      // end.
      final boolean oldSmooth = mAndroidStroker.getSmooth();
      mAndroidStroker.setSmooth(false);
      // Fill-area decorations with a solid style are filled with the fill color. In every other
      // case, the text decoration color and then the background color are drawn.
      if (mIsFillStyle && layoutItem.getDecorationType() == DecorationType.FILL_AREA_DECORATION)
      {
        final @ColorInt int fillColor = mInkStyle.getFillColor();
        if (Color.alpha(fillColor) > 0)
        {
          mDecorationPaint.setColor(fillColor);
          mDecorationPaint.setStyle(Paint.Style.FILL);
          
          final int oldStroking = mAndroidStroker.getStroking();
          // Mode 8 is set for the filled outline and then restored, as in the eraser stroke.
          mAndroidStroker.setStroking(8);
          mAndroidStroker.stroke(path, mAndroidPath);
          mAndroidStroker.setStroking(oldStroking);
          canvas.drawPath(mAndroidPath, mDecorationPaint);
        }
      }
      else
      {
        final @ColorInt int textDecorationColor = mInkStyle.getTextDecorationColor();
        if (Color.alpha(textDecorationColor) > 0)
        {
          mDecorationPaint.setColor(textDecorationColor);
          mAndroidStroker.stroke(path, mAndroidPath);
          canvas.drawPath(mAndroidPath, mDecorationPaint);
        }
        final @ColorInt int textDecorationBackgroundColor = mInkStyle.getTextDecorationBackgroundColor();
        if (Color.alpha(textDecorationBackgroundColor) > 0)
        {
          // The background fill is drawn after the decoration color, over the same path.
          mDecorationPaint.setColor(textDecorationBackgroundColor);
          mDecorationPaint.setStyle(Paint.Style.FILL);

          final int oldStroking = mAndroidStroker.getStroking();
          mAndroidStroker.setStroking(8);
          mAndroidStroker.stroke(path, mAndroidPath);
          mAndroidStroker.setStroking(oldStroking);
          canvas.drawPath(mAndroidPath, mDecorationPaint);
        }
      }

      mAndroidStroker.setSmooth(oldSmooth);
    }
    finally
    {
      layoutItem.delete();
    }
  }

  //////////////////////////////////////////////////////////////////////////
  //
  //  Overlays rendering
  //
  //////////////////////////////////////////////////////////////////////////


  @Override public void drawSelection(com.evtatec.atk.core.Path selection, CustomContext renderingContext)
  {
    Canvas canvas = renderingContext.canvas;

    // fill
    mAndroidPath.reset();
    // Starts at the first point; the loop adds points 1 to length - 2, and close() returns to the
    // start. Example: five points add segments to points 1, 2 and 3, then close back to point 0.
    CaptureInfo captureInfo = selection.get(0);
    mAndroidPath.moveTo(captureInfo.getX(), captureInfo.getY());
    int length = selection.getLength();
    for (int i = 1; i < length - 1; i++)
    {
      CaptureInfo p = selection.get(i);
      mAndroidPath.lineTo(p.getX(), p.getY());
    }
    mAndroidPath.close();

    // A translucent fill comes first, then a dashed opaque outline of the same path. The dash
    // stays set on mSelectionPaint, which only this method uses.
    mSelectionPaint.setStyle(Paint.Style.FILL);
    mSelectionPaint.setColor(SELECTION_FILL_COLOR);
    canvas.drawPath(mAndroidPath, mSelectionPaint);

    // stroke
    mSelectionPaint.setStrokeWidth(SELECTION_STROKE_WIDTH);
    mSelectionPaint.setStyle(Paint.Style.STROKE);
    mSelectionPaint.setColor(SELECTION_STROKE_COLOR);
    mSelectionPaint.setPathEffect(DASH_PATH_EFFECT);
    canvas.drawPath(mAndroidPath, mSelectionPaint);
  }

  //////////////////////////////////////////////////////////////////////////
  //
  //  Utility methods
  //
  //////////////////////////////////////////////////////////////////////////

  private void computeArrow(Path pathArrow, Point p, float theta, float arrowHeadLength, float arrowHeadWidth)
  {
    // Appends an open V to pathArrow without resetting it: from one barb, to the tip p, to the
    // mirrored barb. Example: theta 0, p (10,0), length 3 and width 4 give (7,-2), (10,0), (7,2).
    float vX = (float) Math.cos(theta);
    float vY = (float) Math.sin(theta);
    float pX = p.getX();
    float pY = p.getY();

    // With n = (-vY, vX) as the left-hand normal, the first barb is p - v * length - n * width /
    // 2.
    float sX = pX - vX * arrowHeadLength - -vY * 0.5f * arrowHeadWidth;
    float sY = pY - vY * arrowHeadLength - vX * 0.5f * arrowHeadWidth;

    pathArrow.moveTo(sX, sY);
    pathArrow.lineTo(pX, pY);

    // Moving by the full width along n reaches the other barb.
    sX += -vY * arrowHeadWidth;
    sY += vX * arrowHeadWidth;

    pathArrow.lineTo(sX, sY);
  }

  //////////////////////////////////////////////////////////////////////////
  //
  //  Notification handling
  //
  //////////////////////////////////////////////////////////////////////////

  @Override
  public void groupChanged(LayoutGroup layoutGroup, CustomContext renderingContext)
  {
    // Group changes need no drawing here; the group is only released.
    layoutGroup.delete();
  }


  /**
   * Has to run before drawing. It stores the style, derives transparency, fill, dash, stroking
   * mode and smoothing, then configures the brush. Smoothing is off only for the value None, in
   * any letter case.
   */
  @Override
  public void styleChanged(InkStyle inkStyle, CustomContext renderingContext)
  {
    mInkStyle = inkStyle;

    mInkWidth = inkStyle.getWidth();
    mInkColor = inkStyle.getColor();

    mIsTransparentInkColor = Color.alpha(mInkColor) == 0;
    mIsFillStyle = SOLID_FILL_STYLE.equals(inkStyle.getFillStyle());
    String brush = inkStyle.getBrush();
    mIsDash = brush.contains(DASH_STROKE_STYLE);
    mStroking = AndroidStroker.getStroking(brush);
    final String smoothing = inkStyle.getSmoothing();
    mDoSmooth = !"None".equalsIgnoreCase(smoothing);

    configurePaint();
  }


  @Override
  public boolean isCachingStroke()
  {
    return mIsCachingStroke;
  }


  @Override
  public void invalidate(int invalidateType)
  {
    // Ignored when no receiver was given at construction.
    if (mUpdatableRendering != null)
    {
      mUpdatableRendering.invalidate(invalidateType);
    }
  }


  @Override
  public void invalidate(Extent extent, int invalidateType)
  {
    if (mUpdatableRendering != null)
    {
      mUpdatableRendering.invalidate(extent, invalidateType);
    }
  }


  /**
   * Read on each string draw, so it takes effect from the next call.
   */
  public void setStrechedCharacterRenderingMode(boolean streched)
  {
    mUseStrechedCharacterRendering = streched;
  }


  /**
   * Read on each image draw whose bitmap is missing from the cache.
   */
  public void setSynchronousImageRendering(boolean synchronous)
  {
    mDrawImageSynchronously = synchronous;
  }
}
