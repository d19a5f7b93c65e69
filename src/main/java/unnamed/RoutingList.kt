/*
 * Draws the routing screen. A full-size root box holds a haze-source box with a scrolling, padded
 * column of routing cards, and a top bar after it shares the same scroll state and haze state.
 * Each rule gets three remembered callbacks bound to it. A restart block is registered so the
 * composer can call the function again with the same arguments. Node starts and endGroup calls
 * must stay paired in the order shown.
 */
package unnamed

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.R
import flare.client.app.ui.components.FlareComponentsKt

object RoutingList {
    /**
     * Builds a font family from the geologica_medium resource at medium weight when the object is
     * initialised.
     */
    init {
        SharedHelpers.fontFamily(DrawSupport.font(R.font.geologica_medium, FontWeights.medium, 12))
    }

    fun RoutingSection(
        list: List<RoutingRule>,
        onBack: Callback0,
        onToggle: Callback2,
        onEdit: Callback2,
        onRemove: Callback1,
        color: Long,
        state: HazeState,
        composer: ComposeContext,
        changed: Int
    ) {
        val fx = composer as ComposeContextImpl
        fx.startRestartGroup(-1193285703)
        // Each parameter gets a pair of flag bits: the higher one is set when the composer reports
        // a change and the lower one when it does not. For example, list uses 4 or 2, onBack uses
        // 32 or 16, and state uses 1048576 or 524288.
        val dirty = changed or (if (fx.changedInstance(list)) 4 else 2) or (if (fx.changedInstance(onBack)) 32 else 16) or
            (if (fx.changedInstance(onToggle)) 256 else 128) or (if (fx.changedInstance(onEdit)) 2048 else 1024) or
            (if (fx.changedInstance(onRemove)) 16384 else 8192) or (if (fx.changedLong(color)) 131072 else 65536) or
            (if (fx.changed(state)) 1048576 else 524288)
        // The mask 0x92493 keeps bit 1 plus each parameter's pair of bits. The body is skipped
        // only when every parameter's unchanged bit is set and bit 1 is clear.
        if (fx.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
            fx.startDefaults()
            // Inside the defaults section, the group is skipped when bit 1 of the incoming flags
            // is set and the defaults are still valid.
            if ((changed and 1) != 0 && !fx.defaultsInvalid()) {
                fx.skipToGroupEnd()
            }
            fx.endDefaults()
            // The remembered scroll state drives the column's verticalScroll and is also handed to
            // the top bar.
            val scroll = ModifierSupport.rememberScroll(fx)
            val fillMaxSize = SizeModifiers.fillMaxSize
            val topStart = Alignments.topStart

            // root box
            val rootPolicy = BoxLayouts.policyFor(topStart, false)
            val rootHash = fx.compoundKeyHash.hashCode()
            val rootLocals = fx.currentLocals()
            val rootModifier = ModifierSupport.materialize(fx, fillMaxSize)
            val factory = UiNodeSetters.factory
            fx.startNode()
            if (fx.inserting) {
                fx.createNode(factory)
            } else {
                fx.useNode()
            }
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            NodeUpdates.updateValue(fx, setMeasurePolicy, rootPolicy)
            val setLocals = UiNodeSetters.setLocals
            NodeUpdates.updateValue(fx, setLocals, rootLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            NodeUpdates.updateValue(fx, setKeyHash, rootHash)
            val applyKeyHash = UiNodeSetters.applyKeyHash
            NodeUpdates.updateKeyHash(fx, applyKeyHash)
            val setModifier = UiNodeSetters.setModifier
            NodeUpdates.updateValue(fx, setModifier, rootModifier)

            // haze source box
            val sourceModifier = ComposeSupport.graphicsLayer(fillMaxSize, 0.0f, 0.0f, 0.0f, 0.0f, null, 458751)
                .hazeSource(state)
            val sourcePolicy = BoxLayouts.policyFor(topStart, false)
            val sourceHash = fx.compoundKeyHash.hashCode()
            val sourceLocals = fx.currentLocals()
            val sourceMaterialized = ModifierSupport.materialize(fx, sourceModifier)
            fx.startNode()
            if (fx.inserting) {
                fx.createNode(factory)
            } else {
                fx.useNode()
            }
            NodeUpdates.updateValue(fx, setMeasurePolicy, sourcePolicy)
            NodeUpdates.updateValue(fx, setLocals, sourceLocals)
            HashUpdates.syncKeyHash(sourceHash, fx, setKeyHash, fx, applyKeyHash)
            NodeUpdates.updateValue(fx, setModifier, sourceMaterialized)

            // scrollable column of routing cards
            val columnModifier = PaddingModifiers.paddingSymmetric(
                PaddingModifiers.paddingDefaults(
                    InsetsModifiers.systemBarsPadding(
                        ModifierSupport.verticalScroll(
                            DrawSupport.background(fillMaxSize, Palette.surface, DrawSupport.rectShape), scroll
                        )
                    ),
                    0.0f, 80.0f, 0.0f, 160.0f, 5
                ),
                20.0f, 0.0f, 2
            )
            val columnPolicy = ColumnLayouts.policyFor(PaddingModifiers.topArrangement, Alignments.start, fx, 0)
            val columnHash = fx.compoundKeyHash.hashCode()
            val columnLocals = fx.currentLocals()
            val columnMaterialized = ModifierSupport.materialize(fx, columnModifier)
            fx.startNode()
            if (fx.inserting) {
                fx.createNode(factory)
            } else {
                fx.useNode()
            }
            NodeUpdates.updateValue(fx, setMeasurePolicy, columnPolicy)
            NodeUpdates.updateValue(fx, setLocals, columnLocals)
            HashUpdates.syncKeyHash(columnHash, fx, setKeyHash, fx, applyKeyHash)
            NodeUpdates.updateValue(fx, setModifier, columnMaterialized)
            // rememberedValue reads slots in order, so each rule must perform exactly three
            // remember reads in the same order. Reordering them would hand a rule the wrong cached
            // callback.
            fx.startReplaceGroup(-1833268039)
            for (rule in list) {
                // A callback is rebuilt when the rule instance changed or when its parameter's
                // masked flag equals the changed bit. That is 256 under 0x380 for onToggle, 2048
                // under 0x1c00 for onEdit, and 16384 under 0xe000 for onRemove.
                val toggleChanged = (dirty and 0x380) == 256
                val toggleInvalid = fx.changedInstance(rule) or toggleChanged
                var toggle = fx.rememberedValue()
                val empty = EmptySlot.value
                if (toggleInvalid || toggle === empty) {
                    toggle = RuleActionLambda(onToggle, rule, 0)
                    fx.updateRememberedValue(toggle)
                }
                val onRuleToggle = toggle as Callback1
                val editInvalid = ((dirty and 0x1c00) == 2048) or fx.changedInstance(rule)
                var edit = fx.rememberedValue()
                if (editInvalid || edit === empty) {
                    edit = RuleActionLambda(onEdit, rule, 1)
                    fx.updateRememberedValue(edit)
                }
                val onRuleEdit = edit as Callback1
                val removeInvalid = ((0xe000 and dirty) == 16384) or fx.changedInstance(rule)
                var remove = fx.rememberedValue()
                if (removeInvalid || remove === empty) {
                    remove = IndexedCallback(8, onRemove, rule)
                    fx.updateRememberedValue(remove)
                }
                // Shifting dirty right by three moves the color and state flag pairs (65536
                // through 1048576) into the positions kept by mask 0x7e000.
                FlareComponentsKt.FlareRoutingCard_FHprtrg(
                    rule, onRuleToggle, onRuleEdit, remove as Callback0, color, state, fx, (dirty shr 3) and 0x7e000, 0
                )
            }
            // These three calls close the replace group, the column node and the haze-source box,
            // in that order. The root box stays open until after the top bar.
            fx.endGroup(false)
            fx.endGroup(true)
            fx.endGroup(true)
            // The top bar is emitted after the column inside the root box. Its flags take state's
            // bits shifted right by 15 and onBack's bits shifted left by 9.
            FlareComponentsKt.FlareTopBar(
                AppStrings.get().routingTitle(), state, scroll, null, onBack, null, null, fx,
                ((dirty shr 15) and 0x70) or ((dirty shl 9) and 0xe000), 104
            )
            fx.endGroup(true)
        } else {
            fx.skipToGroupEnd()
        }
        // When a restart scope is returned, it gets a block that calls RoutingSection again with
        // the same arguments and the caller's original changed flags.
        val restart = fx.endRestartGroup()
        if (restart != null) {
            restart.updateBlock = RoutingSectionRestart(list, onBack, onToggle, onEdit, onRemove, color, state, changed)
        }
    }
}
