/*
 * Binds one bank-card item layout whose root is a ConstraintLayout. inflate inflates
 * item_bank_card and delegates to bind, which finds nine child views by id in alphabetical field
 * order and throws on the first missing one. The resulting object holds only final references and
 * exposes the root through getRoot. An optional parent supplies layout parameters for the root,
 * while attaching stays under the caller's control.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

/**
 * The root is stored in a field named rootView with no trailing underscore, since no child view is
 * bound under that name here.
 */
public final class ItemBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionsImageButton;

  @NonNull
  public final ImageView activePayment;

  @NonNull
  public final ImageButton btnRemovePayment;

  @NonNull
  public final FrameLayout btnsHolder;

  @NonNull
  public final RelativeLayout iconHolder;

  @NonNull
  public final TextView listNumberTextView;

  @NonNull
  public final TextView panTextView;

  @NonNull
  public final ImageView paySystemImageView;

  @NonNull
  public final ImageView spasiboLabel;

  /**
   * Several parameters share a type (two ImageButton, three ImageView, two TextView), so swapped
   * positions compile. This order must stay matched with the fields and with the argument list in
   * bind.
   */
  private ItemBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionsImageButton, @NonNull ImageView activePayment,
      @NonNull ImageButton btnRemovePayment, @NonNull FrameLayout btnsHolder,
      @NonNull RelativeLayout iconHolder, @NonNull TextView listNumberTextView,
      @NonNull TextView panTextView, @NonNull ImageView paySystemImageView,
      @NonNull ImageView spasiboLabel) {
    this.rootView = rootView;
    this.actionsImageButton = actionsImageButton;
    this.activePayment = activePayment;
    this.btnRemovePayment = btnRemovePayment;
    this.btnsHolder = btnsHolder;
    this.iconHolder = iconHolder;
    this.listNumberTextView = listNumberTextView;
    this.panTextView = panTextView;
    this.paySystemImageView = paySystemImageView;
    this.spasiboLabel = spasiboLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout parameters for the root; with
    // true, addView is called on it, so parent must not be null.
    View root = inflater.inflate(R.layout.item_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.actionsImageButton;
      ImageButton actionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (actionsImageButton == null) {
        break missingId;
      }

      id = R.id.activePayment;
      ImageView activePayment = ViewBindings.findChildViewById(rootView, id);
      if (activePayment == null) {
        break missingId;
      }

      id = R.id.btnRemovePayment;
      ImageButton btnRemovePayment = ViewBindings.findChildViewById(rootView, id);
      if (btnRemovePayment == null) {
        break missingId;
      }

      // The layout ids btns_holder and icon_holder use underscores while their fields are
      // btnsHolder and iconHolder, so searching the layout for the field names will not find them.
      id = R.id.btns_holder;
      FrameLayout btnsHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnsHolder == null) {
        break missingId;
      }

      id = R.id.icon_holder;
      RelativeLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.listNumberTextView;
      TextView listNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (listNumberTextView == null) {
        break missingId;
      }

      id = R.id.panTextView;
      TextView panTextView = ViewBindings.findChildViewById(rootView, id);
      if (panTextView == null) {
        break missingId;
      }

      id = R.id.paySystemImageView;
      ImageView paySystemImageView = ViewBindings.findChildViewById(rootView, id);
      if (paySystemImageView == null) {
        break missingId;
      }

      id = R.id.spasiboLabel;
      ImageView spasiboLabel = ViewBindings.findChildViewById(rootView, id);
      if (spasiboLabel == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of another class throws
      // ClassCastException, not the missing-view error.
      return new ItemBankCardBinding((ConstraintLayout) rootView, actionsImageButton, activePayment,
          btnRemovePayment, btnsHolder, iconHolder, listNumberTextView, panTextView,
          paySystemImageView, spasiboLabel);
    }
    // Only reached by break; for example, an absent panTextView yields a message ending in
    // id/panTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
