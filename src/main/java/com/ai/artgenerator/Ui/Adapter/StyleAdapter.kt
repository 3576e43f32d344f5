/*
 * Shows a grid of ModelDataClass entries, each as a card with a title and a drawable image, and
 * reports taps through UpdateSelectedIndex. RecyclerView inflates model_item_layout for each
 * holder and binds rows from the shared items list. The highlight is read from each item's
 * isSelected flag rather than tracked inside the adapter.
 */
package com.ai.artgenerator.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.DataClasses.ModelDataClass
import com.ai.artgenerator.Ui.Interface.UpdateSelectedIndex
import com.google.android.material.card.MaterialCardView

import java.util.ArrayList

class StyleAdapter(
    private val items: ArrayList<ModelDataClass>,
    val context: Context,
    var updateIndexPositionValue: UpdateSelectedIndex
) :
    RecyclerView.Adapter<StyleAdapter.GridViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.model_item_layout, parent, false)
        return GridViewHolder(view)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val mdc = items[position]
        holder.title.text = mdc.title
        holder.imageView.setImageResource(mdc.displayImage)

        // The lambda captures the position at bind time and passes the tapped item to the
        // callback. This adapter never changes isSelected or calls notify itself, so the highlight
        // moves only when the list's flags change and the rows are rebound.
        holder.cardView.setOnClickListener {
            updateIndexPositionValue.getUpdatedIndex(items[position])
        }
        // Both branches set visibility and stroke because holders are recycled. Without the else
        // branch, a reused card would keep the previous item's check mark and selected stroke.
        if (mdc.isSelected) {
            holder.imageViewSelected.visibility = View.VISIBLE
            holder.cardView.setStrokeColor(context.getColor(R.color.device_selected_item_color))
        } else {
            holder.imageViewSelected.visibility = View.GONE
            holder.cardView.setStrokeColor(context.getColor(R.color.transparent))
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up the four views once per inflated row, so binding does not repeat findViewById.
     */
    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.titleTextView)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val imageViewSelected: ImageView = itemView.findViewById(R.id.img_selected)
        val cardView: MaterialCardView = itemView.findViewById(R.id.cardView)
    }
}
