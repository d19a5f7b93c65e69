package flare.client.app.ui.components.dialogs

import android.content.Context
import android.net.Uri
import flare.client.app.data.db.AppDatabase
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import kotlinx.coroutines.delay

/**
 * The archive is read into a temporary directory before the existing settings and database files
 * are deleted, so an archive that cannot be opened or read leaves them in place. Returns whether
 * the restore ran to the end.
 */
internal suspend fun importDataFromUri(context: Context, uri: Uri): Boolean {
    try {
        val prefsFile = File(context.filesDir.parentFile, "shared_prefs/flare_settings.xml")
        val dbFile = context.getDatabasePath("flare_client.db")
        val dbShmFile = context.getDatabasePath("flare_client.db-shm")
        val dbWalFile = context.getDatabasePath("flare_client.db-wal")
        
        val tempRestoreDir = File(context.cacheDir, "restore_tmp")
        tempRestoreDir.mkdirs()
        
        val contentResolver = context.contentResolver
        val pfd = contentResolver.openFileDescriptor(uri, "r") ?: return false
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
        
        // The database has to be closed before its files are replaced
        AppDatabase.closeInstance()
        // Gives the closed database a short pause before its files are removed.
        delay(200L)
        
        prefsFile.delete()
        dbFile.delete()
        dbShmFile.delete()
        dbWalFile.delete()
        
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
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    }
}
