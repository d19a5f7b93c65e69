package flare.client.app.ui.components.scanner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.android.gms.tasks.Task
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The extra of QrScannerActivity's result intent (RESULT_OK) that holds the scanned text. */
const val EXTRA_SCAN_RESULT = "flare.client.app.extra.SCAN_RESULT"

/** The scanned text of a QrScannerActivity result, or null when nothing was scanned. */
fun scannedText(result: ActivityResult): String? =
    if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra(EXTRA_SCAN_RESULT) else null

/** Hands the scanned text back to the activity that started the scanner, and closes the scanner. */
fun finishWithScan(activity: Activity, text: String) {
    // The extra key must match the one scannedText reads, or the caller gets null.
    activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SCAN_RESULT, text))
    activity.finish()
}

/**
 * Where the scanner's frames come from. On a device the screen binds CameraX; when [standIn] is
 * set (tests: there is no camera under Robolectric), no camera is bound and the stand-in is handed
 * the analyser, which it feeds pictures through [QrCodeAnalyzer.analyze].
 */
object QrScannerCamera {
    /**
     * Read on every composition of QrScannerScreen, so it must be set before the screen is shown.
     */
    @JvmStatic
    var standIn: ((QrCodeAnalyzer) -> Unit)? = null
}

/** Reads QR codes from camera frames (or pictures) with the ML Kit barcode scanner. */
class QrCodeAnalyzer(
    private val scanner: BarcodeScanner,
    private val onCode: (String) -> Unit,
) : ImageAnalysis.Analyzer {

    /**
     * Every ImageProxy must be closed, or CameraX stops delivering new frames to the analyser.
     */
    override fun analyze(image: ImageProxy) {
        val media = image.image
        if (media == null) {
            image.close()
            return
        }
        // The frame must stay open until the scanner is done with it.
        analyze(InputImage.fromMediaImage(media, image.imageInfo.rotationDegrees))
            .addOnCompleteListener { image.close() }
    }

    /**
     * Pictures are taken as upright, hence rotation 0.
     */
    fun analyze(bitmap: Bitmap): Task<List<Barcode>> = analyze(InputImage.fromBitmap(bitmap, 0))

    fun analyze(image: InputImage): Task<List<Barcode>> =
        scanner.process(image).addOnSuccessListener { codes ->
            codes.firstNotNullOfOrNull { code -> code.rawValue?.takeIf { it.isNotBlank() } }?.let(onCode)
        }

    /**
     * After this the scanner must not process more images.
     */
    fun close() = scanner.close()
}

/**
 * ML Kit's scanner for QR codes. ML Kit is started by its init provider at process start; where no
 * content provider runs (Robolectric), it is started here from the manifest's registrars.
 */
private fun qrScanner(context: Context): BarcodeScanner {
    // Must run before getClient, which needs ML Kit started.
    MlKitContext.initializeIfNeeded(context.applicationContext)
    return BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    )
}

/** The first code found wins; later frames are ignored. */
private fun onCodeFound(handled: MutableState<Boolean>, scannedText: MutableState<String?>, text: String) {
    // Frames keep arriving after the first hit; this guard makes the text, the overlay and
    // onScanned happen once.
    if (handled.value) return
    handled.value = true
    scannedText.value = text
}

/**
 * The camera view of the scanner: a PreviewView with CameraX preview and image analysis bound to
 * [lifecycleOwner]; analysis runs on [executor] and reports the first QR code to the two states.
 */
fun createPreviewView(
    cameraProvider: ProcessCameraProvider,
    lifecycleOwner: LifecycleOwner,
    executor: ExecutorService,
    handled: MutableState<Boolean>,
    scannedText: MutableState<String?>,
    context: Context,
): PreviewView {
    val previewView = PreviewView(context)
    val preview = Preview.Builder().build()
    preview.setSurfaceProvider(previewView.surfaceProvider)
    val analyzer = QrCodeAnalyzer(qrScanner(context)) { onCodeFound(handled, scannedText, it) }
    // Frames that arrive while one is still analysed are dropped, so results never lag behind the
    // live camera.
    val analysis = ImageAnalysis.Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
    analysis.setAnalyzer(executor, analyzer)
    // The scanner is tied to the lifecycle owner, not to the view, so it is released on
    // ON_DESTROY.
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) analyzer.close()
    })
    try {
        // The provider is shared by the process, so use cases bound earlier are dropped before
        // these two are bound.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
    } catch (e: Exception) {
        // A binding failure, for example no back camera, is only logged; the preview stays black
        // and no code is ever reported.
        Log.e("QrScanner", "camera binding failed", e)
    }
    return previewView
}

/**
 * The AndroidView update of the camera view: the preview fills the screen. Returns Unit as an
 * object, since FunctionDispatcher (a merged Function1) returns what it gives.
 */
fun previewUpdate(previewView: PreviewView): Any {
    // FILL_CENTER crops the preview to cover the whole screen instead of leaving bars.
    previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
    return Unit
}

/** The scanner screen: the camera, then the success frame, after which [onScanned] gets the text. */
@Composable
fun QrScannerScreen(onScanned: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both states survive recomposition, so a code is not reported twice after a redraw.
    val handled = remember { mutableStateOf(false) }
    val scannedText = remember { mutableStateOf<String?>(null) }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        val standIn = QrScannerCamera.standIn
        if (standIn != null) {
            val analyzer = remember { QrCodeAnalyzer(qrScanner(context)) { onCodeFound(handled, scannedText, it) } }
            LaunchedEffect(analyzer) { standIn(analyzer) }
            // Without a lifecycle binding, the scanner is closed when the screen leaves
            // composition.
            DisposableEffect(analyzer) { onDispose { analyzer.close() } }
        } else {
            // A single thread means frames are analysed one at a time.
            val executor = remember { Executors.newSingleThreadExecutor() }
            DisposableEffect(executor) { onDispose { executor.shutdown() } }
            var cameraProvider by remember { mutableStateOf<ProcessCameraProvider?>(null) }
            DisposableEffect(context) {
                val future = ProcessCameraProvider.getInstance(context)
                // The listener runs on the main executor, so the state write happens on the main
                // thread; a failed provider leaves it null and no camera view is shown.
                future.addListener({
                    cameraProvider = try {
                        future.get()
                    } catch (e: Exception) {
                        Log.e("QrScanner", "no camera provider", e)
                        null
                    }
                }, ContextCompat.getMainExecutor(context))
                onDispose { }
            }
            val provider = cameraProvider
            // The camera view is created only once a provider exists.
            if (provider != null) {
                AndroidView(
                    factory = { ctx -> createPreviewView(provider, lifecycleOwner, executor, handled, scannedText, ctx) },
                    modifier = Modifier.fillMaxSize(),
                    update = { previewUpdate(it) },
                )
            }
        }

        // onScanned fires when the success animation ends, not when the code is found.
        val text = scannedText.value
        QrSuccessOverlay(
            isVisible = text != null,
            onAnimationEnd = { if (text != null) onScanned(text) },
        )
    }
}
