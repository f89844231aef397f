/*
 * Drives a bottom sheet that shows one selected station's details on the map screen. The host
 * first calls setHeaderDescription, which records the current station id. Later asynchronous
 * results arrive through updateFuelsType and updatePromo and are dropped unless their id matches
 * that recorded one. showEmptyContent opens the sheet, switches between the empty and full
 * layouts, and sets the peek height from a divider's position once layout has run. Both close
 * buttons go through hide, and the behaviour callback reports the hidden state back through the
 * listener interface.
 */
package ru.tordeza.fuelup.ui.map.fragment

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.android.extensions.LayoutContainer
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.core.utils.setCollapsed
import ru.tordeza.fuelup.core.utils.setExpanded
import ru.tordeza.fuelup.core.utils.setHidden
import ru.tordeza.fuelup.databinding.VMapStationDetailsBinding
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.station.Station
import ru.tordeza.fuelup.ui.station.adapter.FuelTypeAdapter

class StationDetailsView(
        override val containerView: View,
        private val binding: VMapStationDetailsBinding,
        val stationDetailsViewListeners: StationDetailsViewListeners
): LayoutContainer {

    /**
     * Callbacks to the host. onNameClicked and onHidden have empty default bodies, so implementers
     * only need to supply the address and fueling handlers.
     */
    interface StationDetailsViewListeners {
        fun onNameClicked(station: String) {}
        fun onAddressClicked(stationId: String)
        fun onFuelingStarted(station: Station, type: String, message: String)
        fun onHidden() {}
    }

    /**
     * Set by setHeaderDescription. Because it is lateinit, calling updateFuelsType or updatePromo
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var currentStationId : String
    private lateinit var stationDetailsBottomBehavior: BottomSheetBehavior<*>

    init {
        init()
    }

    private fun init() {
        // BottomSheetBehavior.from throws unless containerView's layout params carry a
        // BottomSheetBehavior, as a bottom sheet inside a CoordinatorLayout does.
        stationDetailsBottomBehavior = BottomSheetBehavior.from(containerView)
        stationDetailsBottomBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any transition to STATE_HIDDEN notifies the host, whether it comes from a swipe
                // or from hide().
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        stationDetailsViewListeners.onHidden()
                    }
                }
            }
        })
        // The sheet starts hidden until show or showEmptyContent is called.
        stationDetailsBottomBehavior.setHidden()

        binding.btnClose.setOnClickListener {
            hide()
        }
        binding.contentEmpty.btnCloseEmpty.setOnClickListener {
            hide()
        }
        initRecyclerFuelTypes()
    }

    private fun initRecyclerFuelTypes() {
        binding.recyclerStationFuelTypes.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
        }
    }

    fun setHeaderDescription(station: Station, isAllPaymentMethodsAvailable: Boolean) {
        currentStationId = station.id ?: ""
        binding.stationNameTv.text = station.name
        // Each call replaces the click listeners, so they act on the station passed most recently.
        binding.stationNameTv.setOnClickListener {
            expandView()
            stationDetailsViewListeners.onNameClicked(station.id ?: "")
        }
        binding.stationAddressTv.text = station.address
        binding.stationAddressTv.setOnClickListener {
            stationDetailsViewListeners.onAddressClicked(station.id ?: "")
        }

        binding.nextButton.setOnClickListener {
            stationDetailsViewListeners.onFuelingStarted(station, station.mode.type, station.mode.message ?: "")
        }
        binding.isNotAllPaymentsAvailable.visible(!isAllPaymentMethodsAvailable)
    }

    fun hide() {
        // Making the sheet hideable comes first because BottomSheetBehavior only reaches
        // STATE_HIDDEN when hideable is true.
        stationDetailsBottomBehavior.setHideable(true)
        stationDetailsBottomBehavior.setPeekHeight(0, true)
        stationDetailsBottomBehavior.setHidden()
    }

    fun show() {
        stationDetailsBottomBehavior.setCollapsed()
    }

    private fun expandView() {
        stationDetailsBottomBehavior.setExpanded()
    }

    fun updateFuelsType(stationId: String, fuelTypes: List<FuelType>) {
        // Results for a station other than the current one are discarded, e.g. a slow response for
        // station A that arrives after station B was selected.
        if (stationId != currentStationId) return
        val needUpdate = stationId == currentStationId && fuelTypes.isNotEmpty()
        // An empty list hides the fuel title and list rather than installing an empty adapter.
        if (needUpdate) {
            val fuelsAdapter = FuelTypeAdapter(fuelTypes)
            binding.recyclerStationFuelTypes.adapter = fuelsAdapter
        }
        showFuelTypes(needUpdate)
    }

    fun updatePromo(stationId: String, promo: String) {
        if (stationId != currentStationId) return
        // Empty promo text hides the description view; otherwise the text is set and shown.
        val needUpdate = stationId == currentStationId && !TextUtils.isEmpty(promo)
        if (needUpdate) {
            binding.stockDescriptionTv.text = promo
        }
        binding.stockDescriptionTv.visible(needUpdate)
    }

    fun updateActiveStatus(isActive: Boolean) {
        binding.stationInactiveDescription.visible(!isActive)
        binding.nextButton.visible(isActive)
    }

    private fun updateContentViewHeight() {
        // The divider's y within its parent becomes the peek height, so the collapsed sheet shows
        // content down to that divider.
        val contentHeight = binding.dividerUnderContent.y.toInt()
        stationDetailsBottomBehavior.setPeekHeight(contentHeight, true)
    }

    private fun updateEmptyContentViewHeight() {
        val contentHeight = binding.divider.y.toInt()
        stationDetailsBottomBehavior.setPeekHeight(contentHeight, true)
    }

    private fun showFuelTypes(needShow: Boolean) {
        binding.apply {
            fuelTypesTitle.visible(needShow)
            recyclerStationFuelTypes.visible(needShow)
        }
    }

    fun showEmptyContent(needShowEmpty: Boolean){
        show()
        if (needShowEmpty) {
            binding.contentEmpty.root.visible(true)
            binding.content.visible(false)
            showFuelTypes(false)
            // Posting defers the measurement until after the empty layout has been laid out with
            // its new visibility.
            containerView.post{
                updateEmptyContentViewHeight()
            }
        } else {
            binding.content.visible(false, false)
            binding.contentEmpty.root.visible(false)
            binding.content.visible(true)
            // Update peek height after layout, otherwise getY() may return 0
            showFuelTypes(true)

            // One-shot listener: it sets the peek height on the first layout pass after the
            // content becomes visible, then removes itself so later layouts do not reset it.
            val layoutListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    updateContentViewHeight()
                    binding.content.removeOnLayoutChangeListener(this)
                }
            }

            binding.content.addOnLayoutChangeListener(layoutListener)
        }
    }
}
