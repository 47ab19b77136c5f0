/*
 * Click handler that opens a bus row's stop list: it hides the header group and stop-count title
 * and shows the footer group, the reverse of CollapseTransitListener.
 */
package com.lannedor.citybus.tripPlanner.ui.adapter;

import android.view.View;

final class ExpandTransitListener implements View.OnClickListener {
    final PlanDetailsAdapter.BusPlanHolder holder;

    ExpandTransitListener(PlanDetailsAdapter.BusPlanHolder currentHolder) {
        holder = currentHolder;
    }

    @Override
    public final void onClick(View it) {
        holder.getBinding().groupHeader.setVisibility(View.GONE);
        holder.getBinding().textRouteTitle.setVisibility(View.GONE);
        holder.getBinding().groupFooter.setVisibility(View.VISIBLE);
    }
}
