/*
 * Renders the home list from a flat `DisplayItem` sequence of subscription headers and profile
 * rows. It turns every tap, swipe and menu choice into a callback carrying the subscription, its
 * id or the profile. Expansion, selection, chaining, ping results and refresh status all come from
 * the caller; each row keeps only whether its own menu is open. Keys are prefixed strings, so a
 * subscription and a profile with the same numeric id never collide in the `LazyColumn`.
 * `ProfileRow` derives a protocol label from the profile URI and wraps its content in
 * `SwipeToReveal` for delete and chain.
 */
package flare.client.app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import flare.client.app.data.model.PingState
import flare.client.app.data.model.ProfileSummary
import flare.client.app.data.model.SubscriptionEntity
import java.util.Locale
import unnamed.AppStrings

/** The stable list key of a profile row. */
fun profileKey(profile: ProfileSummary): Any = "profile_${profile.id}"

/** The stable list key of a subscription header. */
private fun subscriptionKey(subscription: SubscriptionEntity): Any = "subscription_${subscription.id}"

/**
 * The home list: subscription headers (tap to expand or collapse, menu to pin, refresh, test,
 * edit, share, QR or delete; marked while [refreshingSubs] holds it) and their profiles (tap to
 * select, swipe to delete or chain, menu to edit, share, copy or ping), each with its state in
 * [pingStates]. [selectedIds] holds the selected profile first, then the profiles chained to it.
 * [pingStyle] picks how delays are shown: "color" tints them.
 */
@JvmName("ProfileList_gfZVe8Q")
@Composable
fun ProfileList(
    items: List<DisplayItem>,
    accentColor: Color,
    pingStyle: String,
    listState: LazyListState,
    selectedIds: List<Long>,
    onProfileClick: (ProfileSummary) -> Unit,
    onProfileDelete: (ProfileSummary) -> Unit,
    onProfileEditJson: (ProfileSummary) -> Unit,
    onProfileEditSimple: (ProfileSummary) -> Unit,
    onToggleExpanded: (SubscriptionEntity) -> Unit,
    onDeleteSubscription: (Long) -> Unit,
    onSpeedTestSubscription: (Long) -> Unit,
    onRefreshSubscription: (SubscriptionEntity) -> Unit,
    onEditSubscription: (SubscriptionEntity) -> Unit,
    onShareSubscription: (SubscriptionEntity) -> Unit,
    onSubscriptionQr: (SubscriptionEntity) -> Unit,
    onTogglePinned: (SubscriptionEntity) -> Unit,
    onShareProfile: (ProfileSummary) -> Unit,
    onToggleChain: (ProfileSummary) -> Unit,
    onShareProfileQr: (ProfileSummary) -> Unit,
    onCopyProfile: (ProfileSummary) -> Unit,
    pingStates: Map<Long, PingState>,
    refreshingSubs: Set<Long>,
    hazeState: HazeState,
) {
    // The 160dp bottom padding adds empty space after the last item, so the final rows can be
    // scrolled further up than the list's end.
    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize().testTag("profile_list"),
        contentPadding = PaddingValues(bottom = 160.dp),
    ) {
        // The key lambda returns a value, so this `when` must be exhaustive. With no `else`, it
        // compiles only while these two cases cover every `DisplayItem`.
        items(items, key = { item ->
            when (item) {
                is DisplayItem.SubscriptionItem -> subscriptionKey(item.subscription)
                is DisplayItem.ProfileItem -> profileKey(item.profile)
            }
        }) { item ->
            when (item) {
                is DisplayItem.SubscriptionItem -> SubscriptionHeader(
                    item.subscription, item.isExpanded, item.subscription.id in refreshingSubs, accentColor, hazeState,
                    listOf(
                        FlareMenuItem(0, if (item.subscription.pinned > 0) "Unpin" else "Pin") { onTogglePinned(item.subscription) },
                        FlareMenuItem(1, "Refresh") { onRefreshSubscription(item.subscription) },
                        FlareMenuItem(2, AppStrings.get().speedTestTitle()) { onSpeedTestSubscription(item.subscription.id) },
                        FlareMenuItem(3, AppStrings.get().editTitle()) { onEditSubscription(item.subscription) },
                        FlareMenuItem(4, AppStrings.get().shareTitleText()) { onShareSubscription(item.subscription) },
                        FlareMenuItem(5, "QR") { onSubscriptionQr(item.subscription) },
                        FlareMenuItem(6, "Delete") { onDeleteSubscription(item.subscription.id) },
                    ),
                    onClick = { onToggleExpanded(item.subscription) },
                )
                is DisplayItem.ProfileItem -> {
                    val profile = item.profile
                    // `indexOf` decides the row's role. With `selectedIds = [7, 3, 9]`, profile 7
                    // gets 0 and is selected, profile 9 gets 2 and is chained, and profile 5 gets
                    // -1 and is neither.
                    val index = selectedIds.indexOf(profile.id)
                    ProfileRow(
                        profile, item.cornerType, index == 0, index > 0, index, pingStates[profile.id], pingStyle, accentColor, hazeState,
                        listOf(
                            FlareMenuItem(0, "JSON") { onProfileEditJson(profile) },
                            FlareMenuItem(1, AppStrings.get().editTitle()) { onProfileEditSimple(profile) },
                            FlareMenuItem(2, AppStrings.get().shareTitleText()) { onShareProfile(profile) },
                            FlareMenuItem(3, "QR") { onShareProfileQr(profile) },
                            FlareMenuItem(4, "Copy") { onCopyProfile(profile) },
                        ),
                        onClick = { onProfileClick(profile) },
                        onDelete = { onProfileDelete(profile) },
                        onChain = { onToggleChain(profile) },
                    )
                }
            }
        }
    }
}

