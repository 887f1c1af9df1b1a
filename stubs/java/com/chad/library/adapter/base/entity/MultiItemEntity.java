// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served by any registry): called members only, plain.
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list: its view type. */
public interface MultiItemEntity {
    int getItemType();
}
