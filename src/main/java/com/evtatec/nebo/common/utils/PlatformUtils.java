/*
 * Wraps Android platform calls: runtime permission checks and requests, network state, a
 * one-button alert dialog, opening store listings, and package lookups. The permission methods
 * build on permissionsToRequest, which filters out permissions already granted. The two
 * checkAndAskForPermissions overloads then start a request only for the permissions that are left.
 * openPlayStore(Context) delegates to the two-argument form with the app's own package name, and
 * that form falls back to getPlayStoreURL when no app handles the market link.
 */
package com.evtatec.nebo.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Set of platform utilities: permissions, network state, dialogs and Play Store access
 */
public final class PlatformUtils
{
    public static final String MICROSOFT_WORD_PACKAGE_NAME = "com.microsoft.office.word";
    public static final String GOOGLE_DOCS_PACKAGE_NAME = "com.google.android.apps.docs.editors.docs";

    private PlatformUtils()
    {
    }

    /**
     * Below API level 23 permissions are granted at install time, so nothing needs requesting and
     * an empty array is returned. Otherwise the result keeps the order of permissions and contains
     * only those not yet granted.
     */
    public static String[] permissionsToRequest(final Context context, final String[] permissions, final int requestCode)
    {
        final boolean permissionRequired = Build.VERSION.SDK_INT >= 23;

        if (permissionRequired)
        {
            final List<String> permissionToRequest = new ArrayList<>();
            for (final String permission : permissions)
            {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    permissionToRequest.add(permission);
                }
            }
            final String[] permissionToRequestArray = new String[permissionToRequest.size()];
            return permissionToRequest.toArray(permissionToRequestArray);
        }

        return new String[0];
    }

    /**
     * Returns true when nothing needs requesting. Otherwise it starts the system request and
     * returns false, and the outcome arrives later in the activity's onRequestPermissionsResult
     * under requestCode.
     */
    public static boolean checkAndAskForPermissions(final Activity activity, final String[] permissions, final int requestCode)
    {
        final boolean permissionRequired = Build.VERSION.SDK_INT >= 23;

        if (permissionRequired)
        {
            final String[] permissionsToRequest = permissionsToRequest(activity, permissions, requestCode);
            if (permissionsToRequest.length != 0)
            {
                ActivityCompat.requestPermissions(activity, permissionsToRequest, requestCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Works like the activity form, but the request goes through the fragment, so the result is
     * delivered to the fragment's onRequestPermissionsResult.
     */
    public static boolean checkAndAskForPermissions(final Fragment fragment, final String[] permissions, final int requestCode)
    {
        final boolean permissionRequired = Build.VERSION.SDK_INT >= 23;

        if (permissionRequired)
        {
            final String[] permissionsToRequest = permissionsToRequest(fragment.getContext(), permissions, requestCode);
            if (permissionsToRequest.length != 0)
            {
                fragment.requestPermissions(permissionsToRequest, requestCode);
                return false;
            }
        }
        return true;
    }

    public static boolean isNetworkOff(final Context context)
    {
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network counts as off when there is no active network, or when it is not available,
        // or not connected. getActiveNetworkInfo is queried again for each test, and the
        // short-circuit stops at the first null.
        return (connManager.getActiveNetworkInfo() == null) || (!(connManager.getActiveNetworkInfo().isAvailable()))
                || (!(connManager.getActiveNetworkInfo().isConnected()));
    }

    public static void showMessage(final Context context, final String message, final String ok)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // The single button only dismisses the dialog and takes no other action.
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public static void openPlayStore(final Context context)
    {
        if (context != null)
        {
            openPlayStore(context, context.getApplicationContext().getPackageName());
        }
    }

    public static void openPlayStore(final Context context, final String packageName)
    {
        if (context != null)
        {
            try
            {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a non-Activity context
                // such as the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            catch (final ActivityNotFoundException e)
            {
                // When no app handles market: links, the web listing URL is opened instead, with
                // the same flag.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreURL(context, packageName)))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    public static String getPlayStoreURL(final Context context, final String packageName)
    {
        // The package name is appended directly to the store_url resource, with no separator
        // added.
        return context.getString(R.string.store_url) + packageName;
    }

    public static boolean isPackageInstalled(final String packageName, Context context)
    {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, which
        // turns the result to false. Flags 0 asks for no extra package details.
        boolean found = true;

        try
        {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e)
        {
            found = false;
        }

        return found;
    }
}
