/*
 * Tests the QR scanner activity under Robolectric. The camera is replaced by
 * QrScannerCamera.standIn, a lambda that receives the analyzer and feeds it frames. With camera
 * permission granted, a generated picture of the link must be decoded and returned as RESULT_OK
 * under EXTRA_SCAN_RESULT, where scannedText can read it. Without the permission, the activity
 * asks for it and analyzes no frame. A third test encodes the link with createQrBitmap and decodes
 * it with zxing, to show that share codes round-trip.
 */
package flare.client.app.ui.scanner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import flare.client.app.ui.QrScannerActivity
import flare.client.app.ui.components.scanner.EXTRA_SCAN_RESULT
import flare.client.app.ui.components.scanner.QrScannerCamera
import flare.client.app.ui.components.scanner.scannedText
import flare.client.app.ui.createQrBitmap
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrScannerTest {
    private val link = "vless://0f3c9a52-1d2e-4b7a-9c1e-7a5b2d4e6f80@vpn.example.org:443?security=reality&sni=example.org#Flare%20NL"

    /**
     * standIn is shared static state. Clearing it after each test stops one test's fake camera
     * from feeding the next.
     */
    @After fun noCamera() { QrScannerCamera.standIn = null }

    /** A picture of a QR code, as a camera would see it: made with zxing. */
    private fun qrPicture(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        // Index i maps row by row to column i % width and row i / width. For a 400-wide matrix, i
        // = 401 is column 1 of row 1.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) Color.BLACK else Color.WHITE
        }
        // ARGB_8888 keeps the pure black and white values, so the analyzer sees full contrast.
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    @Test fun aScannedLinkComesBackAsTheActivityResult() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        var frames = 0
        // Each time the activity starts the camera, the counter goes up and the analyzer gets one
        // decodable frame.
        QrScannerCamera.standIn = { analyzer -> frames++; analyzer.analyze(qrPicture(link)) }

        val activity = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()
        // Idling for two seconds lets the work posted to the main looper (analysis, setting the
        // result, finishing) run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(1, frames)
        assertTrue(activity.isFinishing)
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals(link, shadow.resultIntent.getStringExtra(EXTRA_SCAN_RESULT))
        // What the caller's StartActivityForResult callback reads.
        assertEquals(link, scannedText(ActivityResult(shadow.resultCode, shadow.resultIntent)))
    }

    @Test fun withoutCameraPermissionThePermissionIsRequested() {
        var frames = 0
        QrScannerCamera.standIn = { frames++ }

        val activity = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        assertEquals(0, frames)
        // The activity stays open, waiting for the permission answer, instead of finishing with no
        // result.
        assertFalse(activity.isFinishing)
    }

    @Test fun aShareCodeDecodesBackToItsText() {
        val bitmap = createQrBitmap(link)!!
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        // Pins the width of the share bitmap that createQrBitmap produces.
        assertEquals(512, bitmap.width)
        assertEquals(link, decoded.text)
    }
}
