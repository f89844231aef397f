/*
 * Shows a web page in a fragment, with the URL, toolbar, close button and title taken from its
 * arguments, and fetches the page's GET requests through OkHttp so extra headers go with them.
 * onCreate reads the arguments and onViewCreated hands the URL to the injected presenter.
 * loadPage, one of the WebPageView calls, turns on JavaScript, loads the URL and sends intercepted
 * requests to handleRequest, which either passes the URL to the presenter's browser opener or
 * fetches it with requestWithHeader. Load or HTTP errors close the screen through the router. Full
 * progress is reported back to the presenter.
 */
package ru.tordeza.fuelup.ui.common

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter

import okhttp3.OkHttpClient
import okhttp3.Request

import java.io.ByteArrayInputStream
import java.io.IOException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.core.utils.MainRouter
import ru.tordeza.fuelup.databinding.FragmentWebPageBinding
import ru.tordeza.fuelup.presentation.common.presenter.WebPagePresenter
import ru.tordeza.fuelup.presentation.common.view.WebPageView

open class BaseWebPageFragment : MvpAppCompatFragment(R.layout.fragment_web_page),
    WebPageView,
    KoinComponent {

    @InjectPresenter
    lateinit var presenter: WebPagePresenter

    /**
     * 0 means no title: onActivityCreated only sets the toolbar text when this is nonzero.
     */
    protected var titleId: Int = 0
    /**
     * Set only in onCreate, and only when arguments exist; a missing URL key gives an empty
     * string.
     */
    protected lateinit var url: String
    private var needUseToolbar = false
    private var needBtnClose = false

    private val binding: FragmentWebPageBinding by viewBinding(FragmentWebPageBinding::bind)

    /**
     * Resolved from Koin under the "MainRouter" qualifier; every close path ends in its exit().
     */
    val router: MainRouter by inject(named("MainRouter"))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without arguments the flags stay false, titleId stays 0 and url stays unset.
        arguments?.let {
            url = it.getString(URL) ?: ""
            needUseToolbar = it.getBoolean(NEED_USE_TOOL_BAR)
            needBtnClose = it.getBoolean(NEED_BTN_CLOSE)
            titleId = it.getInt(TITLE_ID)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is injected by Moxy during onCreate, so it exists by the time this runs.
        presenter.url = url
        binding.rootView.setPaddingTop()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.customToolbar.root.visible(needUseToolbar)
        binding.dividerToolbar.visible(needUseToolbar)

        // With the toolbar shown, its back button becomes a close icon with equal space_8 padding
        // on all sides; without it, the toolbar and its divider are hidden.
        if (needUseToolbar) {
            if (titleId != 0) {
                binding.customToolbar.toolbarTitle.text = getString(titleId)
            }

            binding.customToolbar.toolbarBtnBack.setOnClickListener { closeScreen() }

            val padding = resources.getDimension(R.dimen.space_8).toInt()
            binding.customToolbar.toolbarBtnBack.setPadding(padding, padding, padding, padding)
            binding.customToolbar.toolbarBtnBack.setImageResource(R.drawable.ic_close_black_24dp)
        }

        binding.btnClose.visible(needBtnClose)
        // The listener is attached even when the button is hidden.
        binding.btnClose.setOnClickListener { closeScreen() }
    }

    private fun closeScreen() = router.exit()

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadPage(
        url: String,
        extraHeaders: Map<String, String>
    ) {
        binding.pageContainer.settings.javaScriptEnabled = true
        binding.pageContainer.loadUrl(url)
        binding.pageContainer.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Non-GET requests return null, so the WebView performs them itself without the
                // extra headers.
                if (request != null && !request.method.equals("GET", ignoreCase = true)) return null
                return handleRequest(request?.url.toString(), extraHeaders)
            }

            // This overload gets no method, so every URL it sees goes to handleRequest.
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                return handleRequest(url, extraHeaders)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Any reported load error leaves the screen.
                closeScreen()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse
            ) {
                // Called for any HTTP error status, including sub-resources, and each one closes
                // the screen.
                closeScreen()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // false lets the WebView follow the navigation itself.
                return false
            }
        }
        binding.pageContainer.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Only the 100% step reaches the presenter; earlier steps are ignored.
                if (newProgress == 100)
                    presenter.onPageLoaded()
            }
        }
    }

    // "_blank" targets are opened in the external browser, and the page gets an empty answer so it
    // does not load them too; everything else is loaded with the extra headers.
    private fun handleRequest(url: String?, extraHeaders: Map<String, String>): WebResourceResponse? {
        val target = Uri.parse(url).getQueryParameter("target") ?: ""

        return when (target) {
            "_blank" -> {
                try {
                    url?.let { presenter.openBrowser(it) }
                } catch (e: Exception) {
                    // If opening the browser throws, the URL is fetched in the page like any
                    // other.
                    return requestWithHeader(url, extraHeaders)
                }

                return WebResourceResponse("text/html", "utf-8", ByteArrayInputStream(ByteArray(0)))
            }
            "_app" -> {
                return requestWithHeader(url, extraHeaders)
            }
            else -> {
                return requestWithHeader(url, extraHeaders)
            }
        }
    }

    private fun requestWithHeader(url: String?, extraHeaders: Map<String, String>): WebResourceResponse? {
        val client = OkHttpClient()

        // Trimming drops leading and trailing spaces and control characters; a null URL leaves the
        // builder null.
        val request: Request.Builder? = url?.trim { it <= ' ' }?.let { Request.Builder().url(it) }

        for ((key, value) in extraHeaders)
            request?.addHeader(key, value)

        val response = try {
            client.newCall(request!!.build()).execute()
        } catch (e: IOException) {
            // Returning null makes the WebView load the resource on its own.
            return null
        }

        // The MIME type keeps only type and subtype: "text/html; charset=windows-1251" gives
        // "text/html" and encoding "windows-1251"; with no charset the encoding is "utf-8".
        val contentType = response.body?.contentType()
        return WebResourceResponse(
            contentType?.let { "${it.type}/${it.subtype}" },
            contentType?.charset()?.name() ?: "utf-8",
            response.body?.byteStream()
        )
    }

    override fun toggleProgressBar(show: Boolean) {
        binding.progressBar.visible(show)
    }

    /**
     * Argument keys read in onCreate.
     */
    companion object {
        const val URL = "url"
        const val NEED_USE_TOOL_BAR = "NEED_USE_TOOL_BAR"
        const val NEED_BTN_CLOSE = "NEED_BTN_CLOSE"
        const val TITLE_ID = "TITLE_ID"
    }
}
