/*
 * Records each MapScreenView call as a command object and forwards it to every attached view, so
 * that a view which attaches later can be rebuilt. Each public method builds an inner command
 * holding its arguments and hands it to the inherited viewCommands queue through beforeApply. It
 * returns early when no view is attached; otherwise it calls the same method on each attached view
 * and then calls afterApply. The strategy class given to each command decides whether the queue
 * keeps it once, keeps only the newest of its kind, or never stores it. On attach, queued commands
 * are replayed through their apply methods.
 */
package ru.tordeza.fuelup.presentation.map.view

import android.location.Location
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.news.NewsItemData
import ru.tordeza.fuelup.model.entity.station.Station

/**
 * Implements MapScreenView itself, so a presenter calls this object rather than a concrete view.
 * The inherited viewCommands queue and views set are the state that every method below reads and
 * changes.
 */
class `MapScreenView$$State` : MvpViewState<MapScreenView>(), MapScreenView {

    /**
     * Uses OneExecutionStateStrategy. If no view is attached, the command waits in the queue, is
     * applied once on the next attach and is then dropped, so a marker refresh does not repeat on
     * later reattaches.
     */
    inner class ShowGasStationMarkersCommand(
        val gsLocations: List<Station>,
        val firstPopulate: Boolean
    ) :
        ViewCommand<MapScreenView>(
            "showGasStationMarkers",
            OneExecutionStateStrategy::class.java
        ) {
        /**
         * Runs only during replay to an attaching view; live calls go straight to the views in
         * showGasStationMarkers.
         */
        override fun apply(view: MapScreenView) {
            view.showGasStationMarkers(gsLocations, firstPopulate)
        }
    }

    /**
     * Builds the command first, so the exact arguments of this call are what gets queued and later
     * replayed.
     */
    override fun showGasStationMarkers(gsLocations: List<Station>, firstPopulate: Boolean) {
        val command =
            ShowGasStationMarkersCommand(
                gsLocations,
                firstPopulate
            )
        // Must come before the hasNotView check. This step stores the command while nothing is
        // attached; without it, calls made while detached would be lost even for strategies meant
        // to keep them.
        viewCommands.beforeApply(command)
        // With no attached view the method stops here and afterApply is skipped, which leaves a
        // one-time command pending until a view attaches.
        if (hasNotView()) {
            return
        }
        // Each attached view receives the call directly with the same list reference; the command
        // object is not used for live delivery.
        views.forEach {
            it.showGasStationMarkers(gsLocations, firstPopulate)
        }
        // Under OneExecutionStateStrategy this removes the command just delivered, so it is not
        // replayed. Under the add-to-end strategy it leaves the queue as beforeApply set it.
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this class, so repeated error calls
     * replay once. Show and hide are separate classes and both can stay queued: after show, hide,
     * show the queue holds hide then show, and replay ends with the error visible.
     */
    inner class ShowGpsErrorCommand :
        ViewCommand<MapScreenView>("showGpsError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.showGpsError()
        }
    }

    override fun showGpsError() {
        val command = ShowGpsErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showGpsError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replaces an earlier HideGpsErrorCommand but not a queued ShowGpsErrorCommand, so the replay
     * order of the two follows the order of their latest calls.
     */
    inner class HideGpsErrorCommand :
        ViewCommand<MapScreenView>("hideGpsError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.hideGpsError()
        }
    }

    override fun hideGpsError() {
        val command = HideGpsErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.hideGpsError()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Stays queued as the latest entry of its class, so a view that attaches after the loader was
     * hidden hides it again on replay.
     */
    inner class HideLoaderCommand :
        ViewCommand<MapScreenView>("hideLoader", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.hideLoader()
        }
    }

