/*
 * Builds the home-page server wizard in Compose. WizardPage turns the WizardViewModel into fixed
 * callback objects and state values and passes them to wizardScreen, which draws one page per
 * wizard step and sends every tap and edit back through those callbacks. wizardScreen keeps no
 * state of its own besides the scroll position: the step, the choices, the form text and the
 * set-up progress all arrive as arguments, so each recomposition redraws from the view model. The
 * private helpers draw the repeated pieces, and @file:JvmName makes Java see these functions in
 * the class WizardScreens.
 */
@file:JvmName("WizardScreens")

package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.WizardViewModel
import flare.client.app.ui.components.FlareButton
import flare.client.app.ui.components.FlareCard
import flare.client.app.ui.components.FlareGlassSwitch
import flare.client.app.ui.components.FlareThemeLocals
import flare.client.app.ui.components.FlareTopBar
import flare.client.app.ui.components.FlareWizardInputField
import flare.client.app.ui.components.geologicaMedium
import flare.client.app.ui.components.geologicaRegular

/**
 * Home page 2, the server wizard: stands for the page-2 branch of WizardScreenContent.java (left
 * out). It builds the same callbacks from the first-commit classes (WizardStepAction 0/1/2,
 * WizardFieldUpdater 0-10, WizardAction 0-4, WizardSetupLauncher kind 6) and hands them with the
 * view model's states to [wizardScreen].
 */
@Composable
fun WizardPage(
    wizardViewModel: WizardViewModel,
    settingsViewModel: SettingsViewModel,
    accentColor: Int,
    pagerState: PagerState,
    hazeState: HazeState,
) {
    val vm = wizardViewModel
    val scope = rememberCoroutineScope()
    // Each callback list is built once per key set: remember rebuilds it only when its keys
    // change, so recompositions hand wizardScreen the same objects. The List index becomes the
    // kind, so steps[n], fields[n] and actions[n] are the objects of kind n.
    val steps = remember(vm, settingsViewModel) { List(3) { WizardStepAction(vm, settingsViewModel, it) } }
    // fields[n] is the WizardFieldUpdater of kind n, for example fields[3] writes the SSH port,
    // and the 11 entries cover kinds 0 to 10.
    val fields = remember(vm) { List(11) { WizardFieldUpdater(vm, it) } }
    val actions = remember(vm) { List(5) { WizardAction(vm, it) } }
    val onFinish = remember(vm, scope, pagerState) { WizardSetupLauncher(vm, scope, pagerState, 6) }
    // The arguments are positional, and many neighbours share a type, so a swapped pair of Strings
    // or callbacks still compiles; keep this order equal to wizardScreen's parameters. steps[0]
    // and steps[1] go to the two server cards and steps[2] to back; actions[0] to actions[3] go to
    // the four protocols and actions[4] to next.
    wizardScreen(
        vm.composeWizardStep, vm.composeSelectedServerType, Color(accentColor), vm.composeFreeSubscriptionSuccess,
        steps[0], steps[1], vm.composeSelectedTariff, fields[0],
        vm.composeSshProfileName, fields[1], vm.composeSshIp, fields[2], vm.composeSshPort, fields[3],
        vm.composeSshUser, fields[4], vm.composeSshPassword, fields[5],
        vm.composeSelectedProtocol, actions[0], actions[1], actions[2], actions[3],
        vm.composeXrayPort, fields[6], vm.composeXraySni, fields[7], vm.composeXrayObfsPassword, fields[8],
        vm.composeXrayPortHoppingEnabled, fields[9], vm.composeXrayPortHoppingValue, fields[10],
        vm.composeSetupStatus, vm.composeSetupProgress, vm.composeSetupError,
        onFinish, steps[2], actions[4], vm.isSshConfigValid, vm.isXrayConfigValid, hazeState,
    )
}

