/*
 * Binds the item_fuel layout, whose root is a CardView, to six required child views. The root is
 * exposed twice, as getRoot and as the cardView field. The inflate overloads build the views and
 * call bind. bind casts the root, looks up the children in order and throws NullPointerException
 * naming the first one that is missing.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemFuelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * searching beneath it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView discountTextView;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView nameFuelTextView;

  @NonNull
  public final TextView oldPriceFuelTextView;

  @NonNull
  public final TextView priceFuelTextView;

  @NonNull
  public final TextView typeFuelTextView;

  /**
   * Private, so instances are built only by bind. There, both CardView arguments are the same root
   * view.
   */
  private ItemFuelBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView discountTextView, @NonNull ImageView lockIcon,
      @NonNull TextView nameFuelTextView, @NonNull TextView oldPriceFuelTextView,
      @NonNull TextView priceFuelTextView, @NonNull TextView typeFuelTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.discountTextView = discountTextView;
    this.lockIcon = lockIcon;
    this.nameFuelTextView = nameFuelTextView;
    this.oldPriceFuelTextView = oldPriceFuelTextView;
    this.priceFuelTextView = priceFuelTextView;
    this.typeFuelTextView = typeFuelTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so parent only influences the layout params. The view is then added on
    // request, and attachToParent set to true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_fuel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFuelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The root serves as cardView directly, so no lookup or null check is made for it. Only the
      // six child IDs below can trigger the missing-view exception. If the root is not a CardView,
      // the exception is a ClassCastException here instead.
      CardView cardView = (CardView) rootView;

      // The lookups run in this order, so the first absent ID decides the message. For example,
      // with discountTextView and lockIcon present but nameFuelTextView missing, id holds
      // R.id.nameFuelTextView when the block exits.
      id = R.id.discountTextView;
      TextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.nameFuelTextView;
      TextView nameFuelTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameFuelTextView == null) {
        break missingId;
      }

      id = R.id.oldPriceFuelTextView;
      TextView oldPriceFuelTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceFuelTextView == null) {
        break missingId;
      }

      id = R.id.priceFuelTextView;
      TextView priceFuelTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceFuelTextView == null) {
        break missingId;
      }

      id = R.id.typeFuelTextView;
      TextView typeFuelTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeFuelTextView == null) {
        break missingId;
      }

      // The root is cast again here and passed alongside cardView, so both fields point to the one
      // CardView.
      return new ItemFuelBinding((CardView) rootView, cardView, discountTextView, lockIcon,
          nameFuelTextView, oldPriceFuelTextView, priceFuelTextView, typeFuelTextView);
    }
    // Runs only after a break, when id holds the ID of the first missing child. The full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
