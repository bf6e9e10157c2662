/*
 * Shows one collection as an expandable parent row of an expandable RecyclerView list. bind stores
 * the item, sets its name and resets the unselected background. A tap on the row goes to the
 * parent class's click handling and plays a ripple. A tap on the more button posts a
 * CollectionMoreMenuEvent on the main-thread bus with the button's window position. The arrow view
 * is snapped to its angle by setExpanded and animated by onExpansionToggled.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.RippleHelper;
import com.evtatec.nebo.dms.event.CollectionMoreMenuEvent;
import com.evtatec.nebo.dms.model.CollectionItem;

public class CollectionItemViewHolder extends ParentViewHolder implements View.OnClickListener
{

    private static final String TAG = "CollectionItemView";
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 90.0f;

    private static final int ROTATION_ANIMATION_DURATION = 200;

    private final Resources mResources;
    private final Context mContext;

    private TextView mCollectionNameTextView;
    private final ImageButton mMoreButton;
    private View mArrow;
    private View mBackground;

    private Bundle mLocalBundle = new Bundle();

    /**
     * Set by bind; bind must run before any more-button click, since the posted event reads this
     * field.
     */
    private CollectionItem mCollection;

    public CollectionItemViewHolder(@NonNull View view)
    {
        super(view);
        mContext = view.getContext();
        mResources = mContext.getResources();

        mCollectionNameTextView = (TextView) view.findViewById(R.id.dms_collection_name);

        mMoreButton = (ImageButton) view.findViewById(R.id.dms_collection_more_menu);
        // Tints the more icon with the medium gray color through a color filter.
        mMoreButton.setColorFilter(mResources.getColor(R.color.UIGrayMedium));

        mBackground = view.findViewById(R.id.selected_background_color);

        mMoreButton.setOnClickListener(this);

        mArrow = view.findViewById(R.id.dms_collection_arrow);

        // The row and the more button share this listener; onClick tells them apart by comparing
        // view identity.
        view.setOnClickListener(this);
    }

    public void bind(@NonNull CollectionItem collection)
    {
        mCollection = collection;
        mCollectionNameTextView.setText(mCollection.getName());
        // The key is rewritten on every bind, so the bundle holds only the current collection's
        // path.
        mLocalBundle.putString("UserCollectionsController::CollectionItem", mCollection.getPath());
        // Reset on every bind so that a recycled holder starts from the unselected color, whatever
        // its earlier item was.
        mBackground.setBackgroundColor(mResources.getColor(R.color.colorCollectionBackgroundUnselected));
    }

    @Override
    public void onClick(View v)
    {
        if (v == mMoreButton)
        {
            // Window coordinates of the button's top-left corner; adding the width moves x to the
            // right edge, e.g. a 48 px button at (600, 200) gives (648, 200).
            int[] location = new int[2];
            v.getLocationInWindow(location);
            location[0] += v.getWidth();
            MainThreadBus.eventBus.post(new CollectionMoreMenuEvent(mCollection, location[0], location[1]));
        }
        else
        {
            // Runs the parent class's click handling first, then ripples the background toward the
            // selected color.
            super.onClick(v);
            RippleHelper.doRipple(mBackground, mResources.getColor(R.color.colorCollectionBackgroundSelected));
        }
    }

    @Override
    public void setExpanded(boolean expanded)
    {
        super.setExpanded(expanded);
        // Sets the resting angle with no animation: 90 degrees when expanded, 0 when collapsed.
        mArrow.setRotation(expanded ? ROTATED_POSITION : INITIAL_POSITION);
    }

    @Override
    public void onExpansionToggled(boolean expanded)
    {
        super.onExpansionToggled(expanded);
        // Pivots on the arrow's center and starts at plus or minus 90 degrees, ending at 0. For
        // example, on expand it runs from 90 to 0 over 200 ms, and setFillAfter keeps the final
        // transform.
        RotateAnimation rotateAnimation =
            new RotateAnimation(expanded ? ROTATED_POSITION : -ROTATED_POSITION, INITIAL_POSITION,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        rotateAnimation.setFillAfter(true);
        mArrow.startAnimation(rotateAnimation);
    }
}
