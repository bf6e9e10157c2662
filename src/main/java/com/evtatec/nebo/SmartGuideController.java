/*
 * Attaches a smart guide overlay to an editing view and keeps it in step with that view.
 * setEditingView with a view builds or re-shows the guide and wires it to the page's smart-guide
 * manager, scroll and drag events and shared preferences; setEditingView(null) takes all of that
 * down again. Scrolling moves the guide, a drag hides it, and any preference change re-applies the
 * prompter setting. The guide's action callbacks either export the current box to a presentation
 * file and open an app chooser, or copy HTML, plain text, image and ink entries to the system
 * clipboard. Manager and grid objects taken from the page controller are released with delete
 * after each use.
 */
package com.evtatec.nebo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.evtatec.atk.core.DocumentType;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.ui.ClipBoard;
import com.evtatec.atk.ui.SmartGuide;
import com.evtatec.atk.ui.SmartGuideComponent;
import com.evtatec.nebo.clipboard.ClipboardContentProvider;
import com.evtatec.nebo.common.utils.DialogUtils;
import com.evtatec.nebo.editing.EditingView;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.nebo.editing.impl.ui.ISelectionBlock;
import com.evtatec.snt.core.LayoutGrid;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.SmartGuideManager;

import java.io.File;

public class SmartGuideController implements DocumentTouchController.ScrollListener,
                                             ISelectionBlock.Drag,
                                             SmartGuide.ActionListener,
                                             SharedPreferences.OnSharedPreferenceChangeListener
{

  /**
   * With null, tears down the guide and detaches from the previous view. With a view whose page
   * controller is null it returns early and leaves mEditingView unchanged. The guide is created
   * once and then reused, and the scroll listener is added only when it is created. The drag and
   * preference listeners are added on every call.
   */
  public void setEditingView(EditingView editingView)
  {
    if ( editingView == null )
    {
      // Hides, clears and unhooks the guide before deleting it; nulling the field makes the next
      // attach build a new guide.
      if (mSmartGuide != null)
      {
        mSmartGuide.changeVisibility(false, false);
        mSmartGuide.clearSmartGuide();
        mSmartGuide.removeActionListener(this);
        mSmartGuide.delete();
        mSmartGuide = null;
      }
      // The old view's manager has its component listener cleared before delete, so it no longer
      // refers to the deleted guide.
      if ( mEditingView != null )
      {
        mEditingView.removeOnScrollListener(this);
        mEditingView.removeOnDragListener(this);
        PageController pageController = mEditingView.getPageController();
        if (pageController != null)
        {
          SmartGuideManager manager = pageController.getSmartGuideManager();
          if (manager != null )
          {
            manager.setSmartGuideComponentListener(null);
            manager.delete();
          }
        }

        // The default SharedPreferences is shared per app, so unregistering through the old view's
        // context matches the earlier registration.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mEditingView.getContext());
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
      }
    }
    else
    {
      PageController pageController = editingView.getPageController();
      if ( pageController == null )
      {
        return;
      }

      Context context = editingView.getContext();
      Resources resources = context.getResources();

      DisplayMetrics metrics = resources.getDisplayMetrics();
      LayoutGrid grid = pageController.getGrid();
      // A line gap of exactly zero means the grid has not been computed yet, so it is computed
      // from the screen's dpi first.
      if ( Float.compare(grid.lineGap(), 0.f) == 0 )
      {
        pageController.computeGrid(metrics.xdpi, metrics.ydpi, 0.f, 0.f, 0.f);
      }
      SmartGuideManager smartGuideManager = pageController.getSmartGuideManager();

      SmartGuideComponent component = smartGuideManager.getSmartGuideComponent();
      // The finally block releases the manager and grid fetched above even if setup throws.
      try
      {
        ViewTransform transform = pageController.getViewTransform();
        component.setViewTransform( transform );

        if (mSmartGuide == null)
        {
          float linegap = grid.lineGap();
          // The guide starts with the view's current vertical scroll position as its offset, and
          // later positions come through onScrollTo.
          float scrollOffset = (float) editingView.getVerticalScrollPos();
          mSmartGuide = new SmartGuide(context, editingView, component, transform, linegap, scrollOffset);

          mSmartGuide.addActionListener( this );
          editingView.addOnScrollListener( this );
        }
        else
        {
          // A reused guide is made visible again because onDrag hides it.
          mSmartGuide.changeVisibility(true, true);
        }

        smartGuideManager.setSmartGuideComponentListener( mSmartGuide );
        // Added on every call, unlike the scroll listener, which is added only when the guide is
        // created.
        editingView.addOnDragListener( this );

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // Applies the prompter setting now; later changes arrive through
        // onSharedPreferenceChanged.
        applyPreferences(sharedPreferences, resources, smartGuideManager);
      }
      finally
      {
        smartGuideManager.delete();
        grid.delete();
      }
    }

    // Reached after teardown or a completed setup, but not after the early return for a missing
    // page controller.
    mEditingView = editingView;
  }

  @Override
  public void onScrollTo(int scrollPos)
  {
    if (mSmartGuide != null)
    {
      mSmartGuide.onScrollTo(scrollPos);
    }
  }

  @Override
  public void onScrollEnd(int scrollPos) { }

  private void applyPreferences(SharedPreferences sharedPreferences, Resources res, SmartGuideManager smartGuideManager)
  {
    // Reads the prompter preference and falls back to the boolean resource default when the key is
    // unset.
    smartGuideManager.setSettingsShowPrompter(sharedPreferences.getBoolean(res.getString(R.string.pref_prompter_key),
      res.getBoolean(R.bool.pref_enable_prompter_default)));
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
  {
    // Any key change re-applies the prompter setting. The manager is fetched fresh and deleted
    // afterwards, as in setEditingView.
    if (mEditingView != null)
    {
      PageController pageController = mEditingView.getPageController();
      if (pageController != null)
      {
        SmartGuideManager smartGuideManager = pageController.getSmartGuideManager();
        try
        {
          applyPreferences(sharedPreferences, mEditingView.getResources(), smartGuideManager);
        }
        finally
        {
          smartGuideManager.delete();
        }
      }
    }
  }

  @Override
  public void setInvalidationListener(ISelectionBlock.Invalidation invalidationListener) { }

  @Override
  public void onDrag(int x, int y)
  {
    // Any drag hides the guide; the next setEditingView call with a view shows it again.
    mSmartGuide.changeVisibility(false, false);
  }

  @Override
  public void onDragEnd() {
  }

  @Override
  public void onPowerPointExportTriggered(final SmartGuideComponent smartGuideComponent)
  {
    // Export happens only while a view is attached, and the file work and chooser launch run on a
    // background thread.
    final Context context = (mEditingView == null) ? null: mEditingView.getContext();
    if (context != null)
    {
      final Context exportContext = context;

      new AsyncTask<Void, Void, Void>()
      {
        @Override
        protected Void doInBackground(Void... params)
        {
          File directory = exportContext.getExternalCacheDir();
          // Fixed file name in the app's external cache directory, so each export overwrites the
          // previous file.
          String pptFilePath = directory.getAbsolutePath() + "/SingleSlide.pptx";
          File pptFile = new File(pptFilePath);

          smartGuideComponent.exportCurrentBox(DocumentType.Presentation, pptFilePath);

          // Create intent to all applications
          Intent initialIntent = new Intent();
          initialIntent.setAction(Intent.ACTION_VIEW);
          initialIntent.setData(Uri.fromFile(pptFile));

          // Create an intent to our favorite apps
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          // This explicit intent targets a package and class named in string resources and is
          // offered in the chooser alongside the generic ACTION_VIEW targets.
          intent.setClassName(context.getString(R.string.ppt_package_name), context.getString(R.string.word_class_name));
          intent.setData(Uri.fromFile(pptFile));

          // Adding the intent to our favorite apps to the list of choices
          Intent[] intentToAdd = {intent};
          Intent intentChooser = DialogUtils.createCustomChooser(
                                                          initialIntent,
                                                          context.getString(R.string.export_to_powerpoint),
                                                          intentToAdd,
                                                          context.getPackageManager());

          // Starting chooser
          exportContext.startActivity(intentChooser);
          return null;
        }
      }.execute();
    }
  }

  @Override
  public void onCopyTriggered(ClipBoard clipBoard)
  {
    // Builds one ClipData with the text as its first item, then appends the image and ink files as
    // extra items.
    Context context = mEditingView.getContext();

    // text
    // Retrieve the two versions of the text
    String htmlText = clipBoard.get("text/html");
    String plainText = clipBoard.get("text/plain");
    // Create the label by extracting the first words of the text
    String label = plainText.length() < 20 ? plainText : plainText.substring(0, 20) + "…";
    // Create text in ClipData
    ClipData clipData = ClipData.newHtmlText(label, plainText, htmlText);

    // image
    String imageFilepath = clipBoard.get("image");
    addFileToClipData(context, clipData, imageFilepath);

    // ink
    String neboFilepath = clipBoard.get("application/myscriptunicornnote");
    addFileToClipData(context, clipData, neboFilepath);

    // update clipboard
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The whole set of items replaces the primary clip in a single call.
    clipboard.setPrimaryClip(clipData);
  }

  private void addFileToClipData(Context context, ClipData clipData, String filepath)
  {
    // The file is exposed through a content URI from ClipboardContentProvider instead of a raw
    // file path.
    Uri uri = ClipboardContentProvider.getUriForFile(context, new File(filepath));
    ClipData.Item item = new ClipData.Item(uri);
    clipData.addItem(item);
  }

  /**
   * Null until setEditingView attaches a view, and again after teardown.
   */
  private SmartGuide mSmartGuide;
  /**
   * The view last attached by setEditingView, or null after teardown; the preference and action
   * callbacks read it.
   */
  private EditingView mEditingView;
}
