/*
 * Supplies an InfoViewModel on demand from the view model store of the owner that ownerProducer
 * returns.
 */
package org.koin.generated.DefaultKy

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelLambda(
    fragment: Fragment,
    private val ownerProducer: ViewModelFactory
) : Function0<InfoViewModel> {
    override fun invoke(): InfoViewModel {
        // This throws if the produced owner is not a ViewModelStoreOwner.
        val persistentOwner = ownerProducer() as ViewModelStoreOwner
        return getViewModel(
            InfoViewModel::class,
            persistentOwner.viewModelStore,
            null
        )
    }
}
