/*
 * Shows feedback reasons as radio rows where at most one row is checked, and the checked row shows
 * a comment field. A click on a row updates isChecked on the shared FeedbackReason items, clears
 * the previously checked item and moves selectedPosition. It then calls updateStatus, which
 * reports a visibility state to the SizeListener. The comment text is read back through the
 * RecyclerView captured in onAttachedToRecyclerView. Typing in the field also calls updateStatus,
 * through a watcher that is replaced on each bind.
 */
package com.lannedor.citybus.profile.ui.feedback

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.CommentsBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.SizeListener
import com.lannedor.citybus.profile.FeedbackReason

class FeedbackAdapter(val context:Context, val feedback: List<FeedbackReason>, private var feedBackItemStatusListener: SizeListener) : RecyclerView.Adapter<FeedbackAdapter.ViewHolder>() {

    inner class ViewHolder(val bindingView: CommentsBaseBinding) : RecyclerView.ViewHolder(bindingView.root) {
        var commentsWatcher: TextWatcher? = null

        init {
            bindingView.radioButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    //we update isChecked into given position
                    val position = adapterPosition
                    // The old selection is captured before selectedPosition is overwritten, so
                    // that item can still be unchecked and redrawn.
                    val previous = selectedPosition
                    val item = feedback.get(position)
                    if (item.isChecked) {
                        //case uncheck:
                        item.isChecked = false
                        // The row is redrawn while selectedPosition still points at it; after the
                        // reset to -1 there would be no row to target.
                        notifyItemChanged(selectedPosition)
                        selectedPosition = -1
                        bindingView.commentsField.visibility = View.GONE
                        val keyBord = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        keyBord.hideSoftInputFromWindow(bindingView.commentsField.windowToken, 0)
                    } else {
                        //case check:
                        item.isChecked = true
                        // Skips the -1 "nothing selected" state, so the first check touches only
                        // the new row.
                        if (previous >= 0 && previous < feedback.size) {
                            feedback.get(previous).isChecked = false
                            notifyItemChanged(previous)
                        }
                        //we update selected position:
                        selectedPosition = position
                        notifyItemChanged(selectedPosition)
                    }
                    updateStatus()
                }
            })
        }
    }

    var selectedPosition = -1
    val checkedPosition get() = selectedPosition
    private var recyclerView: RecyclerView? = null
    /**
     * Returns an empty string when no RecyclerView is attached, when selectedPosition is -1, or
     * when no holder is currently bound at that position.
     */
    val commentText: String
        get() {
            return (recyclerView?.findViewHolderForAdapterPosition(selectedPosition) as ViewHolder?)?.bindingView?.commentsField?.text?.toString() ?: ""
        }

    /**
     * Example: if row 2 is checked with "late bus ", the text trims to non-empty and gives
     * Enabled. With "  " it gives Disabled. With no row checked it gives Hide. The selected index
     * goes to the listener alongside the state.
     */
    fun updateStatus() {
        val comment = commentText.trim()
        feedBackItemStatusListener.onSizeChanged(when {
            (selectedPosition in 0 until feedback.size && comment.isNotEmpty()) -> AppState.VisibilityState.Enabled.value
            (selectedPosition in 0 until feedback.size && comment.isEmpty()) -> AppState.VisibilityState.Disabled.value
            else -> AppState.VisibilityState.Hide.value
        }, selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: CommentsBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.adapter_item_feedback_layout, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentHolder: ViewHolder? = holder
        val item = feedback.get(position)
        currentHolder?.bindingView?.item = item
        currentHolder?.bindingView?.radioButton?.isChecked = item.isChecked
        // Every bind resets the field, including the rebind that notifyItemChanged triggers when a
        // row becomes checked.
        currentHolder?.bindingView?.commentsField?.setText("")

        currentHolder?.bindingView?.radioButton?.loadFont()

        if (item.isChecked) {
            currentHolder?.bindingView?.commentsField?.visibility = View.VISIBLE
        } else {
            currentHolder?.bindingView?.commentsField?.visibility = View.GONE
        }

        //text watcher:
        holder.commentsWatcher?.let { holder.bindingView.commentsField.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                updateStatus()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }


        }
        holder.commentsWatcher = watcher
        holder.bindingView.commentsField.addTextChangedListener(watcher)
    }

    override fun getItemCount(): Int = feedback.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // This reference is what commentText uses to find the selected row's holder.
        this.recyclerView = recyclerView
    }
}
