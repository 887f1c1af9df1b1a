// Stand-in for RecyclerViewHelper (com.cncoderx.recyclerviewhelper, not served by any registry): called members only.
package com.cncoderx.recyclerviewhelper.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(RecyclerView parent, View view, int position, long id);
}
