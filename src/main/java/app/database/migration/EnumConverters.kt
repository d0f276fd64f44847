package app.database.migration

import com.dorvobex.purplesdk.sdknums.PSConnectionType
import com.dorvobex.purplesdk.sdknums.PSLoginType
import com.dorvobex.purplesdk.sdknums.PSPlaylistType

/** Reads the enum columns of ConnectionInfoModel, stored by name (bindAll writes them so). */
class EnumConverters {
    companion object {
        @JvmStatic
        fun toConnectionType(value: String?): PSConnectionType = PSConnectionType.valueOf(value!!)

        @JvmStatic
        fun toLoginType(value: String?): PSLoginType = PSLoginType.valueOf(value!!)

        @JvmStatic
        fun toPlaylistType(value: String?): PSPlaylistType = PSPlaylistType.valueOf(value!!)
    }
}
