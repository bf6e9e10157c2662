/*
 * Measures text for an ink layout engine: per-character bounding boxes, ascent, descent and glyph
 * height for an InkStyle, using an Android TextPaint and a single-line StaticLayout. Every public
 * method first calls configurePaint, which sets the shared paint's typeface and a pixel text size
 * derived from the view transform's vertical scale. Results are converted back from pixels by
 * multiplying by scaleX or scaleY. The paint, path and rectangles are reused across calls, so each
 * measurement overwrites the previous one. Right-to-left text is shaped with ArabicShaping and
 * paired glyphs are mirrored through MIRRORED_DB before their outlines are measured.
 */
package com.evtatec.atk.core.ui;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import com.evtatec.atk.core.ITypesetListener;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.SWIGRectangleList;
import com.evtatec.atk.core.SpanInterval;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.core.ui.utils.FontManager;
import com.evtatec.icu.text.ArabicShaping;

import java.util.ArrayList;
import java.util.List;

/**
 * The table is read in pairs: an entry at an even index and the entry after it are partners, and
 * each character appears once at each position, so a lookup from either side returns its partner.
 */
public class TypesetListener implements ITypesetListener
{

  /* lookup table to reverse characters that have a mirrored glyph in right-to-left rendering, e.g. parentheses */
  private static final char[] MIRRORED_DB = {'(', ')', ')', '(', '<', '>', '>', '<', '[', ']', ']', '[', '{', '}',
      '}', '{', '\u00AB', '\u00BB', '\u00BB', '\u00AB', '\u0F3A', '\u0F3B', '\u0F3B', '\u0F3A', '\u0F3C', '\u0F3D',
      '\u0F3D', '\u0F3C', '\u169B', '\u169C', '\u169C', '\u169B', '\u2039', '\u203A', '\u203A', '\u2039', '\u2045',
      '\u2046', '\u2046', '\u2045', '\u207D', '\u207E', '\u207E', '\u207D', '\u208D', '\u208E', '\u208E', '\u208D',
      '\u2208', '\u220B', '\u2209', '\u220C', '\u220A', '\u220D', '\u220B', '\u2208', '\u220C', '\u2209', '\u220D',
      '\u220A', '\u2215', '\u29F5', '\u223C', '\u223D', '\u223D', '\u223C', '\u2243', '\u22CD', '\u2252', '\u2253',
      '\u2253', '\u2252', '\u2254', '\u2255', '\u2255', '\u2254', '\u2264', '\u2265', '\u2265', '\u2264', '\u2266',
      '\u2267', '\u2267', '\u2266', '\u2268', '\u2269', '\u2269', '\u2268', '\u226A', '\u226B', '\u226B', '\u226A',
      '\u226E', '\u226F', '\u226F', '\u226E', '\u2270', '\u2271', '\u2271', '\u2270', '\u2272', '\u2273', '\u2273',
      '\u2272', '\u2274', '\u2275', '\u2275', '\u2274', '\u2276', '\u2277', '\u2277', '\u2276', '\u2278', '\u2279',
      '\u2279', '\u2278', '\u227A', '\u227B', '\u227B', '\u227A', '\u227C', '\u227D', '\u227D', '\u227C', '\u227E',
      '\u227F', '\u227F', '\u227E', '\u2280', '\u2281', '\u2281', '\u2280', '\u2282', '\u2283', '\u2283', '\u2282',
      '\u2284', '\u2285', '\u2285', '\u2284', '\u2286', '\u2287', '\u2287', '\u2286', '\u2288', '\u2289', '\u2289',
      '\u2288', '\u228A', '\u228B', '\u228B', '\u228A', '\u228F', '\u2290', '\u2290', '\u228F', '\u2291', '\u2292',
      '\u2292', '\u2291', '\u2298', '\u29B8', '\u22A2', '\u22A3', '\u22A3', '\u22A2', '\u22A6', '\u2ADE', '\u22A8',
      '\u2AE4', '\u22A9', '\u2AE3', '\u22AB', '\u2AE5', '\u22B0', '\u22B1', '\u22B1', '\u22B0', '\u22B2', '\u22B3',
      '\u22B3', '\u22B2', '\u22B4', '\u22B5', '\u22B5', '\u22B4', '\u22B6', '\u22B7', '\u22B7', '\u22B6', '\u22C9',
      '\u22CA', '\u22CA', '\u22C9', '\u22CB', '\u22CC', '\u22CC', '\u22CB', '\u22CD', '\u2243', '\u22D0', '\u22D1',
      '\u22D1', '\u22D0', '\u22D6', '\u22D7', '\u22D7', '\u22D6', '\u22D8', '\u22D9', '\u22D9', '\u22D8', '\u22DA',
      '\u22DB', '\u22DB', '\u22DA', '\u22DC', '\u22DD', '\u22DD', '\u22DC', '\u22DE', '\u22DF', '\u22DF', '\u22DE',
      '\u22E0', '\u22E1', '\u22E1', '\u22E0', '\u22E2', '\u22E3', '\u22E3', '\u22E2', '\u22E4', '\u22E5', '\u22E5',
      '\u22E4', '\u22E6', '\u22E7', '\u22E7', '\u22E6', '\u22E8', '\u22E9', '\u22E9', '\u22E8', '\u22EA', '\u22EB',
      '\u22EB', '\u22EA', '\u22EC', '\u22ED', '\u22ED', '\u22EC', '\u22F0', '\u22F1', '\u22F1', '\u22F0', '\u22F2',
      '\u22FA', '\u22F3', '\u22FB', '\u22F4', '\u22FC', '\u22F6', '\u22FD', '\u22F7', '\u22FE', '\u22FA', '\u22F2',
      '\u22FB', '\u22F3', '\u22FC', '\u22F4', '\u22FD', '\u22F6', '\u22FE', '\u22F7', '\u2308', '\u2309', '\u2309',
      '\u2308', '\u230A', '\u230B', '\u230B', '\u230A', '\u2329', '\u232A', '\u232A', '\u2329', '\u2768', '\u2769',
      '\u2769', '\u2768', '\u276A', '\u276B', '\u276B', '\u276A', '\u276C', '\u276D', '\u276D', '\u276C', '\u276E',
      '\u276F', '\u276F', '\u276E', '\u2770', '\u2771', '\u2771', '\u2770', '\u2772', '\u2773', '\u2773', '\u2772',
      '\u2774', '\u2775', '\u2775', '\u2774', '\u27C3', '\u27C4', '\u27C4', '\u27C3', '\u27C5', '\u27C6', '\u27C6',
      '\u27C5', '\u27C8', '\u27C9', '\u27C9', '\u27C8', '\u27CB', '\u27CD', '\u27CD', '\u27CB', '\u27D5', '\u27D6',
      '\u27D6', '\u27D5', '\u27DD', '\u27DE', '\u27DE', '\u27DD', '\u27E2', '\u27E3', '\u27E3', '\u27E2', '\u27E4',
      '\u27E5', '\u27E5', '\u27E4', '\u27E6', '\u27E7', '\u27E7', '\u27E6', '\u27E8', '\u27E9', '\u27E9', '\u27E8',
      '\u27EA', '\u27EB', '\u27EB', '\u27EA', '\u27EC', '\u27ED', '\u27ED', '\u27EC', '\u27EE', '\u27EF', '\u27EF',
      '\u27EE', '\u2983', '\u2984', '\u2984', '\u2983', '\u2985', '\u2986', '\u2986', '\u2985', '\u2987', '\u2988',
      '\u2988', '\u2987', '\u2989', '\u298A', '\u298A', '\u2989', '\u298B', '\u298C', '\u298C', '\u298B', '\u298D',
      '\u2990', '\u298E', '\u298F', '\u298F', '\u298E', '\u2990', '\u298D', '\u2991', '\u2992', '\u2992', '\u2991',
      '\u2993', '\u2994', '\u2994', '\u2993', '\u2995', '\u2996', '\u2996', '\u2995', '\u2997', '\u2998', '\u2998',
      '\u2997', '\u29B8', '\u2298', '\u29C0', '\u29C1', '\u29C1', '\u29C0', '\u29C4', '\u29C5', '\u29C5', '\u29C4',
      '\u29CF', '\u29D0', '\u29D0', '\u29CF', '\u29D1', '\u29D2', '\u29D2', '\u29D1', '\u29D4', '\u29D5', '\u29D5',
      '\u29D4', '\u29D8', '\u29D9', '\u29D9', '\u29D8', '\u29DA', '\u29DB', '\u29DB', '\u29DA', '\u29F5', '\u2215',
      '\u29F8', '\u29F9', '\u29F9', '\u29F8', '\u29FC', '\u29FD', '\u29FD', '\u29FC', '\u2A2B', '\u2A2C', '\u2A2C',
      '\u2A2B', '\u2A2D', '\u2A2E', '\u2A2E', '\u2A2D', '\u2A34', '\u2A35', '\u2A35', '\u2A34', '\u2A3C', '\u2A3D',
      '\u2A3D', '\u2A3C', '\u2A64', '\u2A65', '\u2A65', '\u2A64', '\u2A79', '\u2A7A', '\u2A7A', '\u2A79', '\u2A7D',
      '\u2A7E', '\u2A7E', '\u2A7D', '\u2A7F', '\u2A80', '\u2A80', '\u2A7F', '\u2A81', '\u2A82', '\u2A82', '\u2A81',
      '\u2A83', '\u2A84', '\u2A84', '\u2A83', '\u2A8B', '\u2A8C', '\u2A8C', '\u2A8B', '\u2A91', '\u2A92', '\u2A92',
      '\u2A91', '\u2A93', '\u2A94', '\u2A94', '\u2A93', '\u2A95', '\u2A96', '\u2A96', '\u2A95', '\u2A97', '\u2A98',
      '\u2A98', '\u2A97', '\u2A99', '\u2A9A', '\u2A9A', '\u2A99', '\u2A9B', '\u2A9C', '\u2A9C', '\u2A9B', '\u2AA1',
      '\u2AA2', '\u2AA2', '\u2AA1', '\u2AA6', '\u2AA7', '\u2AA7', '\u2AA6', '\u2AA8', '\u2AA9', '\u2AA9', '\u2AA8',
      '\u2AAA', '\u2AAB', '\u2AAB', '\u2AAA', '\u2AAC', '\u2AAD', '\u2AAD', '\u2AAC', '\u2AAF', '\u2AB0', '\u2AB0',
      '\u2AAF', '\u2AB3', '\u2AB4', '\u2AB4', '\u2AB3', '\u2ABB', '\u2ABC', '\u2ABC', '\u2ABB', '\u2ABD', '\u2ABE',
      '\u2ABE', '\u2ABD', '\u2ABF', '\u2AC0', '\u2AC0', '\u2ABF', '\u2AC1', '\u2AC2', '\u2AC2', '\u2AC1', '\u2AC3',
      '\u2AC4', '\u2AC4', '\u2AC3', '\u2AC5', '\u2AC6', '\u2AC6', '\u2AC5', '\u2ACD', '\u2ACE', '\u2ACE', '\u2ACD',
      '\u2ACF', '\u2AD0', '\u2AD0', '\u2ACF', '\u2AD1', '\u2AD2', '\u2AD2', '\u2AD1', '\u2AD3', '\u2AD4', '\u2AD4',
      '\u2AD3', '\u2AD5', '\u2AD6', '\u2AD6', '\u2AD5', '\u2ADE', '\u22A6', '\u2AE3', '\u22A9', '\u2AE4', '\u22A8',
      '\u2AE5', '\u22AB', '\u2AEC', '\u2AED', '\u2AED', '\u2AEC', '\u2AF7', '\u2AF8', '\u2AF8', '\u2AF7', '\u2AF9',
      '\u2AFA', '\u2AFA', '\u2AF9', '\u2E02', '\u2E03', '\u2E03', '\u2E02', '\u2E04', '\u2E05', '\u2E05', '\u2E04',
      '\u2E09', '\u2E0A', '\u2E0A', '\u2E09', '\u2E0C', '\u2E0D', '\u2E0D', '\u2E0C', '\u2E1C', '\u2E1D', '\u2E1D',
      '\u2E1C', '\u2E20', '\u2E21', '\u2E21', '\u2E20', '\u2E22', '\u2E23', '\u2E23', '\u2E22', '\u2E24', '\u2E25',
      '\u2E25', '\u2E24', '\u2E26', '\u2E27', '\u2E27', '\u2E26', '\u2E28', '\u2E29', '\u2E29', '\u2E28', '\u3008',
      '\u3009', '\u3009', '\u3008', '\u300A', '\u300B', '\u300B', '\u300A', '\u300C', '\u300D', '\u300D', '\u300C',
      '\u300E', '\u300F', '\u300F', '\u300E', '\u3010', '\u3011', '\u3011', '\u3010', '\u3014', '\u3015', '\u3015',
      '\u3014', '\u3016', '\u3017', '\u3017', '\u3016', '\u3018', '\u3019', '\u3019', '\u3018', '\u301A', '\u301B',
      '\u301B', '\u301A', '\uFE5E', '\uFE5D', '\uFE64', '\uFE65', '\uFE65', '\uFE64', '\uFF08', '\uFF09', '\uFF09',
      '\uFF08', '\uFF1C', '\uFF1E', '\uFF1E', '\uFF1C', '\uFF3B', '\uFF3D', '\uFF3D', '\uFF3B', '\uFF5B', '\uFF5D',
      '\uFF5D', '\uFF5B', '\uFF5F', '\uFF60', '\uFF60', '\uFF5F', '\uFF62', '\uFF63', '\uFF63', '\uFF62'};
  /**
   * Pixel text size set by configurePaint; the list overload of getCharacterBoundingBoxes reuses
   * it for every span.
   */
  private int fontSizeScaled;
  /**
   * Scratch objects overwritten on each measurement; their contents are only meaningful right
   * after the call that fills them.
   */
  private Path charPath = new Path();
  private Rect bounds = new Rect();
  private RectF boundsF = new RectF();
  private TextPaint paint;
  /**
   * Factors that convert pixel measurements into view units, taken once from a ViewTransform built
   * from the display's resolution.
   */
  private float scaleX;
  private float scaleY;



