package com.bignerdranch.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stands in for the expandable list library's ParentViewHolder
 * (com.bignerdranch.expandablerecyclerview): the view holder of a parent row. A click on it
 * expands or collapses the parent; onExpansionToggled gets the state before the click.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
  interface ExpandCollapseListener
  {
    void onParentExpanded(int flatPosition);

    void onParentCollapsed(int flatPosition);
  }

  private boolean mExpanded;
  private ExpandCollapseListener mListener;

  public ParentViewHolder(View itemView)
  {
    super(itemView);
  }

  void setExpandCollapseListener(ExpandCollapseListener listener)
  {
    mListener = listener;
  }

  public boolean isExpanded()
  {
    return mExpanded;
  }

  public void setExpanded(boolean expanded)
  {
    mExpanded = expanded;
  }

  public void onExpansionToggled(boolean expanded)
  {
  }

  @Override
  public void onClick(View v)
  {
    boolean wasExpanded = mExpanded;
    setExpanded(!wasExpanded);
    onExpansionToggled(wasExpanded);
    if (mListener != null)
    {
      if (wasExpanded)
        mListener.onParentCollapsed(getAdapterPosition());
      else
        mListener.onParentExpanded(getAdapterPosition());
    }
  }
}
