/*
 * Fills the payment section of the order params screen from a chosen payment method and an account
 * balance. setCardData switches between the empty placeholder and the card layout, dims the
 * content when the method is not allowed, and picks the text and a fallback icon by type.
 * setPaymentImage then loads the remote icon or falls back to that drawable. updateAccountBalance
 * writes the balance, car, waybill and validity lines into the details text.
 */
package ru.tordeza.fuelup.ui.orderparams.fragment

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.setColorText
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.showLitres
import ru.tordeza.fuelup.core.extension.showRubles
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentOrderParamsBinding
import ru.tordeza.fuelup.model.entity.payment.getPaySystemIcon
import ru.tordeza.fuelup.model.entity.type.PaySystemIconType
import ru.tordeza.fuelup.presentation.orderparams.presenter.OrderParamsPresenter
import spay.sdk.SPaySdkApp
import spay.sdk.api.SdkReadyCheckResult

class PaymentUIHelper(
    private val binding: FragmentOrderParamsBinding,
    private val spaySdk: SPaySdkApp,
    private val presenter: OrderParamsPresenter,
    private val context: Context,
) {

    /**
     * The type string selects the branch; for "sberPay" the view is filled later in the SDK
     * callback, so it may change after this method returns.
     */
    fun setCardData(
        title: String,
        type: String,
        iconUrl: String,
        isSberBonusesAvailable: Boolean,
        isAllowed: Boolean?
    ) {
        // A null flag counts as allowed; when not allowed, the warning view shows and four content
        // views drop to alpha 0.5 instead of 1.0.
        val allowed = isAllowed ?: true
        binding.vOrderParamsPayment.isAllowed.visibility = if (!allowed) View.VISIBLE else View.GONE
        val contentAlpha = if (allowed) 1.0f else 0.5f
        binding.vOrderParamsPayment.paySystemImageView.alpha = contentAlpha
        binding.vOrderParamsPayment.numberCardTextView.alpha = contentAlpha
        binding.vOrderParamsPayment.detailsCardTextView.alpha = contentAlpha
        binding.spasiboLabel.alpha = contentAlpha
        // Zero means no fallback drawable; only the card, taxi and ck branches set it before the
        // final setPaymentImage call.
        var paymentImageRes = 0

        // Start from the filled state; only the else branch switches back to the empty
        // placeholder.
        with(binding.vOrderParamsPayment.vPaymentItemEmpty.root) {
            visible(false)
        }

        with(binding.vOrderParamsPayment.selectCardLayout) {
            visible(true)
        }

        val tvNumberCard = binding.vOrderParamsPayment.numberCardTextView
        val ivBonusesIcon = binding.vOrderParamsPayment.bonusesIcon

        when(type) {
            "card" -> {
                // Keeps the title from index 8 on, so a 16-character title shows its last 8
                // characters after four bullets; a title shorter than 8 characters throws
                // StringIndexOutOfBoundsException.
                tvNumberCard.text = "\u2022\u2022\u2022\u2022 " + title.substring(8)
                tvNumberCard.setColorText(R.color.black)
                // The title's first character must be a digit, which is passed to
                // getPaySystemIcon; a non-digit throws NumberFormatException.
                paymentImageRes = title.first().toString().toInt().getPaySystemIcon(PaySystemIconType.DARK)
                ivBonusesIcon.visibility = if (isSberBonusesAvailable) View.VISIBLE else View.GONE
                tvNumberCard.show()
            }
            "sberPay" -> {
                // The readiness result arrives in a callback, so this branch sets its own image,
                // text and bonus icon there rather than before the when ends.
                spaySdk.isReadyForSPaySdk(context) { checkResult: SdkReadyCheckResult ->
                    when (checkResult) {
                        is SdkReadyCheckResult.Ready -> {
                            paymentImageRes = R.drawable.ic_sberpay_label
                            setPaymentImage(iconUrl, paymentImageRes)
                            tvNumberCard.text = tvNumberCard.context.getString(R.string.payment_method_sberpay)
                            tvNumberCard.setColorText(R.color.black)
                            tvNumberCard.visibility = View.VISIBLE
                            ivBonusesIcon.visibility = if (isSberBonusesAvailable) View.VISIBLE else View.GONE
                        }
                        is SdkReadyCheckResult.NotReady -> {
                            // When the SDK is not ready, only the presenter is asked to reset the
                            // payment method; no view here changes.
                            presenter.resetPaymentMethod()
                        }
                    }
                }
            }
            "taxi" -> {
                paymentImageRes = R.drawable.ic_fuelup_logo
                tvNumberCard.text = title
                tvNumberCard.setColorText(R.color.text_color_gray)
                ivBonusesIcon.hide()
                tvNumberCard.show()
            }
            "ck" -> {
                // Besides the title, this branch clears the details line, which
                // updateAccountBalance may have filled.
                paymentImageRes = R.drawable.ic_payment_method_ck
                tvNumberCard.text = title
                binding.vOrderParamsPayment.detailsCardTextView.text = ""
                tvNumberCard.setColorText(R.color.text_color_gray)
                ivBonusesIcon.visibility = View.GONE
                tvNumberCard.visibility = View.VISIBLE
            }
            else -> {
                // Unknown types show the empty placeholder, hide the card layout and leave
                // paymentImageRes at 0.
                tvNumberCard.show()
                with(binding.vOrderParamsPayment.vPaymentItemEmpty.root){
                    visible(true)
                }
                with(binding.vOrderParamsPayment.selectCardLayout){
                    visible(false)
                }
                ivBonusesIcon.hide()
            }
        }
        setPaymentImage(iconUrl, paymentImageRes)
    }

    /**
     * A non-empty URL is loaded through Glide, which keeps the downloaded source on disk and shows
     * defaultIcon if loading fails; an empty URL sets defaultIcon directly.
     */
    private fun setPaymentImage(iconUrl: String, @DrawableRes defaultIcon: Int) {
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(binding.vOrderParamsPayment.paySystemImageView)
                .load(iconUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(defaultIcon)
                .fitCenter()
                .into(binding.vOrderParamsPayment.paySystemImageView)
        } else {
            binding.vOrderParamsPayment.paySystemImageView
                .setImageResource(defaultIcon)
        }
    }

    /**
     * Builds the details text line by line: balance first, then car number, waybill number and
     * validity period, each joined by a newline, and writes it once at the end.
     */
    fun updateAccountBalance(
        balance: Float,
        measure: String,
        carNumber: String,
        waybillNumber: String?,
        validSince: String?,
        validTo: String?
    ) {
        var iconDescription = ""
        // A negative balance hides the details view and leaves the balance out, but the later
        // lines are still added, e.g. balance -1 with car number A1 gives a text of a newline
        // followed by A1.
        if (balance >= 0f) {
            // Measure "л" formats as litres; any other measure, including an empty one, formats as
            // rubles.
            iconDescription = if (measure == "л") {
                balance.showLitres()
            } else {
                balance.showRubles()
            }
            binding.vOrderParamsPayment.detailsCardTextView.show()
        } else {
            binding.vOrderParamsPayment.detailsCardTextView.hide()
        }
        // A blank car number adds no line, while a non-null waybill number adds one even when it
        // is empty.
        if (carNumber.isNotBlank()) {
            iconDescription += "\n$carNumber"
        }
        if (waybillNumber != null) {
            iconDescription += "\n$waybillNumber"
        }
        // The period is added only when both ends are present and both parse.
        if (validSince != null && validTo != null){
            // Validity period comes in UTC and is shown in the device time zone
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val outputDateFormat = SimpleDateFormat("dd.MM, HH:mm", Locale.getDefault()).apply {
                timeZone = TimeZone.getDefault()
            }
            // parse throws ParseException when a string does not match the pattern, e.g. a value
            // without milliseconds or without the trailing Z.
            val fromDate: Date? = inputDateFormat.parse(validSince)
            val toDate: Date? = inputDateFormat.parse(validTo)
            if (fromDate != null && toDate != null) {
                // For example, 21:30 UTC shows as 00:30 of the next day on a UTC+3 device, in
                // day.month, hour:minute form.
                val outputStringF: String = outputDateFormat.format(fromDate )
                val outputStringT: String = outputDateFormat.format(toDate )
                iconDescription += "\nс $outputStringF по $outputStringT"
            }
        }
        binding.vOrderParamsPayment.detailsCardTextView.text = iconDescription
    }
}
