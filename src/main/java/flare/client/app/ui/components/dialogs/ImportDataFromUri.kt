package flare.client.app.ui.components.dialogs

import android.content.Context
import android.net.Uri
import flare.client.app.data.db.AppDatabase
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.delay

/**
 * Existing settings and database files are deleted before the archive is read, so a failure after
 * that point leaves them gone.
 */
internal suspend fun importDataFromUri(context: Context, uri: Uri) {
    try {
        // The database has to be closed before its files are replaced
        AppDatabase.closeInstance()
        // Gives the closed database a short pause before its files are removed.
        delay(200L)
        
        val prefsFile = File(context.filesDir.parentFile, "shared_prefs/flare_settings.xml")
        val dbFile = context.getDatabasePath("flare_client.db")
        val dbShmFile = context.getDatabasePath("flare_client.db-shm")
        val dbWalFile = context.getDatabasePath("flare_client.db-wal")
        
        prefsFile.delete()
        dbFile.delete()
        dbShmFile.delete()
        dbWalFile.delete()
        
        val tempRestoreDir = File(context.cacheDir, "restore_tmp")
        tempRestoreDir.mkdirs()
        
        val contentResolver = context.contentResolver
        val pfd = contentResolver.openFileDescriptor(uri, "r") ?: return
        ZipInputStream(FileInputStream(pfd.fileDescriptor)).use { zipIn ->
            val tempRestorePath = tempRestoreDir.canonicalPath + File.separator
            var entry = zipIn.nextEntry
            while (entry != null) {
                val targetFile = File(tempRestoreDir, entry.name)
                // Entries that would land outside the temporary directory are skipped
                if (targetFile.canonicalPath.startsWith(tempRestorePath)) {
                    targetFile.outputStream().use { fos ->
                        zipIn.copyTo(fos)
                    }
                }
                zipIn.closeEntry()
                entry = zipIn.nextEntry
            }
        }
        pfd.close()
        
        // Only files present in the archive are restored; anything absent stays deleted.
        File(tempRestoreDir, "flare_client.db").takeIf { it.exists() }?.let {
            it.copyTo(dbFile, overwrite = true)
        }
        File(tempRestoreDir, "flare_client.db-shm").takeIf { it.exists() }?.let {
            it.copyTo(dbShmFile, overwrite = true)
        }
        File(tempRestoreDir, "flare_client.db-wal").takeIf { it.exists() }?.let {
            it.copyTo(dbWalFile, overwrite = true)
        }
        // Settings are applied through restoreSharedPreferencesFromXml rather than copied as a
        // file.
        File(tempRestoreDir, "flare_settings.xml").takeIf { it.exists() }?.let { prefsXml ->
            restoreSharedPreferencesFromXml(context, prefsXml)
        }
        
        tempRestoreDir.deleteRecursively()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
