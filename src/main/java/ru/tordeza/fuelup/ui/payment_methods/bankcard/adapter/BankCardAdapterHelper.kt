/*
 * Merges bank cards, wallet accounts, balance accounts and an optional SberPay binding into one
 * ordered list of display items, then fills a row's views from a chosen item. setData rebuilds the
 * list in a fixed order: cards, wallets, balance accounts, then SberPay. Each item carries a
 * string type tag, and the update methods branch on it to pick the icon, the title visibility and
 * the description text. Rows are read through applyForPosition, which writes the current index
 * onto the item, and the result is then passed to the update methods.
 */
package ru.tordeza.fuelup.ui.payment_methods.bankcard.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.showLitres
import ru.tordeza.fuelup.core.extension.showRubles
import ru.tordeza.fuelup.model.entity.payment.BalanceAccount
import ru.tordeza.fuelup.model.entity.payment.BankCardData
import ru.tordeza.fuelup.model.entity.payment.WalletAccount
import ru.tordeza.fuelup.model.entity.payment.getPaySystemIcon
import ru.tordeza.fuelup.model.entity.type.PaySystemIconType

class BankCardAdapterHelper {

    /**
     * One display row. card is set only for "card" and "sberPay" items. itemPosition stays -1
     * until applyForPosition is called for the item.
     */
    data class ActionCard(
        val title: String = "",
        val message: String = "",
        val iconUrl: String = "",
        val isActive: Boolean = false,
        val card: BankCardData? = null,
        val bindingId: String,
        val isConfirmed: Boolean = true,
        val type: String,
        var itemPosition: Int = -1,

        val availableBalance: Float? = null,
        val carNumber: String = "",
        val waybillNumber: String?,
        val validSince: String?,
        val validTo: String?,
        val allowed: Boolean?
    ) {
        /**
         * True for "card" and "sberPay" items and false for wallet ("ck") and balance-account
         * ("taxi") items. It decides the title and description branches and the Spasibo badge.
         */
        val isCard get() = (card != null)
    }

    /**
     * Holds items in the order setData added them, so a position maps straight to an index here.
     */
    private val items = mutableListOf<ActionCard>()

    fun getItemCount(): Int {
        return items.size
    }

    /**
     * The index is stored on the item when it is read. After removeItemAt, later items keep their
     * old itemPosition until they are read again.
     */
    fun applyForPosition(position: Int): ActionCard {
        val item = items[position]
        item.itemPosition = position
        return item
    }

    fun setData(
        bankCards: List<BankCardData>,
        balanceAccounts: List<BalanceAccount>,
        wallets: List<WalletAccount>,
        getString: (Int) -> String,
        sberPay: BankCardData?
    ) {
        // Clearing first means a repeated call replaces the list rather than appending duplicates.
        items.clear()

        items.addAll(
            bankCards.map { card ->
                ActionCard(
                    message = card.maskedPan,
                    isActive = card.isActive,
                    card = card,
                    bindingId = card.bindingId,
                    type = "card",
                    waybillNumber = null,
                    validSince = null,
                    validTo = null,
                    allowed = card.allowed
                )
            }
        )

        items.addAll(
            wallets.map { account ->
                val balance = account.available ?: account.balance
                ActionCard(
                    title = account.company,
                    message = balance.showRubles(),
                    iconUrl = account.logo ?: "",
                    isActive = account.isActive,
                    bindingId = account.id,
                    isConfirmed = account.isConfirmed,
                    type = "ck",
                    availableBalance = account.available,
                    waybillNumber = null,
                    validSince = null,
                    validTo = null,
                    allowed = null
                )
            }
        )

        items.addAll(
            balanceAccounts.map { account ->
                val balance = account.available ?: account.balance
                ActionCard(
                    title = account.company,
                    message = if (account.measure == "л") balance.showLitres() else balance.showRubles(),
                    iconUrl = account.logo ?: "",
                    isActive = account.isActive,
                    bindingId = account.id,
                    type = "taxi",
                    availableBalance = account.available,
                    carNumber = account.carNumber ?: "",
                    waybillNumber = account.waybillNumber,
                    validSince = account.waybillValidSince,
                    validTo = account.waybillValidTo,
                    allowed = account.allowed
                )
            }
        )

        // SberPay is appended last and only when given. Its fixed message is shown as is by
        // updateDescription.
        if (sberPay != null) {
            items.add(
                ActionCard(
                    title = "",
                    message = "SberPay",
                    iconUrl = "",
                    isActive = sberPay.isActive,
                    card = sberPay,
                    bindingId = sberPay.bindingId,
                    type = "sberPay",
                    waybillNumber = null,
                    validSince = null,
                    validTo = null,
                    allowed = sberPay.allowed
                )
            )
        }
    }

