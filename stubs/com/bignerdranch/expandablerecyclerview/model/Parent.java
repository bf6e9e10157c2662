package com.bignerdranch.expandablerecyclerview.model;

import java.util.List;

/**
 * Stands in for the expandable list library's Parent (com.bignerdranch.expandablerecyclerview), in
 * the form the notebook list calls: a parent row of the list, with its children and the key under
 * which its expansion state is kept.
 */
public interface Parent<C>
{
  List<C> getChildList();

  boolean isInitiallyExpanded();

  String getKey();
}
