/*
 * Shows search results and suggestions in a RecyclerView, choosing a right-to-left or
 * left-to-right row layout for each item. getItemViewType checks the title and subtitle for Arabic
 * characters and returns a ViewType ordinal. onCreateViewHolder turns that ordinal back into the
 * matching binding and holder. onBindViewHolder fills the shared text views through the abstract
 * ViewHolder accessors. Listeners added with addAdapterItemCallback are kept in one list and
 * called in order when a row is tapped, with the method picked by the item's subtype.
 */
package ru.alneria.sdk.directory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemLtrBinding
import ru.alneria.sdk.databinding.DgisSuggestOrSearchItemRtlBinding

/**
 * Whether the string has characters from the Arabic Unicode block.
 */
val String.containsArabic: Boolean
    get() = any { Character.UnicodeBlock.of(it) == Character.UnicodeBlock.ARABIC }

class SearchAndSuggestsAdapter :
    ListAdapter<SearchOrSuggestUiItem, SearchAndSuggestsAdapter.ViewHolder>(SearchAndSuggestsDiffUtilCallback()) {

    /**
     * Items count as the same row only when fully equal, so any change to an item shows up as a
     * removal plus an insertion rather than an in-place update.
     */
    class SearchAndSuggestsDiffUtilCallback : DiffUtil.ItemCallback<SearchOrSuggestUiItem>() {
        override fun areItemsTheSame(
            oldItem: SearchOrSuggestUiItem,
            newItem: SearchOrSuggestUiItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: SearchOrSuggestUiItem,
            newItem: SearchOrSuggestUiItem
        ): Boolean {
            // A pair that reaches this check is already fully equal, so reporting the contents as
            // unchanged just skips a rebind.
            return true
        }
    }

    enum class ViewType {
        VIEW_TYPE_RTL,
        VIEW_TYPE_LTR
    }

    /**
     * Callbacks are only ever appended, and the list is read at tap time, so a callback added
     * after binding still receives taps.
     */
    private val adapterItemCallback = mutableListOf<AdapterItemCallback>()

    /**
     * Example: a title in Latin letters with an Arabic subtitle still gets VIEW_TYPE_RTL, because
     * either field is enough. The returned ordinal must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        val title = item.title
        return if (title.toString().containsArabic || item.subtitle.toString().containsArabic)
            ViewType.VIEW_TYPE_RTL.ordinal
        else
            ViewType.VIEW_TYPE_LTR.ordinal
    }

    /**
     * The shared accessors let onBindViewHolder fill either layout without knowing which one was
     * inflated.
     */
    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun getRootView(): View
        abstract fun getTitleTextView(): TextView
        abstract fun getAddressTextView(): TextView
        abstract fun getDistanceTextView(): TextView
    }

    class LtrViewHolder(binding: DgisSuggestOrSearchItemLtrBinding) :
        ViewHolder(binding.root) {

        /**
         * Forces the direction on the row root regardless of the device locale, so Arabic rows
         * read right to left even in a left-to-right UI.
         */
        init {
            binding.root.let {
                it.layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
        }

        private val rootView = binding.root
        private val titleTextView = binding.itemTitleView
        private val addressTextView = binding.itemAddressView
        private val distanceTextView = binding.itemDistanceView

        override fun getRootView(): View {
            return rootView
        }

        override fun getTitleTextView(): TextView {
            return titleTextView
        }

        override fun getAddressTextView(): TextView {
            return addressTextView
        }

        override fun getDistanceTextView(): TextView {
            return distanceTextView
        }
    }

    class RtlViewHolder(binding: DgisSuggestOrSearchItemRtlBinding) :
        ViewHolder(binding.root) {

        /**
         * Mirrors the LTR holder but fixes the root to right-to-left.
         */
        init {
            binding.root.let {
                it.layoutDirection = View.LAYOUT_DIRECTION_RTL
            }
        }

        private val rootView = binding.root
        private val titleTextView = binding.itemTitleView
        private val addressTextView = binding.itemAddressView
        private val distanceTextView = binding.itemDistanceView

        override fun getRootView(): View {
            return rootView
        }

        override fun getTitleTextView(): TextView {
            return titleTextView
        }

        override fun getAddressTextView(): TextView {
            return addressTextView
        }

        override fun getDistanceTextView(): TextView {
            return distanceTextView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Decodes the ordinals produced by getItemViewType. The else branch throws for any other
        // value.
        return when (viewType) {
            ViewType.VIEW_TYPE_LTR.ordinal ->
                LtrViewHolder(DgisSuggestOrSearchItemLtrBinding.inflate(inflater, parent, false))

            ViewType.VIEW_TYPE_RTL.ordinal ->
                RtlViewHolder(DgisSuggestOrSearchItemRtlBinding.inflate(inflater, parent, false))

            else ->
                throw IllegalStateException("Unknown view type: $viewType")
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        holder.getTitleTextView().text = item.title
        holder.getAddressTextView().text = item.subtitle
        // Holders are recycled, so each branch must set visibility explicitly, or a row that once
        // lacked a distance would stay hidden.
        if (item.distance == null) {
            holder.getDistanceTextView().visibility = View.GONE
        } else {
            // The distance is passed as the format argument of the km string resource and read
            // through the view's own context.
            holder.getDistanceTextView().text =
                holder.getDistanceTextView().context.resources.getString(
                    R.string.dgis_formatted_km, item.distance
                )
            holder.getDistanceTextView().visibility = View.VISIBLE
        }
        // The listener is replaced on every bind, so a recycled holder reports the item now at its
        // position and not the one it showed before.
        when (item) {
            is SearchOrSuggestUiItem.SuggestUiItem -> {
                holder.getRootView().setOnClickListener {
                    for (callback in adapterItemCallback) {
                        callback.suggestItemTappedCallback(item)
                    }
                }
            }
            is SearchOrSuggestUiItem.SearchUiItem -> {
                holder.getRootView().setOnClickListener {
                    for (callback in adapterItemCallback) {
                        callback.searchItemTappedCallback(item)
                    }
                }
            }
        }
    }

    /**
     * The same callback added twice is called twice per tap.
     */
    fun addAdapterItemCallback(callback: AdapterItemCallback) {
        adapterItemCallback.add(callback)
    }
}
