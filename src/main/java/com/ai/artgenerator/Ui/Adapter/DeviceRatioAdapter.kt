/*
 * Renders DeviceRatio items as icon-and-title rows and highlights the selected one with a rounded
 * background and white tint. Each tap reports the position and title to the DeviceRationPosition
 * callback. The tap also moves the isSelected flag onto the tapped item and redraws the list, but
 * only when SharedPrefUtils reports adsDisable. Selection is stored on the DeviceRatio objects
 * themselves, and binding reads only that flag to pick the style.
 */
package com.ai.artgenerator.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.DataClasses.DeviceRatio
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition

class DeviceRatioAdapter(
    private val items: ArrayList<DeviceRatio>,
    val context: Context,
    val deviceRationPosition: DeviceRationPosition
) :
    RecyclerView.Adapter<DeviceRatioAdapter.DeviceViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, so it is set before any bind or click handler reads
     * adsDisable.
     */
    private lateinit var sharedPrefUtils: SharedPrefUtils
    private var selectedPosition: Int = -1

    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.img_device)
        val title: TextView = itemView.findViewById(R.id.txt_title)
        val rowLayout: LinearLayoutCompat = itemView.findViewById(R.id.l_layout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.device_item_layout, parent, false)
        // Rebuilt on each inflation, and it must exist before onBindViewHolder wires the click
        // that reads it.
        sharedPrefUtils = SharedPrefUtils(context)
        return DeviceViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val data = items[position]
        holder.title.text = data.title
        holder.imageView.setImageResource(data.displayImage)

        holder.itemView.setOnClickListener {
            selectedPosition = position
            deviceRationPosition.getDeviceRatioValue(position, items[position].title)

            // Without adsDisable the callback still fires, but the highlight stays on the
            // previously selected item.
            if (sharedPrefUtils.adsDisable) {
                // Clears every flagged item first, so that after the next line only the tapped
                // item is selected.
                items.filter { it.isSelected }.forEach {
                    val  index=items.indexOf(it)
                    items[index].isSelected = false
                }
                items[position].isSelected = true
                notifyDataSetChanged()
            }
        }

        // Both branches set background, icon tint and text colour, so a recycled view always gets
        // the style of the row it now shows.
        if (items[position].isSelected) {
            holder.rowLayout.setBackgroundResource(R.drawable.device_selected_corner_rounded)
            holder.imageView.setColorFilter(context.getColor(R.color.white))
            holder.title.setTextColor(context.getColor(R.color.white))
        } else {
            holder.rowLayout.setBackgroundResource(R.drawable.device_corner_rounded)
            holder.imageView.setColorFilter(context.getColor(R.color.device_unselected_item_color))
            holder.title.setTextColor(context.getColor(R.color.device_item_color))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
