/*
 * Registers a disposable with a CompositeDisposable, which then disposes it along with the others
 * it holds.
 */
package ru.tordeza.fuelup.core.extension

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.bindTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}