/**
 * The wizard screen: stands for `ComposeCards.wizardScreen` (ComposeCards.kt, left out) with the
 * step pages of ProtocolPickerContent.java and the protocol form of ServerInputStep.java. A top bar
 * with back, a step indicator on the own-server steps, then one page per [currentStep]: the two
 * server cards, the SSH form, the protocols, the protocol settings, the set-up progress, success,
 * the tariffs and the free-list result. Next ([onNext]) is enabled where the home bar of the
 * original showed it: a chosen card, a valid SSH form, a valid protocol form, a finished set-up,
 * the Free tariff. Plus and Premium are only selected, as in the original.
 */
@Composable
fun wizardScreen(
    currentStep: WizardStep,
    serverType: ServerType?,
    accentColor: Color,
    freeSubscriptionSuccess: Boolean,
    onFlareClick: () -> Any?,
    onCustomClick: () -> Any?,
    tariff: SubscriptionTier?,
    onTariffChange: (SubscriptionTier) -> Any?,
    sshProfileName: String,
    onSshProfileNameChange: (String) -> Any?,
    sshIp: String,
    onSshIpChange: (String) -> Any?,
    sshPort: String,
    onSshPortChange: (String) -> Any?,
    sshUser: String,
    onSshUserChange: (String) -> Any?,
    sshPassword: String,
    onSshPasswordChange: (String) -> Any?,
    protocol: VpnProtocol,
    onXrayClick: () -> Any?,
    onHysteriaClick: () -> Any?,
    onShadowsocksClick: () -> Any?,
    onWireguardClick: () -> Any?,
    port: String,
    onPortChange: (String) -> Any?,
    sni: String,
    onSniChange: (String) -> Any?,
    obfsPassword: String,
    onObfsPasswordChange: (String) -> Any?,
    portHoppingEnabled: Boolean,
    onPortHoppingEnabledChange: (Boolean) -> Any?,
    portHoppingValue: String,
    onPortHoppingValueChange: (String) -> Any?,
    setupStatus: String,
    setupProgress: Float,
    setupError: String?,
    onFinish: () -> Any?,
    onBack: () -> Any?,
    onNext: () -> Any?,
    isSshConfigValid: Boolean,
    isXrayConfigValid: Boolean,
    hazeState: HazeState,
) {
    val colors = FlareThemeLocals.LocalColors.current
    val strings = AppStrings.get()
    // System back is taken over everywhere except on the first page with nothing chosen. A tariff
    // alone also enables it: CARDS with serverType null and tariff FREE still sends back to
    // onBack. While disabled, back is left to the next handler.
    BackHandler(currentStep != WizardStep.CARDS || serverType != null || tariff != null) { onBack() }
    // The column and FlareTopBar share this scroll state, so both see the same position.
    val scrollState = rememberScrollState()
    // Box draws its children in order, so the Next button and the top bar, placed after the
    // column, lie over the scrolled content.
    Box(Modifier.fillMaxSize().testTag("wizard_screen")) {
        // hazeSource records this column into hazeState, the same state FlareTopBar receives. The
        // paddings come after verticalScroll, so they lie inside the scrolled content and scroll
        // with it.
        Column(
            Modifier
                .fillMaxSize()
                .hazeSource(hazeState)
                .verticalScroll(scrollState)
                .statusBarsPadding()
                .padding(top = 67.dp, bottom = 168.dp)
                .padding(horizontal = 20.dp),
        ) {
            // Only the own-server steps get an index; CARDS, TARIFF and both FLARE steps fall to
            // else and draw no indicator. PROGRESS and SUCCESS share index 3, so on both pages the
            // first three labels are ticked.
            val indicatorIndex = when (currentStep) {
                WizardStep.SSH_CONFIG -> 0
                WizardStep.PROTOCOL -> 1
                WizardStep.XRAY_CONFIG -> 2
                WizardStep.PROGRESS, WizardStep.SUCCESS -> 3
                else -> -1
            }
            if (indicatorIndex >= 0) {
                // The first label is the literal SSH, and the other three come from the current
                // AppStrings.
                StepIndicator(
                    indicatorIndex,
                    listOf("SSH", strings.protocolStepTitle(), strings.xrayConfigStepTitle(), strings.deployStepTitle()),
                    accentColor,
                )
            }
            // The page body is chosen here by currentStep, and the Next button further down is
            // chosen separately by the same step.
            when (currentStep) {
                // The card matching serverType shows as selected. With serverType null neither
                // card does, and the Next button is still drawn but gets false.
                WizardStep.CARDS -> {
                    ActionCard(strings.flareSourceTitle(), strings.flareSourceSubtitle(), R.drawable.ic_cloud,
                        serverType == ServerType.FLARE, accentColor, onFlareClick)
                    Spacer(Modifier.height(16.dp))
                    ActionCard(strings.customSourceTitle(), strings.customSourceSubtitle(), R.drawable.ic_suitcase,
                        serverType == ServerType.CUSTOM, accentColor, onCustomClick)
                }
                WizardStep.SSH_CONFIG -> CardSection(strings.textCardTitle()) {
                    // The sixth argument tells whether the field holds text. The first four fields
                    // use isNotBlank, so spaces alone count as empty.
                    FlareWizardInputField(strings.sshProfileNameLabel(), sshProfileName, { onSshProfileNameChange(it) }, null,
                        "My server", sshProfileName.isNotBlank(), KeyboardType.Text, accentColor, null)
                    FlareWizardInputField(strings.sshIpLabel(), sshIp, { onSshIpChange(it) }, null, "203.0.113.10",
                        sshIp.isNotBlank(), KeyboardType.Uri, accentColor, R.drawable.ic_language)
                    FlareWizardInputField(strings.sshPortLabel(), sshPort, { onSshPortChange(it) }, null, "22",
                        sshPort.isNotBlank(), KeyboardType.Number, accentColor, R.drawable.ic_port)
                    FlareWizardInputField(strings.sshUserLabel(), sshUser, { onSshUserChange(it) }, null, "root",
                        sshUser.isNotBlank(), KeyboardType.Text, accentColor, null)
                    // The password uses isNotEmpty instead, so a password of only spaces counts as
                    // filled.
                    FlareWizardInputField(strings.sshPasswordLabel(), sshPassword, { onSshPasswordChange(it) }, null,
                        strings.authKeyHint(), sshPassword.isNotEmpty(), KeyboardType.Password, accentColor, R.drawable.ic_vpn_key)
                }
                WizardStep.PROTOCOL -> {
                    Caption(strings.protocolHeader())
                    // protocol is never null and VpnProtocol has four values, so exactly one of
                    // the four cards always shows as selected.
                    ActionCard(strings.xrayTitle(), strings.xrayDescription(), R.drawable.ic_mask,
                        protocol == VpnProtocol.XRAY, accentColor, onXrayClick)
                    Spacer(Modifier.height(12.dp))
                    ActionCard("Hysteria 2", strings.hysteriaDescription(), R.drawable.ic_lightning,
                        protocol == VpnProtocol.HYSTERIA2, accentColor, onHysteriaClick)
                    Spacer(Modifier.height(12.dp))
                    ActionCard("ShadowSocks", strings.shadowsocksDescription(), R.drawable.ic_paper_plane,
                        protocol == VpnProtocol.SHADOWSOCKS, accentColor, onShadowsocksClick)
                    Spacer(Modifier.height(12.dp))
                    ActionCard("WireGuard", strings.wireguardDescription(), R.drawable.ic_chain,
                        protocol == VpnProtocol.WIREGUARD, accentColor, onWireguardClick)
                }
                WizardStep.XRAY_CONFIG -> {
                    val hysteria = protocol == VpnProtocol.HYSTERIA2
                    // The when covers all four VpnProtocol values, so it needs no else; a new
                    // protocol will not compile until it gets a title here.
                    val title = when (protocol) {
                        VpnProtocol.SHADOWSOCKS -> strings.keyValueCardTitle()
                        VpnProtocol.WIREGUARD -> strings.statusCardTitle()
                        VpnProtocol.HYSTERIA2 -> strings.hysteriaProtocolTitle()
                        VpnProtocol.XRAY -> strings.protocolTitle()
                    }
                    CardSection(title) {
                        FlareWizardInputField(strings.wizardPortLabel(), port, { onPortChange(it) }, null, "443",
                            port.isNotBlank(), KeyboardType.Number, accentColor, R.drawable.ic_port)
                        if (protocol == VpnProtocol.XRAY || hysteria) {
                            FlareWizardInputField(strings.labelText(), sni, { onSniChange(it) }, null, strings.placeholder(),
                                sni.isNotBlank(), KeyboardType.Uri, accentColor, R.drawable.ic_language)
                        }
                        if (hysteria) {
                            FlareWizardInputField(strings.hysteriaLabelText(), obfsPassword, { onObfsPasswordChange(it) }, null,
                                strings.hysteriaPlaceholder(), obfsPassword.isNotEmpty(), KeyboardType.Text, accentColor,
                                R.drawable.ic_vpn_key)
                            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text("Port Hopping", Modifier.weight(1f), color = colors.textPrimary, fontSize = 14.sp,
                                    fontFamily = geologicaMedium)
                                FlareGlassSwitch(portHoppingEnabled, { onPortHoppingEnabledChange(it) }, accentColor)
                            }
                            // The port-hopping options are composed only while the switch is on,
                            // expanding and fading in and out. Switching off hides them, but
                            // nothing here clears portHoppingValue.
                            AnimatedVisibility(portHoppingEnabled, enter = expandVertically() + fadeIn(), exit = shrinkVertically() + fadeOut()) {
                                // accentColor.value is the colour's packed ULong, and toLong keeps
                                // the same 64 bits. The PortHoppingOptions object is invoked
                                // directly inside the AnimatedVisibility scope with the current
                                // composer and 0.
                                PortHoppingOptions(accentColor.value.toLong(), { onPortHoppingValueChange(it) }, portHoppingValue)
                                    .invoke(this, currentComposer, 0)
                            }
                        }
                    }
                }
                WizardStep.PROGRESS -> CardSection(strings.labeledCardTitle()) {
                    // setupError decides the card: while it is null the card shows status and
                    // progress, otherwise it shows the error and a back button.
                    if (setupError == null) {
                        BodyText(setupStatus)
                        Spacer(Modifier.height(12.dp))
                        // setupProgress runs 0 to 100 while the indicator takes 0 to 1. A value of
                        // 45.5 fills 0.455 of the bar, and the label below reads 45% because toInt
                        // truncates.
                        LinearProgressIndicator({ setupProgress / 100f }, Modifier.fillMaxWidth(), color = accentColor)
                        Spacer(Modifier.height(8.dp))
                        BodyText("${setupProgress.toInt()}%")
                    } else {
                        Text(setupError, color = colors.error, fontSize = 14.sp, fontFamily = geologicaRegular)
                        Spacer(Modifier.height(16.dp))
                        // This button calls the same onBack as the top bar and system back.
                        FlareButton(strings.back(), { onBack() }, null, accentColor, R.drawable.ic_arrow_left)
                    }
                }
                WizardStep.SUCCESS -> CardSection(strings.contentCardTitle()) {
                    // This page gets no Next button; its only way on is this button, which calls
                    // onFinish.
                    ResultIcon(true, accentColor)
                    FlareButton(strings.W2(), { onFinish() }, null, accentColor, R.drawable.ic_arrow_left)
                }
                WizardStep.TARIFF -> {
                    Caption(strings.planHeader())
                    // Tariff cards have no icon. Each click passes its own tier, and only FREE
                    // gives the Next button true.
                    ActionCard("Free", strings.freePlanDescription(), null, tariff == SubscriptionTier.FREE, accentColor,
                        { onTariffChange(SubscriptionTier.FREE) })
                    Spacer(Modifier.height(12.dp))
                    ActionCard("Plus", strings.plusPlanDescription(), null, tariff == SubscriptionTier.PLUS, accentColor,
                        { onTariffChange(SubscriptionTier.PLUS) })
                    Spacer(Modifier.height(12.dp))
                    ActionCard("Premium", strings.premiumPlanDescription(), null, tariff == SubscriptionTier.PREMIUM, accentColor,
                        { onTariffChange(SubscriptionTier.PREMIUM) })
                }
                WizardStep.FLARE_PROGRESS -> CardSection(strings.sectionHeaderTitle()) {
                    BodyText(strings.infoText())
                    Spacer(Modifier.height(12.dp))
                    // Without a progress argument the bar is indeterminate; nothing reports
                    // progress on this step.
                    LinearProgressIndicator(Modifier.fillMaxWidth(), color = accentColor)
                }
                // freeSubscriptionSuccess picks the title, icon, heading and body text of this
                // page together.
                WizardStep.FLARE_SUCCESS -> CardSection(
                    if (freeSubscriptionSuccess) strings.alternateTitle() else strings.regularTitle(),
                ) {
                    ResultIcon(freeSubscriptionSuccess, accentColor)
                    Text(if (freeSubscriptionSuccess) strings.E3() else strings.D5(), color = colors.textPrimary,
                        fontSize = 22.sp, fontFamily = geologicaMedium)
                    Spacer(Modifier.height(12.dp))
                    BodyText(if (freeSubscriptionSuccess) strings.w0() else strings.z1())
                    Spacer(Modifier.height(32.dp))
                    // This is the same onFinish as on the SUCCESS page.
                    FlareButton(strings.W2(), { onFinish() }, null, accentColor, R.drawable.ic_arrow_left)
                }
            }
        }
        // Next stays above the home bar (which was the wizard's next button in the original).
        val nextEnabled: Boolean? = when (currentStep) {
            // null means no Next button at all. A Boolean draws the button and passes that value
            // to FlareButton, so CARDS with no choice still shows it with false.
            WizardStep.CARDS -> serverType != null
            WizardStep.SSH_CONFIG -> isSshConfigValid
            WizardStep.PROTOCOL -> true
            WizardStep.XRAY_CONFIG -> isXrayConfigValid
            // PROGRESS shows Next only once set-up has reached 100 with no error; before that, and
            // on any error, the button is hidden instead of getting false. SUCCESS and both FLARE
            // steps fall to else and never show it.
            WizardStep.PROGRESS -> if (setupError == null && setupProgress >= 100f) true else null
            WizardStep.TARIFF -> tariff == SubscriptionTier.FREE
            else -> null
        }
        if (nextEnabled != null) {
            // The button sits at the bottom centre above the navigation bar, and its testTag lets
            // UI tests find it.
            FlareButton(strings.wizardNextLabel(), { onNext() },
                Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(start = 20.dp, end = 20.dp, bottom = 88.dp)
                    .testTag("wizard_next"),
                accentColor, R.drawable.ic_arrow_right, nextEnabled)
        }
        // Unlike BackHandler, the top-bar back ignores tariff: CARDS with serverType null shows no
        // back action even when a tariff is set.
        val showBack = !(currentStep == WizardStep.CARDS && serverType == null)
        FlareTopBar(strings.wizardTitle(), hazeState, scrollState, null, if (showBack) ({ onBack() }) else null)
    }
}

