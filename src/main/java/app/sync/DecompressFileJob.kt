package app.sync

import java.io.File

/** Unpacks the downloaded [file] ([outputPath] in the folder [inputPath]) beside it and imports the XMLTV inside. */
suspend fun DecompressFileJob(loader: EpgLoader, file: File, inputPath: String, outputPath: String?) {
    val xml = File(inputPath, outputPath.orEmpty().removeSuffix(".gz") + ".xml")
    loader.decompressGzip(file.absolutePath, xml.absolutePath)
    loader.importFile(xml)
}
