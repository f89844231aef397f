/*
 * Declares the calls a presenter can make on the map screen. Through its annotations it decides
 * how MapScreenView$$State keeps each call for views that attach later. Unannotated methods take
 * the interface default, AddToEndSingleStrategy, and replay only their newest call. Methods marked
 * OneExecutionStateStrategy run once, and SkipStrategy drops calls made while detached.
 */
package ru.tordeza.fuelup.presentation.map.view

import android.location.Location
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.news.NewsItemData
import ru.tordeza.fuelup.model.entity.station.Station

/**
 * The default for every method without its own annotation: the GPS error pair, hideLoader,
 * toggleLocationUpdating, the news panel pair, updateNavDrawerInfo, updateFiltersIconState,
 * initTopBanner and populateSberLoyalty.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MapScreenView : MvpView {

    /**
     * A changed strategy here must also change in the matching command class in
     * MapScreenView$$State, which names its strategy explicitly.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGasStationMarkers(gsLocations: List<Station>, firstPopulate: Boolean)

    fun showGpsError()

    fun hideGpsError()

    fun hideLoader()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openGpsSettings()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openLocationSettings()

    /**
     * The only method using SkipStrategy, so a camera move requested while no view is attached is
     * discarded.
     */
    @StateStrategyType(SkipStrategy::class)
    fun moveCameraToUserLocation(location: Location)

    fun toggleLocationUpdating(isUpdating: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStationDetails(
        stationId: String, withAmination: Boolean
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showStationMarker(
        station: Station,
        withAnimation: Boolean
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEmptyStationDetails()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideStationDetails()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun updateStationDetails(
        stationLocation: Station,
        stationId: String,
        fuelTypes: List<FuelType>,
        promo: String,
        isActive: Boolean,
        isAllPaymentMethodsAvailable: Boolean
    )

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun lockCameraRestore()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openNavigationApp(latitude: Double, longitude: Double)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProposedInfoWindow(stationId: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideProposedInfoWindow(stationId: String)

    fun hideNewsOverlayPanel()

    fun showNewsOverlayPanel(itemData: NewsItemData)

    fun updateNavDrawerInfo(phone: String, email: String)

    fun updateFiltersIconState(isSelected: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openBusinessScreen()

    fun initTopBanner(paymentMethodCount: Int)

    fun populateSberLoyalty(response: SberSpasiboViewState)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateSberLoyalty(response: SberSpasiboViewState)
}
