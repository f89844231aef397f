/*
 * Holds the loyalty program rows as a mutable list of ActionLoyalty and fills the row views from
 * them. setData replaces the whole list, copying each LoyaltyData and giving every row the same
 * availability flag. removeItemAt and applyForPosition index the list directly, so each position
 * must lie in 0 until itemCount. The update methods keep no state: the adapter's ViewHolder calls
 * them one after another on each bind. updateIconVisibility and updateStatusString decide what to
 * show from the list-wide available flag and from edit mode.
 */
package ru.tordeza.fuelup.ui.loyalty.list.adapter

import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.model.entity.LoyaltyData

/**
 * Хелпер для вью-компонентов и данных списка программ лояльности.
 * */
class LoyaltyAdapterHelper {

    /** Коллекция данных программ лояльности. */
    private val items: MutableList<ActionLoyalty> = mutableListOf()

    /** Количество элементов. */
    val itemCount: Int
        get() = this.items.size

    /** Получить программу по пойиции  */
    fun applyForPosition(position: Int): ActionLoyalty {
        // A position outside the list throws IndexOutOfBoundsException. The returned object is the
        // stored one, so the position written here stays on it.
        val item = this.items[position]
        item.itemPosition = position
        return item
    }

    /** Установка данных  */
    fun setData(loyaltyList: List<LoyaltyData>, available: Boolean) {
        // Clearing first means rows from an earlier call never survive. An empty input list leaves
        // the helper empty.
        this.items.clear()
        loyaltyList.forEach {
            this.items.add(
                ActionLoyalty(
                    name = it.name,
                    id = it.id,
                    description = it.description,
                    statusString = it.statusString,
                    isAvailable = available,
                    iconUrl = it.iconUrl
                )
            )
        }
    }

    /** Удаление по позиции  */
    fun removeItemAt(position: Int) {
        this.items.removeAt(position)
    }

    /**
     * Установка иконки программы
     * */
    fun updateIcon(
        imageView: AppCompatImageView,
        item: ActionLoyalty
    ) {
        // An empty URL skips Glide and shows the placeholder directly. A non-empty URL that fails
        // to load falls back to the same placeholder through error().
        if (item.iconUrl.isNotEmpty())
            Glide.with(imageView)
                .load(item.iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_loyalty_placeholder)
                .fitCenter()
                .into(imageView)
        else
            imageView.setImageResource(R.drawable.ic_loyalty_placeholder)
    }

    /**
     * Установка названия программы
     * */
    fun updateTitle(
        textView: AppCompatTextView,
        item: ActionLoyalty
    ) {
        textView.text = item.name
    }

    /**
     * Установка описания программы
     * */
    fun updateDescription(
        textView: AppCompatTextView,
        item: ActionLoyalty
    ) {
        textView.text = item.description
    }

    /**
     * Установка статуса (доступности) программы
     * */
    fun updateStatusString(
        textView: AppCompatTextView,
        item: ActionLoyalty,
        available: Boolean
    ) {
        // The text is set only when the view is shown, so a hidden view keeps whatever text it
        // last had.
        if (available) {
            textView.hide()
        } else {
            textView.show()
            textView.text = item.statusString
        }
    }

    /**
     * Установка иконки управления
     * */
    fun updateIconVisibility(
        iconHolder: FrameLayout,
        iconArrowRight: AppCompatImageView,
        buttonRemoveLoyalty: AppCompatImageView,
        available: Boolean,
        editModeEnabled: Boolean
    ) {
        // Availability takes priority over edit mode. With available true, the arrow shows
        // whatever editModeEnabled is. With available false and edit mode on, the remove button
        // shows. With both false, the whole holder is hidden.
        when {
            available -> {
                iconHolder.show()
                buttonRemoveLoyalty.hide()
                iconArrowRight.show()
            }
            editModeEnabled -> {
                iconHolder.show()
                buttonRemoveLoyalty.show()
                iconArrowRight.hide()
            }
            else -> {
                iconHolder.hide()
                buttonRemoveLoyalty.hide()
                iconArrowRight.hide()
            }
        }

    }


    /** Данные программы лояльности.  */
    data class ActionLoyalty(
        val name: String = "",
        val id: String = "",
        val description: String = "",
        val statusString: String = "",
        val iconUrl: String = "",
        val isAvailable: Boolean = false,
        var itemPosition: Int = RecyclerView.NO_POSITION
    )
}
