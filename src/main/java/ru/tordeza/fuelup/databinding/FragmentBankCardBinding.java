/*
 * Binds the fragment_bank_card layout: a ConstraintLayout root holding a toolbar with three
 * controls, a swipe-refresh container with a RecyclerView, a loading LinearLayout, a separator and
 * an included add-card section. The inflate overloads produce the root view and pass it to bind,
 * which resolves every child by id and fails fast on the first one that is absent. The results go
 * to the private constructor in one step. The included section is exposed as its own
 * AddBankCardBinding rather than as a plain View.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentBankCardBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the trailing underscore keeps it apart from the public rootView
   * field, and bind passes the same cast object to both, so they always hold the same view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final AddBankCardBinding addCardButton;

  @NonNull
  public final LinearLayout bankCardLoading;

  @NonNull
  public final ImageView btnChange;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object that getRoot returns; bind does no lookup for it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentBankCardBinding(@NonNull ConstraintLayout rootView_,
      @NonNull AddBankCardBinding addCardButton, @NonNull LinearLayout bankCardLoading,
      @NonNull ImageView btnChange, @NonNull TextView btnDone, @NonNull ImageView btnLeft,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull ConstraintLayout toolbar) {
    this.rootView_ = rootView_;
    this.addCardButton = addCardButton;
    this.bankCardLoading = bankCardLoading;
    this.btnChange = btnChange;
    this.btnDone = btnDone;
    this.btnLeft = btnLeft;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.separator = separator;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; parent only lends layout parameters here, and
    // with attachToParent true a null parent would throw at addView.
    View root = inflater.inflate(R.layout.fragment_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that, on a break, it holds the id that failed; lookups
    // run in field order, so addCardButton is checked first.
    missingId: {
      id = R.id.addCardButton;
      View addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }
      // The raw included view is wrapped by AddBankCardBinding.bind right after it is found and
      // before the remaining lookups; anything that call throws leaves this method directly
      // instead of reaching the missing-id message below.
      AddBankCardBinding binding_addCardButton = AddBankCardBinding.bind(addCardButton);

      id = R.id.bankCardLoading;
      LinearLayout bankCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (bankCardLoading == null) {
        break missingId;
      }

      id = R.id.btnChange;
      ImageView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast twice, once for getRoot and once for the public rootView field; a root
      // that is not a ConstraintLayout fails here with ClassCastException, and only after all
      // lookups have passed.
      return new FragmentBankCardBinding((ConstraintLayout) rootView, binding_addCardButton,
          bankCardLoading, btnChange, btnDone, btnLeft, recyclerView, (ConstraintLayout) rootView,
          separator, swipeContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
