/*
 * Shows the live state of a fuel order at the pump: order details, pump status, a progress
 * animation, pump messages and a support panel for failed cancellations. The presenter drives the
 * screen by calling the view methods here; the fragment passes back lifecycle events, dialog
 * button clicks and network status. Network tracking is registered in onResume and removed in
 * onPause. The shared network set is cleared on each removal, so every registration starts from an
 * empty set.
 */
package ru.tordeza.fuelup.ui.refuelingprocess

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import java.util.Collections

import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.presenter.InjectPresenter

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.callSupportAndRequestPermission
import ru.tordeza.fuelup.core.extension.handleCallSupportRequestCode
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.showRubles
import ru.tordeza.fuelup.core.extension.trimZero
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentRefuelingProcessBinding
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.presentation.refuelingprocess.RefuelingProcessPresenter
import ru.tordeza.fuelup.presentation.refuelingprocess.RefuelingProcessView
import ru.tordeza.fuelup.ui.ConfirmDialogFragment
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.confirmation.FuelingStatusHandlerFragment
import ru.tordeza.fuelup.ui.widget.CancelErrorInformation

class RefuelingProcessFragment : FuelingStatusHandlerFragment(R.layout.fragment_refueling_process),
    RefuelingProcessView, ConfirmDialogFragment.OnClickListener, BackButtonListener {

    /**
     * Set by the generated Moxy binder before onCreate reads or writes it.
     */
    @InjectPresenter
    lateinit var presenter: RefuelingProcessPresenter

    private val binding by viewBinding(FragmentRefuelingProcessBinding::bind)

    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    /**
     * Written from the network callbacks and cleared in onPause, so it is wrapped in a
     * synchronized set. It lets a single lost network not report offline while another tracked
     * network is still up.
     */
    private val availableNetworks: MutableSet<Network> =
        Collections.synchronizedSet(mutableSetOf<Network>())

    companion object {
        // Argument key for the Parcelable FuelOrderParams this screen needs.
        const val ORDER_PARAMS = "order_params"
        // Tag for the non-cancelable dialog shown when the column stops before the order is full.
        private const val REFUELING_COMPLETE = "refueling_complete"

        const val REFUELING_CANCEL = "refueling_cancel"

        // Dialog key for the user's cancel confirmation; the negative and positive handlers both
        // branch on it.
        private const val CANCEL_BY_USER = "cancel_by_user"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            // If arguments exist but lack this key, the !! throws. If there are no arguments,
            // orderParams is not assigned here.
            presenter.orderParams = this.getParcelable(ORDER_PARAMS)!!
        }
        connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Fires for each matching network. A loss is reported as offline only when no
                // other tracked network remains.
                availableNetworks.add(network)
                presenter.onStatusChanged(true)
            }

            // Example: Wi-Fi and mobile data are both tracked and Wi-Fi drops. Mobile data stays
            // in the set, so the presenter still gets true.
            override fun onLost(network: Network) {
                super.onLost(network)
                availableNetworks.remove(network)
                presenter.onStatusChanged(availableNetworks.isNotEmpty())
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.rootView.setPaddingTop()
        binding.customToolbar.toolbarTitle.text = presenter.orderParams.nameGasStation
        binding.customToolbar.toolbarBtnBack.visible(false, false)

        // toggleLoadingProgress casts this background to AnimationDrawable, so the background must
        // be set before the presenter calls it.
        binding.refuelingProgressImageView.setBackgroundResource(R.drawable.refueling_process_animation_list)

        initCancelErrorInformation()
    }

    private fun initCancelErrorInformation() {
        // The support panel starts hidden; showCancelingError and hideCancelingError toggle it
        // later.
        binding.cancelErrorInformation.show(false)
        binding.cancelErrorInformation.setCancelInformationClickListeners(object :
            CancelErrorInformation.CancelInformationClickListeners {
            override fun onPhoneClicked() {
                callSupportAndRequestPermission()
            }

            override fun onEmailClicked() {
                presenter.emailClick(
                    getString(R.string.report_email),
                    getString(R.string.report_subject)
                )
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The call-support extension handles its own request code; all other results go to super.
        if (!handleCallSupportRequestCode(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registering with the default request makes onAvailable fire for networks that already
        // match, which refills the set cleared in onPause.
        val builder = NetworkRequest.Builder()
        connectivityManager.registerNetworkCallback(builder.build(), networkCallback)
    }

    override fun onPause() {
        super.onPause()
        connectivityManager.unregisterNetworkCallback(networkCallback)
        // Prevents stale networks from the last session from hiding a loss after re-registration.
        availableNetworks.clear()
    }

    /**
     * Only CANCEL_BY_USER is handled; any other key is ignored.
     */
    override val onClickNegativeButton: ((key: String) -> Unit) = {
        when (it) {
            CANCEL_BY_USER -> presenter.onCancelRefuelingProcessPressed()
        }
    }

    /**
     * Confirming a user cancel ends the cancel flow, and REFUELING_CANCEL stops fueling. Other
     * keys, including REFUELING_COMPLETE, do nothing here.
     */
    override val onClickPositiveButton: ((key: String) -> Unit) = {
        when (it) {
            CANCEL_BY_USER -> presenter.endCancelProcess()
            REFUELING_CANCEL -> presenter.stopFuelingAndStop()
        }
    }

    override fun setOrderParamsData(orderParams: FuelOrderParams) {
        // Only the liters part of the calculated pair is displayed.
        val (calculatedLiters, calculatedCash) = orderParams.calculatedOrderParams
        val numberColumn = orderParams.numberColumn
        // A column number of zero or below shows the "undefined" string in place of a number.
        val fuelNumber =
            if (numberColumn > 0) "$numberColumn" else getString(R.string.column_undefined)
        binding.apply {
            fuelColumnNumberTextView.text = fuelNumber
            var fuelName = "${orderParams.fuelTypeName}"
            val englishName = orderParams.fuelTypeEname
            // The English name is added after a space only when it is non-empty.
            if (!TextUtils.isEmpty(englishName)) {
                fuelName += " $englishName"
            }
            fuelTextView.text = fuelName
            litersTextView.text = calculatedLiters.trimZero()
            costValueTextView.text = orderParams.cost.showRubles()
            // The undiscounted price is shown struck through only when there is a discount. The
            // discounted price is always shown.
            if (orderParams.discountPercent > 0f) {
                priceTextView.text = orderParams.priceFuel.showRubles()
                priceTextView.paintFlags =
                    priceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            priceTextView.visible(orderParams.discountPercent > 0f)
            discountedPriceTextView.text = orderParams.resultPrice().showRubles()
            totalQuantity.text = getString(R.string.liters_template, calculatedLiters.trimZero())
            // Cash orders show only the cost row. Bonus orders hide it and show bonuses spent, the
            // ruble part (cost) and the full retail price (costRetail).
            if (!orderParams.payedByBonuses) {
                costLabelTextView.visibility = View.VISIBLE
                costValueTextView.visibility = View.VISIBLE
                bonusesPayedLabelTextView.visibility = View.GONE
                bonusesPayedValueTextView.visibility = View.GONE
                spasiboLabel.visibility = View.GONE
                rublesPayedLabelTextView.visibility = View.GONE
                rublesPayedValueTextView.visibility = View.GONE
                fullPriceLabelTextView.visibility = View.GONE
                fullPriceValueTextView.visibility = View.GONE
            } else {
                costLabelTextView.visibility = View.GONE
                costValueTextView.visibility = View.GONE
                bonusesPayedLabelTextView.visibility = View.VISIBLE
                bonusesPayedValueTextView.visibility = View.VISIBLE
                spasiboLabel.visibility = View.VISIBLE
                // toInt truncates the fraction: 150.7 bonuses display as "150".
                bonusesPayedValueTextView.text = orderParams.bonusesPayed.toInt().toString()
                rublesPayedLabelTextView.visibility = View.VISIBLE
                rublesPayedValueTextView.visibility = View.VISIBLE
                rublesPayedValueTextView.text = orderParams.cost.showRubles()
                fullPriceLabelTextView.visibility = View.VISIBLE
                fullPriceValueTextView.visibility = View.VISIBLE
                fullPriceValueTextView.text = orderParams.costRetail.showRubles()
            }
        }
    }

    override fun showRefuelingCompletedNotFull(message: String) {
        // The completion dialog is created only when isShownWithTag returns false for this tag.
        // This avoids stacking copies when the presenter repeats the call.
        if (!isShownWithTag(
                REFUELING_COMPLETE,
                "fuelup_confirm_dialog_fragment"
            )
        ) {
            ConfirmDialogFragment.newInstance(
                cancelable = false,
                title = getString(R.string.column_disabled),
                msg = message,
                positive = getString(R.string.next),
                tag = REFUELING_COMPLETE
            ).show(childFragmentManager, "fuelup_confirm_dialog_fragment")
        }
    }

    override fun toggleLoadingProgress(show: Boolean) {
        (binding.refuelingProgressImageView.background as AnimationDrawable).apply {
            if (show) {
                start()
            } else {
                stop()
            }
        }
    }

    override fun showStationReadyStatus() {
        binding.apply {
            statusRefuelingTextView.setText(R.string.column_enabled)
            statusRefuelingTextView.show()
            statusRefuelingDescriptionTextView.hide()
            // The help text is set while the view is hidden, so it is ready when the description
            // is shown later.
            statusRefuelingDescriptionTextView.setText(R.string.help_refueling)
            // Hides the progress image and stops its animation while the column waits.
            refuelingProgressImageView.hide(false)
            toggleLoadingProgress(false)
        }
    }

    override fun showFuelingStatus() {
        binding.apply {
            statusRefuelingTextView.setText(R.string.release_fuel)
            statusRefuelingTextView.show()
            statusRefuelingDescriptionTextView.hide()
            // The image is made visible before the animation starts.
            refuelingProgressImageView.show()
            toggleLoadingProgress(show = true)
        }
    }

    /**
     * Returning true consumes every back press, so the user cannot leave this screen with back.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()
        // The presenter's onStart/onStop follow the fragment's visible period.
        presenter.onStart()
    }

    override fun onStop() {
        // The presenter is stopped before super.onStop runs.
        presenter.onStop()
        super.onStop()
    }

    override fun showCancelingError() {
        binding.cancelErrorInformation.show(true)
    }

    override fun hideCancelingError() {
        binding.cancelErrorInformation.show(false)
    }

    /**
     * Branch order matters. A "before" or "after" type with pumpsPing false shows a fixed prompt
     * and ignores message. Only if neither matches is a non-blank message shown. Example: type
     * "after", pumpsPing true and a blank message hide the layout.
     */
    override fun setMessage(type: String, pumpsPing: Boolean, message: String) {

        when{
            type == "before" && pumpsPing == false -> {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.textMessage.text = getString(R.string.start_fueling)
                binding.iconMessage.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_fueling_process))
            }
            type == "after" && pumpsPing == false -> {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.textMessage.text = getString(R.string.remove_the_gun_and_start_fueling)
                binding.iconMessage.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_fueling_process))
            }
            message.isNotBlank() -> {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.textMessage.text = message
                binding.iconMessage.setImageDrawable(ContextCompat.getDrawable(requireContext(),R.drawable.ic_fueling_process))
            }
            else -> binding.layoutMessage.visibility = View.GONE
        }
    }
}
