package com.dorvobex.purplesdk.sdkrequest.requests

import com.dorvobex.purplesdk.sdknums.PSCodeModeConfigurations
import config.CodeModeConfigurations
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Reads the code-mode login screens to show from the config: its app_mode names the one mode
 * (Universal, MacKey, ActivateDevice or LoginCode), and a DNS list of more than one lets the user
 * pick a DNS.
 */
class PSCodeModeConfigurationsRequest : KoinComponent {
    private val psData: CodeModeConfigurations by inject()

    fun init(): PSCodeModeConfigurations {
        val config = psData.configModel
        val mode = config.app_mode.orEmpty()
        return PSCodeModeConfigurations(
            universal = mode.equals("Universal", true),
            macKey = mode.equals("MacKey", true),
            activateDevice = mode.equals("ActivateDevice", true),
            loginCode = mode.equals("LoginCode", true),
            dnsSelection = config.dnsArray.size > 1
        )
    }
}
