/*
 * Gives typed access to bank_card_dialog: a ConstraintLayout root holding a close button, a card
 * list, a loading layout and the included add-card button, which gets its own AddBankCardBinding.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, then calls
 * bind. bind looks up each child by id in a fixed order and sets id before each lookup. At the
 * first absent view it leaves the labelled block and throws NullPointerException naming that
 * view's resource, so it never returns a partial binding.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

/**
 * Binding for bank_card_dialog. rootView_ backs getRoot, and bind also passes the same root object
 * to the public rootView field.
 */
public final class BankCardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AddBankCardBinding addCardButton;

  @NonNull
  public final LinearLayout bankCardLoading;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootView;

  private BankCardDialogBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AddBankCardBinding addCardButton, @NonNull LinearLayout bankCardLoading,
      @NonNull ImageView btnClose, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.addCardButton = addCardButton;
    this.bankCardLoading = bankCardLoading;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BankCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addCardButton;
      View addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }
      // The include's root is itself the TextView, so the found view is passed whole to
      // AddBankCardBinding.bind. If that view is not a TextView, the cast there throws
      // ClassCastException.
      AddBankCardBinding binding_addCardButton = AddBankCardBinding.bind(addCardButton);

      id = R.id.bankCardLoading;
      LinearLayout bankCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLoading == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BankCardDialogBinding((ConstraintLayout) rootView, binding_addCardButton,
          bankCardLoading, btnClose, recyclerView, (ConstraintLayout) rootView);
    }
    // Reached only through break missingId, and id still holds the failed lookup. For example, if
    // addCardButton is found but bankCardLoading is not, id is R.id.bankCardLoading and
    // getResourceName returns its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
