package flare.client.app.ui.components.dialogs

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes the settings XML and the database with its -shm and -wal companions into one zip at the
 * chosen URI; any exception is printed and false is returned, so callers can tell failure from
 * success.
 */
internal suspend fun exportDataToUri(context: Context, uri: Uri): Boolean {
    try {
        val contentResolver = context.contentResolver
        val pfd = contentResolver.openFileDescriptor(uri, "w") ?: return false
        
        // Settings live beside filesDir, under the app data directory's shared_prefs folder.
        val prefsFile = File(context.filesDir.parentFile, "shared_prefs/flare_settings.xml")
        val dbFile = context.getDatabasePath("flare_client.db")
        val dbShmFile = context.getDatabasePath("flare_client.db-shm")
        val dbWalFile = context.getDatabasePath("flare_client.db-wal")
        
        ZipOutputStream(FileOutputStream(pfd.fileDescriptor)).use { zipOut ->
            val files = listOf(prefsFile, dbFile, dbShmFile, dbWalFile)
            files.forEach { file ->
                if (file.exists()) {
                    // Entries are named by bare file name, which is what the import matches on.
                    val entry = ZipEntry(file.name)
                    zipOut.putNextEntry(entry)
                    file.inputStream().use { input ->
                        input.copyTo(zipOut)
                    }
                    zipOut.closeEntry()
                }
            }
        }
        pfd.close()
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}