/** A heading above a card (ComposeCards' textCard, keyValueCard, statusCard, labeledCard ...). */
@Composable
private fun CardSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    // The title sits outside and above the card, and content is laid out inside the card's
    // ColumnScope.
    val colors = FlareThemeLocals.LocalColors.current
    Text(title, Modifier.padding(start = 4.dp, bottom = 12.dp), color = colors.textPrimary, fontSize = 15.sp, fontFamily = geologicaMedium)
    // This is the same FlareCard as in ActionCard but with no click handler and the plain card
    // colour.
    FlareCard(null, DisplayItem.CornerType.ALL, 20.dp, 20.dp, containerColor = colors.card, borderWidth = 0.5.dp, content = content)
}

/** A selectable row card (ComposeCards' actionCard / selectableCard): icon, title, subtitle, check. */
@Composable
private fun ActionCard(title: String, subtitle: String, icon: Int?, selected: Boolean, accent: Color, onClick: () -> Any?) {
    val colors = FlareThemeLocals.LocalColors.current
    // A selected card gets a 15% accent fill and others the card colour at 85% opacity; selected
    // and accent are also passed on to FlareCard.
    FlareCard(
        null, DisplayItem.CornerType.ALL, 16.dp, 20.dp, { onClick() }, null, selected,
        if (selected) accent.copy(alpha = 0.15f) else colors.card.copy(alpha = 0.85f), 0.5.dp, accent,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                // The icon tile and its spacer are left out when icon is null, as on the tariff
                // cards, so the text starts at the card's edge.
                Box(Modifier.size(48.dp).clip(RoundedCornerShape(12.dp)).background(accent.copy(alpha = 0.1f)), contentAlignment = Alignment.Center) {
                    Icon(painterResource(icon), null, Modifier.size(24.dp), tint = accent)
                }
                Spacer(Modifier.width(16.dp))
            }
            // weight(1f) gives the text all the width left after the icon and the check, which
            // pushes the check to the end of the row.
            Column(Modifier.weight(1f)) {
                Text(title, color = colors.textPrimary, fontSize = 16.sp, fontFamily = geologicaMedium)
                Text(subtitle, color = colors.textSecondary, fontSize = 13.sp, fontFamily = geologicaRegular)
            }
            if (selected) {
                Box(Modifier.padding(start = 8.dp).size(24.dp).clip(CircleShape).background(accent), contentAlignment = Alignment.Center) {
                    Icon(painterResource(R.drawable.ic_check), null, Modifier.size(12.dp), tint = Color.White)
                }
            }
        }
    }
}

