package com.bignerdranch.expandablerecyclerview.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the expandable list library's ExpandableWrapper
 * (com.bignerdranch.expandablerecyclerview): one row of the flat list, a parent (with its expansion
 * state and its children's rows) or a child.
 */
public class ExpandableWrapper<P extends Parent<C>, C>
{
  private P mParent;
  private C mChild;
  private boolean mIsParent;
  private boolean mIsExpanded;
  private List<ExpandableWrapper<P, C>> mWrappedChildList;

  public ExpandableWrapper(P parent)
  {
    mParent = parent;
    mIsParent = true;
    mWrappedChildList = new ArrayList<>();
    List<C> childList = parent.getChildList();
    if (childList != null)
    {
      for (C child : childList)
      {
        mWrappedChildList.add(new ExpandableWrapper<P, C>(child));
      }
    }
  }

  public ExpandableWrapper(C child)
  {
    mChild = child;
    mIsParent = false;
  }

  public boolean isParent()
  {
    return mIsParent;
  }

  public P getParent()
  {
    return mParent;
  }

  public C getChild()
  {
    return mChild;
  }

  public boolean isExpanded()
  {
    return mIsExpanded;
  }

  public void setExpanded(boolean expanded)
  {
    mIsExpanded = expanded;
  }

  public List<ExpandableWrapper<P, C>> getWrappedChildList()
  {
    return mWrappedChildList;
  }
}
