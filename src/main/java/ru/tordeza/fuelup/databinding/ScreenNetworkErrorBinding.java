/*
 * Binds the screen_network_error layout, a LinearLayout root holding a retry Button, to a small
 * immutable object. inflate builds the views, and bind looks up buttonRetry by id and throws a
 * NullPointerException naming that id when it is absent.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ScreenNetworkErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonRetry;

    /**
     * Private, so instances come only from bind after the button was found.
     */
    private ScreenNetworkErrorBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRetry) {
        this.rootView = rootView;
        this.buttonRetry = buttonRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Attach is false here and addView follows, so parent gives layout params while attaching
        // depends on the flag; attachToRoot true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.screen_network_error, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenNetworkErrorBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.buttonRetry;
            Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetry == null) {
                break missingId;
            }

            // The root is cast only after the button is found, so a wrong root type gives
            // ClassCastException, while a missing button gives the NullPointerException below.
            return new ScreenNetworkErrorBinding((LinearLayout) rootView, buttonRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
