/*
 * Implements a three-argument composable body whose behaviour is picked by kind. Kind 0 builds the
 * ping settings section from a SettingsViewModel, a SettingsManager, a style callback and a
 * DialogState. Any other kind draws a 40-unit button with a shadow, a haze-blurred glass layer, a
 * border and an up or down arrow. The four untyped fields are cast differently in each branch, so
 * the caller must pass the types that kind expects or the casts throw. p2 is always the composer,
 * p3 is read as the changed flags only in kind 0, and p1 is never read.
 */
package unnamed

import dev.chrisbanes.haze.HazeEffectScope
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeEffect
import flare.client.app.R
import flare.client.app.data.SettingsManager
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.components.bottomNavSoftShadow
import flare.client.app.ui.components.flareGlass

class ScopedLambdas(
    @JvmField val subject: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val trailing: Any?,
    @JvmField val hazeState: HazeState,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val kind = this.kind
        // Compared by identity with each rememberedValue result. A match, or a changed key, makes
        // the branch build a new callback and store it with updateRememberedValue; otherwise the
        // stored instance is reused.
        val empty = ComposerDefaults.empty
        val trailing = this.trailing
        val extra = this.extra
        val payload = this.payload
        val subject = this.subject
        when (kind) {
            0 -> {
                val model = subject as SettingsViewModel
                val manager = payload as SettingsManager
                val onStyleChange = extra as (Any?) -> Any?
                val dialog = trailing as DialogState
                val changed = p3 as Int
                val composer = p2 as UiComposerImpl
                // The 0x11 mask keeps bits 0 and 4 of changed. For example, changed = 16 passes 0
                // and false, while changed = 17 passes 1 and true. When the composer declines,
                // skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val pingType = model.composePingType
                    // Both manager and model key the type callback, so replacing either one gives
                    // SettingsUpdateLambda a fresh capture. The url callback below repeats this
                    // with mode 2.
                    val typeKeysChanged = composer.changedInstance(manager) or composer.changedInstance(model)
                    var onTypeChange = composer.rememberedValue()
                    if (typeKeysChanged || onTypeChange === empty) {
                        onTypeChange = SettingsUpdateLambda(manager, model, 1)
                        composer.updateRememberedValue(onTypeChange)
                    }
                    val typeCallback = onTypeChange as (Any?) -> Any?
                    val pingTestUrl = model.composePingTestUrl
                    val urlKeysChanged = composer.changedInstance(manager) or composer.changedInstance(model)
                    var onUrlChange = composer.rememberedValue()
                    if (urlKeysChanged || onUrlChange === empty) {
                        onUrlChange = SettingsUpdateLambda(manager, model, 2)
                        composer.updateRememberedValue(onUrlChange)
                    }
                    val urlCallback = onUrlChange as (Any?) -> Any?
                    val pingStyle = model.composePingStyle
                    // Only the dialog instance keys the dismiss callback, which wraps the dialog
                    // in DialogActionLambda with mode 3.
                    val dialogChanged = composer.changedInstance(dialog)
                    var onDismiss = composer.rememberedValue()
                    if (dialogChanged || onDismiss === empty) {
                        onDismiss = DialogActionLambda(dialog, 3)
                        composer.updateRememberedValue(onDismiss)
                    }
                    PingSettings.section(pingType, typeCallback, pingTestUrl, urlCallback, pingStyle, onStyleChange,
                        onDismiss as () -> Any?, model.composeAccentColor, this.hazeState, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scope = subject as TaskScope
                val items = payload as List<*>
                val selection = extra as SelectionState
                val expanded = trailing as MutableValue
                val colorsKey = ThemeLocals.colors
                val composer = p2 as UiComposerImpl
                // isDark drives the shadow, the glass and the background colour. The border colour
                // and the icon tint come from separate consume calls on the same colours key.
                val isDark = (composer.consume(colorsKey) as ThemeColors).isDark
                val root = EmptyModifier.instance
                val shadowed = SizeModifiers.size(root, 40.0f).bottomNavSoftShadow(isDark, 20.0f)
                val shape = ShapeDefaults.rounded
                val clipped = ScopeFunctions.clip(shadowed, shape)
                // The click callback is keyed on scope, items and selection only. expanded is
                // captured when the callback is built, but a new expanded instance alone does not
                // rebuild it.
                val keysChanged = composer.changedInstance(scope) or composer.changedInstance(items) or
                    composer.changed(selection)
                var onClick = composer.rememberedValue()
                if (keysChanged || onClick === empty) {
                    onClick = NavClickLambda(scope, items, selection, expanded)
                    composer.updateRememberedValue(onClick)
                }
                val clickable = ModifierFunctions.clickable(clipped, false, null, onClick as () -> Any?, 15)
                val policy = BoxLayouts.measurePolicy(AlignmentDefaults.center, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val locals = composer.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer, clickable)
                val nodeFactory = NodeOps.constructor
                // Creates the button node from NodeOps.constructor while inserting, and reuses the
                // existing node otherwise. The NodeUpdater calls then set the policy, locals, key
                // hash, init and modifier. endGroup(true) closes this node after its two children.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, NodeOps.setMeasurePolicy, policy)
                NodeUpdater.set(composer, NodeOps.setLocals, locals)
                NodeUpdater.set(composer, NodeOps.setCompositeKeyHash, keyHash)
                NodeUpdater.applyInit(composer, NodeOps.initialize)
                NodeUpdater.set(composer, NodeOps.setModifier, materialized)
                val glass = DrawModifiers.alpha(BoxScopes.instance.matchParentSize(root), 1.0f)
                    .flareGlass(isDark, 20.0f, 5.0f, 1.6f, 1.5f, 0.5f, false)
                var hazeBlock = composer.rememberedValue()
                // The haze block has no keys, so HazeBlockLambda with mode 2 is built once and
                // kept for later runs.
                if (hazeBlock === empty) {
                    hazeBlock = HazeBlockLambda(2)
                    composer.updateRememberedValue(hazeBlock)
                }
                val effectBlock = hazeBlock as HazeEffectScope.() -> Unit
                // First child: the glass layer matches the parent's size and takes the haze effect
                // from hazeState. It then gets a background colour chosen by isDark and a 1-unit
                // border in the theme border colour, both in the shared shape.
                BoxLayouts.box(
                    UiFactories.border(
                        BackgroundModifiers.background(
                            glass.hazeEffect(this.hazeState, block = effectBlock),
                            ModifierFunctions.color(if (isDark) 2686460456L else 2701131775L),
                            shape
                        ),
                        1.0f,
                        (composer.consume(colorsKey) as ThemeColors).borderColor,
                        shape
                    ),
                    composer,
                    0
                )
                // Second child: the arrow points down while expanded holds true and up otherwise.
                // expanded.value is cast to Boolean, so it must hold one.
                val painter = PainterResources.painter(
                    if (expanded.value as Boolean) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up,
                    composer,
                    0
                )
                val tint = (composer.consume(colorsKey) as ThemeColors).contentColor
                IconContent.icon(painter, null, SizeModifiers.size(root, 20.0f), tint, composer,
                    PainterValue.`$stable` or 0x1b0, 0)
                composer.endGroup(true)
                return Unit
            }
        }
    }
}
