/*
 * Binds the eight required views of the item_dialog_bank_card layout beneath a ConstraintLayout
 * root. Creation always goes through bind, either directly with an existing root or through the
 * inflate overloads. bind checks the IDs one after another and stops at the first absent one. The
 * binding only hands out the root and these references and holds no other state.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemDialogBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final View divider2;

  @NonNull
  public final RelativeLayout iconHolder;

  @NonNull
  public final AppCompatTextView isAllowed;

  @NonNull
  public final TextView listNumberTextView;

  @NonNull
  public final TextView panTextView;

  @NonNull
  public final ImageView paySystemImageView;

  @NonNull
  public final ImageView spasiboLabel;

  /**
   * Private, so each instance comes from bind and none of its eight references can be null.
   */
  private ItemDialogBankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkImageView, @NonNull View divider2,
      @NonNull RelativeLayout iconHolder, @NonNull AppCompatTextView isAllowed,
      @NonNull TextView listNumberTextView, @NonNull TextView panTextView,
      @NonNull ImageView paySystemImageView, @NonNull ImageView spasiboLabel) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.divider2 = divider2;
    this.iconHolder = iconHolder;
    this.isAllowed = isAllowed;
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
  public static ItemDialogBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params of the layout's root element are not applied, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. Attaching happens below only when attachToParent
    // is true, and in that case parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_dialog_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogBankCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The eight IDs are checked in a fixed order, and the exception reports only the first
      // missing one. If checkImageView and divider_2 are both absent, only checkImageView is
      // named.
      id = R.id.checkImageView;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      // divider2 is typed as a plain View, so any view with the divider_2 ID passes this lookup.
      // The field name drops the underscore that the resource ID has.
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.icon_holder;
      RelativeLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.isAllowed;
      // Assigning to AppCompatTextView means the view found under isAllowed must be that class or
      // a subclass. A plain TextView there would fail with ClassCastException rather than the
      // missing-view NullPointerException.
      AppCompatTextView isAllowed = ViewBindings.findChildViewById(rootView, id);
      if (isAllowed == null) {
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

      // Reached only when all eight lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException for any other root.
      return new ItemDialogBankCardBinding((ConstraintLayout) rootView, checkImageView, divider2,
          iconHolder, isAllowed, listNumberTextView, panTextView, paySystemImageView, spasiboLabel);
    }
    // getResourceName turns the int left in id into a readable package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
