/*
 * Lets a user edit the main connection fields of a sing-box profile without touching its JSON.
 * SimpleProfileFields.read pulls the server, port, credential, SNI and TLS flag out of the
 * config's first outbound. SimpleEditorScreen copies each of these into its own Compose state, one
 * per input row. On save it builds a new SimpleProfileFields from those states, and writeInto
 * merges them back into the original JSON text, so other keys the config holds are kept. EditorRow
 * draws each input as a card, and its corner type lets consecutive rows look like one grouped
 * block.
 */
package flare.client.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import org.json.JSONObject
import unnamed.AppStrings
import unnamed.EditorContentFactory

/**
 * The fields the simple editor shows, read from the first outbound of a sing-box config: its
 * server, port, credential (uuid or password), TLS server name and whether TLS is on.
 */
class SimpleProfileFields(
    val server: String,
    val port: String,
    val credential: String,
    val sni: String,
    val tls: Boolean,
) {
    companion object {
        /** Reads the fields of [json]; an unreadable config gives empty fields. */
        fun read(json: String): SimpleProfileFields {
            // When no outbound can be found there is nothing to read, so every field is blank and
            // TLS is off rather than the screen failing.
            val outbound = firstOutbound(json) ?: return SimpleProfileFields("", "", "", "", false)
            val tls = outbound.optJSONObject("tls")
            // The port is kept as text so a missing key shows as an empty input instead of 0; for
            // example, server_port 443 gives "443". The credential takes uuid when it is non-empty
            // and password otherwise, so a config holding both shows the uuid.
            return SimpleProfileFields(
                outbound.optString("server"),
                if (outbound.has("server_port")) outbound.optInt("server_port").toString() else "",
                outbound.optString("uuid").ifEmpty { outbound.optString("password") },
                tls?.optString("server_name").orEmpty(),
                tls?.optBoolean("enabled", false) ?: false,
            )
        }

        /**
         * Takes the first object of outbounds. Without that array, the root counts as a bare
         * outbound only if it has a server key. Anything else, including text that fails to parse
         * as JSON, gives null.
         */
        private fun firstOutbound(json: String): JSONObject? = try {
            val root = JSONObject(json)
            root.optJSONArray("outbounds")?.optJSONObject(0) ?: root.takeIf { it.has("server") }
        } catch (e: Exception) {
            null
        }
    }

    /** [json] with this object's fields written into its first outbound (unchanged if unreadable). */
    fun writeInto(json: String): String = try {
        val root = JSONObject(json)
        // Unlike read, this falls back to the root without checking for a server key, so a config
        // with no outbounds array gets the fields written at its top level.
        val outbound = root.optJSONArray("outbounds")?.optJSONObject(0) ?: root
        outbound.put("server", server)
        // A port that is not a whole number, such as the empty string, leaves server_port as it
        // was instead of removing it.
        port.toIntOrNull()?.let { outbound.put("server_port", it) }
        when {
            // The credential goes to whichever of uuid or password already exists, checking uuid
            // first. A config with neither key gets no credential written at all.
            outbound.has("uuid") -> outbound.put("uuid", credential)
            outbound.has("password") -> outbound.put("password", credential)
        }
        // A tls object is only created when TLS is switched on. Switching it off keeps an existing
        // object and sets enabled to false rather than deleting it.
        if (tls || outbound.has("tls")) {
            val t = outbound.optJSONObject("tls") ?: JSONObject().also { outbound.put("tls", it) }
            t.put("enabled", tls)
            // An empty SNI removes server_name instead of writing an empty string.
            if (sni.isNotEmpty()) t.put("server_name", sni) else t.remove("server_name")
        }
        // The JSON is re-serialised with a two-space indent, so the saved text is reformatted even
        // when no field changed.
        root.toString(2)
    } catch (e: Exception) {
        // Any failure while parsing or writing returns the input untouched, so a failed save hands
        // back the existing config.
        json
    }
}

/** The decoration of a simple-editor input: [label] above the field, [hint] while it is empty. */
@Composable
fun editorSection(label: String, hint: String, innerTextField: @Composable () -> Unit) {
    val colors = FlareThemeLocals.LocalColors.current
    Column {
        Text(label, color = colors.textSecondary, fontSize = 12.sp, fontFamily = geologicaMedium)
        Box(Modifier.padding(top = 4.dp)) {
            // The hint and the field share one Box and the hint is composed first, so the field's
            // text is laid over it. The hint is shown whenever it is non-empty.
            if (hint.isNotEmpty()) {
                Text(hint, color = colors.subtleColor, fontSize = 15.sp, fontFamily = geologicaRegular)
            }
            innerTextField()
        }
    }
}

