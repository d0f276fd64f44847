package app.di

import app.api.ApiClient
import app.api.ApiRepository
import app.api.ApiService
import app.api.AuthRepository
import app.api.NetworkRepository
import app.api.SdkResponseHandler
import app.network.HostRewriteInterceptor
import app.network.PsApiInterface
import app.service.ApiInterface
import app.service.AuthApiInterface
import com.dorvobex.purplesdk.sdkretrofit.UserAgentProvider
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The network layer: one OkHttp client (User-Agent, outside hosts rewritten by HostRewriteInterceptor),
 * one Retrofit (every service call takes a full URL, so its base URL is never used), the services,
 * the recording client and the repositories. NetworkRepository is made per request, because a DNS
 * login cancels its scope.
 */
val networkModule = module {
    single(definition = UserAgentProviderDefinition)
    single {
        val userAgentProvider = get<UserAgentProvider>()
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("User-Agent", userAgentProvider.getUserAgentCode()).build())
            }
            .addInterceptor(HostRewriteInterceptor)
            .build()
    }
    single {
        Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(get())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    single { get<Retrofit>().create(ApiInterface::class.java) }
    single { get<Retrofit>().create(AuthApiInterface::class.java) }
    single { get<Retrofit>().create(ApiService::class.java) }
    single { get<Retrofit>().create(PsApiInterface::class.java) }
    single(definition = NetworkClientDefinition)
    single<ApiClient>(definition = ApiWrapperDefinition)
    factory { NetworkRepository(get(), get(), get()) }
    single { AuthRepository(get(), get()) }
    single { ApiRepository(get()) }
    single { SdkResponseHandler(get()) }
}
