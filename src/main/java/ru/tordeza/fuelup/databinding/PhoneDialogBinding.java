/*
 * Holds typed references to the views of the phone_dialog layout so callers reach them without
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind,
 * which resolves each required child by id in the order of the checks and throws on the first one
 * absent. bind can also be called directly on a view inflated elsewhere. Only a fully resolved set
 * of views reaches the private constructor, so every public field of a returned instance is
 * non-null. The root ConstraintLayout is kept twice: privately for getRoot and publicly as
 * rootView, both pointing at the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class PhoneDialogBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; this is the one getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView faq2Answer;

  @NonNull
  public final TextView faq2Question;

  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final TextView faqQuestion;

  @NonNull
  public final ConstraintLayout number900;

  @NonNull
  public final ConstraintLayout numberOther;

  @NonNull
  public final RelativeLayout question1Layout;

  @NonNull
  public final View question1Separator;

  @NonNull
  public final RelativeLayout question2Layout;

  @NonNull
  public final View question2Separator;

  /**
   * Refers to the same ConstraintLayout as rootView_, because bind passes the one cast root view
   * for both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private PhoneDialogBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView btnClose,
      @NonNull TextView faq2Answer, @NonNull TextView faq2Question, @NonNull TextView faqAnswer,
      @NonNull TextView faqQuestion, @NonNull ConstraintLayout number900,
      @NonNull ConstraintLayout numberOther, @NonNull RelativeLayout question1Layout,
      @NonNull View question1Separator, @NonNull RelativeLayout question2Layout,
      @NonNull View question2Separator, @NonNull ConstraintLayout rootView,
      @NonNull TextView titleTextView) {
    this.rootView_ = rootView_;
    this.btnClose = btnClose;
    this.faq2Answer = faq2Answer;
    this.faq2Question = faq2Question;
    this.faqAnswer = faqAnswer;
    this.faqQuestion = faqQuestion;
    this.number900 = number900;
    this.numberOther = numberOther;
    this.question1Layout = question1Layout;
    this.question1Separator = question1Separator;
    this.question2Layout = question2Layout;
    this.question2Separator = question2Separator;
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root's layout attributes
   * get no parent to build layout params from.
   */
  @NonNull
  public static PhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build layout params for the root;
    // the literal false keeps the inflater from attaching, which is done by hand below.
    View root = inflater.inflate(R.layout.phone_dialog, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that contains the expected ids, not only ones produced by inflate; the view
   * must be a ConstraintLayout or the casts below fail.
   */
  @NonNull
  public static PhoneDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A labelled block: each failed lookup breaks out with id set to the missing view, so the
    // single throw after the block serves every check.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.faq2Answer;
      TextView faq2Answer = ViewBindings.findChildViewById(rootView, id);
      if (faq2Answer == null) {
        break missingId;
      }

      id = R.id.faq2Question;
      TextView faq2Question = ViewBindings.findChildViewById(rootView, id);
      if (faq2Question == null) {
        break missingId;
      }

      id = R.id.faqAnswer;
      TextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      id = R.id.faqQuestion;
      TextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      id = R.id.number900;
      ConstraintLayout number900 = ViewBindings.findChildViewById(rootView, id);
      if (number900 == null) {
        break missingId;
      }

      id = R.id.numberOther;
      ConstraintLayout numberOther = ViewBindings.findChildViewById(rootView, id);
      if (numberOther == null) {
        break missingId;
      }

      id = R.id.question1Layout;
      RelativeLayout question1Layout = ViewBindings.findChildViewById(rootView, id);
      if (question1Layout == null) {
        break missingId;
      }

      id = R.id.question1Separator;
      View question1Separator = ViewBindings.findChildViewById(rootView, id);
      if (question1Separator == null) {
        break missingId;
      }

      id = R.id.question2Layout;
      RelativeLayout question2Layout = ViewBindings.findChildViewById(rootView, id);
      if (question2Layout == null) {
        break missingId;
      }

      id = R.id.question2Separator;
      View question2Separator = ViewBindings.findChildViewById(rootView, id);
      if (question2Separator == null) {
        break missingId;
      }

      // The cast comes before the titleTextView lookup, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException even when every child exists.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same object, filling both the private root and
      // the public rootView field.
      return new PhoneDialogBinding((ConstraintLayout) rootView, btnClose, faq2Answer, faq2Question,
          faqAnswer, faqQuestion, number900, numberOther, question1Layout, question1Separator,
          question2Layout, question2Separator, rootView_, titleTextView);
    }
    // id still holds the last id tried, so the message names the first missing view, e.g. "Missing
    // required view with ID: ru.tordeza.fuelup:id/btnClose".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so a layout change that drops or renames one of these ids
    // shows up as a crash at bind time rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
