/*
 * Answers questions about the device's network through ConnectivityManager and the package
 * manager. It tells whether telephony hardware exists, what type the active network is, and
 * whether that network is connected. It also tells whether a URL answers a HEAD request with 200.
 * The type and connection checks share getActiveNetworkInfo, which yields null for a null context,
 * and that null makes them return false.
 */
package com.evtatec.nebo.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;

public final class NetworkUtils
{
    private NetworkUtils()
    {
    }

    public static boolean hasCellular(final Context context)
    {
        // Reports hardware support only, not whether a mobile network is active now.
        return context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    public static boolean isActiveNetworkCellular(final Context context)
    {
        return isNetworkType(context, ConnectivityManager.TYPE_MOBILE);
    }

    public static boolean isActiveNetworkWifi(final Context context)
    {
        return isNetworkType(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isActiveNetworkEthernet(final Context context)
    {
        return isNetworkType(context, ConnectivityManager.TYPE_ETHERNET);
    }

    /**
     * @param context
     * @return true if the active network is Wi-Fi or Ethernet
     */
    public static boolean isNetworkWithoutCharges(final Context context)
    {
        // Treats Wi-Fi and Ethernet as networks without charges. Any other type, or no active
        // network at all, gives false.
        return isActiveNetworkWifi(context) || isActiveNetworkEthernet(context);
    }

    private static boolean isNetworkType(final Context context, final int networkType)
    {
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.getType() == networkType;
    }

    public static boolean isConnected(final Context context)
    {
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // False when there is no active network or when it is not connected.
        return ((networkInfo != null) && (networkInfo != null) && networkInfo.isConnected());
    }

    private static NetworkInfo getActiveNetworkInfo(final Context context)
    {
        if (context == null)
        {
            return null;
        }

        final ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connMgr.getActiveNetworkInfo();
    }

    /**
     *  Checks whether a HEAD request on the URL returns http code 200
     * @param URLName
     */
    public static boolean doesURLExists(String URLName)
    {
        // Any exception, such as a malformed URL or a network failure, counts as not existing.
        // Only exactly 200 counts as existing, so 204 or 404 give false.
        boolean doesExist;
        try
        {
            // Redirects are not followed for this connection only. A 3xx reply counts as not
            // existing.
            HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod("HEAD");
            doesExist = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            con.disconnect();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            doesExist = false;
        }

        return doesExist;
    }
}
