/*
 * Shows saved history entries as cards with an image, a title and a date rearranged as
 * month/day/year, and forwards delete, share and open taps to a DeleteHistoryPositionValue
 * callback. Each tap sends an action code, the position, and a key made of title, date and time
 * joined by underscores. Sharing is gated by the shared isSharing flag. The first share tap sets
 * the flag and records selectedSharePosition, and later share taps do nothing until the flag is
 * reset outside the adapter.
 */
package com.ai.artgenerator.Ui.Adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ai.artgenerator.R
import com.ai.artgenerator.Ui.DataClasses.ShowHistory
import com.ai.artgenerator.Ui.InAppPurchase.SharedPrefUtils
import com.ai.artgenerator.Ui.Interface.DeleteHistoryPositionValue

class HistoryAdapter(
    private val items: List<ShowHistory>,
    val context: Context,
    private val deletePositionValue: DeleteHistoryPositionValue
) : RecyclerView.Adapter<HistoryAdapter.GridViewHolder>() {

    /**
     * Because it lives in the companion object, the flag is shared by every HistoryAdapter
     * instance.
     */
    companion object {
        // Blocks further share taps until reset from outside the adapter
        var isSharing: Boolean = false
    }

    private lateinit var sharedPrefUtils: SharedPrefUtils
    /**
     * Holds the row whose share icon shows the selected drawable, or -1 for none.
     */
    private var selectedSharePosition: Int = -1

    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val cardView: CardView = itemView.findViewById(R.id.cardView)
        val img_watermark: ImageView = itemView.findViewById(R.id.img_watermark)
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val img_share: ImageView = itemView.findViewById(R.id.img_share)
        val img_delete: ImageView = itemView.findViewById(R.id.img_delete)
        val title: TextView = itemView.findViewById(R.id.titleTextView)
        val date: TextView = itemView.findViewById(R.id.dateTextView)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.history_item_layout, parent, false)
        sharedPrefUtils = SharedPrefUtils(context)
        return GridViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val data = items[position]
        holder.title.text = data.title


        // Takes characters 0–1 as the month, 2–3 as the day and 4–7 as the year, so date must be
        // at least eight characters long or subSequence throws.
        val month: CharSequence = data.date.subSequence(0, 2)
        val day: CharSequence = data.date.subSequence(2, 4)
        val year: CharSequence = data.date.subSequence(4, 8)

        Log.d("DateIs", "$month/$day/$year")
        holder.date.text = "$month/$day/$year"

        holder.imageView.setImageBitmap(data.bitmap)

        // The watermark is hidden only when adsDisable is set.
        if (sharedPrefUtils.adsDisable) {
            holder.img_watermark.visibility = View.GONE
        }

        // Action codes passed to the listener: 1 = delete, 2 = share, 3 = open image
        holder.img_delete.setOnClickListener {
            // The title_date_time key lets the callback identify the entry beyond its position.
            val title = items[position].title + "_" + items[position].date + "_" + items[position].time
            deletePositionValue.getDeleteHistoryPositionValue(1, position,title)
        }

        holder.img_share.setOnClickListener {

            if (!isSharing) {
                // Records the tapped row before the redraw, so the binding below switches that
                // row's icon to share_selected_icon.
                selectedSharePosition = position
                val title =
                    items[position].title + "_" + items[position].date + "_" + items[position].time
                deletePositionValue.getDeleteHistoryPositionValue(2, position, title)
                isSharing = true
                notifyDataSetChanged()
            }

        }

        holder.imageView.setOnClickListener {
            val title = items[position].title + "_" + items[position].date + "_" + items[position].time
            deletePositionValue.getDeleteHistoryPositionValue(3, position,title)

        }

        // Only the recorded row gets the selected share drawable, and every other row is reset to
        // share_icon on each bind.
        if (selectedSharePosition == position) {
            holder.img_share.setBackgroundResource(R.drawable.share_selected_icon)
        } else {
            holder.img_share.setBackgroundResource(R.drawable.share_icon)
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

}
