/*
 * Holds typed references to the views of the v_order_params_payment layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind finds each required child by ID, wraps the v_payment_item_empty child in its own
 * VPaymentItemEmptyBinding, and only then calls the private constructor. A binding therefore
 * exists only when all eleven children were found. A root that is not a ConstraintLayout, or a
 * missing ID, makes bind throw instead of returning a partial binding.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VOrderParamsPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bonusesIcon;

  @NonNull
  public final CardView cardImageViewHolder;

  @NonNull
  public final ConstraintLayout cardItemHolder;

  @NonNull
  public final TextView detailsCardTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView isAllowed;

  @NonNull
  public final TextView labelPaymentMethodTextView;

  @NonNull
  public final TextView numberCardTextView;

  @NonNull
  public final ImageView paySystemImageView;

  @NonNull
  public final ConstraintLayout selectCardLayout;

  /**
   * Binding for the nested v_payment_item_empty view; its own field gives access to that view, so
   * callers need not look it up again.
   */
  @NonNull
  public final VPaymentItemEmptyBinding vPaymentItemEmpty;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private VOrderParamsPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bonusesIcon, @NonNull CardView cardImageViewHolder,
      @NonNull ConstraintLayout cardItemHolder, @NonNull TextView detailsCardTextView,
      @NonNull View divider, @NonNull AppCompatTextView isAllowed,
      @NonNull TextView labelPaymentMethodTextView, @NonNull TextView numberCardTextView,
      @NonNull ImageView paySystemImageView, @NonNull ConstraintLayout selectCardLayout,
      @NonNull VPaymentItemEmptyBinding vPaymentItemEmpty) {
    this.rootView = rootView;
    this.bonusesIcon = bonusesIcon;
    this.cardImageViewHolder = cardImageViewHolder;
    this.cardItemHolder = cardItemHolder;
    this.detailsCardTextView = detailsCardTextView;
    this.divider = divider;
    this.isAllowed = isAllowed;
    this.labelPaymentMethodTextView = labelPaymentMethodTextView;
    this.numberCardTextView = numberCardTextView;
    this.paySystemImageView = paySystemImageView;
    this.selectCardLayout = selectCardLayout;
    this.vPaymentItemEmpty = vPaymentItemEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VOrderParamsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VOrderParamsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot stays false so the root receives layout params that
    // suit parent; attaching is done separately below. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.v_order_params_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VOrderParamsPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID being searched for,
    // so the code after the block names exactly that view. For example, if bonusesIcon is found
    // but cardImageViewHolder is absent, id equals R.id.cardImageViewHolder when the message is
    // built.
    missingId: {
      id = R.id.bonusesIcon;
      ImageView bonusesIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusesIcon == null) {
        break missingId;
      }

      id = R.id.cardImageViewHolder;
      CardView cardImageViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardImageViewHolder == null) {
        break missingId;
      }

      id = R.id.cardItemHolder;
      ConstraintLayout cardItemHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardItemHolder == null) {
        break missingId;
      }

      id = R.id.detailsCardTextView;
      TextView detailsCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailsCardTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.isAllowed;
      AppCompatTextView isAllowed = ViewBindings.findChildViewById(rootView, id);
      if (isAllowed == null) {
        break missingId;
      }

      id = R.id.labelPaymentMethodTextView;
      TextView labelPaymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelPaymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.numberCardTextView;
      TextView numberCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberCardTextView == null) {
        break missingId;
      }

      id = R.id.paySystemImageView;
      ImageView paySystemImageView = ViewBindings.findChildViewById(rootView, id);
      if (paySystemImageView == null) {
        break missingId;
      }

      id = R.id.selectCardLayout;
      ConstraintLayout selectCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectCardLayout == null) {
        break missingId;
      }

      id = R.id.v_payment_item_empty;
      View vPaymentItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vPaymentItemEmpty == null) {
        break missingId;
      }
      // Binding the nested view here means a v_payment_item_empty that is not a TextView makes
      // this whole bind fail with a ClassCastException.
      VPaymentItemEmptyBinding binding_vPaymentItemEmpty = VPaymentItemEmptyBinding.bind(vPaymentItemEmpty);

      // The cast requires the layout root to be a ConstraintLayout; this line runs only after
      // every lookup has succeeded.
      return new VOrderParamsPaymentBinding((ConstraintLayout) rootView, bonusesIcon,
          cardImageViewHolder, cardItemHolder, detailsCardTextView, divider, isAllowed,
          labelPaymentMethodTextView, numberCardTextView, paySystemImageView, selectCardLayout,
          binding_vPaymentItemEmpty);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