  public TypesetListener()
  {
    // Linear and subpixel text keep fractional glyph positions, so the per-character x positions
    // are not rounded to whole pixels.
    paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);

    // The system display metrics are used, not those of a particular context, so all instances
    // share the same scale factors.
    DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
    ViewTransform viewTransform = new ViewTransform(dm.xdpi, dm.ydpi);

    // store the scaling factors of the view transform built from the display resolution
    scaleX = viewTransform.scaleX();
    scaleY = viewTransform.scaleY();
  }



  /**
   * Resolves the typeface from FontManager, falling back to the style's font family name, and
   * applies the style's bold or italic flags through Typeface.create.
   */
  private void configurePaint(InkStyle style)
  {
    Typeface typeface = FontManager.getTypeface(style);
    if (typeface == null)
    {
      typeface = Typeface.create(style.getFontFamily(), FontManager.getFontStyle(style));
    }
    else
    {
      typeface = Typeface.create(typeface, FontManager.getFontStyle(style));
    }
    paint.setTypeface(typeface);
    // A zero scale would divide by zero, so it is replaced by 1, leaving the size unchanged in
    // that case.
    final float f = (scaleY == 0 ? 1 : scaleY);
    // The style's size is in view units and is divided by the scale to get pixels: a size of 12
    // with scaleY 0.5 gives round(24.0) = 24 pixels.
    fontSizeScaled = Math.round(style.getFontSize() / f);
    paint.setTextSize(fontSizeScaled);
  }



  /**
   * Wraps the single style into one span covering the whole string. The string must not be null
   * because its length is read here, before the null check in the list overload; an empty string
   * yields an empty result.
   */
  @Override
  public List<Rectangle> getCharacterBoundingBoxes(final String string, final InkStyle style)
  {
    List<InkStyle> styles = new ArrayList<>();
    styles.add(style);
    List<SpanInterval> intervals = new ArrayList<>();
    SpanInterval interval = new SpanInterval(0, string.length());
    intervals.add(interval);
    List<Rectangle> rectangles = getCharacterBoundingBoxes(string, styles, intervals);
    return rectangles;
  }



  /**
   * Returns one rectangle per char of the string in string order, x from the pen position and y
   * relative to the baseline (negative above it), all in view units. Styles and intervals are
   * paired by index.
   */
  @Override
  public List<Rectangle> getCharacterBoundingBoxes(final String string, final List<InkStyle> styles,
      final List<SpanInterval> intervals)
  {
    SWIGRectangleList rectangles = new SWIGRectangleList();

    // Extra entries in the longer list are ignored; a null or empty string or no pairs gives an
    // empty list.
    final int size = Math.min(intervals.size(), styles.size());
    if (string != null && !string.isEmpty() && size > 0)
    {
      final SpannableString text = new SpannableString(string);

      // set foreground color
      ColorStateList fontColor = ColorStateList.valueOf(Color.BLACK);
      // Only the first style sets the paint, so the layout width, the x-height and every glyph
      // outline below are measured with that style's font and size.
      configurePaint(styles.get(0));

      // store text height from 'x' for later use with characters without outline
      getLabelBounds(new char[]{'x'}, 0, 1, boundsF);
      // The path is drawn with its baseline at y = 0, so top is negative and its negation is the
      // height of 'x'. Characters with no outline, such as spaces, get a box this tall.
      final float heightX = -boundsF.top;

      // create a string with the given number of spans each specified by the given burst of composite styles
      for (int index = 0; index < size; ++index)
      {
        final InkStyle style = styles.get(index);
        final SpanInterval interval = intervals.get(index);
        final int begin = interval.getBeginCharPosition();
        final int end = interval.getEndCharPosition();

        final int fontStyle = FontManager.getFontStyle(style);

        Typeface typefaceSpan = FontManager.getTypeface(style);
        if (typefaceSpan == null)
        {
          typefaceSpan = Typeface.create(style.getFontFamily(), fontStyle);
        }
        else
        {
          typefaceSpan = Typeface.create(typefaceSpan, fontStyle);
        }
        // Each span gets its own typeface and style flags, but the size is always the first
        // style's scaled size and the color is always black.
        final CustomTextSpan span = new CustomTextSpan(typefaceSpan, fontStyle, Math.round(fontSizeScaled), fontColor, null);
        text.setSpan(span, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      // compute the width of the text
      final int width = (int) Math.ceil(paint.measureText(string)) * 2;
      // build the layout of the label
      final StaticLayout layout = new StaticLayout(text, paint, width, Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

      // support only for one paragraph
      if (layout.getLineCount() != 1)
      {
        throw new RuntimeException();
      }

      // The reshaped array has the string's length, so its indices line up with the layout's char
      // offsets.
      final char[] chars = reshapeText(string, layout);

      final int max = chars.length;

      int charPos = 0;
      // pos and charPos advance together, so charPos always equals pos.
      for (int pos = 0; pos < max; ++pos)
      {
        final int dir = layout.getParagraphDirection(0);
        final boolean rtlD = (dir == Layout.DIR_RIGHT_TO_LEFT);
        // When a character's direction matches the paragraph direction the primary horizontal
        // gives its edges; when it differs, as for a Latin run inside a right-to-left paragraph,
        // the secondary horizontal does.
        final boolean rtl = layout.isRtlCharAt(charPos);

        final float primaryLineX;
        final float secondaryLineX;
        if (rtlD ^ rtl)
        {
          primaryLineX = layout.getSecondaryHorizontal(charPos);
          secondaryLineX = layout.getSecondaryHorizontal(charPos + 1);
        }
        else
        {
          primaryLineX = layout.getPrimaryHorizontal(charPos);
          secondaryLineX = layout.getPrimaryHorizontal(charPos + 1);
        }

        // The outline is measured on its own at x = 0, so its left and right are offsets from the
        // pen position and are added to minX below.
        getLabelBounds(chars, charPos, 1, boundsF);
        // In right-to-left runs the edge at charPos + 1 lies to the left of the edge at charPos,
        // so min picks the left pen position whichever direction applies.
        final float minX = Math.min(primaryLineX, secondaryLineX);
        final float maxX = Math.max(primaryLineX, secondaryLineX);

        final float left;
        final float top;
        final float right;
        final float bottom;
        // An empty outline gives a box at the pen position reaching from the baseline up to the
        // x-height.
        if (boundsF.isEmpty())
        {
          left = minX;
          top = -heightX;
          right = minX;
          bottom = 0;
        }
        else
        {
          left = minX + boundsF.left;
          top = boundsF.top;
          right = minX + boundsF.right;
          bottom = boundsF.bottom;
        }

        // Pixel values become view units: a left of 40 pixels with scaleX 0.5 gives x = 20.
        final float xScaled = left * scaleX;
        final float yScaled = top * scaleY;
        final float widthScaled = boundsF.width() * scaleX;
        final float heightScaled = (bottom - top) * scaleY;
        final Rectangle bounds = new Rectangle(xScaled, yScaled, widthScaled, heightScaled);
        rectangles.push_back(bounds);
        ++charPos;
      }
    }
    return rectangles;
  }



  /**
   * Draws the glyph outlines with the pen at (0, 0) on the baseline and takes the exact bounds of
   * that path, overwriting charPath and the given rectangle.
   */
  private void getLabelBounds(final char[] chars, final int start, final int count, final RectF bounds)
  {
    // get the outlines of the characters of substring, the last two parameters are the origin of the text
    paint.getTextPath(chars, start, count, 0, 0, charPath);

    // compute the bounding-box
    charPath.computeBounds(bounds, true);
  }



  /**
   * Returns the height of the character's ink box, not the font's line height: an integer box 17
   * pixels tall with scaleY 0.5 gives 8.5.
   */
  @Override
  public float getCharacterDefaultHeight(final InkStyle style, final char ch)
  {
    // apply the font definition to the paint
    configurePaint(style);

    // get bounding-box of the string
    paint.getTextBounds(String.valueOf(ch), 0, 1, bounds);

    // scale the font height with the view transform
    return bounds.height() * scaleY;
  }



  /**
   * A paint ascent of -18 pixels with scaleY 0.5 gives 9.
   */
  @Override
  public float getAscent(final InkStyle style)
  {
    // apply the font definition to the paint
    configurePaint(style);

    // ascent is the distance from the base-line to the top of the text, negative in the paint
    // scale the ascent with the view transform
    return -paint.ascent() * scaleY;
  }



  /**
   * Descent is positive below the baseline, so no negation is needed: 5 pixels with scaleY 0.5
   * gives 2.5.
   */
  @Override
  public float getDescender(final InkStyle style)
  {
    // apply the font definition to the paint
    configurePaint(style);

    // descent is the distance from the base-line to the bottom of the text
    // scale the descent with the view transform
    return paint.descent() * scaleY;
  }



  /**
   * Copies the string, shapes it in place over its whole length, then swaps each character found
   * in MIRRORED_DB for its partner if the layout reports its offset as right-to-left. Characters
   * in left-to-right runs and characters not in the table are kept.
   */
  private static char[] reshapeText(String string, Layout layout)
  {
    char[] chars = new char[string.length()];
    for (int i = 0; i < chars.length; ++i)
    {
      chars[i] = string.charAt(i);
    }
    // Shaping runs before mirroring, and the loop below reads the shaped characters.
    ArabicShaping.SHAPER.shape(chars, 0, chars.length);

    for (int i = 0; i < chars.length; ++i)
    {
      final int idx = getMirroredCharIndex(chars[i]);
      if (idx < 0)
      {
        continue;
      }

      // The direction comes from the layout built on the original string, which shares these
      // offsets.
      if (layout.isRtlCharAt(i))
      {
        chars[i] = mirrorChar(idx);
      }
    }

    return chars;
  }



  /**
   * Linear scan returning the first matching index, or -1 when the character is not in the table.
   */
  private static int getMirroredCharIndex(char chr)
  {
    for (int i = 0; i < MIRRORED_DB.length; i++)
    {
      if (chr == MIRRORED_DB[i])
      {
        return i;
      }
    }
    return -1;
  }



  /**
   * An even index is the first of a pair and returns the next entry; an odd index returns the
   * previous one. For '(' at index 0 this gives ')' at index 1, and for ')' at index 1 it gives
   * '(' at index 0.
   */
  private static char mirrorChar(int idx)
  {
    if ((idx & 0x1) == 0)
    {
      return MIRRORED_DB[idx + 1];
    }
    else
    {
      return MIRRORED_DB[idx - 1];
    }
  }
}
