/*
 * Holds each user-facing setting, plus a few navigation and loading flags, as Compose snapshot
 * state, so any composable that reads a property recomposes when an action writes it. Nothing here
 * loads or saves anything. The declared values only last until MainActivity copies the saved ones
 * in, and a write is kept only if the caller also stores it elsewhere.
 */
package flare.client.app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel

/**
 * The settings as Compose state, read by the screens and written by the settings actions. Each
 * property starts at the default of the matching SettingsManager key; MainActivity copies the saved
 * values in at start.
 */
class SettingsViewModel : ViewModel() {

    // Appearance
    var composeThemeMode: Int by mutableStateOf(0)
    /**
     * Appearance modes are plain Int codes, and no value is rejected here.
     */
    var composeBackgroundType: Int by mutableStateOf(1)
    var composeIsAnimationEnabled: Boolean by mutableStateOf(true)
    var composeIsGradientEnabled: Boolean by mutableStateOf(true)
    var composeGradientSpeed: Float by mutableStateOf(1.0f)
    /**
     * Kept as a String, so readers parse or compare it themselves.
     */
    var composePhotoSeed: String by mutableStateOf("0")
    var composeIsDownloadingPhoto: Boolean by mutableStateOf(false)
    var composeIsCustomColorEnabled: Boolean by mutableStateOf(false)
    /**
     * Nothing derives composeAccentColor from this key, so whoever changes one must also set the
     * other. Otherwise the screens show a colour that doesn't match the selected key.
     */
    var composeAccentColorKey: String by mutableStateOf("material_you")

    /** The accent colour the key stands for; Java reads it as the packed long. */
    @get:JvmName("getComposeAccentColor_0d7_KjU")
    @set:JvmName("setComposeAccentColor_8_81llA")
    var composeAccentColor: Color by mutableStateOf(Color(0xFF6750A4))
    var composeAppLanguage: String by mutableStateOf("auto")

    // Navigation shell
    var composeBottomNavIsShrunk: Boolean by mutableStateOf(false)
    /**
     * Until a screen writes otherwise, the bar starts visible, not shrunk, and on tab 0.
     */
    var composeBottomNavIsShrunkToHome: Boolean by mutableStateOf(false)
    var composeBottomNavIsVisible: Boolean by mutableStateOf(true)
    var composeBottomNavTabIndex: Int by mutableStateOf(0)
    var composeIsSwipeDismissing: Boolean by mutableStateOf(false)

    // General
    var composeIsSplitTunnelingEnabled: Boolean by mutableStateOf(false)
    var composeSplitTunnelingDesc: String by mutableStateOf("")
    var composeIsChangeAppsLoading: Boolean by mutableStateOf(false)
    var composeIsAutostartEnabled: Boolean by mutableStateOf(false)
    var composeIsStatusNotificationEnabled: Boolean by mutableStateOf(false)
    var composeIsNotificationSpeedEnabled: Boolean by mutableStateOf(false)
    var composeIsBestProfileNotifEnabled: Boolean by mutableStateOf(false)
    var composeIsBestProfileEnabled: Boolean by mutableStateOf(false)
    /**
     * The interval is text, not a number, so an empty or non-numeric value can be stored here and
     * readers must cope with it.
     */
    var composeBestProfileInterval: String by mutableStateOf("10")
    var composeIsBestProfileOnlyConnected: Boolean by mutableStateOf(true)
    var composeIsAdaptiveTunnelEnabled: Boolean by mutableStateOf(false)
    var composeIsCoreLogEnabled: Boolean by mutableStateOf(false)
    /**
     * Held as a plain string. Nothing here checks that it names a level the core accepts.
     */
    var composeCoreLogLevel: String by mutableStateOf("warn")
    var composeIsUpdateCheckEnabled: Boolean by mutableStateOf(true)
    var composeUpdateFrequency: String by mutableStateOf("daily")

    // Ping
    var composePingType: String by mutableStateOf("TCP")
    /**
     * Ping type and style are free strings too; only their defaults are set here.
     */
    var composePingTestUrl: String by mutableStateOf("https://www.gstatic.com/generate_204")
    var composePingStyle: String by mutableStateOf("time")

    // Subscriptions and core
    var composeIsHwidEnabled: Boolean by mutableStateOf(false)
    var composeIsResetChainOnDisconnect: Boolean by mutableStateOf(false)
    var composeSubUserAgent: String by mutableStateOf("")
    var composePacketType: String by mutableStateOf("xudp")
    var composeMuxProtocol: String by mutableStateOf("h2mux")
    var composeMuxPadding: Boolean by mutableStateOf(false)
    var composeTunStack: String by mutableStateOf("mixed")
    var composeIsFragmentationEnabled: Boolean by mutableStateOf(false)
    /**
     * Starts false like fragmentation. composeMuxProtocol and composeMuxPadding keep their values
     * whether or not this is on.
     */
    var composeIsMuxEnabled: Boolean by mutableStateOf(false)
}
