/*
 * Loads the user's payment history page by page through a cursor and turns all received payments
 * into a flat list of month headers followed by order rows for PaymentHistoryView. The first
 * attach loads fuels when the station repository has none, then the first page. Later pages come
 * through loadNextPage, which the pagination callback drives using isNextPageLoading and
 * isLastPage. Each page is appended to paymentEntries, lastItemId moves to the last entry's id,
 * and the whole list is regrouped and pushed again, with network work on the io scheduler and
 * results handled on the main thread.
 */
package ru.tordeza.fuelup.presentation.paymenthistory.presenter

import android.text.TextUtils
import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import moxy.InjectViewState

import org.koin.core.component.inject

import ru.tordeza.fuelup.Screens
import ru.tordeza.fuelup.model.data.api.models.response.PaymentModel
import ru.tordeza.fuelup.model.repository.paymenthistory.PaymentHistoryRepository
import ru.tordeza.fuelup.model.repository.station.StationRepository
import ru.tordeza.fuelup.presentation.common.presenter.BasePresenter
import ru.tordeza.fuelup.presentation.paymenthistory.view.PaymentHistoryView
import ru.tordeza.fuelup.ui.paymenthistory.adapter.IPaymentHistoryItem
import ru.tordeza.fuelup.ui.paymenthistory.adapter.PaymentHistoryItemHeader
import ru.tordeza.fuelup.ui.paymenthistory.adapter.PaymentHistoryItemOrderDetails
import ru.tordeza.fuelup.ui.paymenthistory.other.PaginationCallback

@InjectViewState
class PaymentHistoryPresenter : BasePresenter<PaymentHistoryView>(), PaginationCallback {
    companion object {
        /**
         * Tag under which the page request is stored, so getPage can cancel a pending request
         * before starting another.
         */
        private const val GET_PAYMENT_HiSTORY_TAG = "GET_PAYMENT_HiSTORY_TAG"
        /**
         * Page size sent with every request and the threshold a received page is compared against.
         */
        private const val ITEMS_ON_PAGE = 5
    }

    /**
     * Set by loadNextPage and cleared on success or error; onError also uses it to tell a failed
     * next page from a failed first load.
     */
    private var isNextPageLoading = false

    override fun isNextPageLoading(): Boolean = isNextPageLoading

    /**
     * Becomes true once a page holds fewer than ITEMS_ON_PAGE entries; while it is false, a
     * loading footer follows the list.
     */
    private var isLastPage = false

    override fun isLastPage(): Boolean = isLastPage

    /**
     * Cursor for the next request: the id of the last accumulated entry, null until a non-empty
     * page arrives.
     */
    private var lastItemId: String? = null

    private val repository: PaymentHistoryRepository by inject()

    private val stationRepository: StationRepository by inject()

    /**
     * Every payment received so far, in arrival order; grouping always runs over this whole list,
     * not just the newest page.
     */
    private val paymentEntries = mutableListOf<PaymentModel>()

