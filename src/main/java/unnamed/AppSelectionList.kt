/*
 * Draws the split-tunnelling app list as a lazy column keyed by package name, with a check on each
 * app whose package is in selected. selected is a SnapshotStateList owned by the caller. A tap
 * changes that list in place through ToggleSelectionAction, and every row that reads membership
 * recomposes with the new state.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flare.client.app.R
import flare.client.app.ui.MainActivity
import flare.client.app.ui.components.dialogs.DialogText

/**
 * The app rows of the split-tunnelling dialog (the rows SubscriptionRowContent draws): icon, label
 * and, for a chosen app, a check in the accent colour; a tap toggles the package in [selected].
 */
@Composable
fun AppSelectionList(apps: List<AppInfo>, activity: MainActivity, selected: SnapshotStateList<String>) {
    // The accent colour is read from the activity on each composition.
    val accent = Color(activity.getAccentColor())
    LazyColumn(Modifier.fillMaxWidth()) {
        // Keying rows by package name keeps each row's remembered state tied to its app when the
        // list changes order. The keys must be unique, so one package must not appear twice.
        items(apps, key = { it.packageName }) { item ->
            val isSelected = item.packageName in selected
            // The action is rebuilt whenever the row's membership or item changes, so it always
            // carries the current state. A stale instance would repeat the previous toggle.
            val toggle = remember(isSelected, item) { ToggleSelectionAction(isSelected, selected, item) }
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { toggle.invoke() }
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description; the label next to it names the app.
                Image(item.icon, null, Modifier.size(42.dp))
                // The label takes the width left after the icon and check and is held to one line,
                // so a long name cannot push the check out of the row.
                BasicText(
                    item.label,
                    Modifier.weight(1f).padding(start = 12.dp),
                    style = TextStyle(color = DialogText, fontSize = 15.sp),
                    maxLines = 1,
                )
                if (isSelected) {
                    Icon(painterResource(R.drawable.ic_check), null, Modifier.size(28.dp), tint = accent)
                }
            }
        }
    }
}
