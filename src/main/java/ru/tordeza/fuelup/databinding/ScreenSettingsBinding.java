/*
 * Binds the screen_settings layout, a CoordinatorLayout root, to 26 typed child fields: biometrics
 * controls, email views, the send-bill-to-email row, phone view, a progress overlay, toolbar-area
 * views, separators and several labelled buttons. inflate builds the view tree and passes its root
 * to bind, which looks up every child by id in alphabetical order, keeping the current id in one
 * variable. The first lookup that returns null ends bind with a NullPointerException naming that
 * id, so any binding returned is complete. The root is cast to CoordinatorLayout only after all
 * lookups pass.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ScreenSettingsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout biometricsLayout;

    /**
     * biometricsSwitch is a SwitchCompat, while sendBillToEmailSwitcher below is the platform
     * Switch; code that handles both needs each type or their shared CompoundButton parent.
     */
    @NonNull
    public final SwitchCompat biometricsSwitch;

    @NonNull
    public final ImageView btnLeft;

    @NonNull
    public final ImageView btnRight;

    /**
     * Typed as FrameLayout, so only FrameLayout and View members are reachable on it without a
     * cast.
     */
    @NonNull
    public final FrameLayout buttonLoginSber;

    @NonNull
    public final TextView changePinCodeButton;

    @NonNull
    public final FrameLayout containerSettings;

    @NonNull
    public final TextView emailCaption;

    @NonNull
    public final EditText emailField;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final TextView emailView;

    /**
     * A ViewSwitcher displays one child at a time; emailView and emailField are looked up
     * separately, and bind does not check which of them sit inside it.
     */
    @NonNull
    public final ViewSwitcher emailViewSwitcher;

    @NonNull
    public final TextView exitButton;

    @NonNull
    public final TextView itemLabel;

    /**
     * Backed by the id personal_information_settings; the field uses camel case.
     */
    @NonNull
    public final TextView personalInformationSettings;

    @NonNull
    public final TextView phoneView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout progressHolder;

    /**
     * A ConstraintLayout found below the root, not the root itself; getRoot returns the
     * CoordinatorLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView sberDescription;

    @NonNull
    public final LinearLayout sberLoginLayout;

    @NonNull
    public final RelativeLayout sendBillToEmail;

    /**
     * Platform Switch, unlike the SwitchCompat used for biometrics.
     */
    @NonNull
    public final Switch sendBillToEmailSwitcher;

    @NonNull
    public final View separator;

    /**
     * Backed by the id separator_2; the field name drops the underscore.
     */
    @NonNull
    public final View separator2;

    /**
     * A plain ConstraintLayout found by id, not a nested binding like the toolbar include on the
     * FAQ screen.
     */
    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * Private, so instances come only from bind, which passes all 27 references after every null
     * check has passed.
     */
    private ScreenSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout biometricsLayout,
            @NonNull SwitchCompat biometricsSwitch, @NonNull ImageView btnLeft, @NonNull ImageView btnRight,
            @NonNull FrameLayout buttonLoginSber, @NonNull TextView changePinCodeButton,
            @NonNull FrameLayout containerSettings, @NonNull TextView emailCaption, @NonNull EditText emailField,
            @NonNull LinearLayout emailLayout, @NonNull TextView emailView,
            @NonNull ViewSwitcher emailViewSwitcher, @NonNull TextView exitButton, @NonNull TextView itemLabel,
            @NonNull TextView personalInformationSettings, @NonNull TextView phoneView,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout progressHolder,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView sberDescription,
            @NonNull LinearLayout sberLoginLayout, @NonNull RelativeLayout sendBillToEmail,
            @NonNull Switch sendBillToEmailSwitcher, @NonNull View separator, @NonNull View separator2,
            @NonNull ConstraintLayout toolbar) {
        this.rootView = rootView;
        this.biometricsLayout = biometricsLayout;
        this.biometricsSwitch = biometricsSwitch;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.buttonLoginSber = buttonLoginSber;
        this.changePinCodeButton = changePinCodeButton;
        this.containerSettings = containerSettings;
        this.emailCaption = emailCaption;
        this.emailField = emailField;
        this.emailLayout = emailLayout;
        this.emailView = emailView;
        this.emailViewSwitcher = emailViewSwitcher;
        this.exitButton = exitButton;
        this.itemLabel = itemLabel;
        this.personalInformationSettings = personalInformationSettings;
        this.phoneView = phoneView;
        this.progressBar = progressBar;
        this.progressHolder = progressHolder;
        this.rootLayout = rootLayout;
        this.sberDescription = sberDescription;
        this.sberLoginLayout = sberLoginLayout;
        this.sendBillToEmail = sendBillToEmail;
        this.sendBillToEmailSwitcher = sendBillToEmailSwitcher;
        this.separator = separator;
        this.separator2 = separator2;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout that bind received, which is also the view inflate adds to the
     * parent.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Attach is false so that parent gives layout params only; the addView below attaches, and
        // it needs a non-null parent when attachToRoot is true.
        View root = inflater.inflate(R.layout.screen_settings, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSettingsBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.biometricsLayout;
            LinearLayout biometricsLayout = ViewBindings.findChildViewById(rootView, id);
            if (biometricsLayout == null) {
                break missingId;
            }

            id = R.id.biometricsSwitch;
            // The found view is typed from the variable, so a view with this id that is not a
            // SwitchCompat fails with ClassCastException here rather than the NullPointerException
            // below.
            SwitchCompat biometricsSwitch = ViewBindings.findChildViewById(rootView, id);
            if (biometricsSwitch == null) {
                break missingId;
            }

            id = R.id.btnLeft;
            ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnRight;
            ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            // Each lookup searches the whole tree below the root by id, so buttonLoginSber is
            // found wherever it is nested, with no check of which container holds it.
            id = R.id.buttonLoginSber;
            FrameLayout buttonLoginSber = ViewBindings.findChildViewById(rootView, id);
            if (buttonLoginSber == null) {
                break missingId;
            }

            id = R.id.changePinCodeButton;
            TextView changePinCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (changePinCodeButton == null) {
                break missingId;
            }

            id = R.id.containerSettings;
            FrameLayout containerSettings = ViewBindings.findChildViewById(rootView, id);
            if (containerSettings == null) {
                break missingId;
            }

            // The email group needs five separate ids, emailCaption through emailViewSwitcher;
            // each must exist in the layout whatever its visibility, since a hidden view is still
            // found by id.
            id = R.id.emailCaption;
            TextView emailCaption = ViewBindings.findChildViewById(rootView, id);
            if (emailCaption == null) {
                break missingId;
            }

            id = R.id.emailField;
            EditText emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField == null) {
                break missingId;
            }

            id = R.id.emailLayout;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.emailView;
            TextView emailView = ViewBindings.findChildViewById(rootView, id);
            if (emailView == null) {
                break missingId;
            }

            id = R.id.emailViewSwitcher;
            ViewSwitcher emailViewSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (emailViewSwitcher == null) {
                break missingId;
            }

            id = R.id.exitButton;
            TextView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.itemLabel;
            TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) {
                break missingId;
            }

            // The id reference here uses the underscored form, while the field and local variable
            // use camel case.
            id = R.id.personal_information_settings;
            TextView personalInformationSettings = ViewBindings.findChildViewById(rootView, id);
            if (personalInformationSettings == null) {
                break missingId;
            }

            id = R.id.phoneView;
            TextView phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressHolder;
            FrameLayout progressHolder = ViewBindings.findChildViewById(rootView, id);
            if (progressHolder == null) {
                break missingId;
            }

            // This is a child lookup like the others; the root itself is taken by cast when the
            // binding is built, not by id.
            id = R.id.rootLayout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.sberDescription;
            TextView sberDescription = ViewBindings.findChildViewById(rootView, id);
            if (sberDescription == null) {
                break missingId;
            }

            id = R.id.sberLoginLayout;
            LinearLayout sberLoginLayout = ViewBindings.findChildViewById(rootView, id);
            if (sberLoginLayout == null) {
                break missingId;
            }

            id = R.id.sendBillToEmail;
            RelativeLayout sendBillToEmail = ViewBindings.findChildViewById(rootView, id);
            if (sendBillToEmail == null) {
                break missingId;
            }

            id = R.id.sendBillToEmailSwitcher;
            // The variable's type decides the cast, so a SwitchCompat placed under this id would
            // fail with ClassCastException, as would any other class.
            Switch sendBillToEmailSwitcher = ViewBindings.findChildViewById(rootView, id);
            if (sendBillToEmailSwitcher == null) {
                break missingId;
            }

            // separator and separator_2 are distinct ids and each is looked up on its own, so both
            // views must exist with their own ids.
            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.separator_2;
            View separator2 = ViewBindings.findChildViewById(rootView, id);
            if (separator2 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after all 26 children were found, so missing children are
            // reported before a wrong root type.
            return new ScreenSettingsBinding((CoordinatorLayout) rootView, biometricsLayout, biometricsSwitch,
                    btnLeft, btnRight, buttonLoginSber, changePinCodeButton, containerSettings, emailCaption,
                    emailField, emailLayout, emailView, emailViewSwitcher, exitButton, itemLabel,
                    personalInformationSettings, phoneView, progressBar, progressHolder, rootLayout, sberDescription,
                    sberLoginLayout, sendBillToEmail, sendBillToEmailSwitcher, separator, separator2, toolbar);
        }
        // Example: if emailField and toolbar are both missing, the search stops at emailField and
        // only that id is named; once it is restored, the next run reports toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
