/*
 * Runs toolbar and menu commands for the note editor: page-wide edits and exports run off the UI
 * thread, while the other commands open screens, dialogs or debug hooks on the parent activity.
 * Each page command is a PageAction subclass that takes its own PageController reference when
 * built and releases it in run(), so the caller may close its reference right after handing it
 * over. doActionAsync calls the optional ActionAsyncCallback before the work starts and again with
 * the outcome. setPageHolder must be called before clearAllAsync or typesetAllAsync, which read
 * the holder without a null check.
 */
package com.evtatec.nebo.toolbar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.DialogUtils;
import com.evtatec.nebo.common.utils.FileUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.debug.DebugPreferenceActivity;
import com.evtatec.nebo.editing.BlockRenderer;
import com.evtatec.nebo.editing.EditingViewEvent;
import com.evtatec.nebo.editing.IPageHolder;
import com.evtatec.nebo.editing.impl.ui.RenderingThread;
import com.evtatec.nebo.moremenu.AboutFragment;
import com.evtatec.nebo.moremenu.HelpActivity;
import com.evtatec.nebo.moremenu.SettingsActivity;
import com.evtatec.nebo.tutorial.activities.OnBoardingActivity;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.DocumentInfo;
import com.evtatec.snt.core.IRendererListener;
import com.evtatec.snt.core.NeboSanitizer;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageId;
import com.evtatec.snt.core.PageInfo;
import com.evtatec.snt.core.dms.FileSystemProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActionController
{
  private IPageHolder mPageHolder;
  private Activity    mParentActivity;

  /**
   * Optional; it is read both when a task starts and when it ends, so replacing it mid-task moves
   * the end notice to the new listener.
   */
  private ActionAsyncCallback mActionCallbackListener;

  public interface ActionAsyncCallback
  {
    void onPreExecute();
    void onPostExecute(boolean result);
  }

  public void setActionAsyncCallbackListener(ActionAsyncCallback callback)
  {
    mActionCallbackListener = callback;
  }

  public ActionController(Activity parentActivity)
  {
    mParentActivity = parentActivity;
  }

  public void setPageHolder(IPageHolder pageHolder)
  {
    mPageHolder = pageHolder;
  }

  private class ActionClearAll extends PageAction
  {
    ActionClearAll(PageController pageController)
    {
      mPageController = PageController.newRef(pageController);
    }

    @Override
    public boolean run()
    {
      // The action owns this reference, and try-with-resources closes it on every return path,
      // including the null check.
      try (PageController controller = mPageController)
      {
        if (controller == null)
        {
          return false;
        }
        controller.clear();
        return true;
      }
    }
  }

  private class ActionTypesetAll extends PageAction
  {
    ActionTypesetAll(PageController pageController)
    {
      mPageController = PageController.newRef(pageController);
    }

    @Override
    public boolean run()
    {
      try (PageController controller = mPageController)
      {
        if (controller == null)
        {
          return false;
        }
        controller.typesetAll();
        return true;
      }
    }
  }

  private class ActionExportToWord extends PageAction
  {
    /**
     * Receives rendering callbacks while the Word export runs; chosen by exportToWordAsync.
     */
    private IRendererListener mRendererListener;

    ActionExportToWord(PageController pageController, DocumentController documentController,
                       IRendererListener rendererListener)
    {
      mPageController = PageController.newRef(pageController);
      mDocumentController = documentController;
      mRendererListener = rendererListener;
    }

    @Override
    public boolean run()
    {
      try (PageController controller = mPageController)
      {
        if (controller == null)
        {
          return false;
        }
        // Saves the document to its own file path before exporting the page.
        String path = mPageController.getPage().document().getFilePath();
        mDocumentController.save(path);
        String mimeType = mParentActivity.getString(R.string.docx_mimetype);
        String forcedExtension = mParentActivity.getString(R.string.docx_extension);
        // The Word extension is forced, so the name does not depend on what MimeTypeMap knows for
        // this MIME type.
        File file = prepareExport(controller, mimeType, forcedExtension);
        if (file == null)
        {
          return false;
        }

        // A failed export returns false before any viewer is launched; the empty file created by
        // prepareExport stays in place.
        if (!controller.exportToDocx(controller.getRoot(), file.getAbsolutePath(), mRendererListener))
        {
          return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Read permission lets the receiving app open the content URI; NEW_TASK is set on the
        // intent in case the context cannot start it within its own task.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileProvider.getUriForFile(mParentActivity, mParentActivity.getString(R.string.provider_dms_authority), file);
        intent.setDataAndType(uri, mimeType);
        mParentActivity.startActivity(intent);
        return true;
      }
    }
  }

  private class ActionShareAsText extends PageAction
  {
    ActionShareAsText(PageController pageController, DocumentController documentController)
    {
      mPageController = PageController.newRef(pageController);
      mDocumentController = documentController;
    }

    @Override
    public boolean run()
    {
      try (PageController controller = mPageController)
      {
        if (controller == null)
        {
          return false;
        }
        String mimeType = mParentActivity.getString(R.string.text_mimetype);
        String path = mPageController.getPage().document().getFilePath();
        mDocumentController.save(path);
        // With no forced extension, prepareExport asks MimeTypeMap for one.
        File file = prepareExport(controller, mimeType, null);
        if (file == null)
        {
          return false;
        }

        if (!controller.exportToText(controller.getRoot(), file.getAbsolutePath()))
        {
          return false;
        }

        // The text is exported to a file and then read back, so the share carries the file's
        // content inline as EXTRA_TEXT rather than a file URI.
        String data = FileUtils.readFile(file);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_TEXT, data);
        mParentActivity.startActivity(Intent.createChooser(intent, mParentActivity.getString(R.string.share_as_text)));
        return true;
      }
    }
  }

  private class ActionViewInBrowser extends PageAction
  {
    ActionViewInBrowser(PageController pageController, DocumentController documentController)
    {
      mPageController = PageController.newRef(pageController);
      mDocumentController = documentController;
    }

    @Override
    public boolean run()
    {
      try (PageController controller = mPageController)
      {
        if (controller == null)
        {
          return false;
        }
        String mimeType = mParentActivity.getString(R.string.html_mimetype);
        File file = prepareExport(controller, mimeType, null);
        if (file == null)
        {
          return false;
        }

        if (!controller.exportToHTML(controller.getRoot(), file.getAbsolutePath()))
        {
          return false;
        }

        // The browser gets a content URI from FileProvider, with a read grant.
        Uri uri = FileProvider.getUriForFile(mParentActivity, mParentActivity.getString(R.string.provider_dms_authority), file);

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // A second, explicit intent names the browser package and class from resources, so that
        // browser can be offered in the chooser next to the apps matching the generic intent.
        Intent intent2 = new Intent(Intent.ACTION_VIEW);
        intent2.setDataAndType(uri, mimeType);
        intent2.setClassName(mParentActivity.getString(R.string.chrome_package_name),
                             mParentActivity.getString(R.string.chrome_class_name));
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent[] intentToAdd = { intent2 };

        Intent chooserIntent = DialogUtils.createCustomChooser(intent,
                                                               mParentActivity.getString(R.string.view_in_browser),
                                                               intentToAdd,
                                                               mParentActivity.getPackageManager());

        mParentActivity.startActivity(chooserIntent);
        controller.close();
        return true;
      }
    }
  }

  /**
   * Builds the export target as "<notebook name>.<extension>" in the public Documents directory;
   * for example, notebook "Notes" with extension "html" gives Notes.html. If that name exists,
   * FileUtils.getUniqueFile picks another one, and createFile makes it, with null meaning failure,
   * which the callers turn into a false result.
   */
  private static File prepareExport(PageController pageController,
                                    String mimeType,
                                    String forceExtension)
  {
    // Only checked when Java assertions are enabled; otherwise a null controller fails on the next
    // dereference.
    assert (pageController != null);

    String extension = forceExtension != null ?
    forceExtension : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    String docPath = pageController.getPage().document().getFilePath();
    String notebookName = FileSystemProvider.getNotebookNameFromNotebookPath(docPath);
    String exportFileName = String.format("%s.%s", notebookName, extension);
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    File srcFile = FileUtils.getUniqueFile(dir, exportFileName);

    return FileUtils.createFile(dir, srcFile);
  }

  /**
   * Maps the selected string page ids to PageId objects of the notebook, then removes them. For
   * example, selecting "b" and "x" in a notebook with pages a, b and c removes only b, since ids
   * with no match are skipped. A selected id listed twice adds its PageId twice. Every id is
   * resolved before the first removal starts.
   */
  public void removePage(DocumentController documentController,
                         String notebookPath,
                         List<String> selectedPageIds)
  {
    DocumentInfo documentInfo = documentController.getDocumentInfo(notebookPath);
    // Page details must be loaded into the DocumentInfo before getPages is read.
    documentController.loadDocumentInfoDetails(documentInfo);
    List<PageInfo> pages = documentInfo.getPages();
    List<PageId> pageIds = new ArrayList<>();

    for (String pageId : selectedPageIds)
    {
      for (PageInfo p : pages)
      {
        if (p.getId().getPageId().equals(pageId))
        {
          pageIds.add(p.getId());
          // Only the first page with a matching id is taken for each selected id.
          break;
        }
      }
    }

    for (PageId id : pageIds)
    {
      documentController.removePage(id);
    }

  }

  /**
   * Base for background page commands: subclasses set the fields in their constructors and
   * override run, which returns whether the command succeeded. The base run does nothing and
   * reports failure.
   */
  private class PageAction
  {
    protected PageController     mPageController;
    protected DocumentController mDocumentController;

    public boolean run()
    {
      return false;
    }
  }

  public void clearAllAsync()
  {
    // The holder's reference is closed after the action has taken its own via newRef, so the
    // action stays valid once this method returns.
    try (PageController pageController = mPageHolder.getPageController())
    {
      doActionAsync(new ActionClearAll(pageController));
    }
  }

  public void typesetAllAsync()
  {
    try (PageController pageController = mPageHolder.getPageController())
    {
      doActionAsync(new ActionTypesetAll(pageController));
    }
  }

  public void exportToWordAsync(PageController pageController,
                                DocumentController documentController,
                                RenderingThread.IImagesCache imagesCache)
  {
    IRendererListener rendererListener;
    // Uses the on-screen render view when there is one; otherwise a standalone BlockRenderer draws
    // the page's blocks with the given image cache.
    if (mPageHolder != null && mPageHolder.getRenderView() != null)
    {
      rendererListener =  mPageHolder.getRenderView();
    }
    else
    {
      rendererListener =  new BlockRenderer(pageController, imagesCache);
    }

    doActionAsync(new ActionExportToWord(pageController, documentController, rendererListener));
  }

  public void shareAsTextAsync(PageController pageController,
                               DocumentController documentController)
  {
    doActionAsync(new ActionShareAsText(pageController,
                                        documentController));
  }

  public void viewInBrowserAsync(PageController pageController,
                                 DocumentController documentController)
  {
    doActionAsync(new ActionViewInBrowser(pageController, documentController));
  }

  public boolean debugUnloadPage()
  {
    // Always reports false and does nothing.
    return false;
  }

  public boolean launchTutorial()
  {
    Intent intentAbout = new Intent(mParentActivity, OnBoardingActivity.class);
    // showViewFromClass copies these extras into its own intent and sets the main-activity key
    // again to the same class.
    intentAbout.putExtra("INTENT_KEY_MAIN_ACTIVITY", mParentActivity.getClass());
    intentAbout.putExtra("skipRegistration", true);
    showViewFromClass(OnBoardingActivity.class, intentAbout);
    return true;
  }

  public void showViewFromClass(Class<?> clazz, Intent intent)
  {
    // Compares by class name and does nothing when the requested screen is the current activity,
    // so a screen does not launch itself again.
    if (!clazz.getName().equals(mParentActivity.getClass().getName()))
    {
      Intent intentView = new Intent(mParentActivity, clazz);
      if (intent != null)
      {
        intentView.putExtras(intent);
      }
      intentView.putExtra("INTENT_KEY_MAIN_ACTIVITY", mParentActivity.getClass());
      // Request code 0 is used for every screen opened this way.
      mParentActivity.startActivityForResult(intentView, 0);
    }
  }

  public boolean settings()
  {
    mParentActivity.startActivity(new Intent(mParentActivity, SettingsActivity.class));
    return true;
  }

  public void help()
  {
    Intent intentHelp = new Intent(mParentActivity, HelpActivity.class);
    mParentActivity.startActivity(intentHelp);
  }

  public boolean about(FragmentManager fragmentManager)
  {
    // Opens the dialog form; the container id and tag are not used on that path.
    return about(fragmentManager, false, -1, null);
  }

  public boolean about(FragmentManager fragmentManager, boolean isFullScreen, @IdRes int containerViewId, @Nullable String tag)
  {
    if (isFullScreen)
    {
      FragmentTransaction ft = fragmentManager.beginTransaction();
      AboutFragment aboutFragment = new AboutFragment();

      // The same slide animations cover entering and leaving, both on the first show and on
      // back-stack pops.
      ft.setCustomAnimations(
          R.anim.enter_from_right,
          R.anim.exit_to_right,
          R.anim.enter_from_right,
          R.anim.exit_to_right);

      ft.add(containerViewId, aboutFragment, tag);
      // Adding to the back stack lets the Back button remove the About screen.
      ft.addToBackStack(null);
      ft.commit();
    }
    else
    {
      AboutFragment aboutFragment = new AboutFragment();
      // The dialog's tag is the localized "about" string.
      aboutFragment.show(fragmentManager, mParentActivity.getString(R.string.about));
    }

    return true;

  }

  public boolean debugSettings()
  {
    Intent debugPreferencesActivity = new Intent(mParentActivity, DebugPreferenceActivity.class);
    mParentActivity.startActivity(debugPreferencesActivity);
    return true;
  }

  public boolean clearDmsPreferences()
  {
    // Clears the stored notebook language and the last opened page, so the next start has neither
    // remembered.
    SharedPrefUtils.clearNotebookLanguageKey(mParentActivity);
    SharedPrefUtils.clearLastOpenedPage(mParentActivity);
    return true;
  }

  public void debugCrash()
  {
    // Deliberate unchecked exception, used as a debug crash trigger.
    throw new RuntimeException();
  }

  public void debugCorrupt(PageController pageController, DocumentController mDocController)
  {
    // Builds the PageId of the notebook's last opened page, tags that page as corrupted, and posts
    // an editing-view event with code 4 on the main-thread bus.
    String notebookPath = pageController.getPage().document().getFilePath();
    String lastOpenedPageId = mDocController.getLastOpenedPageId(notebookPath);
    PageId pageId = new PageId(notebookPath, lastOpenedPageId);
    mDocController.tagCorruptedPage(pageId , NeboSanitizer.SanitizerStatus.PageCorrupted);
    MainThreadBus.eventBus.post(new EditingViewEvent(4));
  }

  /**
   * onPreExecute runs right away on the calling thread. run() runs on the AsyncTask background
   * thread, and onPostExecute gets its Boolean on the main thread. Tasks go through execute(), the
   * AsyncTask default executor, and AsyncTask expects execute() to be called from the main thread.
   */
  private void doActionAsync(final PageAction action)
  {
    if (mActionCallbackListener != null) mActionCallbackListener.onPreExecute();

    (new AsyncTask<Void, Void, Boolean>() {

      @Override
      protected Boolean doInBackground(Void... params)
      {
        return action.run();
      }

      @Override
      protected void onPostExecute(Boolean result)
      {
        if (mActionCallbackListener != null) mActionCallbackListener.onPostExecute(result);
      }
    }).execute();
  }

}
