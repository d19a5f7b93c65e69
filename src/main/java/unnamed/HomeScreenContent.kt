/*
 * Renders the home screen body as a Callback3 that receives a constraints scope, a composer and
 * change flags. It derives a header height from the available maximum height and emits a header
 * box holding the connection status and the firework button. Below that it emits a haze-source
 * column holding an animated header, the profile list area and, while logged in, a clipboard
 * footer. A floating action block, animated with showBottomBar, comes last. Every node opened with
 * startNode is closed by a matching endGroup(true), so the order of start and end calls must be
 * kept when editing.
 */
package unnamed

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import flare.client.app.ui.components.FlareComponentsKt
import flare.client.app.ui.components.FlareFireworkButtonKt
import flare.client.app.ui.components.FlareHomeComponentsKt
import flare.client.app.ui.components.ProfileListKt

/**
 * Carries every value and callback the body reads. The profile handlers are passed through
 * unchanged to the profile list, and the four clipboard actions go to the clipboard button.
 */
class HomeScreenContent(
    val isCompact: Boolean,
    val hazeState: HazeState,
    val showBottomBar: Boolean,
    val connectionState: ConnectionState,
    val fireworkSize: Float,
    val onFireworkClick: Callback0,
    val selectedIndex: Float,
    val topPadding: Int,
    val isLoggedOut: Boolean,
    val bottomPadding: Float,
    val onItemClick: Callback0,
    val accentColor: Int,
    val profileState: MutableFlag,
    val profiles: List<Any?>,
    val username: String,
    val listState: ProfileListState,
    val items: List<Any?>,
    val onProfileClick: Callback1,
    val onProfileEdit: Callback1,
    val onProfileDelete: Callback1,
    val onFollow: Callback1,
    val onUnfollow: Callback1,
    val onShare: Callback1,
    val onReport: Callback1,
    val onBlock: Callback1,
    val onMute: Callback1,
    val onCopy: Callback1,
    val onOpenLink: Callback1,
    val onOpenMedia: Callback1,
    val onOpenPost: Callback1,
    val onOpenUser: Callback1,
    val onOpenTag: Callback1,
    val isPinned: Boolean,
    val clipboardAction1: Callback0,
    val clipboardAction2: Callback0,
    val clipboardAction3: Callback0,
    val clipboardAction4: Callback0,
    val isHighlighted: Boolean,
    val layoutConfig: TaskScope,
    val scope: ActionHost
) : Callback3 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val constraintsScope = o as ConstraintsScope
        val composer = o1 as ComposeContext
        var changed = o2 as Int
        // When the caller has not already classified the scope argument (neither bit of 6 set),
        // the composer is asked: 4 marks it changed and 2 marks it unchanged.
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as ComposeContextImpl).changed(constraintsScope)) 4 else 2)
        }
        // The body is skipped only when, under mask 0x13, the 2 and 16 bits are set and the 1 bit
        // is clear, so a changed scope always makes it run.
        val shouldRun = (changed and 0x13) != 18
        val forceFlag = changed and 1
        val fx = composer as ComposeContextImpl
        if (fx.shouldExecute(forceFlag, shouldRun)) {
            val scopeImpl = constraintsScope as ConstraintsScopeImpl
            val density = scopeImpl.density
            val constraints = scopeImpl.constraints
            // An unbounded height gives positive infinity, which makes headerHeight infinite too.
            // A bounded maximum is converted from pixels to dp with the scope's density.
            val maxHeight = if (ConstraintsSupport.hasBoundedHeight(constraints)) {
                density.toDp(ConstraintsSupport.maxHeight(constraints))
            } else {
                Float.POSITIVE_INFINITY
            }
            val compact = isCompact
            // Worked example: a bounded height of 800 dp gives a 280 dp header in compact mode and
            // a 304 dp header otherwise.
            val headerHeight = maxHeight * (if (compact) 0.35f else 0.38f)
            val modifier = EmptyModifier.instance

            // header box with the connection status and the firework button
            val headerModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), headerHeight)
            val headerPolicy = BoxLayouts.policyFor(Alignments.rootAlignment, false)
            val headerHash = fx.compoundKeyHash.hashCode()
            val headerLocals = fx.currentLocals()
            val headerMaterialized = ModifierSupport.materialize(fx, headerModifier)
            val factory = UiNodeSetters.factory
            // A new node is created through the factory only while the composer is inserting.
            // Otherwise the existing node is reused and only the setters below push values.
            fx.startNode()
            if (fx.inserting) {
                fx.createNode(factory)
            } else {
                fx.useNode()
            }
            val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
            // The measure policy, locals, key hash and modifier are written in this order on every
            // pass, each through its own setter.
            NodeUpdates.updateValue(fx, setMeasurePolicy, headerPolicy)
            val setLocals = UiNodeSetters.setLocals
            NodeUpdates.updateValue(fx, setLocals, headerLocals)
            val setKeyHash = UiNodeSetters.setKeyHash
            NodeUpdates.updateValue(fx, setKeyHash, headerHash)
            val applyKeyHash = UiNodeSetters.applyKeyHash
            NodeUpdates.updateKeyHash(fx, applyKeyHash)
            val setModifier = UiNodeSetters.setModifier
            NodeUpdates.updateValue(fx, setModifier, headerMaterialized)
            val topCenter = Alignments.topCenter
            val boxScope = BoxScopeObject.instance
            // The status is aligned top centre inside the system bars padding, with only an 8 dp
            // top padding set.
            val statusModifier = PaddingModifiers.paddingDefaults(
                InsetsModifiers.systemBarsPadding(boxScope.align(modifier, topCenter)), 0.0f, 8.0f, 0.0f, 0.0f, 13
            )
            val state = connectionState
            StatusViews.connectionStatus(state, statusModifier, fx, 0)
            // The button is shifted vertically by fireworkSize.
            val buttonModifier = ModifierSupport.offset(modifier, 0.0f, fireworkSize, 1)
            // The click lambda is remembered. It is rebuilt only when the state's ordinal or the
            // handler instance changes, or when the slot is still empty on first composition, so
            // otherwise the button receives the same callback object.
            val fireworkChanged = fx.changedInt(state.ordinal)
            val clickHandler = onFireworkClick
            val invalid = fireworkChanged or fx.changed(clickHandler)
            var onClick = fx.rememberedValue()
            if (invalid || onClick === EmptySlot.value) {
                onClick = IndexedLambda(21, state, clickHandler)
                fx.updateRememberedValue(onClick)
            }
            FlareFireworkButtonKt.FlareFireworkButton_hGBTI10(
                state, onClick as Callback0, buttonModifier, selectedIndex, topPadding, fx, 0, 0
            )
            // Closes the header node.
            fx.endGroup(true)

            // content column below the header
            val contentModifier = ComposeSupport.graphicsLayer(
                ModifierSupport.offset(
                    PaddingModifiers.paddingDefaults(SizeModifiers.fillMaxSize, 0.0f, headerHeight, 0.0f, 0.0f, 13),
                    0.0f, 1.0f, 1
                ),
                0.0f, 0.0f, 0.0f, 0.0f, null, 458751
            )
            val haze = hazeState
            // The same hazeState is also passed to the profile list and the clipboard button.
            val contentSource = contentModifier.hazeSource(haze)
            val centerHorizontally = Alignments.centerHorizontally
            val topArrangement = PaddingModifiers.topArrangement
            val columnPolicy = ColumnLayouts.policyFor(topArrangement, centerHorizontally, fx, 48)
            val columnHash = fx.compoundKeyHash.hashCode()
            val columnLocals = fx.currentLocals()
            val columnMaterialized = ModifierSupport.materialize(fx, contentSource)
            fx.startNode()
            if (fx.inserting) {
                fx.createNode(factory)
            } else {
                fx.useNode()
            }
            NodeUpdates.updateValue(fx, setMeasurePolicy, columnPolicy)
            NodeUpdates.updateValue(fx, setLocals, columnLocals)
            // Runs the same write sequence as the header node, with the key-hash steps folded into
            // one helper.
            HashUpdates.syncKeyHash(columnHash, fx, setKeyHash, fx, applyKeyHash)
            NodeUpdates.updateValue(fx, setModifier, columnMaterialized)
            // The animated header enters with a fade and vertical expansion and leaves with a fade
            // and vertical shrink.
            val headerEnter = Transitions.fadeIn(null, 3).plus(Transitions.expandVertically(null, 15))
            val headerExit = Transitions.fadeOut(null, 3).plus(Transitions.shrinkVertically(null, 15))
            val color = accentColor
            val headerContent = ComposeSupport.composableLambda(-1400572342, HeaderContentLambda(color, onItemClick), fx)
            val columnScope = ColumnScopeObject.instance
            val loggedOut = isLoggedOut
            // The header content, built from accentColor and onItemClick, is shown or hidden
            // according to isLoggedOut.
            VisibilityAnimations.columnVisibility(
                columnScope, loggedOut, null, headerEnter, headerExit, null, headerContent, fx, 1600518, 18
            )

            // profile list, or a hint when there are no profiles
            val listModifier = PaddingModifiers.padding(
                SizeModifiers.fillMaxWidth(WeightModifier(1.0f, true), 1.0f),
                16.0f, (profileState.getValue() as DpValue).value, 16.0f, 0.0f
            )
            val listPolicy = BoxLayouts.policyFor(Alignments.topStart, false)
            val listHash = fx.compoundKeyHash.hashCode()
            val listLocals = fx.currentLocals()
            val listMaterialized = ModifierSupport.materialize(fx, listModifier)
            fx.startNode()
            if (fx.inserting) {
                fx.createNode(factory)
            } else {
                fx.useNode()
            }
            NodeUpdates.updateValue(fx, setMeasurePolicy, listPolicy)
            NodeUpdates.updateValue(fx, setLocals, listLocals)
            HashUpdates.syncKeyHash(listHash, fx, setKeyHash, fx, applyKeyHash)
            NodeUpdates.updateValue(fx, setModifier, listMaterialized)
            val profileList = profiles
            val empty = profileList.isEmpty()
            val listStateValue = listState
            // Each branch has its own replace-group key, so the slots of the empty message and of
            // the list are never matched against each other when the list switches between empty
            // and non-empty.
            if (empty) {
                fx.startReplaceGroup(-2123696709)
                val text = AppStrings.get().noProfilesText()
                // The text colour comes from the theme colours consumed from composition locals.
                val textColor = (fx.consume(ThemeLocals.colors) as ThemeColors).textColor
                val fontSize = TextUnits.sp(16)
                val geologicaMedium = FlareComponentsKt.getGeologicaMedium()
                TextComponents.text(
                    text, PaddingModifiers.paddingSymmetric(boxScope.align(modifier, Alignments.center), 32.0f, 0.0f, 2),
                    textColor, fontSize, null, geologicaMedium, 0L, TextAlignment(3), 0L,
                    0, false, 0, 0, null, fx, 12607488, 0, 260968
                )
                fx.endGroup(false)
            } else {
                fx.startReplaceGroup(-2123062356)
                // The accent colour is converted from its ARGB int, and every profile callback and
                // the haze state are handed on.
                ProfileListKt.ProfileList_gfZVe8Q(
                    profileList, ColorSupport.fromArgb(color), username, listStateValue, items,
                    onProfileClick, onProfileEdit, onProfileDelete, onFollow, onUnfollow, onShare, onReport,
                    onBlock, onMute, onCopy, onOpenLink, onOpenMedia, onOpenPost, onOpenUser, onOpenTag,
                    haze, fx, 0, 0, 0, 0
                )
                fx.endGroup(false)
            }
            // Closes the list box node.
            fx.endGroup(true)

            // footer with the clipboard button, shown while logged in
            if (!loggedOut) {
                fx.startReplaceGroup(-1310319281)
                // The footer takes full width, with its bottom padding taken from bottomPadding.
                val footerModifier = PaddingModifiers.paddingDefaults(
                    SizeModifiers.fillMaxWidth(modifier, 1.0f), 0.0f, 0.0f, 0.0f, bottomPadding, 7
                )
                val footerPolicy = ColumnLayouts.policyFor(topArrangement, centerHorizontally, fx, 48)
                val footerHash = fx.compoundKeyHash.hashCode()
                val footerLocals = fx.currentLocals()
                val footerMaterialized = ModifierSupport.materialize(fx, footerModifier)
                fx.startNode()
                if (fx.inserting) {
                    fx.createNode(factory)
                } else {
                    fx.useNode()
                }
                NodeUpdates.updateValue(fx, setMeasurePolicy, footerPolicy)
                NodeUpdates.updateValue(fx, setLocals, footerLocals)
                HashUpdates.syncKeyHash(footerHash, fx, setKeyHash, fx, applyKeyHash)
                NodeUpdates.updateValue(fx, setModifier, footerMaterialized)
                val hint = AppStrings.get().clipboardHint()
                val colorsKey = ThemeLocals.colors
                val hintColor = (fx.consume(colorsKey) as ThemeColors).textColor
                val hintSize = TextUnits.sp(13)
                val geologicaRegular = FlareComponentsKt.getGeologicaRegular()
                TextComponents.text(
                    hint, PaddingModifiers.paddingDefaults(modifier, 0.0f, 0.0f, 0.0f, 8.0f, 7),
                    hintColor, hintSize, null, geologicaRegular, 0L, null, 0L, 0, false, 0,
                    0, null, fx, 12607536, 0, 261992
                )
                // With no profiles, a second centred hint is placed before the button. The
                // non-empty case keeps an empty group in its place.
                if (profileList.isEmpty()) {
                    fx.startReplaceGroup(-1861520110)
                    val emptyHint = AppStrings.get().emptyHint()
                    val emptyColor = (fx.consume(colorsKey) as ThemeColors).textColor
                    val emptySize = TextUnits.sp(13)
                    val emptyFont = FlareComponentsKt.getGeologicaRegular()
                    TextComponents.text(
                        emptyHint, PaddingModifiers.paddingDefaults(modifier, 32.0f, 0.0f, 32.0f, 16.0f, 2),
                        emptyColor, emptySize, null, emptyFont, 0L, TextAlignment(3),
                        0L, 0, false, 0, 0, null, fx, 12607536, 0, 260968
                    )
                    fx.endGroup(false)
                } else {
                    fx.startReplaceGroup(-1860989793)
                    fx.endGroup(false)
                }
                // The clipboard button reuses the accent colour.
                val buttonColor = ColorSupport.fromArgb(color)
                FlareHomeComponentsKt.FlareClipboardButton_lmFMXvc(
                    isPinned, clipboardAction1, clipboardAction2, clipboardAction3, clipboardAction4,
                    haze, null, buttonColor, isHighlighted, fx, 0, 64
                )
                // First closes the footer column node, then the replace group opened for the
                // logged-in case.
                fx.endGroup(true)
                fx.endGroup(false)
            } else {
                fx.startReplaceGroup(-1308442448)
                fx.endGroup(false)
            }
            // Closes the haze-source content column.
            fx.endGroup(true)

            // floating actions in the bottom end corner
            val fabEnter = Transitions.fadeIn(null, 3).plus(Transitions.scaleIn(null, 7))
            val fabExit = Transitions.fadeOut(null, 3).plus(Transitions.scaleOut(null, 7))
            // The block is pinned to the bottom end with an end padding of 24. Its bottom padding
            // is 24 in compact mode and 96 otherwise.
            val fabModifier = PaddingModifiers.paddingDefaults(
                boxScope.align(modifier, Alignments.bottomEnd), 0.0f, 0.0f, 24.0f, if (compact) 24.0f else 96.0f, 3
            )
            // The action content captures layoutConfig, the profile list, the list state, scope
            // and the haze state.
            val fabContent = ComposeSupport.composableLambda(
                -1467024300, ProfileActionsLambda(layoutConfig, profileList, listStateValue, scope, haze, 1), fx
            )
            // The actions fade and scale in or out as showBottomBar changes.
            VisibilityAnimations.visibility(showBottomBar, fabModifier, fabEnter, fabExit, null, fabContent, fx, 200064)
        } else {
            // Nothing needs to run, so the composer keeps the previously emitted UI.
            fx.skipToGroupEnd()
        }
        return UnitResult.instance
    }
}
