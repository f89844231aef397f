/*
 * Exposes the card, two images and one text view of the item_bonusavailable layout, whose root is
 * a LinearLayout. The inflate overloads produce the view tree and then call bind. bind checks the
 * four IDs in turn and throws on the first one it cannot find. Every binding therefore holds
 * non-null references that stay fixed for its lifetime.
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

public final class ItemBonusavailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardBonusavailable;

  @NonNull
  public final ImageView imageBonusavailableAdd;

  @NonNull
  public final ImageView imageBonusavailableCompany;

  @NonNull
  public final TextView textBonusavailableCompanyName;

  /**
   * Private, so the only route to an instance is bind, after all four lookups have succeeded.
   */
  private ItemBonusavailableBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardBonusavailable, @NonNull ImageView imageBonusavailableAdd,
      @NonNull ImageView imageBonusavailableCompany,
      @NonNull TextView textBonusavailableCompanyName) {
    this.rootView = rootView;
    this.cardBonusavailable = cardBonusavailable;
    this.imageBonusavailableAdd = imageBonusavailableAdd;
    this.imageBonusavailableCompany = imageBonusavailableCompany;
    this.textBonusavailableCompanyName = textBonusavailableCompanyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusavailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the explicit addView adds it
    // only on request. A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.item_bonusavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusavailableBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The lookup order decides which ID the error reports. For example, if the card and the add
      // image are found but the company image is not, the break leaves id at
      // R.id.image_bonusavailable_company.
      id = R.id.card_bonusavailable;
      CardView cardBonusavailable = ViewBindings.findChildViewById(rootView, id);
      if (cardBonusavailable == null) {
        break missingId;
      }

      id = R.id.image_bonusavailable_add;
      ImageView imageBonusavailableAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageBonusavailableAdd == null) {
        break missingId;
      }

      id = R.id.image_bonusavailable_company;
      ImageView imageBonusavailableCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageBonusavailableCompany == null) {
        break missingId;
      }

      id = R.id.text_bonusavailable_companyName;
      TextView textBonusavailableCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textBonusavailableCompanyName == null) {
        break missingId;
      }

      // Building the binding here means every field is non-null. The cast requires the layout's
      // root to be a LinearLayout and raises ClassCastException for any other root.
      return new ItemBonusavailableBinding((LinearLayout) rootView, cardBonusavailable,
          imageBonusavailableAdd, imageBonusavailableCompany, textBonusavailableCompanyName);
    }
    // The label missingId and this String share a name but live in separate namespaces. The string
    // carries the full resource name of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
