/*
 * Wraps the payhistory_details layout, a ConstraintLayout with fifteen payment-detail views, in
 * typed fields. The views are ten TextViews for address, date, details, pump number and the paired
 * bonus, price and ruble label and value, plus three ImageViews. Inflation passes the new view to
 * bind. bind resolves every child in a fixed order and throws naming the first absent ID. It also
 * backs the nested field in ItemPayhistoryOrderDetailsBinding, so a missing view here makes that
 * outer bind throw with this file's ID.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class PayhistoryDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView bonusesEarnedTextView;

  @NonNull
  public final TextView bonusesPayedTextView;

  @NonNull
  public final TextView bonusesPayedValueTextView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView detailsTextView;

  @NonNull
  public final TextView fullPriceTextView;

  @NonNull
  public final TextView fullPriceValueTextView;

  @NonNull
  public final TextView gasNumberTextView;

  @NonNull
  public final TextView rublesPayedTextView;

  @NonNull
  public final TextView rublesPayedValueTextView;

  @NonNull
  public final TextView sberBonusesEarned;

  @NonNull
  public final ImageView spasiboLabel;

  @NonNull
  public final ImageView spasiboLabel1;

  /**
   * Every parameter is positional, and most share the TextView type. Swapping two of them in the
   * call from bind would still compile but would wire fields to the wrong views, so the order here
   * must match the argument list there.
   */
  private PayhistoryDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView bonusesEarnedTextView,
      @NonNull TextView bonusesPayedTextView, @NonNull TextView bonusesPayedValueTextView,
      @NonNull ImageView checkImageView, @NonNull TextView dateTextView,
      @NonNull TextView detailsTextView, @NonNull TextView fullPriceTextView,
      @NonNull TextView fullPriceValueTextView, @NonNull TextView gasNumberTextView,
      @NonNull TextView rublesPayedTextView, @NonNull TextView rublesPayedValueTextView,
      @NonNull TextView sberBonusesEarned, @NonNull ImageView spasiboLabel,
      @NonNull ImageView spasiboLabel1) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.bonusesEarnedTextView = bonusesEarnedTextView;
    this.bonusesPayedTextView = bonusesPayedTextView;
    this.bonusesPayedValueTextView = bonusesPayedValueTextView;
    this.checkImageView = checkImageView;
    this.dateTextView = dateTextView;
    this.detailsTextView = detailsTextView;
    this.fullPriceTextView = fullPriceTextView;
    this.fullPriceValueTextView = fullPriceValueTextView;
    this.gasNumberTextView = gasNumberTextView;
    this.rublesPayedTextView = rublesPayedTextView;
    this.rublesPayedValueTextView = rublesPayedValueTextView;
    this.sberBonusesEarned = sberBonusesEarned;
    this.spasiboLabel = spasiboLabel;
    this.spasiboLabel1 = spasiboLabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayhistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayhistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached by the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.payhistory_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayhistoryDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // The fifteen lookups run in the order below and stop at the first null. If dateTextView and
    // spasiboLabel are both missing, only dateTextView is reported.
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      // From here on, id is reassigned before each lookup, so a break leaves it pointing at the
      // view that was not found.
      id = R.id.bonusesEarnedTextView;
      TextView bonusesEarnedTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesEarnedTextView == null) {
        break missingId;
      }

      id = R.id.bonusesPayedTextView;
      TextView bonusesPayedTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesPayedTextView == null) {
        break missingId;
      }

      id = R.id.bonusesPayedValueTextView;
      TextView bonusesPayedValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesPayedValueTextView == null) {
        break missingId;
      }

      // The lookup result is cast to the declared type on assignment. An ID that resolves to a
      // non-ImageView throws ClassCastException here instead of the missing-view error.
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.detailsTextView;
      TextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTextView == null) {
        break missingId;
      }

      // fullPriceTextView and fullPriceValueTextView are separate IDs. Both must exist for bind to
      // succeed.
      id = R.id.fullPriceTextView;
      TextView fullPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullPriceTextView == null) {
        break missingId;
      }

      id = R.id.fullPriceValueTextView;
      TextView fullPriceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullPriceValueTextView == null) {
        break missingId;
      }

      id = R.id.gasNumberTextView;
      TextView gasNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (gasNumberTextView == null) {
        break missingId;
      }

      // rublesPayed, like bonusesPayed and fullPrice, comes as a label view and a value view, each
      // looked up under its own ID.
      id = R.id.rublesPayedTextView;
      TextView rublesPayedTextView = ViewBindings.findChildViewById(rootView, id);
      if (rublesPayedTextView == null) {
        break missingId;
      }

      id = R.id.rublesPayedValueTextView;
      TextView rublesPayedValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (rublesPayedValueTextView == null) {
        break missingId;
      }

      id = R.id.sberBonusesEarned;
      TextView sberBonusesEarned = ViewBindings.findChildViewById(rootView, id);
      if (sberBonusesEarned == null) {
        break missingId;
      }

      id = R.id.spasiboLabel;
      ImageView spasiboLabel = ViewBindings.findChildViewById(rootView, id);
      if (spasiboLabel == null) {
        break missingId;
      }

      // spasiboLabel1 has its own resource ID, distinct from spasiboLabel. Removing either from
      // the layout makes bind throw.
      id = R.id.spasiboLabel1;
      ImageView spasiboLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (spasiboLabel1 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The ConstraintLayout cast is the
      // last step, so a wrong root type surfaces only after all fifteen children are found.
      return new PayhistoryDetailsBinding((ConstraintLayout) rootView, addressTextView,
          bonusesEarnedTextView, bonusesPayedTextView, bonusesPayedValueTextView, checkImageView,
          dateTextView, detailsTextView, fullPriceTextView, fullPriceValueTextView,
          gasNumberTextView, rublesPayedTextView, rublesPayedValueTextView, sberBonusesEarned,
          spasiboLabel, spasiboLabel1);
    }
    // Reached only through a break. For example, a missing checkImageView leaves id equal to
    // R.id.checkImageView, and the message ends with id/checkImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
