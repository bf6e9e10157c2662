/*
 * Android support fragment that keeps the engine Context alive across Activity configuration
 * changes by retaining itself. setCertificate creates the Context, and getMyScriptContext hands it
 * out. onDestroy only marks that deletion is expected. delete releases the Context: it logs how
 * many user objects still exist, forces a garbage collection and finalization pass when some
 * remain, and then frees the engine. Provider lets hosting code expose the fragment.
 */
package com.evtatec.atk.core;

import android.support.v4.app.Fragment;
import android.util.Log;

public class MyScriptFragment extends Fragment {

  private static final String TAG = "MyScriptFragment";

  public MyScriptFragment() {
    // Retain this fragment across Activity configuration changes.
    setRetainInstance(true);
  }

  /**
   * Stays null until setCertificate is called; delete returns early while it is null.
   */
  private Context ctx;
  public void setCertificate(byte[] certificate, long productId) {
    ctx = Context.getInstance(certificate, productId);
  }

  /**
   * Set only in onDestroy, so callers can tell whether the fragment is being destroyed rather than
   * retained.
   */
  private boolean expectDeletion = false;

  @Override
  public void onDestroy() {
    expectDeletion = true;
    super.onDestroy();
  }


  public boolean expectDeletion() {
    return expectDeletion;
  }

  public void delete() {
    if (ctx == null) {
      // Reaching delete with no Context is expected only after onDestroy; the assert checks this
      // only when assertions are enabled.
      assert expectDeletion;
      return;
    }
    long uoc = ctx.getUserObjectCount();
    try {
      String message = "UOC before release: " + uoc;
      if (uoc == 0)
        Log.d(TAG, message);
      else
        Log.e(TAG, message);
      // A non-zero count means wrappers still hold native resources, so finalizers get one run
      // before the engine is freed.
      if (uoc > 0) {
        // last chance to finalize user objects still holding native resources
        System.gc();
        System.runFinalization();
        long uocAfterGc = ctx.getUserObjectCount();
        message = "UOC after a last chance GC: " + uocAfterGc;
        if (uocAfterGc == 0)
          Log.d(TAG, message);
        else
          Log.e(TAG, message);
      }
      // ctx becomes null only after a successful release; if EngineError is thrown it stays set
      // and the error is logged with the count.
      ctx.delete();
      ctx = null;
    } catch (EngineError err) {
      Log.e(TAG, "Wasn't able to release engine (" + uoc + " user objects) ", err);
    }

  }
  public Context getMyScriptContext() {
    return ctx;
  }

  public interface Provider {
    MyScriptFragment getMyScriptFragment();
  }
}
