/*
 * Debug overlay that, when the layout-grid preference is on, draws the page's layout grid. It
 * draws a solid vertical line at each column boundary and dashed lines at each gutter edge, placed
 * through the page's view transform. Every shared-preference change rereads the flag and redraws.
 * It keeps its own PageController reference, which setPageController replaces and release deletes.
 */
package com.evtatec.nebo.editing.debug;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;

import com.evtatec.atk.core.ViewTransform;
import com.evtatec.nebo.editing.R;
import com.evtatec.snt.core.LayoutGrid;
import com.evtatec.snt.core.PageController;

@SuppressWarnings({"unused", "UnusedParameters"})
public class DebugView extends View implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final float GRID_DASH_SPACE = 5.0f;
    private static final float GRID_DASH_WIDTH = 5.0f;

    private PageController pageController;
    private ViewTransform viewTransform;
    private Paint gridPaint;
    private Path dashedLine;
    private boolean drawGrid;

    public DebugView(Context context) {
        this(context, null);
    }

    public DebugView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    // Every shorter constructor ends here, and this super constructor needs API 21. Listening
    // starts at construction.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DebugView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.registerOnSharedPreferenceChangeListener(this);
        reloadPreferences();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        reloadPreferences();
    }

    private void reloadPreferences() {
        Resources res = getResources();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        drawGrid = prefs.getBoolean(res.getString(R.string.showLayoutGridPreferenceKey), false);
        // Requests a redraw so a toggle shows or hides the grid at once; postInvalidate may be
        // called from any thread.
        postInvalidate();
    }

    // Always releases the held controller and transform first. A non-null argument is then
    // retained through newRef along with its view transform; null only releases.
    public void setPageController(PageController _pageController) {
        if (_pageController != null) {
            release();
            pageController = PageController.newRef(_pageController);
            viewTransform = _pageController.getViewTransform();
        } else {
            release();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Resources res = getResources();
        // DEBUG
        if (drawGrid && pageController != null && viewTransform != null) {
            int height = getHeight();
            if (gridPaint == null) {
                gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                gridPaint.setStrokeWidth(1.0f);
                gridPaint.setDither(true);
                gridPaint.setStyle(Paint.Style.STROKE);
                gridPaint.setStrokeCap(Paint.Cap.SQUARE);
                gridPaint.setStrokeJoin(Paint.Join.MITER);
                gridPaint.setColor(res.getColor(R.color.grid_color));
            }
            // The dash path is built once, from the height at the first grid draw, as 5 px lines
            // and 5 px gaps along x = 0. For a height of 23 it holds dashes 0–5, 10–15 and 20–25.
            // Without hardware acceleration the path stays empty, so gutter edges draw nothing.
            if (dashedLine == null) {
                dashedLine = new Path();
                if (isHardwareAccelerated()) {
                    float y = 0.0f;
                    dashedLine.moveTo(0.0f, y);
                    while (y < height) {
                        y += GRID_DASH_WIDTH;
                        dashedLine.lineTo(0.0f, y);
                        y += GRID_DASH_SPACE;
                        dashedLine.moveTo(0.0f, y);
                    }
                }
            }
            LayoutGrid grid = pageController.getGrid();
            // x tracks how far the canvas is already translated, so each translate moves only by
            // the difference to the next target.
            float x = 0.0f;
            int columnCount = grid.columnCount();
            canvas.save();
            // The loop visits columnCount + 1 boundaries and draws gutters only before the last
            // one. For example, with a column at 100, gutters at 110 and 190 and the next column
            // at 200, it translates 100 and draws a solid line. It then moves +10 and +80 for the
            // dashed lines, and +10 to the next boundary.
            for (int i = 0; i <= columnCount; ++i) {
                float viewColumnX = viewTransform.mapX(grid.column(i));
                float viewColumnGutterLeft = viewTransform.mapX(grid.columnGutterLeft(i));
                float viewColumnGutterRight = viewTransform.mapX(grid.columnGutterRight(i));
                canvas.translate(viewColumnX - x, 0.0f);
                canvas.drawLine(0.0f, 0.0f, 0.0f, height, gridPaint);
                x = viewColumnX;
                if (i < columnCount) {
                    canvas.translate(viewColumnGutterLeft - viewColumnX, 0.0f);
                    canvas.drawPath(dashedLine, gridPaint);
                    canvas.translate(viewColumnGutterRight - viewColumnGutterLeft, 0.0f);
                    canvas.drawPath(dashedLine, gridPaint);
                    x = viewColumnGutterRight;
                }
            }
            canvas.restore();
        }
    }

    // Deletes and nulls both references, so a second call finds nothing to delete.
    public void release() {
        if (pageController != null) {
            pageController.delete();
            pageController = null;
        }
        if (viewTransform != null) {
            viewTransform.delete();
            viewTransform = null;
        }
    }

}
