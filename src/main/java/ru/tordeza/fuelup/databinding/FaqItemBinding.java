/*
 * Binds one FAQ entry layout, giving typed access to its question and answer text views, the
 * question row and the separator. Callers inflate the layout through one of the inflate methods,
 * which hands the new view to bind, or they call bind on an existing item view. bind resolves the
 * four children by ID in order and stops at the first one missing, reporting its resource name.
 * Unlike the dialog bindings, no field aliases the root.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView faqAnswer;

  @NonNull
  public final TextView faqQuestion;

  /**
   * Declared as RelativeLayout, so the view under this ID must be a RelativeLayout or the
   * assignment in bind fails with a cast error.
   */
  @NonNull
  public final RelativeLayout question1Layout;

  @NonNull
  public final View question1Separator;

  private FaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView faqAnswer,
      @NonNull TextView faqQuestion, @NonNull RelativeLayout question1Layout,
      @NonNull View question1Separator) {
    this.rootView = rootView;
    this.faqAnswer = faqAnswer;
    this.faqQuestion = faqQuestion;
    this.question1Layout = question1Layout;
    this.question1Separator = question1Separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the most recent lookup, which is what the error message names after a break.
    missingId: {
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

      id = R.id.question1Layout;
      RelativeLayout question1Layout = ViewBindings.findChildViewById(rootView, id);
      if (question1Layout == null) {
        break missingId;
      }

      id = R.id.question1Separator;
      // Any View type is accepted here, so only the presence of the separator is checked, not its
      // class.
      View question1Separator = ViewBindings.findChildViewById(rootView, id);
      if (question1Separator == null) {
        break missingId;
      }

      // The root's type is checked only here, after all four lookups. A root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new FaqItemBinding((ConstraintLayout) rootView, faqAnswer, faqQuestion, question1Layout,
          question1Separator);
    }
    // Resolves the failing ID to its resource name; an ID unknown to the resources throws
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
