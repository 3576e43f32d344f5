/*
 * Lists GeneratePrompt titles and keeps one selected row, which gets the selected rounded
 * background. A tap reports the position and title to the DeviceRationPosition callback. It then
 * always moves the isSelected flag onto the tapped item and redraws all rows. Unlike the device
 * ratio list, no preference gates the selection.
 */
package com.ai.artgenerator.Ui.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.DataClasses.GeneratePrompt
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition

class GeneratePromptAdapter(
    private val items: ArrayList<GeneratePrompt>,
    val context: Context,
    private val deviceRationPosition: DeviceRationPosition
) :
    RecyclerView.Adapter<GeneratePromptAdapter.PromptViewHolder>() {


    class PromptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val title: TextView = itemView.findViewById(R.id.txt_title)
        val rowLayout: RelativeLayout = itemView.findViewById(R.id.rl_layout)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.generate_prompt_item_layout, parent, false)
        return PromptViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        val data = items[position]

        holder.title.text = data.title

        holder.itemView.setOnClickListener {

            // The callback fires before the flags change, so at that moment the previous selection
            // is still set on the items.
            deviceRationPosition.getDeviceRatioValue(position, items[position].title)

            // For example, tapping row 2 while row 0 is flagged clears row 0 and then sets row 2,
            // which leaves a single selected item.
            items.filter { it.isSelected }.forEach {
                val  index=items.indexOf(it)
                items[index].isSelected = false
            }
            items[position].isSelected = true
            notifyDataSetChanged()
        }

        // The background is set in both cases, so recycled rows don't keep an earlier row's
        // highlight.
        if (items[position].isSelected) {
            holder.rowLayout.setBackgroundResource(R.drawable.device_selected_corner_rounded)
        } else {
            holder.rowLayout.setBackgroundResource(R.drawable.device_corner_rounded)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
