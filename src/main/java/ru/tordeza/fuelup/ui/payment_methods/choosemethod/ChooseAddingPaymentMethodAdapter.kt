/*
 * Lists payment methods the user can add and reports taps through the listener. setData converts
 * each PaymentMethodData into a PaymentMethodItem, appends it and refreshes the whole list.
 * onBindViewHolder stamps each item with its position before the holder binds it. The holder's
 * click handler passes the last bound item to the listener.
 */
package ru.tordeza.fuelup.ui.payment_methods.choosemethod

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.databinding.ItemPaymentMethodBinding
import ru.tordeza.fuelup.model.entity.PaymentMethodData

class ChooseAddingPaymentMethodAdapter(
    private val listener: (PaymentMethodItem) -> Unit
) : RecyclerView.Adapter<ChooseAddingPaymentMethodAdapter.ViewHolder>() {

    /**
     * Коллекция с данными
     */
    private val items = mutableListOf<PaymentMethodItem>()

    /**
     * Уставновить данные
     */
    fun setData(
        paymentMethods: List<PaymentMethodData>,
        getString: (resId: Int) -> String
    ) {
        // New items are appended to those already held. A second call therefore lists the earlier
        // entries again, followed by the new ones.
        items.addAll(paymentMethods.map {
            with(it) {
                PaymentMethodItem(
                    title = title,
                    iconUrl = iconUrl,
                    bindingId = bindingId,
                    isCard = isCard,
                    defaultIcResId = defaultIconResId
                )
            }
        }.toList())
        // Every row is rebound, because no inserted range is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPaymentMethodBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(
            binding.root,
            binding,
            listener
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // itemPosition is rewritten on every bind, so it holds the position from the item's latest
        // bind. The default of -1 remains until the item is first bound.
        item.itemPosition = position
        holder.bind(item)
    }

    /**
     * Элемент адаптера
     */
    data class PaymentMethodItem(
        val title: String = "",
        val iconUrl: String = "",
        val bindingId: String,
        var itemPosition: Int = -1,
        var isCard: Boolean,
        var defaultIcResId: Int
    )

    /**
     * Обертка отображения для элемента коллекции [PaymentMethodItem]
     */
    class ViewHolder(
        override val containerView: View,
        private val binding: ItemPaymentMethodBinding,
        listener: (PaymentMethodItem) -> Unit,
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * lateinit requires bind to run before the field is read. A click on an unbound holder
         * would throw.
         */
        private lateinit var item: PaymentMethodItem

        init {
            // The listener is attached once per holder and reads item at click time. When a holder
            // is recycled, a click therefore reports whichever item was bound most recently.
            itemView.setOnClickListener { listener(item) }
        }

        fun bind(item: PaymentMethodItem) {
            this.item = item
            with(itemView.context) {
                /** Установить иконку и заголовок */
                with(binding) {
                    // The icon always comes from the local resource defaultIcResId. show() makes
                    // the image visible in case the view was hidden.
                    paySystemImageView.setImageResource(item.defaultIcResId)
                    paySystemImageView.show()
                    titleTextView.text = item.title
                }
            }
        }
    }
}
