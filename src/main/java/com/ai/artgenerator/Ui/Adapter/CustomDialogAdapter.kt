/*
 * Shows each GeneratedText's generated_text as a row in a RecyclerView and reports taps to a
 * DeviceRationPosition callback. onCreateViewHolder inflates custom_dialog_item_layout, and
 * onBindViewHolder fills the title and wires the click. A click passes the position and that row's
 * text to the callback, then redraws every row.
 */
package com.ai.artgenerator.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition
import com.ai.artgenerator.Ui.api.Model.GeneratedText

class CustomDialogAdapter(
    private val items: ArrayList<GeneratedText>,
    val context: Context,
    val deviceRationPosition: DeviceRationPosition
) :
    RecyclerView.Adapter<CustomDialogAdapter.DeviceViewHolder>() {

    /**
     * Holds -1 until a row is tapped, then the position of the last tapped row.
     */
    private var selectedPosition: Int = -1

    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.txt_title)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.custom_dialog_item_layout, parent, false)
        return DeviceViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val data = items[position]
        holder.title.text = data.generated_text

        holder.itemView.setOnClickListener {
            selectedPosition = position
            // The position is captured when the row is bound, so the callback gets the index from
            // that bind together with the matching item's text.
            deviceRationPosition.getDeviceRatioValue(position, items[position].generated_text)
            // Rebinds all rows so every visible row is redrawn after the tap.
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }
}
