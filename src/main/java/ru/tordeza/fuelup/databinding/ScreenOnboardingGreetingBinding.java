/*
 * Binds the screen_onboarding_greeting layout to typed fields: a card, title and body text, and
 * two included layouts wrapped as WidgetButtonSkipBinding and WidgetButtonNextBinding. inflate
 * builds the view tree and bind checks five ids in order, storing the results in one immutable
 * object. The first id not found ends bind with a NullPointerException naming it.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ScreenOnboardingGreetingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    /**
     * Here layout1 is the skip-button include and layout2 the next-button include, the reverse of
     * ScreenOnboardingBinding, where layout1 holds the next button.
     */
    @NonNull
    public final WidgetButtonSkipBinding layout1;

    @NonNull
    public final WidgetButtonNextBinding layout2;

    @NonNull
    public final TextView onboardingText;

    @NonNull
    public final TextView onboardingTitle;

    /**
     * Private, so instances come only from bind with every argument already checked for null.
     */
    private ScreenOnboardingGreetingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull WidgetButtonSkipBinding layout1, @NonNull WidgetButtonNextBinding layout2,
            @NonNull TextView onboardingText, @NonNull TextView onboardingTitle) {
        this.rootView = rootView;
        this.card = card;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.onboardingText = onboardingText;
        this.onboardingTitle = onboardingTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenOnboardingGreetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenOnboardingGreetingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attach is false so that parent only gives layout params; the manual addView below needs
        // a non-null parent whenever attachToRoot is true.
        View root = inflater.inflate(R.layout.screen_onboarding_greeting, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenOnboardingGreetingBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.card;
            // The found view is typed as CardView by the variable, so a view of another class with
            // this id fails with ClassCastException rather than reaching the null check.
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.layout1;
            View layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }
            // The skip binding is built before layout2 is looked up, so its own work runs even if
            // the next-button include turns out to be missing.
            WidgetButtonSkipBinding binding_layout1 = WidgetButtonSkipBinding.bind(layout1);

            id = R.id.layout2;
            View layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }
            // The next-button include is bound the same way, right after its own null check.
            WidgetButtonNextBinding binding_layout2 = WidgetButtonNextBinding.bind(layout2);

            id = R.id.onboardingText;
            TextView onboardingText = ViewBindings.findChildViewById(rootView, id);
            if (onboardingText == null) {
                break missingId;
            }

            id = R.id.onboardingTitle;
            TextView onboardingTitle = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups succeed.
            return new ScreenOnboardingGreetingBinding((ConstraintLayout) rootView, card, binding_layout1,
                    binding_layout2, onboardingText, onboardingTitle);
        }
        // Example: if card is present but layout2 is absent, id was last set to R.id.layout2, so
        // that name is reported even though onboardingText and onboardingTitle were never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
