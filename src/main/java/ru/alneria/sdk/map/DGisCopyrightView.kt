package ru.alneria.sdk.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ru.alneria.sdk.Logger
import ru.alneria.sdk.R

/**
 * View that displays important copyright details such as Api Version and mapcenter logo.
 *
 */
public class DGisCopyrightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init right after inflation. The property setters below call update methods that
     * read these views.
     */
    private lateinit var apiVersion: TextView
    private lateinit var logo: ImageView

    /**
     * Show API version near logo. Value can be set at runtime.
     */
    public var showApiVersionInCopyrightView: Boolean = false
        set(value) {
            // The field is stored first because updateApiVersionView reads the property.
            field = value
            updateApiVersionView()
        }

    /**
     * Enables or disables logo interaction. Value can be set at runtime.
     */
    public var interactive: Boolean = true

    /**
     * Specifies whether logo should be shown. Value can be set at runtime.
     *
     * `true` hides the logo and the API version
     * `false` shows the logo
     */
    public var hideDgisLogo: Boolean = true
        set(value) {
            field = value
            updateApiVersionView()
            // Both views depend on this flag, so both are refreshed.
            updateDgisLogo()
        }

    /**
     * Specifies product type of this sdk instance
     *
     * This value helps to show other logo if this sdk instance made for platform other than 2gis
     */
    public var productType: ProductType = ProductType.DGIS
        set(value) {
            field = value
            updateDgisLogo()
        }

    /**
     * Function called on uri to be opened to display additional info about sdk, mapcenter etc.
     *
     * Default implementation may be overridden.
     */
    public var uriOpener: (String) -> Unit = { uri ->
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
    }

    init {
        // Inflation has to come first, because the findViewById calls below need the inflated
        // children.
        inflate(context, R.layout.dgis_copyright_layout, this)

        apiVersion = findViewById(R.id.tvApi)
        logo = findViewById(R.id.ivLogo)

        apiVersion.setOnClickListener { onLogoClicked() }
        logo.setOnClickListener { onLogoClicked() }

        // Replaces any layout params set before init with wrap_content in both directions.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun updateApiVersionView() {
        // A hidden logo also hides the version, whatever showApiVersionInCopyrightView says.
        if (hideDgisLogo || !showApiVersionInCopyrightView) {
            apiVersion.visibility = GONE
        } else {
            apiVersion.apply {
                visibility = VISIBLE
                text = "API v12.9.0"
            }
        }
    }

    private fun updateDgisLogo() {
        logo.apply {
            visibility = if (hideDgisLogo) {
                GONE
            } else {
                VISIBLE
            }
            // Any product type other than DGIS gets the alternate logo.
            if (productType == ProductType.DGIS) {
                setImageResource(R.drawable.dgis_ic_2gis)
            } else {
                setImageResource(R.drawable.dgis_ic_urbi)
            }
        }
    }

    // region On Click Logic
    private val apiUri: String
        get() {
            // As with the logo, every non-DGIS product type falls to the second address.
            return if (productType == ProductType.DGIS) {
                "https://dev.2gis.ru"
            } else {
                "https://urbi.ae"
            }
        }

    private fun onLogoClicked() {
        if (interactive) {
            // A failing opener, for example startActivity finding no activity for the intent, is
            // logged instead of crashing the click handler.
            try {
                uriOpener(apiUri)
            } catch (e: Exception) {
                Logger.i("Failed to open URI: $e")
            }
        }
    }
    // endregion Logic
}
