/*
 * Renders an order-parameters screen for fuelling and turns taps into presenter calls: pick a
 * pump, then a fuel, then an amount in rubles, litres or a full tank, then a payment method and
 * optional bonus payment, after which the next button starts payment. OrderParamsPresenter keeps
 * the order in orderParams and calls back through the OrderParamsView overrides, which mostly
 * toggle visibility and set text. Order matters: onCreate copies launch arguments into the
 * presenter before onViewCreated reads them, and the network callback is live only between
 * onResume and onPause. Dialog clicks return by tag through the two click lambdas.
 */
package ru.tordeza.fuelup.ui.orderparams.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import java.util.Collections

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import moxy.presenter.InjectPresenter

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.callSupportAndRequestPermission
import ru.tordeza.fuelup.core.extension.formatWithSpaces
import ru.tordeza.fuelup.core.extension.handleCallSupportRequestCode
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.openLocationSettings
import ru.tordeza.fuelup.core.extension.removeFocus
import ru.tordeza.fuelup.core.extension.setPaddingTopAndBottom
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.showAlertDialog
import ru.tordeza.fuelup.core.extension.snackbar
import ru.tordeza.fuelup.core.extension.trimZero
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentOrderParamsBinding
import ru.tordeza.fuelup.model.data.api.models.response.CurrentFuelingModel
import ru.tordeza.fuelup.model.data.api.models.response.gas_station.NotavailableFuelsModel
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.fuel_type.ItemFuelType
import ru.tordeza.fuelup.model.entity.fuel_type.SelectFuelType
import ru.tordeza.fuelup.model.entity.gas_station.Pump
import ru.tordeza.fuelup.model.entity.type.MessageType
import ru.tordeza.fuelup.model.entity.type.PostpaidMessageType
import ru.tordeza.fuelup.model.entity.type.SberErrorType
import ru.tordeza.fuelup.presentation.map.view.SberSpasiboViewState
import ru.tordeza.fuelup.presentation.orderparams.presenter.OrderParamsPresenter
import ru.tordeza.fuelup.presentation.orderparams.view.OrderParamsView
import ru.tordeza.fuelup.ui.ConfirmDialogFragment
import ru.tordeza.fuelup.ui.ConfirmDialogNewFragment
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BottomSheetDialogFragment
import ru.tordeza.fuelup.ui.common.ProgressDialogFragment
import ru.tordeza.fuelup.ui.confirmation.FuelingStatusHandlerFragment
import ru.tordeza.fuelup.ui.fullgassettings.FullGasSettingsFragment
import ru.tordeza.fuelup.ui.orderparams.adapter.ColumnAdapter
import ru.tordeza.fuelup.ui.orderparams.adapter.FuelAdapter
import ru.tordeza.fuelup.ui.orderparams.enter_amount.EnterAmountFragment
import ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment.BankCardDialogFragment
import ru.tordeza.fuelup.ui.widget.CancelErrorInformation

import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult

import timber.log.Timber

/**
 * Acts as the Moxy view for OrderParamsPresenter and also receives back presses, progress-dialog
 * action clicks, confirm-dialog button clicks and card picks from BankCardDialogFragment. Each of
 * those entry points mostly forwards to the presenter.
 */
