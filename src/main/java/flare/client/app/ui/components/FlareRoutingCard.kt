/*
 * Draws one routing rule set as a card and turns taps into the callbacks its caller passes in;
 * beyond a local edit flag and a draft URL, the card holds no rule data of its own. The status
 * line and the main button both branch on `rule.isDownloading` and `rule.lastUpdated > 0L`, so a
 * rule never fetched offers download while a fetched one offers update. Editing takes two steps:
 * the edit action opens a text field bound to the draft, and only confirm hands the trimmed draft
 * to `onEdit`, while cancel puts the rule's URL back. `CardAction` renders every text button of
 * the card, dimmed when disabled, and `formatRoutingTime` gives the timestamp in the status.
 */
package flare.client.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import flare.client.app.data.model.DisplayItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AppStrings
import unnamed.RoutingRule

/**
 * One rule set of the routing screen (FlareComponentsKt.FlareRoutingCard, which RoutingList.kt
 * calls): its name, when it was last downloaded, an on/off switch ([onToggle]), download or update
 * ([onEdit] with its URL), the URL field ([onEdit] with the new URL) and remove ([onRemove]).
 */
@Composable
fun FlareRoutingCard(
    rule: RoutingRule,
    onToggle: (Boolean) -> Unit,
    onEdit: (String) -> Unit,
    onRemove: () -> Unit,
    accentColor: Color,
    hazeState: HazeState?,
) {
    val colors = FlareThemeLocals.LocalColors.current
    val strings = AppStrings.get()
    // Local UI state only: false shows download/update, edit and remove; true shows the URL field
    // with confirm and cancel. It lives in plain `remember`, so it resets if the card leaves
    // composition.
    var editing by remember { mutableStateOf(false) }
    // Keyed on `rule.url`, so when the caller's rule gets a new URL the draft restarts from it
    // instead of keeping stale text.
    var url by remember(rule.url) { mutableStateOf(rule.url) }
    FlareCard(
        Modifier.padding(bottom = 12.dp).testTag("routing_card_" + rule.tag), DisplayItem.CornerType.ALL, 16.dp, 20.dp,
        hazeState = hazeState, containerColor = colors.card, borderWidth = 0.5.dp,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(rule.name, color = colors.textPrimary, fontSize = 16.sp, fontFamily = geologicaMedium)
                // Downloading is checked first, so a rule being refreshed shows the downloading
                // text even though it already has a timestamp. With `lastUpdated == 0` and no
                // download running, the not-downloaded text is shown.
                val status = when {
                    rule.isDownloading -> strings.downloadingText()
                    // The localized format string takes one argument, the timestamp from
                    // `formatRoutingTime`.
                    rule.lastUpdated > 0L -> String.format(strings.routingUpdatedAtFormat(), formatRoutingTime(rule.lastUpdated))
                    else -> strings.routingNotDownloadedText()
                }
                // `failed` changes only the colour, not the wording, so a failed rule keeps
                // whichever status text the branch above picked.
                Text(status, color = if (rule.failed) colors.error else colors.textSecondary, fontSize = 13.sp, fontFamily = geologicaRegular)
            }
            // The switch shows `rule.enabled` as given and never flips it locally; it moves only
            // once the caller updates the rule after `onToggle`.
            FlareGlassSwitch(rule.enabled, onToggle, accentColor)
        }
        if (editing) {
            BasicTextField(
                url, { url = it },
                Modifier.fillMaxWidth().padding(top = 12.dp).clip(RoundedCornerShape(12.dp))
                    .background(colors.inputBackground).padding(12.dp).testTag("routing_url_" + rule.tag),
                singleLine = true,
                textStyle = TextStyle(color = colors.textPrimary, fontSize = 14.sp, fontFamily = geologicaRegular),
                cursorBrush = SolidColor(accentColor),
            )
        }
        Row(Modifier.fillMaxWidth().padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (editing) {
                CardAction(strings.confirmLabel(), accentColor) {
                    editing = false
                    // A blank draft closes the field without calling `onEdit`, so the rule keeps
                    // its URL. Otherwise surrounding spaces are dropped: " abc " is sent as "abc".
                    if (url.isNotBlank()) onEdit(url.trim())
                }
                CardAction(strings.cancelLabel(), colors.textSecondary) {
                    editing = false
                    // Resetting the draft here means reopening the editor shows the stored URL,
                    // not the abandoned text.
                    url = rule.url
                }
            } else {
                // Sends the stored `rule.url`, not the draft. Clicks are ignored while
                // `isDownloading`, so a running download can't be requested again from this
                // button.
                CardAction(if (rule.lastUpdated > 0L) strings.updateLabel() else strings.downloadLabel(), accentColor, !rule.isDownloading) {
                    onEdit(rule.url)
                }
                CardAction(strings.editLabel(), colors.textSecondary) { editing = true }
                // Remove is clickable only when the rule has been downloaded or is switched on. A
                // rule that is both never-downloaded and disabled shows a dimmed, inert remove.
                CardAction(strings.removeLabel(), colors.error, rule.lastUpdated > 0L || rule.enabled, onRemove)
            }
        }
    }
}

/**
 * A text button for the card. Clipping before `clickable` keeps the ripple inside the rounded
 * shape. With `enabled` false, clicks are ignored and the colour drops to 40% alpha.
 */
@Composable
private fun CardAction(text: String, color: Color, enabled: Boolean = true, onClick: () -> Unit) {
    Text(
        text,
        Modifier.clip(RoundedCornerShape(10.dp)).clickable(enabled = enabled, onClick = onClick).padding(horizontal = 10.dp, vertical = 6.dp),
        color = if (enabled) color else color.copy(alpha = 0.4f),
        fontSize = 14.sp,
        fontFamily = geologicaMedium,
    )
}

/** The date and time a rule set card shows for its last download. */
fun formatRoutingTime(time: Long): String = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(time))
