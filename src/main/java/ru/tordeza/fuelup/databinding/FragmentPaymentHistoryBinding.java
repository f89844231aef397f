/*
 * Binds R.layout.fragment_payment_history: a ConstraintLayout root with an empty-state TextView,
 * an included toolbar, a FrameLayout loading holder, a RecyclerView and a separator. inflate
 * inflates and forwards the root to bind, which looks up every required id and wraps the toolbar
 * view in a VCustomToolbarBinding. Any missing view aborts with a NullPointerException naming it.
 * The root is held both as rootView_, returned by getRoot, and as the public rootView field.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView cardPayHistoryEmptyState;

  /**
   * Nested binding over the included toolbar view, so callers reach its children through this
   * object rather than the raw view.
   */
  @NonNull
  public final VCustomToolbarBinding customToolbar;

  @NonNull
  public final FrameLayout paymentHistoryLoadingHolder;

  @NonNull
  public final RecyclerView recyclerPayHistory;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  /**
   * Reached only from bind after all lookups succeed, so every field is non-null.
   */
  private FragmentPaymentHistoryBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView cardPayHistoryEmptyState, @NonNull VCustomToolbarBinding customToolbar,
      @NonNull FrameLayout paymentHistoryLoadingHolder,
      @NonNull RecyclerView recyclerPayHistory, @NonNull ConstraintLayout rootView,
      @NonNull View separator) {
    this.rootView_ = rootView_;
    this.cardPayHistoryEmptyState = cardPayHistoryEmptyState;
    this.customToolbar = customToolbar;
    this.paymentHistoryLoadingHolder = paymentHistoryLoadingHolder;
    this.recyclerPayHistory = recyclerPayHistory;
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent manually after an unattached inflate, so bind sees the layout
    // root; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardPayHistoryEmptyState;
      TextView cardPayHistoryEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (cardPayHistoryEmptyState == null) {
        break missingId;
      }

      // The layout id is custom_toolbar while the field is customToolbar; the lookup uses the
      // resource id, so renaming the id in the layout requires changing this line.
      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // Any exception from VCustomToolbarBinding.bind leaves this method before
      // paymentHistoryLoadingHolder and the later views are looked up.
      VCustomToolbarBinding binding_customToolbar = VCustomToolbarBinding.bind(customToolbar);

      id = R.id.paymentHistoryLoadingHolder;
      FrameLayout paymentHistoryLoadingHolder = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistoryLoadingHolder == null) {
        break missingId;
      }

      id = R.id.recyclerPayHistory;
      RecyclerView recyclerPayHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayHistory == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a non-ConstraintLayout root throws
      // ClassCastException after the first four views were found and before separator is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new FragmentPaymentHistoryBinding((ConstraintLayout) rootView,
          cardPayHistoryEmptyState, binding_customToolbar, paymentHistoryLoadingHolder,
          recyclerPayHistory, rootView2, separator);
    }
    // id holds the failed lookup, for example R.id.separator if only the separator is absent, and
    // its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
