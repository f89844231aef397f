/*
 * Shows the summary of a finished fuel order and collects a rating and review, forwarding every
 * user action to a Moxy presenter. Fragment arguments are copied into the presenter in onCreate,
 * and the presenter then drives the screen through the view callbacks such as setOrderParamsData,
 * showReviewThanksView and showProgressHolder. A review-text subscription lives from onStart to
 * onStop, and the Handler's pending close callback is cleared in onDestroyView. Both system back
 * and the ready button end in presenter.onBackButtonPressed.
 */
package ru.tordeza.fuelup.ui.refuelingfinished

import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.textChanges
import io.reactivex.disposables.CompositeDisposable
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.bindTo
import ru.tordeza.fuelup.core.extension.removeFocus
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.trimZero
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.core.utils.ConverterUtils
import ru.tordeza.fuelup.databinding.FragmentRefuelingFinishedBinding
import ru.tordeza.fuelup.model.entity.FuelOrderParams
import ru.tordeza.fuelup.presentation.refuelingfinished.RefuelingFinishedPresenter
import ru.tordeza.fuelup.presentation.refuelingfinished.RefuelingFinishedView
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment

class RefuelingFinishedFragment :  BaseFragment(R.layout.fragment_refueling_finished),
    RefuelingFinishedView, BackButtonListener {

    @InjectPresenter
    lateinit var presenter: RefuelingFinishedPresenter

    private val binding: FragmentRefuelingFinishedBinding by viewBinding()
    /**
     * Bound to the looper of the thread that constructs the fragment; used only for the delayed
     * close in showReviewThanksView.
     */
    private val handler = Handler()
    /**
     * Holds the review-text subscription; it is cleared rather than disposed in onStop so the same
     * container can take a new subscription on the next onStart.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is touched only after super.onCreate, because reading the lateinit field
        // before injection throws; a missing argument leaves the presenter's value untouched.
        arguments?.getParcelable<FuelOrderParams>(
            ORDER_PARAMS)
            ?.also { orderParams ->
                presenter.orderParams = orderParams
            }
        // With arguments present but no id stored, the default "" is assigned; only null arguments
        // skip the assignment.
        arguments?.getString(ORDER_PARAMS_ID, "")?.also { presenter.orderId = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mainLayout.setPaddingTop()

        // The toolbar back arrow is hidden, so leaving goes through onBackPressed or the ready
        // button.
        binding.customToolbar.toolbarBtnBack.visible(false)

        // Any rating change, whether or not it came from the user, reveals the review group and
        // hides the ready button; nothing here shows the button again.
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, v, b ->
            if (binding.reviewGroup.visibility != View.VISIBLE) {
                binding.reviewGroup.visible(true)
            }
            binding.readyButton.visible(false)
        }

        binding.mainLayout.viewTreeObserver.addOnGlobalLayoutListener {
        }

        // Sends the current rating and the raw review text; the presenter decides what to do with
        // an empty review.
        binding.leaveReviewButton.setOnClickListener {
            presenter.onSendReviewPressed(
                binding.ratingBar.rating,
                binding.reviewEditText.text.toString()
            )
        }

        binding.details.checkImageView.setOnClickListener {
            presenter.onCheckPressed()
        }

        binding.readyButton.setOnClickListener {
            presenter.onBackButtonPressed()
        }

        binding.helpCardView.setOnClickListener {
            presenter.navigateHelp()
        }

    }


    override fun onStart() {
        super.onStart()
        // textChanges emits the current text on subscribe, so the label is set at once;
        // distinctUntilChanged rewrites it only when emptiness flips, e.g. typing "a" switches to
        // leave_review and deleting back to spaces switches to next.
        binding.reviewEditText.textChanges()
            .map { it.toString().trim().isNotBlank() }
            .distinctUntilChanged()
            .subscribe { reviewNotEmpty ->
                binding.leaveReviewButton.text = getString(
                    if (reviewNotEmpty) R.string.leave_review else R.string.next
                )
            }
            .bindTo(disposable)
    }

    override fun onStop() {
        disposable.clear()
        super.onStop()
    }

    override fun onDestroyView() {
        // Drops a pending close callback so onClose cannot run after the view and its binding are
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackButtonPressed()
        // Returning true consumes the back press; navigation is left to the presenter.
        return true
    }

    override fun setOrderParamsData(orderParams: FuelOrderParams) {
        with(binding.details) {
            gasNumberTextView.text = orderParams.nameGasStation
            dateTextView.text = orderParams.checkDate
            addressTextView.text = orderParams.addressGasStation

            // The second fuel name is appended with a space only when non-empty, e.g. "Petrol" and
            // "Ultra" give "Petrol Ultra", and "Petrol" with an empty second name gives "Petrol".
            var fuelType: String? = orderParams.fuelTypeEname
            Log.e("paymentHistory", "1" + orderParams.fuelTypeName )
            val detailsStringBuilder = StringBuilder()
            detailsStringBuilder.append(orderParams.fuelTypeName)
            if (!TextUtils.isEmpty(fuelType)) {
                detailsStringBuilder.append(" ").append(fuelType)
            }
            var detailsText = detailsStringBuilder.toString()
            Log.e("paymentHistory", "2" + detailsText )

            // Joins the trimmed fuel name, the liters string and the formatted cost with " / ".
            detailsText = "${detailsText.trim()} / ${getString(R.string.liters_template, orderParams.fuelCount.trimZero())} / ${ConverterUtils.showRubles(orderParams.cost)}"
            val span: Spannable = SpannableString(detailsText)

            detailsTextView.text = span

            binding.customToolbar.toolbarTitle.text = orderParams.nameGasStation

            binding.details.fullPriceValueTextView.text = ConverterUtils.showRubles(orderParams.cost)

            // An exact float comparison with zero; a zero costPromotion hides all eight promotion
            // views and any other value shows them.
            if (orderParams.costPromotion == 0f) {
                bonusesPayedTextView.isVisible = false
                bonusesPayedValueTextView.isVisible = false
                spasiboLabel1.isVisible = false
                rublesPayedTextView.isVisible = false
                rublesPayedValueTextView.isVisible = false
                bonusesEarnedTextView.isVisible = false
                sberBonusesEarned.isVisible = false
                spasiboLabel.isVisible = false
            }
            else {
                bonusesPayedTextView.isVisible = true
                bonusesPayedValueTextView.isVisible = true
                spasiboLabel1.isVisible = true
                rublesPayedTextView.isVisible = true
                rublesPayedValueTextView.isVisible = true
                bonusesEarnedTextView.isVisible = true
                sberBonusesEarned.isVisible = true
                spasiboLabel.isVisible = true

                // toInt truncates, so 12.7 is shown as "12".
                bonusesPayedValueTextView.text = orderParams.costPromotion.toInt().toString()
                rublesPayedValueTextView.text = ConverterUtils.showRubles(orderParams.cost)
            }

            // Runs after the block above and overrides the three earned-bonus views, so their
            // final visibility depends only on debitPromotion; e.g. costPromotion 0 and
            // debitPromotion 50 hide the payment rows but show "+50.0".
            if (orderParams.debitPromotion == 0f) {
                sberBonusesEarned.isVisible = false
                spasiboLabel.isVisible = false
                bonusesEarnedTextView.isVisible = false
            }
            else {
                sberBonusesEarned.text = "+${orderParams.debitPromotion}"
                sberBonusesEarned.isVisible = true
                spasiboLabel.isVisible = true
                bonusesEarnedTextView.isVisible = true
            }
        }
    }

    override fun hideKeyboard() {
        binding.mainLayout.removeFocus()
    }

    override fun showReviewThanksView(onClose: () -> Unit) {
        binding.thankReview.show()
        // onClose runs after 3 seconds or on a button tap, whichever comes first, and only once.
        var closed = false
        val closeRunnable = Runnable {
            if (!closed) {
                closed = true
                onClose.invoke()
            }
        }
        // Posts the close 3000 ms after the thanks view is shown.
        handler.postDelayed(closeRunnable, 3_000)
        binding.thankReviewButton.setOnClickListener {
            // Cancels the delayed post before running the close directly, so the 3-second timer
            // does not call it again.
            handler.removeCallbacks(closeRunnable)
            closeRunnable.run()
        }
    }

    override fun showProgressHolder(needShow: Boolean) {
        binding.progressHolder.visible(needShow)
    }

    companion object {
        /**
         * Argument keys read in onCreate: a FuelOrderParams parcelable under ORDER_PARAMS and a
         * String under ORDER_PARAMS_ID.
         */
        const val ORDER_PARAMS = "order_params"
        const val ORDER_PARAMS_ID = "order_params_id"
    }
}
