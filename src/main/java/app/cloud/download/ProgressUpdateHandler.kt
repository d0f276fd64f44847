/*
 * Progress callback for one download: it stores the value on the model right away, then saves it
 * through the progress saver on an IO coroutine.
 */
package app.cloud.download

import com.dorvobex.purplesdk.sdkmodels.entity_models.CloudRecordModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgressUpdateHandler(
    private val model: CloudRecordModel
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        model.progress = progress
        CoroutineScope(Dispatchers.IO).launch {
            updateProgressCoroutine(model, progress)
        }
    }
}