/** One labelled text row of the simple editor, a card of [cornerType]. */
@Composable
private fun EditorRow(label: String, value: String, onValueChange: (String) -> Unit, cornerType: DisplayItem.CornerType, tag: String) {
    val colors = FlareThemeLocals.LocalColors.current
    // The modifier order builds the card. The 2 dp bottom padding sits outside the clip and
    // background, leaving a gap between stacked rows. The 16/12 dp padding after them insets the
    // text inside the card. The decoration is the EditorContentFactory result for this label, an
    // empty string and 1, invoked directly with currentComposer and 0 around the inner field.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = true,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 2.dp)
            .clip(flareCornerShape(cornerType, 20.dp))
            .background(colors.card.copy(alpha = 0.7f))
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag(tag),
        textStyle = TextStyle(color = colors.textPrimary, fontSize = 15.sp, fontFamily = geologicaRegular),
        cursorBrush = SolidColor(colors.accent),
        decorationBox = { inner -> EditorContentFactory(label, "", 1).invoke(inner, currentComposer, 0) },
    )
}

/**
 * The simple profile editor (`editor/simple/{id}`): the profile's name and the main fields of its
 * config as plain inputs. Saving calls [onSave] with the name and the config rewritten from them.
 */
@Composable
fun SimpleEditorScreen(
    name: String,
    json: String,
    onSave: (String, String) -> Unit,
    onBack: () -> Unit,
    accentColor: Color,
    hazeState: HazeState,
) {
    // Parsed once per json value. The states below take their starting values from it and then
    // hold the user's edits.
    val initial = remember(json) { SimpleProfileFields.read(json) }
    var editedName by remember { mutableStateOf(name) }
    var server by remember { mutableStateOf(initial.server) }
    var port by remember { mutableStateOf(initial.port) }
    var credential by remember { mutableStateOf(initial.credential) }
    var sni by remember { mutableStateOf(initial.sni) }
    var tls by remember { mutableStateOf(initial.tls) }
    val scrollState = rememberScrollState()
    // The top bar is a later child of this Box, so it is drawn over the scrolling column.
    // hazeSource marks the column as the content the bar's haze effect samples.
    Box(Modifier.fillMaxSize().testTag("simple_editor")) {
        // The 96 dp top and 80 dp bottom padding keep the rows clear of the overlaid bar.
        // imePadding lifts the content above the keyboard, and verticalScroll keeps every row
        // reachable while the keyboard is open.
        Column(
            Modifier
                .fillMaxSize()
                .hazeSource(hazeState)
                .verticalScroll(scrollState)
                .imePadding()
                .padding(top = 96.dp, bottom = 80.dp)
                .padding(horizontal = 16.dp),
        ) {
            FlareSectionHeader(AppStrings.get().nameLabel())
            EditorRow(AppStrings.get().nameLabel(), editedName, { editedName = it }, DisplayItem.CornerType.ALL, "simple_name")
            FlareSectionHeader("Server")
            // The TOP, NONE and BOTTOM corners, running from Address down to the TLS toggle, make
            // the server group read as a single card.
            EditorRow("Address", server, { server = it }, DisplayItem.CornerType.TOP, "simple_server")
            // Non-digits are dropped as they are typed; for example, pasting "44a3" stores "443".
            // This keeps the value readable by toIntOrNull in writeInto unless it is too large for
            // an Int.
            EditorRow("Port", port, { port = it.filter(Char::isDigit) }, DisplayItem.CornerType.NONE, "simple_port")
            EditorRow("UUID / password", credential, { credential = it }, DisplayItem.CornerType.NONE, "simple_credential")
            EditorRow("SNI", sni, { sni = it }, DisplayItem.CornerType.NONE, "simple_sni")
            FlareSettingsToggleItem("TLS", tls, { tls = it }, null, null, 0, null, DisplayItem.CornerType.BOTTOM, accentColor)
        }
        // Save builds the fields from the current states and writes them into the json passed to
        // this screen, not a re-read copy. It then hands the name and the rewritten text to
        // onSave; the screen itself stores nothing.
        FlareTopBar(
            AppStrings.get().editTitle(),
            hazeState,
            scrollState,
            onBack = onBack,
            actions = {
                Box(
                    Modifier.size(40.dp).clip(RoundedCornerShape(20.dp))
                        .clickable { onSave(editedName, SimpleProfileFields(server, port, credential, sni, tls).writeInto(json)) }
                        .testTag("simple_save"),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(painterResource(R.drawable.ic_check), contentDescription = null, tint = accentColor, modifier = Modifier.size(24.dp))
                }
            },
        )
    }
}
