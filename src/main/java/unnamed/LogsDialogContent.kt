/*
 * Shows core.log from the app's files directory as a scrollable column of small light-grey lines,
 * with the height capped at 420 dp.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flare.client.app.ui.MainActivity
import flare.client.app.ui.components.ParsedLogLine
import flare.client.app.ui.components.loadJournal
import java.io.File

/** The body of the logs dialog: the core log, newest line last. */
@Composable
fun LogsDialogContent(activity: MainActivity) {
    // The list survives recomposition, and loadJournal fills it, running once because the effect
    // key Unit never changes.
    val lines = remember { mutableStateListOf<ParsedLogLine>() }
    LaunchedEffect(Unit) { loadJournal(File(activity.filesDir, "core.log"), lines) }
    Column(Modifier.fillMaxWidth().heightIn(max = 420.dp).verticalScroll(rememberScrollState()).padding(16.dp)) {
        // Every line is composed at once inside a plain vertical scroll, with no lazy list, and
        // each line shows only its raw text.
        for (line in lines) {
            BasicText(line.raw, style = TextStyle(color = Color(0xFFE0E0E0), fontSize = 12.sp))
        }
    }
}
