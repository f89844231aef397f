/*
 * Binds the spasibo_dialog layout, rooted in a NestedScrollView, to typed references for its
 * buttons, checkboxes, cards, texts and containers. Callers either inflate the layout, which
 * passes the new root to bind, or call bind on a view they already hold. bind looks up each child
 * by id in a fixed order and builds the binding only when all are found; the first lookup that
 * comes back empty ends the search and becomes a NullPointerException naming that id. Every field
 * is final and set once in the private constructor, so a binding keeps pointing at the same views
 * for its whole life.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class SpasiboDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final AppCompatButton buttonFraudsterOk;

  @NonNull
  public final FrameLayout buttonLoginSber;

  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final AppCompatButton buttonParticipate;

  @NonNull
  public final CardView conditionsLayout;

  @NonNull
  public final LinearLayoutCompat defaultLayout;

  @NonNull
  public final AppCompatTextView errorTextView;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final AppCompatCheckBox firstCheckbox;

  @NonNull
  public final AppCompatTextView firstCheckboxText;

  @NonNull
  public final LinearLayoutCompat fraudsterLayout;

  @NonNull
  public final AppCompatTextView moreAboutBonuses;

  @NonNull
  public final AppCompatTextView readRules;

  /**
   * Public alias of the root scroll view, filled from the same cast as rootView_, so both
   * references reach one NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView sberBg;

  @NonNull
  public final AppCompatCheckBox secondCheckbox;

  @NonNull
  public final AppCompatTextView secondCheckboxText;

  /**
   * Takes the root first and then the children in alphabetical order of their names; bind must
   * pass them in exactly this order, because several share a type and a swap would still compile.
   */
  private SpasiboDialogBinding(@NonNull NestedScrollView rootView_, @NonNull ImageView buttonClose,
      @NonNull AppCompatButton buttonFraudsterOk, @NonNull FrameLayout buttonLoginSber,
      @NonNull AppCompatButton buttonOk, @NonNull AppCompatButton buttonParticipate,
      @NonNull CardView conditionsLayout, @NonNull LinearLayoutCompat defaultLayout,
      @NonNull AppCompatTextView errorTextView, @NonNull CardView firstCard,
      @NonNull AppCompatCheckBox firstCheckbox, @NonNull AppCompatTextView firstCheckboxText,
      @NonNull LinearLayoutCompat fraudsterLayout, @NonNull AppCompatTextView moreAboutBonuses,
      @NonNull AppCompatTextView readRules, @NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView sberBg, @NonNull AppCompatCheckBox secondCheckbox,
      @NonNull AppCompatTextView secondCheckboxText) {
    this.rootView_ = rootView_;
    this.buttonClose = buttonClose;
    this.buttonFraudsterOk = buttonFraudsterOk;
    this.buttonLoginSber = buttonLoginSber;
    this.buttonOk = buttonOk;
    this.buttonParticipate = buttonParticipate;
    this.conditionsLayout = conditionsLayout;
    this.defaultLayout = defaultLayout;
    this.errorTextView = errorTextView;
    this.firstCard = firstCard;
    this.firstCheckbox = firstCheckbox;
    this.firstCheckboxText = firstCheckboxText;
    this.fraudsterLayout = fraudsterLayout;
    this.moreAboutBonuses = moreAboutBonuses;
    this.readRules = readRules;
    this.rootView = rootView;
    this.sberBg = sberBg;
    this.secondCheckbox = secondCheckbox;
    this.secondCheckboxText = secondCheckboxText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static SpasiboDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpasiboDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps attachment separate, so bind receives the
    // inflated root itself rather than the parent; with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.spasibo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpasiboDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labeled block ends either in the return at its bottom or, through break, at the message
    // built from the id last stored in id.
    missingId: {
      id = R.id.buttonClose;
      // findChildViewById searches the root's descendants; the result is cast to the local's type,
      // so a view with this id but another class throws ClassCastException instead of breaking
      // out.
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonFraudsterOk;
      AppCompatButton buttonFraudsterOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonFraudsterOk == null) {
        break missingId;
      }

      id = R.id.buttonLoginSber;
      FrameLayout buttonLoginSber = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginSber == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      AppCompatButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonParticipate;
      AppCompatButton buttonParticipate = ViewBindings.findChildViewById(rootView, id);
      if (buttonParticipate == null) {
        break missingId;
      }

      id = R.id.conditionsLayout;
      CardView conditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionsLayout == null) {
        break missingId;
      }

      id = R.id.defaultLayout;
      LinearLayoutCompat defaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      AppCompatTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.firstCard;
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.firstCheckbox;
      AppCompatCheckBox firstCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckbox == null) {
        break missingId;
      }

      id = R.id.firstCheckboxText;
      AppCompatTextView firstCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckboxText == null) {
        break missingId;
      }

      id = R.id.fraudsterLayout;
      LinearLayoutCompat fraudsterLayout = ViewBindings.findChildViewById(rootView, id);
      if (fraudsterLayout == null) {
        break missingId;
      }

      id = R.id.moreAboutBonuses;
      AppCompatTextView moreAboutBonuses = ViewBindings.findChildViewById(rootView, id);
      if (moreAboutBonuses == null) {
        break missingId;
      }

      id = R.id.readRules;
      AppCompatTextView readRules = ViewBindings.findChildViewById(rootView, id);
      if (readRules == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly, so a root that is not a
      // NestedScrollView throws ClassCastException before sberBg and the later ids are checked.
      NestedScrollView rootView_ = (NestedScrollView) rootView;

      id = R.id.sberBg;
      AppCompatImageView sberBg = ViewBindings.findChildViewById(rootView, id);
      if (sberBg == null) {
        break missingId;
      }

      id = R.id.secondCheckbox;
      AppCompatCheckBox secondCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckbox == null) {
        break missingId;
      }

      id = R.id.secondCheckboxText;
      AppCompatTextView secondCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckboxText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root goes in first and again as
      // rootView_ in the rootView slot.
      return new SpasiboDialogBinding((NestedScrollView) rootView, buttonClose, buttonFraudsterOk,
          buttonLoginSber, buttonOk, buttonParticipate, conditionsLayout, defaultLayout,
          errorTextView, firstCard, firstCheckbox, firstCheckboxText, fraudsterLayout,
          moreAboutBonuses, readRules, rootView_, sberBg, secondCheckbox, secondCheckboxText);
    }
    // id still holds the first id that was not found; getResourceName expands it to its full
    // package:type/entry name, for example one ending in id/buttonOk if that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
