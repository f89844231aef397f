/*
 * Holds the adapter's row data and draws it into row views. setData replaces the whole list with
 * wrappers that copy each entry's type and selected flag. applyForPosition returns the wrapper at
 * a position after writing that position into it, and updateIcon and updateTitle draw a wrapper
 * into the given views.
 */
package ru.tordeza.fuelup.ui.loyalty.add.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.model.entity.SelectAddLoyaltyType
import ru.tordeza.fuelup.model.entity.type.AddLoyaltyType

class SelectAddLoyaltyTypeAdapterHelper {

    private val items = mutableListOf<ActionSelectAddType>()

    val itemCount: Int get() = items.size

    fun applyForPosition(
        position: Int
    ): ActionSelectAddType =
        items[position].also {
            // This changes the stored wrapper itself, so it keeps the last position it was bound
            // at; a position outside 0 until itemCount makes the list lookup throw.
            it.itemPosition = position
        }

    fun setData(
        addLoyaltyTypeList: List<SelectAddLoyaltyType>
    ) {
        // Clearing first means no old rows are left; an empty input list leaves itemCount at 0.
        items.clear()
        items.addAll(
            addLoyaltyTypeList.map {
                ActionSelectAddType(
                    addLoyaltyType = it.addLoyaltyType,
                    selected = it.selected
                )
            }
        )
    }

    fun updateIcon(
        imageView: AppCompatImageView,
        item: ActionSelectAddType
    ) {
        // The selected flag only picks between the two radio drawables.
        imageView.setImageResource(
            if (item.selected) R.drawable.ic_add_loyalty_radio_selected
            else R.drawable.ic_add_loyalty_radio
        )
    }

    fun updateTitle(
        textView: AppCompatTextView,
        item: ActionSelectAddType
    ) {
        textView.setText(item.addLoyaltyType.resId)
    }

    data class ActionSelectAddType(
        val addLoyaltyType: AddLoyaltyType,
        val selected: Boolean,
        var itemPosition: Int = RecyclerView.NO_POSITION
    )
}
