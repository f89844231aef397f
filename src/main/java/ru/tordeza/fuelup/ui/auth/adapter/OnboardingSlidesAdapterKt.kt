/*
 * Builder that creates an OnboardingSlidesAdapter and runs init on it, so slides are declared in a
 * block before it is returned.
 */
@file:JvmName("OnboardingSlidesAdapterKt")

package ru.tordeza.fuelup.ui.auth.adapter

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager

fun adapter(
    card: CardView,
    fragmentManager: FragmentManager,
    init: OnboardingSlidesAdapter.() -> Unit
): OnboardingSlidesAdapter {
    return OnboardingSlidesAdapter(card, fragmentManager).also(init)
}