    override fun hideLoader() {
        val command = HideLoaderCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.hideLoader()
        }
        viewCommands.afterApply(command)
    }

    /**
     * One-time navigation. If the call arrives with no view attached, the settings open on the
     * next attach; the command is then removed, so they never reopen on later reattaches.
     */
    inner class OpenGpsSettingsCommand :
        ViewCommand<MapScreenView>("openGpsSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.openGpsSettings()
        }
    }

    override fun openGpsSettings() {
        val command = OpenGpsSettingsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.openGpsSettings()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Same once-only handling as OpenGpsSettingsCommand, but it is a distinct class, so both can
     * be pending together and are replayed in call order.
     */
    inner class OpenLocationSettingsCommand :
        ViewCommand<MapScreenView>("openLocationSettings", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.openLocationSettings()
        }
    }

    override fun openLocationSettings() {
        val command = OpenLocationSettingsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.openLocationSettings()
        }
        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy neither stores nor removes the command, so a camera move requested while no
     * view is attached is lost and never replayed.
     */
    inner class MoveCameraToUserLocationCommand(val location: Location) :
        ViewCommand<MapScreenView>("moveCameraToUserLocation", SkipStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.moveCameraToUserLocation(location)
        }
    }

    override fun moveCameraToUserLocation(location: Location) {
        val command = MoveCameraToUserLocationCommand(location)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.moveCameraToUserLocation(location)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the most recent flag survives in the queue. Calling with true and then false leaves a
     * single command with isUpdating false for replay.
     */
    inner class ToggleLocationUpdatingCommand(val isUpdating: Boolean) :
        ViewCommand<MapScreenView>("toggleLocationUpdating", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.toggleLocationUpdating(isUpdating)
        }
    }

    override fun toggleLocationUpdating(isUpdating: Boolean) {
        val command = ToggleLocationUpdatingCommand(isUpdating)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.toggleLocationUpdating(isUpdating)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each call adds its own queue entry. Two calls made while detached are both applied, in
     * order, on the next attach, unlike the single-entry commands.
     */
    inner class ShowStationDetailsCommand(val stationId: String, val withAmination: Boolean) :
        ViewCommand<MapScreenView>("showStationDetails", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.showStationDetails(stationId, withAmination)
        }
    }

    override fun showStationDetails(stationId: String, withAmination: Boolean) {
        val command =
            ShowStationDetailsCommand(stationId, withAmination)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showStationDetails(stationId, withAmination)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Carries the full Station object, whereas ShowStationDetailsCommand holds only an id string;
     * both use the one-time strategy.
     */
    inner class ShowStationMarkerCommand(val station: Station, val withAnimation: Boolean) :
        ViewCommand<MapScreenView>("showStationMarker", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.showStationMarker(station, withAnimation)
        }
    }

    override fun showStationMarker(station: Station, withAnimation: Boolean) {
        val command =
            ShowStationMarkerCommand(station, withAnimation)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showStationMarker(station, withAnimation)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Has no arguments, yet each call still adds its own entry under the one-time strategy, so
     * repeated calls while detached replay repeatedly.
     */
    inner class ShowEmptyStationDetailsCommand :
        ViewCommand<MapScreenView>(
            "showEmptyStationDetails",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MapScreenView) {
            view.showEmptyStationDetails()
        }
    }

    override fun showEmptyStationDetails() {
        val command = ShowEmptyStationDetailsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showEmptyStationDetails()
        }
        viewCommands.afterApply(command)
    }

    /**
     * If show and hide details are both called while detached, replay applies them in call order,
     * so the view ends in the state of the last call.
     */
    inner class HideStationDetailsCommand :
        ViewCommand<MapScreenView>(
            "hideStationDetails",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MapScreenView) {
            view.hideStationDetails()
        }
    }

    override fun hideStationDetails() {
        val command = HideStationDetailsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.hideStationDetails()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds six values captured at call time. The queue keeps these references until the command
     * is applied, so the Station and fuel list stay reachable while no view is attached.
     */
    inner class UpdateStationDetailsCommand(
        val stationLocation: Station,
        val stationId: String,
        val fuelTypes: List<FuelType>,
        val promo: String,
        val isActive: Boolean,
        val isAllPaymentMethodsAvailable: Boolean
    ) :
        ViewCommand<MapScreenView>(
            "updateStationDetails",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MapScreenView) {
            view.updateStationDetails(
                stationLocation,
                stationId,
                fuelTypes,
                promo,
                isActive,
                isAllPaymentMethodsAvailable
            )
        }
    }

    /**
     * Arguments are forwarded in the same order to the command and to each view; keep both
     * argument lists in step when the interface signature changes.
     */
    override fun updateStationDetails(
        stationLocation: Station,
        stationId: String,
        fuelTypes: List<FuelType>,
        promo: String,
        isActive: Boolean,
        isAllPaymentMethodsAvailable: Boolean
    ) {
        val command =
            UpdateStationDetailsCommand(
                stationLocation,
                stationId,
                fuelTypes,
                promo,
                isActive,
                isAllPaymentMethodsAvailable
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.updateStationDetails(
                stationLocation,
                stationId,
                fuelTypes,
                promo,
                isActive,
                isAllPaymentMethodsAvailable
            )
        }
        viewCommands.afterApply(command)
    }

    /**
     * A one-time command with no payload; if it is called while detached, it runs once on the next
     * attach.
     */
    inner class LockCameraRestoreCommand :
        ViewCommand<MapScreenView>("lockCameraRestore", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.lockCameraRestore()
        }
    }

    override fun lockCameraRestore() {
        val command = LockCameraRestoreCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.lockCameraRestore()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Coordinates are stored as two Double values, so replay uses exactly the numbers captured at
     * call time.
     */
    inner class OpenNavigationAppCommand(val latitude: Double, val longitude: Double) :
        ViewCommand<MapScreenView>("openNavigationApp", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.openNavigationApp(latitude, longitude)
        }
    }

    override fun openNavigationApp(latitude: Double, longitude: Double) {
        val command = OpenNavigationAppCommand(latitude, longitude)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.openNavigationApp(latitude, longitude)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Show and hide of the proposed info window are separate one-time commands carrying a
     * stationId. A hide does not cancel a queued show; both are replayed in order.
     */
    inner class ShowProposedInfoWindowCommand(val stationId: String) :
        ViewCommand<MapScreenView>(
            "showProposedInfoWindow",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MapScreenView) {
            view.showProposedInfoWindow(stationId)
        }
    }

    override fun showProposedInfoWindow(stationId: String) {
        val command = ShowProposedInfoWindowCommand(stationId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showProposedInfoWindow(stationId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Matches ShowProposedInfoWindowCommand, so a pending show and hide for the same stationId
     * both reach the view on attach.
     */
    inner class HideProposedInfoWindowCommand(val stationId: String) :
        ViewCommand<MapScreenView>(
            "hideProposedInfoWindow",
            OneExecutionStateStrategy::class.java
        ) {
        override fun apply(view: MapScreenView) {
            view.hideProposedInfoWindow(stationId)
        }
    }

    override fun hideProposedInfoWindow(stationId: String) {
        val command = HideProposedInfoWindowCommand(stationId)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.hideProposedInfoWindow(stationId)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The news panel's show and hide commands are different classes under AddToEndSingleStrategy,
     * so, as with the GPS error pair, the replayed order reflects the latest call of each.
     */
    inner class HideNewsOverlayPanelCommand :
        ViewCommand<MapScreenView>("hideNewsOverlayPanel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.hideNewsOverlayPanel()
        }
    }

    override fun hideNewsOverlayPanel() {
        val command = HideNewsOverlayPanelCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.hideNewsOverlayPanel()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest NewsItemData is kept: a second show replaces the first queued entry.
     */
    inner class ShowNewsOverlayPanelCommand(val itemData: NewsItemData) :
        ViewCommand<MapScreenView>("showNewsOverlayPanel", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.showNewsOverlayPanel(itemData)
        }
    }

    override fun showNewsOverlayPanel(itemData: NewsItemData) {
        val command = ShowNewsOverlayPanelCommand(itemData)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.showNewsOverlayPanel(itemData)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The latest phone and email pair stays queued and is reapplied to every view that attaches
     * later.
     */
    inner class UpdateNavDrawerInfoCommand(val phone: String, val email: String) :
        ViewCommand<MapScreenView>("updateNavDrawerInfo", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.updateNavDrawerInfo(phone, email)
        }
    }

    override fun updateNavDrawerInfo(phone: String, email: String) {
        val command = UpdateNavDrawerInfoCommand(phone, email)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.updateNavDrawerInfo(phone, email)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps only the newest selection flag for replay.
     */
    inner class UpdateFiltersIconStateCommand(val isSelected: Boolean) :
        ViewCommand<MapScreenView>("updateFiltersIconState", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.updateFiltersIconState(isSelected)
        }
    }

    override fun updateFiltersIconState(isSelected: Boolean) {
        val command = UpdateFiltersIconStateCommand(isSelected)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.updateFiltersIconState(isSelected)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Navigation happens once; a reattach after delivery does not reopen the screen.
     */
    inner class OpenBusinessScreenCommand :
        ViewCommand<MapScreenView>("openBusinessScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.openBusinessScreen()
        }
    }

    override fun openBusinessScreen() {
        val command = OpenBusinessScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.openBusinessScreen()
        }
        viewCommands.afterApply(command)
    }

    /**
     * A later-attached view receives paymentMethodCount from the most recent call; earlier counts
     * are dropped from the queue.
     */
    inner class InitTopBannerCommand(val paymentMethodCount: Int) :
        ViewCommand<MapScreenView>("initTopBanner", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.initTopBanner(paymentMethodCount)
        }
    }

    override fun initTopBanner(paymentMethodCount: Int) {
        val command = InitTopBannerCommand(paymentMethodCount)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.initTopBanner(paymentMethodCount)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The stored response replaces any earlier populate command, so a newly attached view receives
     * the newest SberSpasiboViewState.
     */
    inner class PopulateSberLoyaltyCommand(val response: SberSpasiboViewState) :
        ViewCommand<MapScreenView>("populateSberLoyalty", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.populateSberLoyalty(response)
        }
    }

    override fun populateSberLoyalty(response: SberSpasiboViewState) {
        val command = PopulateSberLoyaltyCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.populateSberLoyalty(response)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Takes the same payload type as PopulateSberLoyaltyCommand but runs only once. Populating
     * replays on every attach, while navigating happens a single time.
     */
    inner class NavigateSberLoyaltyCommand(val response: SberSpasiboViewState) :
        ViewCommand<MapScreenView>("navigateSberLoyalty", OneExecutionStateStrategy::class.java) {
        override fun apply(view: MapScreenView) {
            view.navigateSberLoyalty(response)
        }
    }

    override fun navigateSberLoyalty(response: SberSpasiboViewState) {
        val command = NavigateSberLoyaltyCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        views.forEach {
            it.navigateSberLoyalty(response)
        }
        viewCommands.afterApply(command)
    }
}
