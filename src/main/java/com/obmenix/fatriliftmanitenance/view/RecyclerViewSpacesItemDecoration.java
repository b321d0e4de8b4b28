package com.obmenix.fatriliftmanitenance.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView条目间距（单位px）。
 * (space): space below every item, for vertical lists;
 * ("top_decoration", space): space above every item;
 * ("left_decoration", space): space left of every item, for horizontal strips;
 * (left, top, right, bottom): the four sides of every item.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public static final String TOP_DECORATION = "top_decoration";
    public static final String LEFT_DECORATION = "left_decoration";

    private int left;
    private int top;
    private int right;
    private int bottom;

    public RecyclerViewSpacesItemDecoration(int space) {
        this.bottom = space;
    }

    /**
     * Any other type, including null, leaves all four offsets at 0.
     */
    public RecyclerViewSpacesItemDecoration(String type, int space) {
        if (TOP_DECORATION.equals(type)) {
            this.top = space;
        } else if (LEFT_DECORATION.equals(type)) {
            this.left = space;
        }
    }

    public RecyclerViewSpacesItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the same offsets, first and last included. For example, (8) also puts
        // 8px under the last item, and ("left_decoration", 8) puts 8px before the first.
        outRect.set(left, top, right, bottom);
    }
}
