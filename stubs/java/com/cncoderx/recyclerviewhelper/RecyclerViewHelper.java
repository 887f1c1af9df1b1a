// Stand-in for RecyclerViewHelper (com.cncoderx.recyclerviewhelper, not served by any registry): called members only.
// setAdapter sets the adapter; setOnItemClickListener makes each attached item view report clicks with its position.
package com.cncoderx.recyclerviewhelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cncoderx.recyclerviewhelper.listener.OnItemClickListener;

public final class RecyclerViewHelper {
    private RecyclerViewHelper() { }

    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public static void setOnItemClickListener(final RecyclerView recyclerView, final OnItemClickListener listener) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                view.setOnClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(v);
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        listener.onItemClick(recyclerView, v, position, recyclerView.getChildItemId(v));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                view.setOnClickListener(null);
            }
        });
    }
}
