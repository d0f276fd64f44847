/*
 * Builds the ParentalControlViewModel on demand for one activity. Each invoke collects the
 * activity's view model store, creation extras and Koin scope, then passes them with the optional
 * qualifier and parameter producer to Koin's resolveViewModel.
 */
package com.alletec.player.presentation.setting

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the ParentalControlViewModel from the activity's view model store and scope.
@OptIn(KoinInternalApi::class)
class SettingActivityViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: Function0<CreationExtras>?,
    private val parametersProducer: Function0<ParametersHolder>?,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // Extras from the caller's producer take precedence; the activity's default creation
        // extras are used only when no producer was supplied.
        val defaultExtras = extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
        // Store, extras and scope are looked up on every invoke, not when the factory is
        // constructed.
        val scope = activity.getKoinScope()
        return resolveViewModel(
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
