package com.bralevia.common;

import android.content.Context;

/**
 * A plain divider between the rows of a RecyclerView, drawn with the theme's list divider;
 * orientation is LinearLayoutManager.VERTICAL or HORIZONTAL.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
