/*
 * Binds the three radio buttons of the v_quantity layout. Unlike the single-root bindings, inflate
 * adds the layout into a caller-supplied parent and then binds that parent. The binding's root is
 * therefore the caller's view rather than a view created for it.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VQuantityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton fullTank;

  @NonNull
  public final RadioButton liters;

  @NonNull
  public final RadioButton rubles;

  private VQuantityBinding(@NonNull View rootView, @NonNull RadioButton fullTank,
      @NonNull RadioButton liters, @NonNull RadioButton rubles) {
    this.rootView = rootView;
    this.fullTank = fullTank;
    this.liters = liters;
    this.rubles = rubles;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VQuantityBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views are added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind receives parent and searches for the
    // buttons beneath it.
    inflater.inflate(R.layout.v_quantity, parent);
    return bind(parent);
  }

  @NonNull
  public static VQuantityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.full_tank;
      RadioButton fullTank = ViewBindings.findChildViewById(rootView, id);
      if (fullTank == null) {
        break missingId;
      }

      id = R.id.liters;
      RadioButton liters = ViewBindings.findChildViewById(rootView, id);
      if (liters == null) {
        break missingId;
      }

      id = R.id.rubles;
      RadioButton rubles = ViewBindings.findChildViewById(rootView, id);
      if (rubles == null) {
        break missingId;
      }

      // All three buttons must be present before this runs; getRoot then returns whatever view was
      // passed to bind.
      return new VQuantityBinding(rootView, fullTank, liters, rubles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