/** The four labels above the own-server steps; those up to [current] in [accent]. */
@Composable
private fun StepIndicator(current: Int, labels: List<String>, accent: Color) {
    val colors = FlareThemeLocals.LocalColors.current
    // SpaceBetween spreads the four labels across the width, and maxLines 1 keeps each label on
    // one line.
    Row(Modifier.fillMaxWidth().padding(bottom = 24.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        // Labels before current are ticked, labels up to current take the accent, and the current
        // label is medium weight. For current 1 this gives "✓ SSH" and "2. …" in accent, and "3.
        // …" and "4. …" in the secondary colour.
        labels.forEachIndexed { i, label ->
            Text(
                if (i < current) "✓ $label" else "${i + 1}. $label",
                color = if (i <= current) accent else colors.textSecondary,
                fontSize = 12.sp,
                fontFamily = if (i == current) geologicaMedium else geologicaRegular,
                maxLines = 1,
            )
        }
    }
}

@Composable
private fun Caption(text: String) {
    // Caption is muted 13sp text with space below it, used above the protocol and tariff cards.
    Text(text, Modifier.padding(start = 4.dp, bottom = 16.dp), color = FlareThemeLocals.LocalColors.current.mutedText,
        fontSize = 13.sp, fontFamily = geologicaRegular)
}

@Composable
private fun BodyText(text: String) {
    // BodyText is secondary-colour 15sp text with no padding, so callers add Spacers around it.
    Text(text, color = FlareThemeLocals.LocalColors.current.textSecondary, fontSize = 15.sp, fontFamily = geologicaRegular)
}

/** The check (done) or cross (failed) of the result pages. */
@Composable
private fun ResultIcon(success: Boolean, accent: Color) {
    val colors = FlareThemeLocals.LocalColors.current
    // On success the check is tinted with the accent; on failure the cross takes the theme's error
    // colour.
    Icon(
        painterResource(if (success) R.drawable.ic_check else R.drawable.ic_close), null,
        Modifier.padding(bottom = 24.dp).size(64.dp), tint = if (success) accent else colors.error,
    )
}
