/*
 * Binds the add-card screen layout, exposing its WebView, a divider, the root layout and a nested
 * binding for an included toolbar. The inflate methods create the layout and pass it to bind, or
 * bind can be applied to an existing view. bind looks up children by ID in order and delegates the
 * toolbar's own children to VCustomToolbarBinding.bind. The first missing view stops the process
 * with an exception naming its ID.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds a nested binding rather than a view, so the toolbar's children are reached through
   * its fields.
   */
  @NonNull
  public final VCustomToolbarBinding customToolbar;

  @NonNull
  public final View dividerToolbar;

  /**
   * The same object as the private root, since the layout root carries this ID.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final WebView webview;

  private FragmentAddCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull VCustomToolbarBinding customToolbar, @NonNull View dividerToolbar,
      @NonNull ConstraintLayout mainLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.dividerToolbar = dividerToolbar;
    this.mainLayout = mainLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // The found view is bound as an included layout. If it lacks its own required children,
      // VCustomToolbarBinding.bind throws its own error before dividerToolbar is ever checked.
      VCustomToolbarBinding binding_customToolbar = VCustomToolbarBinding.bind(customToolbar);

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws ClassCastException,
      // after the toolbar and divider lookups have passed.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentAddCardBinding((ConstraintLayout) rootView, binding_customToolbar,
          dividerToolbar, mainLayout, webview);
    }
    // id still names the last lookup attempted, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
