/*
 * Supplies a DashboardViewModel on demand by having Koin resolve it against the activity's
 * ViewModelStore and Koin scope. Because the instance lives in that store, repeated calls during
 * the activity's life return the same ViewModel.
 */
package com.alletec.player.presentation.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class DashboardViewModelProducer(
    val activity: ComponentActivity,
    val qualifier: Qualifier?,
    val extrasProducer: (() -> CreationExtras)?,
    val parametersProducer: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        return resolveViewModel(
            DashboardViewModel::class,
            activity.viewModelStore,
            extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = activity.getKoinScope(),
            parameters = parametersProducer
        )
    }
}
