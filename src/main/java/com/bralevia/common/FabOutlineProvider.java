/*
 * Gives a FloatingActionButton a circular outline, so its shadow and clipping follow a circle
 * whose diameter comes from the button's size setting.
 */
package com.bralevia.common;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class FabOutlineProvider extends ViewOutlineProvider {

    final FloatingActionButton button;

    FabOutlineProvider(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // A size of 0 picks the normal diameter; any other value picks the mini one.
        int size = button.getDimension(button.size == 0
                ? R.dimen.gm_fab_size_normal
                : R.dimen.gm_fab_size_mini);
        outline.setOval(0, 0, size, size);
    }
}
