/*
 * Exposes the five required views of the item_bonusattached layout, whose root is a LinearLayout,
 * as final fields. Both inflate overloads create the view tree and pass its root to bind. bind
 * looks up each ID beneath that root in a fixed order and builds the binding only when every
 * lookup succeeds. An instance keeps no state beyond these references and never changes them.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemBonusattachedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBonusattached;

  @NonNull
  public final ImageView imageBonusattachedArrow;

  @NonNull
  public final ImageView imageBonusattachedCompany;

  @NonNull
  public final TextView textBonusattachedCardNumber;

  @NonNull
  public final TextView textBonusattachedCompanyName;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these views
   * is null.
   */
  private ItemBonusattachedBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardBonusattached, @NonNull ImageView imageBonusattachedArrow,
      @NonNull ImageView imageBonusattachedCompany,
      @NonNull TextView textBonusattachedCardNumber,
      @NonNull TextView textBonusattachedCompanyName) {
    this.rootView = rootView;
    this.cardBonusattached = cardBonusattached;
    this.imageBonusattachedArrow = imageBonusattachedArrow;
    this.imageBonusattachedCompany = imageBonusattachedCompany;
    this.textBonusattachedCardNumber = textBonusattachedCardNumber;
    this.textBonusattachedCompanyName = textBonusattachedCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusattachedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the layout's root element are not applied, and
    // the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusattachedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the layout params. The view is added
    // below only when attachToParent is true, and in that case a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_bonusattached, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusattachedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The IDs are checked in this order, so the exception names the first absent view. For
      // example, if the card is found but the arrow is missing, id still holds
      // R.id.image_bonusattached_arrow when the block is left.
      id = R.id.card_bonusattached;
      CardView cardBonusattached = ViewBindings.findChildViewById(rootView, id);
      if (cardBonusattached == null) {
        break missingId;
      }

      id = R.id.image_bonusattached_arrow;
      ImageView imageBonusattachedArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageBonusattachedArrow == null) {
        break missingId;
      }

      id = R.id.image_bonusattached_company;
      ImageView imageBonusattachedCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageBonusattachedCompany == null) {
        break missingId;
      }

      id = R.id.text_bonusattached_cardNumber;
      TextView textBonusattachedCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (textBonusattachedCardNumber == null) {
        break missingId;
      }

      id = R.id.text_bonusattached_companyName;
      TextView textBonusattachedCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textBonusattachedCompanyName == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. The cast assumes the layout's root is
      // a LinearLayout and throws ClassCastException otherwise.
      return new ItemBonusattachedBinding((LinearLayout) rootView, cardBonusattached,
          imageBonusattachedArrow, imageBonusattachedCompany, textBonusattachedCardNumber,
          textBonusattachedCompanyName);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like ":id/image_bonusattached_arrow" rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
