/*
 * Binds sales offices to data-binding rows and wires three tap routes for each holder, all passing
 * 0 and the holder's current adapter position. The binding's item listener reports through
 * itemClickListener.onItemChanged. The binding's progress listener onBegin and a plain tap on the
 * row root both report through progressListener.onProgress, so the owner handles them in one
 * place.
 */
package com.lannedor.citybus.fares.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.OfficeItemBaseBinding
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.ProgressListener
import com.lannedor.citybus.ticketing.OfficeDetails

/**
 * Adapter class for the sales office list. A tap on the row or its title reaches
 * progressListener.onProgress(0, position); the navigate button reaches
 * itemClickListener.onItemChanged(0, position).
 */
class OfficeAdapter(
    private val officeList: List<OfficeDetails>,
    val itemClickListener: ItemClickListener,
    val progressListener: ProgressListener
) : RecyclerView.Adapter<OfficeAdapter.OfficeViewHolder>() {

    override fun onBindViewHolder(holder: OfficeViewHolder, position: Int) {
        holder.bindingView.setOfficeDetails(officeList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficeViewHolder {
        val binding = DataBindingUtil.inflate<OfficeItemBaseBinding>(LayoutInflater.from(parent.context), R.layout.adapter_item_office, parent, false)!!
        return OfficeViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return officeList.size
    }

    inner class OfficeViewHolder(val bindingView: OfficeItemBaseBinding) : RecyclerView.ViewHolder(bindingView.root) {
        init {
            // Only onClick is forwarded; onItemChanged calls from the layout are dropped.
            bindingView.setListener(object : ItemClickListener {
                override fun onItemChanged(currentView: Int, nextView: Int) {}

                override fun onClick() {
                    itemClickListener.onItemChanged(0, adapterPosition)
                }
            })
            // The layout's onBegin becomes onProgress(0, position) on the owner's listener, which
            // is the same call a root tap makes. The layout's own onProgress calls are ignored.
            bindingView.setProgressListener(object : ProgressListener {
                override fun onBegin() {
                    progressListener.onProgress(0, adapterPosition)
                }

                override fun onProgress(current: Int, total: Int) {}
            })
            // This receives taps on the row that no child view with its own click listener has
            // already consumed.
            bindingView.root.setOnClickListener { progressListener.onProgress(0, adapterPosition) }
        }
    }
}
