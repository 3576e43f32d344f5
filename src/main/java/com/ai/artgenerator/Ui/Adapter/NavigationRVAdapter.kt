/*
 * Inflates one row layout for each drawer entry and fills its icon resource and title from the
 * matching NavigationItemModel. highlightItemPos is fixed when the adapter is built, so moving the
 * highlight takes a new adapter. A value outside 0 until the item count highlights no row.
 */
package com.ai.artgenerator.Ui.Adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ai.artgenerator.R
import com.custommenu.ui.NavigationItemModel

/**
 * Rows of the navigation drawer. The row at highlightItemPos is drawn highlighted.
 */
class NavigationRVAdapter(
    private val items: ArrayList<NavigationItemModel>,
    private val highlightItemPos: Int
) : RecyclerView.Adapter<NavigationRVAdapter.NavigationItemViewHolder>() {

    class NavigationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.navigation_icon)
        val title: TextView = itemView.findViewById(R.id.navigation_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_nav_drawer, parent, false)
        return NavigationItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NavigationItemViewHolder, position: Int) {
        // items is read by index, so position stays below items.size, which getItemCount reports.
        val item = items[position]
        holder.icon.setImageResource(item.icon)
        holder.title.text = item.title
        // The row's own context is used because the adapter holds no Context.
        val context = holder.itemView.context
        // Both branches set the colour, because a recycled row keeps the previous row's styling.
        if (position == highlightItemPos) {
            holder.title.setTextColor(context.getColor(R.color.device_selected_item_color))
        } else {
            holder.title.setTextColor(context.getColor(R.color.menu_text_color))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
