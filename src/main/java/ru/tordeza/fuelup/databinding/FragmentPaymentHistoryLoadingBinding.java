/*
 * Holds references to the five child views of the payment history loading layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate R.layout.fragment_payment_history_loading and
 * end in bind. bind can also be called on a view that is already inflated. It looks up each child
 * by ID and throws on the first one that is absent, so a returned instance has every field set.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentPaymentHistoryLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View cost;

  @NonNull
  public final View date;

  @NonNull
  public final View item1;

  @NonNull
  public final View item2;

  @NonNull
  public final View volume;

  private FragmentPaymentHistoryLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View cost, @NonNull View date, @NonNull View item1, @NonNull View item2,
      @NonNull View volume) {
    this.rootView = rootView;
    this.cost = cost;
    this.date = date;
    this.item1 = item1;
    this.item2 = item2;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates a detached view whose layout params are not taken
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, and attaching is done by hand afterwards. With
    // true, the inflater would return the parent instead of the inflated root, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_payment_history_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentHistoryLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching. When a break leaves the block, id names
      // the missing view. For example, if cost is found but date is not, id stays R.id.date and
      // the message ends in ":id/date"; the cost view already found is dropped.
      id = R.id.cost;
      View cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.date;
      View date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.volume;
      View volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-ID exception.
      return new FragmentPaymentHistoryLoadingBinding((ConstraintLayout) rootView, cost, date,
          item1, item2, volume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
