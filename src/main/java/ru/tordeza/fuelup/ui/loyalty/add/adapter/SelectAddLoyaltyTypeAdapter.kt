/*
 * A RecyclerView adapter that shows loyalty add types as radio-style rows and passes the tapped
 * row to a callback. setData gives the raw list to the helper, which wraps each entry, and then
 * redraws every row. On bind, the adapter asks the helper for the wrapped item at that position,
 * and the view holder lets the helper set its icon and title. The holder keeps the last item bound
 * to it, so the click listener, set once when the holder is created, reports whichever row it
 * shows now.
 */
package ru.tordeza.fuelup.ui.loyalty.add.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import ru.tordeza.fuelup.databinding.ItemSelectAddLoyaltyTypeBinding
import ru.tordeza.fuelup.model.entity.SelectAddLoyaltyType
import ru.tordeza.fuelup.ui.loyalty.add.adapter.SelectAddLoyaltyTypeAdapterHelper.ActionSelectAddType

class SelectAddLoyaltyTypeAdapter(
    private val onItemClicked: (ActionSelectAddType) -> Unit = {}
) : RecyclerView.Adapter<SelectAddLoyaltyTypeAdapter.ViewHolder>() {

    val selectAddLoyaltyTypeAdapterHelper = SelectAddLoyaltyTypeAdapterHelper()

    override fun getItemCount(): Int = selectAddLoyaltyTypeAdapterHelper.itemCount

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemSelectAddLoyaltyTypeBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root, binding, onItemClicked)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // applyForPosition also writes this position into the returned item before the holder
        // stores it.
        holder.bind(item = selectAddLoyaltyTypeAdapterHelper.applyForPosition(position = position))
    }

    fun setData(
        loyaltyList: List<SelectAddLoyaltyType>
    ) {
        selectAddLoyaltyTypeAdapterHelper.setData(addLoyaltyTypeList = loyaltyList)
        // The whole list is replaced without knowing what changed, so every visible row is
        // redrawn; without this, rows keep showing stale data.
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        override val containerView: View,
        private val binding: ItemSelectAddLoyaltyTypeBinding,
        private val onItemClicked: (ActionSelectAddType) -> Unit
    ) : RecyclerView.ViewHolder(
            containerView
        ), LayoutContainer {

        /**
         * Set only by bind; a click that reaches the listener before the first bind throws,
         * because a lateinit property is read before it is set.
         */
        private lateinit var item: ActionSelectAddType

        init {
            itemView.setOnClickListener {
                // Reads the item field when the click happens, not when the listener is created,
                // so a recycled holder reports its newest row.
                onItemClicked.invoke(item)
            }
        }

        fun bind(
            item: ActionSelectAddType
        ) {
            this.item = item
            with(itemView.context) {
                selectAddLoyaltyTypeAdapterHelper.updateIcon(
                    imageView = binding.selectorImageView,
                    item = item
                )
                selectAddLoyaltyTypeAdapterHelper.updateTitle(
                    textView = binding.selectorTextView,
                    item = item
                )
            }
        }
    }
}
