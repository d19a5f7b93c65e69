package flare.client.app.ui.components.dialogs

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.repository.ProfileRepository
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J35: a backup zip written by the export brings back the settings and the database on import. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBackupTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After fun close() = AppDatabase.closeInstance()

    private fun profileNames() = runBlocking {
        ProfileRepository(AppDatabase.getInstance(context)).allProfiles.first().map { it.name }.sorted()
    }

    @Test fun exportThenImportBringsBackSettingsAndDatabase() = runBlocking {
        val prefs = context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE)
        prefs.edit().putInt("theme_mode", 2).putString("app_language", "ru")
            .putStringSet("split_apps", setOf("org.example.a", "org.example.b")).putLong("ts", 42L).commit()
        val repo = ProfileRepository(AppDatabase.getInstance(context))
        repo.insertProfile(ProfileEntity(name = "kept", uri = "vless://kept", configJson = "{}"))

        val zip = File(context.cacheDir, "backup.zip")
        exportDataToUri(context, Uri.fromFile(zip))
        val entries = ZipFile(zip).use { z -> z.entries().toList().map { it.name }.toSet() }
        assertTrue(entries.toString(), entries.containsAll(setOf("flare_settings.xml", "flare_client.db")))

        // Change both after the backup.
        prefs.edit().putInt("theme_mode", 0).remove("app_language").putBoolean("extra", true).commit()
        repo.insertProfile(ProfileEntity(name = "later", uri = "vless://later", configJson = "{}"))
        assertEquals(listOf("kept", "later"), profileNames())

        importDataFromUri(context, Uri.fromFile(zip))

        val restored = context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE)
        assertEquals(2, restored.getInt("theme_mode", -1))
        assertEquals("ru", restored.getString("app_language", null))
        assertEquals(setOf("org.example.a", "org.example.b"), restored.getStringSet("split_apps", null))
        assertEquals(42L, restored.getLong("ts", 0L))
        assertTrue(!restored.contains("extra"))
        assertEquals(2, SettingsManager(context).themeMode)
        assertEquals(listOf("kept"), profileNames())
    }
}
