/*
 * Builds a sync header view with a status text, a right-hand action button, a GlobalProgressBar
 * and an indeterminate spinner. refreshState asks the Callback for the DMSSyncState and maps it to
 * a display State. The cloud-connection flag and the network checks can then override that State,
 * and the final State picks the text, icon and visible widgets. The stored State also decides what
 * a button click does: connect, cancel via the event bus, sync, or refresh. setSyncingProgress
 * feeds the progress bars and, while syncing, the "n of total" text.
 */
package com.evtatec.nebo.dms.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.events.OnNotebookSyncCanceledEvent;
import com.evtatec.nebo.common.utils.NetworkUtils;
import com.evtatec.nebo.dms.R;
import com.evtatec.snt.core.dms.DMSSyncState;

public class SyncToolbar extends RelativeLayout implements View.OnClickListener {

	/**
	 * Makes setSyncingProgress build the overall percentage from the notebook counts plus the
	 * current notebook's share, instead of passing globalProgress through.
	 */
	private static final boolean GLOBAL_PROGRESS_PER_NOTEBOOK = true;

	private enum State {
		UNSIGNED,
		REFRESHING,
		TO_SYNC,
		PREPARING,
		SYNCING,
		OFFLINE,
		NO_WIFI,
		OUTDATED,
		PAUSED,
		NONE
	}

	public interface Callback {

		DMSSyncState getDMSSyncState();

		int getNumberOfNotebookToSync();

		void onSync();

		void onRefresh();

		void onConnect();

	}

	/**
	 * Source of the sync state and notebook count, and target of button actions. While it is null,
	 * refreshState falls back to TO_SYNC and clicks do nothing.
	 */
	private Callback mListener;

	private View mRootView;
	private GlobalProgressBar mProgress;
	private ImageButton mRightButton;
	private TextView mText;
	private ProgressBar mProgressIndeterminate;

	private boolean mIsCloudConnected;
	private boolean mSyncOverCellular;
	/**
	 * Last resolved display state. onClick reads it to pick an action, and setSyncingProgress
	 * reads it to decide whether to update the text.
	 */
	private State mState;

	public SyncToolbar(Context context) {
		super(context);
		init();
	}

	public SyncToolbar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SyncToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public SyncToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		// inflate
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mRootView = inflater.inflate(R.layout.view_sync_header, this, true);
		mRootView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mProgress = (GlobalProgressBar) mRootView.findViewById(R.id.view_dms_navigation_sync_progress);
		mRightButton = (ImageButton) mRootView.findViewById(R.id.view_dms_navigation_right_button);
		mRightButton.setOnClickListener(this);
		mText = (TextView) mRootView.findViewById(R.id.view_dms_navigation_sync_text);
		mProgressIndeterminate = (ProgressBar) mRootView.findViewById(R.id.view_dms_navigation_right_progress);

		// The view starts disconnected, so the refreshState call below always resolves to UNSIGNED
		// until setCloudConnected(true) is called.
		mIsCloudConnected = false;
		mSyncOverCellular = false;

