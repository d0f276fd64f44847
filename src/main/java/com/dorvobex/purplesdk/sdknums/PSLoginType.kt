package com.dorvobex.purplesdk.sdknums

/** How a connection was logged in; stored by name in ConnectionInfoModel.loginType. */
enum class PSLoginType {
    XSTREAM, ONESTREAM, M3U, LOGIN_WITH_CODE, CODELOGIN, DNS_LOGIN, MAC_KEY, ACTIVATE_DEVICE,
    QR_CODE, QR_CODE_REGISTER, USER_ID_PIN, USER_ID_PIN_REGISTER
}
