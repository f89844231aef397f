/*
 * Binds the screen_help_faq layout to typed fields. inflate builds the view tree from the layout
 * and passes its root to bind, which looks up the toolbar include and the FAQ RecyclerView by id
 * and stores them in one immutable object. The toolbar is exposed as its own
 * VCustomToolbarBinding, so its child views are reached through that nested binding. A lookup that
 * returns null ends bind with a NullPointerException naming the missing id, so a partly filled
 * binding is never returned.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ScreenHelpFaqBinding implements ViewBinding {
    /**
     * rootView_ and the public rootView both hold the same ConstraintLayout, because bind passes
     * the root for both; getRoot returns this one.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final VCustomToolbarBinding customToolbar;

    @NonNull
    public final RecyclerView recyclerFaq;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ScreenHelpFaqBinding(@NonNull ConstraintLayout rootView_, @NonNull VCustomToolbarBinding customToolbar,
            @NonNull RecyclerView recyclerFaq, @NonNull ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.customToolbar = customToolbar;
        this.recyclerFaq = recyclerFaq;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ScreenHelpFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenHelpFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflating with attach set to false still lets a given parent supply layout params, and
        // attaching is left to the flag; attachToRoot true needs a non-null parent, since addView
        // is called on it.
        View root = inflater.inflate(R.layout.screen_help_faq, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenHelpFaqBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.custom_toolbar;
            View customToolbar = ViewBindings.findChildViewById(rootView, id);
            if (customToolbar == null) {
                break missingId;
            }
            // Any further checks on the toolbar's own children are left to
            // VCustomToolbarBinding.bind.
            VCustomToolbarBinding binding_customToolbar = VCustomToolbarBinding.bind(customToolbar);

            id = R.id.recyclerFaq;
            RecyclerView recyclerFaq = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFaq == null) {
                break missingId;
            }

            // The root itself fills the public rootView field, taken by cast rather than by
            // lookup; a root that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            return new ScreenHelpFaqBinding((ConstraintLayout) rootView, binding_customToolbar, recyclerFaq,
                    rootView2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
