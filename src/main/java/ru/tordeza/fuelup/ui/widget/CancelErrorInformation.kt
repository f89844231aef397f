/*
 * A compound view that inflates its layout into itself and passes taps on its email and phone
 * entries to one optional listener, while its action button hides the whole view. Visibility is
 * set through the visible extension. A tap that comes before a listener is set does nothing,
 * because the calls go through a safe call.
 */
package ru.tordeza.fuelup.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.VCancelErrorInformationBinding

class CancelErrorInformation : ConstraintLayout {
    private var inited = false

    private var cancelInformationClickListeners: CancelInformationClickListeners? = null

    interface CancelInformationClickListeners {
        fun onPhoneClicked()
        fun onEmailClicked()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both shorter constructors chain to this one, so inflation and click wiring happen here for
     * every instance. Passing this as the parent with attach set to true makes the layout's views
     * children of this ConstraintLayout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!inited) {
            VCancelErrorInformationBinding.inflate(LayoutInflater.from(context), this, true).apply {
                email.setOnClickListener {
                    cancelInformationClickListeners?.onEmailClicked()
                }
                phone.setOnClickListener {
                    cancelInformationClickListeners?.onPhoneClicked()
                }
                btnAction.setOnClickListener {
                    show(false)
                }
            }
        }
    }

    fun show(needShow: Boolean) = visible(needShow)

    /**
     * This replaces any earlier listener, because only one is held at a time.
     */
    fun setCancelInformationClickListeners(listeners: CancelInformationClickListeners) {
        cancelInformationClickListeners = listeners
    }
}
