/*
 * A dialog that shows a partner wallet being connected. It runs from launch arguments to one of
 * two end states. onCreate copies the arguments into the presenter just after super.onCreate has
 * made the presenter available. The view then shows the logo if one was given and wires both
 * buttons to the presenter. The presenter switches between showProcess, which shows a spinner and
 * Cancel, and showMessage, which shows text and Close. On success, showSuccessToast shows the
 * toast and closes the dialog through the same path as the close button.
 */
package ru.tordeza.fuelup.ui.payment_methods.adding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.toast
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentAddingMethodProcessBinding
import ru.tordeza.fuelup.presentation.payment_methods.adding.PaymentMethodAddingProcessPresenter
import ru.tordeza.fuelup.presentation.payment_methods.adding.PaymentMethodAddingProcessView

/**
 * Connects a partner wallet, or tells that the wallet still needs confirmation. The arguments
 * reach the presenter before its first attach.
 */
class PaymentMethodAddingProcessFragment : MvpAppCompatDialogFragment(), PaymentMethodAddingProcessView {

    @InjectPresenter
    lateinit var presenter: PaymentMethodAddingProcessPresenter

    private val binding by viewBinding(FragmentAddingMethodProcessBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was created without arguments.
        requireArguments().let { args ->
            presenter.partnerId = args.getString(PARTNER_ID_KEY) ?: ""
            // A missing id or logo becomes an empty string, and a missing needConfirm flag becomes
            // false.
            presenter.logoUrl = args.getString(LOGO_KEY) ?: ""
            presenter.needConfirm = args.getBoolean(NEED_CONFIRM_KEY)
        }
    }

    /**
     * The layout is inflated here because the binding delegate only binds to a view that already
     * exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_adding_method_process, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty logo address skips Glide altogether, so the icon keeps whatever the layout
        // gives it.
        if (presenter.logoUrl.isNotEmpty()) {
            Glide.with(binding.iconImageView).load(presenter.logoUrl).into(binding.iconImageView)
        }
        binding.cancelBtn.setOnClickListener { presenter.onCancelClicked() }
        binding.closeBtn.setOnClickListener { presenter.onCloseClicked() }
    }

    /**
     * The two states are mirror images: exactly one of Cancel and Close is visible in each.
     */
    override fun showProcess() {
        binding.progressBar.visible(true)
        binding.messageTextView.visible(false)
        binding.closeBtn.visible(false)
        binding.cancelBtn.visible(true)
    }

    override fun showMessage(message: String) {
        binding.progressBar.visible(false)
        binding.messageTextView.text = message
        binding.messageTextView.visible(true)
        binding.cancelBtn.visible(false)
        binding.closeBtn.visible(true)
    }

    /**
     * The wallet is connected: a toast, then the dialog closes with its result.
     */
    override fun showSuccessToast() {
        toast("Способ оплаты подключен")
        // Closing goes through the presenter so that it chooses how the dialog ends, just as the
        // close button does.
        presenter.onCloseClicked()
    }

    companion object {
        /**
         * Arguments keys; the caller puts values under these, and onCreate reads them back.
         */
        const val PARTNER_ID_KEY = "PARTNER_ID_KEY"
        const val LOGO_KEY = "LOGO_KEY"
        const val NEED_CONFIRM_KEY = "NEED_CONFIRM_KEY"
    }
}