/**
 * One subscription header: the tap target for expanding, the traffic line, a spinner while
 * refreshing, a dot when pinned, and its own menu. The menu items arrive ready-built from
 * `ProfileList`.
 */
@Composable
private fun SubscriptionHeader(
    subscription: SubscriptionEntity,
    expanded: Boolean,
    refreshing: Boolean,
    accentColor: Color,
    hazeState: HazeState,
    menu: List<FlareMenuItem>,
    onClick: () -> Unit,
) {
    val colors = FlareThemeLocals.LocalColors.current
    var menuOpen by remember { mutableStateOf(false) }
    // Turns the arrow icon 180° when expanded and back to 0° when collapsed, animating between the
    // two.
    val arrow by animateFloatAsState(if (expanded) 180f else 0f, label = "subscriptionArrow")
    // The 4dp bottom gap appears only when expanded, separating the header from its first profile.
    // The `Box` also holds the menu, so the menu is laid out over the header's top-end corner.
    Box(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = if (expanded) 4.dp else 0.dp)) {
        Row(
            Modifier
                .fillMaxWidth()
                .flareHaze(hazeState, RoundedCornerShape(22.dp), colors.card.copy(alpha = 0.7f))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp)
                .testTag("subscription_${subscription.id}"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(subscription.name, color = colors.textPrimary, fontSize = 16.sp, fontFamily = geologicaMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // Null when the subscription reports no traffic total, in which case the header
                // shows its name only.
                val traffic = trafficText(subscription)
                if (traffic != null) {
                    Text(traffic, color = colors.textSecondary, fontSize = 12.sp, fontFamily = geologicaRegular)
                }
            }
            // The spinner shows only while the caller lists this subscription's id in
            // `refreshingSubs`; the header never clears it itself.
            if (refreshing) {
                CircularProgressIndicator(Modifier.size(16.dp).testTag("subscription_refreshing_${subscription.id}"), accentColor, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
            }
            // Any `pinned` value above 0 counts as pinned, matching the "Unpin" label chosen in
            // `ProfileList`.
            if (subscription.pinned > 0) {
                Box(Modifier.size(8.dp).clip(CircleShape).background(accentColor))
                Spacer(Modifier.width(8.dp))
            }
            // The settings icon opens this header's menu, handled separately from the row's expand
            // tap.
            Box(Modifier.size(32.dp).clip(CircleShape).clickable { menuOpen = true }.testTag("subscription_menu_${subscription.id}"), contentAlignment = Alignment.Center) {
                Icon(painterResource(R.drawable.ic_settings_box_filled), contentDescription = null, tint = colors.textSecondary, modifier = Modifier.size(18.dp))
            }
            Icon(painterResource(R.drawable.ic_arrow_down), contentDescription = null, tint = colors.textSecondary, modifier = Modifier.size(20.dp).rotate(arrow))
        }
        FlareGlassMenu(menuOpen, { menuOpen = false }, menu, hazeState, alignment = Alignment.TopEnd)
    }
}

