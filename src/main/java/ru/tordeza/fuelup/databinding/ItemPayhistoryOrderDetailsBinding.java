/*
 * Wraps the item_payhistory_order_details layout in typed references: the CardView root, which is
 * also exposed as cardPayHistoryInfo, and a nested PayhistoryDetailsBinding for the details view
 * inside the card. Both inflate overloads end in bind. bind resolves the one child, binds it in
 * turn, and throws with the resource name if that child is absent.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemPayhistoryOrderDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardPayHistoryInfo;

  @NonNull
  public final PayhistoryDetailsBinding payHistoryDetails;

  private ItemPayhistoryOrderDetailsBinding(@NonNull CardView rootView,
      @NonNull CardView cardPayHistoryInfo, @NonNull PayhistoryDetailsBinding payHistoryDetails) {
    this.rootView = rootView;
    this.cardPayHistoryInfo = cardPayHistoryInfo;
    this.payHistoryDetails = payHistoryDetails;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayhistoryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayhistoryOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params without
    // adding the view. Attaching happens separately below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_payhistory_order_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayhistoryOrderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root doubles as the card field, so both fields refer to one CardView. A root of
      // another type throws ClassCastException here, before any lookup.
      CardView cardPayHistoryInfo = (CardView) rootView;

      id = R.id.payHistoryDetails;
      View payHistoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (payHistoryDetails == null) {
        break missingId;
      }
      // The nested bind throws on its own missing children. Its message then names the inner ID,
      // not payHistoryDetails.
      PayhistoryDetailsBinding binding_payHistoryDetails = PayhistoryDetailsBinding.bind(payHistoryDetails);

      return new ItemPayhistoryOrderDetailsBinding((CardView) rootView, cardPayHistoryInfo,
          binding_payHistoryDetails);
    }
    // Reached only through the break above, so id still holds R.id.payHistoryDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
