/*
 * Shows a profile panel that switches between four sub-layouts according to the user's sign-in
 * state: not signed in, e-mail not verified, signed in without a cloud connection, and fully
 * connected. Construction inflates the layout, reads optional XML styling and picks the visible
 * block right away. Callers re-run that choice through updateUserState after the state changes.
 * The buttons hand sign-in and cloud-connection requests to a UserProfileViewListener rather than
 * acting themselves, and the resend link sends its request on a background thread. When the cloud
 * option is set, the connected block loads Dropbox account details and storage usage through
 * GetInfoTask.
 */
package com.evtatec.nebo.sidenavigation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dropbox.core.DbxException;
import com.evtatec.nebo.R;
import com.evtatec.nebo.cloudsync.CloudManager;
import com.evtatec.nebo.common.CommonUtils;
import com.evtatec.nebo.dms.dropbox.DropboxClient;
import com.evtatec.nebo.dms.dropbox.api.GetInfoTask;
import com.evtatec.nebo.sso.SSORequest;
import com.evtatec.nebo.sso.UserData;

public class UserProfileView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private View mNoSSOView;
    private View mMailNotVerified;
    private View mCloudConnection;
    private View mSSOConnectedView;
    /**
     * Receives the button requests from onClick; it must be set through setListener before any
     * sign-in or connect button is pressed, because onClick calls it without a null check.
     */
    private UserProfileViewListener mListener;

    /**
     * Shared UserData instance, queried for login, e-mail and activation each time the state is
     * computed or displayed.
     */
    private UserData mUserData;
    /**
     * Button styling values read from XML in applyStyleableResources; they are applied to buttons
     * only when mCloudOption is true.
     */
    private int mButtonTextColor;
    private int mButtonBackgroundColor;
    private int mButtonPadding;
    private int mButtonMarginLeft;

    /**
     * Set only from the XML attribute at index 0, so it stays false when the view is built from
     * code without attributes. It decides whether a missing cloud connection counts as its own
     * state and which part of the connected block is shown.
     */
    private boolean mCloudOption;

    /**
     * Ordered by how far the user has progressed; getUserState returns the first state whose
     * condition still holds.
     */
    private enum UserProfileState {
        NO_SSO,
        MAIL_NOT_VERIFIED,
        CLOUD_CONNECTION,
        SSO_CONNECTED
    }

    public UserProfileView(Context context) {
        super(context);
        init(context, null);
    }

    public UserProfileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserProfileView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All constructors funnel here, and the order matters: showUserProfileState needs the four
     * state views found and mCloudOption read before it chooses what to show.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        mUserData = UserData.getInstance();
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.user_profile_layout, this);

        mNoSSOView = findViewById(R.id.user_profile_no_sso);
        mMailNotVerified = findViewById(R.id.user_profile_not_verified);
        mCloudConnection = findViewById(R.id.sso_no_cloud);
        mSSOConnectedView = findViewById(R.id.sso_and_cloud);

        // The account label is filled once here and again in showUserProfileState for the SSO-only
        // connected case.
        String ssoLogin = mUserData.getLogin(mContext);
        TextView userAccount = (TextView) findViewById(R.id.sso_account);
        userAccount.setText(ssoLogin);

        TextView resend = (TextView) findViewById(R.id.resend_button);
        resend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resend request goes to AsyncTask.execute so the network call runs off the UI
                // thread; nothing is reported back to the view.
                AsyncTask.execute(new Runnable() {

                    @Override
                    public void run() {
                        SSORequest.reSendEmail(mContext);
                    }
                });
            }
        });

        if (attrs != null) {
            applyStyleableResources(mContext, attrs);
        }

        showUserProfileState();
    }

    /**
     * Reads the UserProfileView styleable by position: 0 cloud option, 1 explanation text color, 2
     * button text color, 3 button background, 4 button padding, 5 left margin. White, transparent
     * and zero are the fallbacks when an attribute is absent.
     */
    private void applyStyleableResources(Context context, @Nullable AttributeSet attrs) {
        Resources resources = getResources();
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.UserProfileView, 0, 0);

        mCloudOption = attributes.getBoolean(0, false);
        int explanationTextColor = attributes.getColor(1, resources.getColor(R.color.UIWhite));
        mButtonTextColor = attributes.getColor(2, resources.getColor(R.color.UIWhite));
        mButtonBackgroundColor = attributes.getColor(3, resources.getColor(android.R.color.transparent));
        mButtonPadding = (int) attributes.getDimension(4, 0);
        mButtonMarginLeft = (int) attributes.getDimension(5, 0);
        // The TypedArray is recycled right after the last read, so no attribute may be read from
        // it after this line.
        attributes.recycle();

        TextView explanationTVNoSSO = (TextView) findViewById(R.id.explanationText_no_sso);
        Button signInNoSSO = (Button) findViewById(R.id.sign_in_button_no_sso);
        // The two sign-in buttons and the Dropbox button route to this view's onClick; the resend
        // button keeps the listener set in init and is only restyled below.
        signInNoSSO.setOnClickListener(this);

        TextView explanationTVNotVerified = (TextView) findViewById(R.id.explanationText_not_verified);
        Button signInNotVerified = (Button) findViewById(R.id.sign_in_button_not_verified);
        signInNotVerified.setOnClickListener(this);
        Button resendButton = (Button) findViewById(R.id.resend_button);

        TextView explanationTVDropbox = (TextView) findViewById(R.id.explanationText_dropbox);
        Button connectToDropbox = (Button) findViewById(R.id.connect_to_dropbox_button);
        connectToDropbox.setOnClickListener(this);

        // Without the cloud option the layout's own text colors and button styles stay in place.
        if (mCloudOption) {
            explanationTVNoSSO.setTextColor(explanationTextColor);
            explanationTVNotVerified.setTextColor(explanationTextColor);
            explanationTVDropbox.setTextColor(explanationTextColor);

            applyStyleOnButton(signInNoSSO);
            applyStyleOnButton(signInNotVerified);
            applyStyleOnButton(connectToDropbox);
            applyStyleOnButton(resendButton);
        }
    }

    /**
     * Set the UserProfileViewListener proxy
     *
     * @param listener the listener proxy
     */
    public void setListener(UserProfileViewListener listener) {
        mListener = listener;
    }

    /**
     * Update the UI when user state changes
     */
    public void updateUserState() {
        showUserProfileState();
    }

    /**
     * Get the current User Profile state
     * <ul>
     * <li>User not logged with SSO</li>
     * <li>User registration is not verified</li>
     * <li>User is logged but not to the cloud</li>
     * <li>User is logged and connected to the cloud</li>
     * </ul>
     *
     * @return The current user profile state
     */
    private UserProfileState getUserState() {
        // Starts at NO_SSO so a logged-out user falls through unchanged. Example: logged in and
        // activated, cloud not connected, mCloudOption false gives SSO_CONNECTED, because the
        // cloud check only counts when the option is on.
        UserProfileState state = UserProfileState.NO_SSO;
        boolean isUserLoggedIn = mUserData.hasUser(mContext);
        boolean isActivated = mUserData.isAccountActivated(mContext);
        if (isUserLoggedIn) {
            if (!isActivated) {
                state = UserProfileState.MAIL_NOT_VERIFIED;
            } else if (!CloudManager.getInstance().isCloudConnected(getContext()) && mCloudOption) {
                state = UserProfileState.CLOUD_CONNECTION;
            } else {
                state = UserProfileState.SSO_CONNECTED;
            }
        }

        return state;
    }

    /**
     * Manage view for each user state profile
     */
    private void showUserProfileState() {

        // Every block is hidden first so that exactly one becomes visible after the switch, even
        // when the state changed since the previous call.
        mNoSSOView.setVisibility(GONE);
        mMailNotVerified.setVisibility(GONE);
        mCloudConnection.setVisibility(View.GONE);
        mSSOConnectedView.setVisibility(GONE);

        switch (getUserState()) {
            case NO_SSO:
                mNoSSOView.setVisibility(View.VISIBLE);
                break;
            case MAIL_NOT_VERIFIED:
                TextView label = (TextView) findViewById(R.id.explanationText_not_verified);
                // The explanation is rebuilt on each call so the banner_activate_account format
                // string shows the current e-mail address.
                String text = mContext.getString(R.string.banner_activate_account, mUserData.getMail(mContext));
                label.setText(text);
                mMailNotVerified.setVisibility(View.VISIBLE);
                break;
            case CLOUD_CONNECTION:
                mCloudConnection.setVisibility(View.VISIBLE);
                break;
            case SSO_CONNECTED:
                // The connected block holds both a cloud part and an SSO part, and the cloud
                // option picks which one is made visible and filled.
                if (mCloudOption) {
                    View cloudBlock = findViewById(R.id.cloud_block);
                    cloudBlock.setVisibility(View.VISIBLE);
                    updateDropboxUserInfo();
                } else {
                    View ssoBlock = findViewById(R.id.sso_block);
                    ssoBlock.setVisibility(View.VISIBLE);

                    TextView account = (TextView) findViewById(R.id.sso_account);
                    account.setText(mUserData.getLogin(mContext));
                    TextView mail = (TextView) findViewById(R.id.sso_mail);
                    mail.setText(mUserData.getMail(mContext));
                }
                mSSOConnectedView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Padding is full horizontally and halved vertically: with mButtonPadding 20 the button gets
     * 20 left and right and 10 top and bottom. Any bold style from the layout is also cleared.
     */
    private void applyStyleOnButton(Button button) {
        button.setTextColor(mButtonTextColor);
        button.setBackgroundColor(mButtonBackgroundColor);
        button.setPadding(mButtonPadding, mButtonPadding / 2, mButtonPadding, mButtonPadding / 2);
        LinearLayout.LayoutParams params = (LayoutParams) button.getLayoutParams();
        // The margin is written into the existing params cast to LinearLayout.LayoutParams, so the
        // button must sit directly inside a LinearLayout or the cast throws ClassCastException.
        params.leftMargin = mButtonMarginLeft;
        button.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onClick(View v) {
        // The no-SSO sign-in button asks for a cloud login when the cloud option is on, while the
        // not-verified button always asks for an SSO login.
        switch (v.getId()) {
            case R.id.sign_in_button_no_sso:
                if (mCloudOption) {
                    mListener.onCloudLoginRequested();
                } else {
                    mListener.onSSOLoginRequested();
                }
                break;
            case R.id.sign_in_button_not_verified:
                mListener.onSSOLoginRequested();
                break;
            case R.id.connect_to_dropbox_button:
                mListener.onCloudLoginRequested();
                break;
        }
    }

    /**
     * Update current Dropbox UI to current account information
     */
    public void updateDropboxUserInfo() {
        // Declared final so both the anonymous callback and the catch blocks can use them.
        final Resources resources = getResources();
        final TextView dropboxAccount = (TextView) findViewById(R.id.dropbox_account);
        try {
            // On success the callback fills the e-mail and usage labels and hides the progress
            // bar. The catch blocks handle failures thrown while starting the load by replacing
            // the progress bar with the plain Dropbox label.
            GetInfoTask.load(DropboxClient.getInstance(), new GetInfoTask.Callback() {
                @Override
                public void onAccountInfoReceived(GetInfoTask.AccountInfo info) {
                    TextView accountId = (TextView) findViewById(R.id.dropbox_account);
                    accountId.setText(info.getEmail());
                    TextView dropboxUsage = (TextView) findViewById(R.id.dropbox_usage);

                    // Both byte counts go through the same formatter and are joined as "used /
                    // allocation".
                    String readableSpaceUsed = CommonUtils.getHumanReadableByteCount(info.getSpaceUsed(), true);
                    String readableSpaceAllocation = CommonUtils.getHumanReadableByteCount(info.getSpaceAllocation(), true);
                    dropboxUsage.setText(readableSpaceUsed + " / " + readableSpaceAllocation);
                    ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
                    progressBar.setVisibility(View.GONE);
                    dropboxUsage.setVisibility(View.VISIBLE);
                    accountId.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    // On a reported error only the account text falls back to the Dropbox label.
                    dropboxAccount.setText(resources.getString(R.string.dropbox));
                }
            });
        } catch (IllegalStateException e) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            dropboxAccount.setText(resources.getString(R.string.dropbox));
            dropboxAccount.setVisibility(View.VISIBLE);
        } catch (DbxException dbxException) {
            ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
            progressBar.setVisibility(View.GONE);
            dropboxAccount.setText(resources.getString(R.string.dropbox));
            dropboxAccount.setVisibility(View.VISIBLE);
            dbxException.printStackTrace();
        }
    }


    /**
     * Implemented by the host to perform the actual logins; this view only signals which one the
     * user asked for.
     */
    public interface UserProfileViewListener {
        void onSSOLoginRequested();

        void onCloudLoginRequested();
    }
}
