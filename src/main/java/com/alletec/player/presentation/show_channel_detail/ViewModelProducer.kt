/*
 * Builds a LiveTvViewModel on demand by resolving it through Koin against the activity's
 * ViewModelStore and Koin scope, using the stored qualifier and parameters. Extras come from the
 * optional producer or the activity's defaults.
 */
package com.alletec.player.presentation.show_channel_detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.livetv.LiveTvViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.annotation.KoinInternalApi

/**
 * Opt-in is required because getKoinScope and resolveViewModel are marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class ViewModelProducer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : (() -> LiveTvViewModel) {
    override fun invoke(): LiveTvViewModel {
        val store = activity.viewModelStore
        // The producer, when given, fully replaces the activity's default creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()




        return resolveViewModel(
            LiveTvViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
