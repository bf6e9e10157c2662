package com.bignerdranch.expandablerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stands in for the expandable list library's ChildViewHolder
 * (com.bignerdranch.expandablerecyclerview): the view holder of a child row.
 */
public class ChildViewHolder<C> extends RecyclerView.ViewHolder
{
  public ChildViewHolder(View itemView)
  {
    super(itemView);
  }
}
