/*
 * Shows a four-dot PIN keypad that drives PIN set, change, remove and enter flows, with optional
 * biometric unlock on the enter flow. onCreate reads the flow class from the arguments under
 * SCREEN_FLOW_KEY and passes it to the presenter, so arguments must carry it before the fragment
 * is created. The presenter then drives the screen back through the PinView callbacks: flow type,
 * current step, number of entered digits and error text. Key presses, back, restore and biometric
 * success all go one way, from the views to the presenter.
 */
package ru.tordeza.fuelup.ui.pin

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.databinding.FragmentPinBinding
import ru.tordeza.fuelup.presentation.pin.PinPresenter
import ru.tordeza.fuelup.presentation.pin.PinView
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentChangeFlow
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentRemoveFlow
import ru.tordeza.fuelup.ui.pin.flows.CodeFragmentSetFlow
import ru.tordeza.fuelup.ui.pin.flows.PinFragmentEnterFlow
import ru.tordeza.fuelup.ui.pin.flows.PinFragmentFlow

class PinFragment : BaseFragment(R.layout.fragment_pin), PinView,
    BackButtonListener {

    /**
     * Assigned by the generated PresentersBinder, which builds a new PinPresenter and casts it
     * into this field.
     */
    @InjectPresenter
    lateinit var presenter: PinPresenter

    private val binding by viewBinding(FragmentPinBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when no arguments were set, and the cast throws when the key is
        // absent or holds something other than a Class.
        val fragmentFlow = requireArguments().getSerializable(SCREEN_FLOW_KEY) as Class<out PinFragmentFlow>
        presenter.setFlowType(fragmentFlow)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListeners()
    }

    private fun setListeners() {
        // One listener serves the whole keypad and dispatches by view id; any other child must be
        // a TextView whose text is the digit, e.g. a key labelled "7" sends "7", and a
        // non-TextView would throw ClassCastException.
        val onClick = View.OnClickListener { view ->
            when(view.id) {
                R.id.btnBackspace -> presenter.onBackspace()
                R.id.btnFingerprint -> onFingerPrintAuthClicked()
                else -> presenter.onDigitPressed((view as TextView).text.toString())
            }
        }

        // Backspace and fingerprint reach the id branches only if they sit inside gridPin, since
        // only its direct children get this listener.
        for (i in 0 until binding.gridPin.childCount) {
            binding.gridPin.getChildAt(i).setOnClickListener(onClick)
        }
        binding.backButton.setOnClickListener { presenter.onBackPressed() }
        binding.tvRestore.setOnClickListener { presenter.resetPinAndUnlogin() }
    }

    /**
     * Matches by Class equality, so a subclass of a listed flow matches no branch and the views
     * keep their layout state; only the enter flow may show the fingerprint button.
     */
    override fun setFlowType(flowType: Class<out PinFragmentFlow>) {
        when (flowType) {
            CodeFragmentSetFlow::class.java -> {
                binding.tvTitle.visibility = View.GONE
                binding.tvSubtitle.text = getString(R.string.set_pin_code)
                binding.btnFingerprint.visibility = View.GONE
                binding.tvRestore.visibility = View.INVISIBLE
            }
            CodeFragmentRemoveFlow::class.java -> {
                binding.tvTitle.visibility = View.GONE
                binding.tvSubtitle.text = getString(R.string.enter_current_pin_code)
                binding.btnFingerprint.visibility = View.GONE
                binding.tvRestore.visibility = View.VISIBLE
            }
            CodeFragmentChangeFlow::class.java -> {
                binding.tvTitle.visibility = View.GONE
                binding.tvSubtitle.text = getString(R.string.enter_current_pin_code)
                binding.btnFingerprint.visibility = View.GONE
                binding.tvRestore.visibility = View.VISIBLE
            }
            PinFragmentEnterFlow::class.java -> {
                binding.tvTitle.visibility = View.GONE
                binding.tvSubtitle.text = getString(R.string.enter_pin_code)
                binding.tvRestore.visibility = View.VISIBLE
                manageFingerprintButton()
            }
        }
    }

    /**
     * A null icon, which getBioHint returns only for BioType.NONE, hides the button; otherwise the
     * icon follows the detected modality.
     */
    private fun manageFingerprintButton() {
        val hint = getBioHint(requireContext())
        if (hint.iconRes != null) {
            binding.btnFingerprint.visibility = View.VISIBLE
            binding.btnFingerprint.setImageDrawable(AppCompatResources.getDrawable(requireContext(), hint.iconRes))
        } else {
            binding.btnFingerprint.visibility = View.GONE
        }
    }

    /**
     * Steps are compared with equals against fixed constants; only the enter flow's step shows the
     * title and hides the back button. The restore link is visible on steps that ask for an
     * existing code and invisible while a new code is typed.
     */
    override fun setNewStep(step: PinFragmentFlow) {
        when (step) {
            CodeFragmentSetFlow.ENTER_CODE -> {
                binding.tvTitle.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
                binding.tvSubtitle.text = getString(R.string.set_pin_code)
                binding.tvRestore.visibility = View.INVISIBLE
            }
            CodeFragmentSetFlow.REPEAT_CODE -> {
                binding.tvTitle.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
                binding.tvSubtitle.text = getString(R.string.repeat_pin_code)
                binding.tvRestore.visibility = View.INVISIBLE
            }
            CodeFragmentChangeFlow.ENTER_CURRENT_CODE -> {
                binding.tvTitle.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
                binding.tvSubtitle.text = getString(R.string.enter_current_pin_code)
                binding.tvRestore.visibility = View.VISIBLE
            }
            CodeFragmentChangeFlow.ENTER_NEW_CODE -> {
                binding.tvTitle.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
                binding.tvSubtitle.text = getString(R.string.enter_new_pin_code)
                binding.tvRestore.visibility = View.INVISIBLE
            }
            CodeFragmentChangeFlow.REPEAT_NEW_CODE -> {
                binding.tvTitle.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
                binding.tvSubtitle.text = getString(R.string.repeat_new_pin_code)
                binding.tvRestore.visibility = View.INVISIBLE
            }
            PinFragmentEnterFlow.ENTER_CURRENT_CODE -> {
                binding.tvTitle.visibility = View.VISIBLE
                binding.backButton.visibility = View.GONE
                binding.tvSubtitle.text = getString(R.string.enter_pin_code)
                binding.tvRestore.visibility = View.VISIBLE
            }
            CodeFragmentRemoveFlow.ENTER_CURRENT_CODE -> {
                binding.tvTitle.visibility = View.GONE
                binding.backButton.visibility = View.VISIBLE
                binding.tvSubtitle.text = getString(R.string.enter_current_pin_code)
                binding.tvRestore.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The length fills dots from the left, e.g. 2 activates pinDot1 and pinDot2 and clears the
     * rest; a value outside 0..4 such as 5 matches no branch and leaves the dots unchanged.
     */
    override fun updateCodeState(length: Int) {
        when (length) {
            0 -> {
                binding.pinDot1.isActivated = false
                binding.pinDot2.isActivated = false
                binding.pinDot3.isActivated = false
                binding.pinDot4.isActivated = false
            }
            1 -> {
                binding.pinDot1.isActivated = true
                binding.pinDot2.isActivated = false
                binding.pinDot3.isActivated = false
                binding.pinDot4.isActivated = false
            }
            2 -> {
                binding.pinDot1.isActivated = true
                binding.pinDot2.isActivated = true
                binding.pinDot3.isActivated = false
                binding.pinDot4.isActivated = false
            }
            3 -> {
                binding.pinDot1.isActivated = true
                binding.pinDot2.isActivated = true
                binding.pinDot3.isActivated = true
                binding.pinDot4.isActivated = false
            }
            4 -> {
                binding.pinDot1.isActivated = true
                binding.pinDot2.isActivated = true
                binding.pinDot3.isActivated = true
                binding.pinDot4.isActivated = true
            }
        }
    }

    override fun showErrorNotEqualCodes() {
        binding.tvError.visibility = View.VISIBLE
        binding.tvError.text = getString(R.string.pin_codes_not_equal_error)
    }

    /**
     * Only 1 and 2 remaining tries have messages; any other count, e.g. 3, makes the error view
     * visible with empty text.
     */
    override fun showErrorRetryCount(count: Int) {
        binding.tvError.visibility = View.VISIBLE
        when (count) {
            1 -> binding.tvError.text = getString(R.string.wrong_pin_code_last_try_remain)
            2 -> binding.tvError.text = getString(R.string.wrong_pin_code_2_tries_remain)
            else -> binding.tvError.text = ""
        }
    }

    /**
     * Text is cleared as well as hidden, so a later show never flashes the previous message.
     */
    override fun hideError() {
        binding.tvError.visibility = View.GONE
        binding.tvError.text = ""
    }


    /**
     * The presenter handles back in every case, and false is returned whatever it does.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return false
    }

    /**
     * Lets the presenter open the prompt without a tap, through the same path as the fingerprint
     * button.
     */
    override fun startBiometrics() {
        onFingerPrintAuthClicked()
    }

    /**
     * A new prompt is built on each call, with the subtitle taken from the detected modality.
     * BiometricPrompt requires negative button text when device credentials are not allowed, which
     * is the case here.
     */
    private fun onFingerPrintAuthClicked() {
        val bioHint = getBioHint(requireContext())

        val executor = ContextCompat.getMainExecutor(requireContext())
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_auth))
            .setSubtitle(bioHint.subtitle)
            .setNegativeButtonText(getString(R.string.biometric_cancel))
            .build()

        // Callbacks run on the main executor, so the presenter is called on the UI thread. Only
        // success is overridden; errors, cancellation and failed matches fall to the empty default
        // callbacks and leave the keypad usable.
        BiometricPrompt(requireActivity(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                presenter.onBiometricAuthSuccess()
            }
        }).authenticate(promptInfo)
    }

    /**
     * Builds the prompt subtitle and button icon for the detected biometric type.
     */
    private fun getBioHint(context: Context): BioHint {
        // Detection runs again on every call, so a change in enrolled biometrics is picked up the
        // next time the button or prompt is set up.
        val type = detectBioTypeViaBiometricManager(context)
        return when (type) {
            BioType.FINGERPRINT  -> BioHint(
                getString(R.string.biometric_fingerprint_subtitle),
                R.drawable.ic_fingerprint
            )
            BioType.FACE -> BioHint(
                getString(R.string.biometric_face_subtitle),
                R.drawable.ic_face
            )
            // A device with both modalities still shows the fingerprint icon; only the subtitle
            // differs.
            BioType.BOTH        -> BioHint(
                getString(R.string.biometric_both_subtitle),
                R.drawable.ic_fingerprint
            )
            // The empty subtitle and null icon make manageFingerprintButton hide the button.
            BioType.NONE -> BioHint("", null)
        }
    }

    /**
     * Detects the available biometric type via BiometricManager.
     * Returns NONE when strong biometrics are unavailable. Fingerprint and face are told apart
     * by the device's declared hardware features; with neither declared, fingerprint is assumed.
     */
    private fun detectBioTypeViaBiometricManager(context: Context): BioType {
        val bm = BiometricManager.from(context)
        val canAnyBio = bm.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
        if (!canAnyBio) return BioType.NONE

        // The declared hardware features tell which modalities the device has
        val pm = context.packageManager
        // Device feature flags say only what hardware exists, not which modality is enrolled.
        val hasFingerprint = pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
        // Strong is already known to succeed here, so a face feature means face can be offered.
        val hasFace = pm.hasSystemFeature(PackageManager.FEATURE_FACE)

        // Both is tested first; otherwise a device with both features would stop at the
        // fingerprint branch.
        return when {
            hasFingerprint && hasFace -> BioType.BOTH
            hasFingerprint -> BioType.FINGERPRINT
            hasFace -> BioType.FACE
            else -> BioType.FINGERPRINT
        }
    }

    /**
     * The caller stores the flow Class under this key, and onCreate reads it back.
     */
    companion object {
        const val SCREEN_FLOW_KEY = "SCREEN_FLOW_KEY"
    }
}
