package app.sync

import java.io.File

/** Unpacks the downloaded [file] ([fileName] in the folder [folder]) beside it and imports the XMLTV inside. */
suspend fun DecompressFileJob(loader: EpgLoader, file: File, folder: String, fileName: String?) {
    val xml = File(folder, fileName.orEmpty().removeSuffix(".gz") + ".xml")
    loader.decompressGzip(file.absolutePath, xml.absolutePath)
    loader.importFile(xml)
}