/** "used / total GB · expires …" for a subscription that reports its traffic, else null. */
private fun trafficText(subscription: SubscriptionEntity): String? {
    // A total of 0 or below means no quota is reported, so no traffic line is shown.
    if (subscription.total <= 0L) return null
    val gb = 1024.0 * 1024.0 * 1024.0
    // Upload plus download in bytes, divided by 1024³. For example, 1073741824 + 536870912 bytes
    // gives 1.5; a total of 10737418240 gives "1.5 / 10.0 GB". `Locale.ROOT` keeps the decimal
    // point a dot.
    val used = (subscription.upload + subscription.download) / gb
    return String.format(Locale.ROOT, "%.1f / %.1f GB", used, subscription.total / gb)
}

/**
 * One profile row. `selected` and `chained` come from its position in `selectedIds`, and
 * `chainIndex` is that position. `ping` is null until the caller has a state for this profile.
 */
@Composable
private fun ProfileRow(
    profile: ProfileSummary,
    cornerType: DisplayItem.CornerType,
    selected: Boolean,
    chained: Boolean,
    chainIndex: Int,
    ping: PingState?,
    pingStyle: String,
    accentColor: Color,
    hazeState: HazeState,
    menu: List<FlareMenuItem>,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onChain: () -> Unit,
) {
    val colors = FlareThemeLocals.LocalColors.current
    var menuOpen by remember { mutableStateOf(false) }
    val protocol = profile.uri.substringBefore("://", "").uppercase(Locale.ROOT)
    Box(Modifier.fillMaxWidth().padding(top = 2.dp)) {
        // The row content is wrapped in `SwipeToReveal`, which receives the delete and chain
        // callbacks and the row's chained state.
        SwipeToReveal(type = cornerType, isChained = chained, onDelete = onDelete, onChainClick = onChain) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .flareHaze(hazeState, flareCornerShape(cornerType, 22.dp), if (selected) accentColor.copy(alpha = 0.22f) else colors.card.copy(alpha = 0.6f))
                    .clickable(onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                    .testTag("profile_${profile.id}"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The dot has three states: full accent when selected, half-alpha accent when
                // chained, and the switch-track colour otherwise.
                Box(
                    Modifier.size(10.dp).clip(CircleShape).background(if (selected) accentColor else if (chained) accentColor.copy(alpha = 0.5f) else colors.switchTrack),
                )
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(profile.name, color = colors.textPrimary, fontSize = 15.sp, fontFamily = geologicaMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    if (protocol.isNotEmpty()) {
                        Text(protocol, color = colors.textSecondary, fontSize = 11.sp, fontFamily = geologicaRegular)
                    }
                }
                // While `Loading`, a spinner is shown. An error result shows its text, or "Error"
                // when that text is null or blank. A success result shows e.g. "120 ms" in the
                // success colour only when `pingStyle` is "color". Null draws nothing.
                when (ping) {
                    PingState.Loading -> CircularProgressIndicator(Modifier.padding(end = 8.dp).size(14.dp).testTag("ping_${profile.id}"), accentColor, strokeWidth = 2.dp)
                    is PingState.Result -> Text(
                        if (ping.isError) ping.text?.takeIf { it.isNotBlank() } ?: "Error" else "${ping.timeMs} ms",
                        Modifier.widthIn(max = 96.dp).padding(end = 8.dp).testTag("ping_${profile.id}"),
                        color = if (ping.isError) colors.error else if (pingStyle == "color") colors.success else colors.textSecondary,
                        fontSize = 12.sp, fontFamily = geologicaMedium, maxLines = 1, overflow = TextOverflow.Ellipsis,
                    )
                    null -> Unit
                }
                // Shows the chain position: with `selectedIds = [7, 3, 9]`, profile 3 shows 1 and
                // profile 9 shows 2.
                if (chained) {
                    Icon(painterResource(R.drawable.ic_chain), contentDescription = null, tint = accentColor, modifier = Modifier.size(16.dp))
                    Text("$chainIndex", color = accentColor, fontSize = 12.sp, fontFamily = geologicaMedium, modifier = Modifier.padding(start = 2.dp, end = 8.dp))
                }
                // The settings icon opens the row's menu and is a tap target separate from the
                // row's select click.
                Box(Modifier.size(32.dp).clip(CircleShape).clickable { menuOpen = true }.testTag("profile_menu_${profile.id}"), contentAlignment = Alignment.Center) {
                    Icon(painterResource(R.drawable.ic_settings_box_filled), contentDescription = null, tint = colors.textSecondary, modifier = Modifier.size(18.dp))
                }
            }
        }
        // The menu sits outside `SwipeToReveal`, as a sibling inside the row's `Box`, and is
        // aligned to that `Box`'s top-end corner.
        FlareGlassMenu(menuOpen, { menuOpen = false }, menu, hazeState, alignment = Alignment.TopEnd)
    }
}
