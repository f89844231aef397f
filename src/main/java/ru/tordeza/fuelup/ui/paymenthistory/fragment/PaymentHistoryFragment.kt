/*
 * Shows the payment history as a paged vertical list and forwards user actions to
 * PaymentHistoryPresenter. The presenter drives the screen through the PaymentHistoryView methods.
 * They hide the loading holder, switch between the list and the empty-state card, hand new entries
 * to the adapter, and add or remove a loading footer. Scrolling goes through
 * PaginationScrollListener, which asks the presenter whether to load another page. Toolbar back
 * clicks, the system back key and payment detail clicks also go to the presenter.
 */
package ru.tordeza.fuelup.ui.paymenthistory.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentPaymentHistoryBinding
import ru.tordeza.fuelup.presentation.paymenthistory.presenter.PaymentHistoryPresenter
import ru.tordeza.fuelup.presentation.paymenthistory.view.PaymentHistoryView
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment
import ru.tordeza.fuelup.ui.paymenthistory.adapter.IPaymentHistoryItem
import ru.tordeza.fuelup.ui.paymenthistory.adapter.PaymentAdapter
import ru.tordeza.fuelup.ui.paymenthistory.other.PaginationScrollListener

class PaymentHistoryFragment : BaseFragment(R.layout.fragment_payment_history), PaymentHistoryView,
    BackButtonListener, PaymentAdapter.PaymentDetailsClickCallback {

    /**
     * Set by the generated presenters binder; being lateinit, any read before that throws.
     */
    @InjectPresenter
    lateinit var presenter: PaymentHistoryPresenter
    private val binding by viewBinding(FragmentPaymentHistoryBinding::bind, onViewDestroyed = emptyVbCallback())
    /**
     * Created once per fragment instance, so it outlives each view; this is why onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter: PaymentAdapter by lazy {
        PaymentAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar(view)
        // Runs after the toolbar setup and needs the injected presenter, since the scroll listener
        // is built with it.
        initRecyclerPayments()
        binding.rootView.setPaddingTop()
    }

    override fun onDestroyView() {
        // Detaching the long-lived adapter keeps it from holding on to the destroyed RecyclerView;
        // this must happen before the base class tears down the view.
        binding.recyclerPayHistory.adapter = null
        super.onDestroyView()
    }

    private fun initRecyclerPayments() {
        binding.recyclerPayHistory.apply {
            // Tells RecyclerView that adapter content changes do not change its own size, so it
            // can skip extra layout passes.
            setHasFixedSize(true)
            val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager = mLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = this@PaymentHistoryFragment.adapter
            // The presenter is passed as the PaginationCallback, so it alone decides whether
            // another page loads.
            addOnScrollListener(PaginationScrollListener(mLayoutManager, presenter))
        }
    }

    private fun initToolbar(view: View) {
        binding.customToolbar.toolbarBtnBack.setOnClickListener {
            presenter.onBackButtonClick()
        }
        binding.customToolbar.toolbarTitle.text =
            getString(R.string.payHistory_toolbarTitle)
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true marks the back press as handled here, so navigation is left to the
        // presenter.
        return true
    }

    override fun hideLoadingView() {
        binding.paymentHistoryLoadingHolder.visible(false)
    }

    override fun setPaymentsHistory(paymentEntries: List<IPaymentHistoryItem>) {
        // Shows the list and hides the empty card before handing the entries to the adapter,
        // undoing any earlier showEmptyState.
        binding.recyclerPayHistory.show()
        binding.cardPayHistoryEmptyState.hide()
        adapter.setData(paymentEntries)
    }

    override fun showEmptyState() {
        binding.recyclerPayHistory.hide()
        binding.cardPayHistoryEmptyState.show()
    }

    override fun addLoadingFooter() {
        adapter.addLoadingFooter()
    }

    override fun removeLoadingFooter() {
        adapter.removeLoadingFooter()
    }

    /**
     * Called by the adapter with the URL of the tapped payment.
     */
    override fun onClickPaymentDetails(url: String) {
        presenter.openPaymentDetails(url)
    }
}
