/*
 * Drives a first-run setup wizard inside a full-screen Compose Dialog, keeping all wizard state in
 * remembered MutableState values: the current step, two switches, three service toggles and a mode
 * string. step.value chooses which page AnimatedContent shows, and pageTransition picks the slide
 * direction by comparing the ordinals of the old and new steps. Fragmentation and mux changes
 * reach the caller immediately. The service toggles and mode are handed over together only when
 * finishOnboarding runs on Apply. Every visible string is picked between English and Russian by
 * the local t helper.
 */
package flare.client.app.ui.components.dialogs

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import dev.chrisbanes.haze.HazeState

/**
 * First-run onboarding (J36), step by step ([OnboardingStep]): welcome; the notification and
 * battery-optimisation requests; TLS fragmentation; multiplexing; the bypass mode (SPLIT_A) and the
 * preset service groups (SPLIT_B); success. [onComplete] closes it without finishing (dismiss or
 * skip), [onFinish] marks onboarding done.
 */
@Composable
fun OnboardingDialog(
    onComplete: () -> Any?,
    isRussian: Boolean,
    cloudWarningShown: Boolean,
    onRequestNotifications: () -> Any?,
    onRequestBatteryOptimization: () -> Any?,
    onFragmentationChanged: (Boolean) -> Any?,
    onMuxChanged: (Boolean) -> Any?,
    onApplyBypass: (Boolean, Boolean, Boolean, String) -> Any?,
    onFinish: () -> Any?,
    accentColor: Int,
    hazeState: HazeState?,
) {
    // t returns its second argument when isRussian is true and its first otherwise. Each call site
    // supplies both texts, so there is no lookup that can miss.
    val ru = isRussian
    fun t(en: String, rus: String) = if (ru) rus else en
    val context = LocalContext.current
    // Because state is held with remember, it survives recomposition. It restarts from WELCOME
    // with these defaults whenever this composable leaves composition and comes back.
    val step = remember { mutableStateOf(OnboardingStep.WELCOME) }
    val fragmentation = remember { mutableStateOf(false) }
    val mux = remember { mutableStateOf(false) }
    // russian starts true and mode starts as "blacklist". Pressing Next and then Apply without
    // touching anything therefore applies the Russian-services preset in that mode.
    val russian = remember { mutableStateOf(true) }
    val messengers = remember { mutableStateOf(false) }
    val ai = remember { mutableStateOf(false) }
    val mode = remember { mutableStateOf("blacklist") }

    // usePlatformDefaultWidth = false lets the content set its own width, and taps outside do not
    // close the wizard. Any other dismiss request, such as back, still calls onComplete.
    Dialog(onDismissRequest = { onComplete() }, properties = DialogProperties(usePlatformDefaultWidth = false, dismissOnClickOutside = false)) {
        // The hosting window is reached through the view's parent. The safe cast yields null when
        // that parent is not a DialogWindowProvider, and window setup is then skipped.
        val window = (LocalView.current.parent as? DialogWindowProvider)?.window
        // SideEffect runs after every successful composition, so setupDialogWindow is called again
        // on each recomposition, not just once.
        SideEffect { if (window != null) setupDialogWindow(window, context) }
        // The 96 dp bottom padding centres the card within the space above it, so the card sits
        // higher than the true screen centre.
        Box(Modifier.fillMaxSize().padding(bottom = 96.dp), contentAlignment = Alignment.Center) {
            val shape = RoundedCornerShape(24.dp)
            // clip comes before background so the fill follows the rounded shape, and the border
            // reuses that shape. The last 20 dp padding is applied inside the card.
            Column(
                Modifier
                    .padding(horizontal = 24.dp)
                    .widthIn(max = 360.dp)
                    .fillMaxWidth()
                    .clip(shape)
                    .background(DialogSurface)
                    .border(0.5.dp, Color.White.copy(alpha = 0.12f), shape)
                    .padding(20.dp),
            ) {
                // Only step.value is the target state. Each change passes the old and new steps to
                // pageTransition, which picks the slide direction from their ordinals.
                AnimatedContent(targetState = step.value, transitionSpec = { pageTransition(this) }, label = "onboarding") { current ->
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        // Each page draws its own controls, and its nav row assigns step.value
                        // directly. The order of pages therefore comes from these assignments,
                        // while slide direction still follows enum ordinals.
                        when (current) {
                            OnboardingStep.WELCOME -> {
                                Title(t("Welcome to Flare", "Добро пожаловать во Flare"))
                                Body(t("A few questions to set the app up. You can change everything later in the settings.",
                                    "Несколько вопросов для настройки. Всё можно изменить позже в настройках."))
                                if (cloudWarningShown) {
                                    Body(t("Keep your configuration private: do not share your links.",
                                        "Не передавайте свои ссылки и конфигурации посторонним."))
                                }
                                // Skip on the first page leaves through onComplete before any
                                // setting has been chosen.
                                NavRow(t("Skip", "Пропустить"), { onComplete() }, t("Start", "Начать")) { step.value = OnboardingStep.PERMISSIONS }
                            }
                            OnboardingStep.PERMISSIONS -> {
                                Title(t("Permissions", "Разрешения"))
                                Body(t("Notifications show the connection state; without battery optimisation the VPN is not stopped in the background.",
                                    "Уведомления показывают состояние подключения; без оптимизации батареи VPN не остановится в фоне."))
                                // These chips always pass false as their flag and never change
                                // step, so each request can be made again. The lambdas go through
                                // g and k, whose shown code simply invokes them.
                                DialogChip(t("Allow notifications", "Разрешить уведомления"), false, Modifier.fillMaxWidth()) { g({ onRequestNotifications() }) }
                                DialogChip(t("Ignore battery optimisation", "Отключить оптимизацию батареи"), false, Modifier.fillMaxWidth()) { k({ onRequestBatteryOptimization() }) }
                                NavRow(t("Back", "Назад"), { step.value = OnboardingStep.WELCOME }, t("Next", "Далее")) { step.value = OnboardingStep.FRAGMENTATION }
                            }
                            OnboardingStep.FRAGMENTATION -> {
                                Title(t("Fragmentation", "Фрагментация"))
                                Body(t("Splits the TLS handshake into pieces, which helps where connections are filtered.",
                                    "Разбивает TLS-рукопожатие на части; помогает там, где соединения фильтруются."))
                                // Local state is set before the callback, so the switch shows the
                                // tap on the next composition. The caller learns of each toggle as
                                // it happens rather than at the end.
                                ToggleRow(t("Enable fragmentation", "Включить фрагментацию"), fragmentation.value) {
                                    fragmentation.value = it; onFragmentationChanged(it)
                                }
                                NavRow(t("Back", "Назад"), { step.value = OnboardingStep.PERMISSIONS }, t("Next", "Далее")) { step.value = OnboardingStep.MUX }
                            }
                            OnboardingStep.MUX -> {
                                Title(t("Multiplexing", "Мультиплексирование"))
                                Body(t("Carries several connections in one, which can speed up page loads.",
                                    "Передаёт несколько соединений в одном, что может ускорить загрузку."))
                                // Mux follows the same pattern: the local state is set first, then
                                // onMuxChanged is called at once.
                                ToggleRow(t("Enable mux", "Включить mux"), mux.value) { mux.value = it; onMuxChanged(it) }
                                NavRow(t("Back", "Назад"), { step.value = OnboardingStep.FRAGMENTATION }, t("Next", "Далее")) { step.value = OnboardingStep.SPLIT_A }
                            }
                            OnboardingStep.SPLIT_A -> {
                                Title(t("Split tunnelling", "Раздельное туннелирование"))
                                Body(t("Choose how the preset services are treated.", "Выберите, как обрабатывать выбранные сервисы."))
                                // The two chips behave as a radio pair over the mode string. Their
                                // flags come from comparing mode.value with "blacklist" and
                                // "whitelist", so exactly one is set while mode holds either
                                // value.
                                DialogChip(t("Bypass the VPN", "В обход VPN"), mode.value == "blacklist", Modifier.fillMaxWidth()) { mode.value = "blacklist" }
                                DialogChip(t("Only through the VPN", "Только через VPN"), mode.value == "whitelist", Modifier.fillMaxWidth()) { mode.value = "whitelist" }
                                // Skip jumps straight to SUCCESS without calling onApplyBypass, so
                                // no split preset is applied. SUCCESS has the higher ordinal only
                                // if the enum lists it later, which decides whether the page
                                // slides forward.
                                NavRow(t("Skip", "Пропустить"), { step.value = OnboardingStep.SUCCESS }, t("Next", "Далее")) { step.value = OnboardingStep.SPLIT_B }
                            }
                            OnboardingStep.SPLIT_B -> {
                                Title(t("Services", "Сервисы"))
                                // These toggles change local state only. Nothing reaches the
                                // caller until Apply.
                                ToggleRow(t("Russian services (banks, Gosuslugi, Yandex)", "Российские сервисы (банки, Госуслуги, Яндекс)"), russian.value) { russian.value = it }
                                ToggleRow(t("Messengers", "Мессенджеры"), messengers.value) { messengers.value = it }
                                ToggleRow(t("AI services", "ИИ-сервисы"), ai.value) { ai.value = it }
                                // Apply is the only path that calls onApplyBypass. The lambda
                                // adapts the Any?-returning callback to the Unit function type
                                // that finishOnboarding takes.
                                NavRow(t("Back", "Назад"), { step.value = OnboardingStep.SPLIT_A }, t("Apply", "Применить")) {
                                    finishOnboarding({ a0, a1, a2, a3 -> onApplyBypass(a0, a1, a2, a3) }, russian, messengers, ai, mode, step)
                                }
                            }
                            OnboardingStep.SUCCESS -> {
                                Title(t("All set", "Готово"))
                                Body(t("Add a subscription or a server and connect.", "Добавьте подписку или сервер и подключайтесь."))
                                // SUCCESS has no nav row, so there is no way back. Done calls
                                // onFinish, the only place the wizard reports completion.
                                DialogChip(t("Done", "Готово"), true, Modifier.fillMaxWidth(), { onFinish() })
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Titles and body text use BasicText with the DialogText and DialogMuted colours, not the
 * FlareThemeLocals palette used by the glass dialogs.
 */
@Composable
private fun Title(text: String) =
    BasicText(text, style = TextStyle(color = DialogText, fontSize = 20.sp, fontWeight = FontWeight.Medium))

@Composable
private fun Body(text: String) = BasicText(text, style = TextStyle(color = DialogMuted, fontSize = 14.sp))

@Composable
private fun ToggleRow(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The label takes weight 1f, pushing the switch to the row's end. The switch's checked track
    // uses DialogAccent.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        BasicText(text, Modifier.weight(1f), style = TextStyle(color = DialogText, fontSize = 15.sp))
        Switch(checked = checked, onCheckedChange = onChange, colors = SwitchDefaults.colors(checkedTrackColor = DialogAccent))
    }
}

@Composable
private fun NavRow(backText: String, onBack: () -> Unit, nextText: String, onNext: () -> Unit) {
    // Back passes false and Next passes true as DialogChip's flag. Each is weighted 1f, so they
    // share the row equally with an 8 dp gap.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        DialogChip(backText, false, Modifier.weight(1f), onBack)
        DialogChip(nextText, true, Modifier.weight(1f), onNext)
    }
}

/** Forward moves slide in from the right and out to the left; backward moves the other way. */
fun pageTransition(scope: AnimatedContentTransitionScope<OnboardingStep>): ContentTransform =
    if (scope.targetState.ordinal >= scope.initialState.ordinal) {
        (slideInHorizontally(initialOffsetX = ::slideInOffset) + fadeIn()) togetherWith
            (slideOutHorizontally(targetOffsetX = ::slideOutOffset) + fadeOut())
    } else {
        (slideInHorizontally(initialOffsetX = ::enterOffset) + fadeIn()) togetherWith
            (slideOutHorizontally(targetOffsetX = ::exitOffset) + fadeOut())
    }

/** A forward page enters from its full width to the right. */
fun slideInOffset(fullWidth: Int): Int = fullWidth

/** The page left behind by a forward move exits to the left. */
fun slideOutOffset(fullWidth: Int): Int = -fullWidth

/** A page reached by going back enters from the left. */
fun enterOffset(fullWidth: Int): Int = -fullWidth

/** The page left by going back exits to the right. */
fun exitOffset(fullWidth: Int): Int = fullWidth

/** The notification-permission button. */
fun g(onRequestNotifications: () -> Unit) {
    onRequestNotifications()
}

/** The battery-optimisation button. */
fun k(onRequestBatteryOptimization: () -> Unit) {
    onRequestBatteryOptimization()
}

/** Applies the chosen bypass presets in the chosen mode, then shows the success step. */
fun finishOnboarding(
    onApplyBypass: (Boolean, Boolean, Boolean, String) -> Unit,
    russian: MutableState<Boolean>,
    messengers: MutableState<Boolean>,
    ai: MutableState<Boolean>,
    mode: MutableState<String>,
    step: MutableState<OnboardingStep>,
) {
    // The four values are read at the moment Apply is tapped, in the order russian, messengers,
    // ai, mode. With the defaults unchanged, this call is onApplyBypass(true, false, false,
    // "blacklist").
    onApplyBypass(russian.value, messengers.value, ai.value, mode.value)
    // The step changes only after onApplyBypass returns. If that call throws, the wizard stays on
    // the services page.
    step.value = OnboardingStep.SUCCESS
}
