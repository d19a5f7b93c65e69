package unnamed

import androidx.compose.ui.graphics.ImageBitmap

/** One installed app in the split-tunnelling list: its package, shown label and icon. */
data class AppInfo(
    @JvmField val packageName: String,
    @JvmField val label: String,
    @JvmField val icon: ImageBitmap,
)
