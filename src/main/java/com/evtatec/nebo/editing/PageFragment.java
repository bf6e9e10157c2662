/*
 * Shows one page of a document in an EditingView and handles editing on it. onCreateView reads the
 * document path and page id from the arguments and may call loadPage, which restarts an async page
 * loader. onLoadFinished stores the delivered PageController, shows the view, turns on auto save
 * and posts an OnPageLoadedEvent on the main-thread bus. Double tap and long press open popup
 * menus whose items create diagram, math or sketch blocks at the touched point, start a camera
 * capture or image pick, or paste a clipboard item. Pending image imports are kept in private
 * SharedPreferences so they can finish after a later page load.
 */
package com.evtatec.nebo.editing;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.FileProvider;
import android.support.v4.content.Loader;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.resourcemanager.ResourceManagerClient;
import com.evtatec.nebo.R;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.utils.FileUtils;
import com.evtatec.nebo.common.utils.PlatformUtils;
import com.evtatec.nebo.common.utils.PopupUtils;
import com.evtatec.nebo.common.utils.SharedPrefUtils;
import com.evtatec.nebo.dms.AutoSaveController;
import com.evtatec.nebo.dms.IUserCollectionsProvider;
import com.evtatec.nebo.dms.util.UserCollectionsController;
import com.evtatec.nebo.editing.impl.ui.DocumentTouchController;
import com.evtatec.nebo.events.OnPageLoadedEvent;
import com.evtatec.nebo.rmc.IResourceManagerProvider;
import com.evtatec.nebo.whatsnew.ApplicationState;
import com.evtatec.nebo.whatsnew.IApplicationStateProvider;
import com.evtatec.snt.core.ActiveBlock;
import com.evtatec.snt.core.DocumentController;
import com.evtatec.snt.core.LayoutGrid;
import com.evtatec.snt.core.PageController;
import com.evtatec.snt.core.PageId;
import com.evtatec.snt.core.TouchType;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as its own page-loader callback, loader progress listener, gesture listener and popup
 * callback, so all of these callbacks share the fields below.
 */
