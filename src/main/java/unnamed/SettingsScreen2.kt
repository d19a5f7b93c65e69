/*
 * Renders a scrollable settings screen as a stateless composable: every setting's value arrives as
 * a parameter and every change leaves through a callback, so the caller owns and stores all state.
 * The column of grouped sections is drawn into a haze source layer. The top bar is drawn
 * afterwards in the same Box with the same HazeState and scroll state, so it sits over the
 * content. Several groups reveal extra controls only while their toggle is on, and that toggle's
 * corner type switches between TOP and ALL to match.
 */
@file:JvmName("SettingsScreen2")

package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import flare.client.app.ui.components.FlareSectionHeader
import flare.client.app.ui.components.FlareSettingsItem
import flare.client.app.ui.components.FlareSettingsToggleItem
import flare.client.app.ui.components.FlareTopBar

private val mediumFont = FontFamily(Font(R.font.geologica_medium, FontWeight.Medium))
/**
 * Regular-weight family used only by the two dimmed hint texts near the end of the screen.
 */
private val regularFont = FontFamily(Font(R.font.geologica_regular, FontWeight.Normal))

/**
 * Labels come from AppStrings.get() on each recomposition. Each radio group compares the incoming
 * value with a fixed set of keys, so a value outside that set leaves every button in the group
 * unselected.
 */
