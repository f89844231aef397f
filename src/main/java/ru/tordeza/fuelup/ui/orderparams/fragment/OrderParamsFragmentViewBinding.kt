/*
 * Function value that binds the order params layout to a fragment's already created view;
 * requireView throws if that view does not exist yet.
 */
package ru.tordeza.fuelup.ui.orderparams.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.tordeza.fuelup.databinding.FragmentOrderParamsBinding

val orderParamsFragmentViewBinding: (Fragment) -> ViewBinding = {
    fragment: Fragment -> FragmentOrderParamsBinding.bind(fragment.requireView())
}
