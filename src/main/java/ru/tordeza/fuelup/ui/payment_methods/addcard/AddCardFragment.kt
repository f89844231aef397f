/*
 * Shows an external card-binding page in a WebView and hands its navigations to the presenter. The
 * view setup only fills in the toolbar. The page itself loads when the presenter calls
 * goToAddingConfirmation, which turns on JavaScript and DOM storage, installs AddCardClient, and
 * then opens the address by POST or GET. From that point, each navigation the page tries is first
 * offered to presenter.onRedirectedAfterAdding. Its Boolean decides whether the WebView goes on to
 * load the address. The toolbar back button and the system back both go to
 * presenter.onBackPressed.
 */
package ru.tordeza.fuelup.ui.payment_methods.addcard

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.databinding.FragmentAddCardBinding
import ru.tordeza.fuelup.presentation.payment_methods.addcard.AddCardPresenter
import ru.tordeza.fuelup.presentation.payment_methods.addcard.AddCardView
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment

/**
 * The bank's card binding page in a WebView. Every navigation is offered to the presenter first,
 * which ends the screen on the success or fail URL.
 */
class AddCardFragment : BaseFragment(R.layout.fragment_add_card), AddCardView, BackButtonListener {

    /**
     * Filled in by Moxy through the fragment's presenter binder before the view is used.
     */
    @InjectPresenter
    lateinit var presenter: AddCardPresenter

    private val binding: FragmentAddCardBinding by viewBinding(FragmentAddCardBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mainLayout.setPaddingTop()
        binding.customToolbar.toolbarTitle.text = getString(R.string.add_card)
        binding.customToolbar.toolbarBtnBack.setOnClickListener { presenter.onBackPressed() }
    }

    override fun onDestroyView() {
        // Swapping in a plain client stops later WebView callbacks from reaching the presenter
        // once the view is gone. It runs before super, while the binding still refers to this
        // view.
        binding.webview.webViewClient = WebViewClient()
        super.onDestroyView()
    }

    /**
     * Always returns true, so the back press counts as handled and the presenter decides where to
     * go.
     */
    override fun onBackPressed() = presenter.onBackPressed().let { true }

    override fun toggleProgress(show: Boolean) {
        if (show) showProgressDialog() else hideProgressDialog()
    }

    /**
     * A non-empty post is sent as the body of a POST to url; otherwise url is opened with GET.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun goToAddingConfirmation(url: String, post: String) {
        with(binding.webview) {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = AddCardClient()
            if (post.isNotEmpty()) {
                // The body is the string's UTF-8 bytes; for example, post "a=1" sends the three
                // bytes of a=1.
                postUrl(url, post.toByteArray())
            } else {
                loadUrl(url)
            }
        }
    }

    inner class AddCardClient : WebViewClient() {
        /**
         * Returning true stops the WebView from loading the address, and returning false lets it
         * load.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            presenter.onRedirectedAfterAdding(request.url)

        /**
         * Kept for platform versions that call the older string overload; it parses the address
         * and gives the same answer.
         */
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            presenter.onRedirectedAfterAdding(Uri.parse(url))
    }
}
