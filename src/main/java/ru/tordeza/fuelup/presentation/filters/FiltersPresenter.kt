/*
 * Backs the filters screen, holding the user's filter choices and full-tank settings in memory
 * until they are saved. onScreenOpened loads the filter list from the station repository and the
 * tank values from the local profile, so item toggles have nothing to act on before that load
 * finishes. Toggles change both the id list and each item's selected flag, then push the whole
 * list to the view. Closing saves the tank settings first, then the filters. Only after both does
 * the screen exit with result 994.
 */
package ru.tordeza.fuelup.presentation.filters

import io.reactivex.Completable
import moxy.InjectViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.tordeza.fuelup.model.entity.filters.FiltersItemDetailsEntity
import ru.tordeza.fuelup.model.entity.settings.LocalProfile
import ru.tordeza.fuelup.model.entity.settings.SettingsData
import ru.tordeza.fuelup.model.repository.profile.ProfileRepository
import ru.tordeza.fuelup.model.repository.station.StationRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter

@InjectViewState
class FiltersPresenter : BasePresenter<FiltersView>(), KoinComponent {

    private val stationRepository: StationRepository by inject()
    private val localProfile: LocalProfile by inject()
    private val profileRepository: ProfileRepository by inject()
    private val settingsData: SettingsData by inject()

    /**
     * Ids of the selected filters, kept free of duplicates after each change so its size can be
     * compared with allFiltersItems.
     */
    private var localSelectedFilters = mutableListOf<Int>()
    private var allFiltersItems = mutableListOf<FiltersItemDetailsEntity>()

    private var localTankValue: Int = 0
    private var localFillTank: Boolean = false

    fun onScreenOpened() {
        setFilters()
        setFullTankSettings()
    }

    private fun setFilters() {
        val disposable = stationRepository.getFiltersList()
                .subscribe(
                        { filters ->
                            val filterDetailsItems = filters.filterDetailsItems
                            allFiltersItems = filterDetailsItems.toMutableList()

                            localSelectedFilters = filters.selectedFilters.groups.toMutableList()
                            turnOnItemsIfNeed()
                            actualizeAllFiltersItemsSwitcherUI()
                            viewState.setFilters(filterDetailsItems.toTypedArray())
                        },
                        { viewState.setFilters(emptyArray()) })
        unsubscribeOnDestroy(disposable)
    }

    private fun setFullTankSettings() {
        localFillTank = localProfile.fillTank
        localTankValue = localProfile.tankValue

        viewState.switchAlwaysFullTank(localFillTank)
        viewState.setLitersFullTank(localTankValue)
    }

    fun onFilterSelected(filtersItemEntity: FiltersItemDetailsEntity) {
        // The new state is the opposite of the item's current flag.
        val isSelected = !filtersItemEntity.selected

        onFilterSelected(
                itemId = filtersItemEntity.id,
                position = filtersItemEntity.position,
                newIsSelected = isSelected
        )

        actualizeAllFiltersItemsSwitcherUI()
    }

    private fun onFilterSelected(itemId: Int, position: Int, newIsSelected: Boolean) {
        if (newIsSelected) {
            localSelectedFilters.add(itemId)
        } else {
            localSelectedFilters.remove(itemId)
        }
        // Adding can repeat an id that is already present, for example when select-all runs while
        // some items are on: [1,2] plus 1,2,3 becomes [1,2,3] here.
        localSelectedFilters = localSelectedFilters.toSet().toMutableList()

        val data = allFiltersItems.firstOrNull { it.id == itemId }
        data?.selected = newIsSelected
        viewState.updateState(allFiltersItems)
    }

    fun onCloseClicked() {
        viewState.toggleProgress(true)
        saveData()
    }

    fun saveData() {
        // An empty selection stands for "all filters selected"
        val filtersToSave = if (allFiltersItems.size == localSelectedFilters.size) {
            mutableListOf<Int>()
        } else {
            localSelectedFilters.toMutableList()
        }

        // A failed tank update is shown and then treated as complete, so the filters are still
        // saved. Only a failed filter save stops the exit.
        val disposable = updateRemoteTankSettings()
                .onErrorComplete {
                    showError(it)
                    return@onErrorComplete true
                }
                .andThen(stationRepository.saveFilters(filtersToSave).doOnSuccess { settingsData.selectedFiltersGroupsIds = it.toMutableSet() })
                .subscribe(
                        { router.exitWithResult(994, filtersToSave) },
                        {
                            // Turns off the progress indicator started in onCloseClicked, so the
                            // screen can be used again after the error.
                            viewState.toggleProgress(false)
                            showError(it)
                        }
                )
        unsubscribeOnDestroy(disposable)
    }

    fun onSwitchAlwaysFullTank(value: Boolean) {
        if (value) {
            analyticsTracker.trackFullTankEvent()
        }

        localFillTank = value
        // Each switch change sends both the tank value and the flag at once, without waiting for a
        // save.
        val disposable = updateRemoteTankSettings()
                .subscribe({}, ::showError)
        unsubscribeOnDestroy(disposable)
    }

    fun onChangeCapacityFullTank(capacityFullTank: String) {
        // Blank or non-numeric text is treated as 0, which means "not set".
        localTankValue = capacityFullTank.toIntOrNull() ?: 0
    }

    fun onSaveClicked() {
        val disposable = updateRemoteTankSettings()
                .subscribe({}, ::showError)
        unsubscribeOnDestroy(disposable)

        viewState.hideKeyboard()
    }

    private fun updateRemoteTankSettings(): Completable {
        // A value changed by normalization is written back to local state and to the view, so the
        // user sees, for example, 1 corrected to 2.
        val normalizedTankValue = localTankValue.normalizeTankValue()
        if (normalizedTankValue != localTankValue) {
            localTankValue = normalizedTankValue
            viewState.setLitersFullTank(normalizedTankValue)
        }

        return profileRepository.setFullTank(normalizedTankValue, localFillTank)
    }

    fun onAllFiltersItemSelected(isSelected: Boolean) {
        // The argument is the switch's current state. Its opposite is applied to every item
        // through onFilterSelected, which calls updateState once per item.
        val newIsSelected = !isSelected

        for (filterItem in allFiltersItems) {
            onFilterSelected(
                    itemId = filterItem.id,
                    position = filterItem.position,
                    newIsSelected = newIsSelected
            )
        }

        actualizeAllFiltersItemsSwitcherUI()
    }

    private fun turnOnItemsIfNeed() {
        // An empty saved selection means all filters are on, so every item is marked selected and
        // its id added. The all switch then shows as on.
        if (localSelectedFilters.isEmpty()) {
            allFiltersItems.forEach {
                it.selected = true
                localSelectedFilters.add(it.id)
            }
        }
    }

    private fun actualizeAllFiltersItemsSwitcherUI() {
        // This counts ids rather than matching them, which depends on the duplicate removal in
        // onFilterSelected.
        val isAllFiltersItemSelected = allFiltersItems.size == localSelectedFilters.size
        viewState.setAllFilterSwitcher(isAllFiltersItemSelected)
    }

    // Zero means "not set"; any other value is raised to at least 2
    private fun Int.normalizeTankValue(): Int {
        // For example, 0 stays 0, 1 and -5 become 2, and 40 stays 40.
        return when {
            this == 0 -> 0
            this < 2 -> 2
            else -> this
        }
    }
}
