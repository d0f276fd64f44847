package com.dorvobex.purplesdk.sdkmodels.mode_code

/**
 * What a code login returns, kept as JSON in ConnectionInfoModel.codeLoginData: the server of each
 * content kind and the account.
 */
data class ModelServerInfo(
    var serverInfo: ServerInfo = ServerInfo(),
    var userInfo: UserInfo = UserInfo()
)

/** The code-login account; [expDate] is in epoch seconds. */
data class UserInfo(var expDate: String = "")