    /**
     * Later items shift down one index. An out-of-range position throws IndexOutOfBoundsException.
     */
    fun removeItemAt(position: Int) {
        items.removeAt(position)
    }

    fun updateIcon(
        imageView: ImageView,
        item: ActionCard
    ) {
        // For "card" items, the first character of the masked PAN is parsed as a digit and mapped
        // to a pay-system icon, so message must start with a digit. Unknown types get 0.
        val iconRes = when (item.type) {
            "card" -> item.message.first().toString().toInt().getPaySystemIcon(PaySystemIconType.DARK)
            "ck" -> R.drawable.ic_payment_method_ck
            "taxi" -> R.drawable.ic_fuelup_logo
            "sberPay" -> R.drawable.ic_sberpay_label
            else -> 0
        }

        val iconUrl = item.iconUrl
        // A non-empty iconUrl is loaded remotely, with iconRes as the error fallback. Cards and
        // SberPay always have an empty iconUrl, so they take the local-resource branch.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide
                .with(imageView)
                .load(iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(iconRes)
                .fitCenter()
                .into(imageView)
        } else {
            imageView.setImageResource(iconRes)
        }
    }

    fun updateTitle(
        textView: TextView,
        item: ActionCard
    ) {
        textView.visibility = if (item.isCard) View.GONE else View.VISIBLE
        textView.text = if (item.isCard) "" else item.title
    }

    fun updateDescription(
        textView: TextView,
        item: ActionCard
    ) {
        if (item.isCard) {
            // Everything from index 8 of the masked PAN is kept, e.g. "12345678abcd" becomes "••••
            // abcd". A message shorter than 8 characters throws.
            textView.text = if (item.type == "sberPay") {
                item.message
            } else {
                "•••• ${item.message.substring(8)}"
            }
            // Padding is set in both branches, so the row's spacing does not depend on what the
            // view showed before.
            val paddingPx = textView.context.resources.getDimension(R.dimen.space_8).toInt()
            textView.setPadding(0, paddingPx, 0, paddingPx)
        } else {
            // A blank waybill number is treated as absent.
            var result: String = (item.waybillNumber ?: "").takeIf { !it.isBlank() } ?: ""
            // Lines are stacked as waybill, car number, then balance, skipping blank parts;
            // waybill "W1", car "A1", message "m" gives "W1\nA1 \nm".
            result = if (result.isBlank()) {
                if (item.carNumber.isNotBlank()) "${item.carNumber} \n${item.message}" else item.message
            } else {
                if (item.carNumber.isNotBlank()) "$result\n${item.carNumber} \n${item.message}" else "$result\n${item.message}"
            }

            val validSince = item.validSince
            val validTo = item.validTo
            // The validity line is added only when both bounds are present. A string that does not
            // match the pattern makes parse throw ParseException.
            if (validSince != null && validTo != null) {
                // Input is read as UTC with a literal 'Z' suffix and milliseconds. Output uses the
                // device zone, so 21:30 UTC displays as 00:30 on a UTC+3 device.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                val displaySdf = SimpleDateFormat("dd.MM, HH:mm", Locale.getDefault())
                val validSinceDate = sdf.parse(validSince)
                val validToDate = sdf.parse(validTo)
                displaySdf.timeZone = TimeZone.getDefault()

                if (validSinceDate != null && validToDate != null) {
                    // Appends the range on a new line after the balance.
                    result = result.plus(" \nс ${displaySdf.format(validSinceDate)} ")
                        .plus("по ${displaySdf.format(validToDate)}")
                }
            }
            textView.text = result
            textView.setPadding(0, 0, 0, 0)
        }
    }

    fun updateViewState(
        view: View,
        descriptionTextView: TextView,
        item: ActionCard
    ) {
        val resources = view.context.resources
        // Only wallet items can be unconfirmed, since every other type keeps the default true.
        // Unconfirmed rows get the inactive background and lose the description.
        if (!item.isConfirmed) {
            view.setBackgroundColor(resources.getColor(R.color.card_bg_not_active))
            descriptionTextView.hide()
        } else {
            view.setBackgroundColor(resources.getColor(R.color.white))
            descriptionTextView.show()
        }
    }

    fun updateSpasiboState(
        imageView: ImageView,
        item: ActionCard,
        isBonusesAvailable: Boolean
    ) {
        // The Spasibo badge appears only on card and SberPay items, and only when bonuses are
        // available.
        imageView.visibility = if (item.isCard && isBonusesAvailable) View.VISIBLE else View.GONE
    }
}
