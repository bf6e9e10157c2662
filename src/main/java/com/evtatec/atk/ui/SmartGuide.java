/*
 * Shows a floating guide bar just above a content block on a canvas, plus a popup layer for menus,
 * both added to a container given at construction. Each component listener callback posts its work
 * to the main looper, so all view changes run on the UI thread. That work maps the block's extent
 * through the view transform into the pixel rectangle mExtent, sizes and places the bar, swaps in
 * a cached prompter view for the box id, and can start an auto-hide timer. Clicks on the bar open
 * the more, shape, text-candidate or tag menu near it, and menu items call back into the
 * component, which is read under a lock because delete() can null it. Registered action listeners
 * receive copy and export requests.
 */
package com.evtatec.atk.ui;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.ViewTransform;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

/**
 * Handles the {@link SmartGuide} window.
 */
public class SmartGuide implements ISmartGuideComponentListener
{
  private static final String TAG                                   = "SmartGuide";
  /**
   * The bar height is the line gap in pixels times this ratio, so an 80 px line gap gives a 60 px
   * bar.
   */
  private static final float  LINE_GAP_TO_SMARTGUIDE_HEIGHT_RATIO  = 0.75f;
  private static final boolean ENABLE_SHAPE_MENU = false;
  private static final boolean ENABLE_TAG_MENU = false;
  private final Context                mContext;
  private final Resources              mResources;

  /**
   * Bound to the context's main looper; every listener callback below posts a Runnable here so
   * view updates happen on the UI thread.
   */
  private Handler                      mMainHandler;
  private LayoutInflater               mInflater;

  /**
   * Guarded by mSmartGuideComponentMonitor. delete() sets it to null, so readers either copy it
   * inside the lock or test it for null inside the lock before calling it.
   */
  private SmartGuideComponent          mSmartGuideComponent;
  private final ViewGroup              mParentLayout;
  /**
   * Overlay covering the whole container. showMenu empties it before adding the requested menu
   * view, so one menu content shows at a time.
   */
  private SmartGuideMenu               mMenuWindow;
  /**
   * The guide bar itself. It is inflated hidden and stays hidden until showSmartGuide runs.
   */
  private ViewGroup                    mSmartGuideWindow;
  /**
   * Word control highlighted while its candidate menu is open. The main listener unselects the
   * previous one, and hideMenu unselects it and clears this field.
   */
  private PrompterWordControl            mSelectedWordControl;
  private final SmartGuideCapture      mScrollView;
  /**
   * Prompter views keyed by prompter id, so returning to a box reuses its view instead of
   * inflating a new one.
   */
  private Map<String, Prompter>        mPrompters;

  /**
   * Line gap in pixels, computed as the transform's vertical dpi times the line gap passed in. It
   * gives the bar's minimum width and the default menu offset.
   */
  private float             mLineGap;
  /**
   * Bar height in pixels. The tag, shape and block-type buttons use it as their size, and showMenu
   * uses it to clamp menus vertically.
   */
  private int                          mSmartGuideHeight;
  /**
   * When true, the text candidate menu ends with a "set as doodle" entry.
   */
  private boolean                      mCandidateOptions;
  /**
   * Last requested prompter visibility, applied whenever updatePrompterTextButtons attaches or
   * refreshes a prompter.
   */
  private boolean                      mShowPrompter;
  /**
   * Set when onScrollTo hid the bar because it scrolled above the top. A later scroll that brings
   * the block back shows the bar again without animation and clears the flag.
   */
  private boolean                      mSmartGuideOutside;
  /**
   * A new Timer is made on each start, because a cancelled java.util.Timer cannot schedule again.
   */
  private Timer                        mTimer;
  private SmartGuideHideTask           mHideSmartGuideTask;
  private View.OnClickListener         mMainButtonListener;
  private View.OnClickListener         mMoreMenuListener;
  private View.OnClickListener         mShapeListener;
  private View.OnClickListener         mTextListener;
  private View.OnClickListener         mTagListener;
  private View                         mShapeMenuView;
  private View                         mMathSettingsView;
  private View                         mMoreMenuView;
  private View                         mTextMenuView;
  private View                         mTagMenuView;

  /**
   * True while the fade-out runs. The main button listener and showMenu ignore calls while it is
   * set, and onScrollTo clears it when it restores the bar.
   */
  private boolean                      mIsAnimating;
  private PrompterShapeSupport           mPrompterShape;
  /**
   * Shape candidates as last fetched from the component. The shape listener picks an entry by the
   * index stored in the clicked row's event, so it has to be the list the shape menu was built
   * from.
   */
  private List<ShapeCandidate>         mPrompterShapeCandidate;
  /**
   * Id of the prompter currently attached. It is null until the first refresh, which forces a
   * cache lookup on that first call.
   */
  private String                       mCurrentPrompterId;
  private Prompter                   mCurrentPrompter;
  /**
   * Word whose candidates the text menu shows. The text listener passes it to changeTextCandidate
   * together with the chosen index.
   */
  private PrompterWord                   mPrompterWord;
  /**
   * Container coordinates in pixels for the bar and for the next menu to open.
   */
  private int                          mSmartGuideWindowX;
  private int                          mSmartGuideWindowY;
  private int                          mMenuWindowY;
  private int                          mMenuWindowX;
  /**
   * Null after clearSmartGuide. updateBlockTypeButton leaves the button untouched while it is
   * null.
   */
  private SmartGuideBlockType          mSmartGuideType;
  private ImageButton                  mBlockTypeButton;
  private PrompterBox                  mPrompterBox;
  private ViewTransform                mTransform;
  /**
   * Current block bounds in container pixels, written only by setExtent.
   */
  private Rect                         mExtent = new Rect();

  /**
   * Lock object for every read and write of mSmartGuideComponent.
   */
  private Object                       mSmartGuideComponentMonitor = new Object();
  /**
   * Most recent vertical scroll offset, truncated to whole pixels.
   */
  private int                          mCurrentOffsetY = 0;
  /**
   * Scroll offset captured when the bar was last shown. onScrollTo moves the bar by the difference
   * between this and the current offset.
   */
  private int                          mInitialOffset = 0;

  /**
   * A set, so adding the same listener twice still calls it once per action.
   */
  private Set<ActionListener>         mActionListeners = new HashSet<>();

