/*
 * Renders ToastManager's Host as the content of a Robolectric activity and shows a warning toast.
 * It then collects every text on screen by walking the window's views, reading Compose roots
 * through their unmerged semantics tree. The test expects the toast's message to be the only text
 * found.
 */
package unnamed

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ViewRootForTest
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToastManagerTest {
    /**
     * Compose text is not a TextView, so Compose roots are read through semantics; ViewGroups are
     * searched child by child, and any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.let { root ->
            fun walk(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
                (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { walk(it) }
            walk(root)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test fun theHostShowsTheToastText() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ToastManager.Host() }
        ToastManager.show(ToastType.WARNING, "Pick a server first", 3)
        // Draining the main looper runs the pending composition, so the toast is on screen before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one text is expected, so any other labelled element in the host would fail this
        // test.
        assertEquals(listOf("Pick a server first"), texts(activity.window.decorView))
    }
}