		refreshState();
	}

	/**
	 * Each setter here re-runs refreshState, so the header reflects the new input immediately.
	 */
	public void setCallback(Callback listener) {
		this.mListener = listener;
		refreshState();
	}

	public void setCloudConnected(boolean cloudConnected) {
		mIsCloudConnected = cloudConnected;
		refreshState();
	}

	public void setSyncOverCellularEnabled(boolean enabled) {
		this.mSyncOverCellular = enabled;
		refreshState();
	}

	/**
	 * With the per-notebook flag on, each notebook gets an equal share of 100. For example, with
	 * totalNotebook 4, numOfNotebook 1 and notebookProgress 50, the done part is 25 and the
	 * current part is 25/100*50 = 12.5, and the sum 37.5 is truncated to 37.
	 */
	public void setSyncingProgress(int globalProgress, int notebookProgress, int numOfNotebook, int totalNotebook) {
		int newGlobalProgress;
		if (GLOBAL_PROGRESS_PER_NOTEBOOK) {
			float g = globalProgress;
			float notebooksProgress = 100f / totalNotebook * numOfNotebook;
			float newNotebookProgress = (100f / totalNotebook / 100) * notebookProgress;
			newGlobalProgress = (int) (notebooksProgress + newNotebookProgress);
		} else {
			newGlobalProgress = globalProgress;
		}
		mProgress.setGlobalProgress(newGlobalProgress);
		mProgress.setSingleProgress(notebookProgress);
		if (mState == State.SYNCING) {
			// numOfNotebook counts notebooks already done, so adding 1 shows the one in progress:
			// 1 of 4 shows as "2 of 4".
			mText.setText(String.format(getResources().getString(R.string.sync_header_syncing), numOfNotebook + 1, totalNotebook));
		}
	}

	public void refreshState() {
		// With no callback the requested state is TO_SYNC, but setState(State) can still turn it
		// into UNSIGNED, OFFLINE or NO_WIFI.
		if (mListener == null) {
			setState(State.TO_SYNC);
		} else {
			setState(mListener.getDMSSyncState());
		}
	}

	/**
	 * UP_TO_DATE and NEED_SYNC both map to TO_SYNC, and the TO_SYNC display tells them apart by
	 * the notebook count. A null or unmatched value leaves the view unchanged.
	 */
	private void setState(DMSSyncState s) {
		if(DMSSyncState.UP_TO_DATE.equals(s)) {
			setState(State.TO_SYNC);
		} else if(DMSSyncState.NEED_SYNC.equals(s)) {
			setState(State.TO_SYNC);
		} else if(DMSSyncState.PREPARE_SYNC.equals(s)) {
			setState(State.PREPARING);
		} else if(DMSSyncState.REFRESHING.equals(s)) {
			setState(State.REFRESHING);
		} else if(DMSSyncState.SYNCING.equals(s)) {
			setState(State.SYNCING);
		} else if(DMSSyncState.OUTDATED.equals(s)) {
			setState(State.OUTDATED);
		} else if(DMSSyncState.DISABLE_CLOUD.equals(s)) {
			setState(State.PAUSED);
		} else if(DMSSyncState.NONE.equals(s)) {
			setState(State.NONE);
		}
	}

	/**
	 * Overrides apply in order. Without a cloud connection the state is always UNSIGNED. OUTDATED
	 * and PAUSED are kept regardless of network. Otherwise no connection gives OFFLINE, and a
	 * network that NetworkUtils does not report as free, with cellular sync off, gives NO_WIFI.
	 */
	private void setState(State newState) {
		if (!mIsCloudConnected) {
			newState = State.UNSIGNED;
		} else if (newState != State.OUTDATED && newState != State.PAUSED) {
			if (!NetworkUtils.isConnected(getContext())) {
				newState = State.OFFLINE;
			} else if (!mSyncOverCellular && !NetworkUtils.isNetworkWithoutCharges(getContext())) {
				newState = State.NO_WIFI;
			}
		}
		// The state is stored before the views are updated, and even for NONE, which has no case
		// below and so leaves every widget as it was.
		mState = newState;

		switch(newState) {
			case TO_SYNC:
				mProgress.setVisibility(GONE);
				// The count is queried again on each refresh. With no callback it stays 0, which
				// shows the up-to-date text and check icon.
				int numberOfNotebooks = 0;
				if (mListener != null) {
					numberOfNotebooks = mListener.getNumberOfNotebookToSync();
				}
				if (numberOfNotebooks == 0) {
					mText.setText(R.string.sync_header_updatodate);
					mRightButton.setImageResource(R.drawable.ic_cloud_check_outline);
					mRightButton.setColorFilter(getResources().getColor(R.color.UI_GrayMedium), PorterDuff.Mode.SRC_IN);
					mRightButton.setVisibility(VISIBLE);
				} else {
					mText.setText(getResources().getQuantityString(R.plurals.sync_header_to_sync, numberOfNotebooks, numberOfNotebooks));
					mRightButton.setVisibility(VISIBLE);
					mRightButton.setImageResource(R.drawable.ic_cloud_arrowsdownup);
					mRightButton.setColorFilter(getResources().getColor(R.color.UI_Black), PorterDuff.Mode.SRC_IN);
				}
				mProgressIndeterminate.setVisibility(GONE);
				break;

			case UNSIGNED:
				mText.setText(getResources().getString(R.string.sync_header_unsigned));
				mProgress.setVisibility(GONE);
				mRightButton.setImageResource(R.drawable.ic_cloud_plus_outline);
				mRightButton.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
				mRightButton.setVisibility(VISIBLE);
				mProgressIndeterminate.setVisibility(GONE);
				break;

			case REFRESHING:
				mText.setText(getResources().getString(R.string.sync_header_refreshing));
				mProgress.setVisibility(GONE);
				mRightButton.setImageResource(R.drawable.ic_cloud_refresh_outline);
				mRightButton.setColorFilter(getResources().getColor(R.color.UI_GrayMedium), PorterDuff.Mode.SRC_IN);
				mRightButton.setVisibility(VISIBLE);
				mProgressIndeterminate.setVisibility(GONE);
				break;
			case PAUSED:
				mText.setText(getResources().getString(R.string.sync_header_paused));
				mProgress.setVisibility(GONE);
				mRightButton.setImageResource(R.drawable.ic_cloud_disabled_outline);
				mRightButton.setColorFilter(getResources().getColor(R.color.UI_GrayMedium), PorterDuff.Mode.SRC_IN);
				mRightButton.setVisibility(VISIBLE);
				mProgressIndeterminate.setVisibility(GONE);
				break;
			case PREPARING:
				mText.setText(getResources().getString(R.string.sync_header_preparing));
				mProgress.setVisibility(GONE);
				mRightButton.setVisibility(GONE);
				mRightButton.setColorFilter(getResources().getColor(R.color.UI_GrayMedium), PorterDuff.Mode.SRC_IN);
				mProgressIndeterminate.setVisibility(VISIBLE);
				break;
			case SYNCING:
				// Syncing starts with the preparing text. The "n of total" text only appears once
				// setSyncingProgress is called while in this state.
				mText.setText(getResources().getString(R.string.sync_header_preparing));
				mProgress.setVisibility(VISIBLE);
				mRightButton.setImageResource(R.drawable.ic_cancel_black);
				mRightButton.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
				mRightButton.setVisibility(VISIBLE);
				mProgressIndeterminate.setVisibility(GONE);
				break;
			case OFFLINE:
				mText.setText(getResources().getString(R.string.sync_header_offline));
				mProgress.setVisibility(GONE);
				mRightButton.setImageResource(R.drawable.ic_cloud_disabled_outline);
				mRightButton.setColorFilter(getResources().getColor(R.color.UI_GrayMedium), PorterDuff.Mode.SRC_IN);
				mRightButton.setVisibility(VISIBLE);
				mProgressIndeterminate.setVisibility(GONE);
				break;
			case NO_WIFI:
				mText.setText(getResources().getString(R.string.sync_header_cellular));
				mProgress.setVisibility(GONE);
				mRightButton.setImageResource(R.drawable.ic_cloud_disabled_outline);
				mRightButton.setColorFilter(getResources().getColor(R.color.UI_GrayMedium), PorterDuff.Mode.SRC_IN);
				mRightButton.setVisibility(VISIBLE);
				mProgressIndeterminate.setVisibility(GONE);
				break;
			case OUTDATED:
				mText.setText(getResources().getString(R.string.sync_header_outdated));
				mProgress.setVisibility(GONE);
				mRightButton.setImageResource(R.drawable.ic_cloud_disabled_outline);
				mRightButton.setColorFilter(getResources().getColor(R.color.UI_GrayMedium), PorterDuff.Mode.SRC_IN);
				mRightButton.setVisibility(VISIBLE);
				mProgressIndeterminate.setVisibility(GONE);
				break;
		}
	}

	@Override
	public void onClick(View view) {
		if (mListener != null) {
			if (mState == State.UNSIGNED) {
				mListener.onConnect();
			} else if (mState == State.SYNCING) {
				// Cancellation is posted on the main-thread event bus rather than sent through the
				// callback, with null as the event argument.
				MainThreadBus.eventBus.post(new OnNotebookSyncCanceledEvent(null));
			} else if (mState == State.TO_SYNC) {
				// The count is asked again at click time instead of reusing the count that drew
				// the icon, so pending notebooks start a sync and zero triggers a refresh.
				if (mListener.getNumberOfNotebookToSync() > 0) {
					mListener.onSync();
				} else {
					mListener.onRefresh();
				}
			}
		}
	}

}
