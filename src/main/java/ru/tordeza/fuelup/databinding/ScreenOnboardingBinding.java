/*
 * Binds the screen_onboarding layout to typed fields: a card, a ViewPager for images, title and
 * body text, three slide indicator views, and two included button layouts wrapped in their own
 * bindings. inflate builds the view tree and passes its root to bind, which runs nine lookups in a
 * fixed order and keeps the id of each one. The first lookup that returns null stops the sequence;
 * otherwise all results go into one immutable object whose fields never change after construction.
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
import androidx.viewpager.widget.ViewPager;

import ru.tordeza.fuelup.R;

public final class ScreenOnboardingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ViewPager imageContainer;

    /**
     * Nested binding for the included next-button layout; its child views are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final WidgetButtonNextBinding layout1;

    /**
     * Included skip-button layout, bound the same way as layout1.
     */
    @NonNull
    public final WidgetButtonSkipBinding layout3;

    @NonNull
    public final TextView onboardingText;

    @NonNull
    public final TextView onboardingTitle;

    /**
     * The three indicators are typed as plain View, so only View members are reachable on them
     * without a cast.
     */
    @NonNull
    public final View slideIndicator1;

    @NonNull
    public final View slideIndicator2;

    @NonNull
    public final View slideIndicator3;

    /**
     * Private, so every instance comes from bind with all ten references non-null.
     */
    private ScreenOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
            @NonNull ViewPager imageContainer, @NonNull WidgetButtonNextBinding layout1,
            @NonNull WidgetButtonSkipBinding layout3, @NonNull TextView onboardingText,
            @NonNull TextView onboardingTitle, @NonNull View slideIndicator1, @NonNull View slideIndicator2,
            @NonNull View slideIndicator3) {
        this.rootView = rootView;
        this.card = card;
        this.imageContainer = imageContainer;
        this.layout1 = layout1;
        this.layout3 = layout3;
        this.onboardingText = onboardingText;
        this.onboardingTitle = onboardingTitle;
        this.slideIndicator1 = slideIndicator1;
        this.slideIndicator2 = slideIndicator2;
        this.slideIndicator3 = slideIndicator3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Attach is false so that a given parent supplies layout params only; the addView below
        // attaches, and it needs a non-null parent when attachToRoot is true.
        View root = inflater.inflate(R.layout.screen_onboarding, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenOnboardingBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.imageContainer;
            // The found view is typed from the variable, so a view of another class carrying this
            // id fails with ClassCastException here instead of the NullPointerException below.
            ViewPager imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.layout1;
            View layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }
            // The include is bound right after its null check, so any work inside
            // WidgetButtonNextBinding.bind runs before layout3 and the later ids are looked up.
            WidgetButtonNextBinding binding_layout1 = WidgetButtonNextBinding.bind(layout1);

            id = R.id.layout3;
            View layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }
            // Same pattern for the skip button: lookup, null check, then its own binding.
            WidgetButtonSkipBinding binding_layout3 = WidgetButtonSkipBinding.bind(layout3);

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

            // Indicators are checked in order 1 to 3; if indicators 2 and 3 are both missing, only
            // slideIndicator2 is named.
            id = R.id.slideIndicator1;
            View slideIndicator1 = ViewBindings.findChildViewById(rootView, id);
            if (slideIndicator1 == null) {
                break missingId;
            }

            id = R.id.slideIndicator2;
            View slideIndicator2 = ViewBindings.findChildViewById(rootView, id);
            if (slideIndicator2 == null) {
                break missingId;
            }

            id = R.id.slideIndicator3;
            View slideIndicator3 = ViewBindings.findChildViewById(rootView, id);
            if (slideIndicator3 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after every child was found, so a missing
            // child is reported before a wrong root type.
            return new ScreenOnboardingBinding((ConstraintLayout) rootView, card, imageContainer, binding_layout1,
                    binding_layout3, onboardingText, onboardingTitle, slideIndicator1, slideIndicator2,
                    slideIndicator3);
        }
        // id still holds the lookup that failed, so the message names exactly that view, for
        // example "ru.tordeza.fuelup:id/onboardingTitle".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