  /**
   * Instantiates a new {@code SmartGuide}.
   *
   * @param context   The context.
   * @param container     The container view, which will parent this window view.
   * @param component The smart guide core component.
   * @param transform The intial view transform.
   * @param linegap   The line gap.
   */
  public SmartGuide(final Context context, ViewGroup container, final SmartGuideComponent component, final ViewTransform transform, float linegap, float verticalScrollOffset)
  {
    this.mContext = context;
    this.mResources = mContext.getResources();
    // Posted runnables run on the main thread whatever thread the component calls from.
    this.mMainHandler = new Handler(context.getMainLooper());
    this.mInflater = LayoutInflater.from(context);
    this.mSmartGuideComponent = component;
    this.mParentLayout = container;

    this.mMenuWindow = new SmartGuideMenu(context, this, container);
    this.mSmartGuideWindow = (ViewGroup)mInflater.inflate(R.layout.smartguide_layout, container, false);
    this.mSmartGuideWindow.setVisibility(View.GONE);

    // Menu views are inflated without a parent. showMenu attaches one of them at a time to the
    // menu window.
    this.mShapeMenuView = mInflater.inflate(R.layout.shape_menu_layout, null);
    this.mMathSettingsView = mInflater.inflate(R.layout.math_settings_menu, null);
    this.mMoreMenuView = mInflater.inflate(R.layout.more_menu_layout, null);
    this.mTextMenuView = mInflater.inflate(R.layout.text_menu_layout, null);
    this.mTagMenuView = mInflater.inflate(R.layout.tag_menu_layout, null);
    this.mScrollView = (SmartGuideCapture)mSmartGuideWindow.findViewById(R.id.prompter_horizontal_scroll);
    this.mScrollView.setParentViews(this, container);
    // The layout transition animates child changes in the bar. CHANGE_APPEARING is turned off, so
    // siblings do not animate aside when a child appears.
    LayoutTransition lt = new LayoutTransition();
    lt.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
    this.mSmartGuideWindow.setLayoutTransition(lt);

    // -2 is WRAP_CONTENT for width and height. showSmartGuide replaces these parameters with an
    // explicit size.
    container.addView(mSmartGuideWindow, -2, -2);
    // Added after the bar, so the menu layer is drawn on top of it.
    container.addView(mMenuWindow);
    mPrompters = new HashMap<>();

    mCandidateOptions = false;
    mShowPrompter = true;
    mTimer = null;
    mHideSmartGuideTask = null;

    mSmartGuideWindowX = 0;
    mSmartGuideWindowY = 0;
    mMenuWindowY = 0;
    mCurrentOffsetY = (int)verticalScrollOffset;
    mTransform = transform;
    // mTransform is assigned first because setLineGap reads it. This call must also come before
    // initTagButtonListener, whose initTagMenuButtons sizes the tag rows with mSmartGuideHeight.
    setLineGap(linegap);

    // The listeners are created before any view is given one. initTagButtonListener builds
    // mTagListener before wiring the tag buttons, and the more button receives mMainButtonListener
    // only after it exists.
    initMainButtonListener();
    initShapeButtonListener();
    initTextButtonListener();
    initTagButtonListener();
    initMoreMenuListener();
    View moreButton = mSmartGuideWindow.findViewById(R.id.more);
    moreButton.setOnClickListener(mMainButtonListener);
    // The main listener reads this tag's type to decide which menu to open.
    moreButton.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_MORE));
  }

  /**
   * Writes the component's UI-ready flag under the lock. After delete() it does nothing.
   */
  private void innerMarkSmartGuideComponentUIReady(boolean value)
  {
    synchronized (mSmartGuideComponentMonitor)
    {
      if (mSmartGuideComponent != null)
      {
        mSmartGuideComponent.setIsUIReady(value);
      }
    }
  }

  /**
   * One listener serves the more button, the block-type/shape button and the prompter words, with
   * the tag's event type choosing the branch. Menu X starts at the clicked view's window position,
   * and menu Y is measured from the bar's bottom edge. Clicks are ignored during the fade-out.
   */
  private void initMainButtonListener()
  {
    mMainButtonListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (!mIsAnimating)
        {
          SmartGuideEvent buttonClick = (SmartGuideEvent)v.getTag();
          SmartGuideEvent.SmartGuideButtons buttonType = buttonClick.type;

          int[] location = new int[2];
          v.getLocationInWindow(location);

          mMenuWindowX = location[0];
          int prompterBottom = mSmartGuideWindowY + mSmartGuideWindow.getMeasuredHeight();

          if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_MORE)
          {
            // Right-aligns the more menu with the more button. For a button at x 900, button size
            // 48 and menu width 240, X becomes 708, so the menu's right edge lands at 948, the
            // button's right edge.
            mMenuWindowX = location[0] + (int)(mResources.getDimension(R.dimen.more_button_size) - mResources.getDimension(R.dimen.more_menu_width));

            View moreMenuContent = mMoreMenuView.findViewById(R.id.more_menu_layout);
            int moreMenuDividerHeight = (int)(mResources.getDimension(R.dimen.more_menu_divider_height));
            int moreMenuButtonHeight = (int)(mResources.getDimension(R.dimen.more_menu_button_height));
            // Raises the menu top above the bar's bottom by one menu button height, the content's
            // top padding and a divider height, so the menu overlaps the bar rather than opening
            // below it.
            mMenuWindowY = prompterBottom - moreMenuButtonHeight - moreMenuContent.getPaddingTop() - moreMenuDividerHeight;

            showMoreMenu();
          }
          else if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_SHAPE)
          {
            // The shape menu starts at the block's left edge, moved left by its own padding.
            mMenuWindowX = mExtent.left - mShapeMenuView.getPaddingLeft();
            mMenuWindowY = prompterBottom - mShapeMenuView.getPaddingTop();

            showShapeMenu();
          }
          else if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_TEXT)
          {
            // The text menu is moved left of the clicked word by the menu's padding and the button
            // padding.
            mMenuWindowX = location[0] - mTextMenuView.getPaddingLeft() - (int)mResources.getDimension(R.dimen.menu_button_padding);
            mMenuWindowY = prompterBottom - mTextMenuView.getPaddingTop();

            showTextMenu(buttonClick.index);

            if (mSelectedWordControl != null)
            {
              mSelectedWordControl.unselect();
            }
            // SELECT_TEXT events come from prompter word controls, so the cast takes the clicked
            // view as the new highlighted word after the old one is unselected.
            mSelectedWordControl = (PrompterWordControl)v;
            mSelectedWordControl.select();
          }
          else if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_TAG && mPrompterBox != null && mSmartGuideType == SmartGuideBlockType.Text)
          {
            // Row index of the current style in the tag menu: H1 is 0, H2 is 1 and NORMAL is 2,
            // the same order set in initTagMenuButtons. Any other style stays at 0.
            int currentStateIndex = 0;
            int styleType = mPrompterBox.styleType();
            if (styleType == StyleType.H2.swigValue())
            {
              currentStateIndex = 1;
            }
            else if (styleType == StyleType.NORMAL.swigValue())
            {
              currentStateIndex = 2;
            }

            mMenuWindowX = mExtent.left - mTagMenuView.getPaddingLeft();
            // Lifts the menu by (index + 1) rows, so the current style's row covers the bar. With
            // bar bottom 200, height 60 and NORMAL (index 2), Y is 20 before padding, and row 2
            // spans 140 to 200, exactly where the bar is.
            mMenuWindowY = prompterBottom - ((currentStateIndex + 1) * mSmartGuideHeight) - mTagMenuView.getPaddingTop();
            showMenu(mTagMenuView);
          }
        }
      }
    };
  }

  /**
   * Wires the math settings back button and builds the listener shared by all more-menu and
   * math-settings items.
   */
  private void initMoreMenuListener()
  {
    final View moreButton = mSmartGuideWindow.findViewById(R.id.more);

    final View backButton = mMathSettingsView.findViewById(R.id.math_settings_back_button);
    // Back returns to the more menu, right-aligned with the more button again. mMenuWindowY keeps
    // the value set when the more menu first opened.
    backButton.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        int[] location = new int[2];
        moreButton.getLocationInWindow(location);
        mMenuWindowX = location[0] + (int)(mResources.getDimension(R.dimen.more_button_size) - mResources.getDimension(R.dimen.more_menu_width));

        showMenu(mMoreMenuView);
      }
    });

    // Picks the action by the clicked item's id. Unless a branch returns early, the menu window is
    // hidden at the end.
    mMoreMenuListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        int buttonId = v.getId();
        int[] location = new int[2];
        v.getLocationInWindow(location);
        mMenuWindowX = location[0];

        // The component is copied under the lock and used outside it.
        SmartGuideComponent smartGuideComponent = null;
        synchronized (mSmartGuideComponentMonitor)
        {
          smartGuideComponent = mSmartGuideComponent;
        }

        if (smartGuideComponent != null)
        {
          if (buttonId == R.id.select_typeset ||
                  buttonId == R.id.select_beautify ||
                  buttonId == R.id.select_edit ||
                  buttonId == R.id.select_finish)
          {
            // Typeset, beautify, edit and finish all make the same typesetCurrentBox call.
            smartGuideComponent.typesetCurrentBox();
          }
          else if (buttonId == R.id.select_delete)
          {
            // Deletes the box with the component's current prompter id, then fades the bar out.
            smartGuideComponent.deleteBox(smartGuideComponent.prompterId());
            dismissWithFade();
          }
          else if (buttonId == R.id.select_copy)
          {
            copy();
          }
          else if (buttonId == R.id.select_exportPPT)
          {
            exportToPPT();
          }
          else if (buttonId == R.id.select_mathapprox || buttonId == R.id.select_mathdegrad || buttonId == R.id.select_mathsolver)
          {
            mathSettingClicked(buttonId);

            // as the mathSettingClicked callback is called for all settings (no OnClickListener for different settings)
            // perform an early return to not hide the More menu
            return;
          }
          else if (buttonId == R.id.math_settings)
          {
            int[] moreLocation = new int[2];
            moreButton.getLocationInWindow(moreLocation);
            // The settings submenu reuses the more menu's right-aligned X so it appears in the
            // same place, and returning keeps the menu window open.
            mMenuWindowX = moreLocation[0] + (int) (mResources.getDimension(R.dimen.more_button_size) - mResources.getDimension(R.dimen.more_menu_width));

            showMenu(mMathSettingsView);
            return;
          }
        }

        // Reached for every item not handled above, and also whenever the component is null.
        mMenuWindow.setVisibility(View.GONE);
      }
    };
  }

  /**
   * Hands the component field, read without the lock, to each registered listener. It runs on the
   * UI thread because it is called from a click.
   */
  private void exportToPPT()
  {
    // call external action listeners
    for (ActionListener listener : mActionListeners)
    {
      listener.onPowerPointExportTriggered(mSmartGuideComponent);
    }
  }

  /**
   * Shape menu rows carry SELECT_SHAPE with the candidate's index, or SELECT_DOODLE for the last
   * row. Either change hides the bar, and the menu window closes in every case.
   */
  private void initShapeButtonListener()
  {
    mShapeListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        SmartGuideEvent buttonClick = (SmartGuideEvent)v.getTag();
        SmartGuideEvent.SmartGuideButtons buttonType = buttonClick.type;

        SmartGuideComponent smartGuideComponent = null;
        synchronized (mSmartGuideComponentMonitor)
        {
          smartGuideComponent = mSmartGuideComponent;
        }

        if (smartGuideComponent != null)
        {
          if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_SHAPE)
          {
            int index = buttonClick.index;
            // The index refers to mPrompterShapeCandidate, which updateShapeCandidates refilled
            // when this menu was built.
            smartGuideComponent.changeShapeCandidate(mPrompterShapeCandidate.get(index), index);
            mSmartGuideWindow.setVisibility(View.GONE);
          }
          else if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_DOODLE)
          {
            // Turns the block into a drawing for a shape content field.
            smartGuideComponent.changeCandidateType(PrompterShapeSupport.Drawing, ContentFieldType.SHAPE);
            mSmartGuideWindow.setVisibility(View.GONE);
          }
        }

        mMenuWindow.setVisibility(View.GONE);
      }
    };
  }

  /**
   * Text menu entries carry SELECT_TEXT with the candidate's position, or SELECT_DOODLE for the
   * optional last entry. After either change the component is marked UI-ready, and the menu window
   * closes in every case.
   */
  private void initTextButtonListener()
  {
    mTextListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        SmartGuideEvent buttonClick = (SmartGuideEvent)v.getTag();
        SmartGuideEvent.SmartGuideButtons buttonType = buttonClick.type;

        SmartGuideComponent smartGuideComponent = null;
        synchronized (mSmartGuideComponentMonitor)
        {
          smartGuideComponent = mSmartGuideComponent;
        }

        if (smartGuideComponent != null)
        {
          if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_TEXT)
          {
            int index = buttonClick.index;
            // Applies the chosen candidate to the word whose menu is open. The index matches the
            // order updateTextCandidates added the buttons.
            smartGuideComponent.changeTextCandidate(mPrompterWord, index);
          }
          else if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_DOODLE)
          {
            smartGuideComponent.changeCandidateType(PrompterShapeSupport.Drawing, ContentFieldType.TEXT);
            mSmartGuideWindow.setVisibility(View.GONE);
          }

          // Inform we are done.
          smartGuideComponent.setIsUIReady(true);
        }

        mMenuWindow.setVisibility(View.GONE);
      }
    };
  }

  /**
   * Maps the row index to a style and sends it to the component only when it differs from the
   * box's style. The local box style is updated too, so the block-type icon changes at once.
   */
  private void initTagButtonListener()
  {
    mTagListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        SmartGuideEvent buttonClick = (SmartGuideEvent)v.getTag();
        SmartGuideEvent.SmartGuideButtons buttonType = buttonClick.type;

        if (buttonType == SmartGuideEvent.SmartGuideButtons.SELECT_TAG)
        {
          StyleType styleType;
          // Indices 0 to 2 match the tags set in initTagMenuButtons. Any other index returns
          // without closing the menu.
          switch (buttonClick.index)
          {
            case 0:
              styleType = StyleType.H1;
              break;
            case 1:
              styleType = StyleType.H2;
              break;
            case 2:
              styleType = StyleType.NORMAL;
              break;
            default:
              return;
          }

          // The tag menu opens only when mPrompterBox was non-null at click time (see the
          // SELECT_TAG branch).
          if (mPrompterBox.styleType() != styleType.swigValue())
          {
            synchronized (mSmartGuideComponentMonitor)
            {
              if (mSmartGuideComponent != null)
              {
                 mSmartGuideComponent.changeStyle(styleType.swigValue());
              }
            }

            mPrompterBox.setStyleType(styleType.swigValue());
            updateBlockTypeButton();
          }

          // The menu closes even when the chosen style was already set.
          hideMenu();
        }
      }
    };

    initTagMenuButtons();
  }

  /**
   * Tags the three style rows with indices 0, 1 and 2 and makes each row exactly one bar height
   * tall: square icons plus wrap-width buttons. The Y computation in the main listener relies on
   * that fixed row height.
   */
  private void initTagMenuButtons()
  {
    View bH1 = mTagMenuView.findViewById(R.id.tag_h1);
    bH1.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TAG, 0));
    bH1.setOnClickListener(mTagListener);

    View bH2 = mTagMenuView.findViewById(R.id.tag_h2);
    bH2.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TAG, 1));
    bH2.setOnClickListener(mTagListener);

    View bP = mTagMenuView.findViewById(R.id.tag_p);
    bP.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TAG, 2));
    bP.setOnClickListener(mTagListener);

    View pH1 = mTagMenuView.findViewById(R.id.tag_picto_h1);
    View pH2 = mTagMenuView.findViewById(R.id.tag_picto_h2);
    View pP = mTagMenuView.findViewById(R.id.tag_picto_p);

    LinearLayout.LayoutParams pictoParams = new LinearLayout.LayoutParams(mSmartGuideHeight, mSmartGuideHeight);
    pH1.setLayoutParams(pictoParams);
    pH2.setLayoutParams(pictoParams);
    pP.setLayoutParams(pictoParams);

    LinearLayout.LayoutParams tagButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mSmartGuideHeight);
    bH1.setLayoutParams(tagButtonParams);
    bH2.setLayoutParams(tagButtonParams);
    bP.setLayoutParams(tagButtonParams);
  }

  /**
   * Hides every item, then reads the component's bitmask of available actions and shows one item
   * per set flag. Each test `(available & X) == X` checks one flag, so a mask holding Typeset and
   * Delete shows just those two items. If reading the mask throws, the method returns with all
   * items hidden, and showMoreMenu still opens the empty menu.
   */
  private void populateMoreMenu() {
    resetMoreMenu();

    int available = SmartGuideMoreActions.None.swigValue();
    synchronized (mSmartGuideComponentMonitor)
    {
      if (mSmartGuideComponent != null)
      {
        try
        {
          available = mSmartGuideComponent.availableActions();
        }
        catch (RuntimeException e)
        {
          Log.d(TAG, "Could not create more menu : problem retrieving available actions" + e.getMessage());
          return;
        }
      }
    }
    // With None, only the dividers left by resetMoreMenu remain visible.
    if (available != SmartGuideMoreActions.None.swigValue()) {
      if ((available & SmartGuideMoreActions.Typeset.swigValue()) == SmartGuideMoreActions.Typeset.swigValue()) {
        showButtonInMoreMenu(R.id.select_typeset);
      }
      if ((available & SmartGuideMoreActions.Delete.swigValue()) == SmartGuideMoreActions.Delete.swigValue()) {
        showButtonInMoreMenu(R.id.select_delete);
      }
      if ((available & SmartGuideMoreActions.Beautify.swigValue()) == SmartGuideMoreActions.Beautify.swigValue()) {
        showButtonInMoreMenu(R.id.select_beautify);
      }
      if ((available & SmartGuideMoreActions.Copy.swigValue()) == SmartGuideMoreActions.Copy.swigValue()) {
        // Copy is shown but enabled only when some action listener is registered, because copy()
        // delivers the clip board only through listeners.
        showButtonInMoreMenu(R.id.select_copy, !mActionListeners.isEmpty());
      }
      if ((available & SmartGuideMoreActions.Edit.swigValue()) == SmartGuideMoreActions.Edit.swigValue())
      {
        showButtonInMoreMenu(R.id.select_edit);
      }
      if ((available & SmartGuideMoreActions.Finish.swigValue()) == SmartGuideMoreActions.Finish.swigValue())
      {
        showButtonInMoreMenu(R.id.select_finish);
      }

      // The approx flag wires its settings item and also shows the math settings entry. The
      // deg/rad and solver flags only wire their own items and refresh their switches.
      if ((available & SmartGuideMoreActions.MathApprox.swigValue()) == SmartGuideMoreActions.MathApprox.swigValue())
      {
        View approxSetting = mMathSettingsView.findViewById(R.id.select_mathapprox);
        approxSetting.setOnClickListener(mMoreMenuListener);

        mathSettingUpdate(SmartGuideMoreActions.MathApprox, R.id.select_mathapprox);
        showButtonInMoreMenu(R.id.math_settings);
      }

      if ((available & SmartGuideMoreActions.MathDec.swigValue()) == SmartGuideMoreActions.MathDec.swigValue())
      {
      }

      if ((available & SmartGuideMoreActions.MathDegRad.swigValue()) == SmartGuideMoreActions.MathDegRad.swigValue())
      {
        View degRadSetting = mMathSettingsView.findViewById(R.id.select_mathdegrad);
        degRadSetting.setOnClickListener(mMoreMenuListener);

        mathSettingUpdate(SmartGuideMoreActions.MathDegRad, R.id.select_mathdegrad);
      }

      if ((available & SmartGuideMoreActions.MathSolver.swigValue()) == SmartGuideMoreActions.MathSolver.swigValue())
      {
        View solverSetting = mMathSettingsView.findViewById(R.id.select_mathsolver);
        solverSetting.setOnClickListener(mMoreMenuListener);

        mathSettingUpdate(SmartGuideMoreActions.MathSolver, R.id.select_mathsolver);
      }

      if ((available & SmartGuideMoreActions.ExportPPT.swigValue()) == SmartGuideMoreActions.ExportPPT.swigValue())
      {
        showButtonInMoreMenu(R.id.select_exportPPT);
      }
    }
  }

  /**
   * The clip board is fetched under the lock. Listeners are called only when the component
   * returned one.
   */
  private void copy()
  {
    ClipBoard cb = null;
    synchronized (mSmartGuideComponentMonitor)
    {
      if (mSmartGuideComponent != null)
      {
        cb = mSmartGuideComponent.copyToClipBoard();
      }
    }
    if (cb != null)
    {
      // call external action listeners
      for (ActionListener listener : mActionListeners)
      {
        listener.onCopyTriggered(cb);
      }
    }
  }

  /**
   * The solver setting is a toggle: it writes the opposite of the switch's current state as "true"
   * or "false", then reads the option back to refresh the switch, so a checked switch sends
   * "false". The other two settings open a dialog instead.
   */
  private void mathSettingClicked(int buttonId)
  {
    SmartGuideSettingsButton settingSwitch = (SmartGuideSettingsButton)mMathSettingsView.findViewById(buttonId);
    if (settingSwitch != null)
    {
      if (buttonId == R.id.select_mathsolver) // Math Solver is a boolean option // a toggle
      {
        SmartGuideMoreActions optionId = SmartGuideMoreActions.MathSolver;
        synchronized (mSmartGuideComponentMonitor)
        {
          if (null != mSmartGuideComponent)
          {
            mSmartGuideComponent.setValueForOption(Boolean.toString(!settingSwitch.isChecked()), optionId.swigValue());
          }
        }
        mathSettingUpdate(optionId, buttonId);
      }
      else if (buttonId == R.id.select_mathdegrad)
      {
        new SettingsDialog(mContext, this, mSmartGuideComponent, SmartGuideMoreActions.MathDegRad);
      }
      else if (buttonId == R.id.select_mathapprox)
      {
        new SettingsDialog(mContext, this, mSmartGuideComponent, SmartGuideMoreActions.MathApprox);
      }
    }
  }

  /**
   * Sets a settings switch from the component's stored option value. Boolean.parseBoolean returns
   * true only for "true" in any letter case, so null or any other text shows the switch unchecked.
   */
  public void mathSettingUpdate(SmartGuideMoreActions action, int switchId)
  {
    SmartGuideSettingsButton settingSwitch = (SmartGuideSettingsButton)mMathSettingsView.findViewById(switchId);

    synchronized (mSmartGuideComponentMonitor)
    {
      if (null != mSmartGuideComponent)
      {
        String optionKey = mSmartGuideComponent.getOptionValueKey(action.swigValue());

        boolean option = Boolean.parseBoolean(optionKey);
        settingSwitch.setChecked(option);
      }
    }
  }

  /**
   * Attaches the more-menu listener each time an item is shown, makes it visible and sets whether
   * it can be clicked.
   */
  private void showButtonInMoreMenu(@IdRes int buttonResourceId, boolean enabled)
  {
    View item = mMoreMenuView.findViewById(buttonResourceId);
    item.setOnClickListener(mMoreMenuListener);
    item.setVisibility(View.VISIBLE);
    item.setEnabled(enabled);
  }

  private void showButtonInMoreMenu(@IdRes int buttonResourceId)
  {
    showButtonInMoreMenu(buttonResourceId, true);
  }

  /**
   * Hides the direct children of the more menu's button layout, except the two dividers, so
   * populateMoreMenu starts from an empty menu each time.
   */
  private void resetMoreMenu()
  {
    View moreMenu = mMoreMenuView.findViewById(R.id.edition_button_layout);
    int childCount = ((ViewGroup)moreMenu).getChildCount();

    for (int index = 0; index < childCount; index++)
    {
      View nextChild = ((ViewGroup)moreMenu).getChildAt(index);

      if (nextChild.getId() != R.id.more_menu_divider && nextChild.getId() != R.id.more_menu_divider2)
      {
        nextChild.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Cancels any pending hide so only one timer is active, then schedules a new hide task after the
   * configured delay in milliseconds. The task runs on the Timer's own background thread, not the
   * UI thread.
   */
  private void startSmartGuideHideTimer()
  {
    if (mTimer != null)
    {
      mTimer.cancel();
      mTimer.purge();
    }

    mTimer = new Timer();
    mHideSmartGuideTask = new SmartGuideHideTask(this);
    mTimer.schedule(mHideSmartGuideTask, mResources.getInteger(R.integer.autohide_delay));
  }

  /**
   * Cancels the pending hide and drops the timer, so the next start creates a new one.
   */
  private void stopSmartGuideHideTimer()
  {
    if (mTimer != null)
    {
      mTimer.cancel();
      mTimer.purge();
      mTimer = null;
    }
    mHideSmartGuideTask = null;
  }

  /**
   * Dismissses the smartguide.
   *
   * @param                    fade Specifies whether the UI will do a fade-out.
   */
  private void dismiss(boolean fade)
  {
    // The menu closes at once whatever fade is. With fade, the method returns early because the
    // fade's end listener marks the component UI-ready. Without a visible bar it goes straight to
    // that mark.
    if (mMenuWindow != null && mMenuWindow.isShown())
    {
      mMenuWindow.setVisibility(View.GONE);
    }

    if (mSmartGuideWindow != null && mSmartGuideWindow.isShown())
    {
      if (fade)
      {
        dismissWithFade();
        return;
      }
      else
      {
        mSmartGuideWindow.setVisibility(View.GONE);
        mSmartGuideWindow.findViewById(R.id.block_type).setVisibility(View.GONE);
      }
    }

    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * Fades the bar from its current alpha to 0 over the medium animation time, but only when the
   * bar is visible and not already fading. The end listener hides the bar and its block-type
   * button, resets alpha to 1 so the next show is opaque, and marks the component UI-ready.
   */
  private void dismissWithFade()
  {
    if (mSmartGuideWindow.isShown() && !mIsAnimating)
    {
      Animation fadeout = new AlphaAnimation(mSmartGuideWindow.getAlpha(), 0.0f);
      fadeout.setDuration(mResources.getInteger(R.integer.config_mediumAnimTime));

      Animation.AnimationListener lst = new Animation.AnimationListener()
      {
        @Override
        public void onAnimationStart(Animation animation)
        {
          mIsAnimating = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
          mSmartGuideWindow.setVisibility(View.GONE);
          mSmartGuideWindow.findViewById(R.id.block_type).setVisibility(View.GONE);
          mSmartGuideWindow.setAlpha(1.0f);
          innerMarkSmartGuideComponentUIReady(true);
          mIsAnimating = false;
        }
      };

      fadeout.setAnimationListener(lst);
      mSmartGuideWindow.clearAnimation();
      mSmartGuideWindow.startAnimation(fadeout);
    }
  }

  /**
   * Closes any menu, records the scroll offset and places the bar one bar height above the block.
   * With extent top 300, bar height 60, offset 100 and no padding, Y is 140. If that would be
   * negative, the bar sits at 0 and the menu Y moves to just below it.
   */
  private void showSmartGuide()
  {
    hideMenu();

    mInitialOffset = mCurrentOffsetY;

    mSmartGuideWindowX = mExtent.left - mSmartGuideWindow.getPaddingLeft();
    mSmartGuideWindowY = mExtent.top - mSmartGuideHeight - mInitialOffset - mSmartGuideWindow.getPaddingTop();
    // Default menu Y is one line gap above the block top. The button listeners overwrite it before
    // opening their menus.
    mMenuWindowY = mExtent.top - (int)mLineGap;

    if (mSmartGuideWindowY < 0)
    {
      mSmartGuideWindowY = 0;
      mMenuWindowY = mSmartGuideHeight;
    }

    // The bar is as wide as the block but never narrower than its minimum width of twice the line
    // gap.
    int minWidth = mSmartGuideWindow.getMinimumWidth();
    int smartGuideWidth = mExtent.width();

    if (smartGuideWidth < minWidth)
    {
      smartGuideWidth = minWidth;
    }

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(smartGuideWidth, mSmartGuideHeight);
    mSmartGuideWindow.setLayoutParams(params);
    mSmartGuideWindow.setX(mSmartGuideWindowX);
    mSmartGuideWindow.setY(mSmartGuideWindowY);

    // Clears any fade animation so the bar appears at full opacity straight away.
    mSmartGuideWindow.clearAnimation();
    mSmartGuideWindow.setVisibility(View.VISIBLE);

    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * Ignored during the fade-out. Opening a menu stops the auto-hide timer so the bar does not
   * vanish under an open menu. The menu window covers the whole container from (0, 0), so the
   * content's X and Y are container coordinates.
   */
  private void showMenu(final View content)
  {
    if (!mIsAnimating)
    {
      stopSmartGuideHideTimer();

      content.setVisibility(View.VISIBLE);

      mMenuWindow.removeAllViews();

      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mParentLayout.getWidth(), mParentLayout.getHeight());
      mMenuWindow.setLayoutParams(params);
      mMenuWindow.setX(0);
      mMenuWindow.setY(0);
      mMenuWindow.setVisibility(View.VISIBLE);

      // A menu above the top is pinned so only its top padding is cut off. A menu whose three bar
      // heights would pass the container bottom is moved up. With container height 1000, bar
      // height 60 and Y 850, 850 + 180 exceeds 1000, so Y becomes 760.
      if (mMenuWindowY < 0)
      {
        mMenuWindowY = -mTagMenuView.getPaddingTop();
      }
      else if (mMenuWindowY + (mSmartGuideHeight * 3) > mParentLayout.getMeasuredHeight())
      {
        mMenuWindowY = mParentLayout.getMeasuredHeight() - (mSmartGuideHeight * 4);
      }

      LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      content.setX(mMenuWindowX);
      content.setY(mMenuWindowY);
      mMenuWindow.addView(content, contentParams);

      // The menu grows open over half the short animation time.
      ValueAnimator expand = SmartGuideUtils.expand(content, mResources.getInteger(R.integer.config_shortAnimTime) / 2);
      expand.start();

      mMenuWindow.setVisibility(View.VISIBLE);
    }
  }

  private void showShapeMenu()
  {
    // The shape rows are rebuilt before showing, so their indices match the freshly fetched
    // candidate list.
    updateShapeCandidates();
    showMenu(mShapeMenuView);
  }

  private void showTextMenu(int index)
  {
    ScrollView scrollview = (ScrollView)mTextMenuView.findViewById(R.id.text_menu_scrollview);
    // The scrollbar is off while the candidates are rebuilt and the menu opens, and turned back on
    // afterwards.
    scrollview.setVerticalScrollBarEnabled(false);
    updateTextCandidates(index);
    showMenu(mTextMenuView);
    scrollview.setVerticalScrollBarEnabled(true);
  }

  private void showMoreMenu()
  {
    // The items are refreshed from the component's current actions before showing.
    populateMoreMenu();
    showMenu(mMoreMenuView);
  }

  /**
   * Hides current menu (e.g select shape of text candidates).
   */
  void hideMenu()
  {
    // Collapses the menu content over half the short animation time and hides the window when the
    // collapse ends. An empty window returns early, which also skips the word unselect below.
    if (mMenuWindow.isShown())
    {
      View content = mMenuWindow.getChildAt(0);

      if (content == null) {
        return;
      }

      ValueAnimator va = SmartGuideUtils.collapse(content, mResources.getInteger(R.integer.config_shortAnimTime) / 2);
      va.addListener(new Animator.AnimatorListener()
      {
        @Override
        public void onAnimationStart(Animator animation)
        {

        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
          mMenuWindow.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {

        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {

        }
      });
      va.start();
    }

    // When no menu is shown, only this unselect runs.
    if (mSelectedWordControl != null)
    {
      mSelectedWordControl.unselect();
      mSelectedWordControl = null;
    }
  }

  /**
   * Rebuilds the shape menu: one row per candidate in list order, tagged with its index, then a
   * doodle row last. Three candidates give rows 0, 1 and 2, with the doodle at position 3. The
   * selected candidate's label is bold.
   */
  private void updateShapeCandidates()
  {
    SmartGuideComponent smartGuideComponent = null;
    synchronized (mSmartGuideComponentMonitor)
    {
      smartGuideComponent = mSmartGuideComponent;
    }

    if (smartGuideComponent != null)
    {
      LinearLayout layout = (LinearLayout)mShapeMenuView.findViewById(R.id.shape_menu_linear_layout);
      layout.removeAllViews();

      int index = 0;

      // Candidates are stored so the shape listener can pick one by the index in its event. The
      // doodle entry is added after them.
      mPrompterShapeCandidate = smartGuideComponent.candidateLabelsForShape();
      for (ShapeCandidate candidate : mPrompterShapeCandidate)
      {
        SmartGuideEvent shapeEvent = new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_SHAPE, index);
        View candidateButton = createShapeCandidateButton(SmartGuideUtils.drawableFromShapeMenuLabel(candidate.getLabel()), SmartGuideUtils.toTitleCase(candidate.getLabel()), candidate.getSelected(), shapeEvent);
        layout.addView(candidateButton, index++);
      }

      SmartGuideEvent smartGuideEvent = new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_DOODLE);
      View shapeCandidateButton = createShapeCandidateButton(R.drawable.drawing_menu, mResources.getString(R.string.set_as_doodle), false, smartGuideEvent);
      layout.addView(shapeCandidateButton, index);
    }
  }

  /**
   * Builds a menu row from an icon and a label. Neither child is clickable, so clicks reach the
   * row, which carries the event tag and the shape listener.
   */
  private View createShapeCandidateButton(int drawableRes, String label, boolean isSelected, SmartGuideEvent smartGuideEvent)
  {
    final float density = mResources.getDisplayMetrics().density;
    // The pixel dimension divided by density is used directly as pixels, so a 24 px dimension at
    // density 2 gives 12 px of padding.
    final int drawablePadding = (int)(mResources.getDimension(R.dimen.shape_menu_drawable_padding) / density);
    final int textPadding = (int)(mResources.getDimension(R.dimen.shape_menu_text_padding) / density);

    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    // drawable button
    ImageButton drawableButton = new ImageButton(mContext);
    drawableButton.setBackgroundColor(mResources.getColor(R.color.UI_GrayUltraLight));
    drawableButton.setImageResource(drawableRes);
    drawableButton.setPadding(drawablePadding, drawablePadding, drawablePadding, drawablePadding);
    drawableButton.setClickable(false);

    // text button
    Button textButton = (Button)mInflater.inflate(R.layout.text_menu_button, null);
    textButton.setAllCaps(false);
    textButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    textButton.setPadding(textPadding, textButton.getPaddingTop(), textPadding, textButton.getPaddingBottom());
    textButton.setText(label);
    // COMPLEX_UNIT_PX applies the dimension as raw pixels with no further scaling.
    textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResources.getDimension(R.dimen.prompter_text_size));
    textButton.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
    textButton.setTextColor(mResources.getColor(R.color.menu_text));
    textButton.setSingleLine();
    textButton.setClickable(false);

    // layout
    LinearLayout subLayout = new LinearLayout(mContext);
    subLayout.setOrientation(LinearLayout.HORIZONTAL);
    subLayout.setLayoutParams(linearLayoutParams);
    subLayout.setOnClickListener(mShapeListener);
    subLayout.setTag(smartGuideEvent);
    subLayout.setClickable(true);
    subLayout.addView(drawableButton, 0, linearLayoutParams);
    subLayout.addView(textButton, 1, linearLayoutParams);

    return subLayout;
  }

  /**
   * Fills the text menu with the candidates for the word at index. The box's word list is read
   * under the lock, and an index past its end returns, leaving the menu's previous contents. The
   * word's current label is shown bold on a light background.
   */
  private void updateTextCandidates(int index)
  {
    SmartGuideComponent smartGuideComponent = null;
    List<PrompterWord> words = null;
    synchronized (mSmartGuideComponentMonitor)
    {
      smartGuideComponent = mSmartGuideComponent;
      if (smartGuideComponent == null)
      {
        return;
      }
      // check index validity
      words = mPrompterBox.words();
      if (index >= words.size())
      {
        return;
      }
    }

    mPrompterWord = words.get(index);
    List<String> candidates = smartGuideComponent.candidateLabelsForWord(mPrompterWord);
    LinearLayout layout = (LinearLayout)mTextMenuView.findViewById(R.id.text_menu_linear_layout);
    layout.removeAllViews();

    int idx = 0;
    for (String candidate : candidates)
    {
      Button selectCand = (Button)mInflater.inflate(R.layout.text_menu_button, null);
      selectCand.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_TEXT, idx));
      selectCand.setOnClickListener(mTextListener);
      selectCand.setText(candidate);
      layout.addView(selectCand, idx);

      // Matching is by string equality, so every candidate equal to the current label is
      // highlighted.
      boolean isSelected = mPrompterWord.label().equals(candidate);
      selectCand.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
      if (isSelected)
      {
        selectCand.setBackgroundColor(mResources.getColor(R.color.UI_GraySuperLight));
      }
      ++idx;
    }

    if (mCandidateOptions)
    {
      SmartGuideEvent smartGuideEvent = new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_DOODLE);
      View shapeCandidateButton = createShapeCandidateButton(R.drawable.drawing_menu, mResources.getString(R.string.set_as_doodle), false, smartGuideEvent);
      // The doodle row is built for the shape menu, so its listener is replaced here to route the
      // click to the text listener.
      shapeCandidateButton.setOnClickListener(mTextListener);
      layout.addView(shapeCandidateButton, idx);
    }
  }

  /**
   * Attaches the prompter for this box id and fills it with the box's words. The cached view is
   * looked up only when the id changes, and a new one is inflated when none exists. Its word
   * clicks open the text menu through the main listener.
   */
  private void updatePrompterTextButtons(String prompterId)
  {
    ViewGroup prompterLayout = (ViewGroup)mSmartGuideWindow.findViewById(R.id.prompter);

    if (!prompterId.equals(mCurrentPrompterId))
    {
      mCurrentPrompter = mPrompters.get(prompterId);
    }

    if (mCurrentPrompter == null)
    {
      mCurrentPrompter = (Prompter) mInflater.inflate(R.layout.prompter_layout, prompterLayout, false);
      mCurrentPrompter.setListener(mMainButtonListener);
      mCurrentPrompter.setMinimumWidth(mScrollView.getMeasuredWidth() - mScrollView.getPaddingLeft());
    }

    mCurrentPrompter.setVisibility(mShowPrompter ? View.VISIBLE : View.INVISIBLE);
    List<PrompterWord> words = mCurrentPrompter.getWords();

    // When nothing is attached yet and the prompter already has words, it is swapped in and
    // cached. This path leaves mCurrentPrompterId and the word list unchanged.
    if ((prompterLayout.getChildCount() == 0) && !words.isEmpty())
    {
      replacePrompterLayout(prompterLayout, mCurrentPrompter);
      mCurrentPrompter.getAdapter().notifyDataSetChanged();
      mPrompters.put(prompterId, mCurrentPrompter);
    }
    else
    {
      // A prompter for another id takes the old one's place in the scroll container before the id
      // is recorded.
      if (prompterLayout != mCurrentPrompter && !prompterId.equals(mCurrentPrompterId))
      {
        replacePrompterLayout(prompterLayout, mCurrentPrompter);
      }
      mCurrentPrompterId = prompterId;

      if (mPrompterBox != null)
      {
        List<PrompterWord> boxWords = mPrompterBox.words();

        mCurrentPrompter.setWords(boxWords);
        int idx = 0;
        for (PrompterWord w : boxWords)
        {
          // Scrolls to each new or updated word in turn, so the last one in list order ends up in
          // view. With such words at positions 1 and 2, the prompter finishes at position 2.
          if ((w.state() == PrompterWordState.New) || (w.state() == PrompterWordState.Update))
          {
            mCurrentPrompter.scrollToPosition(idx);
          }
          ++idx;
        }
        mPrompters.put(prompterId, mCurrentPrompter);
      }
    }
  }
  /**
   * Sets the visibility only when it differs from the current one.
   */
  private void setVisibility(View view, int visibility)
  {
    if (view.getVisibility() != visibility)
    {
      view.setVisibility(visibility);
    }
  }

  /**
   * Puts the new prompter at the old one's index in the scroll container with match-parent size.
   * The old view must be a direct child of that container, because indexOfChild returns -1
   * otherwise.
   */
  private synchronized void replacePrompterLayout(ViewGroup oldPrompter, ViewGroup newPrompter)
  {
    ViewGroup prompterParent = (ViewGroup) mSmartGuideWindow.findViewById(R.id.prompter_horizontal_scroll);
    int index = prompterParent.indexOfChild(oldPrompter);
    prompterParent.removeViewAt(index);
    prompterParent.addView(newPrompter, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
  }

  /**
   * Acts only for a shape other than None and otherwise leaves the button as it is. It refetches
   * the candidates and takes the icon from the first selected one. With none selected, res stays
   * -1 and the icon is unchanged.
   */
  private void updatePrompterShapeButton()
  {
    DisplayMetrics metrics = mResources.getDisplayMetrics();
    ImageButton selectShape = (ImageButton)mSmartGuideWindow.findViewById(R.id.block_type);

    if (mPrompterShape != null && mPrompterShape != PrompterShapeSupport.None)
    {
      selectShape.setBackground(mResources.getDrawable(R.drawable.button_shape));

      int res = -1;
      mPrompterShapeCandidate = Collections.emptyList();
      synchronized (mSmartGuideComponentMonitor)
      {
        if (mSmartGuideComponent != null)
        {
          mPrompterShapeCandidate = mSmartGuideComponent.candidateLabelsForShape();
        }
      }

      for (ShapeCandidate candidate : mPrompterShapeCandidate)
      {
        if (candidate.getSelected())
        {
          res = SmartGuideUtils.drawableFromPrompterShapeSupport(mPrompterShape, candidate);
          break;
        }
      }

      if (res > 0)
      {
        selectShape.setImageDrawable(mResources.getDrawable(res));
      }

      // When the selected icon is the plain drawing one, the button has no click listener, so no
      // shape menu opens.
      selectShape.setOnClickListener(res == R.drawable.drawing ? null : mMainButtonListener);
      // The main listener reads SELECT_SHAPE from this tag to place and open the shape menu.
      selectShape.setTag(new SmartGuideEvent(SmartGuideEvent.SmartGuideButtons.SELECT_SHAPE, 0));

      int padding = (int)(mResources.getDimension(R.dimen.shape_menu_drawable_padding) / metrics.density);
      selectShape.setPadding(padding, padding, padding, padding);
      selectShape.setLayoutParams(new RelativeLayout.LayoutParams(mSmartGuideHeight, mSmartGuideHeight));
      selectShape.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Chooses the block-type button's icon and background from the block type. Text boxes test their
   * style bits in the order H1, H2, NORMAL, and NOT_APPLICABLE hides the button. Diagram, math and
   * sketch blocks lose the click listener. The button is a square of bar height.
   */
  private void updateBlockTypeButton()
  {
    mBlockTypeButton = (ImageButton)mSmartGuideWindow.findViewById(R.id.block_type);

    if (mSmartGuideType != null)
    {
      Drawable imageDrawable = null;
      Drawable backgroundDrawable = null;

      if (mSmartGuideType == SmartGuideBlockType.Text)
      {
        if (mPrompterBox != null)
        {
          int styleType = mPrompterBox.styleType();

          if (styleType == StyleType.NOT_APPLICABLE.swigValue())
          {
            setVisibility(mBlockTypeButton, View.GONE);
            return;
          }

          if ((styleType & StyleType.H1.swigValue()) == StyleType.H1.swigValue())
          {
            imageDrawable = mResources.getDrawable(R.drawable.h1);
            backgroundDrawable = mResources.getDrawable(R.drawable.ic_h1);
          }
          else if ((styleType & StyleType.H2.swigValue()) == StyleType.H2.swigValue())
          {
            imageDrawable = mResources.getDrawable(R.drawable.h2);
            backgroundDrawable = mResources.getDrawable(R.drawable.ic_h2);
          }
          else if ((styleType & StyleType.NORMAL.swigValue()) == StyleType.NORMAL.swigValue())
          {
            imageDrawable = mResources.getDrawable(R.drawable.paragraph);
            backgroundDrawable = mResources.getDrawable(R.drawable.ic_paragraph);
          }
        }
      }
      else
      {
        if (mSmartGuideType == SmartGuideBlockType.Diagram)
        {
          imageDrawable = mResources.getDrawable(R.drawable.diagram);
        }
        else if (mSmartGuideType == SmartGuideBlockType.Math)
        {
          imageDrawable = mResources.getDrawable(R.drawable.math);
        }
        else if (mSmartGuideType == SmartGuideBlockType.Sketch)
        {
          imageDrawable = mResources.getDrawable(R.drawable.sketch);
        }

        backgroundDrawable = mResources.getDrawable(R.drawable.ic_paragraph);
        mBlockTypeButton.setOnClickListener(null);
      }

      if (backgroundDrawable != null)
      {
        mBlockTypeButton.setBackground(backgroundDrawable);
      }

      if (imageDrawable != null)
      {
        mBlockTypeButton.setImageDrawable(imageDrawable);
      }

      mBlockTypeButton.setLayoutParams(new RelativeLayout.LayoutParams(mSmartGuideHeight, mSmartGuideHeight));
      mBlockTypeButton.setVisibility(View.VISIBLE);
    }
  }

  private void textCandidateOptions(boolean candidateOptions)
  {
    mCandidateOptions = candidateOptions;
  }

  /**
   * Changes the more button's visibility only when it differs, so a repeated call does not
   * relayout the bar.
   */
  private void showOrHideMoreButton(boolean showMoreButton)
  {
    View moreButton = mSmartGuideWindow.findViewById(R.id.more);
    int visiblity = showMoreButton ? View.VISIBLE : View.GONE;
    if (visiblity != moreButton.getVisibility())
    {
      moreButton.setVisibility(visiblity);
    }
  }

  /*
   * ISmartGuideComponentListener interface implementation
   */
  @Override
  public void smartGuideTextUpdated(final Extent extent,
                                    final PrompterBox smartGuideTextBox,
                                    final PrompterWord lastUpdatedWord,
                                    final boolean candidateOptions,
                                    final boolean showMoreButton,
                                    final boolean showPrompter,
                                    final boolean autoHide)
  {
    // Each call from this runnable that posts work of its own, such as smartGuidePrompterChanged
    // and changeVisibility, runs after this runnable finishes. So the bar is shown here, then
    // shown again by the changeVisibility post.
    mMainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        mShowPrompter = showPrompter;
        smartGuidePrompterChanged(showPrompter);

        setExtent(extent);
        showOrHideMoreButton(showMoreButton);
        changeVisibility(true, true);
        mPrompterBox = smartGuideTextBox;
        mSmartGuideType = SmartGuideBlockType.Text;
        updateBlockTypeButton();
        textCandidateOptions(candidateOptions);
        // mPrompterBox is set first because updatePrompterTextButtons reads its words.
        updatePrompterTextButtons(mPrompterBox.prompterId());

        showSmartGuide();

        if (autoHide)
        {
          startSmartGuideHideTimer();
        }
        else
        {
          stopSmartGuideHideTimer();
        }
      }
    });
  }

  /**
   * The horizontal scrollbar is enabled only for text blocks. Non-text blocks are placed here at
   * once, while text blocks rely on the posted changeVisibility to show the bar.
   */
  @Override
  public void smartGuideBlockTypeUpdated(String prompterId, final Extent boxExtent, final SmartGuideBlockType smartGuideType, final boolean showMoreButton, final boolean autoHide)
  {
    mMainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        setExtent(boxExtent);
        mSmartGuideType = smartGuideType;
        mScrollView.setHorizontalScrollBarEnabled(mSmartGuideType == SmartGuideBlockType.Text);
        updateBlockTypeButton();

        if (mSmartGuideType != SmartGuideBlockType.Text)
        {
          showSmartGuide();
        }

        showOrHideMoreButton(showMoreButton);
        changeVisibility(true, true);

        if (autoHide)
        {
          startSmartGuideHideTimer();
        }
        else
        {
          stopSmartGuideHideTimer();
        }
      }
    });
  }

  /**
   * Stores the shape, refreshes the shape button and prompter visibility, then shows the bar. The
   * fade argument has no effect when showing.
   */
  @Override
  public void smartGuideModelShapeUpdated(
      final Extent extent,
      final PrompterShapeSupport shape,
      final boolean showMoreButton,
      final boolean hideText,
      final boolean showPrompter,
      final boolean autoHide)
  {
    Runnable showRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        setExtent(extent);
        mPrompterShape = shape;
        updatePrompterShapeButton();
        showOrHideMoreButton(showMoreButton);
        // Prompter visibility follows showPrompter: true shows the prompter.
        mShowPrompter = showPrompter;
        smartGuidePrompterChanged(showPrompter);
        changeVisibility(true, false);

        if (autoHide)
        {
          startSmartGuideHideTimer();
        }
        else
        {
          stopSmartGuideHideTimer();
        }
      }
    };

    mMainHandler.post(showRunnable);
  }

  /**
   * Resets the box, word, shape and type, stops the auto-hide and hides the bar at once. The
   * prompter cache is emptied only when a prompter has been attached before.
   */
  @Override
  public void clearSmartGuide()
  {
    mMainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        mPrompterBox = null;
        mPrompterWord = null;
        mPrompterShape = PrompterShapeSupport.None;
        mPrompterShapeCandidate = null;
        mSmartGuideType = null;

        stopSmartGuideHideTimer();
        // The guide is dismissed without a fade. The caches are cleared only after a prompter has
        // been created.
        dismiss(false);
        final Prompter prompter = mCurrentPrompter;
        if (prompter != null)
        {
          prompter.clear();
          mPrompters.clear();
        }

        innerMarkSmartGuideComponentUIReady(true);
      }
    });
  }

  /**
   * Runs clearPrompter, which posts its own hide to run after this runnable, then clears and
   * forgets the cached prompter for this id. It finally posts a hide with no fade.
   */
  @Override
  public void clearSmartGuide(final String prompterId)
  {
    mMainHandler.post(new Runnable() {
      public void run() {
        clearPrompter();
        final Prompter prompter = mPrompters.get(prompterId);
        if (prompter != null)
        {
          prompter.clear();
        }
        mPrompters.remove(prompterId);
        changeVisibility(false, false);
      }
    });
  }

  /**
   * Hides the attached prompter but keeps its space in the bar. The UI-ready mark is set on the
   * calling thread before the posted hide runs.
   */
  @Override
  public void clearPrompter()
  {
    mMainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        Prompter prompter = (Prompter)mSmartGuideWindow.findViewById(R.id.prompter);
        prompter.setVisibility(View.INVISIBLE);
      }
    });

    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * The fade flag only matters when hiding. Either way the component is marked UI-ready after the
   * change.
   */
  @Override
  public void changeVisibility(final boolean show, final boolean fade)
  {
    mMainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (show)
        {
          showSmartGuide();
        }
        else
        {
          dismiss(fade);
        }

        innerMarkSmartGuideComponentUIReady(true);
      }
    });
  }

  /**
   * Shows or hides the attached prompter together with the scrollbar. The UI-ready mark is set on
   * the calling thread before the posted change runs.
   */
  @Override
  public void smartGuidePrompterChanged(final boolean show)
  {
    mMainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        View prompter = mSmartGuideWindow.findViewById(R.id.prompter);
        mShowPrompter = show;

        if (mShowPrompter)
        {
          mScrollView.setHorizontalScrollBarEnabled(true);
          prompter.setVisibility(View.VISIBLE);
        }
        else
        {
          mScrollView.setHorizontalScrollBarEnabled(false);
          prompter.setVisibility(View.INVISIBLE);
        }
      }
    });

    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * Maps the extent's two corners through the view transform and truncates them to int. Corners
   * mapping to (100.7, 250.2) and (400.9, 310.5) give the rectangle 100, 250, 400, 310.
   */
  private void setExtent(Extent extent)
  {
    Point mpTopLeft = mTransform.map(extent.getXMin(), extent.getYMin());
    Point mpBottomRight = mTransform.map(extent.getXMax(), extent.getYMax());
    mExtent.set((int)mpTopLeft.getX(),
                (int)mpTopLeft.getY(),
                (int)mpBottomRight.getX(),
                (int)mpBottomRight.getY());
  }

  /**
   * Releases the component under the lock and nulls it, so later clicks skip every component call.
   * The box, word and transform are released as well. setExtent reads mTransform without a null
   * check, so this belongs after the last extent callback.
   */
  public void delete()
  {
    synchronized (mSmartGuideComponentMonitor)
    {
      if (mSmartGuideComponent != null)
      {
        mSmartGuideComponent.delete();
        mSmartGuideComponent = null;
      }
    }

    if (mPrompterBox != null)
    {
      mPrompterBox.delete();
      mPrompterBox = null;
    }

    if (mPrompterWord != null)
    {
      mPrompterWord.delete();
      mPrompterWord = null;
    }

    if (mTransform != null)
    {
      mTransform.delete();
      mTransform = null;
    }
  }

  /**
   * With a vertical dpi of 160 and a line gap of 0.5, the gap is 80 px, the bar is 60 px tall and
   * its minimum width is 160 px. Without a transform nothing changes and the bar height stays 0.
   */
  private void setLineGap(float lineGap)
  {
    if (mTransform != null)
    {
      mLineGap = mTransform.dpiY() * lineGap;
      mSmartGuideHeight = (int)(mLineGap * LINE_GAP_TO_SMARTGUIDE_HEIGHT_RATIO);
      mSmartGuideWindow.setMinimumWidth((int)(2.0f * mLineGap));
    }
  }

  /**
   * Moves the bar with the scroll. The offset since showing plus mInitialOffset equals the current
   * scroll, so Y is the block top minus the bar height minus the current scroll, clamped at 0.
   * With top 250, height 60 and scroll 100, Y is 90.
   */
  public void onScrollTo(int scrollPos)
  {
    mCurrentOffsetY = scrollPos;

    // make the smart guide window visible / hidden if scrolled out of view
    int offset = mCurrentOffsetY - mInitialOffset;
    // The bar fades out when it would sit above the top. With extent bottom 300, initial offset 0,
    // scroll 260 and height 60, the value is 300 - 260 - 60 = -20, so the bar hides.
    if (mExtent.bottom - mInitialOffset - offset - mSmartGuideHeight < 0)
    {
      if (mSmartGuideWindow.isShown())
      {
        changeVisibility(false, true);
        mSmartGuideOutside = true;
      }
    }
    else if (mSmartGuideOutside)
    {
      // Shows the bar again at once, dropping the fade state and animation, along with its
      // block-type button.
      mIsAnimating = false;
      mSmartGuideWindow.setAnimation(null);
      mSmartGuideWindow.setVisibility(View.VISIBLE);
      mSmartGuideWindow.findViewById(R.id.block_type).setVisibility(View.VISIBLE);
      mSmartGuideOutside = false;
    }

    mSmartGuideWindowX = mExtent.left - mSmartGuideWindow.getPaddingLeft();
    mSmartGuideWindowY = mExtent.top - mInitialOffset - mSmartGuideHeight - offset;
    mSmartGuideWindowY = Math.max(0, mSmartGuideWindowY);

    int minWidth = mSmartGuideWindow.getMinimumWidth();
    int smartGuideWidth = mExtent.width();

    if (smartGuideWidth < minWidth)
    {
      smartGuideWidth = minWidth;
    }

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(smartGuideWidth, mSmartGuideHeight);
    mSmartGuideWindow.setLayoutParams(params);
    mSmartGuideWindow.setX(mSmartGuideWindowX);
    mSmartGuideWindow.setY(mSmartGuideWindowY);

    innerMarkSmartGuideComponentUIReady(true);
  }

  /**
   * Implements this class if you want to handle copy to clipboard and PowerPoint export actions.
   *
   */
  public interface ActionListener
  {
    /**
     * Called when copy action is triggered.
     * This callback is called on the main/UI thread.
     * @param clipBoard
     */
    void onCopyTriggered(ClipBoard clipBoard);

    /**
     * Called when PowerPoint export action is triggered.
     * This callback is called on the main/UI thread.
     * @param component
     */
    void onPowerPointExportTriggered(SmartGuideComponent component);
  }

  /**
   * Registering a listener enables the Copy item the next time the more menu is filled.
   */
  public void addActionListener(ActionListener listener)
  {
    mActionListeners.add(listener);
  }

  /**
   * Once no listeners remain, Copy appears disabled the next time the more menu is filled.
   */
  public void removeActionListener(ActionListener listener)
  {
    mActionListeners.remove(listener);
  }
}
