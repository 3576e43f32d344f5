/*
 * Shows generated bitmaps as cards with a single highlighted entry and reports taps through
 * DeviceRationPosition. The adapter keeps the selection itself: selectedPosition points at the
 * last bitmap until the first tap sets isClicked, and after that it stays at the tapped index.
 * Each tap rebinds only the old and new positions, so their strokes swap.
 */
package com.ai.artgenerator.Ui.Adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition
import com.google.android.material.card.MaterialCardView

import java.util.ArrayList

class VariationAdapter(
    private val items: ArrayList<Bitmap>,
    val context: Context,
    val deviceRationPosition: DeviceRationPosition
) :
    RecyclerView.Adapter<VariationAdapter.GridViewHolder>() {

    /**
     * Stays false until the first tap; while it is false, every bind resets selectedPosition to
     * the last index.
     */
    private var isClicked = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.variation_item_layout, parent, false)
        return GridViewHolder(view)
    }

    private var selectedPosition = 0
    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val bitmap = items[position]
        holder.imageView.setImageBitmap(bitmap)

        // Until the user picks one, the last item stays selected
        if (items.size > 0) {
            // For example, with four bitmaps and no tap yet, selectedPosition becomes 3, so only
            // the last card gets the selected stroke. Once isClicked is true, this block is
            // skipped.
            if (!isClicked) {
                selectedPosition = items.size - 1
            }
        }
        holder.cardView.setOnClickListener {
            val previousItem = selectedPosition
            selectedPosition = position
            isClicked = true
            // The callback receives the index both as an Int and as its string form.
            deviceRationPosition.getDeviceRatioValue(position, position.toString())
            // Rebinding only the previous and new positions moves the stroke: tapping index 1
            // while 3 is selected redraws card 3 without the stroke and card 1 with it.
            notifyItemChanged(previousItem)
            notifyItemChanged(selectedPosition)
        }
        // The transparent branch clears a stroke left on a recycled holder by its earlier item.
        if (selectedPosition == position) {
            holder.cardView.setStrokeColor(context.getColor(R.color.device_selected_item_color))
        } else {
            holder.cardView.setStrokeColor(context.getColor(R.color.transparent))
        }

    }


    override fun getItemCount(): Int {
        return items.size
    }

    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val cardView: MaterialCardView = itemView.findViewById(R.id.cardView)
    }
}
