/*
 * Shows the Spasibo bonus offer as a bottom sheet whose content depends on a SberSpasiboState id
 * passed in the arguments. newInstance stores that id, and onViewCreated reads it back, wires all
 * buttons and links, and shows or hides view groups for the state. Registration and Sber login are
 * handed to the presenter, which answers through the SpasiboDialogView callbacks. Every way of
 * closing first notifies the optional Listener and then dismisses the dialog.
 */
package ru.tordeza.fuelup.ui.spasibo

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.MvpAppCompatDialogFragment
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.onClickSubstring
import ru.tordeza.fuelup.core.extension.toast
import ru.tordeza.fuelup.databinding.SpasiboDialogBinding
import ru.tordeza.fuelup.presentation.spasibo.SpasiboDialogPresenter
import ru.tordeza.fuelup.presentation.spasibo.SpasiboDialogView

class SpasiboDialogFragment : MvpAppCompatDialogFragment(), SpasiboDialogView {
  /**
   * Binds to the view from onCreateView, so it can only be read from onViewCreated onward.
   */
  private val binding by viewBinding(SpasiboDialogBinding::bind)

  @InjectPresenter
  lateinit var presenter: SpasiboDialogPresenter

  /**
   * Set only through setListener, and not kept in arguments, so a recreated fragment has none
   * until it is set again; every close path uses a safe call and just dismisses when it is null.
   */
  private var listener: Listener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogThemeSber)
    dialog.setOnShowListener { di ->
      val layout = (di as BottomSheetDialog).findViewById<FrameLayout>(
          com.google.android.material.R.id.design_bottom_sheet)
      // Throws if the sheet container view cannot be found when the dialog shows.
      val view: View = layout!!
      val bottomSheetBehavior = BottomSheetBehavior.from(view)
      bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      val behavior = BottomSheetBehavior.from(view)
      // The second argument animates the change; a peek height of zero is what lets the callback
      // below treat STATE_COLLAPSED as a swipe-away.
      behavior.setPeekHeight(0, true)
      behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          // With a zero peek height, collapsing means the sheet was swiped away
          if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            listener?.updateSberSpasibo()
            dialog.dismiss()
          }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
      })
    }
    return dialog
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.spasibo_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // getInt returns 0 for a missing key, and getById falls back to LOGGED_IN_BY_PHONE for unknown
    // ids, so both cases show the phone-login layout; requireArguments still throws if no
    // arguments were set.
    val state = SberSpasiboState.getById(requireArguments().getInt(SBER_SPASIBO_STATE))

    binding.buttonClose.setOnClickListener {
      listener?.updateSberSpasibo()
      dialog?.dismiss()
    }

    binding.buttonOk.setOnClickListener {
      listener?.updateSberSpasibo()
      dialog?.dismiss()
    }

    binding.readRules.setOnClickListener { openLink(getString(R.string.link_promotion_rules)) }
    binding.moreAboutBonuses.setOnClickListener {
      openLink(getString(R.string.link_more_bonuses_sber_spasibo))
    }

    val highlightColor = ContextCompat.getColor(requireContext(), R.color.greenButtonColorActive)
    // Passes two string ids, one action for each, so the two parts of the first checkbox text open
    // the rules link and the data policy link in highlightColor.
    binding.firstCheckboxText.onClickSubstring(R.string.sber_checkbox_first_text_clickable_part_1,
        R.string.sber_checkbox_first_text_clickable_part_2, action1 = {
      openLink(
          getString(R.string.link_promotion_rules_sber_spasibo)
      )
    }, action2 = {
      openLink(getString(R.string.link_data_processing_policy))
    }, color = highlightColor)

    binding.secondCheckboxText.onClickSubstring(R.string.sber_checkbox_second_text_clickable_part,
        action = {
      openLink(getString(R.string.link_helpful_news))
    }, color = highlightColor
    )

    // Participation is possible only while the first checkbox is checked.
    binding.firstCheckbox.setOnCheckedChangeListener { _, isChecked ->
      binding.buttonParticipate.isEnabled = isChecked
    }

    binding.buttonParticipate.setOnClickListener {
      // Disabled before the call so repeated taps cannot send a second registration; it is not
      // re-enabled, because both result callbacks dismiss the dialog.
      binding.buttonParticipate.isEnabled = false
      presenter.registerSberSpasibo(binding.secondCheckbox.isChecked)
    }

    binding.buttonLoginSber.setOnClickListener {
      presenter.loginWithSber()
    }

    // Each branch changes only the views it names, and the rest keep their layout defaults. The
    // last two branches differ only in the error text.
    when (state) {
      SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO -> {
        binding.buttonOk.visibility = View.VISIBLE
        binding.sberBg.setImageResource(R.drawable.bg_sber_spasibo_active)

        binding.buttonClose.visibility = View.GONE
        binding.conditionsLayout.visibility = View.GONE
      }
      SberSpasiboState.LOGGED_IN_BY_SBER_NO_SPASIBO -> {
        binding.sberBg.setImageResource(R.drawable.bg_sber_spasibo_inactive)

        binding.buttonParticipate.visibility = View.VISIBLE
        binding.conditionsLayout.visibility = View.VISIBLE
        binding.buttonClose.visibility = View.VISIBLE
      }
      SberSpasiboState.LOGGED_IN_BY_PHONE -> {
        binding.buttonLoginSber.visibility = View.VISIBLE
        binding.conditionsLayout.visibility = View.GONE
      }
      SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO_FRAUDSTER -> {
        binding.buttonOk.visibility = View.VISIBLE
        binding.sberBg.setImageResource(R.drawable.bg_sber_spasibo_active)

        binding.buttonClose.visibility = View.GONE
        binding.conditionsLayout.visibility = View.GONE
        binding.defaultLayout.visibility = View.GONE
        binding.errorTextView.text = getString(R.string.sber_fraudster_error)
        binding.fraudsterLayout.visibility = View.VISIBLE

        // Wired here rather than above because this button sits in fraudsterLayout, which only
        // these states make visible.
        binding.buttonFraudsterOk.setOnClickListener {
          listener?.updateSberSpasibo()
          dialog?.dismiss()
        }
      }
      SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO_PARTICIPATION_REFUSED -> {
        binding.buttonOk.visibility = View.VISIBLE
        binding.sberBg.setImageResource(R.drawable.bg_sber_spasibo_active)

        binding.buttonClose.visibility = View.GONE
        binding.conditionsLayout.visibility = View.GONE
        binding.defaultLayout.visibility = View.GONE
        binding.errorTextView.text = getString(R.string.sber_participation_refused_error)
        binding.fraudsterLayout.visibility = View.VISIBLE

        binding.buttonFraudsterOk.setOnClickListener {
          listener?.updateSberSpasibo()
          dialog?.dismiss()
        }
      }
    }
  }

  /**
   * Progress requests from the presenter have no visible effect.
   */
  override fun toggleProgress(show: Boolean) {}

  override fun close() {
    listener?.updateSberSpasibo()
    dialog?.dismiss()
  }

  override fun onSuccessRegistered() {
    listener?.updateSberSpasibo()
    dialog?.dismiss()
  }

  /**
   * The listener is notified before the toast and the dismissal, the same order as on success.
   */
  override fun onRegistrationError() {
    listener?.updateSberSpasibo()
    toast("Обратитесь в службу поддержки")
    dialog?.dismiss()
  }

  fun setListener(listener: Listener) {
    this.listener = listener
  }

  /**
   * Links are not opened here; the presenter handles them.
   */
  private fun openLink(url: String) {
    presenter.openBrowser(url)
  }

  interface Listener {
    fun updateSberSpasibo()
  }

  /**
   * The id, not the enum itself, is what goes into the arguments bundle.
   */
  enum class SberSpasiboState(val id: Int) {
    LOGGED_IN_BY_PHONE(0),
    LOGGED_IN_BY_SBER_NO_SPASIBO(1),
    LOGGED_IN_BY_SBER_WITH_SPASIBO(2),
    LOGGED_IN_BY_SBER_WITH_SPASIBO_FRAUDSTER(3),
    LOGGED_IN_BY_SBER_WITH_SPASIBO_PARTICIPATION_REFUSED(4);

    companion object {
      /**
       * For example, getById(3) finds LOGGED_IN_BY_SBER_WITH_SPASIBO_FRAUDSTER, while getById(7)
       * finds nothing and returns LOGGED_IN_BY_PHONE.
       */
      fun getById(id: Int): SberSpasiboState {
        return SberSpasiboState.values().let { values ->
          values.find { t -> t.id == id }
        } ?: LOGGED_IN_BY_PHONE
      }
    }
  }

  companion object {
    const val SBER_SPASIBO_STATE = "SBER_SPASIBO_STATE"

    /**
     * Only the state's id is stored under SBER_SPASIBO_STATE, and onViewCreated reads it back.
     */
    fun newInstance(sberSpasiboState: SberSpasiboState): SpasiboDialogFragment {
      val fragment = SpasiboDialogFragment()
      val args = Bundle()
      args.putInt(SBER_SPASIBO_STATE, sberSpasiboState.id)
      fragment.arguments = args
      return fragment
    }

    const val TAG = "SpasiboDialogFragment"
  }
}