class OrderParamsFragment : FuelingStatusHandlerFragment(R.layout.fragment_order_params),
    OrderParamsView, BackButtonListener, ProgressDialogFragment.OnClickListener,
    ConfirmDialogFragment.OnClickListener, BankCardDialogFragment.OnItemSelectedListener {

    /**
     * Created in onViewCreated from the binding, the SDK, the presenter and a context, so
     * setCardData and updateAccountBalance only work once the view exists.
     */
    private lateinit var paymentUIHelper: PaymentUIHelper

    /**
     * Reads the binding from the fragment's view, so every binding access below assumes a live
     * view.
     */
    private val binding by viewBinding(FragmentOrderParamsBinding::bind)

    /**
     * Resolved on first use, which is the PaymentUIHelper construction in onViewCreated.
     */
    private val spaySdk: SPaySdkApp by lazy { SPaySdkApp.getInstance() }

    @InjectPresenter
    lateinit var presenter: OrderParamsPresenter

    /**
     * Filled by the setPaddingTopAndBottom callback and passed to the progress dialogs in
     * toggleCheckLocationProgress and showMessageWithProgress; it stays 0 until that callback
     * fires.
     */
    private var systemWindowInsetTop = 0
    /**
     * Set by populateSberLoyalty when the promotion's client status is FRAUDSTER and never reset
     * in this class; while true, setFuels and showBonusesLayout keep the bonus block hidden.
     */
    private var isFraudster: Boolean = false
    private lateinit var connectivityManager: ConnectivityManager
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    /**
     * Networks currently reported as available. It is synchronized because the network callbacks
     * add and remove entries off the main thread while onPause clears it. Tracking a set rather
     * than a flag means losing one network while another remains still reports online.
     */
    private val availableNetworks: MutableSet<Network> =
        Collections.synchronizedSet(mutableSetOf<Network>())
    /**
     * Index of the selected calculation tab: 0 rubles, 1 litres, 2 full tank, -1 before any
     * choice. setFuelLiters reads it so that a litre update arriving while full tank is chosen
     * doesn't switch the screen back to the litres tab.
     */
    private var currentCalculationPosition = -1

    /**
     * Created on first access in initAdapter. Taps on inactive pumps are ignored. An active pump
     * hides the post-pay block, is reported to the presenter with false, and is scrolled so its
     * item sits in the middle of the list.
     */
    private val columnAdapter by lazy {
        ColumnAdapter { pump, position, offset ->
            if (pump.isActive) {
                binding.layoutPostPay.hide()
                presenter.onFuelColumnSelected(pump, false)

                // Centres an item that is offset pixels wide. Example: list width 1000, offset
                // 200, paddingStart 16 gives 500 - 100 - 16 = 384. scrollToPositionWithOffset
                // measures from the padded start, so the item's left edge lands at 16 + 384 = 400
                // and it spans 400 to 600, the middle of the list.
                val scrollOffset =
                    (binding.columnRecyclerView.width / 2) - (offset / 2) - binding.columnRecyclerView.paddingStart
                (binding.columnRecyclerView.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(position, scrollOffset)
            }
        }
    }


    /**
     * True only after populateSberLoyalty received an active promotion whose client status isn't
     * FRAUDSTER. setFuels uses it to decide whether to reveal the bonus block.
     */
    private var isBonusesAvailable = false
    /**
     * Unavailable fuels are ignored without feedback. Fuels that aren't allowed open a dialog
     * instead of being selected. A valid pick goes to the presenter and is centred with the same
     * offset formula as the pump list, and the outer scroll view then scrolls to its bottom.
     */
    private val fuelAdapter by lazy {
        FuelAdapter { item: FuelType, position: Int, offset: Int ->

            if (item.isUnavailable) return@FuelAdapter

            if (!item.isAllowed) {
                showFuelNotAllowedDialog(R.string.fuel_not_allowed)
                return@FuelAdapter
            }

            presenter.onFuelTypeSelected(item)

            val scrollOffset =
                (binding.fuelRecyclerView.width / 2) - (offset / 2) - binding.fuelRecyclerView.paddingStart
            (binding.fuelRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(position, scrollOffset)
            binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * Maps the radio button ids to tab indices; an unknown id gives -1 and is ignored. Only the
     * full-tank tab passes canForceOpen = true on to the presenter.
     */
    private val onCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            val position = when (checkedId) {
                R.id.rubles -> 0
                R.id.liters -> 1
                R.id.full_tank -> 2
                else -> -1
            }
            if (position > -1) {
                updateViewFlipperDisplayedChild(position, position == 2)
            }
        }

    /**
     * Kept as a field so handleSberLoyaltyReserveErrorConfirmed can detach and reattach this same
     * listener around an unchecking done in code.
     */
    private val payByBonusesListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            presenter.payByBonuses(isChecked)
        }

    /**
     * Single path for switching tabs. It records the index, shows the ViewFlipper child with the
     * same index, informs the presenter and hides the keyboard for full tank. The flipper's
     * children must be ordered like the radio tabs for the index to match.
     */
    private fun updateViewFlipperDisplayedChild(position: Int, canForceOpen: Boolean = false) {
        currentCalculationPosition = position
        binding.viewFlipper.displayedChild = position
        presenter.onChangeMethodCalculate(position, canForceOpen)
        correctFocusForQuantity(position)
    }

    /**
     * Если выбрана заправка на весь бак, то нужно убрать клавиатуру
     *
     * @param position - позиция выбранного метода вычисления объема/суммы
     */
    private fun correctFocusForQuantity(position: Int) {
        if (position == 2) {
            val imm =
                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.mainLayout.windowToken, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments fill presenter state before onViewCreated reads orderParams for the toolbar
        // title and the mode message. Missing strings become empty strings, and a missing
        // PUMPS_PING becomes false.
        arguments?.let { args ->
            val gasStationId = args.getString(ID_GAS_STATION)
            presenter.apply {
                idGasStation = gasStationId ?: ""
                orderParams.apply {
                    nameGasStation = args.getString(NAME_GAS_STATION) ?: ""
                    pumpsPing = args.getBoolean(PUMPS_PING)
                    stationMode = args.getString(STATION_MODE) ?: ""
                    stationModeMessage = args.getString(STATION_MODE_MESSAGE) ?: ""
                }

                // An empty station id marks resuming a fuelling already in progress. A present
                // FuelOrderParams parcel replaces orderParams as a whole, so the name, ping and
                // mode values just written are discarded in favour of the parcel's. The station id
                // is then taken from orderParams, and the presenter is told fuelling is in
                // process.
                if (TextUtils.isEmpty(idGasStation)) {
                    val orderParams = args.getParcelable<FuelOrderParams>(ORDER_PARAMS)
                    orderParams?.let { this.orderParams = it }
                    idGasStation = this.orderParams.idGasStation
                    setFuelingInProcess(true)
                }

                // Written after any parcel replacement, so type and message always come from the
                // arguments, defaulting to empty strings.
                orderParams.type = args.getString(TYPE) ?: ""
                orderParams.message = args.getString(MESSAGE) ?: ""
            }
        }

        // The manager and callback are created once per fragment instance. onResume registers this
        // same callback object and onPause unregisters it.
        connectivityManager =
            requireContext().getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager

        // These callbacks run on a ConnectivityManager thread, not on the main thread. They only
        // report the new status to the presenter; a loss is reported as offline only when no
        // other tracked network remains.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                availableNetworks.add(network)
                // Any newly available network reports online straight away, even if other networks
                // were already tracked.
                presenter.onStatusChanged(true)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                availableNetworks.remove(network)
                // Example: with Wi-Fi and mobile both tracked, losing Wi-Fi leaves one entry and
                // reports true. Losing mobile next empties the set and reports false.
                presenter.onStatusChanged(availableNetworks.isNotEmpty())
            }
        }
    }


    /**
     * Always returns true, so the host never handles back itself; the presenter decides what
     * happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackButtonPressed()
        return true
    }

    /**
     * Dismissible bottom sheet with only an OK button. Both listener methods are empty, so closing
     * it changes no state.
     */
    private fun showColumnNotAllowedDialog() {
        BottomSheetDialogFragment.newInstance(
            imageRes = R.drawable.ic_temporary_unavailable,
            titleTextRes = R.string.column_not_allowed,
            buttonPositiveTextRes = R.string.ok,
            buttonNegativeTextRes = null,
            hideable = true
        ).apply {
            setListener(object : BottomSheetDialogFragment.Listener {
                override fun onPositiveButtonClicked() {}

                override fun onNegativeButtonClicked() {}
            })
        }.show(childFragmentManager, "BottomSheetDialogFragment")
    }

    /**
     * Pressing OK asks the presenter to reselect the current pump. The negative handler stays
     * empty because no negative button text is passed.
     */
    private fun showFuelNotAllowedDialog(@StringRes textRes: Int) {
        BottomSheetDialogFragment.newInstance(
            R.drawable.ic_exclamation_mark,
            textRes,
            R.string.ok,
            null, true
        ).apply {
            setListener(object : BottomSheetDialogFragment.Listener {
                override fun onPositiveButtonClicked() {
                    presenter.reselectCurrentPump()
                }

                override fun onNegativeButtonClicked() {}
            })
        }.show(childFragmentManager, "BottomSheetDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initAdapter()
        initQuantity()
        initCancelErrorInformation()

        // ставим дефолтную цену
        setPrice(0f, 0f, false)
        // ставим дефолтное количество литров
        setLitres(0f, false)
        // Must be created before any presenter callback reaches setCardData or
        // updateAccountBalance, since both go through this lateinit field.
        paymentUIHelper = PaymentUIHelper(binding, spaySdk, presenter, requireContext())
        binding.mainLayout.setPaddingTopAndBottom {
            systemWindowInsetTop = it
        }
        binding.customToolbarOrderParams.toolbarTitle.text = presenter.orderParams.nameGasStation
        binding.vOrderParamsPayment.vPaymentItemEmpty.addPaymentNewMethod.text =
            getString(R.string.add_new_payment_method_or_pay_by_sber_pay)

        // A blank station mode message hides the banner. Otherwise the banner shows the message,
        // and its close icon hides it only for this view instance.
        if (presenter.orderParams.stationModeMessage.isNotBlank()) {
            binding.modeMessage.text = presenter.orderParams.stationModeMessage
            binding.layoutMessage.show()
            binding.icCloseModeMessage.setOnClickListener {
                binding.layoutMessage.hide()
            }
        } else
            binding.layoutMessage.hide()
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    /**
     * The adapters are fragment fields that outlive the view. They are detached here before the
     * view goes away, and initAdapter attaches them again when a new view is created.
     */
    override fun onDestroyView() {
        binding.columnRecyclerView.adapter = null
        binding.fuelRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initListener() {
        binding.customToolbarOrderParams.toolbarBtnBack.setOnClickListener {
            presenter.onBackButtonPressed()
        }

        binding.vOrderParamsPayment.cardItemHolder.setOnClickListener {
            presenter.onSelectCardPressed()
        }

        // All four full-tank views share one listener, so a tap anywhere in that block starts the
        // same presenter flow.
        val fullTankClickListener = View.OnClickListener { presenter.onFullTankPressed() }
        binding.fullTankLayout.setOnClickListener(fullTankClickListener)
        binding.fullTankLayoutInner.setOnClickListener(fullTankClickListener)
        binding.litresFullTankText.setOnClickListener(fullTankClickListener)
        binding.litresFullTankRubles.setOnClickListener(fullTankClickListener)

        // Starts disabled and disables itself on each tap, so further taps are ignored until
        // enableNextButton or another presenter callback turns it back on. showPayProcess then
        // reports the location and permission state. populateCurrentFueling later replaces this
        // handler with one that passes true.
        binding.nextButton.apply {
            isEnabled = false
            setOnClickListener {
                isEnabled = false
                presenter.onNextButtonPressed()
                showPayProcess()
            }
        }
    }

    private fun initAdapter() {
        // Each list gets its own LayoutManager, because a LayoutManager can serve only one
        // RecyclerView.
        val fuelLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

        val columnLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.columnRecyclerView.apply {
            layoutManager = columnLayoutManager
            adapter = columnAdapter
        }
        binding.fuelRecyclerView.apply {
            layoutManager = fuelLayoutManager
            adapter = fuelAdapter
        }
    }

    private fun initQuantity() {
        binding.vQuantity.setOnCheckedChangeListener(onCheckedChangeListener)
    }


    /**
     * A non-empty list replaces the adapter data and marks selectedPumpNum as chosen. An empty
     * list swaps the list and its label for the no-pump hint.
     */
    override fun setFuelColumns(pumps: List<Pump>, selectedPumpNum: Int) {
        if (pumps.isNotEmpty()) {
            binding.noColumnHint.hide()
            binding.columnRecyclerView.show()
            binding.labelSelectColumnTextView.show()
            columnAdapter.setData(pumps, selectedPumpNum)
        } else {
            binding.columnRecyclerView.hide(false)
            binding.labelSelectColumnTextView.hide(false)
            binding.noColumnHint.show()
        }
    }

    override fun setFuels(fuels: Array<FuelType>, selectedFuelType: FuelType?) {
        Log.e("ЗАПРАВКА::1", fuels.toString())
        // The adapter returns the position the list should scroll to after its data is replaced.
        val scrollPos = fuelAdapter.setData(fuels, selectedFuelType)
        binding.fuelRecyclerView.scrollToPosition(scrollPos)
        // This only ever reveals the bonus block, and only when bonuses are available, the client
        // isn't flagged and the presenter reports a chosen card. It never hides the block.
        if (isBonusesAvailable && !isFraudster)
            if (presenter.checkIfCardChosen()) binding.layoutSberSpasibo.show()

    }


    /**
     * Showing only reveals the fuel group. Hiding also collapses the calculation group, the
     * payment block and the bonus block and disables next, so none of the later steps stay usable.
     */
    override fun showFuelView(show: Boolean) {
        binding.apply {
            groupSelectFuel.visible(show, false)
            if (!show) {
                groupCalculationMethod.visible(false, false)
                vOrderParamsPayment.root.visibility = View.GONE
                layoutSberSpasibo.hide()
                nextButton.isEnabled = false
            }
        }
    }

    override fun showFuelCalculation(show: Boolean) {
        // Compares first, so visibility is only changed when it actually differs.
        if (binding.groupCalculationMethod.isVisible != show) {
            binding.groupCalculationMethod.visible(show, false)
        }
    }

    /**
     * Resets every amount text to zero and the flipper to its first child without going through
     * updateViewFlipperDisplayedChild. As a result, currentCalculationPosition and the checked
     * radio button keep their previous values.
     */
    override fun onFuelUnselected() {
        binding.apply {
            groupSelectFuel.visible(true, false)
            labelSelectFuelTextView.visible(true, false)
            divider1.visible(true, false)
            fuelRecyclerView.visible(true, false)
            hidePaymentAndCalculation()
            rublesOriginal.visibility = View.GONE
            rublesShouldPay.text = "0 ₽"
            litresText.text = "0 л"
            rublesLitres.text = "0 л"
            litresRubles.text = SpannableStringBuilder("0 ₽")
            viewFlipper.displayedChild = 0
        }

    }

    /**
     * Also hides the post-pay block and disables next. It is shared by onFuelUnselected,
     * showFuelNotAllowed and populateCurrentFueling.
     */
    override fun hidePaymentAndCalculation() {
        binding.apply {
            groupCalculationMethod.visible(false, false)
            vOrderParamsPayment.root.visibility = View.GONE
            layoutSberSpasibo.hide()
            layoutPostPay.hide()
            nextButton.isEnabled = false
        }
    }

    /**
     * Clears the fuel selection views before the dialog opens. The dialog's OK asks the presenter
     * to reselect the current pump.
     */
    override fun showFuelNotAllowed() {
        hidePaymentAndCalculation()
        onFuelUnselected()
        showFuelNotAllowedDialog(R.string.fuel_not_allowed)
    }

    /**
     * Switches to the litres tab unless full tank is active. It then writes litres and price; a
     * null priceWas becomes 0 for setPrice, which then draws no crossed-out price in the
     * spannable.
     */
    override fun setFuelLiters(liters: Float, rubles: Float, priceWas: Float?, postpaid: Boolean) {
        showFuelCalculation(true)
        if (currentCalculationPosition != 2) {
            updateViewFlipperDisplayedChild(1)
        }
        setLitres(liters, postpaid)
        setPrice(rubles, priceWas ?: 0f, postpaid)
        binding.rublesOriginal.apply {
            // rublesOriginal is emptied and hidden when priceWas is null or 0. Its paintFlags are
            // assigned rather than combined, so strike-through replaces any other paint flags.
            this.text = if (priceWas == 0f) "" else priceWas?.trimZero()
            val showPriceOriginal = priceWas != null && priceWas != 0f
            this.visibility = if (showPriceOriginal) View.VISIBLE else View.GONE
            this.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Zero maps to an empty string and then to "0", so zero always renders as "0 л" without
     * passing through trimZero. The same text goes to litresText and rublesLitres.
     */
    private fun setLitres(liters: Float, postpaid: Boolean) {
        var stringLiters = if (liters == 0f) "" else liters.trimZero()
        if (stringLiters.isBlank()) {
            stringLiters = "0"
        }

        val stringLitersD = "$stringLiters л"
        binding.vOrderParamsPayment.root.visibility = View.VISIBLE
        binding.litresText.text = stringLitersD
         // Re-set on every call, so the dialog opens with the latest litres and postpaid values.
         binding.litresLayout.setOnClickListener {
             // FragmentManager keeps one result listener per key, so each tap replaces the
             // previous one. The rubles row and goToFullTankDialog use the same
             // "FullGasSettingsFragment" key and tag, so a result under that key reaches whichever
             // listener was registered last. A missing AMOUNT_RESULT_KEY reads as 0f.
             childFragmentManager.setFragmentResultListener(
                 "FullGasSettingsFragment", viewLifecycleOwner,
             ) { _, bundle ->
                 val amount = bundle.getFloat("AMOUNT_RESULT_KEY")
                 // The entered litres are drawn locally with rubles 0 and priceWas 0, which hides
                 // rublesOriginal. They are then sent to the presenter with false as the second
                 // argument.
                 setFuelLiters(amount, 0f, 0f, postpaid)
                 presenter.onLitersUpdated(amount, false)
             }
             // The minimum passed to the dialog is twice orderParams.resultPrice(); for example, a
             // result of 55 gives 110.
             EnterAmountFragment.newInstance(
                 isLitres = true,
                 initialAmount = liters,
                 minRoublesAmount = presenter.orderParams.resultPrice() * 2
             ).show(
                 childFragmentManager,
                 "FullGasSettingsFragment"
             )
         }
        binding.rublesLitres.text = stringLitersD
    }


    /**
     * Unlike setFuelLiters, it neither forces the calculation group visible nor changes the tab,
     * and it writes the price before the litres.
     */
    override fun setFullPrice(price: Float, priceWas: Float?, inLitres: Float, postpaid: Boolean,) {
        setPrice(price, priceWas ?: 0f, postpaid)
        setLitres(inLitres, postpaid)
        binding.rublesOriginal.apply {
            this.text = if (priceWas == 0f) "" else priceWas?.trimZero()
            val showPriceOriginal = priceWas != null && priceWas != 0f
            this.visibility = if (showPriceOriginal) View.VISIBLE else View.GONE
            this.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Builds every rubles text and, through postpaid, chooses between two layouts. The post-pay
     * layout hides the fuel list and covers the quantity block with fuelQuantityDisabler; the
     * normal layout shows the fuel list and removes the cover. rublesShouldPay gets plain black
     * text, while the two litres-tab rubles labels get a spannable.
     */
    private fun setPrice(price: Float, fullPrice: Float, postpaid: Boolean,) {
        val stringPrice = if (price == 0f) "" else price.trimZero()
        val stringPriceD =
            (if (stringPrice.isBlank()) "0" else stringPrice) + " ₽"

        binding.vOrderParamsPayment.root.visibility = View.VISIBLE
        if (postpaid) {
            binding.fuelRecyclerView.hide()
            binding.labelSelectFuelTextView.hide()
            binding.labelCalculationMethodTextView.show()
            binding.layoutPostPay.show()
            binding.vQuantity.show()
            binding.fuelQuantityDisabler.visibility = View.VISIBLE
        } else {
            binding.layoutPostPay.hide()
            binding.labelSelectFuelTextView.show()
            binding.labelCalculationMethodTextView.show()
            binding.vQuantity.show()
            binding.fuelRecyclerView.show()
            binding.fuelQuantityDisabler.visibility = View.GONE
        }
        binding.rublesShouldPay.text = stringPriceD
        binding.rublesShouldPay.setTextColor(Color.BLACK)

        // The amount dialog opens with the current price, or with fullPrice when the price is 0.
        // Its result is drawn through setFullPrice with a null priceWas and 0 litres, then passed
        // to onRublesUpdated.
        binding.rublesLayout.setOnClickListener {
            childFragmentManager.setFragmentResultListener(
                "FullGasSettingsFragment", viewLifecycleOwner,
                ) { _, bundle ->
                val amount = bundle.getFloat("AMOUNT_RESULT_KEY")
                setFullPrice(amount, null, 0f, postpaid)
                presenter.onRublesUpdated(amount)
            }
            EnterAmountFragment.newInstance(
                isLitres = false,
                initialAmount = if (price == 0f) fullPrice else price,
                minRoublesAmount = presenter.orderParams.resultPrice() * 2
            ).show(
                childFragmentManager,
                "FullGasSettingsFragment"
            )
        }

        val priceStringBuilder = SpannableStringBuilder()
        // Example: price 500 with fullPrice 550 yields 550 ₽ in grey strike-through, four spaces,
        // then 500 ₽ in black. A fullPrice of 0 yields only the black current price.
        if (fullPrice != 0f) {
            val fullPriceString = if (fullPrice == 0f) "" else fullPrice.trimZero()
            val fullPriceStringD =
                (if (fullPriceString.isBlank()) "0" else fullPriceString) + " ₽"
            val fullPriceSpan = SpannableString(fullPriceStringD)
            fullPriceSpan.setSpan(
                ForegroundColorSpan(Color.GRAY),
                0,
                fullPriceStringD.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            fullPriceSpan.setSpan(
                StrikethroughSpan(),
                0,
                fullPriceStringD.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceStringBuilder.append(fullPriceSpan)
            priceStringBuilder.append("    ")
        }
        val priceSpan = SpannableString(stringPriceD)
        priceSpan.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            stringPriceD.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        priceStringBuilder.append(priceSpan)

        binding.litresRubles.text = priceStringBuilder
        binding.litresFullTankRubles.text = priceStringBuilder
    }

    /**
     * Uses the same zero-to-"0" rule as setLitres but only updates the full-tank litres label.
     */
    override fun setLitersFullTank(litersFullTank: Float) {
        Timber.d("setLitersFullTank $litersFullTank")
        val stringLiters = if (litersFullTank == 0f) "" else litersFullTank.trimZero()
        val stringLitersD = "" + (if (stringLiters.isBlank()) "0" else stringLiters) + " л"
        binding.litresFullTankText.text = stringLitersD
    }

    /**
     * Assumes vQuantity's child at position is a RadioButton in tab order. If it wasn't already
     * checked, checking it fires onCheckedChangeListener, which switches with canForceOpen true
     * for full tank. The explicit call after it switches again with false, so the presenter may
     * hear onChangeMethodCalculate twice.
     */
    override fun selectMethodCalculate(position: Int) {
        val methodCalculateView = binding.vQuantity.getChildAt(position) as RadioButton
        methodCalculateView.isChecked = true

        updateViewFlipperDisplayedChild(position)
    }

    override fun enableNextButton(show: Boolean) {
        binding.nextButton.isEnabled = show
    }

    override fun hideViewLoading() {
        binding.fragmentOrderParamsPumpsLoading.visible(false)
    }

    override fun viewFuelsLoading(visible: Boolean) {
        // For orders of type "after" the fuel loader is always hidden and nothing else changes.
        if (presenter.orderParams.type == "after") {
            binding.fragmentOrderParamsFuelsLoading.visible(false)
            return
        }
        // Showing the loader also hides the fuel and calculation groups and the bonus block and
        // disables next. Hiding is posted to the loader's queue, so it runs after work already
        // queued on the main thread.
        if (visible) {
            binding.fragmentOrderParamsFuelsLoading.visible(true)
            binding.groupSelectFuel.visible(false, false)
            binding.groupCalculationMethod.visible(false, false)
            binding.layoutSberSpasibo.hide()
            binding.nextButton.isEnabled = false
        } else {
            binding.fragmentOrderParamsFuelsLoading.post {
                binding.fragmentOrderParamsFuelsLoading.visible(false)
            }
        }
    }

    override fun hideKeyboard() {
        binding.mainLayout.removeFocus()
    }

    /**
     * setImageResource(0) clears the payment system image. The empty-payment placeholder is shown
     * in place of card details.
     */
    override fun clearCardData() {
        binding.vOrderParamsPayment.apply {
            paySystemImageView.setImageResource(0)
            numberCardTextView.text = ""
            vPaymentItemEmpty.root.visible(true)
            bonusesIcon.hide()
        }
    }


    override fun setCardData(
        bindingId: String,
        title: String,
        type: String,
        iconUrl: String,
        isConfirmed: Boolean,
        isSberBonusesAvailable: Boolean,
        isAllowed: Boolean?
    ) {
        paymentUIHelper.setCardData(
            title, type, iconUrl, isSberBonusesAvailable, isAllowed
        )
    }

    override fun updateAccountBalance(
        balance: Float,
        measure: String,
        carNumber: String,
        waybillNumber: String?,
        validSince: String?,
        validTo: String?
    ) {
        paymentUIHelper.updateAccountBalance(
            balance,
            measure,
            carNumber,
            waybillNumber,
            validSince,
            validTo
        )
    }

    /**
     * Routed through the base class's accident error path with tag LOCATION_ERROR, whose positive
     * button opens location settings in onClickPositiveButton. Hiding removes any fragment under
     * the confirm-dialog tag, not only this error.
     */
    override fun showLocationError(show: Boolean) {
        if (show) {
            showAccidentGasStationError(
                getString(R.string.gps_disabled_message),
                LOCATION_ERROR,
                R.string.map_enableGeolocation,
                false
            )
        } else {
            hideFragment("fuelup_confirm_dialog_fragment")
        }
    }

    /**
     * The labels are swapped relative to the callbacks: "No" is the positive button and "Yes" the
     * negative. So a Yes answer arrives in onClickNegativeButton, for example for
     * BALANCE_NOT_ALLOW_DIALOG_TAG.
     */
    override fun showMessageYesNoDialog(message: String, tag: String) {
        ConfirmDialogFragment.newInstance(
            title = "",
            msg = message,
            positive = getString(R.string.no),
            negative = getString(R.string.yes),
            tag = tag
        ).show(childFragmentManager, "fuelup_confirm_dialog_fragment")
    }

    override fun showMessageOKDialogResource(@StringRes messageRes: Int, tag: String) {
        showMessageOKDialog(getString(messageRes), tag)
    }

    override fun showMessageOKDialog(message: String, tag: String) {
        ConfirmDialogFragment.newInstance(
            title = "",
            msg = message,
            positive = getString(R.string.ok),
            tag = tag
        ).show(childFragmentManager, "fuelup_confirm_dialog_fragment")
    }

    override fun toggleCheckLocationProgress(show: Boolean) {
        // Hiding only closes the progress dialog while it carries CANCEL_CHECK_LOCATION, so a
        // dialog opened by showMessageWithProgress survives. The cancel action returns through
        // onActionClick.
        if (show) {
            updateProgressDialog(
                null,
                getString(R.string.cancel),
                CANCEL_CHECK_LOCATION,
                systemWindowInsetTop,
            )
        } else if (isShownWithTag(CANCEL_CHECK_LOCATION, "fuelup_progress_dialog_fragment")) {
            hideProgressDialog()
        }
    }

    override fun showInfo(
        mainMessage: String,
        additionalFirstMessage: String,
        additionalSecondMessage: String,
        tag: String,
        needShowButton: Boolean
    ) {
        // Skipped when a dialog with the same tag is already shown, or while the "cancel_by_user"
        // question is up, so that question is never covered. With needShowButton false the
        // positive label is empty.
        if (isShownWithTag(tag, "fuelup_confirm_dialog_fragment")) return
        if (isShownWithTag("cancel_by_user", "fuelup_confirm_dialog_fragment")) return
        ConfirmDialogFragment.newInstance(
            title = "",
            msg = mainMessage,
            additionalFirstMsg = additionalFirstMessage,
            additionalSecondMsg = additionalSecondMessage,
            positive = if (needShowButton) getString(R.string.action_cancel) else "",
            tag = tag
        ).show(childFragmentManager, "fuelup_confirm_dialog_fragment")
    }

    override fun showAccidentGasStationError(
        message: String,
        tag: String,
        @StringRes positiveBtnResId: Int,
        needShowTitle: Boolean
    ) {
        // A confirm dialog showing PIN details under the same fragment tag is removed first, so
        // the base error dialog doesn't stack on top of it.
        if (isShownWithTag(FUELING_DETAILS_WITH_PIN, "fuelup_confirm_dialog_fragment")) {
            hideFragment("fuelup_confirm_dialog_fragment")
        }
        super.showAccidentGasStationError(message, tag, positiveBtnResId, needShowTitle)
    }

    override fun showSelectCardDialog(isSberBonusesAvailable: Boolean, stationId: String?) {
        BankCardDialogFragment.newInstance(isSberBonusesAvailable, stationId)
            .show(childFragmentManager, "BankCardDialogFragment")
    }

    override fun showMessageWithProgress(show: Boolean, message: String) {
        // While the "cancel_by_user" dialog is up, a show request hides the progress dialog
        // instead. Unlike toggleCheckLocationProgress, hiding here closes the progress dialog
        // whatever tag it carries.
        if (show && !isShownWithTag("cancel_by_user", "fuelup_confirm_dialog_fragment")) {
            updateProgressDialog(
                message,
                getString(R.string.cancel),
                CANCEL_MESSAGE_WITH_PROGRESS,
                systemWindowInsetTop
            )
        } else {
            hideProgressDialog()
        }
    }
    /**
     * Reports false when location services are off, and otherwise whether fine location permission
     * is granted. It runs after the next button tap and again from the snackbar action.
     */
    private fun showPayProcess() {
        val enabled = requireContext().isLocationEnabled()
        if (enabled) {
            val permissionsGranted = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            presenter.setPermissionsGranted(permissionsGranted)
        } else presenter.setPermissionsGranted(false)
    }

    override fun onDeniedLocationPermission() {
        binding.mainLayout.snackbar(R.string.map_enableGeolocation, R.string.turn_on) {
            showPayProcess()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 228 is handled. RESULT_OK reports permission as granted;
        // RESULT_CANCELED closes the location-check progress and shows the snackbar that retries
        // showPayProcess. Other result codes and request codes are ignored.
        when (requestCode) {
            228 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> presenter.setPermissionsGranted(true)
                    Activity.RESULT_CANCELED -> {
                        toggleCheckLocationProgress(false)
                        onDeniedLocationPermission()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The support-call extension handles its own request code first, and anything it doesn't
        // claim goes to the superclass.
        if (!handleCallSupportRequestCode(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    /**
     * The listener is detached while unchecking, so this change doesn't call
     * presenter.payByBonuses(false). The presenter is then told about the confirmation through its
     * own call.
     */
    private fun handleSberLoyaltyReserveErrorConfirmed() {
        binding.payByBonusesSwitch.apply {
            setOnCheckedChangeListener(null)
            isChecked = false
            setOnCheckedChangeListener(payByBonusesListener)
        }
        presenter.onSberLoyaltyReserveErrorConfirmed()
    }

    /**
     * Receives the cancel action of the progress dialogs; the tag tells which wait is being
     * cancelled.
     */
    override fun onActionClick(tag: String) {
        when (tag) {
            CANCEL_MESSAGE_WITH_PROGRESS -> presenter.onCancelCheckMoneyPressed()
            CANCEL_CHECK_LOCATION -> presenter.onCancelCheckLocationPressed()
        }
    }

    /**
     * Dispatches positive confirm-dialog clicks by tag; REPEAT_FUELLING and unknown tags do
     * nothing. For both location problem tags the positive button cancels and the negative one
     * continues. For "cancel_by_user" the positive button calls onNotConfirmedCancel, while the
     * negative one stops fuelling and cancels on the server.
     */
    override val onClickPositiveButton: (String) -> Unit = {
        when (it) {
            SBER_DIRECT_RESERVE_ERROR_DIALOG_TAG -> presenter.onSberDirectReserveErrorConfirmed()
            SBER_LOYALTY_RESERVE_ERROR_DIALOG_TAG -> handleSberLoyaltyReserveErrorConfirmed()
            CANCEL_FUELING -> presenter.stopFuelingAndStop()
            FUELING_DETAILS_WITH_PIN -> presenter.onCancelPinCode()
            REPEAT_FUELLING -> {}
            LOCATION_ERROR -> openLocationSettings()
            "cancel_by_user" -> presenter.onNotConfirmedCancel()
            PRICE_MAY_DIFFER_DIALOG_TAG -> presenter.updateMessage()
            CHECK_LOCATION_NOT_IN_AREA -> presenter.onCancelContinueWithLocationProblems()
            CHECK_LOCATION_FAILED -> presenter.onCancelContinueWithLocationProblems()
        }
    }

    /**
     * Only four tags react to the negative button; any other tag does nothing.
     */
    override val onClickNegativeButton: (String) -> Unit = {
        when (it) {
            BALANCE_NOT_ALLOW_DIALOG_TAG -> presenter.continueWithAvailableBalance()
            "cancel_by_user" -> presenter.stopFuelingAndCancelOnServer()
            CHECK_LOCATION_NOT_IN_AREA -> presenter.onContinueWithLocationProblems()
            CHECK_LOCATION_FAILED -> presenter.onContinueWithLocationProblems()
        }
    }

    /**
     * Takes no arguments, so the presenter has to read the chosen card from its own state.
     */
    override val cardSelected: () -> Unit = {
        presenter.onCardSelected()
    }


    override fun goToFullTankDialog() {
        FullGasSettingsFragment.newInstance()
            .show(childFragmentManager, "FullGasSettingsFragment")
    }

    override fun onResume() {
        super.onResume()
        // A default NetworkRequest is used, and onAvailable fires again for networks that already
        // match when the callback is registered. Clearing the set in onPause means the next resume
        // rebuilds it from those fresh callbacks.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().build(), networkCallback
        )
    }

    override fun onPause() {
        super.onPause()
        connectivityManager.unregisterNetworkCallback(networkCallback)
        availableNetworks.clear()
    }

    override fun showCancelingError() {
        binding.cancelErrorInformation.show(true)
    }

    override fun hideCancelingError() {
        binding.cancelErrorInformation.show(false)
    }

    override fun setPromoAndTitle(title: String, type: String, message: String) {
        binding.customToolbarOrderParams.toolbarTitle.text = title
        // A blank message leaves the promo banner in whatever state it already had, rather than
        // hiding it.
        if (message.isNotBlank()) {
            binding.layoutPromo.show()
            binding.textPromo.text = message
        }
    }

    /**
     * Starts hidden. The phone action's permission result comes back through
     * onRequestPermissionsResult, and the email action passes the report address and subject
     * strings to the presenter.
     */
    private fun initCancelErrorInformation() {
        binding.cancelErrorInformation.show(false)
        binding.cancelErrorInformation.setCancelInformationClickListeners(
            object : CancelErrorInformation.CancelInformationClickListeners {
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

    /**
     * Reads the secure LOCATION_MODE setting; if the setting can't be found, location counts as
     * off.
     */
    private fun Context.isLocationEnabled(): Boolean {
        return try {
            Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE) !=
                    Settings.Secure.LOCATION_MODE_OFF
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * LoggedInWithPhone and SberSpasiboInactive both clear bonus availability and hide the block.
     * For an active promotion, a FRAUDSTER status hides the block and disables the switch.
     * Otherwise bonuses become available, and the block appears only once a fuel and a pump are
     * chosen, a payment method is chosen and the presenter reports a card.
     */
    override fun populateSberLoyalty(response: SberSpasiboViewState) {
        when (response) {
            is SberSpasiboViewState.LoggedInWithPhone -> {
                isBonusesAvailable = false
                binding.layoutSberSpasibo.hide()
            }

            is SberSpasiboViewState.SberSpasiboActive -> {

                if ((response.promotion.clientStatus == "FRAUDSTER")) {
                    isBonusesAvailable = false
                    binding.layoutSberSpasibo.hide()
                } else isBonusesAvailable = true

                if (presenter.orderParams.fuelTypeCode != null && presenter.orderParams.numberColumn != 0) {
                    if (presenter.isPaymentMethodChosen()) {
                        if (response.promotion.clientStatus != "FRAUDSTER") {
                            if (presenter.checkIfCardChosen()) binding.layoutSberSpasibo.show()
                        }
                    }
                }

                // The balance is truncated by toInt, so 123.9 shows as 123.
                binding.bonusesString.text = getString(
                    R.string.pay_by_bonuses_format,
                    response.promotion.balance.toInt().toString()
                )
                // Attached only here, so bonus toggles reach the presenter only after an active
                // promotion arrives. Because it is attached before the FRAUDSTER block below,
                // unchecking a switch that was on sends payByBonuses(false).
                binding.payByBonusesSwitch.setOnCheckedChangeListener(payByBonusesListener)

                if (response.promotion.clientStatus == "FRAUDSTER") {
                    isFraudster = true
                    binding.layoutSberSpasibo.hide()
                    binding.payByBonusesSwitch.isChecked = false
                    binding.payByBonusesSwitch.isEnabled = false
                }
            }

            is SberSpasiboViewState.SberSpasiboInactive -> {
                isBonusesAvailable = false
                binding.layoutSberSpasibo.hide()
            }

        }
    }

    /**
     * Resets the text to zero bonuses to pay before unchecking. If the switch was on and its
     * listener is attached, the unchecking also sends payByBonuses(false).
     */
    override fun hideBonusesLayout(bonusesAvailable: Float) {
        binding.layoutSberSpasibo.hide()
        populateBonusesToPay(bonusesAvailable, 0f, false)
        binding.payByBonusesSwitch.isChecked = false
    }

    override fun showBonusesLayout() {
        if (!isFraudster)
            binding.layoutSberSpasibo.show()
    }

    /**
     * Available bonuses are truncated and grouped by formatWithSpaces, while bonusesToPay goes
     * through Float.toString, so 150f prints as 150.0.
     */
    override fun populateBonusesToPay(
        bonusesAvailable: Float,
        bonusesToPay: Float,
        payByBonuses: Boolean
    ) {
        binding.bonusesString.text = getString(
            R.string.pay_by_bonuses_pay_format,
            bonusesAvailable.toInt().formatWithSpaces(),
            bonusesToPay.toString()
        )
    }

    /**
     * A FRAUDSTER error also hides the bonus block. The error banner stays until its close icon is
     * tapped.
     */
    override fun showSberError(errorType: SberErrorType) {
        val message = getString(errorType.message)
        if (errorType == SberErrorType.FRAUDSTER) binding.layoutSberSpasibo.hide()
        binding.message.text = message
        binding.layoutError.show()

        binding.icClose.setOnClickListener {
            binding.layoutError.hide()
        }
    }

    /**
     * Skipped while a dialog with this tag is shown. Its positive button runs
     * handleSberLoyaltyReserveErrorConfirmed, which unchecks the bonus switch without notifying
     * payByBonuses.
     */
    override fun showSberLoyaltyReserveError(message: String) {
        if (isShownWithTag(
                SBER_LOYALTY_RESERVE_ERROR_DIALOG_TAG,
                "fuelup_confirm_dialog_new_fragment"
            )
        ) return
        ConfirmDialogNewFragment.newInstance(
            title = getString(R.string.sber_loyalty_reserve_error_title),
            msg = message,
            positive = getString(R.string.sber_loyalty_reserve_error_action),
            tag = SBER_LOYALTY_RESERVE_ERROR_DIALOG_TAG
        ).show(childFragmentManager, "fuelup_confirm_dialog_new_fragment")
    }

    /**
     * Uses the same duplicate guard and title as the loyalty reserve error. Its positive button
     * goes to presenter.onSberDirectReserveErrorConfirmed.
     */
    override fun showSberDirectReserveError(message: String) {
        if (isShownWithTag(
                SBER_DIRECT_RESERVE_ERROR_DIALOG_TAG,
                "fuelup_confirm_dialog_new_fragment"
            )
        ) return
        ConfirmDialogNewFragment.newInstance(
            title = getString(R.string.sber_loyalty_reserve_error_title),
            msg = message,
            positive = getString(R.string.sber_direct_reserve_error_action),
            tag = SBER_DIRECT_RESERVE_ERROR_DIALOG_TAG
        ).show(childFragmentManager, "fuelup_confirm_dialog_new_fragment")
    }

    override fun makePaymentBySberPay(bankInvoiceId: String, orderId: String) {
        // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            invokeMakePaymentBySberPay(bankInvoiceId, orderId)
        }
    }

    private suspend fun invokeMakePaymentBySberPay(
        bankInvoiceId: String,
        orderId: String
    ) =
        withContext(Dispatchers.Main) {
            // Success and Error reach resolveSberPayment with the order id and a status string;
            // Error passes the merchant error description or an empty string. Cancel calls
            // stopCheckStatus, hides the progress dialog, calls cancelOrderOn30Sec and re-enables
            // next so the user can try again. Processing does nothing.
            spaySdk.payWithBankInvoiceId(
                requireContext(),
                "YOUR_SPAY_API_KEY",
                "YOUR_SPAY_MERCHANT_LOGIN",
                bankInvoiceId,
                orderId,
                requireActivity().packageName,
                "ru"
            ) { result ->

                when (result) {
                    is PaymentResult.Success -> {
                        presenter.resolveSberPayment(orderId, "success", "")
                    }

                    is PaymentResult.Error -> {
                        presenter.resolveSberPayment(orderId, "error",
                            result.merchantError?.description ?: "")
                    }

                    is PaymentResult.Cancel -> {
                        presenter.stopCheckStatus()
                        showMessageWithProgress(false, "")
                        presenter.cancelOrderOn30Sec(orderId)
                        lifecycleScope.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                enableNextButton(true)
                            }
                        }
                    }

                    is PaymentResult.Processing -> {

                    }
                }
            }
        }

    /**
     * Fills the top promo banner and the second banner from two message types; a null type hides
     * its banner.
     */
    override fun showMessage(messageType: MessageType, secondMessage: MessageType?) {
        val primaryLayout = binding.layoutPromo
        val primaryIcon = binding.iconPromo
        val primaryText = binding.textPromo
        populateMessage(messageType, primaryLayout, primaryIcon, primaryText)

        val secondaryLayout = binding.secondMessageLayout
        val secondaryIcon = binding.secondMessageIcon
        val secondaryText = binding.secondMessageText
        populateMessage(secondMessage, secondaryLayout, secondaryIcon, secondaryText)
    }

    private fun populateMessage(
        type: MessageType?,
        layout: LinearLayoutCompat,
        icon: AppCompatImageView,
        text: AppCompatTextView
    ) {
        if (type == null) {
            layout.hide(true)
            return
        } else layout.show()
        text.text = getString(type.messageRes)
        // Each type sets an icon and a banner tint. FUEL_UP_AND_PAY also puts the screen into
        // post-pay mode: next is relabelled, disabled and given the hint "postpaid", the fuel
        // list, its label and dividers are hidden, and the quantity block is covered by
        // fuelQuantityDisabler.
        when (type) {
            MessageType.TAKE_OUT_AND_CREATE -> {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_promo
                    )
                )
                layout.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.pale_yellow
                )
            }

            MessageType.FUEL_UP_AND_PAY -> {
                binding.nextButton.apply {
                    this.text = getString(R.string.pay_postpaid_order)
                    isEnabled = false
                    hint = "postpaid"
                }
                binding.vOrderParamsPayment.divider.visibility = View.GONE
                binding.divider1.visibility = View.GONE
                binding.labelSelectFuelTextView.visibility = View.GONE
                binding.fuelRecyclerView.visibility = View.GONE
                binding.fuelChooserDisabler.visibility = View.GONE
                binding.fuelQuantityDisabler.visibility = View.VISIBLE
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_fueling_process
                    )
                )
                layout.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.paleGreen
                )
            }

            MessageType.PAY_AND_INSERT -> {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_promo
                    )
                )
                layout.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.pale_yellow
                )
            }

            MessageType.SUG -> {
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_promo_blue
                    )
                )
                layout.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.paleBlue
                )
            }
        }
    }

    /**
     * Restores the prepaid button text and empty hint and removes both disablers. It doesn't bring
     * back the fuel list or dividers hidden by FUEL_UP_AND_PAY.
     */
    override fun prepaid() {
            binding.fuelChooserDisabler.visibility = View.GONE
            binding.fuelQuantityDisabler.visibility = View.GONE
            binding.nextButton.apply {
                text = getString(R.string.start_fueling_text)
                isEnabled = false
                hint = ""
            }
    }

    override fun hideMessage() {
        binding.layoutPromo.hide(true)
    }

    /**
     * A null message falls back to the type's own text. The next button is disabled whenever the
     * popup is shown.
     */
    override fun showPostpaidPopup(messageType: PostpaidMessageType, message: String?) {
        val messageToShow = getString(messageType.title)
        val description = message ?: getString(messageType.message)

        ConfirmDialogFragment.newInstance(
            title = messageToShow,
            msg = description,
            positive = getString(R.string.ok),
            tag = "postpaidMessage"
        ).show(childFragmentManager, "fuelup_confirm_dialog_fragment")

        binding.nextButton.isEnabled = false
    }

    override fun hideFuelingInfo() {
        binding.viewFlipper.visibility = View.GONE
        binding.vQuantity.visibility = View.GONE
        binding.labelCalculationMethodTextView.visibility = View.GONE
        binding.layoutSberSpasibo.visibility = View.GONE
        binding.vOrderParamsPayment.root.visibility = View.GONE
    }

    /**
     * Ignored unless the fuelling is on the pump chosen in orderParams. Outside "after" station
     * mode it restores the normal layout and returns. In "after" mode it reselects the fuel being
     * dispensed, switches to the post-pay layout with pump, fuel and quantity, and points next at
     * onNextButtonPressed(true).
     */
    override fun populateCurrentFueling(
        currentFueling: CurrentFuelingModel,
        notavailableFuelsModel: List<NotavailableFuelsModel>?,
        isFueling: Boolean
    ) {
        if (currentFueling.pump != presenter.orderParams.numberColumn) return
        if (!(presenter.orderParams.stationMode == "after")) {
            showFuelView(true)
            hidePaymentAndCalculation()
            binding.layoutPostPay.hide()
            binding.fuelRecyclerView.show()
            binding.labelSelectFuelTextView.show()
            binding.labelCalculationMethodTextView.show()
            binding.vQuantity.show()
            return
        } else {
            showFuelView(true)
            // Rebuilds the adapter's current fuel array; every row is expected to be a
            // SelectFuelType for this cast.
            val fuels = fuelAdapter.items.map {
                (it as SelectFuelType).fuel
            }.toTypedArray()
            // The selected FuelType is built from the current fuelling. Its last flag is true only
            // when the fuel id appears in notavailableFuelsModel, and a null list gives false.
            fuelAdapter.setData(
                fuels,
                FuelType(
                    currentFueling.fuelCode.name,
                    currentFueling.fuelCode.fuelId,
                    currentFueling.fuelPrice,
                    currentFueling.fuelCode.code,
                    0f,
                    0f,
                    null,
                    currentFueling.fuelCode.fuelGroupId,
                    currentFueling.fuelCode.fuelGroupName,
                    currentFueling.fuelCode.ename.orEmpty(),
                    true,
                    notavailableFuelsModel?.any { it.fuel == currentFueling.fuelCode.fuelId } == true
                )
            )
        }
        binding.apply {
            fuelRecyclerView.hide()
            labelSelectFuelTextView.hide()
            labelCalculationMethodTextView.show()
            groupCalculationMethod.visible(true, false)
            vOrderParamsPayment.root.visibility = View.VISIBLE
            layoutSberSpasibo.hide()
            layoutPostPay.show()
            vQuantity.show()
            fuelQuantityDisabler.visibility = View.VISIBLE
            columnValue.text = currentFueling.pump.toString()
            fuelValue.text = currentFueling.fuelCode.name
            litersValue.text = currentFueling.quantity.toString()

            nextButton.setOnClickListener {
                nextButton.isEnabled = false
                presenter.onNextButtonPressed(true)
                showPayProcess()
            }

            // While isFueling is true, the warning shows "now fueling" and next stays disabled.
            // Once it is false, next is enabled and the awaiting-payment notice shows.
            warningLayout.visibility = if (!isFueling) View.GONE else View.VISIBLE
            nextButton.isEnabled = !isFueling
            textMessage.text = getString(
                if (isFueling) R.string.now_fueling else R.string.payment_awaiting
            )
            iconNotific.setImageResource(
                if (isFueling) R.drawable.ic_fueling else R.drawable.ic_awaiting_payment
            )
        }
    }

    override fun showSugDialog() {
        // The action hands the rules link string to the presenter and then cancels the dialog.
        requireContext().showAlertDialog(
            header = getString(R.string.sug_dialog_title),
            message = getString(R.string.sug_dialog_text),
            actionText = getString(R.string.sug_dialog_button),
            onAction = {
                val link = getString(R.string.sug_rules_link)
                presenter.navigateFuelingRules(link)
                it.cancel()
            }
        )
    }

    /**
     * Informational only: both listener methods are empty.
     */
    override fun gunInTank() {
        BottomSheetDialogFragment.newInstance(
            imageRes = R.drawable.ic_exclamation_mark,
            titleTextRes = R.string.ensure_gun_in_tank,
            buttonPositiveTextRes = R.string.gun_in_tank,
            buttonNegativeTextRes = null,
            hideable = true,
        ).apply {
            setListener(object : BottomSheetDialogFragment.Listener {
                override fun onPositiveButtonClicked() {}

                override fun onNegativeButtonClicked() {}
            })
        }.show(childFragmentManager, "BottomSheetDialogFragment")
    }

    /**
     * Created with hideable false, unlike gunInTank. Its positive button moves the presenter on to
     * the refuelling process.
     */
    override fun insertGun() {
        BottomSheetDialogFragment.newInstance(
            imageRes = R.drawable.ic_pump_gray,
            titleTextRes = R.string.insert_gun_in_tank,
            buttonPositiveTextRes = R.string.gun_in_tank,
            buttonNegativeTextRes = null,
            hideable = false,
        ).apply {
            setListener(object : BottomSheetDialogFragment.Listener {
                override fun onPositiveButtonClicked() {
                    presenter.goToRefuelingProcess()
                }

                override fun onNegativeButtonClicked() {
                }
            })
        }.show(childFragmentManager, "BottomSheetDialogFragment")
    }

    /**
     * Argument keys and dialog tags. A tag must match between the show call and the click
     * dispatchers above, since a dialog result comes back only as that string.
     */
    companion object {
        private const val LOCATION_ERROR = "location_error"
        const val ID_GAS_STATION = "ID_GAS_STATION"
        const val CANCEL_FUELING = "cancel_fuelling"
        const val NAME_GAS_STATION = "NAME_GAS_STATION"
        const val PUMPS_PING = "PUMPS_PING"
        const val STATION_MODE = "STATION_MODE"
        const val STATION_MODE_MESSAGE = "STATION_MODE_MESSAGE"
        const val TYPE = "TYPE"
        const val MESSAGE = "MESSAGE"
        const val CANCEL_MESSAGE_WITH_PROGRESS = "cancel_message_with_progress"
        private const val CANCEL_CHECK_LOCATION = "cancel_check_location"
        const val CHECK_LOCATION_FAILED = "check_location_failed"
        const val CHECK_LOCATION_NOT_IN_AREA = "check_location_not_in_area"
        const val ORDER_PARAMS = "order_params"
        const val SBER_LOYALTY_RESERVE_ERROR_DIALOG_TAG = "sber_loyalty_reserve_error"
        const val SBER_DIRECT_RESERVE_ERROR_DIALOG_TAG = "sber_direct_reserve_error"
        private const val FUELING_DETAILS_WITH_PIN = "fueling_details_with_pin"
        const val BALANCE_NOT_ALLOW_DIALOG_TAG = "balance_not_allow"
        const val BALANCE_NOT_ALLOW_UNDER_LIMIT_DIALOG_TAG = "balance_not_allow_under_limit"
        const val PRICE_MAY_DIFFER_DIALOG_TAG = "price_may_differ_dialog_tag"

        private const val REPEAT_FUELLING = "repeat_fuelling"
    }
}
