/*
 * Adds horizontal gaps to grid items: the first column gets full spacing left and a quarter right,
 * other columns a quarter left and full spacing right.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class WitnessHomeItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int columns;

    public WitnessHomeItemDecoration(int spacing, int columns) {
        super();
        this.spacing = spacing;
        this.columns = columns;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example with spacing 16 and 2 columns: position 0 gets left 16, right 4; position 1 gets
        // left 4, right 16.
        int viewIndex = parent.getChildAdapterPosition(view);

        if (viewIndex % columns == 0) {
            outRect.left = spacing;
            outRect.right = outRect.left / 4;
        } else {
            outRect.left = spacing / 4;
            outRect.right = spacing;
        }

    }
}
