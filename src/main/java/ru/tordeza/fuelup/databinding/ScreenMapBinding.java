/*
 * Binds the screen_map layout, whose root is a DrawerLayout, to typed fields. inflate creates the
 * view tree and passes it to bind, which finds the included map content, an ImageView and a
 * NavigationView by id and stores them with the root in one immutable object. The content include
 * is wrapped in its own ContentMapBinding. Lookups run in a fixed order, and the first one that
 * comes back null ends bind with a NullPointerException naming that id.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import ru.tordeza.fuelup.R;

public final class ScreenMapBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final ContentMapBinding contentMapNew;

    /**
     * Same object that getRoot returns, because bind fills both from the root view.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NavigationView navigationView;

    /**
     * Private, so every instance comes from bind after all lookups have succeeded.
     */
    private ScreenMapBinding(@NonNull DrawerLayout rootView, @NonNull ContentMapBinding contentMapNew,
            @NonNull DrawerLayout drawerLayout, @NonNull ImageView imageView,
            @NonNull NavigationView navigationView) {
        this.rootView = rootView;
        this.contentMapNew = contentMapNew;
        this.drawerLayout = drawerLayout;
        this.imageView = imageView;
        this.navigationView = navigationView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // With attach set to false, parent only supplies layout params; the addView below does the
        // attaching, and it needs a non-null parent whenever attachToRoot is true.
        View root = inflater.inflate(R.layout.screen_map, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenMapBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.contentMapNew;
            View contentMapNew = ViewBindings.findChildViewById(rootView, id);
            if (contentMapNew == null) {
                break missingId;
            }
            // The content binding is built before imageView and navigationView are checked, so its
            // own work runs even when a later lookup then fails.
            ContentMapBinding binding_contentMapNew = ContentMapBinding.bind(contentMapNew);

            // The drawer is the root itself rather than a looked-up child; a root of any other
            // type fails this cast with ClassCastException before the remaining lookups.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.navigationView;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            return new ScreenMapBinding((DrawerLayout) rootView, binding_contentMapNew, drawerLayout, imageView,
                    navigationView);
        }
        // Example: for a layout lacking navigationView, id still holds R.id.navigationView here,
        // and that entry name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
