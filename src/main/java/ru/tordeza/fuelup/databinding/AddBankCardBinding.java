/*
 * Wraps the add_bank_card layout, whose root is a single TextView, in a ViewBinding. The
 * one-argument inflate passes a null parent and false. The three-argument one inflates the layout
 * without attaching it, adds it to the parent when asked, and hands it to bind. bind throws
 * NullPointerException on null and ClassCastException if the root is not a TextView.
 * BankCardDialogBinding uses it for its addCardButton include.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tordeza.fuelup.R;

/**
 * The layout's root is itself the TextView, so bind performs no child lookups.
 */
public final class AddBankCardBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AddBankCardBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBankCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AddBankCardBinding((TextView) rootView);
  }
}
