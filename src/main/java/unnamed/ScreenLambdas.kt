/*
 * Implements a two-argument lambda with eight bodies chosen by kind. Kinds 0, 1 and 2 are
 * composable bodies that take the composer in p1 and the changed flags in p2. Kinds 3 and 5
 * forward to container helpers, kind 4 saves an edited profile and kind 6 launches a pager
 * animation. Any other kind scrolls by the gap between a target float and a running total. The
 * three untyped fields are cast per kind. The first constructor fixes kind at 2, and the other two
 * take kind as an argument.
 */
package unnamed

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.data.model.ProfileEntity
import flare.client.app.ui.MainActivity
import flare.client.app.ui.MainViewModel
import flare.client.app.ui.SettingsViewModel
import flare.client.app.ui.components.FlareHomeBackground

class ScreenLambdas : (Any?, Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val subject: Any?
    @JvmField val payload: Any?
    @JvmField val extra: Any?

    constructor(modifier: UiModifier, state: MutableValue, content: ContentLambda) {
        kind = 2
        subject = modifier
        extra = state
        payload = content
    }

    /**
     * Stores the content lambda in payload and the extra argument in extra, so branches reading
     * payload as ContentLambda work with this constructor.
     */
    constructor(subject: Any?, extra: Any?, content: ContentLambda, flags: Int, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.extra = extra
        payload = content
    }

    constructor(subject: Any?, payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.payload = payload
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val empty = ComposerDefaults.empty
        val extra = this.extra
        val payload = this.payload
        val subject = this.subject
        when (kind) {
            0 -> {
                val model = subject as SettingsViewModel
                val content = payload as ContentLambda
                val state = extra as HazeState?
                val changed = p2 as Int
                val composer = p1 as UiComposerImpl
                // (changed and 3) != 2 is false only when the low two bits are exactly 2. For
                // example, changed = 6 gives 2 and false, while changed = 7 gives 3 and true.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = SizeModifiers.fillMaxSize
                    val alignment = AlignmentDefaults.topStart
                    val outerPolicy = BoxLayouts.measurePolicy(alignment, false)
                    val outerKeyHash = composer.compoundKeyHash.hashCode()
                    val outerLocals = composer.currentLocals()
                    val outerModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    val nodeFactory = NodeOps.constructor
                    // Outer full-size box node: it is created while inserting and reused
                    // otherwise, then given its policy, locals, key hash, init and modifier. Of
                    // the two endGroup calls at the end, the first closes the inner box and the
                    // second closes this one.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    NodeUpdater.set(composer, setMeasurePolicy, outerPolicy)
                    val setLocals = NodeOps.setLocals
                    NodeUpdater.set(composer, setLocals, outerLocals)
                    val setKeyHash = NodeOps.setCompositeKeyHash
                    NodeUpdater.set(composer, setKeyHash, outerKeyHash)
                    val initialize = NodeOps.initialize
                    NodeUpdater.applyInit(composer, initialize)
                    val setModifier = NodeOps.setModifier
                    NodeUpdater.set(composer, setModifier, outerModifier)
                    val backgroundType = model.composeBackgroundType
                    val gradientSpeed = model.composeGradientSpeed
                    val photoSeed = model.composePhotoSeed
                    // The background always fills the box under a graphics layer. It becomes a
                    // haze source only when a HazeState was passed; with a null state, hazeSource
                    // is not applied.
                    var backgroundModifier =
                        ComposeFactories.graphicsLayer(fillModifier, 0.0f, 0.0f, 0.0f, 0.0f, null, 458751)
                    if (state != null) {
                        backgroundModifier = backgroundModifier.hazeSource(state)
                    }
                    FlareHomeBackground(backgroundType, false, gradientSpeed, photoSeed, backgroundModifier,
                        composer, 48, 0)
                    val innerPolicy = BoxLayouts.measurePolicy(alignment, false)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocals = composer.currentLocals()
                    val innerModifier = ModifierMaterializer.materialize(composer, fillModifier)
                    // Inner full-size box stacked over the background, which hosts content with
                    // BoxScopes.instance as its scope. It reuses the outer box's factory and
                    // setters, but sets its key hash through NodeKeys.updateKeyHash.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, setMeasurePolicy, innerPolicy)
                    NodeUpdater.set(composer, setLocals, innerLocals)
                    NodeKeys.updateKeyHash(innerKeyHash, composer, setKeyHash, composer, initialize)
                    NodeUpdater.set(composer, setModifier, innerModifier)
                    content.invoke(BoxScopes.instance, composer, 6)
                    composer.endGroup(true)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val list = subject as List<*>
                val activity = payload as MainActivity
                val controller = extra as HostController
                val changed = p2 as Int
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = SizeModifiers.fillMaxSize
                    // The item builder is keyed on list and activity. controller is captured but
                    // is not a key, so only a new list or activity rebuilds ListBuilderLambda.
                    val invalid = composer.changedInstance(list) or composer.changedInstance(activity)
                    var builder = composer.rememberedValue()
                    if (invalid || builder === empty) {
                        builder = ListBuilderLambda(list, controller, activity, 12)
                        composer.updateRememberedValue(builder)
                    }
                    LazyLists.lazyColumn(fillModifier, null, null, null, null, null, false, null,
                        builder as (Any?) -> Any?, composer, 6, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val modifier = subject as UiModifier
                val state = extra as MutableValue
                val content = payload as ContentLambda
                val changed = p2 as Int
                val composer = p1 as UiComposerImpl
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var onPlaced = composer.rememberedValue()
                    // The placement callback has no keys, so StateUpdateLambda over state is built
                    // once and then reused.
                    if (onPlaced === empty) {
                        onPlaced = StateUpdateLambda(state, 0)
                        composer.updateRememberedValue(onPlaced)
                    }
                    val placedModifier = Layouts.withPlacement(modifier, onPlaced as (Any?) -> Any?)
                    val policy = BoxLayouts.measurePolicy(AlignmentDefaults.topStart, true)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, placedModifier)
                    val nodeFactory = NodeOps.constructor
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
                    content.invoke(composer, 0)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val modifier = subject as UiModifier
                val config = extra as ContainerConfig
                val content = payload as ContentLambda
                // p1 is the composer here and p2 is not read; the flags passed on come from
                // ChangedFlags.update(385). Kind 5 follows the same pattern for pagerContainer.
                Layouts.container(modifier, config, content, p1 as UiComposer, ChangedFlags.update(385))
                return Unit
            }
            4 -> {
                val model = subject as MainViewModel
                val entity = payload as ProfileEntity
                val dialog = extra as DialogState
                // p1 is the new name and p2 the new value. Both are saved under the entity's id
                // before the editing profile is cleared, the success toast is shown and the dialog
                // is dismissed.
                val name = p1 as String
                val value = p2 as String
                model.updateProfile(entity.id, name, value)
                model.setEditingProfile(null)
                val message = AppStrings.get().profileUpdatedText()
                ToastManager.show(ToastType.SUCCESS, message, 3)
                dialog.dismiss()
                return Unit
            }
            5 -> {
                val position = subject as PagerPosition
                val style = extra as PagerStyle
                val content = payload as ContentLambda
                SharedFunctions.pagerContainer(position, style, content, p1 as UiComposer, ChangedFlags.update(385))
                return Unit
            }
            6 -> {
                val scope = subject as TaskScope
                val target = payload as AnimationTarget
                val position = extra as PagerPosition
                val value = p1 as Float
                // p1 is the float handed to AnimateToTask together with target and position. The
                // task is launched in scope, not run inline.
                ScopeFunctions.launch(scope, null, null, AnimateToTask(value, target, position, null), 3)
                return Unit
            }
            else -> {
                // subject holds the total scrolled so far and p1 the new target, so only the
                // difference is scrolled and the result is added back. With no reversal, a total
                // of 30 and a target of 100 request 70. If the scroll returns 50, the total
                // becomes 80, and a next call with 100 asks for 20.
                val accumulated = subject as FloatBox
                val logic = payload as ScrollLogic
                val scope = extra as LogicScrollScope
                val value = p1 as Float
                val offset = logic.toOffset(logic.reverseIfNeeded(value - accumulated.value))
                val scopeLogic = scope.logic
                val consumed = logic.reverseIfNeeded(
                    logic.toFloat(scopeLogic.performScroll(scopeLogic.dispatchSource, offset, 1))
                )
                accumulated.value += consumed
                return Unit
            }
        }
    }
}