    /**
     * Parses dateCreated as a timestamp with a literal Z, read in GMT.
     */
    private val serverDateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    /**
     * Renders the standalone Russian month name and the year, in GMT, as the group header label.
     */
    private val monthYearFormat: SimpleDateFormat =
        SimpleDateFormat("LLLL yyyy", Locale("ru", "RU")).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    /**
     * Fallback formats for createdView, tried in this order; they use the device's default time
     * zone.
     */
    private val createdViewFormats: List<SimpleDateFormat> =
        listOf(
            SimpleDateFormat("dd.MM.yyyy", Locale.US),
            SimpleDateFormat("HH:mm, dd.MM.yyyy", Locale.US),
            SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.US),
            SimpleDateFormat("dd/MM/yyyy", Locale.US)
        )

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // When no fuels are cached, the fuel load must finish before the first page is requested;
        // an error in either step reaches onError.
        val paymentHistorySingle = if (stationRepository.fuelsIsEmpty()) {
            stationRepository
                .getFuels()
                .andThen(
                    repository
                        .getPaymentHistory(ITEMS_ON_PAGE, lastItemId)
                )
        } else {
            repository
                .getPaymentHistory(ITEMS_ON_PAGE, lastItemId)
        }

        subscribeForPaymentHistory(paymentHistorySingle)
    }

    private fun subscribeForPaymentHistory(single: Single<List<PaymentModel>>) {
        val dispose = single
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { ordersHistoryWStats ->
                    Log.e("PaymentHistoryPresenter", "payment history page $ordersHistoryWStats")
                    initPaymentHistory(ordersHistoryWStats)
                },
                ::onError
            )
        // Tied to the presenter's lifetime, so the request is dropped when the presenter is
        // destroyed.
        unsubscribeOnDestroy(dispose)
    }

    private fun onError(throwable: Throwable) {
        // Errors are reported. A failed page clears the loading flag, so a later scroll asks again; a
        // failed first load hides the loading view and shows the empty state.
        FirebaseCrashlytics.getInstance().recordException(Exception("exception in: subscribeForPaymentHistory", throwable))
        if (isNextPageLoading) {
            isNextPageLoading = false
        } else {
            viewState.hideLoadingView()
            if (paymentEntries.isEmpty()) viewState.showEmptyState()
        }
    }

    /**
     * An empty first page shows the empty state; otherwise the grouped list is set, and a loading
     * footer is added unless the page was short.
     */
    private fun initPaymentHistory(ordersHistoryWStats: List<PaymentModel>) {
        viewState.hideLoadingView()

        groupPaymentHistoryWStats(ordersHistoryWStats)

        val paymentHistory = convertedPaymentHistory()

        val size = paymentEntries.size
        if (size > 0) {
            lastItemId = paymentEntries[size - 1].id
        }

        when {
            size == 0 -> viewState.showEmptyState()

            else -> {
                updatePayments(paymentHistory, true)
                if (!isLastPage) viewState.addLoadingFooter()

            }
        }
    }

    private fun updatePayments(paymentHistory: List<IPaymentHistoryItem>, isFirstFetch: Boolean) {
        viewState.setPaymentsHistory(paymentHistory)
    }

    private fun groupPaymentHistoryWStats(ordersHistoryWStats: List<PaymentModel>) {
        // With ITEMS_ON_PAGE at 5, a page of 3 marks the last page; a full page of 5 does not, so
        // one more request follows, and if it returns nothing, that empty page ends pagination.
        isLastPage = ordersHistoryWStats.size < ITEMS_ON_PAGE
        paymentEntries.addAll(ordersHistoryWStats)
    }

    // Groups consecutive payments by month; each group starts with a header holding the month's totals
    private fun convertedPaymentHistory(): List<IPaymentHistoryItem> {
        if (paymentEntries.isEmpty()) return emptyList()

        val result = mutableListOf<IPaymentHistoryItem>()

        val group = mutableListOf<PaymentModel>()

        // Example: entries in months A, A, B give header A with both entries' totals summed, two
        // rows, then header B and one row; a month that comes back after a different month opens a
        // new header.
        var currentPeriod: String? = null
        var totalFuelCount = 0f
        var totalAmountInRub = 0f

        paymentEntries.forEach { paymentEntry ->
            val formattedPeriod = formatPeriod(paymentEntry)

            // formatPeriod never returns null, so this only fires for the first entry.
            if (currentPeriod == null) {
                currentPeriod = formattedPeriod
            }

            // The period changed: flush the finished group under its header, then reset the totals
            // for the new period.
            if (currentPeriod != formattedPeriod) {
                result += PaymentHistoryItemHeader(currentPeriod.orEmpty(), totalFuelCount, totalAmountInRub)

                group.forEach { payment ->
                    result += convertedPaymentOrderDetails(payment)
                }

                group.clear()

                totalFuelCount = 0f
                totalAmountInRub = 0f
                currentPeriod = formattedPeriod
            }

            group += paymentEntry
            totalFuelCount += paymentEntry.fuelCount
            totalAmountInRub += paymentEntry.amountInRub
        }

        // Flushes the last group, which the loop never closes.
        if (currentPeriod != null) {
            result += PaymentHistoryItemHeader(currentPeriod.orEmpty(), totalFuelCount, totalAmountInRub)

            group.forEach { payment ->
                result += convertedPaymentOrderDetails(payment)
            }
        }

        return result
    }

    private fun formatPeriod(paymentEntry: PaymentModel): String {
        // dateCreated wins when it parses; when it is null or does not parse, createdView is
        // tried, and if neither parses, the period is an empty string, so all such adjacent
        // entries share one header.
        val date = paymentEntry.dateCreated?.let { value ->
            runCatching { serverDateFormat.parse(value) }.getOrNull()
        } ?: parseCreatedView(paymentEntry.createdView)

        // The month name is capitalized with Russian rules, since the standalone form can start in
        // lower case.
        return date?.let { value ->
            monthYearFormat
                .format(value)
                .replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale("ru", "RU")) else char.toString()
                }
        }
            .orEmpty()
    }

    private fun parseCreatedView(createdView: String?): Date? {
        createdView ?: return null

        // The first format that parses wins; parse failures are swallowed by runCatching.
        createdViewFormats.forEach { format ->
            val parsed = runCatching { format.parse(createdView) }.getOrNull()
            if (parsed != null) return parsed
        }

        return null
    }

    private fun convertedPaymentOrderDetails(paymentEntry: PaymentModel): PaymentHistoryItemOrderDetails {
        val fuelEname = paymentEntry.fuelEname

        // Gives the fuel name, plus the extra name after a space when that is neither null nor
        // empty; for example A and B give "A B", while A and null give "A".
        val fuelFullName = StringBuilder()
                .append(paymentEntry.fuelName)
                .append(
                    if (!TextUtils.isEmpty(fuelEname)) " $fuelEname"
                    else ""
                )
                .toString()

        // A missing id, station name, address or date text becomes an empty string.
        return PaymentHistoryItemOrderDetails(
            id = paymentEntry.id.orEmpty(),
            stationName = paymentEntry.gasStation?.name.orEmpty(),
            address = paymentEntry.gasStation?.address.orEmpty(),
            dateDescription = paymentEntry.createdView.orEmpty(),
            fuelName = fuelFullName,
            orderVolume = paymentEntry.fuelCount,
            cost = paymentEntry.amountInRub,
            discount = paymentEntry.discount,
            retail = paymentEntry.retail,
            checkUrl = paymentEntry.checkUrl,
            costPromotion = paymentEntry.costPromotion,
            debitPromotion = paymentEntry.debitPromotion
        )
    }


    private fun getPage(pageSize: Int, lastItemId: String?) {
        // Cancels any page request still pending under the tag, so at most one next-page request
        // is active.
        getDisposable(GET_PAYMENT_HiSTORY_TAG)?.dispose()

        val disposable = repository.getPaymentHistory(pageSize, lastItemId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { ordersHistoryWStats ->
                    updatePaymentHistory(ordersHistoryWStats)
                },
                ::onError
            )

        unsubscribeOnDestroy(disposable, GET_PAYMENT_HiSTORY_TAG)
    }

    private fun updatePaymentHistory(ordersHistoryWStats: List<PaymentModel>) {
        groupPaymentHistoryWStats(ordersHistoryWStats)

        val paymentHistory = convertedPaymentHistory()

        val size = paymentEntries.size
        if (size > 0) {
            lastItemId = paymentEntries[size - 1].id
        }

        // The footer is removed before the full regrouped list replaces the old one, and it is
        // added again only if more pages may follow.
        isNextPageLoading = false
        viewState.removeLoadingFooter()

        updatePayments(paymentHistory, false)
        if (!isLastPage) viewState.addLoadingFooter()


    }

    override fun loadNextPage() {
        // The flag is set before the request so the pagination callback does not start a second
        // load while this one runs.
        isNextPageLoading = true
        getPage(ITEMS_ON_PAGE, lastItemId)
    }

    fun openPaymentDetails(url: String?) {
        // Navigates to the details screen for the given URL, which may be null.
        router.navigateTo(Screens.Screen.paymentDetails(url))
    }


    fun onBackButtonClick() {
        router.exit()
    }
}
