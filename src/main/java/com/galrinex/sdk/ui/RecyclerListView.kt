package com.galrinex.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list of [ListItem]s, each inflated from its own layout and filled by its show
 * callback. Items stack from the bottom, as in a chat.
 */
class RecyclerListView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val items = ArrayList<ListItem>()

    init {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = ItemsAdapter()
    }

    fun add(item: ListItem) {
        items.add(item)
        adapter?.notifyItemInserted(items.size - 1)
    }

    fun clear() {
        val count = items.size
        items.clear()
        adapter?.notifyItemRangeRemoved(0, count)
    }

    /**
     * Posted, so it scrolls to the item that is last once the items added in the same pass are
     * in.
     */
    fun scrollBottom() {
        post {
            if (items.isNotEmpty()) {
                scrollToPosition(items.size - 1)
            }
        }
    }

    private inner class ItemsAdapter : RecyclerView.Adapter<ItemHolder>() {

        // The layout id is the view type, so recycled views are only reused for the same layout.
        override fun getItemViewType(position: Int) = items[position].layoutId

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            items[position].show(holder.itemView)
        }

        override fun getItemCount() = items.size
    }

    private class ItemHolder(view: View) : RecyclerView.ViewHolder(view)
}

/**
 * A list item of this layout id, filled by [show] with the inflated view as its receiver.
 */
fun Int.showAs(show: View.() -> Unit): ListItem = ListItem(this, show)
