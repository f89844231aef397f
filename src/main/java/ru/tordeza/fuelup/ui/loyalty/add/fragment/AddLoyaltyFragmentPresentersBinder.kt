/*
 * Tells Moxy about the fragment's single presenter field, named "presenter". When Moxy needs a
 * presenter, providePresenter creates a fresh AddLoyaltyPresenter, and bind assigns the instance
 * Moxy hands back into the fragment.
 */
package ru.tordeza.fuelup.ui.loyalty.add.fragment

import moxy.MvpPresenter
import moxy.presenter.PresenterField
import ru.tordeza.fuelup.presentation.loyalty.add.AddLoyaltyPresenter

// Binds the @InjectPresenter field of AddLoyaltyFragment; Moxy finds this class by its name.
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "RedundantVisibilityModifier")
public class `AddLoyaltyFragment$$PresentersBinder` : moxy.PresenterBinder<AddLoyaltyFragment>() {
  public override fun getPresenterFields(): List<PresenterField<in AddLoyaltyFragment>> {
    val presenterBinders = ArrayList<PresenterField<in AddLoyaltyFragment>>(1)

    presenterBinders.add(PresenterBinder())

    return presenterBinders
  }

  public inner class PresenterBinder : PresenterField<AddLoyaltyFragment>("presenter", null,
      AddLoyaltyPresenter::class.java) {
    public override fun bind(target: AddLoyaltyFragment, presenter: MvpPresenter<*>): Unit {
      // The cast holds as long as Moxy passes back the instance from providePresenter, which is
      // always an AddLoyaltyPresenter.
      target.presenter = presenter as AddLoyaltyPresenter
    }

    /**
     * The presenter is created with its no-argument constructor, so it gets nothing from the
     * fragment at creation.
     */
    public override fun providePresenter(target: AddLoyaltyFragment): MvpPresenter<*> =
        AddLoyaltyPresenter()
  }
}
