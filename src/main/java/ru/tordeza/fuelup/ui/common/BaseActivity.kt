/*
 * Moxy-aware activity base that inflates the given layout resource and can resolve dependencies
 * from Koin.
 */
package ru.tordeza.fuelup.ui.common

import androidx.annotation.LayoutRes
import moxy.MvpAppCompatActivity
import org.koin.core.component.KoinComponent

abstract class BaseActivity(@LayoutRes contentLayoutId: Int) : MvpAppCompatActivity(contentLayoutId),
    KoinComponent
