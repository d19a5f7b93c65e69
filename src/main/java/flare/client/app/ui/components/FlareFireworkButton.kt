/*
 * Draws a round connect control whose look follows a ConnectionState. The fill colour animates
 * between the accent and card colours, and a looping scale pulse runs only while connecting or
 * disconnecting. Each switch into the connected state restarts a 900 ms burst of 16 spark dots,
 * drawn on a canvas 1.5 times the button size so the glow and sparks can reach past the button.
 * Press feedback lives in two remembered states, pressed and pressScale. The effect keyed on
 * pressed runs animateLayer twice and then clears the flag, so a later click can start it again.
 * applyFireworkLayer copies a float state onto a graphics layer's X and Y scale.
 */
package flare.client.app.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import flare.client.app.R
import kotlin.math.cos
import kotlin.math.sin
import unnamed.ComponentInvoker
import unnamed.ConnectionState
import unnamed.FlareComponentFactory

/**
 * The connect button of home: a round glass button that glows in the accent colour while
 * connected, pulses while connecting or disconnecting, and throws a ring of sparks when the
 * connection comes up. [ping] (ms), when positive, is shown under it.
 */
@JvmName("FlareFireworkButton_hGBTI10")
@Composable
fun FlareFireworkButton(
    state: ConnectionState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 168.dp,
    ping: Int = 0,
) {
    val colors = FlareThemeLocals.LocalColors.current
    val connected = state == ConnectionState.CONNECTED
    // The two flags never hold at once; any other state leaves both false, which gives the card
    // fill, no pulse and no glow.
    val busy = state == ConnectionState.CONNECTING || state == ConnectionState.DISCONNECTING
    val fill by animateColorAsState(if (connected) colors.accent else colors.card, label = "fireworkFill")
    // The infinite transition is composed only while busy, so when busy turns false it leaves
    // composition and the scale returns to exactly 1. Each sweep between 0.94 and 1.04 takes 700
    // ms, then reverses.
    val pulse = if (busy) {
        rememberInfiniteTransition(label = "fireworkPulse").animateFloat(
            0.94f, 1.04f, infiniteRepeatable(tween(700, easing = LinearEasing), RepeatMode.Reverse), label = "fireworkPulseScale",
        ).value
    } else {
        1f
    }
    // Starts at 1, the value at which no sparks are drawn; if the button first appears already
    // connected, the effect below still plays the burst once.
    val sparks = remember { Animatable(1f) }
    LaunchedEffect(connected) {
        if (connected) {
            // Snapping to 0 first makes every entry into the connected state replay the burst from
            // the start rather than from wherever the value was left.
            sparks.snapTo(0f)
            sparks.animateTo(1f, tween(900))
        }
    }
    val glow by animateFloatAsState(if (connected) 1f else 0f, label = "fireworkGlow")
    // A click marks the button pressed; it dips and springs back, and the mark is cleared.
    val pressed = remember { mutableStateOf(false) }
    val pressScale = remember { mutableStateOf(1f) }
    // Setting pressed to true while it is already true does not change the key, so a dip in
    // progress is not restarted; the flag returns to false only after both animateLayer calls
    // return.
    LaunchedEffect(pressed.value) {
        if (pressed.value) {
            animateLayer(pressScale, 0.92f)
            animateLayer(pressScale, 1f)
            pressed.value = false
        }
    }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The outer box is 1.5 times the button, so with size 168 dp it is 252 dp: the glow radius
        // r*1.5 = 126 dp exactly meets its edge, and the farthest sparks at 1.45r ≈ 122 dp stay
        // inside it.
        Box(Modifier.size(size * 1.5f), contentAlignment = Alignment.Center) {
            Canvas(Modifier.fillMaxSize()) {
                val center = Offset(this.size.width / 2, this.size.height / 2)
                // Here size is the Dp parameter, because the local name wins over DrawScope.size;
                // that is why the canvas size above is read through this.size.
                val r = size.toPx() / 2
                if (glow > 0f) {
                    drawCircle(Brush.radialGradient(listOf(colors.accent.copy(alpha = 0.35f * glow), Color.Transparent), center, r * 1.5f), r * 1.5f, center)
                }
                val t = sparks.value
                // Dots are drawn only while t < 1, so nothing shows at rest. For example, at t =
                // 0.5 each of the 16 dots, spaced 22.5° apart, sits at 1.225r with alpha 0.5 and a
                // 3 dp radius, shrinking from 4 dp toward 2 dp.
                if (t < 1f) {
                    for (i in 0 until 16) {
                        val a = (i / 16f) * 2f * Math.PI.toFloat()
                        val d = r * (1f + 0.45f * t)
                        drawCircle(colors.accent.copy(alpha = 1f - t), 4.dp.toPx() * (1f - t / 2), Offset(center.x + d * cos(a), center.y + d * sin(a)))
                    }
                }
            }
            // The pulse scale and the press layer scale stack, so a press during connecting
            // multiplies both. indication is null, so there is no ripple, and the press dip is the
            // only touch feedback.
            Box(
                Modifier
                    .size(size)
                    .scale(pulse)
                    .graphicsLayer(remember { ComponentInvoker(pressScale, 4) } as GraphicsLayerScope.() -> Unit)
                    .flareGlass(colors.isDark, size.value / 2, 12f, 1.5f, 1.5f, 0.5f, busy)
                    .clip(CircleShape)
                    .then(Modifier.padding(0.dp))
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = FlareComponentFactory(onClick, pressed, 8) as () -> Unit)
                    .testTag("connect_button"),
                contentAlignment = Alignment.Center,
            ) {
                Box(Modifier.fillMaxSize().clip(CircleShape).padding(10.dp).clip(CircleShape).then(Modifier), contentAlignment = Alignment.Center) {
                    // The disc sits 10 dp inside the button edge and is drawn at 0.9 alpha when
                    // connected, 0.5 otherwise.
                    Canvas(Modifier.fillMaxSize()) { drawCircle(fill.copy(alpha = if (connected) 0.9f else 0.5f)) }
                    Icon(painterResource(R.drawable.ic_lightning), contentDescription = null, tint = if (connected) colors.onAccent else colors.accent, modifier = Modifier.size(size / 3))
                }
            }
        }
        // Zero, the default, and any negative value hide the label.
        if (ping > 0) {
            Text("$ping ms", color = colors.textSecondary, fontSize = 13.sp, fontFamily = geologicaMedium)
        }
    }
}

/** Scales the connect button by the press factor held in [state]. */
fun applyFireworkLayer(state: MutableState<Float>, scope: GraphicsLayerScope) {
    scope.scaleX = state.value
    scope.scaleY = state.value
}