public class PageFragment extends Fragment
         implements LoaderManager.LoaderCallbacks<PageLoaderAsync.PageLoaderModel>,
                    PageLoaderAsync.Progress,
                    PopupUtils.PopupInfoCallback,
                    DocumentTouchController.GestureListener,
                    PopupMenu.OnDismissListener,
                    PopupMenu.OnMenuItemClickListener
{
  /**
   * Backend ids passed to PageController.createBlock; imported camera and gallery images also
   * become SKETCH_BACKEND_ID blocks through createObjectBlock.
   */
  public static final String SKETCH_BACKEND_ID = "com.evtatec.snt.drawing";
  public static final String DIAGRAM_BACKEND_ID = "com.evtatec.diagram";
  public static final String MATH_BACKEND_ID = "com.evtatec.math";

  private static final String TAG = "PageFragment";

  private static final boolean DBG = false;

  /**
   * Argument keys written by create and read back in onCreateView.
   */
  private static final String DOCUMENT_PATH_ARGUMENT = "documentPath";
  private static final String PAGE_ID_ARGUMENT = "pageId";
  private static final String LOAD_AFTER_INIT = "loadAfterInit";

  /**
   * id for page bitmap loader
   */
  private static final int PAGE_LOADER_ID = 0;

  /**
   * module-level page controller instance (used by editing view)
   */
  private PageController mPageController;

  /**
   * module-level editing view
   */
  private EditingView mEditingView;

  /**
   * Activity context
   */
  private Context mContext;

  /**
   * Path of the document in which this fragment's page is
   */
  private String mDocumentPath;

  /**
   * Page ID of this fragment's page
   */
  private String mPageId;

  /**
   * To know if the page need to be loaded
   */
  private boolean isNeededToBeLoad = false;

  /**
   * Auto save controller
   */
  private AutoSaveController mAutoSave;

  // To be able to retrieve the pending image import data
  private static final String KEY_PAGEFRAGMENT = "PAGEFRAGMENT";
  /**
   * Keys inside the "PAGEFRAGMENT" preferences file; saveImportData and loadImportData always
   * write and read all four together.
   */
  private static final String KEY_CAMERAFILEFULLPATH = "CAMERAFILEFULLPATH";
  private static final String KEY_PICTUREFILEFULLPATH = "PICTUREFILEFULLPATH";
  private static final String KEY_IMAGEFILENAME = "IMAGEFILENAME";
  private static final String KEY_IMAGEMIMETYPE = "IMAGEMIMETYPE";
  /**
   * Pending import state: the camera path is set before the camera app starts, the picture path
   * after a picked image is copied, and each is set back to null once imported or cancelled.
   */
  private String mCameraFileFullPath;
  private String mPictureFileFullPath;
  private String mImageFileName;
  private String mImageMimeType;

  /**
   * Codes 1 and 2 are routed by onActivityResult, codes 10 and 11 by onRequestPermissionsResult.
   */
  private static final int CAPTURE_IMAGE_REQUEST_CODE = 1;
  private static final int CAMERA_PERMISSION_REQUEST_CODE = 10;
  private static final int PICK_IMAGE_REQUEST_CODE = 2;
  private static final int PICTURE_PERMISSION_REQUEST_CODE = 11;

  /**
   * Popup keys given to PopupUtils and returned as popupInfo.popupKey, letting popupMenuCreated
   * tell the two menus apart.
   */
  private static final String DOUBLE_TAP_ADD_BLOCK_MENU = "DOUBLE_TAP_ADD_BLOCK_MENU";
  private static final String LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU = "LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU";
  /**
   * Page coordinates of the last double tap or long press: view x, and view y plus the vertical
   * scroll. A tap at y=200 with scroll 1500 gives y=1700.
   */
  private Point mBlockPosition;

  /**
   * Kept so that onStop can dismiss a menu that is still showing.
   */
  private PopupMenu mPopupMenu;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Keep a reference to the context
    mContext = getContext();

    // Balanced by unregister in onDestroy.
    MainThreadBus.eventBus.register(this);

    // Init auto save
    mAutoSave = new AutoSaveController();

  }


  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable  ViewGroup container,  @Nullable Bundle savedInstanceState)
  {
    View mainView = inflater.inflate(R.layout.page_fragment, container, false);

    // Get editing view
    mEditingView = (EditingView) mainView.findViewById(R.id.editing_view);
    // Set gesture listener to handle double tap and long press
    mEditingView.setGestureListener(this);

    // Set page information
    mDocumentPath = getArguments().getString(DOCUMENT_PATH_ARGUMENT);
    mPageId = getArguments().getString(PAGE_ID_ARGUMENT);

    // The flag may already be true when loadPage ran before this view existed: with a null path or
    // id it only sets the flag, and the page then loads here whatever LOAD_AFTER_INIT says.
    if(isNeededToBeLoad == false)
    {
      isNeededToBeLoad = getArguments().getBoolean(LOAD_AFTER_INIT);
    }

    // A new view starts without a controller; onLoadFinished sets it again when the loader
    // delivers one.
    mPageController = null;

    if(isNeededToBeLoad == true)
    {
      loadPage();
    }

    return mainView;
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // Save the current scroll of the EditingView.
    outState.putInt(getResources().getString(R.string.document_vertical_scroll_pos), mEditingView.getVerticalScrollPos());
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState)
  {
    super.onViewStateRestored(savedInstanceState);
    // Retrieve the last scroll of the EditingView.
    if (savedInstanceState != null) {
      int verticalScroll = savedInstanceState.getInt(getResources().getString(R.string.document_vertical_scroll_pos));
      mEditingView.animateScrollTo(0, verticalScroll);
    }
  }

  @Override
  public void onStop() {
    // dismiss popup menu if is is displayed
    if(mPopupMenu != null)
    {
      // resetPopupMenu checks for null first, so a second call from onDismiss does nothing.
      mPopupMenu.dismiss();
      resetPopupMenu();
    }
    super.onStop();
  }

  @Override
  public void onDestroy()
  {
    MainThreadBus.eventBus.unregister(this);

    // unbind and clean resources
    if(mEditingView != null)
    {
      // Save document content before closing it
      DocumentController documentController = mAutoSave.getDocumentController();
      // We get the PageID associated with the PageController that we are going to free
      PageId pageId = mAutoSave.getPageId();
      // We keep a temporary reference on the PageController
      PageController localPageController = mEditingView.getPageController();
      PageController refPageController = null;
      if(localPageController != null)
      {
        refPageController = PageController.newRef(localPageController);
      }
      if(documentController != null)
      {
        // Save document content and create thumbnail
        documentController.saveToTemp(pageId);
        // The thumbnail is built only when the page changed, at a fixed 210 by 297 size.
        documentController.createThumbnailIfModified(pageId, 210.0f, 297.0f);
      }
      // Free PageController
      if(refPageController!= null)
      {
        refPageController.delete();
      }
      mEditingView.unbind();
    }

    if (mPageController != null )
    {
      mPageController = null;
    }

    // Only call through while the fragment still has a host
    if (super.getHost() != null)
    {
      super.onDestroy();
    }
  }

  @Override
  public void onDoubleTap(MotionEvent motionEvent)
  {
    // Screen location of the editing view, used to turn view-relative touch coordinates into a
    // screen position for the anchor.
    int[] target = new int[2];
    mEditingView.getLocationOnScreen(target);

    int x = (int)motionEvent.getX();
    int y = (int)motionEvent.getY();

    // Example: view top at screen y 120, touch y 300, scroll 800 gives a block y of 1100 and an
    // anchor y of 420.
    mBlockPosition = new Point(x, mEditingView.getVerticalScrollPos() + y);

    ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
    // Any earlier anchor is removed, so at most one view with the mock_anchor_view id is in the
    // content root.
    View mockAnchorView = getActivity().findViewById(R.id.mock_anchor_view);
    if(mockAnchorView != null)
    {
      root.removeView(mockAnchorView);
    }

    // A transparent 10 by 10 view placed at the touch point serves as the popup's anchor.
    View anchorView = new View(getActivity());
    anchorView.setId(R.id.mock_anchor_view);
    anchorView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
    anchorView.setBackgroundColor(Color.TRANSPARENT);
    root.addView(anchorView);
    anchorView.setX(x);
    anchorView.setY(target[1] + y);

    PopupUtils.launchPopupMenu(getActivity(), DOUBLE_TAP_ADD_BLOCK_MENU, anchorView.getId(), R.menu.double_tap_add_block_menu, Gravity.NO_GRAVITY, R.attr.actionOverflowMenuStyle, x, target[1] + y, true, this);

  }

  @Override
  public void onLongPress(MotionEvent motionEvent)
  {
    int[] target = new int[2];
    mEditingView.getLocationOnScreen(target);

    float x = motionEvent.getX();
    float y = motionEvent.getY();

    mBlockPosition = new Point(x, mEditingView.getVerticalScrollPos() + y);

    PageController pageController = mEditingView.getPageController();
    TouchType touchType = TouchType.Finger;
    // The page controller handles the long press first; the add-and-paste menu appears only when
    // it returns false.
    if(pageController.onLongPress(mBlockPosition, touchType) == false)
    {
      ViewGroup root = (ViewGroup) getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
      View mockAnchorView = getActivity().findViewById(R.id.mock_anchor_view);
      if(mockAnchorView != null)
      {
        root.removeView(mockAnchorView);
      }

      View anchorView = new View(getActivity());
      anchorView.setId(R.id.mock_anchor_view);
      // Same anchor scheme as onDoubleTap, with a 1 by 1 view.
      anchorView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
      anchorView.setBackgroundColor(Color.TRANSPARENT);
      root.addView(anchorView);
      anchorView.setX(x);
      anchorView.setY(target[1] + y);

      PopupUtils.launchPopupMenu(getActivity(), LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU, anchorView.getId(), R.menu.long_press_add_and_paste_menu, Gravity.NO_GRAVITY, R.attr.actionOverflowMenuStyle, (int)x, (int)y + target[1], true, this);

    }
  }

  public void requestImageCapture() {
    // Check permissions
    String [] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA};
    // When this returns true, capture starts at once; otherwise the flow resumes in
    // onRequestPermissionsResult under CAMERA_PERMISSION_REQUEST_CODE.
    if(PlatformUtils.checkAndAskForPermissions(this, permissions, CAMERA_PERMISSION_REQUEST_CODE))
    {
      doRequestImageCapture();
    }
  }

  private void doRequestImageCapture()
  {
    // Nothing starts when no app can handle ACTION_IMAGE_CAPTURE; a toast is shown instead.
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // Ensure that there's a camera activity to handle the intent
    if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
      // Create the File where the photo should go
      File photoFile = null;
      SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.date_format));
      String timeStamp = dateFormat.format(new Date());
      // The file name is a resource prefix plus the current time in the resource date format.
      mImageFileName = getString(R.string.image_name_prefix) + timeStamp;
      mImageMimeType = getResources().getString(R.string.default_image_mimetype);
      try {
        File outputDir = FileUtils.getExternalPictureStorageDirectory(getResources(), getString(R.string.nebo_album));

        photoFile = FileUtils.createImageFile(mContext, outputDir, mImageFileName, mImageMimeType);
        // The path is saved before the camera starts, so importImageCamera can find it through
        // loadImportData even if this fragment is recreated in the meantime.
        mCameraFileFullPath = photoFile.getAbsolutePath();
        saveImportData();
      } catch (IOException e) {
        Log.e(TAG, "Error while creating image file " + mImageFileName + " (" + mImageMimeType + ")", e);
      }
      // Continue only if the File was successfully created
      if (photoFile != null) {
        // The camera app writes its photo through this FileProvider Uri, given as EXTRA_OUTPUT; if
        // file creation threw, only a log entry is made and no activity starts.
        Uri photoURI = FileProvider.getUriForFile(mContext,
                mContext.getString(R.string.provider_dms_authority),
                photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(takePictureIntent, CAPTURE_IMAGE_REQUEST_CODE);
      }
    } else
    {
      Toast.makeText(mContext, getResources().getString(R.string.no_take_picture_app_installed), Toast.LENGTH_SHORT).show();
    }
  }

  public void requestImagePick() {
    // Check permissions
    String [] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // If the permission is not yet held, the pick resumes in onRequestPermissionsResult under
    // PICTURE_PERMISSION_REQUEST_CODE.
    if(PlatformUtils.checkAndAskForPermissions(this, permissions, PICTURE_PERMISSION_REQUEST_CODE))
    {
      doRequestImagePick();
    }
  }

  public void doRequestImagePick() {

    // The chosen image's Uri comes back in onActivityResult under PICK_IMAGE_REQUEST_CODE.
    Intent pickImageIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    pickImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
    pickImageIntent.setType(getResources().getString(R.string.all_images_mime_type));
    // Let the image being handled, this is where received bitmap will be send
    startActivityForResult(pickImageIntent, PICK_IMAGE_REQUEST_CODE);

  }

  /**
   * Builds a block at the last touch position and fills it with the given file. The controller
   * reference is closed by try-with-resources, and the block and grid are deleted in the finally
   * clause whatever addNewObject returns.
   */
  public void createObjectBlock(String backendTypeId, String filepath, String fileName, String mimeType)
  {
    try (final PageController pageController = getPageController())
    {
      if (pageController == null)
        return;
      ActiveBlock newBlock = createBlock(pageController, backendTypeId);
      LayoutGrid grid = pageController.getGrid();
      try
      {
        boolean creationResult = pageController.addNewObject(newBlock, filepath, fileName, mimeType);
        if(creationResult == false)
        {
          Log.e(TAG, "Unable to create object " + filepath + " " + fileName + " " + mimeType);
        }
        else
        {
          // Scrolling happens only when the object was added.
          scrollToBlock(newBlock, pageController);
        }
      }
      finally
      {
        grid.delete();
        newBlock.delete();
      }
      // invalidate the editing view to show the created block
      getEditingView().invalidate();
    }
  }

  /**
   * Creates an empty block of the given backend at the last touch position; a null block is
   * skipped, but the view is still invalidated.
   */
  public void createAndAddBlock(String backendTypeId)
  {
    try (final PageController pageController = getPageController())
    {
      if (pageController == null)
        return;
      ActiveBlock newBlock = createBlock(pageController, backendTypeId);
      if(newBlock != null)
      {
        scrollToBlock(newBlock, pageController);
        newBlock.delete();
      }
      // invalidate the editing view to show the created block
      getEditingView().invalidate();
    }
  }

  /**
   * Scrolls only when the new block lies partly outside the visible band from the scroll position
   * to scroll plus height minus one line gap. Example: scroll 0, height 1000, gap 50 gives a band
   * of 0 to 950; a block mapped to 900 to 1100 ends below it, so the view scrolls to 850.
   */
  private void scrollToBlock(ActiveBlock newBlock,  PageController pageController)
  {
    LayoutGrid grid = pageController.getGrid();
    ViewTransform viewTransform = pageController.getViewTransform();
    try
    {
      EditingView editingView = getEditingView();
      Extent extent = newBlock.extent();
      float atkYMin = viewTransform.mapY(extent.getYMin());
      float atkYMax = viewTransform.mapY(extent.getYMax());
      float displayYMin = (float) editingView.getVerticalScrollPos();
      float topMargin = viewTransform.mapY(grid.lineGap());
      int displayHeight = editingView.getHeight();
      float displayYMax = displayHeight + displayYMin - topMargin;
      if ((displayYMin > atkYMin) || (displayYMax < atkYMax))
      {
        // Puts the block's top one line gap below the top of the view.
        int scrollY = (int) (atkYMin - topMargin);
        editingView.animateScrollTo(0, scrollY);
      }
    }
    finally
    {
      viewTransform.delete();
      grid.delete();
    }
  }

  /**
   * Fragment factory; create stores its inputs as arguments so the fragment system can rebuild it
   * with the same values.
   */
  public static PageFragment create(String docPath, String pageId, boolean loadAfterinit)
  {
    // Instantiate a new fragment
    PageFragment f = new PageFragment();
    // Supply page args info input
    Bundle b = new Bundle();
    b.putString(DOCUMENT_PATH_ARGUMENT, docPath);
    b.putString(PAGE_ID_ARGUMENT, pageId);
    b.putBoolean(LOAD_AFTER_INIT, loadAfterinit);
    f.setArguments(b);

    return f;
  }

  @Nullable
  public PageController loadPage()
  {
    // Before onCreateView the path and id are still null, so loading is deferred by setting the
    // flag instead.
    if(mDocumentPath != null && mPageId != null)
    {
      isNeededToBeLoad = false;
      // Start loading the page
      getLoaderManager().restartLoader(PAGE_LOADER_ID, null, this);
    }
    else
    {
      isNeededToBeLoad = true;
    }

    // Returns the controller from an earlier load, or null, never the one now being loaded.
    return mPageController;
  }

  /**
   * commit writes to disk synchronously, so the pending paths are stored before an external
   * activity starts.
   */
  private void saveImportData()
  {
      SharedPreferences sharedPref = mContext.getSharedPreferences(KEY_PAGEFRAGMENT, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sharedPref.edit();
      editor.putString(KEY_CAMERAFILEFULLPATH, mCameraFileFullPath);
      editor.putString(KEY_PICTUREFILEFULLPATH, mPictureFileFullPath);
      editor.putString(KEY_IMAGEFILENAME, mImageFileName);
      editor.putString(KEY_IMAGEMIMETYPE, mImageMimeType);
      editor.commit();
  }

  /**
   * Overwrites all four fields; missing keys become null.
   */
  private void loadImportData()
  {
      SharedPreferences sharedPref = mContext.getSharedPreferences(KEY_PAGEFRAGMENT, Context.MODE_PRIVATE);
      mCameraFileFullPath = sharedPref.getString(KEY_CAMERAFILEFULLPATH, null);
      mPictureFileFullPath = sharedPref.getString(KEY_PICTUREFILEFULLPATH, null);
      mImageFileName = sharedPref.getString(KEY_IMAGEFILENAME, null);
      mImageMimeType = sharedPref.getString(KEY_IMAGEMIMETYPE, null);
  }

  public ActiveBlock createBlock(PageController pageController, String backendTypeId)
  {
    ActiveBlock localBlock = null;
    if(mBlockPosition != null)
    {
      // A copy is passed so the controller never holds the field's own Point; without a touch
      // position the overload that takes no position is used.
      Point blockPosition = new Point(mBlockPosition.getX(), mBlockPosition.getY());
      localBlock = pageController.createBlock(blockPosition, backendTypeId, mEditingView.getHeight());
    }
    else
    {
      localBlock = pageController.createBlock(backendTypeId, mEditingView.getHeight());
    }
    return localBlock;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
  {
    // A single denied permission shows a toast and stops the flow even if the others were granted;
    // an empty grantResults array skips the loop and goes on to the request.
    for (int i = 0; i < grantResults.length; i++)
    {
      if(grantResults[i] != PackageManager.PERMISSION_GRANTED)
      {
        Toast.makeText(getActivity(), "Permission denied: " + permissions[i], Toast.LENGTH_LONG).show();
        return;
      }
    }

    switch (requestCode)
    {
      case CAMERA_PERMISSION_REQUEST_CODE:
        doRequestImageCapture();
        break;

      case PICTURE_PERMISSION_REQUEST_CODE:
        doRequestImagePick();
        break;

      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
      // If request is completed and ok, image will be loaded.
      case CAPTURE_IMAGE_REQUEST_CODE:
        // A failed or cancelled capture clears the camera path so a stale file is not imported on
        // the next page load.
        if(getActivity().RESULT_OK == resultCode)
        {
          importImageCamera();
        }
        else
        {
          mCameraFileFullPath = null;
          saveImportData();
        }
        break;
      case PICK_IMAGE_REQUEST_CODE:
        if (getActivity().RESULT_OK == resultCode)
        {
          Uri imageUri = data.getData();
          try
          {
            // Load the image in a bitmap
            Bitmap resizedBitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), imageUri);
            try {

              File outputDir = mContext.getCacheDir();
              // Sets mImageFileName and mImageMimeType; when the query returns no row, the
              // previous values stay.
              getImageNameAndMimetype(imageUri);
              final File pictureFile = saveImage(resizedBitmap, outputDir, mImageFileName, getResources().getInteger(R.integer.image_capture_compression_quality), mImageMimeType);
              if (pictureFile == null) {
                throw new IOException("Unable to save picked image " + mImageFileName);
              }
              mPictureFileFullPath = pictureFile.getAbsolutePath();
              // The path is stored before importImageRequest so the import can still run on the
              // next page load if no page is loaded now.
              saveImportData();
              importImageRequest();
            } finally {
              resizedBitmap.recycle();
            }
          } catch (IOException e) {
            Log.e(TAG, "Error while handling picked image bitmap " + imageUri);
          }
        } else
        {
          // A cancelled pick clears any pending picture path.
          mPictureFileFullPath = null;
          saveImportData();
        }
        break;

      default:
        super.onActivityResult(requestCode, resultCode, data);
        break;
    }
  }

  /**
   * Called from onActivityResult and from onLoadFinished. With no loaded page it returns and
   * leaves the stored path in place, so the import is retried after the next page load.
   */
  private void importImageCamera()
  {
    loadImportData();
    if(mCameraFileFullPath == null)
    {
      return;
    }

    try (final PageController pageController = getPageController()) // try-with-resources statement
    {
      if (pageController == null)
        return;

      Bitmap retreivedImageBitmap = BitmapFactory.decodeFile(mCameraFileFullPath);
      // An unreadable capture file is dropped from the pending state instead of being retried.
      if (retreivedImageBitmap == null) {
        mCameraFileFullPath = null;
        saveImportData();
        return;
      } else {
        try {
          retreivedImageBitmap = rotateImage(retreivedImageBitmap, mCameraFileFullPath);

          // The rotated image is saved as a new file in the album directory.
          File outputDir = FileUtils.getExternalPictureStorageDirectory(getResources(), getString(R.string.nebo_album));
          final File pictureFile = saveImage(retreivedImageBitmap, outputDir, mImageFileName, getResources().getInteger(R.integer.image_capture_compression_quality), mImageMimeType);
          // If saving fails, the capture file and its pending path are kept for a later retry.
          if (pictureFile == null) {
            return;
          }
          // The pending path is cleared and committed before the original capture file is deleted,
          // so the stored state does not point at a file that has already been removed.
          File fileToDelete = new File(mCameraFileFullPath);
          mCameraFileFullPath = null;
          saveImportData();
          fileToDelete.delete();
          createObjectBlock(SKETCH_BACKEND_ID, pictureFile.getAbsolutePath(), mImageFileName, mImageMimeType);
        } finally
        {
          retreivedImageBitmap.recycle();
        }
      }
    }
  }

  /**
   * Reads the EXIF orientation of the file. Only the 90, 180 and 270 rotation values turn the
   * image; other values, or any exception, return the input bitmap unchanged. A rotation returns a
   * new filtered bitmap.
   */
  public static Bitmap rotateImage(Bitmap retreivedImageBitmap, String cameraFileFullPath)
  {
    try {
      ExifInterface ei = new ExifInterface(cameraFileFullPath);
      int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

      float angle = 0;
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          angle = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          angle = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          angle = 270;
          break;
      }

      if (angle != 0) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        retreivedImageBitmap = Bitmap.createBitmap(retreivedImageBitmap, 0, 0, retreivedImageBitmap.getWidth(), retreivedImageBitmap.getHeight(), matrix, true);
      }
    } catch (Exception e) {
      // Do nothing
    }
    return retreivedImageBitmap;
  }

  /**
   * Imports the picked copy as a sketch block; with no loaded page the path stays stored for the
   * import after the next page load.
   */
  private void importImageRequest()
  {
    loadImportData();
    if(mPictureFileFullPath == null)
    {
      return;
    }

    try (final PageController pageController = getPageController()) // try-with-resources statement
    {
      if (pageController != null)
      {
         createObjectBlock(SKETCH_BACKEND_ID, mPictureFileFullPath, mImageFileName, mImageMimeType);
         mPictureFileFullPath = null;
         saveImportData();
      }
    }
  }

  /**
   * Creates the file, then writes the bitmap compressed at the given quality; any IOException
   * gives null, which callers treat as failure.
   */
  private File saveImage(Bitmap savedImage, File fileDirectory, String fileName, int bitmapCompression, String mimeType)
  {
    File localFile = null;
    try {
      localFile = FileUtils.createImageFile(mContext, fileDirectory, fileName, mimeType);
      localFile = FileUtils.saveBitmapInFile(getResources(), savedImage, localFile, bitmapCompression, mimeType);
    } catch (IOException e)
    {
      Log.e(TAG, "Something went wrong while saving bitmap " + fileDirectory + " " + fileName + " " + mimeType, e);
      localFile = null;
    }
    return localFile;
  }


  /**
   * Get the image file name and mime type from Uri
   *
   * @param imageUri to find the final image
   */
  private void getImageNameAndMimetype(Uri imageUri)
  {
    // Asks the provider for the display name and MIME type of the picked document.
    String[] projection = {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE};
    Cursor cursor = mContext.getContentResolver().query(imageUri, projection, null, null, null);
    try {
      if (cursor.moveToFirst()) {
        mImageFileName = toFileName(cursor.getString(cursor.getColumnIndex(projection[0])));
        mImageMimeType = cursor.getString(cursor.getColumnIndex(projection[1]));
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Keep only the last name element of a display name, so it can be used as a file name
   *
   * @param displayName the display name, may be null
   * @return the file name, or null if displayName is null
   */
  private static String toFileName(String displayName)
  {
    if (displayName == null)
    {
      return null;
    }
    // Keeps the last path part, so "a/b/photo.jpg" becomes "photo.jpg"; "." becomes "_" and ".."
    // becomes "__".
    String name = new File(displayName).getName();
    if (name.equals(".") || name.equals(".."))
    {
      name = name.replace('.', '_');
    }
    return name;
  }

  /**
   * @return the document path
   */
  public String getDocumentPath()
  {
    return mDocumentPath;
  }

  /**
   * @return the page id
   */
  public String getPageId()
  {
    return mPageId;
  }

  /**
   * @return a new reference on the page controller, or null if no page is loaded
   */
  public PageController getPageController()
  {
    // Each call returns a new reference that the caller must close or delete, as the
    // try-with-resources blocks in this class do.
    return (mPageController == null) ? null : PageController.newRef(mPageController);
  }

  /**
   * @return the page editing view
   */
  public EditingView getEditingView()
  {
    return mEditingView;
  }

  /**
   * <b>Page loader callbacks implementation</b>
   */

  @Override
  public Loader onCreateLoader(int id, Bundle args)
  {
    // Create new async loader
    PageLoaderAsync loader = null;
    // Only PAGE_LOADER_ID gets a loader; any other id returns null.
    if (id == PAGE_LOADER_ID)
    {
      Application app = getActivity().getApplication();
      // The Application object must implement IResourceManagerProvider, IApplicationStateProvider
      // and IUserCollectionsProvider, otherwise these casts throw.
      ResourceManagerClient resourceManagerClient = ((IResourceManagerProvider) app).getResourceManagerClient();
      ApplicationState applicationState = ((IApplicationStateProvider) app).provideApplicationState();

      UserCollectionsController userCollectionsController = ((IUserCollectionsProvider) getActivity().getApplication()).getUserCollectionsController();
      DocumentController documentCtr = userCollectionsController.getDocumentController();

      // Setup AutoSave
      mAutoSave.setDocumentController(documentCtr);
      // Auto save is given the document controller and this page's id before loading starts, and
      // onDestroy later reads both to save the page.
      mAutoSave.setPageId(new PageId(mDocumentPath,mPageId));

      loader = new PageLoaderAsync(mContext, this, documentCtr, applicationState, resourceManagerClient, mDocumentPath, mPageId, mEditingView);
    }

    return loader;
  }

  @Override
  public void onLoadFinished(Loader loader, PageLoaderAsync.PageLoaderModel data)
  {
    // Do nothing if no valid page controller was loaded
    if ((data == null) || (data.pageController == null) || (PageController.getCPtr(data.pageController) == 0))
    {
      return;
    }

    // If page loader is finished, auto save must enable
    if (loader.getId() == PAGE_LOADER_ID)
    {
      // Auto saves the loaded Page
      mAutoSave.setAutoSave(true);
    }

    mPageController = data.pageController;
    mEditingView.setVisibility(View.VISIBLE);

    // The path and page id are stored as the last opened page.
    SharedPrefUtils.saveLastOpenedPageInSharedPref(getContext(), mDocumentPath);
    SharedPrefUtils.saveLastOpenedPageIdInSharedPref(getContext(), mPageId);

    // Pending imports need a loaded controller, so both are retried here once one exists.
    importImageCamera();
    importImageRequest();

    // The event is posted last, after the controller is set and the view is visible.
    MainThreadBus.eventBus.post(new OnPageLoadedEvent(this, mPageController));
  }

  /**
   * Stop auto save on onPause
   */
  @Override
  public void onPause() {
    // Auto save runs only between onResume and onPause.
    mAutoSave.stop();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    mAutoSave.launchAutoSave();
  }

  @Override
  public void onLoaderReset(Loader loader)
  {
  }

  @Override
  public void onLoadingStart()
  {
    // The loader may call this off the UI thread, so the view change is moved onto it; nothing
    // happens once the fragment is detached.
    if(getActivity() != null)
    {
      getActivity().runOnUiThread(new Runnable() {
        public void run()
        {
          mEditingView.setVisibility(View.INVISIBLE);

        }
      });
    }
  }

  @Override
  public void onLoadingError()
  {
    if(getActivity() != null)
    {
      getActivity().runOnUiThread(new Runnable() {
        public void run()
        {
          // On a load error, an EditingViewEvent posted on the bus asks for the view to be hidden.
          MainThreadBus.eventBus.post(new EditingViewEvent(View.INVISIBLE));
        }
      });
    }
  }

  @Override
  public void popupWindowCreated(PopupWindow popup, PopupUtils.PopupInfoSaveInstanceState popupInfo)
  {
  }

  private void resetPopupMenu() {
    if(mPopupMenu != null)
    {
      mPopupMenu.setOnDismissListener(null);
      mPopupMenu.setOnMenuItemClickListener(null);
      mPopupMenu = null;
    }
  }

  @Override
  public void popupMenuCreated(PopupMenu popupMenu, PopupUtils.PopupInfoSaveInstanceState popupInfo)
  {
    // The menu is kept so onStop can dismiss it; the listener calls route to onMenuItemClick and
    // onDismiss here.
    mPopupMenu = popupMenu;

    popupMenu.setOnMenuItemClickListener(this);
    popupMenu.setOnDismissListener(this);

    if( LONG_PRESS_ADD_BLOCK_AND_PASTE_MENU.equals(popupInfo.popupKey) == true)
    {
      MenuItem pasteMenuItem = popupMenu.getMenu().findItem(R.id.long_press_paste);
      // isPasteEnable also caches the clipboard data that pasteClipDataContent later reads.
      boolean isEnabled = isPasteEnable();
      pasteMenuItem.setEnabled(isEnabled);
    }
  }

  @Override
  public void popupMenuCreationAborted()
  {
    resetPopupMenu();
  }

  /**
   * <b>PopupMenu.OnDismissListener implementation</b>
   */
  @Override
  public void onDismiss(PopupMenu menu)
  {
    resetPopupMenu();
  }


  /**
   * <b>PopupMenu.OnMenuItemClickListener implementation</b>
   */
  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    // Both menus share their handlers through paired ids; false is returned only for items that
    // are not handled here.
    boolean needUpdateUI = true;
    switch (item.getItemId())
    {
      case R.id.double_tap_add_block_camera:
      case R.id.long_press_add_block_camera:
        requestImageCapture();
        break;
      case R.id.double_tap_add_block_diagram:
      case R.id.long_press_add_block_diagram:
        createAndAddBlock(PageFragment.DIAGRAM_BACKEND_ID);
        break;
      case R.id.double_tap_add_block_math:
      case R.id.long_press_add_block_math:
        createAndAddBlock(PageFragment.MATH_BACKEND_ID);
        break;
      case R.id.double_tap_add_block_picture:
      case R.id.long_press_add_block_picture:
        requestImagePick();
        break;
      case R.id.double_tap_add_block_sketch:
      case R.id.long_press_add_block_sketch:
        createAndAddBlock(PageFragment.SKETCH_BACKEND_ID);
        break;

      case R.id.long_press_paste:
        pasteClipDataContent();
        break;
      default:
        needUpdateUI = false;
        break;
    }

    return needUpdateUI;
  }

  private ClipData mClipData;
  private boolean isPasteEnable()
  {
    boolean isPasteEnable = false;
    // Paste is enabled only when some clipboard item has a Uri whose content type equals the
    // preview clip-data MIME type; the search stops at the first match.
    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    if(clipboard.hasPrimaryClip() == true)
    {
      mClipData = clipboard.getPrimaryClip();
      for (int i = 0; i < mClipData.getItemCount(); i++)
      {
        ClipData.Item item = mClipData.getItemAt(i);
        Uri uri = item.getUri();
        if(uri == null)
        {
          continue;
        }

        String mimeType = mContext.getContentResolver().getType(uri);
        if("application/com.evtatec.nebo.preview.clipdata".equals(mimeType) == true)
        {
          isPasteEnable = true;
          break;
        }
      }
    }

    return isPasteEnable;
  }

  /**
   * Works on the clip cached when the menu was built, not the current clipboard. Each matching
   * item is pasted from the first row of its "_path" column, all at the same touch position.
   */
  private void pasteClipDataContent()
  {
    for (int i = 0; i < mClipData.getItemCount(); i++)
    {
      ClipData.Item item = mClipData.getItemAt(i);
      Uri uri = item.getUri();
      if(uri == null)
      {
        continue;
      }

      String mimeType = mContext.getContentResolver().getType(uri);
      if("application/com.evtatec.nebo.preview.clipdata".equals(mimeType) == true)
      {
        String[] projection = { "_path" };
        Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null, null);
        if ((cursor != null) && (cursor.getCount() > 0))
        {
          final int COL_PATH_INDEX = 0;
          cursor.moveToNext();
          String path = cursor.getString(COL_PATH_INDEX);
          pasteFromFile(path);
        }
        if (cursor != null)
        {
          cursor.close();
        }
      }
    }
  }

  private void pasteFromFile(String path)
  {
    if (mEditingView != null)
    {
      // Uses the view's own controller directly, so no extra reference is taken or released here.
      PageController pageController = mEditingView.getPageController();
      if (pageController != null)
      {
        Point blockPosition = new Point(mBlockPosition.getX(), mBlockPosition.getY());
        pageController.pasteFromFile(blockPosition, path);
      }
    }
  }

}
