/*
 * Binds R.layout.fragment_mapsearch, a ConstraintLayout root holding a close button, a
 * RecyclerView and an EditText. inflate inflates the layout and passes the root to bind, which
 * finds each required child by id and throws NullPointerException naming the first missing one.
 * The root is held twice: as rootView_ for getRoot and as the public rootView field.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentMapsearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView recyclerSearchStations;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchField;

  private FragmentMapsearchBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView btnClose, @NonNull RecyclerView recyclerSearchStations,
      @NonNull ConstraintLayout rootView, @NonNull EditText searchField) {
    this.rootView_ = rootView_;
    this.btnClose = btnClose;
    this.recyclerSearchStations = recyclerSearchStations;
    this.rootView = rootView;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentMapsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only after inflating with attach false, so bind receives the
    // inflated root; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mapsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recyclerSearchStations;
      RecyclerView recyclerSearchStations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSearchStations == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after btnClose
      // and recyclerSearchStations were found but before searchField is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      return new FragmentMapsearchBinding((ConstraintLayout) rootView, btnClose,
          recyclerSearchStations, rootView2, searchField);
    }
    // id still holds the failed lookup, for example R.id.searchField if only the text field is
    // absent, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
