/*
 * Drives a loyalty-card list screen by loading the list from the repository and showing it or an
 * empty view. Tapping an item fetches its details, and on success the add-loyalty screen opens
 * with that data. A delete call is chained with a fresh list fetch, so the view gets the updated
 * list in one stream. Every subscription goes through unsubscribeOnDestroy, and the result
 * listener set up in onFirstViewAttach is removed in onDestroy. The error handlers map codes 403,
 * 404 and 500 to string resources, fall back to a system message, and each one hides the view's
 * loading state at the end.
 */
package ru.tordeza.fuelup.presentation.loyalty.list

import moxy.InjectViewState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.core.utils.ResultListener
import ru.tordeza.fuelup.model.data.api.ErrorWithCodeAndMessage
import ru.tordeza.fuelup.model.entity.LoyaltyData
import ru.tordeza.fuelup.model.entity.loyalty.LoyaltyListData
import ru.tordeza.fuelup.model.repository.loyalty.LoyaltyRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.ui.loyalty.list.adapter.LoyaltyAdapterHelper
import timber.log.Timber

@InjectViewState
class LoyaltyListPresenter : BasePresenter<LoyaltyListView>(),
    KoinComponent {

    private val repository: LoyaltyRepository by inject()

    override fun onFirstViewAttach() {
        // Reload the list whenever a screen returns a result with code 996
        router.setResultListener(996, object : ResultListener {
            override fun onResult(resultData: Any?) {
                loadLoyaltyList()
            }
        })
    }

    /**
     * This runs on every view attach, unlike onFirstViewAttach, so edit mode is turned off and the
     * list is reloaded each time the view comes back.
     */
    override fun attachView(view: LoyaltyListView?) {
        super.attachView(view)
        viewState.enableEditMode(false)
        loadLoyaltyList()
    }

    /**
     * Unregisters the 996 listener set in onFirstViewAttach so that it does not outlive this
     * presenter.
     */
    override fun onDestroy() {
        router.removeResultListener(996)
        super.onDestroy()
    }

    private fun onDeleteLoyalty(loyalty: LoyaltyAdapterHelper.ActionLoyalty) {
        // andThen subscribes to getLoyaltyList only after the delete completes. A failed delete
        // skips the reload, and both a delete failure and a reload failure end in
        // showLoyaltyDeleteError.
        unsubscribeOnDestroy(
            repository
                .deleteLoyalty(loyalty.id)
                .andThen(repository.getLoyaltyList())
                .subscribe(
                    this::showLoyaltyList,
                    this::showLoyaltyDeleteError
                )
        )
    }

    private fun loadLoyaltyList() {
        // doAfterTerminate stops the refresh indicator after either outcome, once the success or
        // error handler has run.
        unsubscribeOnDestroy(
            repository
                .getLoyaltyList()
                .doAfterTerminate { showRefreshingProgress(false) }
                .subscribe(
                    this::showLoyaltyList,
                    this::showLoadLoyaltyListError
                )
        )
    }

    private fun showLoyaltyList(loyaltyListData: LoyaltyListData) {
        Timber.d(loyaltyListData.added.toString())
        Timber.d(loyaltyListData.available.toString())
        // A null list and an empty list both count as missing. The empty view shows only when both
        // lists are missing, so an empty available list with one added item still populates.
        if (loyaltyListData.available.isNullOrEmpty() && loyaltyListData.added.isNullOrEmpty())
            viewState.showEmptyView()
        else viewState.populateData(loyaltyListData)
        viewState.hideViewLoading()
    }

    private fun showLoadLoyaltyListError(throwable: Throwable) {
        // A 500 keeps the user on this screen with an in-place server-error text. Any other coded
        // error shows the message and leaves this screen with result 996. An error without a code
        // only shows the message and stays here.
        if (throwable is ErrorWithCodeAndMessage) {
            when (throwable.code) {
                500 -> viewState.showEmptyView(R.string.loyalty_list_server_error)
                else -> {
                    router.showSystemMessage(throwable.message ?: "Unknown error")
                    router.exitWithResult(996, null)
                }
            }
        } else {
            router.showSystemMessage(throwable.message ?: "Unknown error")
        }
        viewState.hideViewLoading()
    }

    private fun showLoyaltyDeleteError(throwable: Throwable) {
        // Uses the same code mapping as showLoyaltyGetError but with the delete header. A null
        // message is shown as "Unknown error".
        if (throwable is ErrorWithCodeAndMessage) {
            when (throwable.code) {
                403 -> viewState.showErrorAlert(
                    R.string.loyalty_delete_error_header,
                    R.string.loyalty_get_403_error
                )
                404 -> viewState.showErrorAlert(
                    R.string.loyalty_delete_error_header,
                    R.string.loyalty_get_404_error
                )
                500 -> viewState.showErrorAlert(
                    R.string.loyalty_delete_error_header,
                    R.string.loyalty_get_server_error
                )
                else -> {
                    router.showSystemMessage(throwable.message ?: "Unknown error")
                }
            }
        } else {
            router.showSystemMessage(throwable.message ?: "Unknown error")
        }
        viewState.hideViewLoading()
    }

    /**
     * Handles failures of the details request from onItemClicked, using the add-error header for
     * 403, 404 and 500.
     */
    private fun showLoyaltyGetError(throwable: Throwable) {
        if (throwable is ErrorWithCodeAndMessage) {
            when (throwable.code) {
                403 -> viewState.showErrorAlert(
                    R.string.loyalty_add_error_header,
                    R.string.loyalty_get_403_error
                )
                404 -> viewState.showErrorAlert(
                    R.string.loyalty_add_error_header,
                    R.string.loyalty_get_404_error
                )
                500 -> viewState.showErrorAlert(
                    R.string.loyalty_add_error_header,
                    R.string.loyalty_get_server_error
                )
                else -> router.showSystemMessage(throwable.message ?: "Unknown error")
            }
        } else {
            router.showSystemMessage(throwable.message ?: "Unknown error")
        }
        viewState.hideViewLoading()
    }

    fun refresh() {
        loadLoyaltyList()
    }

    private fun showRefreshingProgress(needShow: Boolean) {
        viewState.showRefreshingProgress(needShow)
    }

    fun onChangeClicked() {
        viewState.enableEditMode(true)
    }

    fun onDoneClicked() {
        viewState.enableEditMode(false)
    }

    /**
     * Details are fetched by id before navigating, so the add-loyalty screen gets the full
     * LoyaltyData instead of the list item.
     */
    fun onItemClicked(loyalty: LoyaltyAdapterHelper.ActionLoyalty) {
        unsubscribeOnDestroy(
            repository
                .getLoyaltyDetails(loyalty.id)
                .subscribe(
                    this::onGetLoyaltyDetailsSuccess,
                    this::showLoyaltyGetError
                )
        )
    }

    private fun onGetLoyaltyDetailsSuccess(loyaltyData: LoyaltyData) {
        router.navigateTo(Screens.Screen.addLoyalty(loyaltyData))
    }

    /**
     * Removal takes two steps: this only shows the dialog, and deletion starts from
     * onItemRemoveConfirmed.
     */
    fun onItemRemoveClicked(loyalty: LoyaltyAdapterHelper.ActionLoyalty) {
        viewState.showRemoveConfirmationDialog(loyalty)
    }

    fun onItemRemoveConfirmed(loyalty: LoyaltyAdapterHelper.ActionLoyalty) {
        onDeleteLoyalty(loyalty)
    }

    /**
     * Only records the click with the analytics tracker; it causes no navigation or view change.
     */
    fun onBannerClick(bannerName: String) {
        analyticsTracker.logBannerClick(bannerName)
    }
}
