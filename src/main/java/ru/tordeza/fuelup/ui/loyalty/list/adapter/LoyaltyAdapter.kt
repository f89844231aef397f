/*
 * Shows the loyalty programs in a RecyclerView, keeping the data in a LoyaltyAdapterHelper and
 * handing all view filling to it. setData rebuilds the helper's items with one availability flag
 * for the whole list and redraws every row. removeItem deletes one entry and animates only that
 * row. Each ViewHolder sets its click listeners once, when it is created. The listeners read the
 * adapter's available and editModeEnabled at click time. A row tap fires onItemClicked only when
 * the list is available. The remove button fires onItemRemoveClicked only when the list is not
 * available and edit mode is on.
 */
package ru.tordeza.fuelup.ui.loyalty.list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

import ru.tordeza.fuelup.databinding.ItemLoyaltyBinding
import ru.tordeza.fuelup.model.entity.LoyaltyData
import ru.tordeza.fuelup.ui.loyalty.list.adapter.LoyaltyAdapterHelper.ActionLoyalty

/**
 * Адаптер для списка программ лояльности
 * */
class LoyaltyAdapter(
    private val onItemClicked: ((ActionLoyalty) -> Unit) = {},
    private val onItemRemoveClicked: ((ActionLoyalty) -> Unit) = {},
    private val available: Boolean = false
) : RecyclerView.Adapter<LoyaltyAdapter.ViewHolder>() {

    /** Хелпер управления данными и представлением. */
    val loyaltyAdapterHelper = LoyaltyAdapterHelper()

    /** Включен ли режим редактирования */
    var editModeEnabled = false

    override fun getItemCount(): Int {
        return loyaltyAdapterHelper.itemCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLoyaltyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            binding.root,
            binding,
            onItemClicked,
            onItemRemoveClicked
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // applyForPosition also writes the current position into the item's itemPosition before
        // the item is bound.
        holder.bind(loyaltyAdapterHelper.applyForPosition(position))
    }

    /**
     * Установка данных
     * */
    fun setData(loyaltyList: List<LoyaltyData>) {
        loyaltyAdapterHelper.setData(loyaltyList, available)
        // A change to editModeEnabled shows on screen only after the rows are rebound, for example
        // by this call. The click checks read the flag right away.
        notifyDataSetChanged()
    }

    /**
     * Удаление программы по индексу
     * */
    fun removeItem(position: Int) {
        loyaltyAdapterHelper.removeItemAt(position)
        // The helper's list shrinks before the notification, so the item count that RecyclerView
        // reads already leaves out the removed row. The itemPosition values of the rows below it
        // stay unchanged until those rows are bound again.
        notifyItemRemoved(position)
    }

    /**
     * ViewHolder списка программ
     * */
    inner class ViewHolder(
        override val containerView: View,
        private val binding: ItemLoyaltyBinding,
        private val onItemClicked: ((ActionLoyalty) -> Unit),
        private val onItemRemoveClicked: ((ActionLoyalty) -> Unit)
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /** Текущая программа лояльности. */
        private lateinit var item: ActionLoyalty

        /**
         * The listeners read item when the click happens, not when they are set, so they always
         * act on whatever the last bind assigned to this holder.
         */
        init {
            this.itemView.setOnClickListener {
                if (available) {
                    onItemClicked(item)
                }
            }
            this.binding.buttonRemoveLoyalty.setOnClickListener {
                if (!available && editModeEnabled) {
                    onItemRemoveClicked(item)
                }
            }
        }

        /**
         * Назначение view данными [item].
         * */
        fun bind(
            item: ActionLoyalty
        ) = with(binding) {
            // The item is stored here so that the click listeners set in init can pass it on.
            this@ViewHolder.item = item

            val context = itemView.context

            loyaltyAdapterHelper.updateIcon(
                loyaltyIconImageView, item
            )
            loyaltyAdapterHelper.updateTitle(
                loyaltyTitleTextView, item
            )
            loyaltyAdapterHelper.updateDescription(
                loyaltyDescriptionTextView, item
            )
            loyaltyAdapterHelper.updateIconVisibility(
                iconHolder,
                iconArrowRight,
                buttonRemoveLoyalty,
                available,
                editModeEnabled
            )
            loyaltyAdapterHelper.updateStatusString(
                loyaltyBonusCountTextView, item, available
            )
        }
    }
}
