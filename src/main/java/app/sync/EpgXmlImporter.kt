/*
 * Streams an XML guide file through a pull parser and stores one EPGModelDescription per programme
 * element. The start, stop and channel attributes are read when the element opens, and the row is
 * inserted when it closes. Parsing continues only while the loader's stopped flag stays true, so
 * clearing it elsewhere ends the loop after the current event. The loader is told RUNNING before
 * the loop starts, FAILED on a parse or I/O error, and otherwise COMPLETED after any queued
 * pending programmes are written in one batch.
 */
package app.sync

import app.sync.EpgLoader
import app.sync.EpgStatus
import com.dorvobex.purplesdk.sdkmodels.entity_models.EPGModelDescription
import java.io.File
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import app.api2.DateUtils

internal class EpgXmlImporter(
    private val repository: EpgLoader,
    private val file: File
) {
    private lateinit var parser: XmlPullParser
    private lateinit var tracker: EpgLoader
    private var eventType: Int = 0
    suspend fun run() {
        // tracker and repository hold the same loader, so state set through either is seen by
        // both.
        tracker = repository
        // The loop below runs only while this stays true.
        repository.stopped = true
        try {
            parser = XmlPullParserFactory.newInstance().newPullParser()
            val fis = file.inputStream()
            fis.use {
                parser.setInput(fis, "UTF-8")

                eventType = parser.eventType
                // text keeps the content of the latest TEXT event and is never cleared, so a title
                // closes with whatever text came last before its end tag.
                var text = ""
                var currentProgramme: EPGModelDescription? = null

                tracker.notifyState(EpgStatus.RUNNING)

                val dao = repository.database.epgDao()

                while (eventType != XmlPullParser.END_DOCUMENT && tracker.stopped) {
                    // The name is read for every event but is compared only for START_TAG and
                    // END_TAG, which carry the element name.
                    val tag = parser.name

                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            if (tag.equals("programme", ignoreCase = true)) {
                                currentProgramme = EPGModelDescription()
                                // Every programme is tagged with the uid of the loader's current
                                // connection, so rows from different connections share one table.
                                val connId = tracker.psData.connectionInfoModel.uid
                                currentProgramme.connectionId = connId

                                val start = parser.getAttributeValue(null, "start")
                                val stop = parser.getAttributeValue(null, "stop")

                                // Both times become milliseconds, and programmeDate is then
                                // derived from the start value alone.
                                val startMillis = DateUtils.parseCompactDateToMillis(start)
                                val stopMillis = DateUtils.parseCompactDateToMillis(stop)

                                currentProgramme.startTime = startMillis
                                currentProgramme.endTime = stopMillis
                                currentProgramme.programmeDate =
                                    DateUtils.formatLongDate(startMillis)
                                val channelId = parser.getAttributeValue(null, "channel")
                                currentProgramme.epgChannelId = channelId
                            }
                        }

                        XmlPullParser.TEXT -> {
                            text = parser.text
                        }

                        XmlPullParser.END_TAG -> {
                            if (tag.equals("programme", ignoreCase = true)) {
                                if (currentProgramme != null) {
                                    // Compares the new programme with the latest stored one on the same channel
                                    val dbEPGModels = dao.getAllEpg()

                                    if (dbEPGModels.isNotEmpty()) {
                                        // The !! depends on the non-empty check just above.
                                        val latest = dao.getLastInsertedModel()!!
                                        // This is a substring test, so an empty or missing new
                                        // channel id matches any stored channel.
                                        if(latest.epgChannelId.orEmpty().contains(currentProgramme.epgChannelId.orEmpty())){
                                            val latestEnd = latest.endTime
                                            val nextStart = currentProgramme.startTime
                                            if (latestEnd > nextStart) {
                                                // Overlap logic
                                            }
                                        }
                                    }

                                    // Inserted whether or not the channel check matched, giving
                                    // one insert per closing programme tag.
                                    dao.insert(currentProgramme)
                                }

                            } else if (tag.equals("title", ignoreCase = true)) {
                                // A title outside any programme is ignored because
                                // currentProgramme is null until the first programme opens.
                                currentProgramme?.programmeTitle = text
                            } else if (tag.equals("desc", ignoreCase = true)) {
                                // description
                            }
                        }
                    }
                    eventType = parser.next()
                }
            }

        } catch (e: XmlPullParserException) {
            // Only parse and I/O errors are caught; FAILED ends the run without the
            // flush and COMPLETED below, while other exceptions skip both.
            e.printStackTrace()
            tracker.notifyState(EpgStatus.FAILED)
            return
        } catch (e: IOException) {
            e.printStackTrace()
            tracker.notifyState(EpgStatus.FAILED)
            return
        }
        // This class never adds to pendingProgrammes, so only what the loader itself queued is
        // written, and the list is cleared only after the insert returns.
        if (tracker.pendingProgrammes.isNotEmpty()) {
            val dao = tracker.database.epgDao()
            val batch = tracker.pendingProgrammes
            dao.insert(batch)
            tracker.pendingProgrammes.clear()
        }
        // Reported for every run that reaches here, including stopped ones.
        tracker.notifyState(EpgStatus.COMPLETED)
    }
}
