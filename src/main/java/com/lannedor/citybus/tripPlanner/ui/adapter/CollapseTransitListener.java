/*
 * Click handler that returns a bus row to its collapsed look: the header group and the stop-count
 * title reappear and the footer group is hidden, undoing ExpandTransitListener.
 */
package com.lannedor.citybus.tripPlanner.ui.adapter;

import android.view.View;

final class CollapseTransitListener implements View.OnClickListener {
    final PlanDetailsAdapter.BusPlanHolder holder;

    CollapseTransitListener(PlanDetailsAdapter.BusPlanHolder currentHolder) {
        holder = currentHolder;
    }

    @Override
    public final void onClick(View it) {
        holder.getBinding().groupHeader.setVisibility(View.VISIBLE);
        holder.getBinding().textRouteTitle.setVisibility(View.VISIBLE);
        holder.getBinding().groupFooter.setVisibility(View.GONE);
    }
}
