package com.bignerdranch.expandablerecyclerview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.model.ExpandableWrapper;
import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the expandable list library's ExpandableRecyclerAdapter
 * (com.bignerdranch.expandablerecyclerview), in the form the notebook list calls: a RecyclerView
 * adapter over a list of parents whose children show while the parent is expanded. The rows are
 * kept in a flat list; the expansion state of each parent is kept by its key, and saved and
 * restored with the instance state. Parent positions are indexes in the parent list, child
 * positions indexes in their parent's child list.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public interface ExpandCollapseListener
  {
    void onParentExpanded(int parentPosition);

    void onParentCollapsed(int parentPosition);
  }

  private static final String EXPANDED_STATE_MAP = "ExpandableRecyclerAdapter.ExpandedStateMap";
  private static final int TYPE_PARENT = 0;
  private static final int TYPE_CHILD = 1;

  protected List<ExpandableWrapper<P, C>> mFlatItemList;
  protected Map<String, Boolean> mExpansionStateMap = new HashMap<>();

  private List<P> mParentList;
  private ExpandCollapseListener mExpandCollapseListener;

  private final ParentViewHolder.ExpandCollapseListener mViewHolderListener = new ParentViewHolder.ExpandCollapseListener()
  {
    @Override
    public void onParentExpanded(int flatPosition)
    {
      if (flatPosition != RecyclerView.NO_POSITION)
        setExpanded(flatPosition, true, true);
    }

    @Override
    public void onParentCollapsed(int flatPosition)
    {
      if (flatPosition != RecyclerView.NO_POSITION)
        setExpanded(flatPosition, false, true);
    }
  };

  public ExpandableRecyclerAdapter(@NonNull List<P> parentList)
  {
    mParentList = parentList;
    mFlatItemList = generateFlattenedParentChildList(parentList, mExpansionStateMap);
  }

  @NonNull
  public abstract PVH onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType);

  @NonNull
  public abstract CVH onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType);

  public abstract void onBindParentViewHolder(@NonNull PVH parentViewHolder, int parentPosition, @NonNull P parent);

  public abstract void onBindChildViewHolder(@NonNull CVH childViewHolder, int parentPosition, int childPosition, @NonNull C child);

  public void setExpandCollapseListener(ExpandCollapseListener expandCollapseListener)
  {
    mExpandCollapseListener = expandCollapseListener;
  }

  @NonNull
  public List<P> getParentList()
  {
    return mParentList;
  }

  @UiThread
  public void setParentList(@NonNull List<P> parentList, boolean preserveExpansionState)
  {
    mParentList = parentList;
    notifyParentDataSetChanged(preserveExpansionState);
  }

  @Override
  public int getItemCount()
  {
    return mFlatItemList.size();
  }

  @Override
  public int getItemViewType(int flatPosition)
  {
    return mFlatItemList.get(flatPosition).isParent() ? TYPE_PARENT : TYPE_CHILD;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
  {
    if (viewType == TYPE_PARENT)
    {
      PVH parentViewHolder = onCreateParentViewHolder(viewGroup, viewType);
      parentViewHolder.setExpandCollapseListener(mViewHolderListener);
      return parentViewHolder;
    }
    return onCreateChildViewHolder(viewGroup, viewType);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition)
  {
    ExpandableWrapper<P, C> wrapper = mFlatItemList.get(flatPosition);
    int flatParentPosition = flatPosition;
    while (!mFlatItemList.get(flatParentPosition).isParent())
      flatParentPosition--;
    int parentPosition = getParentPosition(flatParentPosition);
    if (wrapper.isParent())
    {
      PVH parentViewHolder = (PVH) holder;
      parentViewHolder.setExpanded(wrapper.isExpanded());
      onBindParentViewHolder(parentViewHolder, parentPosition, wrapper.getParent());
    }
    else
    {
      onBindChildViewHolder((CVH) holder, parentPosition, flatPosition - flatParentPosition - 1, wrapper.getChild());
    }
  }

  /**
   * The rows of the given parents, a parent's children following it while it is expanded. A parent
   * is expanded as the map says under its key, else as it says itself.
   */
  protected List<ExpandableWrapper<P, C>> generateFlattenedParentChildList(List<P> parentList, Map<String, Boolean> expansionStateMap)
  {
    List<ExpandableWrapper<P, C>> flatItemList = new ArrayList<>();
    for (P parent : parentList)
    {
      Boolean expanded = expansionStateMap == null ? null : expansionStateMap.get(parent.getKey());
      flatItemList.addAll(createParentRows(parent, expanded == null ? parent.isInitiallyExpanded() : expanded));
    }
    return flatItemList;
  }

  private List<ExpandableWrapper<P, C>> createParentRows(P parent, boolean expanded)
  {
    List<ExpandableWrapper<P, C>> rows = new ArrayList<>();
    ExpandableWrapper<P, C> wrapper = new ExpandableWrapper<>(parent);
    wrapper.setExpanded(expanded);
    rows.add(wrapper);
    if (expanded)
      rows.addAll(wrapper.getWrappedChildList());
    return rows;
  }

  /**
   * The flat list is rebuilt from the parent list, with the kept expansion states or else with each
   * parent's initial state.
   */
  @UiThread
  public void notifyParentDataSetChanged(boolean preserveExpansionState)
  {
    if (!preserveExpansionState)
      mExpansionStateMap.clear();
    mFlatItemList = generateFlattenedParentChildList(mParentList, mExpansionStateMap);
    for (ExpandableWrapper<P, C> wrapper : mFlatItemList)
    {
      if (wrapper.isParent())
        mExpansionStateMap.put(wrapper.getParent().getKey(), wrapper.isExpanded());
    }
    notifyDataSetChanged();
  }

  @UiThread
  public void expandParent(@NonNull P parent)
  {
    int flatPosition = getFlatParentPosition(mParentList.indexOf(parent));
    if (flatPosition != -1 && !mFlatItemList.get(flatPosition).isExpanded())
    {
      setExpanded(flatPosition, true, false);
      notifyItemChanged(flatPosition);
    }
  }

  private void setExpanded(int flatPosition, boolean expanded, boolean fromClick)
  {
    ExpandableWrapper<P, C> wrapper = mFlatItemList.get(flatPosition);
    if (wrapper.isExpanded() == expanded)
      return;
    wrapper.setExpanded(expanded);
    mExpansionStateMap.put(wrapper.getParent().getKey(), expanded);
    List<ExpandableWrapper<P, C>> children = wrapper.getWrappedChildList();
    if (expanded)
    {
      mFlatItemList.addAll(flatPosition + 1, children);
      notifyItemRangeInserted(flatPosition + 1, children.size());
    }
    else
    {
      mFlatItemList.subList(flatPosition + 1, flatPosition + 1 + children.size()).clear();
      notifyItemRangeRemoved(flatPosition + 1, children.size());
    }
    if (fromClick && mExpandCollapseListener != null)
    {
      int parentPosition = getParentPosition(flatPosition);
      if (expanded)
        mExpandCollapseListener.onParentExpanded(parentPosition);
      else
        mExpandCollapseListener.onParentCollapsed(parentPosition);
    }
  }

  /**
   * The number of parents before the given row.
   */
  private int getParentPosition(int flatPosition)
  {
    int parentPosition = 0;
    for (int i = 0; i < flatPosition; i++)
    {
      if (mFlatItemList.get(i).isParent())
        parentPosition++;
    }
    return parentPosition;
  }

  /**
   * The row of the parent at the given index among the parents of the flat list, or -1.
   */
  private int getFlatParentPosition(int parentPosition)
  {
    if (parentPosition < 0)
      return -1;
    int parentIndex = -1;
    for (int i = 0; i < mFlatItemList.size(); i++)
    {
      if (mFlatItemList.get(i).isParent() && ++parentIndex == parentPosition)
        return i;
    }
    return -1;
  }

  private int getParentRowCount(int flatPosition)
  {
    ExpandableWrapper<P, C> wrapper = mFlatItemList.get(flatPosition);
    return 1 + (wrapper.isExpanded() ? wrapper.getWrappedChildList().size() : 0);
  }

  private void insertParentRows(int parentPosition, ExpandableWrapper<P, C> wrapper)
  {
    int flatPosition = getFlatParentPosition(parentPosition);
    if (flatPosition == -1)
      flatPosition = mFlatItemList.size();
    List<ExpandableWrapper<P, C>> rows = new ArrayList<>();
    rows.add(wrapper);
    if (wrapper.isExpanded())
      rows.addAll(wrapper.getWrappedChildList());
    mFlatItemList.addAll(flatPosition, rows);
    notifyItemRangeInserted(flatPosition, rows.size());
  }

  private ExpandableWrapper<P, C> removeParentRows(int parentPosition)
  {
    int flatPosition = getFlatParentPosition(parentPosition);
    ExpandableWrapper<P, C> wrapper = mFlatItemList.get(flatPosition);
    int rowCount = getParentRowCount(flatPosition);
    mFlatItemList.subList(flatPosition, flatPosition + rowCount).clear();
    notifyItemRangeRemoved(flatPosition, rowCount);
    return wrapper;
  }

  @UiThread
  public void notifyParentInserted(int parentPosition)
  {
    P parent = mParentList.get(parentPosition);
    Boolean expanded = mExpansionStateMap.get(parent.getKey());
    ExpandableWrapper<P, C> wrapper = new ExpandableWrapper<>(parent);
    wrapper.setExpanded(expanded == null ? parent.isInitiallyExpanded() : expanded);
    mExpansionStateMap.put(parent.getKey(), wrapper.isExpanded());
    insertParentRows(parentPosition, wrapper);
  }

  @UiThread
  public void notifyParentRemoved(int parentPosition)
  {
    removeParentRows(parentPosition);
  }

  @UiThread
  public void notifyParentChanged(int parentPosition)
  {
    boolean expanded = removeParentRows(parentPosition).isExpanded();
    P parent = mParentList.get(parentPosition);
    ExpandableWrapper<P, C> wrapper = new ExpandableWrapper<>(parent);
    wrapper.setExpanded(expanded);
    mExpansionStateMap.put(parent.getKey(), expanded);
    insertParentRows(parentPosition, wrapper);
  }

  @UiThread
  public void notifyParentMoved(int fromParentPosition, int toParentPosition)
  {
    insertParentRows(toParentPosition, removeParentRows(fromParentPosition));
  }

  @UiThread
  public void notifyChildInserted(int parentPosition, int childPosition)
  {
    int flatParentPosition = getFlatParentPosition(parentPosition);
    ExpandableWrapper<P, C> parentWrapper = mFlatItemList.get(flatParentPosition);
    ExpandableWrapper<P, C> childWrapper = new ExpandableWrapper<>(mParentList.get(parentPosition).getChildList().get(childPosition));
    parentWrapper.getWrappedChildList().add(childPosition, childWrapper);
    if (parentWrapper.isExpanded())
    {
      mFlatItemList.add(flatParentPosition + childPosition + 1, childWrapper);
      notifyItemInserted(flatParentPosition + childPosition + 1);
    }
  }

  @UiThread
  public void notifyChildRemoved(int parentPosition, int childPosition)
  {
    int flatParentPosition = getFlatParentPosition(parentPosition);
    ExpandableWrapper<P, C> parentWrapper = mFlatItemList.get(flatParentPosition);
    parentWrapper.getWrappedChildList().remove(childPosition);
    if (parentWrapper.isExpanded())
    {
      mFlatItemList.remove(flatParentPosition + childPosition + 1);
      notifyItemRemoved(flatParentPosition + childPosition + 1);
    }
  }

  @UiThread
  public void notifyChildChanged(int parentPosition, int childPosition)
  {
    notifyChildRangeChanged(parentPosition, childPosition, 1);
  }

  @UiThread
  public void notifyChildRangeChanged(int parentPosition, int childPositionStart, int itemCount)
  {
    int flatParentPosition = getFlatParentPosition(parentPosition);
    ExpandableWrapper<P, C> parentWrapper = mFlatItemList.get(flatParentPosition);
    List<C> childList = mParentList.get(parentPosition).getChildList();
    for (int childPosition = childPositionStart; childPosition < childPositionStart + itemCount; childPosition++)
    {
      ExpandableWrapper<P, C> childWrapper = new ExpandableWrapper<>(childList.get(childPosition));
      parentWrapper.getWrappedChildList().set(childPosition, childWrapper);
      if (parentWrapper.isExpanded())
        mFlatItemList.set(flatParentPosition + childPosition + 1, childWrapper);
    }
    if (parentWrapper.isExpanded())
      notifyItemRangeChanged(flatParentPosition + childPositionStart + 1, itemCount);
  }

  public void onSaveInstanceState(@NonNull Bundle savedInstanceState)
  {
    // Saves each parent's expansion state under its key, unlike the library's adapter, which saves
    // it under the parent's index in the parent list.
    savedInstanceState.putSerializable(EXPANDED_STATE_MAP, new HashMap<>(mExpansionStateMap));
  }

  @SuppressWarnings("unchecked")
  public void onRestoreInstanceState(Bundle savedInstanceState)
  {
    if (savedInstanceState == null || !savedInstanceState.containsKey(EXPANDED_STATE_MAP))
      return;
    mExpansionStateMap = (HashMap<String, Boolean>) savedInstanceState.getSerializable(EXPANDED_STATE_MAP);
    if (!mParentList.isEmpty())
    {
      mFlatItemList = generateFlattenedParentChildList(mParentList, mExpansionStateMap);
      notifyDataSetChanged();
    }
  }
}
