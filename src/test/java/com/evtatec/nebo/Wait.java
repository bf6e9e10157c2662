package com.evtatec.nebo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The tests' waits: for work on other threads, and for a server's port; and their clicks, as a user can. */
public class Wait {

  /** Runs the main looper, whose clock moves on, while other threads work, until the condition holds. */
  public static void waitUntil(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 1000 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(10);
    }
    assertTrue(condition.call());
  }

  /** Starts a server, once its port is free: another build on this machine may hold it for a while. */
  public static <T> T whenPortIsFree(Callable<T> server) throws Exception {
    for (int i = 0; ; i++) {
      try {
        return server.call();
      } catch (BindException e) {
        if (i == 100) throw e;
        Thread.sleep(300);
      }
    }
  }

  /**
   * Clicks the view as a user can: only a view that is shown and enabled takes a click; a list's
   * row is its list's item.
   */
  public static void click(View view) {
    assertTrue("shown and enabled: " + view, view.isShown() && view.isEnabled());
    if (view.getParent() instanceof AdapterView) {
      AdapterView<?> list = (AdapterView<?>) view.getParent();
      int position = list.getPositionForView(view);
      list.performItemClick(view, position, list.getItemIdAtPosition(position));
    } else {
      view.performClick();
    }
  }

  /**
   * Clicks the view that the text describes, as a user can (Up, the drawer's button), then draws
   * the screen's frames for a second, which Robolectric does not: a drawer slides as it is drawn.
   */
  public static void clickDescribed(Activity activity, int description) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    assertTrue("described: " + activity.getString(description), found.size() == 1);
    click(found.get(0));
    for (int frame = 0; frame < 50; frame++) {
      drawFrame(activity);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
  }

  /** Draws the screen once, which Robolectric does not: a drawer slides, a pager settles, as it is drawn. */
  public static void drawFrame(Activity activity) {
    View screen = activity.getWindow().getDecorView();
    screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
  }

  /** Finds the popup menu's list and clicks the item, as a user can. */
  public static void choose(int itemId) {
    ShadowLooper.idleMainLooper();
    Application application = RuntimeEnvironment.getApplication();
    ListView list = findList(shadowOf(application).getLatestPopupWindow().getContentView());
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
        click(list.getChildAt(i - list.getFirstVisiblePosition()));
        ShadowLooper.idleMainLooper();
        return;
      }
    }
    throw new AssertionError("no menu item " + itemId);
  }

  private static ListView findList(View view) {
    if (view instanceof ListView) {
      return (ListView) view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      ListView list = findList(((ViewGroup) view).getChildAt(i));
      if (list != null) {
        return list;
      }
    }
    return null;
  }
}
