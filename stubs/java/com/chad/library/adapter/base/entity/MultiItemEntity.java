// Stand-in for BRVAH's MultiItemEntity (2.x API), written from this project's calls.
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list: the type picks the layout registered with addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}
