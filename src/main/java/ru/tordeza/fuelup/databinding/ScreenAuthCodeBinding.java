/*
 * Binds the views of the screen_auth_code layout, among them a PinEntryEditText for the code and
 * an included next-button layout wrapped in its own WidgetButtonNextBinding, to typed fields.
 * inflate creates the view tree and calls bind, which checks the required ids in order, throws on
 * the first missing one, and passes the found views to the private constructor. The root is kept
 * only in the private rootView field and is reached through getRoot.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import ru.tordeza.fuelup.R;

public final class ScreenAuthCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView codeHint;

  @NonNull
  public final PinEntryEditText codeInput;

  /**
   * Wraps the view found under layout1 via WidgetButtonNextBinding.bind rather than exposing the
   * raw view.
   */
  @NonNull
  public final WidgetButtonNextBinding layout1;

  @NonNull
  public final TextView resendCodeHint;

  @NonNull
  public final TextView timerView;

  private ScreenAuthCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull TextView codeHint, @NonNull PinEntryEditText codeInput,
      @NonNull WidgetButtonNextBinding layout1, @NonNull TextView resendCodeHint,
      @NonNull TextView timerView) {
    this.rootView = rootView;
    this.card = card;
    this.codeHint = codeHint;
    this.codeInput = codeInput;
    this.layout1 = layout1;
    this.resendCodeHint = resendCodeHint;
    this.timerView = timerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching is done below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAuthCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.codeHint;
      TextView codeHint = ViewBindings.findChildViewById(rootView, id);
      if (codeHint == null) {
        break missingId;
      }

      id = R.id.codeInput;
      // The generic result is typed as PinEntryEditText at this assignment, so a view of another
      // class under codeInput throws a ClassCastException here instead of breaking out.
      PinEntryEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.layout1;
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method from here, before
      // resendCodeHint and timerView are checked.
      WidgetButtonNextBinding binding_layout1 = WidgetButtonNextBinding.bind(layout1);

      id = R.id.resendCodeHint;
      TextView resendCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeHint == null) {
        break missingId;
      }

      id = R.id.timerView;
      TextView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails at this point even with every child found.
      return new ScreenAuthCodeBinding((ConstraintLayout) rootView, card, codeHint, codeInput,
          binding_layout1, resendCodeHint, timerView);
    }
    // For example, with every view present except timerView, id is R.id.timerView and the message
    // names timerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
