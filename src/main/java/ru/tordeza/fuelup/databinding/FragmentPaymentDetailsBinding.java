/*
 * Binds R.layout.fragment_payment_details: a ConstraintLayout root holding a SwipeRefreshLayout, a
 * WebView and an included toolbar. bind finds each required child by id, wraps the toolbar view in
 * its own VCustomToolbarBinding, and passes everything to the private constructor. A missing view
 * aborts with a NullPointerException naming it. getRoot and the public rootView field return the
 * same root object.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentPaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshPaymentDetails;

  /**
   * Holds a nested binding for the included toolbar layout, not the raw view, so its children are
   * reached through this object.
   */
  @NonNull
  public final VCustomToolbarBinding toolbar;

  @NonNull
  public final WebView webviewPaymentDetails;

  private FragmentPaymentDetailsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshPaymentDetails, @NonNull VCustomToolbarBinding toolbar,
      @NonNull WebView webviewPaymentDetails) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.swipeRefreshPaymentDetails = swipeRefreshPaymentDetails;
    this.toolbar = toolbar;
    this.webviewPaymentDetails = webviewPaymentDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent afterwards, so bind receives the layout
    // root; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_payment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.swipeRefreshPaymentDetails;
      SwipeRefreshLayout swipeRefreshPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshPaymentDetails == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found toolbar view is handed to VCustomToolbarBinding.bind, and whatever that call
      // throws propagates out of this bind before webviewPaymentDetails is looked up.
      VCustomToolbarBinding binding_toolbar = VCustomToolbarBinding.bind(toolbar);

      id = R.id.webviewPaymentDetails;
      WebView webviewPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (webviewPaymentDetails == null) {
        break missingId;
      }

      return new FragmentPaymentDetailsBinding((ConstraintLayout) rootView, rootView2,
          swipeRefreshPaymentDetails, binding_toolbar, webviewPaymentDetails);
    }
    // id names the lookup that broke out, for example R.id.webviewPaymentDetails when only the
    // WebView is absent, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
