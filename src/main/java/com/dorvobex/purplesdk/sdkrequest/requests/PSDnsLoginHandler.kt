/*
 * Starts a login, either across every configured DNS or against one selected DNS. With no
 * selectedDns on the config, it builds one DnsInfoModel per dnsArray entry, shaped by the auth
 * type. It then launches dispatchPerItem with a ResellerCodeCallback. With a selection, it takes
 * the first entry whose title or URL matches, writes the login type and base URL into the config,
 * and hands off to LoginHandler with a ResellerSubmitCallback.
 */
package com.dorvobex.purplesdk.sdkrequest.requests

import config.OmdbRequest
import app.api.DnsInfoModel
import app.api.LoginHandler
import app.api2.ApiEndpoints
import app.api2.letIfNotNull
import com.dorvobex.purplesdk.sdkmodels.PSError
import com.dorvobex.purplesdk.sdknums.PSDnsAuthType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import kotlinx.coroutines.launch

internal class PSDnsLoginHandler(
    private val psConfig:       OmdbRequest,
    private val psLoginRequest: PSLoginRequest,
) : ( String, String, String, PSDnsAuthType) -> Any? {

    override fun invoke(
        username:     String,
        pwd:          String,
        resellerCode: String,
        dnsAuthType:  PSDnsAuthType,
    ): Any? {
        val selectedDns = psConfig.selectedDns

        return if (selectedDns == null) {
            // No DNS selected: build a login entry for every DNS in the list
            val dnsInfo = mutableListOf<DnsInfoModel>()

            when (dnsAuthType) {
                // XSTREAM and DNS_LOGIN post to the player API URL and also carry an action URL
                // built from the DNS URL, username and password.
                PSDnsAuthType.XSTREAM, PSDnsAuthType.DNS_LOGIN -> {
                    val loginArgs = ApiEndpoints.buildLoginForm(username, pwd)
                    // id is the list position, so three DNS entries get ids 0, 1 and 2; mac and
                    // code carry the username and password.
                    psLoginRequest.psData.configModel.dnsArray.forEachIndexed { index, item ->
                        dnsInfo += DnsInfoModel(
                            id       = index,
                            url      = ApiEndpoints.playerApiUrl(item.mUrl),
                            postBody = loginArgs,
                            action   = ApiEndpoints.playerApiAuthUrl(item.mUrl, username, pwd),
                            dnsId    = item.mDnsId,
                            dnsUrl   = item.mUrl,
                            mac      = username,
                            code     = pwd,
                        )
                    }
                }

                else -> {
                    // Other auth types post to authUrl and leave action empty; the form body is
                    // built the same way.
                    val loginArgs = ApiEndpoints.buildLoginForm(username, pwd)
                    psLoginRequest.psData.configModel.dnsArray.forEachIndexed { index, item ->
                        dnsInfo += DnsInfoModel(
                            id       = index,
                            url      = ApiEndpoints.authUrl(item.mUrl),
                            postBody = loginArgs,
                            action   = "",
                            dnsId    = item.mDnsId,
                            dnsUrl   = item.mUrl,
                            mac      = username,
                            code     = pwd,
                        )
                    }
                }
            }

            val repository = psLoginRequest.psApiRepository
            val callback   = ResellerCodeCallback(psConfig, psLoginRequest, resellerCode)

            // Results arrive through ResellerCodeCallback; invoke returns Unit without waiting for
            // the launched coroutine.
            repository.scope.launch {
                repository.dispatchPerItem(dnsInfo, dnsAuthType, callback)
            }

            Unit

        } else {
            // Log in with the DNS matching the selected title or URL
            psLoginRequest.psData.configModel.dnsArray
                .firstOrNull { selectedDns == it.mDnsTitle || selectedDns == it.mUrl }
                ?.let { filteredModel ->
                    psConfig.loginType = PSLoginType.LOGIN_WITH_CODE
                    // These writes must come before letIfNotNull, which receives loginType and
                    // baseUrl read back from the config.
                    psConfig.baseUrl   = filteredModel.mUrl

                    val repository = psLoginRequest.psApiRepository
                    val callBack   = ResellerSubmitCallback(psLoginRequest, psConfig, resellerCode)

                    // The credentials checked here are psConfig.username and password, not the
                    // invoke arguments; if letIfNotNull yields null, the callback gets an
                    // IllegalStateException instead.
                    letIfNotNull(
                        psConfig.loginType,
                        psConfig.baseUrl,
                        psConfig.username,
                        psConfig.password,
                        LoginHandler(
                            callback   = callBack,
                            repository = repository,
                            config     = psConfig,
                        )
                    ) ?: callBack.onSdkError(IllegalStateException("Do not forget to pass required credential"))

                    // Unit keeps the let result non-null, so the fallbacks below run only when no
                    // entry matches; a set error listener then gets code 11 through
                    // ErrorDispatcher.
                    Unit
                }
                ?: psLoginRequest.hErrorListener?.let { ErrorDispatcher.dispatch(null, 11, it) }
                ?: psLoginRequest.hErrorListener?.invoke(
                    PSError(IllegalStateException("Do not forget to pass required credential"), 6)
                )
        }
    }
}
