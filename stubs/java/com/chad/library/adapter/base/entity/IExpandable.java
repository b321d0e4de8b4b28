// Stand-in for BRVAH's IExpandable (2.x API), written from this project's calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that owns child rows; BaseQuickAdapter.expand and collapse put its children into the list
 * right after it or take them out again.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** How deep the row sits: 0 for a top row. */
    int getLevel();
}
