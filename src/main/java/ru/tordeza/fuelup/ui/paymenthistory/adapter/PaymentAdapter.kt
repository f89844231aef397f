/*
 * Feeds a RecyclerView with a mixed list of payment history entries: order detail cards, date
 * headers and a trailing progress row used while more pages load. Each item reports its own view
 * type, which onCreateViewHolder maps to a layout and onBindViewHolder uses to cast both holder
 * and item, so an item class and its type number must agree. The adapter owns the list and changes
 * it only through add, setData, remove, clear and the footer methods, each sending its matching
 * notify call. The footer is a real list entry tracked by isLoadingAdded, and taps on a receipt
 * icon leave through PaymentDetailsClickCallback.
 */
package ru.tordeza.fuelup.ui.paymenthistory.adapter

import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.trimZero
import ru.tordeza.fuelup.core.utils.ConverterUtils
import ru.tordeza.fuelup.databinding.ItemPayhistoryHeaderBinding
import ru.tordeza.fuelup.databinding.ItemPayhistoryOrderDetailsBinding
import ru.tordeza.fuelup.databinding.ItemPayhistoryProgressBinding

class PaymentAdapter(private val paymentDetailsClickCallback: PaymentDetailsClickCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list in display order; headers, orders and the footer share it, so positions count
     * all of them.
     */
    private val items: MutableList<IPaymentHistoryItem> = ArrayList()
    /**
     * True while the last list entry is the progress footer; read by getItemViewType to override
     * that entry's own type.
     */
    private var isLoadingAdded = false

    // View types: 0 = order details, 1 = header, 2 = loading footer
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val detailsBinding =
                    ItemPayhistoryOrderDetailsBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                ItemOrderDetailsViewHolder(detailsBinding.root, detailsBinding)
            }
            1 -> {
                val headerBinding =
                    ItemPayhistoryHeaderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                ItemHeaderViewHolder(headerBinding.root, headerBinding)
            }
            2 -> {
                val bindingProgress =
                    ItemPayhistoryProgressBinding.inflate(inflater, parent, false)
                ProgressViewHolder(bindingProgress.root)
            }
            else -> {
                val bindingProgress =
                    ItemPayhistoryProgressBinding.inflate(inflater, parent, false)
                ProgressViewHolder(bindingProgress.root)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The type, not the item class, picks the cast; a type 0 item that is not
        // PaymentHistoryItemOrderDetails throws ClassCastException.
        when (getItemViewType(position)) {
            0 -> {
                val orderDetailsHolder = holder as ItemOrderDetailsViewHolder
                orderDetailsHolder.bind(item as PaymentHistoryItemOrderDetails)
            }
            1 -> {
                val headerViewHolder = holder as ItemHeaderViewHolder
                headerViewHolder.bind(item as PaymentHistoryItemHeader)
            }
            else -> {
            }
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // With the footer on, the last position is type 2 whatever it holds; with 5 entries,
        // position 4 gives 2 and positions 0 to 3 give their item's own type.
        return if (position == items.size - 1 && isLoadingAdded) {
            2
        } else getItem(position).viewType()
    }

    /**
     * Appends at the end and notifies only that slot, so existing rows are not rebound.
     */
    fun add(paymentEntry: IPaymentHistoryItem) {
        items.add(paymentEntry)
        notifyItemInserted(items.size - 1)
    }

    /**
     * Replaces everything and redraws the whole list without animations; isLoadingAdded is left as
     * it was.
     */
    fun setData(paymentHistory: List<IPaymentHistoryItem>) {
        items.clear()
        items.addAll(paymentHistory)
        notifyDataSetChanged()
    }

    fun remove(payment: IPaymentHistoryItem) {
        // indexOf matches by equals, so for data class items the first entry with equal fields is
        // removed; nothing happens when no entry matches.
        val position = items.indexOf(payment)
        if (position > -1) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        // Reset first so getItemViewType no longer treats the shrinking list's last entry as the
        // footer.
        isLoadingAdded = false
        while (itemCount > 0) {
            // Removes from the front one at a time, each sending its own notifyItemRemoved(0)
            // instead of one full refresh.
            remove(getItem(0))
        }
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The footer entry is appended like any other item and sits last until removeLoadingFooter
        // takes it away.
        add(PaymentHistoryItemProgress())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Assumes the footer is still the last entry; whatever sits at the end is removed.
        val position = items.size - 1
        val item = getItem(position)
        if (item != null) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Binds one order card; the click callback comes from the enclosing adapter, which is why the
     * holder is an inner class.
     */
    private inner class ItemOrderDetailsViewHolder(override val containerView: View,
                                             private val binding: ItemPayhistoryOrderDetailsBinding)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(itemData: PaymentHistoryItemOrderDetails) {
            val detailsBinding = binding.payHistoryDetails
            with(detailsBinding) {
                gasNumberTextView.text = itemData.stationName
                dateTextView.text = itemData.dateDescription
                addressTextView.text = itemData.address
                val volumeText =
                    containerView.context.getString(
                        R.string.liters_template,
                        itemData.orderVolume.trimZero()
                    )

                // Builds the summary line as fuel name, volume and cost joined by " / ", e.g.
                // fuel, then the liters string, then the rubles string.
                val stringBuilder = StringBuilder(itemData.fuelName)
                stringBuilder.append(" / ")
                    .append(volumeText)
                    .append(" / ")
                    .append(ConverterUtils.showRubles(itemData.cost))

                val sstringBuilder = SpannableString(stringBuilder.toString())
                detailsTextView.text = sstringBuilder

                val orderCheckImageView = checkImageView
                // TextUtils.isEmpty is true for both null and "", so the receipt icon shows only
                // for a non-empty URL and the !! below cannot meet null.
                val isCheckUrlNull = TextUtils.isEmpty(itemData.checkUrl)
                if (!isCheckUrlNull) {
                    orderCheckImageView.setOnClickListener {
                        paymentDetailsClickCallback.onClickPaymentDetails(
                            itemData.checkUrl!!
                        )
                    }
                    orderCheckImageView.show()
                } else {
                    orderCheckImageView.hide()
                }

                val fullPrice = ConverterUtils.showRubles(itemData.cost)
                fullPriceValueTextView.text = fullPrice

                // A nonzero costPromotion shows the whole bonus breakdown; zero hides it.
                val isBonusesUsed = itemData.costPromotion != 0f
                if (isBonusesUsed) {
                    bonusesPayedTextView.visibility = View.VISIBLE
                    bonusesPayedValueTextView.visibility = View.VISIBLE
                    spasiboLabel1.visibility = View.VISIBLE
                    rublesPayedTextView.visibility = View.VISIBLE
                    rublesPayedValueTextView.visibility = View.VISIBLE
                    bonusesEarnedTextView.visibility = View.VISIBLE
                    sberBonusesEarned.visibility = View.VISIBLE
                    spasiboLabel.visibility = View.VISIBLE
                    // toInt truncates, so 12.7 shows as "12".
                    val spasibo = itemData.costPromotion?.toInt().toString()
                    bonusesPayedValueTextView.text = spasibo
                    val rublesPayedValueText = ConverterUtils.showRubles(itemData.cost)
                    rublesPayedValueTextView.text = rublesPayedValueText
                } else {
                    bonusesPayedTextView.visibility = View.GONE
                    bonusesPayedValueTextView.visibility = View.GONE
                    spasiboLabel1.visibility = View.GONE
                    rublesPayedTextView.visibility = View.GONE
                    rublesPayedValueTextView.visibility = View.GONE
                    bonusesEarnedTextView.visibility = View.GONE
                    sberBonusesEarned.visibility = View.GONE
                    spasiboLabel.visibility = View.GONE
                }

                // Runs after the block above and decides the three earned-bonus views by
                // debitPromotion alone, overriding the visibility just set for them.
                val isSpasiboUsed = itemData.debitPromotion != 0f

                if (isSpasiboUsed) {
                    // Float concatenation keeps the decimal part, e.g. 15f shows as "+15.0" and
                    // 15.5f as "+15.5".
                    val bonus = "+" + itemData.debitPromotion
                    sberBonusesEarned.text = bonus
                    sberBonusesEarned.visibility = View.VISIBLE
                    spasiboLabel.visibility = View.VISIBLE
                    bonusesEarnedTextView.visibility = View.VISIBLE
                } else {
                    sberBonusesEarned.visibility = View.GONE
                    spasiboLabel.visibility = View.GONE
                    bonusesEarnedTextView.visibility = View.GONE
                }
            }
        }
    }

    private inner class ItemHeaderViewHolder(override val containerView: View, private val binding: ItemPayhistoryHeaderBinding)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(item: PaymentHistoryItemHeader) {
            with(binding) {
                dateDescriptionTv.text = item.dateDescription
                // The header's volume and cost use the same liters template and rubles formatting
                // as the order cards.
                val liters = containerView.context.getString(R.string.liters_template, item.volume.trimZero())
                volumeTv.text = liters
                costTv.text = ConverterUtils.showRubles(item.cost)
            }
        }
    }

    /**
     * Plain holder for the loading footer; it has no bind method.
     */
    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Receives the receipt URL when the check icon of an order is tapped.
     */
    interface PaymentDetailsClickCallback {
        fun onClickPaymentDetails(url: String)
    }

    private fun getItem(position: Int): IPaymentHistoryItem {
        return items[position]
    }
}
