package flare.client.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeEffectScope
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One line of the core log, split into its parts. A sing-box line reads
 * `[+zone ]date time LEVEL [id elapsed] tag: message`; a line that doesn't parse keeps all of it in
 * [message] with an empty [level].
 */
data class ParsedLogLine(
    val index: Int,
    val time: String,
    val level: String,
    val message: String,
    val raw: String,
) {
    companion object {
        /**
         * The zone offset and the date are optional, and the date is matched but not kept. Only
         * the time (with any fraction of a second), the level and the rest of the line are used.
         * WARN and WARNING are both accepted.
         */
        private val LINE = Regex("""^(?:[+-]\d{4} )?(\d{4}-\d{2}-\d{2} )?(\d{2}:\d{2}:\d{2}(?:\.\d+)?)\s+(TRACE|DEBUG|INFO|WARN|WARNING|ERROR|FATAL|PANIC)\s+(.*)$""")

        /** Parses line [index] of the log. */
        fun parse(index: Int, raw: String): ParsedLogLine {
            // A line that doesn't match keeps empty time and level. The screen then hides the
            // level dot and the time line.
            val m = LINE.find(raw) ?: return ParsedLogLine(index, "", "", raw, raw)
            return ParsedLogLine(index, m.groupValues[2], m.groupValues[3], m.groupValues[4], raw)
        }
    }
}

/** The stable list key of a log line. */
fun lineKey(line: ParsedLogLine): Any = line.index

/** The blur of the journal's top bar: the default glass, a little lighter. */
fun applyHazeStyle(scope: HazeEffectScope) {
    // Only the alpha is changed. The rest of the blur style stays at its defaults.
    scope.alpha = 0.95f
}

/** Reads [file] (if it exists) into [lines], replacing what they held. */
fun loadJournal(file: File, lines: SnapshotStateList<ParsedLogLine>) {
    // The whole file is read into memory on the calling thread. A missing path or a directory
    // gives an empty list.
    val parsed = if (file.isFile) file.readLines().mapIndexed { i, raw -> ParsedLogLine.parse(i, raw) } else emptyList()
    lines.clear()
    lines.addAll(parsed)
}

/** Removes [line] from [lines] (the view only; the file is kept). */
fun removeJournalEntry(lines: SnapshotStateList<ParsedLogLine>, line: ParsedLogLine) {
    // The data class compares every field, including index, so only this exact line is removed.
    lines.remove(line)
}

/** The colour of a log level. */
private fun levelColor(level: String, colors: ThemeColors): Color = when (level) {
    "ERROR", "FATAL", "PANIC" -> colors.error
    "WARN", "WARNING" -> Color(0xFFFF9F0A)
    "INFO" -> colors.accent
    else -> colors.textSecondary
}

/**
 * The journal screen (`journal` route): the lines of [logFile], newest last, each with its time
 * and coloured level; tap a line to hide it. The top bar blurs the list through [hazeState].
 */
@Composable
fun JournalScreen(logFile: File, title: String, onBack: () -> Unit, hazeState: HazeState) {
    val colors = FlareThemeLocals.LocalColors.current
    val lines = remember { mutableStateListOf<ParsedLogLine>() }
    val listState = rememberLazyListState()
    // Runs again only when logFile changes. Lines appended to the file later are not picked up by
    // this effect.
    LaunchedEffect(logFile) {
        // The file is read on the IO dispatcher, so a large log doesn't block the main thread
        // while it loads.
        val parsed = withContext(Dispatchers.IO) {
            if (logFile.isFile) logFile.readLines().mapIndexed { i, raw -> ParsedLogLine.parse(i, raw) } else emptyList()
        }
        lines.clear()
        lines.addAll(parsed)
        // Opens at the newest line. The empty check keeps index -1 out of scrollToItem.
        if (parsed.isNotEmpty()) listState.scrollToItem(parsed.size - 1)
    }
    Box(Modifier.fillMaxSize().testTag("journal")) {
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize().hazeSource(hazeState),
            contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 96.dp, bottom = 24.dp),
        ) {
            // The key is the line's position in the file, so hiding one line keeps the identity
            // and scroll position of the rest.
            items(lines, key = { lineKey(it) }) { line ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.card.copy(alpha = 0.6f))
                        .clickable { removeJournalEntry(lines, line) }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                ) {
                    if (line.level.isNotEmpty()) {
                        Box(Modifier.padding(top = 5.dp).size(6.dp).clip(CircleShape).background(levelColor(line.level, colors)))
                        Spacer(Modifier.width(8.dp))
                    }
                    Column {
                        // Unparsed lines have no time and show only their message.
                        if (line.time.isNotEmpty()) {
                            Text("${line.time}  ${line.level}", color = levelColor(line.level, colors), fontSize = 11.sp, fontFamily = geologicaMedium)
                        }
                        Text(line.message, color = colors.textPrimary, fontSize = 12.sp, fontFamily = geologicaRegular)
                    }
                }
            }
        }
        // Drawn after the list so it sits above it.
        FlareTopBar(title, hazeState, rememberScrollState(), onBack = onBack)
    }
}
