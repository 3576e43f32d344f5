/*
 * Binds the list to rows of two kinds: getItemViewType picks the kind for each position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only image rows.
 * Each image row loads its URL with Glide and passes taps on to DeviceRationPosition. Ad rows are
 * inflated but left unbound here. The list is held by reference and not copied, so changes made
 * elsewhere show only after the owner notifies the adapter.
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
import com.ai.artgenerator.Ui.DataClasses.InspirationModelDataClass
import com.ai.artgenerator.Ui.Interface.DeviceRationPosition
import com.ai.artgenerator.databinding.LayoutNativeAdsBinding
import com.bumptech.glide.Glide

/**
 * The Inspiration grid. An item titled "adView" with an empty URL is the full-width ad row (view
 * type 2); every other item is an image with its title, and a tap reports its position and title.
 */
class InsAdapter(
    private val items: ArrayList<InspirationModelDataClass>,
    val context: Context,
    private val deviceRationPosition: DeviceRationPosition
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both views are looked up once per holder, so binding never searches the row's tree again.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imageView)
        val title: TextView = itemView.findViewById(R.id.titleTextView)
    }

    /**
     * Only the binding's root view is kept, not the binding object itself.
     */
    class AdViewHolder(binding: LayoutNativeAdsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        /**
         * Both conditions must hold, so an item titled "adView" that has an image URL still shows
         * as a normal image row.
         */
        return if (item.title == "adView" && item.displayImageUrl.isEmpty()) 2 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 2) {
            return AdViewHolder(LayoutNativeAdsBinding.inflate(inflater, parent, false))
        }
        return ItemViewHolder(inflater.inflate(R.layout.inspiration_item_layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows carry nothing to bind, so the method stops for any holder that is not an image
        // row.
        if (holder !is ItemViewHolder) return
        val item = items[position]
        holder.title.text = item.title
        // Glide ties the load to context and replaces any earlier request on this recycled
        // ImageView.
        Glide.with(context).load(item.displayImageUrl).into(holder.imageView)
        holder.itemView.setOnClickListener {
            // position is captured when the row is bound; the listener is replaced on every bind,
            // so a rebound row reports its new position.
            deviceRationPosition.getDeviceRatioValue(position, item.title)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
