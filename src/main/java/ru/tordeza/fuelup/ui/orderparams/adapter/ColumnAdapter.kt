/*
 * Shows fuel pumps as number cards and allows at most one to be selected at a time. setData wraps
 * each pump in SelectPump, marks the one whose num matches, and remembers it in prevSelectPump.
 * onBindViewHolder writes each item's adapter position into its wrapper, and the click handler
 * uses that position. A click on an active pump clears the previous selection, selects the clicked
 * pump, redraws both rows and then calls listener. A click on an inactive pump only calls
 * listener.
 */
package ru.tordeza.fuelup.ui.orderparams.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.ItemPumpBinding
import ru.tordeza.fuelup.model.entity.gas_station.Pump

class ColumnAdapter(
    private val listener: (pump: Pump, position : Int, width : Int) -> Unit
) : RecyclerView.Adapter<ColumnAdapter.ViewHolder>() {

    /**
     * position is mutable and stays -1 until the item is first bound.
     */
    data class SelectPump(
        var selected : Boolean,
        val pump: Pump,
        var position: Int = -1
    )

    private var items: Array<SelectPump> = arrayOf()
    /**
     * Holds the selected wrapper so that the next click on an active pump can clear it and redraw
     * its row.
     */
    private var prevSelectPump : SelectPump? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPumpBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding.root, binding) { item : SelectPump, width : Int ->
            if(item.pump.isActive){
                prevSelectPump?.let {
                    it.selected = false
                    // Uses the position stored when the previous item was last bound.
                    notifyItemChanged(it.position)
                }
                item.selected = true
                notifyItemChanged(item.position)
                listener(item.pump, item.position, width)
                // The clicked item becomes the one that the next click will deselect.
                prevSelectPump = item
            }
            else {
                // An inactive pump still reports the click, but the selection and colors stay the
                // same.
                listener(item.pump, item.position, width)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The position is stored at bind time so the click handler can notify and report the row
        // without asking the holder.
        item.position = position

        holder.bind(item)
    }

    fun setData(pumps: List<Pump>, selectedPumpNum: Int) {
        items = pumps.map {
            // With selectedPumpNum 3 and pumps numbered 1, 2 and 3, only the third is selected. If
            // nums repeat, every match is selected and prevSelectPump ends up as the last one.
            val selectedPump = SelectPump(it.num == selectedPumpNum, it)
            if(selectedPump.selected) prevSelectPump = selectedPump
            selectedPump
        }.toTypedArray()

        notifyDataSetChanged()
    }

    class ViewHolder(
        override val containerView: View,
        private val binding: ItemPumpBinding,
        listener: (item: SelectPump, width: Int) -> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        private lateinit var item: SelectPump

        init {
            // The width is read at click time, so the listener gets the card's current laid-out
            // width.
            itemView.setOnClickListener { listener(item, itemView.width) }
        }

        fun bind(item: SelectPump) {
            this.item = item

            binding.cardView.apply {
                // Inactive is checked first, so an inactive pump is gray even when selected is
                // true.
                val cardBackgroundColorId = when {
                    !item.pump.isActive -> R.color.colorGray
                    item.selected -> R.color.colorSecondary
                    else -> R.color.white
                }
                setCardBackgroundColor(ContextCompat.getColor(context, cardBackgroundColorId))
            }
            binding.numberColumnTextView.apply {
                text = item.pump.num.toString()
                isSelected = item.selected

                val textColorId = when {
                    !item.pump.isActive -> R.color.textGray
                    item.selected -> R.color.white
                    else -> R.color.text_selector_white_black
                }
                setTextColor(ContextCompat.getColor(context, textColorId))
            }

            // For inactive pumps this replaces the number text set above with a blank and shows
            // the lock icon instead.
            if(item.pump.isActive)
            {
                binding.numberColumnTextView.text = item.pump.num.toString()
                binding.lockIcon.visibility = View.GONE
            }
            else
            {
                binding.numberColumnTextView.text = ""
                binding.lockIcon.visibility = View.VISIBLE
            }
        }
    }
}
