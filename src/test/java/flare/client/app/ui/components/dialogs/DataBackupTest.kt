/*
 * Robolectric tests drive MainActivity's data dialog to export a backup zip and import it again,
 * answering each document picker through the shadow activity. Settings and a "kept" profile are
 * seeded in a field initializer, and each test then follows the same order: open the dialog,
 * click, pick a file, and wait for a message. Results are checked by reading the preferences file
 * and the database back directly.
 */
package flare.client.app.ui.components.dialogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.repository.ProfileRepository
import flare.client.app.ui.MainActivity
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J35: through MainActivity's data dialog, a backup zip brings back the settings and the database on import. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DataBackupTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE)

    // Written before the rule starts the activity.
    private val seeded = runBlocking {
        // commit() writes synchronously, so the XML file is already on disk when the export copies
        // it.
        prefs.edit().putBoolean("onboarding_completed", true).putInt("theme_mode", 2)
            .putStringSet("split_apps", setOf("org.example.a", "org.example.b")).putLong("ts", 42L).commit()
        ProfileRepository(AppDatabase.getInstance(context)).insertProfile(ProfileEntity(name = "kept", uri = "vless://kept", configJson = "{}"))
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Closes the shared database instance after each test, since seeding, the app and profileNames
     * all open it through getInstance.
     */
    @After fun close() = AppDatabase.closeInstance()

    /**
     * Sorted so assertions do not depend on query order; after the second insert this gives
     * ["kept", "later"].
     */
    private fun profileNames() = runBlocking {
        ProfileRepository(AppDatabase.getInstance(context)).allProfiles.first().map { it.name }.sorted()
    }

    /** The basic settings' action row (ScrollSlot kind 12) sets this flag. */
    private fun openDialog() = rule.runOnUiThread { rule.activity.showDataDialog.value = true }

    /** Answers the document picker the dialog opened with [file]. */
    private fun pick(file: File) = rule.runOnUiThread {
        // nextStartedActivityForResult removes the most recent launch, so pick must follow the
        // click that opened the picker.
        val shadow = shadowOf(rule.activity)
        // Delivers RESULT_OK with a file Uri as if the user had chosen that document.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        // Idling the main looper on every poll lets posted work and the delivered result run;
        // waitUntil fails after 10 seconds.
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test fun exportThenImportBringsBackSettingsAndDatabase() {
        val zip = File(context.cacheDir, "backup.zip")
        openDialog()
        rule.onNodeWithText("Export").performClick()
        pick(zip)
        waitForText("Your data has been exported.")
        val entries = ZipFile(zip).use { z -> z.entries().toList().map { it.name }.toSet() }
        // The message passed to assertTrue lists the actual entries when the check fails.
        assertTrue(entries.toString(), entries.containsAll(setOf("flare_settings.xml", "flare_client.db")))
        rule.onNodeWithText("OK").performClick()
        rule.onNodeWithText("Done").assertDoesNotExist()

        // Change both after the backup.
        prefs.edit().putInt("theme_mode", 0).putBoolean("extra", true).commit()
        // This profile is absent from the backup, so the import must drop it.
        runBlocking { ProfileRepository(AppDatabase.getInstance(context)).insertProfile(ProfileEntity(name = "later", uri = "vless://later", configJson = "{}")) }
        assertEquals(listOf("kept", "later"), profileNames())

        openDialog()
        rule.onNodeWithText("Import").performClick()
        rule.onNodeWithText("Choose file").performClick()
        pick(zip)
        waitForText("Your data has been imported. The app will restart.")

        // A fresh lookup by name reads whatever the import left in the preferences.
        val restored = context.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE)
        assertEquals(2, restored.getInt("theme_mode", -1))
        assertEquals(setOf("org.example.a", "org.example.b"), restored.getStringSet("split_apps", null))
        assertEquals(42L, restored.getLong("ts", 0L))
        assertTrue(!restored.contains("extra"))
        assertEquals(listOf("kept"), profileNames())
    }

    @Test fun failedExportAndImportAreNotReportedDoneAndKeepTheData() {
        openDialog()
        rule.onNodeWithText("Export").performClick()
        // The "missing" directory is never created, so the export cannot write there.
        pick(File(context.cacheDir, "missing/backup.zip"))
        // The dialog stays open on its title, and Import is clicked below without reopening it.
        waitForText("Data management")
        rule.onNodeWithText("Done").assertDoesNotExist()

        // An archive cut off inside its first entry.
        val whole = File(context.cacheDir, "whole.zip")
        // Random(1) is seeded, so the 4096 bytes are the same on every run.
        ZipOutputStream(whole.outputStream()).use { it.putNextEntry(ZipEntry("flare_client.db")); it.write(kotlin.random.Random(1).nextBytes(4096)) }
        // Keeping only the first 200 bytes also drops the zip's central directory, which sits at
        // the end of the archive.
        val cut = File(context.cacheDir, "cut.zip").apply { writeBytes(whole.readBytes().copyOf(200)) }
        rule.onNodeWithText("Import").performClick()
        rule.onNodeWithText("Choose file").performClick()
        pick(cut)
        waitForText("Data management")
        rule.onNodeWithText("Done").assertDoesNotExist()
        // The failed import must leave the seeded profile as the only one.
        assertEquals(listOf("kept"), profileNames())
    }
}
