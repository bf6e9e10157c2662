/*
 * Shows the About content: the app version and three buttons that open the website, the credits
 * screen and the licences screen. As a DialogFragment it can be embedded in a container, as
 * AboutActivity does, or shown as a dialog window. In the dialog case, onResume sizes the window
 * unless the fullscreen_dialog resource is true. All three buttons share this fragment as their
 * click listener, and onClick tells them apart by identity.
 */
package com.evtatec.nebo.moremenu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evtatec.nebo.R;
import com.evtatec.nebo.common.utils.DialogUtils;

public class AboutFragment
    extends DialogFragment
    implements View.OnClickListener
{
    /**
     * Captured in onCreateView and reused by onResume and onClick, so both rely on onCreateView
     * having run first.
     */
    private Context mContext;
    private View mWebsiteButton;
    private View mCreditsButton;
    private View mLicencesButton;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        mContext = getContext();
        View view = inflater.inflate(R.layout.side_nav_about, container, false);
        TextView version = (TextView) view.findViewById(R.id.about_version);
        version.setText(getResources().getString(R.string.about_version, getVersion()));
        mWebsiteButton = view.findViewById(R.id.about_website_btn);
        mWebsiteButton.setOnClickListener(this);
        mCreditsButton = view.findViewById(R.id.about_credits_btn);
        mCreditsButton.setOnClickListener(this);
        mLicencesButton = view.findViewById(R.id.about_licenses_btn);
        mLicencesButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (!mContext.getResources().getBoolean(R.bool.fullscreen_dialog))
        {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // getDialog() is null when the fragment is embedded rather than shown as a dialog, and
            // then no sizing happens.
            Dialog dialog = getDialog();
            if (dialog != null)
            {
                Window window = dialog.getWindow();
                // Example: a 1080x1920 portrait screen gives a 756x1152 window (70% by 60%), and a
                // 1920x1080 landscape screen gives 960x972 (50% by 90%); the int casts drop any
                // fraction.
                boolean portrait = metrics.widthPixels < metrics.heightPixels;
                float widthRatio = portrait ? 0.7f : 0.5f;
                float heightRatio = portrait ? 0.6f : 0.9f;
                int computedWidth = (int) (metrics.widthPixels * widthRatio);
                int computedHeight = (int) (metrics.heightPixels * heightRatio);
                window.setLayout(computedWidth, computedHeight);
                window.setGravity(Gravity.CENTER);
            }
        }
    }


    private String getVersion()
    {
        String version = "";
        try
        {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = String.format("%s.%d", pInfo.versionName, pInfo.versionCode);
        }
        catch (PackageManager.NameNotFoundException e)
        {
        }

        return version;
    }

    @Override
    public void onClick(View v)
    {
        if (v == mWebsiteButton)
        {
            DialogUtils.openUrl(mContext, mContext.getResources().getString(R.string.nebo_website_url));
        }
        else if (v == mCreditsButton)
        {
            Intent creditsIntent = new Intent(getContext(), CreditsActivity.class);
            startActivity(creditsIntent);
        }
        else if (v == mLicencesButton)
        {
            Intent licencesIntent = new Intent(getContext(), LicencesActivity.class);
            startActivity(licencesIntent);
        }
    }


}
