package flare.client.app.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * A QR code of [text] as a [size]×[size] bitmap (black modules on white, with a small quiet zone),
 * for the share dialogs; null when the text can't be encoded (empty or too long).
 */
@JvmOverloads
fun createQrBitmap(text: String, size: Int = 512): Bitmap? {
    // An empty text never reaches the encoder, which rejects empty contents with
    // IllegalArgumentException.
    if (text.isEmpty() || size <= 0) return null
    val matrix = try {
        QRCodeWriter().encode(
            text, BarcodeFormat.QR_CODE, size, size,
            mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1),
        )
    } catch (e: WriterException) {
        return null
    } catch (e: IllegalArgumentException) {
        return null
    }
    // The matrix can be wider than size when the code needs more modules than size pixels, so the
    // bitmap takes the matrix's size, not size.
    val width = matrix.width
    val height = matrix.height
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        val row = y * width
        for (x in 0 until width) {
            // Row-major: pixel (x, y) sits at y * width + x.
            pixels[row + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
