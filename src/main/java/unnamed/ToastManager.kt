package unnamed

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The in-app toast: one message at a time, kept as Compose state and cleared after its time.
 * [Host] draws it on top of the screen.
 */
object ToastManager {

    /** A shown toast; each [show] makes a new one, so a later toast is never cleared early. */
    class Toast(val type: ToastType, val message: String)

    /** The toast on screen, or null. */
    var current: Toast? by mutableStateOf(null)
        private set

    /**
     * The handler is on the main looper, so the timed clearing writes the Compose state on the
     * main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** Shows [message] for [seconds] seconds, replacing any toast on screen. */
    @JvmStatic
    fun show(type: ToastType, message: String, seconds: Int) {
        val toast = Toast(type, message)
        current = toast
        // The identity check turns an older toast's timer into a no-op once a newer toast has
        // replaced it. The Long multiply keeps large second counts from overflowing Int, so 3
        // gives 3000 ms. Zero or negative seconds clear the toast on the next loop turn.
        handler.postDelayed({ if (current === toast) current = null }, seconds * 1000L)
    }

    /** Draws the current toast at the top of the screen; put it last in the activity's content. */
    @Composable
    fun Host() {
        // Nothing is drawn while no toast is shown.
        val toast = current ?: return
        val (background, text) = when (toast.type) {
            ToastType.SUCCESS -> Color(0xFF2E7D32) to Color.White
            ToastType.ERROR -> Color(0xFFC62828) to Color.White
            ToastType.WARNING -> Color(0xFFFFB300) to Color(0xFF1A1A1A)
        }
        // A full-size box pins the toast top-centre, below the status bar and over the rest of the
        // screen.
        Box(Modifier.fillMaxSize().statusBarsPadding(), contentAlignment = Alignment.TopCenter) {
            Box(
                Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                    .background(background, RoundedCornerShape(16.dp))
                    .padding(horizontal = 20.dp, vertical = 12.dp),
            ) {
                Text(toast.message, color = text, fontSize = 15.sp, textAlign = TextAlign.Center)
            }
        }
    }
}
