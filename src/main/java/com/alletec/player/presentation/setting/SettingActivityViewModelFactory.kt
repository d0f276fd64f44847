package com.alletec.player.presentation.setting

import Rb.a
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import nc.a_2
import vc.h

// Resolves the ParentalControlViewModel from the activity's view model store and scope.
class SettingActivityViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: a_2?,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parametersProducer: Function0<*>?,
) : Function0<ViewModel> {
    /**
     * The view model is looked up in the activity's own store, so repeated calls during the
     * activity's life can return the same instance.
     */
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Extras from the caller take precedence; the activity's default creation extras are used
        // only when no producer is given.
        val defaultExtras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
        val scope = activity.a()
        return h(
            ParentalControlViewModel::class,
            store,
            null,
            defaultExtras,
            qualifier,
            scope,
            parametersProducer
        )
    }
}
