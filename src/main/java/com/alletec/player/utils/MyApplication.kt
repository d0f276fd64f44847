package com.alletec.player.utils

import android.app.Application
import android.content.Context
import app.di.DaoDefinition
import app.di.DatabaseDefinition
import app.di.networkModule
import app.api.LoginTokenRefreshListener
import app.network.ClientConfig
import app.network.HostRewriteInterceptor
import app.sync.EpgLoader
import app.sync.StreamRepository
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.dorvobex.purplesdk.sdkcore.PurpleSDK
import com.dorvobex.purplesdk.sdkmodels.PSDKDownloadConfiguration
import com.example.purpleiptv.R
import java.io.InputStream
import config.CodeModeConfigurations
import core.CountlyEvent
import network.ServerApiHelper
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import com.alletec.player.presentation.dashboard.DashboardViewModel
import com.alletec.player.presentation.movie_series_list.MovieSeriesViewModel
import com.alletec.player.presentation.shared.viewmodels.ContentSearchViewModel
import com.alletec.player.presentation.shared.viewmodels.ParentalControlViewModel
import com.alletec.player.presentation.shared.viewmodels.SetPasswordViewModel
import app.viewmodel.CategoryViewModel
import app.livetv.LiveTvViewModel
import viewmodel.SeriesDetailViewModel
import com.alletec.player.presentation.shared.viewmodels.AccountViewModel
import com.alletec.player.presentation.shared.viewmodels.LoginViewModel
import com.alletec.player.presentation.splash.SplashViewModel
import com.alletec.player.presentation.user_playlist.MediaMLoginViewModel

/**
 * The app's Koin module: the database, the SDK's session state and what the SDK resolves, on top of
 * the network layer's module.
 */
val appModule = module {
    includes(networkModule)
    viewModel { DashboardViewModel() }
    viewModel { MovieSeriesViewModel(androidApplication()) }
    viewModel { ContentSearchViewModel() }
    viewModel { SeriesDetailViewModel() }
    viewModel { CategoryViewModel() }
    viewModel { ParentalControlViewModel() }
    viewModel { SetPasswordViewModel() }
    viewModel { LiveTvViewModel() }
    viewModel { SplashViewModel() }
    viewModel { LoginViewModel() }
    viewModel { AccountViewModel() }
    viewModel { MediaMLoginViewModel() }
    single(definition = DatabaseDefinition)
    factory(definition = DaoDefinition)
    single { CodeModeConfigurations() }
    single { StreamRepository(get(), get(), get()) }
    single { ServerApiHelper() }
    single<ClientConfig> { LoginTokenRefreshListener() }
    single { CountlyEvent() }
    factory { EpgLoader(get(), get()) }
}

/**
 * Starts the app: preferences, then Koin, then the SDK, whose servers are all on the one host that
 * [server] names.
 */
class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        Prefs.setup(this)
        // One Koin per process: a host that creates the Application again in the same process
        // (Robolectric does, once per test) replaces the last one.
        stopKoin()
        startKoin {
            androidContext(this@MyApplication)
            modules(appModule)
        }
        // The fixed outside hosts that the code names are served here too, images (Glide) included.
        HostRewriteInterceptor.targets = OUTSIDE_HOSTS.associateWith { server }
        Glide.get(this).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(GlobalContext.get().get<OkHttpClient>()))
        PurpleSDK.initialize(
            this, false, "en", false, true,
            "$server/api/", "$server/media/", false, "$server/recording/",
            false, getString(R.string.app_name), PSDKDownloadConfiguration()
        )
    }

    companion object {
        private lateinit var instance: MyApplication

        /** The fixed hosts the code names: the IP check, the config CDNs, TMDB, OMDB and the QR images. */
        private val OUTSIDE_HOSTS = listOf("checkip.justwatch.com", "cdn.appconfig.example", "cdn.appvendor.example",
            "api.themoviedb.org", "www.omdbapi.com", "api.qrserver.com")

        /**
         * The one setting: the base URL of the machine that serves the app's servers (the stand-ins
         * in stubs/server), from the system property player.server.
         */
        val server: String get() = System.getProperty("player.server", "http://localhost:8080").trimEnd('/')

        @JvmStatic
        fun getAppContext(): Context = instance
    }
}
