package app.extensions

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alletec.player.models.FetchDataModel
import com.alletec.player.models.PlayerModel
import com.alletec.player.presentation.fetch_data.FetchDataActivity
import com.alletec.player.presentation.language.LanguageActivity
import com.alletec.player.presentation.player.PlayerActivity
import com.alletec.player.presentation.purchase.PurchaseActivity
import com.alletec.player.presentation.season_list.SeasonListActivity
import com.alletec.player.presentation.setting.SettingActivity
import com.alletec.player.utils.SessionManager
import com.dorvobex.purplesdk.sdkmodels.BaseModel

/** The settings; settingType picks the first page (3 parental control, else the general pages). */
fun ToastUtils.openSettings(activity: Activity, fromHome: Boolean = false, settingType: Int = 0) =
    activity.startActivity(Intent(activity, SettingActivity::class.java).putExtra("fromHome", fromHome).putExtra("settingType", settingType))

/**
 * The purchase screen. onPurchased is for a completed purchase; the billing stand-in answers
 * unpaid, so it does not run.
 */
fun Activity.launchPurchaseActivity(onPurchased: () -> Unit) = startActivity(Intent(this, PurchaseActivity::class.java))

/**
 * The fetch-data screen, loading what model names from the panel; fromLogin says that it ends a
 * login rather than refreshing. With a launcher, its result goes there.
 */
fun Activity.startFetch(model: FetchDataModel, fromLogin: Boolean, launcher: ActivityResultLauncher<Intent>? = null) {
    val intent = Intent(this, FetchDataActivity::class.java)
        .putExtra(FetchDataActivity.EXTRA_MODEL, model)
        .putExtra(FetchDataActivity.EXTRA_FROM_LOGIN, fromLogin)
    if (launcher != null) launcher.launch(intent) else startActivity(intent)
}

/** The language choice; settingType is the settings page the caller stands for. */
fun Activity.openLanguage(fromHome: Boolean, settingType: Int) =
    startActivity(Intent(this, LanguageActivity::class.java).putExtra("fromHome", fromHome).putExtra("settingType", settingType))

/** The player for model, with what player shows; the model becomes the selected one. */
fun ToastUtils.launchPlayer(activity: Activity, streamType: String, model: BaseModel, player: PlayerModel, streamId: String, position: Int) {
    SessionManager.getInstance().setSelectedModel(model)
    activity.startActivity(
        Intent(activity, PlayerActivity::class.java)
            .putExtra(PlayerActivity.EXTRA_PLAYER_MODEL, player)
            .putExtra("STREAM_TYPE", streamType)
            .putExtra("STREAM_ID", streamId)
            .putExtra("POSITION", position)
    )
}

/** The seasons of a series. */
fun Activity.launchSeasonListActivity(extras: Intent.() -> Unit) =
    startActivity(Intent(this, SeasonListActivity::class.java).apply(extras))
