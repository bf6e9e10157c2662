package com.evtatec.nebo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.AttrRes;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Utils class for popup menu and popup window
 */
public final class PopupUtils {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private PopupUtils() {
    }

    /**
     * Contain all needed infos to recreate the popup menu
     */
    public static class PopupInfoSaveInstanceState implements Parcelable {

        /**
         * Marks a field that has no meaning for the popup type, such as the animation style of a
         * popup menu.
         */
        public final static int NONE = -1;
        public final static int POPUP_MENU_TYPE = 0;
        public final static int POPUP_WINDOW_TYPE = 1;

        public String popupKey;
        public int popupType;
        public int x;
        public int y;
        public int animationStyle;
        public int menuLayout;
        public int anchorId;
        public int gravity;
        public int popupStyleAttr;
        public boolean enableMenuIcon;

        public PopupInfoSaveInstanceState(Parcel in) {
            readInParcel(in);
        }

        public PopupInfoSaveInstanceState(final String popupKey, final int popupType, int x, int y, int animationStyle,
                                          @LayoutRes final int menuLayout, final int anchorId, final int gravity, @AttrRes final int popupStyleAttr,
                                          final boolean enableMenuIcon) {
            this.popupKey = popupKey;
            this.popupType = popupType;
            this.x = x;
            this.y = y;
            this.animationStyle = animationStyle;
            this.menuLayout = menuLayout;
            this.anchorId = anchorId;
            this.gravity = gravity;
            this.popupStyleAttr = popupStyleAttr;
            this.enableMenuIcon = enableMenuIcon;
        }

        /**
         * Reads must follow writeToParcel field for field. The parcel carries no names, so
         * reordering or adding a field on one side only shifts every later value.
         */
        public void readInParcel(final Parcel in) {
            popupKey = in.readString();
            popupType = in.readInt();
            x = in.readInt();
            y = in.readInt();
            animationStyle = in.readInt();
            menuLayout = in.readInt();
            anchorId = in.readInt();
            gravity = in.readInt();
            popupStyleAttr = in.readInt();
            // The flag travels as an int where 1 means true; any other value reads back as false.
            enableMenuIcon = in.readInt() == 1;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(popupKey);
            dest.writeInt(popupType);
            dest.writeInt(x);
            dest.writeInt(y);
            dest.writeInt(animationStyle);
            dest.writeInt(menuLayout);
            dest.writeInt(anchorId);
            dest.writeInt(gravity);
            dest.writeInt(popupStyleAttr);
            dest.writeInt(enableMenuIcon ? 1 : 0);
        }


        /**
         * The platform rebuilds the object from a Bundle through a public static field with
         * exactly this name.
         */
        @SuppressWarnings("unused") public static final Parcelable.Creator<PopupInfoSaveInstanceState> CREATOR
                = new Parcelable.Creator<PopupInfoSaveInstanceState>() {
            public PopupInfoSaveInstanceState createFromParcel(Parcel in) {
                return new PopupInfoSaveInstanceState(in);
            }

            public PopupInfoSaveInstanceState[] newArray(int size) {
                return new PopupInfoSaveInstanceState[size];
            }
        };
    }

    /**
     * The created callbacks fire from a posted runnable after the popup is shown. The abort
     * callback fires at once, inside the launch call.
     */
    public interface PopupInfoCallback {

        void popupMenuCreated(final PopupMenu popupMenu, final PopupInfoSaveInstanceState popupInfo);

        /**
         * Called when the anchor view is missing and no coordinates are available to create one.
         */
        void popupMenuCreationAborted();

        void popupWindowCreated(final PopupWindow popupWindow, final PopupInfoSaveInstanceState popupInfo);
    }

    /**
     * The popup menu for a menu layout will be anchored on the view of the anchorId. If view of anchorId was not found,
     * this function will create this view anchored on screen based on x and y, of size 1 crossword size and transparent.
     */
    public static void launchPopupMenu(final Activity parent, final PopupInfoSaveInstanceState popupInfo,
                                       final PopupInfoCallback callback) {
        launchPopupMenu(parent, popupInfo.popupKey, popupInfo.anchorId, popupInfo.menuLayout, popupInfo.gravity,
                        popupInfo.popupStyleAttr, popupInfo.x, popupInfo.y, popupInfo.enableMenuIcon, callback);
    }

