/*
 * Shows a payment details page in a WebView inside a swipe-to-refresh layout, under a toolbar with
 * back and share buttons. The URL comes from the fragment arguments in onCreate and goes to the
 * presenter, and loadPaymentPage is the view callback that loads a page into the WebView. The
 * refresh spinner is switched on in initWebView and off by PaymentDetailsClient when a page
 * finishes. Toolbar clicks, back presses and swipe refreshes are all forwarded to the presenter.
 */
package ru.tordeza.fuelup.ui.paymenthistory.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.presenter.InjectPresenter

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentPaymentDetailsBinding
import ru.tordeza.fuelup.presentation.paymenthistory.presenter.PaymentDetailsPresenter
import ru.tordeza.fuelup.presentation.paymenthistory.view.PaymentDetailsView
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment

class PaymentDetailsFragment:
        BaseFragment(R.layout.fragment_payment_details),
        PaymentDetailsView,
        BackButtonListener
{

    companion object {
        const val BUNDLE_URL = "BUNDLE_URL"
    }

    private val binding: FragmentPaymentDetailsBinding by viewBinding(FragmentPaymentDetailsBinding::bind)
    @InjectPresenter
    lateinit var presenter: PaymentDetailsPresenter

    override fun onDestroyView() {
        // Swaps in a plain client so that PaymentDetailsClient, which reads binding, gets no page
        // callbacks once the view is gone.
        binding.webviewPaymentDetails.webViewClient = WebViewClient()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; requireArguments throws without arguments, and a missing
        // BUNDLE_URL passes null.
        presenter.setUrl(requireArguments().getString(BUNDLE_URL))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initWebView()
        binding.rootView.setPaddingTop()
    }

    private fun initWebView() {
        binding.webviewPaymentDetails.webViewClient = PaymentDetailsClient()
        binding.swipeRefreshPaymentDetails.apply {
            setOnRefreshListener { presenter.refresh() }
            setColorSchemeColors(resources.getColor(R.color.colorPrimaryDark))
            // The spinner stays visible until onPageFinished clears it.
            isRefreshing = true
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            toolbarTitle.text = getString(R.string.check)
            toolbarBtnBack.setOnClickListener { presenter.onBackPressed() }
            toolbarRightBtn.apply {
                setImageResource(R.drawable.ic_share)
                visible(true)
            }
            toolbarRightBtn.setOnClickListener { presenter.onToolbarRightClicked() }
        }
    }

    // Always returns true, so the back press counts as handled here.
    override fun onBackPressed() = presenter.onBackPressed().let { true }

    override fun loadPaymentPage(url: String?) {
        with(binding.webviewPaymentDetails.settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
        }

        // A null URL leaves the WebView empty and the spinner still running.
        url?.let { binding.webviewPaymentDetails.loadUrl(url) }
    }

    override fun shareUrl(url: String?) {
        // Null URLs are dropped; others go back to the presenter.
        url?.let {
            presenter.shareUrl(url)
        }
    }

    inner class PaymentDetailsClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            // Runs for every finished page, so it also ends a swipe refresh.
            binding.swipeRefreshPaymentDetails.isRefreshing = false
            super.onPageFinished(view, url)
        }
    }
}
