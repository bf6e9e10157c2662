package com.evtatec.nebo.editing.impl.ui;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.TouchType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The touch controller's rule for a move's batched history. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTouchControllerTest {

  @Test
  public void aLongHistoryIsSentOnceInOrderInBatchesOfAHundred() {
    final List<Float> sent = new ArrayList<>();
    final List<Integer> batches = new ArrayList<>();
    // Records the batched moves; the engine's controller keeps nothing that a test could read.
    PageController pageController = new PageController(0, false) {
      @Override
      public void penMove(int arraySize, float[] xArray, float[] yArray, float[] pArray, long[] tArray, TouchType type) {
        batches.add(arraySize);
        for (int i = 0; i < arraySize; i++) {
          sent.add(xArray[i]);
        }
      }
    };
    DocumentTouchController controller = new DocumentTouchController(RuntimeEnvironment.getApplication());
    ViewTransform transform = new ViewTransform(160, 160);
    controller.configureRendering(pageController, new RendererHandler(new Renderer(0, false), transform));

    // A move whose history holds the samples at x = 0 to 249, then its own sample at x = 250.
    MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0);
    for (int x = 1; x <= 250; x++) {
      move.addBatch(x, x, 0, 1, 1, 0);
    }
    assertEquals(250, move.getHistorySize());
    controller.manageTouchEvent(move);

    assertEquals(List.of(100, 100, 50), batches);
    for (int x = 0; x < 250; x++) {
      assertEquals(x, sent.get(x), 0);
    }
  }
}