    /**
     * The popup menu for a menu layout will be anchored on the view of the anchorId.
     * If view of anchorId was not found, this function will create this view anchored on screen based on x and y, of size 1 crossword size
     * and transparent.
     * @param anchorId id of the view you want your popup menu to popup on
     * @param menuLayout id of your popup menu layout
     * @param gravity The hierarchy child item will pop up, use See {@link Gravity} class
     * @param popupStyleAttr the style of your menu. ex : base.R.attr.popupMenu
     * @param x the x coordinate if anchorId view not found
     * @param y the y coordinate if anchorId view not found
     * @param enableMenuIcon enable visibility of the menu item icon
     */
    public static void launchPopupMenu(final Activity parent, final String key, final int anchorId, final int menuLayout,
                                       final int gravity, @AttrRes final int popupStyleAttr, final int x, final int y, final boolean enableMenuIcon,
                                       final PopupInfoCallback callback) {
        final Context popupContext = parent;
        View anchorView = parent.findViewById(anchorId);

        if (anchorView == null) {
            // Delete previous anchorView in this case
            if (x == -1 || y == -1) {
                callback.popupMenuCreationAborted();
                return;
            }

            final ViewGroup windowContent = (ViewGroup) parent.getWindow().getDecorView().findViewById(android.R.id.content);

            anchorView = parent.findViewById(anchorId);
            if (anchorView != null) {
                windowContent.removeView(anchorView);
            }

            // A 1x1 transparent view stands in for the anchor. It reuses anchorId so a later
            // launch finds it instead of adding another.
            anchorView = new View(parent);
            anchorView.setId(anchorId);
            anchorView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
            anchorView.setBackgroundColor(Color.TRANSPARENT);

            windowContent.addView(anchorView);

            // Those coordinates are relative to the parent
            anchorView.setX(x);
            anchorView.setY(y);
        }

        final View anchorViewFinal = anchorView;
        // The menu is built in a posted runnable on the UI thread, so the anchor just added to the
        // content view is attached before the menu is shown against it.
        anchorViewFinal.post(new Runnable() {
            @Override
            public void run() {
                // The last argument 0 selects no style resource beyond popupStyleAttr.
                final PopupMenu popupMenu = new PopupMenu(popupContext, anchorViewFinal, gravity, popupStyleAttr, 0);
                // PopupMenu hides item icons unless they are forced on through its helper.
                if (enableMenuIcon)
                    enableIconInPopupMenuItem(popupMenu);
                popupMenu.inflate(menuLayout);
                popupMenu.show();

                // A menu has no animation style, so NONE is saved. Callers keep this record to
                // relaunch the menu through the overload that takes a PopupInfoSaveInstanceState.
                callback.popupMenuCreated(popupMenu, new PopupInfoSaveInstanceState(key, PopupInfoSaveInstanceState.POPUP_MENU_TYPE, x, y, PopupInfoSaveInstanceState.NONE, menuLayout, anchorId, gravity, popupStyleAttr, enableMenuIcon));
            }
        });
    }

    /**
     * @param animationStyle animation to use
     * @return The view of the popupWindow
     */
    public static View launchPopupWindow(final LayoutInflater layoutInflater, final String key, final View anchor, @LayoutRes final int menuLayout,
                                         final int animationStyle, final PopupInfoCallback callback) {
        // With a null parent, layout params on the layout root are ignored and the WRAP_CONTENT
        // sizes below apply.
        View lay = layoutInflater.inflate(menuLayout, null);
        final PopupWindow popupWindow = new PopupWindow(lay);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // On older platform versions a PopupWindow without a background does not close on an
        // outside touch or back press. The empty BitmapDrawable supplies one that draws nothing.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setAnimationStyle(animationStyle);
        // The window covers the anchor instead of opening below it.
        PopupWindowCompat.setOverlapAnchor(popupWindow, true);

        anchor.post(new Runnable() {
            @Override
            public void run() {
                // The offsets are in pixels, shifting the window 10 px left of and 10 px above its
                // overlapping position.
                popupWindow.showAsDropDown(anchor, -10, -10, Gravity.NO_GRAVITY);
                // Position, anchor, gravity and style attr have no use for a window and are saved
                // as -1.
                callback.popupWindowCreated(popupWindow, new PopupInfoSaveInstanceState(key, PopupInfoSaveInstanceState.POPUP_WINDOW_TYPE, -1, -1, animationStyle, menuLayout, -1, -1, -1, false));
            }
        });

        // Returned before the posted show runs, so callers can bind the inflated views right away.
        return lay;
    }

    /**
     * Reaches the private mPopup helper by reflection. If the field or method is absent, the
     * failure is printed and the menu shows without icons.
     */
    private static void enableIconInPopupMenuItem(final PopupMenu menu) {
        try {
            Field mPopup = menu.getClass().getDeclaredField("mPopup");
            mPopup.setAccessible(true);

            Object menuPopupHelper = mPopup.get(menu);
            // getDeclaredMethod searches only the helper's own class, not its superclasses.
            Method setForceIcons = menuPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceIcons.invoke(menuPopupHelper, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void savePopupInstanceState(final Bundle outState, String key, PopupInfoSaveInstanceState popupInfo) {
        outState.putParcelable(key, popupInfo);
    }

    public static PopupInfoSaveInstanceState getPopupInfoFromBundle(final Bundle savedInstanceState, String key) {
        // Null when there is no bundle or no entry for key, for example on a first launch.
        return savedInstanceState != null && savedInstanceState.containsKey(key) ?
                (PopupInfoSaveInstanceState) savedInstanceState.getParcelable(key)
                : null;
    }
}
