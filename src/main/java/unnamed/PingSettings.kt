package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.R

/** The ping settings route (`settings/ping`, J22): how servers are pinged, the test URL, and how results show. */
object PingSettings {
    /** The ping types the tests know: TCP connect, ICMP echo, or a URL test through the core ("via"). */
    val pingTypes = listOf("TCP", "ICMP", "URL via core")

    /** How results are shown on the server rows. */
    val pingStyles = listOf("time", "color")

    @Composable
    fun section(
        pingType: String,
        onPingTypeChange: (String) -> Unit,
        pingTestUrl: String,
        onPingTestUrlChange: (String) -> Unit,
        pingStyle: String,
        onPingStyleChange: (String) -> Unit,
        onBack: () -> Unit,
        accentColor: Color,
        hazeState: HazeState?,
    ) {
        val ru = AppStrings.get() is RussianStrings
        fun t(en: String, rus: String) = if (ru) rus else en
        val text = TextStyle(color = Color.White, fontSize = 15.sp)
        val muted = TextStyle(color = Color.White.copy(alpha = 0.6f), fontSize = 13.sp)
        Box(Modifier.fillMaxSize()) {
            Column(
                Modifier
                    .fillMaxSize()
                    .let { if (hazeState != null) it.hazeSource(hazeState) else it }
                    .verticalScroll(rememberScrollState())
                    .statusBarsPadding()
                    .padding(start = 20.dp, end = 20.dp, top = 72.dp, bottom = 160.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                BasicText(t("Ping type", "Тип пинга"), style = muted)
                pingTypes.forEach { type ->
                    OptionRow(
                        when (type) {
                            "TCP" -> t("TCP connect", "TCP-подключение")
                            "ICMP" -> "ICMP"
                            else -> t("URL test through the core", "URL-тест через ядро")
                        },
                        pingType == type, accentColor, text,
                    ) { if (pingType != type) onPingTypeChange(type) }
                }
                if (pingType.contains("via")) {
                    BasicText(t("Test URL", "URL для теста"), style = muted)
                    val url = remember(pingTestUrl) { mutableStateOf(pingTestUrl) }
                    Box(
                        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                            .background(Color.White.copy(alpha = 0.08f)).padding(14.dp),
                    ) {
                        BasicTextField(
                            url.value,
                            {
                                url.value = it
                                if (it.isNotBlank()) onPingTestUrlChange(it.trim())
                            },
                            Modifier.fillMaxWidth(),
                            singleLine = true,
                            textStyle = text,
                            cursorBrush = SolidColor(accentColor),
                        )
                    }
                }
                BasicText(t("Result style", "Вид результата"), style = muted)
                pingStyles.forEach { style ->
                    OptionRow(
                        if (style == "time") t("Milliseconds", "Миллисекунды") else t("Colour only", "Только цвет"),
                        pingStyle == style, accentColor, text,
                    ) { if (pingStyle != style) onPingStyleChange(style) }
                }
            }
            Row(
                Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.size(44.dp).clip(RoundedCornerShape(22.dp)).clickable(onClick = onBack), contentAlignment = Alignment.Center) {
                    Icon(painterResource(R.drawable.ic_arrow_left), t("Back", "Назад"), tint = Color.White)
                }
                BasicText(
                    t("Ping", "Пинг"),
                    Modifier.padding(start = 8.dp),
                    style = TextStyle(color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Medium),
                )
            }
        }
    }

    @Composable
    private fun OptionRow(label: String, selected: Boolean, accent: Color, style: TextStyle, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp))
                .background(Color.White.copy(alpha = if (selected) 0.14f else 0.06f))
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BasicText(label, Modifier.weight(1f), style = style)
            if (selected) {
                Icon(painterResource(R.drawable.ic_check), null, Modifier.size(22.dp), tint = accent)
            }
        }
    }
}
