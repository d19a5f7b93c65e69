/*
 * Draws the port range input used under the port hopping switch, wrapped in the Function3 shape
 * that AnimatedVisibility content takes. invoke forwards the scope, composer and change flags
 * unchanged to the stored composable body.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import flare.client.app.R
import flare.client.app.ui.components.FlareWizardInputField

/**
 * The content ServerInputStep shows under the port hopping switch while it is on: the port range
 * field (e.g. 20000-30000), which reports its text through onValueChange.
 */
class PortHoppingOptions(
    private val contentColor: Long,
    private val onValueChange: (String) -> Unit,
    private val value: String,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Validity is checked again on each composition against the trimmed text: two groups of 1 to 5
     * digits joined by "-" or ":". So "20000:30000" passes, while "20000" and "20000-300000" fail.
     * The colour arrives as packed Long bits and is rebuilt with Color(ULong).
     */
    private val body: @Composable AnimatedVisibilityScope.() -> Unit = {
        FlareWizardInputField(
            "Port range",
            value,
            onValueChange,
            null,
            "20000-30000",
            Regex("\\d{1,5}[-:]\\d{1,5}").matches(value.trim()),
            KeyboardType.Text,
            Color(contentColor.toULong()),
            R.drawable.ic_port,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        (body as (AnimatedVisibilityScope, Composer, Int) -> Unit)(scope, composer, changed)
}