@Composable
@JvmName("SettingsContent")
fun SettingsContent(
	pushEnabled: Boolean,
	onPushToggle: (Boolean) -> Unit,
	currentLang: String,
	onLangSelectorClick: () -> Unit,
	pushOptionEnabled: Boolean,
	badgeEnabled: Boolean,
	onBadgeToggle: (Boolean) -> Unit,
	stickerEnabled: Boolean,
	onStickerToggle: (Boolean) -> Unit,
	stickerOptionEnabled: Boolean,
	onStickerOptionToggle: (Boolean) -> Unit,
	notifEnabled: Boolean,
	onNotifToggle: (Boolean) -> Unit,
	logEnabled: Boolean,
	onLogToggle: (Boolean) -> Unit,
	logLevel: String,
	onLogLevelChange: (String) -> Unit,
	onLogLevelClick: (String) -> Unit,
	readReceiptsEnabled: Boolean,
	onReadReceiptsToggle: (Boolean) -> Unit,
	readReceiptsText: String,
	onReadReceiptsTextChange: (String) -> Unit,
	pushStatus: Boolean,
	onPushStatusChange: (Boolean) -> Unit,
	incomingCallEnabled: Boolean,
	onIncomingCallClick: (Boolean) -> Unit,
	showUnreadEnabled: Boolean,
	onShowUnreadToggle: (Boolean) -> Unit,
	statsPeriod: String,
	onStatsPeriodChange: (String) -> Unit,
	onActionClick: () -> Unit,
	contentPadding: PaddingValues,
	accentColor: Color,
	onBackClick: () -> Unit,
	hazeState: HazeState
) {
	val s = AppStrings.get()
	val scrollState = rememberScrollState()
	// Each string is both the shown label and the value passed back through the log callbacks, and
	// the list order is the display order.
	val logLevels = listOf("debug", "info", "warn", "error", "fatal", "none")
	// Pairs a localized label with the Boolean compared against pushStatus, so exactly two rows
	// are offered.
	val pushStatusItems = listOf(
		s.pushStatusOnLabel() to true,
		s.pushStatusOffLabel() to false
	)
	// Localized labels map to fixed keys. Only the key is passed to onStatsPeriodChange and
	// compared with statsPeriod, so statsPeriod must hold "daily", "weekly" or "monthly" for any
	// button to appear selected.
	val statsPeriodItems = listOf(
		s.dailyLabel() to "daily",
		s.weeklyLabel() to "weekly",
		s.monthlyLabel() to "monthly"
	)

	Box(Modifier.fillMaxSize()) {
		// Offscreen compositing renders this subtree into its own layer before drawing it.
		// hazeSource registers that layer with hazeState, so the top bar declared later can blur
		// what scrolls beneath it.
		Box(
			Modifier
				.fillMaxSize()
				.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
				.hazeSource(hazeState)
		) {
			// verticalScroll comes before the padding modifiers. As a result, contentPadding, the
			// status bar inset and the 80 dp top and 160 dp bottom space all scroll with the
			// content rather than staying fixed.
			Column(
				Modifier
					.fillMaxSize()
					.background(Color.Transparent)
					.verticalScroll(scrollState)
					.padding(contentPadding)
					.statusBarsPadding()
					.padding(top = 80.dp, bottom = 160.dp)
					.padding(horizontal = 20.dp)
			) {
				FlareSectionHeader(s.pushTitle())
				// Clipping the group to a 20 dp rounded shape lets the toggle and any row revealed
				// under it read as one card.
				Column(Modifier.clip(RoundedCornerShape(20.dp))) {
					// While push is on, the toggle takes only TOP corners because the language row
					// appears beneath it. When push is off, the toggle stands alone with ALL
					// corners.
					FlareSettingsToggleItem(
						s.pushTitle(), pushEnabled, onPushToggle, null, hazeState, 0, null,
						if (pushEnabled) DisplayItem.CornerType.TOP else DisplayItem.CornerType.ALL,
						accentColor
					)
					// This row is hidden while push is off; when shown it is clickable only while
					// pushOptionEnabled (the apps-loading flag) is false, so it is inert during a load.
					AnimatedVisibility(visible = pushEnabled) {
						Text(
							text = currentLang,
							modifier = Modifier.clickable(enabled = !pushOptionEnabled, onClick = onLangSelectorClick),
							color = accentColor
						)
					}
				}
				Spacer(Modifier.height(24.dp))

				FlareSectionHeader(s.badgeSectionTitle())
				Column(Modifier.clip(RoundedCornerShape(20.dp))) {
					FlareSettingsToggleItem(
						s.badgeTitle(), badgeEnabled, onBadgeToggle, null, hazeState, 0, null,
						DisplayItem.CornerType.ALL, accentColor
					)
				}
				Spacer(Modifier.height(24.dp))

				FlareSectionHeader(s.stickerSectionTitle())
				Column(Modifier.clip(RoundedCornerShape(20.dp))) {
					// Here the corners do not follow the toggle: the first item is always TOP and
					// the notification item always BOTTOM. The switch is only inserted between
					// them while stickerEnabled is true.
					FlareSettingsToggleItem(
						s.stickerTitle(), stickerEnabled, onStickerToggle, null, hazeState, 0, null,
						DisplayItem.CornerType.TOP, accentColor
					)
					AnimatedVisibility(visible = stickerEnabled) {
						Switch(
							checked = stickerOptionEnabled,
							onCheckedChange = onStickerOptionToggle,
							colors = SwitchDefaults.colors(checkedTrackColor = accentColor)
						)
					}
					FlareSettingsToggleItem(
						s.notifTitle(), notifEnabled, onNotifToggle, null, hazeState, 0, null,
						DisplayItem.CornerType.BOTTOM, accentColor
					)
				}
				Spacer(Modifier.height(24.dp))

				FlareSectionHeader(s.logSectionTitle())
				Column(Modifier.clip(RoundedCornerShape(20.dp))) {
					FlareSettingsToggleItem(
						s.logTitle(), logEnabled, onLogToggle, null, hazeState, 0,
						s.logSubtitle(), if (logEnabled) DisplayItem.CornerType.TOP else DisplayItem.CornerType.ALL,
						accentColor
					)
					AnimatedVisibility(visible = logEnabled) {
						Column {
							logLevels.forEach { level ->
								Row(verticalAlignment = Alignment.CenterVertically) {
									// The radio button reports through onLogLevelChange, while the
									// level text reports through the separate onLogLevelClick, so
									// the two taps can be handled differently. Selection is drawn
									// only from the logLevel passed in.
									RadioButton(
										selected = level == logLevel,
										onClick = { onLogLevelChange(level) },
										colors = RadioButtonDefaults.colors(selectedColor = accentColor)
									)
									Text(level, Modifier.clickable { onLogLevelClick(level) })
								}
							}
						}
					}
				}
				Spacer(Modifier.height(24.dp))

				FlareSectionHeader(s.readReceiptsSectionTitle())
				Column(Modifier.clip(RoundedCornerShape(20.dp))) {
					FlareSettingsToggleItem(
						s.readReceiptsTitle(), readReceiptsEnabled, onReadReceiptsToggle, null, hazeState, 0,
						s.readReceiptsSubtitle(), if (readReceiptsEnabled) DisplayItem.CornerType.TOP else DisplayItem.CornerType.ALL,
						accentColor
					)
					AnimatedVisibility(visible = readReceiptsEnabled) {
						Column {
							// The field shows readReceiptsText exactly as given and forwards each
							// edit without keeping a local copy. The caller must pass the new
							// value back for typed text to appear.
							OutlinedTextField(value = readReceiptsText, onValueChange = onReadReceiptsTextChange)
							pushStatusItems.forEach { (label, status) ->
								Row(verticalAlignment = Alignment.CenterVertically) {
									// A row is selected when its Boolean equals pushStatus, so
									// exactly one of the two rows is always selected.
									RadioButton(
										selected = status == pushStatus,
										onClick = { onPushStatusChange(status) },
										colors = RadioButtonDefaults.colors(selectedColor = accentColor)
									)
									Text(label)
								}
							}
						}
					}
				}
				// The smaller gap and missing header place the incoming-call card close under the
				// read receipts group.
				Spacer(Modifier.height(12.dp))

				Column(Modifier.clip(RoundedCornerShape(20.dp))) {
					FlareSettingsToggleItem(
						s.incomingCallTitle(), incomingCallEnabled, onIncomingCallClick, null, hazeState, 0,
						s.incomingCallSubtitle(), DisplayItem.CornerType.ALL, accentColor
					)
				}
				Spacer(Modifier.height(24.dp))

				FlareSectionHeader(s.showUnreadSectionTitle())
				Column(Modifier.clip(RoundedCornerShape(20.dp))) {
					// Corners follow the same rule as the push toggle: TOP while the period
					// choices are shown below it, ALL otherwise.
					FlareSettingsToggleItem(
						s.showUnreadTitle(), showUnreadEnabled, onShowUnreadToggle, null, hazeState, 0, null,
						if (showUnreadEnabled) DisplayItem.CornerType.TOP else DisplayItem.CornerType.ALL,
						accentColor
					)
					AnimatedVisibility(visible = showUnreadEnabled) {
						Column {
							statsPeriodItems.forEach { (label, period) ->
								Row(verticalAlignment = Alignment.CenterVertically) {
									RadioButton(
										selected = period == statsPeriod,
										onClick = { onStatsPeriodChange(period) },
										colors = RadioButtonDefaults.colors(selectedColor = accentColor)
									)
									Text(label)
								}
							}
						}
					}
				}

				// This hint sits under the unread group, dimmed to 80% of onSurface with the
				// regular font.
				val syncHint = s.syncHint()
				Text(
					text = syncHint,
					modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp),
					color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
					fontSize = 13.sp,
					fontFamily = regularFont
				)
				Spacer(Modifier.height(24.dp))

				FlareSectionHeader(s.actionSectionTitle())
				Column(Modifier.clip(RoundedCornerShape(20.dp))) {
					// The action row has no toggle, and its click lambda only forwards to
					// onActionClick.
					FlareSettingsItem(
						s.actionTitle(), null, hazeState, 0, null, s.actionSubtitle(), false,
						DisplayItem.CornerType.ALL,
						onClick = { onActionClick() }
					)
				}

				// This hint is styled like the sync hint and closes the scrolled column under the
				// action group.
				val collectionHint = s.collectionHint()
				Text(
					text = collectionHint,
					modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp),
					color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
					fontSize = 13.sp,
					fontFamily = regularFont
				)
			}
		}

		// Declared last in the outer Box, so it is drawn over the scrolling content. It shares
		// hazeState and scrollState with that content and calls onBackClick.
		FlareTopBar(s.screenTitle(), hazeState, scrollState, null, onBackClick)
	}
}
