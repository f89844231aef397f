/*
 * Shows a list of fuel types as selectable cards and keeps at most one of them marked as selected.
 * setData wraps each FuelType in a SelectFuelType, fills items and returns the position to scroll
 * to. Each FuelViewHolder forwards taps to the adapter together with the tapped row's width. The
 * adapter then moves the selection from the row held in prevSelectFuel to the tapped one and calls
 * the outer listener. Each SelectFuelType records its row position during bind, and
 * notifyItemChanged later uses that stored position to redraw the old and new rows.
 */
package ru.tordeza.fuelup.ui.orderparams.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.showRubles
import ru.tordeza.fuelup.core.extension.trimZero
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.ItemFuelBinding
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.fuel_type.ItemFuelType
import ru.tordeza.fuelup.model.entity.fuel_type.SelectFuelType

/**
 * listener receives the tapped fuel, its row position and the pixel width of its item view,
 * whether or not the fuel can be selected.
 */
class FuelAdapter(
    private val listener: (data: FuelType, position: Int, itemsWidth: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Typed as ItemFuelType, but onBindViewHolder casts every entry to SelectFuelType, so only
     * that subtype may be added.
     */
    val items = mutableListOf<ItemFuelType>()

    /**
     * Row that was last made selected, either by setData or by a tap; it is unselected when
     * another selectable row is tapped.
     */
    private var prevSelectFuel : SelectFuelType? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFuelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FuelViewHolder(binding.root, binding) { data, itemsWidth ->
            if (data.fuel.isAllowed && !data.fuel.isUnavailable) {
                // Clears the old selection first, so that after both notifyItemChanged calls only
                // the tapped row shows as selected.
                prevSelectFuel?.let {
                    it.selected = false
                    notifyItemChanged(it.position)
                }
                data.selected = true
                notifyItemChanged(data.position)
                listener(data.fuel, data.position, itemsWidth)
                // Remembered after the listener runs, so the next tap clears this row.
                prevSelectFuel = data
            } else {
                listener(data.fuel, data.position, itemsWidth)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FuelViewHolder) holder.bind(items[position] as SelectFuelType, position)
    }

    /**
     * Returns the index of the preselected fuel, or 0 when none matches.
     */
    fun setData(data: Array<FuelType>, selectedFuelType: FuelType?): Int {
        // A null selectedFuelType is compared as id -1. For example, ids [3, 5, 7] with selected
        // id 5 give flags [false, true, false], and the method returns 1.
        val list = data.map { fuelType -> SelectFuelType(fuelType, fuelType.id == (selectedFuelType?.id ?: -1)) }.toTypedArray()
        val selected = list.firstOrNull { it.selected }
        // Falls back to the first position when nothing is selected
        val i = if (selected != null) list.indexOf(selected) else 0
        // prevSelectFuel is only replaced when a match exists; otherwise it keeps its earlier
        // value.
        selected?.let { prevSelectFuel = it }
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
        return i
    }


    /**
     * Binds one SelectFuelType to the fuel card and reports taps through listener.
     */
    class FuelViewHolder(
        override val containerView: View,
        private val binding: ItemFuelBinding,
            private val listener: (SelectFuelType, itemsWidth: Int)-> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Set in bind; the click handler in init reads it, so a tap before the first bind would
         * find it uninitialized.
         */
        private lateinit var item: SelectFuelType

        init {
            itemView.setOnClickListener { listener.invoke(item, itemView.width)  }
        }

        fun bind(item: SelectFuelType, position: Int) {
            this.item = item
            // Stores the adapter position on the shared item so that the adapter's selection logic
            // can later call notifyItemChanged for this row.
            item.position = position
            val fuel = item.fuel
            binding.nameFuelTextView.text = fuel.ename
            binding.typeFuelTextView.text = fuel.name

            // A positive discount shows the discounted price, plus the full price struck through
            // and the discount label.
            if (fuel.discount > 0) {
                binding.priceFuelTextView.text = fuel.discountedPrice.showRubles()
                binding.oldPriceFuelTextView.apply {
                    visible(true)
                    text = fuel.price.trimZero()
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                binding.discountTextView.apply {
                    visible(true)
                    text = itemView.context.getString(R.string.discount_template)
                }
            } else if (fuel.discount < 0.0f){
                binding.priceFuelTextView.text = fuel.discountedPrice.showRubles()
                binding.oldPriceFuelTextView.apply {
                    visible(false)
                    text = fuel.discountedPrice.trimZero()
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                binding.discountTextView.visible(false)
            } else {
                binding.priceFuelTextView.text = fuel.price.showRubles()
                binding.oldPriceFuelTextView.visible(false)
                binding.discountTextView.visible(false)
            }
            // Text colors and the card background depend on the selection, so they are set again
            // on every bind.
            setItemStyle()
            itemView.isSelected = item.selected
        }

        private fun setItemStyle() {
            // Unavailable is checked first, so an unavailable fuel stays gray with a lock even if
            // it is allowed or selected; the else branch covers fuel that is not allowed.
            when {
                item.fuel.isUnavailable -> {
                    binding.apply {
                        val color = binding.root.context.getColor(R.color.textGray)
                        typeFuelTextView.setTextColor(color)
                        nameFuelTextView.setTextColor(color)
                        oldPriceFuelTextView.setTextColor(color)
                        priceFuelTextView.setTextColor(color)
                        lockIcon.visible(true)
                        discountTextView.visible(false)
                    }
                }
                item.fuel.isAllowed && !item.selected -> {
                    binding.apply {
                        val color = binding.root.context.getColor(R.color.black)
                        typeFuelTextView.setTextColor(color)
                        nameFuelTextView.setTextColor(color)
                        oldPriceFuelTextView.setTextColor(color)
                        priceFuelTextView.setTextColor(color)
                        lockIcon.visible(false)
                    }
                }
                item.fuel.isAllowed && item.selected -> {
                    binding.apply {
                        val color = binding.root.context.getColor(R.color.white)
                        typeFuelTextView.setTextColor(color)
                        nameFuelTextView.setTextColor(color)
                        oldPriceFuelTextView.setTextColor(color)
                        priceFuelTextView.setTextColor(color)
                        lockIcon.visible(false)
                    }
                }
                else -> {
                    binding.apply {
                        val color = binding.root.context.getColor(R.color.textGray)
                        typeFuelTextView.setTextColor(color)
                        nameFuelTextView.setTextColor(color)
                        oldPriceFuelTextView.setTextColor(color)
                        priceFuelTextView.setTextColor(color)
                        lockIcon.visible(true)
                        discountTextView.visible(false)
                    }
                }
            }

            // The background follows the same order: gray for unavailable or not allowed, the
            // secondary color for selected, and white for all other rows.
            binding.cardView.apply {
                setCardBackgroundColor(ContextCompat.getColor(context, when {
                    item.fuel.isUnavailable -> R.color.colorGray
                    !item.fuel.isAllowed -> R.color.colorGray
                    item.selected -> R.color.colorSecondary
                    else -> R.color.white
                })
                )
            }
        }
    }
}
