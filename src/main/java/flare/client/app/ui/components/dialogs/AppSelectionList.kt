package flare.client.app.ui.components.dialogs

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import flare.client.app.ui.MainActivity
import unnamed.AppInfo
import unnamed.SubscriptionRowContent

/** The app rows of the split-tunnelling dialog; a row toggles its package in [selected]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppSelectionList(apps: List<AppInfo>, activity: MainActivity, selected: SnapshotStateList<String>) {
    LazyColumn(Modifier) {
        items(apps.size, key = { apps[it].packageName }, itemContent = SubscriptionRowContent(apps, selected, activity) as @Composable LazyItemScope.(Int) -> Unit)
    }
}
