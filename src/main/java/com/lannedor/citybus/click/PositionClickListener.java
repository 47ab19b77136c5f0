/*
 * Forwards a view click to a callback together with a list position fixed when the listener was
 * built, so one callback can serve many rows; the stored position never changes even if the item
 * later moves.
 */
package com.lannedor.citybus.click;

import android.view.View;

public final class PositionClickListener
        implements View.OnClickListener {

    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(final ItemClickCallback callback, int position) {
        super();
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClicked(position, v);
    }

    public interface ItemClickCallback {
        public void onItemClicked(int pos, View view);
    }
}
