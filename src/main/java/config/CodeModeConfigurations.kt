package config

import com.dorvobex.purplesdk.sdkmodels.ConfigModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.ConnectionInfoModel
import com.dorvobex.purplesdk.sdkmodels.entity_models.UserProfileModel
import com.dorvobex.purplesdk.sdknums.PSLoginType

/**
 * The SDK's in-memory session state, one instance for the whole process: the current connection,
 * the active profile and the remote config.
 */
class CodeModeConfigurations {
    var connectionInfoModel: ConnectionInfoModel = ConnectionInfoModel()
    var activeProfile: UserProfileModel? = null
    var configModel: ConfigModel = ConfigModel()
    /** The config server's URL the app last asked; a login code loads its own config from it. */
    var configUrl: String = ""

    /** A code login keeps its server list as JSON in the connection's codeLoginData. */
    fun isCodeLogin(): Boolean = connectionInfoModel.loginType == PSLoginType.CODELOGIN
}
