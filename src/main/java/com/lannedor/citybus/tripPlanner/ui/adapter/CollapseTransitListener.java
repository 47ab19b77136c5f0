package com.lannedor.citybus.tripPlanner.ui.adapter;

import android.view.View;

/**
 * Reverses ExpandTransitListener: shows the collapsed group and the stops toggle again, and hides
 * the expanded stop list.
 */
final class CollapseTransitListener implements View.OnClickListener {
    final PlanDetailsAdapter.BusPlanHolder holder;

    CollapseTransitListener(PlanDetailsAdapter.BusPlanHolder currentHolder) {
        holder = currentHolder;
    }

    @Override
    public final void onClick(View it) {
        holder.getBinding().groupBusTransitCollapsed.setVisibility(View.VISIBLE);
        holder.getBinding().textBusPlanStops.setVisibility(View.VISIBLE);
        holder.getBinding().groupBusTransitExpanded.setVisibility(View.GONE);
    }
}
