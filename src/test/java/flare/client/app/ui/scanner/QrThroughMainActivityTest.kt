/*
 * Tests the QR paths inside the full MainActivity, with a real database. One test hands a scan
 * result straight to LauncherResultCallback, as an activity result would arrive, and waits for a
 * profile named after the link's fragment to be stored. The other stores a profile parsed from the
 * same link, invokes MainActivityCallback with code 18 for it, and decodes the QR bitmap that is
 * shown. The decoded text must equal ProxyLinkFormatter's output for the stored profile.
 */
package flare.client.app.ui.scanner

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import flare.client.app.data.SettingsManager
import flare.client.app.data.db.AppDatabase
import flare.client.app.data.model.ProfileEntity
import flare.client.app.data.model.ProfileSummary
import flare.client.app.data.parser.ClipboardParser
import flare.client.app.data.repository.ProfileRepository
import flare.client.app.ui.MainActivity
import flare.client.app.ui.components.scanner.EXTRA_SCAN_RESULT
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LauncherResultCallback
import unnamed.MainActivityCallback
import unnamed.ProxyLinkFormatter

@RunWith(RobolectricTestRunner::class)
class QrThroughMainActivityTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val repository = ProfileRepository(AppDatabase.getInstance(app))
    private val link = "trojan://secret@127.0.0.1:443?security=tls&sni=a.com#Scanned"
    /**
     * Done in a property initializer so the onboarding flag is saved before the rule starts
     * MainActivity.
     */
    private val onboarded = SettingsManager(app).setOnboardingCompleted(true)

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * The database instance is shared. Closing it after each test stops the next test from reusing
     * this one's open instance.
     */
    @After fun close() = AppDatabase.closeInstance()

    @Test
    fun aScannedLinkIsImported() {
        val scan = ActivityResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SCAN_RESULT, link))
        // The callback is invoked on the UI thread with the activity's permissionHandler, just as
        // a launcher result would be delivered.
        rule.runOnUiThread { LauncherResultCallback(rule.activity.permissionHandler, 0).onActivityResult(scan) }
        // The import runs asynchronously. Polling the profile flow for up to five seconds waits
        // for the entry named by the link's #Scanned fragment.
        rule.waitUntil(5_000) { runBlocking { repository.getAllProfiles().first() }.any { it.name == "Scanned" } }
    }

    @Test
    fun theProfileQrCodeDecodesBackToItsLink() {
        val profile: ProfileEntity = ClipboardParser.buildProfileFromUri(app, link, null)
        val id = runBlocking { repository.insertProfile(profile) }
        // With code 18 this callback must set showProfileQrDialog, which the next line waits for
        // before it reads profileQrBitmap.
        rule.runOnUiThread { MainActivityCallback(rule.activity, 18).invoke(ProfileSummary(id, profile.name, profile.uri, null)) }
        rule.waitUntil(5_000) { rule.activity.showProfileQrDialog.value }
        val bitmap = rule.activity.profileQrBitmap.value!!
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // The expected text is formatted from the stored copy, including its database id, not from
        // the raw link. So the code must carry the formatter's output.
        assertEquals(ProxyLinkFormatter.format(profile.copy(id = id)), decoded)
    }
}
