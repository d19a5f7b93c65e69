/*
 * Draws form cards and one wizard screen through static functions that each take a composer and a
 * changed-bits integer. Each function folds its parameters into dirty bits, two per parameter, and
 * runs its body only when the S check on those bits passes, else it calls V. Layout blocks open
 * with d0 and close with p(true), and each conditional branch sits in an a0 key closed by
 * p(false). Theme colors come from j(zo0.a) cast to dn0, and text goes through u03.a with one of
 * two shared fonts. Each function ends by storing an object built from its arguments on the result
 * of t(), and wizardScreen drives stepIndicator and hands most inputs to ProtocolPickerContent.
 */
package unnamed

import dev.chrisbanes.haze.HazeKt
import dev.chrisbanes.haze.HazeState
import flare.client.app.R
import flare.client.app.data.model.DisplayItem
import flare.client.app.ui.components.FlareComponentsKt

/**
 * Holds no values of its own besides the two fonts, so what each function draws comes from its
 * arguments and from what it reads through the composer.
 */
object ComposeCards {

    @JvmField
    val mediumFont: fs0 = z50.e(r61.d(R.font.geologica_medium, et0.f, 12))

    /**
     * Paired with et0.e and used for secondary text: the sectionHeader header, the actionCard
     * subtitle, the selectableCard description and the stepIndicator labels.
     */
    @JvmField
    val regularFont: fs0 = z50.e(r61.d(R.font.geologica_regular, et0.e, 12))

    /**
     * Draws a header from AppStrings above a card; the title argument is not the header text but
     * is captured with primaryColor by CardContentLambda for the card body.
     */
    @JvmStatic
    fun sectionHeader(title: String, primaryColor: Long, composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(-1582328249)
        // Two bits per parameter: title adds 4 when f reports it changed and 2 otherwise,
        // primaryColor adds 32 or 16; bits the caller already set in changed are kept by the OR.
        val dirty = changed or (if (composerImpl.f(title)) 4 else 2) or (if (composerImpl.e(primaryColor)) 32 else 16)
        // The second argument is false only when the masked bits equal 18 (16 + 2), meaning both
        // parameters took their unchanged bit and bit 0 is clear. Example: changed = 0 with
        // nothing new gives dirty = 18, so the test is false; a new title gives 4 | 16 = 20,
        // masked to 16, so it is true.
        if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
            val companion = wo1.a
            val columnModifier = kd0.C(yp2.c(companion, 1.0f), 0.0f, 16.0f, 0.0f, 0.0f, 13)
            val columnAlignment = cf0.q
            // The arrangement kd0.i with alignment cf0.q is shared by labeledCard and contentCard,
            // which draw the same header-over-card column.
            val columnPolicy = lw.a(kd0.i, columnAlignment, composerImpl, 48)
            // The hash, the map from l() and the modifier from j7.J are taken before d0 opens the
            // node and written into it by the lz0 calls below; every layout block in the file
            // repeats this order.
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, columnModifier)
            val factory = b00.b
            composerImpl.d0()
            // The boolean field S chooses between building a node from the factory b00.b and the
            // m0 path; the setters that follow run in both cases.
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            // Setters run in a fixed order: policy, locals, hash, the K step and the modifier.
            // Nested blocks further down replace the separate hash and K calls with one sq.v call
            // taking the same hash and setter values.
            lz0.L(composerImpl, b00.e, columnPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            // The header text comes from AppStrings, so title has no effect on it.
            val header = AppStrings.get().sectionHeaderTitle()
            val fontSize = xz0.D(13)
            // Field i of the theme object read through zo0.a; the same field colors secondary text
            // in actionCard, selectableCard and stepIndicator.
            val headerColor = (composerImpl.j(zo0.a) as dn0).i
            val headerModifier = kd0.C(companion, 4.0f, 0.0f, 0.0f, 12.0f, 6)
            val headerAlignment = cf0.p
            // The flags 12607488 are constant, so none of this function's dirty bits reach u03.a,
            // which fits a header that does not come from a parameter.
            u03.a(header, headerModifier.then(l01(headerAlignment)), headerColor, fontSize, null, regularFont, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 12607488, 0, 261992)
            // The card body is built inside CardContentLambda under a fixed s61.T key, and the
            // card color is primaryColor passed to vv.b with 0.15, so a new primaryColor changes
            // both the card color and the captured body.
            FlareComponentsKt.FlareCard_DZGAX_E(null, DisplayItem.CornerType.ALL, 20.0f, 36.0f, null, null, false,
                vv.b(primaryColor, 0.15f), 0.5f, 0L, 0.0f, s61.T(890718472, CardContentLambda(primaryColor, title), composerImpl),
                composerImpl, 100666800, 48, 1649)
            // Closes the column opened by d0; each d0 needs exactly one matching p(true) or the
            // blocks after it end up nested in the wrong parent.
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        // t() can return null, and then nothing is stored. Otherwise field d gets an object
        // holding title, the caller's original changed value (not dirty) and primaryColor, so a
        // later run starts again from the caller's bits.
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = SectionHeaderRecompose(title, changed, primaryColor)
        }
    }

    /**
     * Clickable row card with an icon tile, a title and subtitle, and a check badge while
     * isSelected; its background, border and scale come from state objects whose targets switch
     * with isSelected.
     */
    @JvmStatic
    fun actionCard(title: String, subtitle: String, icon: Int, isSelected: Boolean, primaryColor: Long, onClick: sv0,
                   composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(-1900708351)
        // Bit pairs in parameter order: title 2/4, subtitle 16/32, icon 128/256, isSelected
        // 1024/2048, primaryColor 8192/16384, onClick 65536/131072.
        val dirty = changed or (if (composerImpl.f(title)) 4 else 2) or (if (composerImpl.f(subtitle)) 32 else 16) or
            (if (composerImpl.d(icon)) 256 else 128) or (if (composerImpl.g(isSelected)) 2048 else 1024) or
            (if (composerImpl.e(primaryColor)) 16384 else 8192) or (if (composerImpl.h(onClick)) 131072 else 65536)
        // 0x12493 is 74899, the six unchanged bits plus bit 0; the body is forced unless all six
        // took their unchanged bit and bit 0 is clear, which gives 74898.
        if (composerImpl.S(dirty and 1, (0x12493 and dirty) != 74898)) {
            val bgColor: Long
            // The selected branch closes its group before computing the color because it reads
            // nothing from the composer; the other branch reads the theme inside its group. The
            // two branches use different a0 keys.
            if (isSelected) {
                composerImpl.a0(-1219616300)
                composerImpl.p(false)
                bgColor = vv.b(primaryColor, 0.15f)
            } else {
                composerImpl.a0(-1219614700)
                // Unselected background is theme field c passed to vv.b with 0.85.
                bgColor = vv.b((composerImpl.j(zo0.a) as dn0).c, 0.85f)
                composerImpl.p(false)
            }
            // bgColor is only the target: the card is painted with bgState.value further down, so
            // a change of isSelected reaches the card through this state object, which gets 250
            // through r61.k0 as its spec.
            val bgState = tp2.a(bgColor, r61.k0(250, 0, null, 6), "actionCardBg", composerImpl, 432, 8)
            val borderColor: Long
            if (isSelected) {
                composerImpl.a0(-1219608820)
                composerImpl.p(false)
                borderColor = primaryColor
            } else {
                composerImpl.a0(-1219607309)
                // Unselected border is theme field k with 0.5; the selected border is primaryColor
                // as given.
                borderColor = vv.b((composerImpl.j(zo0.a) as dn0).k, 0.5f)
                composerImpl.p(false)
            }
            val borderState = tp2.a(borderColor, r61.k0(250, 0, null, 6), "actionCardBorder", composerImpl, 432, 8)
            // Scale target is 1.02 when selected and 1.0 otherwise, with 200 given to r61.k0.
            val scaleState = tc.b(if (isSelected) 1.02f else 1.0f, r61.k0(200, 0, null, 6), "actionCardScale", null,
                composerImpl, 3120, 20)
            val companion = wo1.a
            val widthModifier = yp2.c(companion, 1.0f)
            // P() returns the stored slot value; a new GraphicsLayerLambda is built and stored
            // with j0 only when scaleState is reported changed or the slot still holds the empty
            // marker i00.a, so calls with the same scaleState reuse one lambda instance.
            val scaleChanged = composerImpl.f(scaleState)
            var scaleBlock = composerImpl.P()
            if (scaleChanged || scaleBlock == i00.a) {
                scaleBlock = GraphicsLayerLambda(scaleState, 6)
                composerImpl.j0(scaleBlock)
            }
            // The chain starts with the width step, then the scale block, then z50.l with
            // ze2.a(20.0f); the fill and border below reuse the same ze2.a(20.0f) value, so all
            // three must change together to stay matched.
            val clipped = z50.l(s61.J(widthModifier, scaleBlock as uv0), ze2.a(20.0f))
            // Background and border are read from their state objects here through .value, cast to
            // vv, taking field a.
            val background = (bgState.value as vv).a
            val rectangle = r61.j
            // r61.j is kept in rectangle and reused for the fills of the icon tile and the check
            // badge; onClick joins the chain through o73.x after the fill and border steps and
            // before kd0.y with 16.0f.
            val cardModifier = kd0.y(o73.x(y53.y(r61.r(clipped, background, rectangle), 0.5f, (borderState.value as vv).a,
                ze2.a(20.0f)), false, null, onClick, 15), 16.0f)
            val verticalAlignment = cf0.m
            val rowPolicy = lf2.a(kd0.g_2, verticalAlignment, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, cardModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            val setPolicy = b00.e
            lz0.L(composerImpl, setPolicy, rowPolicy)
            val setLocals = b00.d
            lz0.L(composerImpl, setLocals, localMap)
            val setHash = b00.f
            lz0.L(composerImpl, setHash, keyHash)
            val reuseHash = b00.g
            lz0.K(composerImpl, reuseHash)
            val setModifier = b00.c
            lz0.L(composerImpl, setModifier, materialized)
            // Icon tile: a 48.0f box passed through z50.l with ze2.a(12.0f) and filled with
            // primaryColor at 0.1.
            val iconBoxModifier = r61.r(z50.l(yp2.k(companion, 48.0f), ze2.a(12.0f)), vv.b(primaryColor, 0.1f), rectangle)
            val center = cf0.f
            val iconBoxPolicy = go_2.d(center, false)
            val iconKeyHash = composerImpl.T.hashCode()
            val iconLocalMap = composerImpl.l()
            val iconMaterialized = j7.J(composerImpl, iconBoxModifier)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, setPolicy, iconBoxPolicy)
            lz0.L(composerImpl, setLocals, iconLocalMap)
            // sq.v stands in for the separate hash and K calls used on the outer row, taking the
            // same hash, setHash and reuseHash values.
            sq.v(iconKeyHash, composerImpl, setHash, composerImpl, reuseHash)
            lz0.L(composerImpl, setModifier, iconMaterialized)
            // (dirty shr 6) and 0xe moves icon's pair into the first slot of gy0.M: a changed icon
            // sets 256, which becomes 4.
            val iconPainter = gy0.M(icon, composerImpl, (dirty shr 6) and 0xe)
            val iconModifier = yp2.k(companion, 24.0f)
            val painterStable = x12.`$stable`
            // Shifting by 3 brings primaryColor's pair 8192/16384 down to 1024/2048, which the
            // 0x1c00 mask keeps as n21.a's fourth slot, the position where primaryColor is passed;
            // painterStable and 0x1b0 fill the lower slots.
            val shifted = dirty shr 3
            n21.a(iconPainter, null, iconModifier, primaryColor, composerImpl, (shifted and 0x1c00) or (painterStable or 0x1b0), 0)
            // Closes the icon tile, so the text column below is its sibling inside the row.
            composerImpl.p(true)
            // hb1(1.0f, true) goes to the text column, which sits between the icon tile and the
            // optional check badge.
            val textColumnModifier = kd0.C(hb1(1.0f, true), 16.0f, 0.0f, 0.0f, 0.0f, 14)
            val columnPolicy = lw.a(kd0.i, cf0.p, composerImpl, 0)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.l()
            val columnMaterialized = j7.J(composerImpl, textColumnModifier)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, setPolicy, columnPolicy)
            lz0.L(composerImpl, setLocals, columnLocalMap)
            sq.v(columnKeyHash, composerImpl, setHash, composerImpl, reuseHash)
            lz0.L(composerImpl, setModifier, columnMaterialized)
            val titleSize = xz0.D(16)
            val colorsLocal = zo0.a
            // (dirty and 0xe) forwards title's own pair to the first slot of u03.a; 0xc06000 is a
            // constant part.
            u03.a(title, null, (composerImpl.j(colorsLocal) as dn0).h, titleSize, null, mediumFont, 0L, null, 0L, 0, false, 0,
                0, null, composerImpl, (dirty and 0xe) or 0xc06000, 0, 261994)
            val subtitleSize = xz0.D(13)
            // Subtitle's pair 16/32 shifted by 3 lands on 2/4, the first slot of this u03.a call.
            u03.a(subtitle, null, (composerImpl.j(colorsLocal) as dn0).i, subtitleSize, null, regularFont, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, (shifted and 0xe) or 0xc06000, 0, 261994)
            composerImpl.p(true)
            // The badge exists only while isSelected; the else branch still opens and closes an a0
            // group under another key, so both branches open and close one group.
            if (isSelected) {
                composerImpl.a0(-2067135090)
                // Badge: kd0.C with 8.0f, size 24.0f, shape ze2.a and a primaryColor fill; inside
                // it ic_check is drawn at 12.0f with tint vv.d.
                val checkBoxModifier = r61.r(z50.l(yp2.k(kd0.C(companion, 8.0f, 0.0f, 0.0f, 0.0f, 14), 24.0f), ze2.a),
                    primaryColor, rectangle)
                val checkBoxPolicy = go_2.d(center, false)
                val checkKeyHash = composerImpl.T.hashCode()
                val checkLocalMap = composerImpl.l()
                val checkMaterialized = j7.J(composerImpl, checkBoxModifier)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.m0()
                }
                lz0.L(composerImpl, setPolicy, checkBoxPolicy)
                lz0.L(composerImpl, setLocals, checkLocalMap)
                sq.v(checkKeyHash, composerImpl, setHash, composerImpl, reuseHash)
                lz0.L(composerImpl, setModifier, checkMaterialized)
                val checkPainter = gy0.M(R.drawable.ic_check, composerImpl, 0)
                val checkTint = vv.d
                n21.a(checkPainter, null, yp2.k(companion, 12.0f), checkTint, composerImpl, painterStable or 0xdb0, 0)
                // p(true) closes the badge box and p(false) the a0 group, mirroring the order in
                // which a0 and then d0 opened them.
                composerImpl.p(true)
                composerImpl.p(false)
            } else {
                composerImpl.a0(-2066597891)
                composerImpl.p(false)
            }
            // Closes the outer row, the last of the four d0 blocks in this function.
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            // The re-run object gets the caller's changed, not dirty, like every function here.
            scope.d = ActionCardRecompose(title, subtitle, icon, isSelected, primaryColor, onClick, changed)
        }
    }

    /**
     * Multi-step wizard. It registers a back callback, builds a scrolling column that serves as
     * the haze source, and shows a four-label step indicator for wizard stages. It animates
     * between steps keyed on currentStep and emits the top bar last. Most parameters are handed
     * unchanged to ProtocolPickerContent.
     */
    @JvmStatic
    fun wizardScreen(currentStep: WizardStep, launcher: ServerType?, onBack: Long, isEditMode: Boolean,
                     onContinue: sv0, modifier: sv0, profileName: SubscriptionTier?, onProfileNameChange: uv0,
                     selectedProtocol: String, onSelectProtocol: uv0, certPath: String, onCertPathChange: uv0,
                     content: String, onContentChange: uv0, note: String, onNoteChange: uv0, label: String,
                     onLabelChange: uv0, onSubmit: sv0, proto: VpnProtocol, onShowWarning: sv0,
                     onDismissWarning: sv0, onConfirmRestart: sv0, host: sv0, port: String, onPortChange: uv0,
                     username: String, onUsernameChange: uv0, password: String, onPasswordChange: uv0,
                     isSaving: Boolean, onSave: uv0, detail: String, onDetailChange: uv0, statusText: String,
                     onDeploy: Float, deployStage: String?, onLinkSsh: sv0, onFetchPassword: sv0,
                     onTogglePasswordVisibility: sv0, isLoadingPassword: Boolean, state: HazeState,
                     composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(1371367305)
        // currentStep and launcher are compared by ordinal, with -1 standing for a null launcher,
        // so two values with the same ordinal count as unchanged.
        val flags1 = changed or (if (composerImpl.d(currentStep.ordinal)) 4 else 2) or
            (if (composerImpl.d(launcher?.ordinal ?: -1)) 32 else 16) or
            (if (composerImpl.e(onBack)) 256 else 128) or (if (composerImpl.g(isEditMode)) 2048 else 1024) or
            (if (composerImpl.h(onContinue)) 16384 else 8192)
        val flags2 = flags1 or (if (composerImpl.h(modifier)) 131072 else 65536)
        // profileName follows the same rule: its ordinal, or -1 when null.
        val flags3 = flags2 or (if (composerImpl.d(profileName?.ordinal ?: -1)) 1048576 else 524288)
        val flags4 = flags3 or (if (composerImpl.h(onProfileNameChange)) 8388608 else 4194304)
        val flags5 = flags4 or (if (composerImpl.f(selectedProtocol)) 67108864 else 33554432)
        // flags6 now covers ten parameters, currentStep through onSelectProtocol, in bits 1 to 29,
        // plus whatever changed brought in.
        val flags6 = flags5 or (if (composerImpl.h(onSelectProtocol)) 536870912 else 268435456)
        // Second word: certPath through proto, with no bits from changed. The slot between
        // onLabelChange and proto holds both bits as the constant 0x6000000, so onSubmit is not
        // compared and never makes this word differ from the unchanged pattern.
        val flags7 = 0x6000000 or (if (composerImpl.f(certPath)) 4 else 2) or (if (composerImpl.h(onCertPathChange)) 32 else 16) or
            (if (composerImpl.f(content)) 256 else 128) or (if (composerImpl.h(onContentChange)) 2048 else 1024) or
            (if (composerImpl.f(note)) 16384 else 8192) or (if (composerImpl.h(onNoteChange)) 131072 else 65536) or
            (if (composerImpl.f(label)) 1048576 else 524288) or (if (composerImpl.h(onLabelChange)) 8388608 else 4194304) or
            (if (composerImpl.d(proto.ordinal)) 536870912 else 268435456)
        // Third word: onShowWarning through onPasswordChange, ten slots, built fresh without
        // changed.
        val flags8 = (if (composerImpl.h(onShowWarning)) 4 else 2) or (if (composerImpl.h(onDismissWarning)) 32 else 16) or
            (if (composerImpl.h(onConfirmRestart)) 256 else 128) or (if (composerImpl.h(host)) 2048 else 1024) or
            (if (composerImpl.f(port)) 16384 else 8192) or (if (composerImpl.h(onPortChange)) 131072 else 65536) or
            (if (composerImpl.f(username)) 1048576 else 524288) or (if (composerImpl.h(onUsernameChange)) 8388608 else 4194304) or
            (if (composerImpl.f(password)) 67108864 else 33554432) or
            (if (composerImpl.h(onPasswordChange)) 536870912 else 268435456)
        // Fourth word: isSaving through onFetchPassword, nine slots; onDeploy is a Float and goes
        // through c. The mask 0x2492493 with 38347922 covers exactly these nine slots plus bit 0.
        val flags9 = (if (composerImpl.g(isSaving)) 4 else 2) or (if (composerImpl.h(onSave)) 32 else 16) or
            (if (composerImpl.f(detail)) 256 else 128) or (if (composerImpl.h(onDetailChange)) 2048 else 1024) or
            (if (composerImpl.f(statusText)) 16384 else 8192) or (if (composerImpl.c(onDeploy)) 131072 else 65536) or
            (if (composerImpl.f(deployStage)) 1048576 else 524288) or (if (composerImpl.h(onLinkSsh)) 8388608 else 4194304) or
            (if (composerImpl.h(onFetchPassword)) 67108864 else 33554432)
        // state is the only input here, at 16/32; (flags10 and 0x11) != 16 below is true only when
        // it was reported changed.
        val flags10: Int
        if (composerImpl.f(state)) {
            flags10 = 32
        } else {
            flags10 = 16
        }
        // 306783378 is 0x12492492, the unchanged bit of each of ten slots; the body is forced when
        // any word differs from its all-unchanged pattern. Only bit 0 of flags6 goes to the first
        // argument of S.
        if (composerImpl.S(flags6 and 1,
                (flags6 and 0x12492493) != 306783378 || (flags7 and 0x12492493) != 306783378 ||
                    (flags8 and 0x12492493) != 306783378 || (flags9 and 0x2492493) != 38347922 ||
                    (flags10 and 0x11) != 16)) {
            // Back handling is enabled on every step but CARDS, and on CARDS too when launcher or
            // profileName is set. Example: CARDS with both null gives false.
            val cards = WizardStep.CARDS
            val backEnabled = currentStep != cards || launcher != null || profileName != null
            // (flags9 and 0xe000000) == 67108864 holds exactly when onFetchPassword took its
            // changed bit 0x4000000.
            val backChanged = (flags9 and 0xe000000) == 67108864
            var backCallback = composerImpl.P()
            val empty = i00.a
            // The back callback is rebuilt only when onFetchPassword changed or the slot is empty;
            // it wraps onFetchPassword, which is also the top bar's callback below.
            if (backChanged || backCallback == empty) {
                backCallback = CallbackLambda(13, onFetchPassword)
                composerImpl.j0(backCallback)
            }
            y53.f(backEnabled, backCallback as sv0, composerImpl, 0)
            // One scroll state is shared: the scrolling column uses it through j7.b0 and
            // FlareTopBar receives it.
            val scrollState = j7.X(composerImpl)
            val fillMaxSize = yp2.c
            val topStart = cf0.b
            val rootPolicy = go_2.d(topStart, false)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, fillMaxSize)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            val setPolicy = b00.e
            lz0.L(composerImpl, setPolicy, rootPolicy)
            val setLocals = b00.d
            lz0.L(composerImpl, setLocals, localMap)
            val setHash = b00.f
            lz0.L(composerImpl, setHash, keyHash)
            val reuseHash = b00.g
            lz0.K(composerImpl, reuseHash)
            val setModifier = b00.c
            lz0.L(composerImpl, setModifier, materialized)
            // hazeSource with state marks the box holding the scrolling content; FlareTopBar later
            // gets the same HazeState, so source and top bar share one haze state.
            val hazeModifier = HazeKt.`hazeSource$default`(s61.L(fillMaxSize, 0.0f, 0.0f, 0.0f, 0.0f, null, 458751), state,
                0.0f, null, 6, null)
            val hazePolicy = go_2.d(topStart, false)
            val hazeKeyHash = composerImpl.T.hashCode()
            val hazeLocalMap = composerImpl.l()
            val hazeMaterialized = j7.J(composerImpl, hazeModifier)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, setPolicy, hazePolicy)
            lz0.L(composerImpl, setLocals, hazeLocalMap)
            sq.v(hazeKeyHash, composerImpl, setHash, composerImpl, reuseHash)
            lz0.L(composerImpl, setModifier, hazeMaterialized)
            // The column chain starts with a vv.h fill over r61.j and the scroll step, then xn.J,
            // kd0.C with 67.0f and 112.0f, and kd0.A with 20.0f.
            val columnModifier = kd0.A(kd0.C(xn.J(j7.b0(r61.r(fillMaxSize, vv.h, r61.j), scrollState)), 0.0f, 67.0f, 0.0f,
                112.0f, 5), 20.0f, 0.0f, 2)
            val columnPolicy = lw.a(kd0.i, cf0.p, composerImpl, 0)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.l()
            val columnMaterialized = j7.J(composerImpl, columnModifier)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, setPolicy, columnPolicy)
            lz0.L(composerImpl, setLocals, columnLocalMap)
            sq.v(columnKeyHash, composerImpl, setHash, composerImpl, reuseHash)
            lz0.L(composerImpl, setModifier, columnMaterialized)
            val progress = WizardStep.PROGRESS
            val success = WizardStep.SUCCESS
            // The indicator appears only for these five steps; any other step, such as CARDS,
            // takes the else branch under its own group key.
            val wizardSteps = arrayOf(WizardStep.SSH_CONFIG, WizardStep.PROTOCOL, WizardStep.XRAY_CONFIG,
                progress, success)
            if (nm1.F(*wizardSteps).contains(currentStep)) {
                composerImpl.a0(-1242226529)
                // The index comes from the ordinal: 1 maps to 0, 2 to 1, 3 to 2, and 4 or 5 to 3,
                // the last of four labels, so reordering WizardStep changes the highlighted label.
                // Example: ordinal 5 gives 3, marking labels 0 to 2 complete.
                val ordinal = currentStep.ordinal
                val stepIndex: Int
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        stepIndex = 1
                    } else if (ordinal == 3) {
                        stepIndex = 2
                    } else if (ordinal == 4 || ordinal == 5) {
                        stepIndex = 3
                    } else {
                        stepIndex = 0
                    }
                } else {
                    stepIndex = 0
                }
                AppStrings.get()
                // Four labels: "SSH" and three from AppStrings, with onBack passed as
                // primaryColor. (flags6 and 0x380) carries onBack's pair into stepIndicator's
                // third slot and 0xc00 sets both bits of its modifier slot, so stepIndicator
                // compares only state and steps itself.
                stepIndicator(stepIndex, nm1.F("SSH", AppStrings.get().protocolStepTitle(),
                    AppStrings.get().xrayConfigStepTitle(), AppStrings.get().deployStepTitle()), onBack,
                    kd0.C(wo1.a, 0.0f, 0.0f, 0.0f, 24.0f, 7), composerImpl, (flags6 and 0x380) or 0xc00)
                composerImpl.p(false)
            } else {
                composerImpl.a0(-1241342409)
                composerImpl.p(false)
            }
            // The transition spec is built on the first call and kept; unlike the other slots it
            // has no changed key.
            var transitionSpec = composerImpl.P()
            if (transitionSpec == empty) {
                transitionSpec = SpecLambda(11)
                composerImpl.j0(transitionSpec)
            }
            // Content switches on currentStep, whose pair goes through (flags6 and 0xe). The
            // captured argument order differs from this function's, for example state follows
            // onSubmit and onFetchPassword precedes onLinkSsh, so edits must match
            // ProtocolPickerContent's constructor.
            o73.b(currentStep, null, transitionSpec as uv0, null, "wizardStepAnimation", null,
                s61.T(1533133307,
                    ProtocolPickerContent(launcher, onBack, onContinue, modifier, selectedProtocol, onSelectProtocol, certPath,
                        onCertPathChange, content, onContentChange, note, onNoteChange, label, onLabelChange, onSubmit,
                        state, proto, onShowWarning, onDismissWarning, onConfirmRestart, host, port, onPortChange,
                        username, onUsernameChange, password, onPasswordChange, isSaving, onSave, detail,
                        onDetailChange, statusText, onDeploy, deployStage, onFetchPassword, onLinkSsh, profileName,
                        onProfileNameChange, isEditMode), composerImpl), composerImpl,
                (flags6 and 0xe) or 0x186180, 42)
            // These close the column and then the hazeSource box, so the top bar below is a child
            // of the root box and not part of the haze source.
            composerImpl.p(true)
            composerImpl.p(true)
            // showBack ignores profileName, unlike backEnabled. Example: CARDS, launcher null,
            // profileName set gives backEnabled true but no top-bar back action.
            val showBack = !(currentStep == cards && launcher == null)
            // flags10 and 0x70 passes state's pair into FlareTopBar's second slot, the position
            // where state is given.
            FlareComponentsKt.FlareTopBar(AppStrings.get().wizardTitle(), state, scrollState, null,
                if (showBack) onFetchPassword else null, null, null, composerImpl, flags10 and 0x70, 104)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = WizardScreenRecompose(currentStep, launcher, onBack, isEditMode, onContinue, modifier, profileName,
                onProfileNameChange, selectedProtocol, onSelectProtocol, certPath, onCertPathChange, content,
                onContentChange, note, onNoteChange, label, onLabelChange, onSubmit, proto, onShowWarning,
                onDismissWarning, onConfirmRestart, host, port, onPortChange, username, onUsernameChange, password,
                onPasswordChange, isSaving, onSave, detail, onDetailChange, statusText, onDeploy, deployStage,
                onLinkSsh, onFetchPassword, onTogglePasswordVisibility, isLoadingPassword, state, changed)
        }
    }

    /**
     * Header plus a card whose color depends only on whether certPath is null; the path text
     * itself is not passed on, only that flag.
     */
    @JvmStatic
    fun labeledCard(label: String, selectType: Float, certPath: String?, primaryColor: Long, onClick: sv0,
                    composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(-1963912641)
        // Pairs: label 2/4, selectType 16/32 compared as a Float with c, certPath 128/256,
        // primaryColor 1024/2048, onClick 8192/16384.
        val dirty = changed or (if (composerImpl.f(label)) 4 else 2) or (if (composerImpl.c(selectType)) 32 else 16) or
            (if (composerImpl.f(certPath)) 256 else 128) or (if (composerImpl.e(primaryColor)) 2048 else 1024) or
            (if (composerImpl.h(onClick)) 16384 else 8192)
        // 0x2493 is 9363 for five slots plus bit 0; 9362 means all five unchanged with bit 0
        // clear.
        if (composerImpl.S(dirty and 1, (dirty and 0x2493) != 9362)) {
            val hasCert: Boolean
            if (certPath != null) {
                hasCert = true
            } else {
                hasCert = false
            }
            // Header text is AppStrings.labeledCardTitle(); label goes to the card body.
            val text = AppStrings.get().labeledCardTitle()
            val companion = wo1.a
            val columnModifier = kd0.C(yp2.c(companion, 1.0f), 0.0f, 16.0f, 0.0f, 0.0f, 13)
            val columnAlignment = cf0.q
            val columnPolicy = lw.a(kd0.i, columnAlignment, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, columnModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, b00.e, columnPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            val fontSize = xz0.D(15)
            val colorsLocal = zo0.a
            val textColor = (composerImpl.j(colorsLocal) as dn0).h
            val headerModifier = kd0.C(companion, 4.0f, 0.0f, 0.0f, 12.0f, 6)
            val headerAlignment = cf0.p
            // headerModifier.then(l01(headerAlignment)) adds cf0.p after the kd0.C values;
            // keyValueCard, textCard, statusCard and protocolCard pass only the kd0.C part.
            u03.a(text, headerModifier.then(l01(headerAlignment)), textColor, fontSize, null, mediumFont, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 12607488, 0, 261992)
            val type = DisplayItem.CornerType.ALL
            val color: Long
            // With a cert the card uses theme field p at 0.3, read inside its group; without one,
            // primaryColor at 0.15.
            if (hasCert) {
                composerImpl.a0(1688983707)
                color = vv.b((composerImpl.j(colorsLocal) as dn0).p, 0.3f)
                composerImpl.p(false)
            } else {
                composerImpl.a0(1688984860)
                composerImpl.p(false)
                color = vv.b(primaryColor, 0.15f)
            }
            // Values 20 and 28 with 1.0f differ from sectionHeader's 20, 36 and 0.5f and from the
            // 16 and 20 used by the field cards.
            FlareComponentsKt.FlareCard_DZGAX_E(null, type, 20.0f, 28.0f, null, null, false, color, 1.0f, 0L, 0.0f,
                s61.T(640538206, LabeledCardContent(hasCert, label, selectType, primaryColor, onClick), composerImpl),
                composerImpl, 100666800, 48, 1649)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = LabeledCardRecompose(label, selectType, certPath, primaryColor, onClick, changed)
        }
    }

    /**
     * Header over a card colored from theme field o at 0.3; primaryColor reaches only the card
     * body, through CardContentLambda.
     */
    @JvmStatic
    fun contentCard(onPick: sv0, primaryColor: Long, composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(366223991)
        // onPick 2/4 compared with h, primaryColor 16/32; the same 0x13 and 18 test as
        // sectionHeader.
        val dirty = changed or (if (composerImpl.h(onPick)) 4 else 2) or (if (composerImpl.e(primaryColor)) 32 else 16)
        if (composerImpl.S(dirty and 1, (dirty and 0x13) != 18)) {
            val text = AppStrings.get().contentCardTitle()
            val companion = wo1.a
            val columnModifier = kd0.C(yp2.c(companion, 1.0f), 0.0f, 16.0f, 0.0f, 0.0f, 13)
            val columnAlignment = cf0.q
            val columnPolicy = lw.a(kd0.i, columnAlignment, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, columnModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, b00.e, columnPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            val fontSize = xz0.D(15)
            val colorsLocal = zo0.a
            val textColor = (composerImpl.j(colorsLocal) as dn0).h
            val headerModifier = kd0.C(companion, 4.0f, 0.0f, 0.0f, 12.0f, 6)
            val headerAlignment = cf0.p
            u03.a(text, headerModifier.then(l01(headerAlignment)), textColor, fontSize, null, mediumFont, 0L, null, 0L, 0, false,
                0, 0, null, composerImpl, 12607488, 0, 261992)
            // CardContentLambda here takes onPick, primaryColor and 0, a different set of
            // arguments from sectionHeader's.
            FlareComponentsKt.FlareCard_DZGAX_E(null, DisplayItem.CornerType.ALL, 20.0f, 28.0f, null, null, false,
                vv.b((composerImpl.j(colorsLocal) as dn0).o, 0.3f), 1.0f, 0L, 0.0f,
                s61.T(1847208184, CardContentLambda(onPick, primaryColor, 0), composerImpl), composerImpl,
                100666800, 48, 1649)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = ContentCardRecompose(onPick, primaryColor, changed)
        }
    }

    /**
     * Header over a card whose body, KeyValueCardContent, receives md and title with their change
     * callbacks; this function only forwards them.
     */
    @JvmStatic
    fun keyValueCard(md: String, onMdChange: uv0, title: String, onTitleChange: uv0, primaryColor: Long,
                     composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(1534370708)
        // Pairs: md 2/4, onMdChange 16/32, title 128/256, onTitleChange 1024/2048, primaryColor
        // 8192/16384; tested with the same 0x2493 and 9362 as labeledCard.
        val dirty = changed or (if (composerImpl.f(md)) 4 else 2) or (if (composerImpl.h(onMdChange)) 32 else 16) or
            (if (composerImpl.f(title)) 256 else 128) or (if (composerImpl.h(onTitleChange)) 2048 else 1024) or
            (if (composerImpl.e(primaryColor)) 16384 else 8192)
        if (composerImpl.S(dirty and 1, (dirty and 0x2493) != 9362)) {
            val text = AppStrings.get().keyValueCardTitle()
            val companion = wo1.a
            // The column has only the width step with kd0.i and cf0.p, without the 16.0f step and
            // cf0.q of the header columns above.
            val columnModifier = yp2.c(companion, 1.0f)
            val columnPolicy = lw.a(kd0.i, cf0.p, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, columnModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, b00.e, columnPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            val fontSize = xz0.D(15)
            val textColor = (composerImpl.j(zo0.a) as dn0).h
            u03.a(text, kd0.C(companion, 4.0f, 0.0f, 0.0f, 12.0f, 6), textColor, fontSize, null, mediumFont, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 12607488, 0, 261992)
            // Argument order to KeyValueCardContent puts primaryColor between the md pair and the
            // title pair.
            FlareComponentsKt.FlareCard_DZGAX_E(null, DisplayItem.CornerType.ALL, 16.0f, 20.0f, null, null, false,
                vv.b(primaryColor, 0.15f), 1.0f, 0L, 0.0f,
                s61.T(1408686259, KeyValueCardContent(md, onMdChange, primaryColor, title, onTitleChange), composerImpl),
                composerImpl, 100666800, 48, 1649)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = KeyValueCardRecompose(md, onMdChange, title, onTitleChange, primaryColor, changed)
        }
    }

    @JvmStatic
    fun textCard(profile: String, onDismissWarning: uv0, password: String, onSavePassword: uv0, title: String,
                 onConfirm: uv0, isLoading: String, onStart: uv0, isVpnRunning: String, onVpnRunningChange: uv0,
                 onBack: sv0, state: HazeState, primaryColor: Long, composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(-1095418692)
        // Ten slots from profile to onVpnRunningChange fill bits 1 to 29 of dirty, so primaryColor
        // spills into a second word.
        val dirty = changed or (if (composerImpl.f(profile)) 4 else 2) or (if (composerImpl.h(onDismissWarning)) 32 else 16) or
            (if (composerImpl.f(password)) 256 else 128) or (if (composerImpl.h(onSavePassword)) 2048 else 1024) or
            (if (composerImpl.f(title)) 16384 else 8192) or (if (composerImpl.h(onConfirm)) 131072 else 65536) or
            (if (composerImpl.f(isLoading)) 1048576 else 524288) or (if (composerImpl.h(onStart)) 8388608 else 4194304) or
            (if (composerImpl.f(isVpnRunning)) 67108864 else 33554432) or
            (if (composerImpl.h(onVpnRunningChange)) 536870912 else 268435456)
        // primaryColor sits in the third slot of the second word at 128/256; changed is not merged
        // into it.
        val dirty1 = if (!composerImpl.e(primaryColor)) 128 else 256
        // Forced when dirty differs from 0x12492492 in its masked bits or when primaryColor took
        // 256, since 256 and 0x81 is 0, not 128.
        if (composerImpl.S(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x81) != 128)) {
            val text = AppStrings.get().textCardTitle()
            val companion = wo1.a
            val columnModifier = yp2.c(companion, 1.0f)
            val columnPolicy = lw.a(kd0.i, cf0.p, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, columnModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, b00.e, columnPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            val fontSize = xz0.D(15)
            val textColor = (composerImpl.j(zo0.a) as dn0).h
            u03.a(text, kd0.C(companion, 4.0f, 0.0f, 0.0f, 12.0f, 6), textColor, fontSize, null, mediumFont, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 12607488, 0, 261992)
            // Argument order to TextCardContent differs from the parameters: primaryColor comes
            // third, right after profile and onDismissWarning.
            FlareComponentsKt.FlareCard_DZGAX_E(null, DisplayItem.CornerType.ALL, 16.0f, 20.0f, null, null, false,
                vv.b(primaryColor, 0.15f), 1.0f, 0L, 0.0f,
                s61.T(562028477, TextCardContent(profile, onDismissWarning, primaryColor, password, onSavePassword, title,
                    onConfirm, isLoading, onStart, isVpnRunning, onVpnRunningChange), composerImpl),
                composerImpl, 100666800, 48, 1649)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = TextCardRecompose(profile, onDismissWarning, password, onSavePassword, title, onConfirm, isLoading,
                onStart, isVpnRunning, onVpnRunningChange, onBack, state, primaryColor, changed)
        }
    }

    /**
     * Clickable row with a weighted column for title and description, then accent text at its end;
     * colors switch at once with isSelected, with no state objects as in actionCard.
     */
    @JvmStatic
    fun selectableCard(
        title: String,
        description: String,
        accent: String,
        isSelected: Boolean,
        primaryColor: Long,
        onClick: sv0,
        composer: j00,
        changed: Int
    ) {
        val composerImpl = composer as fx0
        composerImpl.b0(2044979368)
        // Same six-slot layout and 0x12493 test as actionCard, with description and accent in the
        // second and third slots.
        val dirty = changed or (if (composerImpl.f(title)) 4 else 2) or (if (composerImpl.f(description)) 32 else 16) or
            (if (composerImpl.f(accent)) 256 else 128) or (if (composerImpl.g(isSelected)) 2048 else 1024) or
            (if (composerImpl.e(primaryColor)) 16384 else 8192) or (if (composerImpl.h(onClick)) 131072 else 65536)
        if (composerImpl.S(dirty and 1, (0x12493 and dirty) != 74898)) {
            // Unselected background and border are theme fields c and k as read, not the 0.85 and
            // 0.5 versions actionCard uses.
            val bg: Long
            if (isSelected) {
                composerImpl.a0(-1869842181)
                composerImpl.p(false)
                bg = vv.b(primaryColor, 0.15f)
            } else {
                composerImpl.a0(-1869840818)
                bg = (composerImpl.j(zo0.a) as dn0).c
                composerImpl.p(false)
            }
            val border: Long
            if (isSelected) {
                composerImpl.a0(-1869839373)
                composerImpl.p(false)
                border = primaryColor
            } else {
                composerImpl.a0(-1869838253)
                border = (composerImpl.j(zo0.a) as dn0).k
                composerImpl.p(false)
            }
            val companion = wo1.a
            val cardModifier = kd0.y(o73.x(y53.y(r61.r(z50.l(yp2.c(companion, 1.0f), ze2.a(20.0f)), bg, r61.j), 0.5f, border,
                ze2.a(20.0f)), false, null, onClick, 15), 16.0f)
            val verticalAlignment = cf0.m
            val rowPolicy = lf2.a(kd0.g_2, verticalAlignment, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, cardModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            val setPolicy = b00.e
            lz0.L(composerImpl, setPolicy, rowPolicy)
            val setLocals = b00.d
            lz0.L(composerImpl, setLocals, localMap)
            val setHash = b00.f
            lz0.L(composerImpl, setHash, keyHash)
            val reuseHash = b00.g
            lz0.K(composerImpl, reuseHash)
            val setModifier = b00.c
            lz0.L(composerImpl, setModifier, materialized)
            // The text column takes hb1(1.0f, true) and kd0.C with 16.0f, and the accent text
            // after it is the row's second child.
            val textColumnModifier = kd0.C(hb1(1.0f, true), 0.0f, 0.0f, 16.0f, 0.0f, 11)
            val columnPolicy = lw.a(kd0.i, cf0.p, composerImpl, 0)
            val columnKeyHash = composerImpl.T.hashCode()
            val columnLocalMap = composerImpl.l()
            val columnMaterialized = j7.J(composerImpl, textColumnModifier)
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, setPolicy, columnPolicy)
            lz0.L(composerImpl, setLocals, columnLocalMap)
            sq.v(columnKeyHash, composerImpl, setHash, composerImpl, reuseHash)
            lz0.L(composerImpl, setModifier, columnMaterialized)
            val titleSize = xz0.D(18)
            // Title weight is et0.g and accent weight et0.f, while description passes null in that
            // position.
            val titleWeight = et0.g
            val titleColor: Long
            if (isSelected) {
                composerImpl.a0(559538457)
                composerImpl.p(false)
                titleColor = primaryColor
            } else {
                composerImpl.a0(559539577)
                titleColor = (composerImpl.j(zo0.a) as dn0).h
                composerImpl.p(false)
            }
            // (dirty and 0xe) forwards title's pair; 0xd86000 differs from the 0xc06000 used where
            // the weight argument is null.
            val titleFlags = (dirty and 0xe) or 0xd86000
            val font = mediumFont
            u03.a(title, null, titleColor, titleSize, titleWeight, font, 0L, null, 0L, 0, false, 0, 0, null, composerImpl,
                titleFlags, 0, 261930)
            // xz0.a with a 4.0f yp2.e step sits between title and description; stepIndicator uses
            // the same pair between circle and label.
            xz0.a(composerImpl, yp2.e(companion, 4.0f))
            val descriptionSize = xz0.D(13)
            val colorsLocal = zo0.a
            // Description's pair 16/32 shifted by 3 lands on 2/4, the first slot.
            u03.a(description, null, (composerImpl.j(colorsLocal) as dn0).i, descriptionSize, null, regularFont, 0L, null, 0L,
                0, false, 0, 0, null, composerImpl, ((dirty shr 3) and 0xe) or 0xc06000, 0, 261994)
            // Closes the text column, so the accent text below belongs to the row.
            composerImpl.p(true)
            val accentSize = xz0.D(16)
            val accentWeight = et0.f
            val accentColor: Long
            // Accent and title both use primaryColor when selected and theme field h otherwise.
            if (isSelected) {
                composerImpl.a0(-385510705)
                composerImpl.p(false)
                accentColor = primaryColor
            } else {
                composerImpl.a0(-385509585)
                accentColor = (composerImpl.j(colorsLocal) as dn0).h
                composerImpl.p(false)
            }
            // (dirty shr 6) and 0xe forwards accent's 128/256 pair; iy2(6) is passed where most
            // other u03.a calls pass null.
            u03.a(accent, null, accentColor, accentSize, accentWeight, font, 0L, iy2(6), 0L, 0, false, 0, 0, null,
                composerImpl, ((dirty shr 6) and 0xe) or 0xd86000, 0, 260906)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = SelectableCardRecompose(title, description, accent, isSelected, primaryColor, onClick, changed)
        }
    }

    /**
     * Three 10.0f dots in a row, each filled with primaryColor and moved by its own value from one
     * transition; step serves as the incoming changed bits and only primaryColor is compared.
     */
    @JvmStatic
    fun loadingDots(unlockedTapCount: Float, step: Int, primaryColor: Long, composer: j00, modifier: zo1) {
        val composerImpl = composer as fx0
        composerImpl.b0(-1608058172)
        // unlockedTapCount and modifier are never compared, so their bits come only from step.
        // Example: step = 1042 (1024 + 16 + 2) with an unchanged color gives 1170, and the test
        // below is false.
        val dirty = step or (if (composerImpl.e(primaryColor)) 256 else 128)
        if (composerImpl.S(dirty and 1, (dirty and 0x493) != 1170)) {
            composerImpl.X()
            // When bit 0 of step is set and B() returns false, V() is called between X() and q().
            if ((step and 1) != 0 && !composerImpl.B()) {
                composerImpl.V()
            }
            composerImpl.q()
            // One transition labelled jumpingDots is handed to all three xz0.h calls below.
            val transition = xz0.N("jumpingDots", composerImpl, 0)
            // Each dot's frames come from a SpecLambda (12, 13, 14) stored on the first call and
            // never rebuilt, then turned into a spec by r61.S and r61.P with fc2.Restart and 4.
            var firstFrames = composerImpl.P()
            val empty = i00.a
            if (firstFrames == empty) {
                firstFrames = SpecLambda(12)
                composerImpl.j0(firstFrames)
            }
            val firstKeyframes = r61.S(firstFrames as uv0)
            val restart = fc2.Restart
            // Every dot runs between 0.0f and -12.0f; the three differ only in their SpecLambda
            // and label, so any offset between dots is set in those lambdas.
            val s1 = xz0.h(transition, 0.0f, -12.0f, r61.P(firstKeyframes, restart, 4), "dot1", composerImpl, 28728, 0)
            var secondFrames = composerImpl.P()
            if (secondFrames == empty) {
                secondFrames = SpecLambda(13)
                composerImpl.j0(secondFrames)
            }
            val s2 = xz0.h(transition, 0.0f, -12.0f, r61.P(r61.S(secondFrames as uv0), restart, 4), "dot2", composerImpl,
                28728, 0)
            var thirdFrames = composerImpl.P()
            if (thirdFrames == empty) {
                thirdFrames = SpecLambda(14)
                composerImpl.j0(thirdFrames)
            }
            val s3 = xz0.h(transition, 0.0f, -12.0f, r61.P(r61.S(thirdFrames as uv0), restart, 4), "dot3", composerImpl,
                28728, 0)
            // unlockedTapCount goes into the row's arrangement through ti with true and g(2); the
            // caller's modifier is the row's only modifier.
            val rowPolicy = lf2.a(ti(unlockedTapCount, true, g(2)), cf0.m, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, modifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, b00.e, rowPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            val companion = wo1.a
            val firstDot = yp2.k(companion, 10.0f)
            // Each dot's GraphicsLayerLambda (7, 8, 9) is stored and rebuilt only when its value
            // s1, s2 or s3 is reported changed or the slot is empty.
            val firstChanged = composerImpl.f(s1)
            var firstLayer = composerImpl.P()
            if (firstChanged || firstLayer == empty) {
                firstLayer = GraphicsLayerLambda(s1, 7)
                composerImpl.j0(firstLayer)
            }
            val firstOffset = s61.J(firstDot, firstLayer as uv0)
            val circle = ze2.a
            // Each dot modifier is the 10.0f size, then the stored layer through s61.J, then a
            // primaryColor fill in shape ze2.a.
            go_2.a(r61.r(firstOffset, primaryColor, circle), composerImpl, 0)
            val secondDot = yp2.k(companion, 10.0f)
            val secondChanged = composerImpl.f(s2)
            var secondLayer = composerImpl.P()
            if (secondChanged || secondLayer == empty) {
                secondLayer = GraphicsLayerLambda(s2, 8)
                composerImpl.j0(secondLayer)
            }
            go_2.a(r61.r(s61.J(secondDot, secondLayer as uv0), primaryColor, circle), composerImpl, 0)
            val thirdDot = yp2.k(companion, 10.0f)
            val thirdChanged = composerImpl.f(s3)
            var thirdLayer = composerImpl.P()
            if (thirdChanged || thirdLayer == empty) {
                thirdLayer = GraphicsLayerLambda(s3, 9)
                composerImpl.j0(thirdLayer)
            }
            go_2.a(r61.r(s61.J(thirdDot, thirdLayer as uv0), primaryColor, circle), composerImpl, 0)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            // step is stored as given, so the next run starts from the same incoming bits.
            scope.d = LoadingDotsRecompose(unlockedTapCount, step, primaryColor, modifier)
        }
    }

    /**
     * Header over a card whose body, StatusCardContent, gets value, its callback and primaryColor.
     */
    @JvmStatic
    fun statusCard(value: String, onValueChange: uv0, primaryColor: Long, composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(-1357273599)
        val dirty = changed or (if (composerImpl.f(value)) 4 else 2) or (if (composerImpl.h(onValueChange)) 32 else 16) or
            (if (composerImpl.e(primaryColor)) 256 else 128)
        // 0x93 is 147: the unchanged bits 2, 16 and 128 plus bit 0; 146 means nothing changed.
        if (composerImpl.S(dirty and 1, (dirty and 0x93) != 146)) {
            val text = AppStrings.get().statusCardTitle()
            val companion = wo1.a
            val columnModifier = yp2.c(companion, 1.0f)
            val columnPolicy = lw.a(kd0.i, cf0.p, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, columnModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, b00.e, columnPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            val fontSize = xz0.D(15)
            val textColor = (composerImpl.j(zo0.a) as dn0).h
            u03.a(text, kd0.C(companion, 4.0f, 0.0f, 0.0f, 12.0f, 6), textColor, fontSize, null, mediumFont, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 12607488, 0, 261992)
            FlareComponentsKt.FlareCard_DZGAX_E(null, DisplayItem.CornerType.ALL, 16.0f, 20.0f, null, null, false,
                vv.b(primaryColor, 0.15f), 1.0f, 0L, 0.0f,
                s61.T(1263419202, StatusCardContent(value, onValueChange, primaryColor), composerImpl), composerImpl,
                100666800, 48, 1649)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            // The re-run object is a CardRecomposeLambda with a trailing 3 instead of a class of
            // its own.
            scope.d = CardRecomposeLambda(value, onValueChange, primaryColor, changed, 3)
        }
    }

    /**
     * Row of numbered circles with labels and connecting lines; state is the index of the current
     * entry, entries before it are complete and entries after it pending.
     */
    @JvmStatic
    fun stepIndicator(state: Int, steps: List<String>, primaryColor: Long, modifier: zo1, composer: j00, changed: Int) {
        val composerImpl = composer as fx0
        composerImpl.b0(316980701)
        var dirty: Int
        // Each parameter is compared only when the caller left its slot empty in changed; a
        // nonzero slot is taken as already settled. wizardScreen sets the primaryColor and
        // modifier slots, so only state and steps are compared there.
        if ((changed and 6) == 0) {
            dirty = (if (composerImpl.d(state)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.h(steps)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.e(primaryColor)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.f(modifier)) 2048 else 1024)
        }
        // 0x493 is 1171: unchanged bits for four slots (2, 16, 128, 1024) plus bit 0.
        if (composerImpl.S(dirty and 1, (dirty and 0x493) != 1170)) {
            // The caller's modifier comes first, then yp2.c with 1.0f and kd0.z with 4.0f and
            // 12.0f.
            val rowModifier = kd0.z(yp2.c(modifier, 1.0f), 4.0f, 12.0f)
            val rowPolicy = lf2.a(kd0.l, cf0.l, composerImpl, 54)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, rowModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, b00.e, rowPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            // One group wraps the whole loop and is closed by p(false) after it; each iteration
            // opens and closes all its inner groups and blocks.
            composerImpl.a0(1190944995)
            val iterator = steps.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val step = iterator.next()
                val nextIndex = index + 1
                // index goes negative only if it overflows past Int.MAX_VALUE; then nm1.O() is
                // called and a NullPointerException thrown.
                if (index < 0) {
                    nm1.O()
                    throw NullPointerException()
                }
                // Example with four labels and state 2: indices 0 and 1 are complete, 2 is
                // current, 3 is pending. A state past the last index marks all complete; a
                // negative state marks none complete or current.
                val isComplete = index < state
                val isCurrent = index == state
                val circleColor: Long
                // Circle colors: current primaryColor, complete primaryColor at 0.5, pending theme
                // field i at 0.15.
                if (isCurrent) {
                    composerImpl.a0(1920756062)
                    composerImpl.p(false)
                    circleColor = primaryColor
                } else if (isComplete) {
                    composerImpl.a0(1920757957)
                    composerImpl.p(false)
                    circleColor = vv.b(primaryColor, 0.5f)
                } else {
                    composerImpl.a0(1920760486)
                    circleColor = vv.b((composerImpl.j(zo0.a) as dn0).i, 0.15f)
                    composerImpl.p(false)
                }
                // Color and size both go through state objects with 300 given to r61.k0, and the
                // circle reads their .value, so a new state reaches the circle through them.
                val colorState = tp2.a(circleColor, r61.k0(300, 0, null, 6), "circleColor", composerImpl, 432, 8)
                // 24.0f for the current entry and 20.0f otherwise; the outer box below is fixed at
                // 24.0f, the larger of the two.
                val circleSize = if (isCurrent) 24.0f else 20.0f
                val sizeState = tc.a(circleSize, r61.k0(300, 0, null, 6), "circleSize", composerImpl, 432, 8)
                // Label colors: current theme h, complete theme i, pending theme i at 0.4; weight
                // et0.g for current, et0.e otherwise.
                val labelColor: Long
                if (isCurrent) {
                    composerImpl.a0(1920774014)
                    labelColor = (composerImpl.j(zo0.a) as dn0).h
                    composerImpl.p(false)
                } else if (isComplete) {
                    composerImpl.a0(1920775968)
                    labelColor = (composerImpl.j(zo0.a) as dn0).i
                    composerImpl.p(false)
                } else {
                    composerImpl.a0(1920778213)
                    labelColor = vv.b((composerImpl.j(zo0.a) as dn0).i, 0.4f)
                    composerImpl.p(false)
                }
                val labelWeight = if (isCurrent) et0.g else et0.e
                val columnAlignment = cf0.q
                val companion = wo1.a
                // Each entry's column gets yp2.m with 64.0f and alignment cf0.q.
                val columnModifier = yp2.m(companion, 64.0f)
                val columnPolicy = lw.a(kd0.i, columnAlignment, composerImpl, 48)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.l()
                val columnMaterialized = j7.J(composerImpl, columnModifier)
                val nodeFactory = b00.b
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                val setPolicy = b00.e
                lz0.L(composerImpl, setPolicy, columnPolicy)
                val setLocals = b00.d
                lz0.L(composerImpl, setLocals, columnLocalMap)
                val setHash = b00.f
                lz0.L(composerImpl, setHash, columnKeyHash)
                val reuseHash = b00.g
                lz0.K(composerImpl, reuseHash)
                val setModifier = b00.c
                lz0.L(composerImpl, setModifier, columnMaterialized)
                val outerBoxModifier = yp2.e(companion, 24.0f)
                val center = cf0.f
                val outerBoxPolicy = go_2.d(center, false)
                val outerKeyHash = composerImpl.T.hashCode()
                val outerLocalMap = composerImpl.l()
                val outerMaterialized = j7.J(composerImpl, outerBoxModifier)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                lz0.L(composerImpl, setPolicy, outerBoxPolicy)
                lz0.L(composerImpl, setLocals, outerLocalMap)
                sq.v(outerKeyHash, composerImpl, setHash, composerImpl, reuseHash)
                lz0.L(composerImpl, setModifier, outerMaterialized)
                // The circle size comes from sizeState.value cast to jb0, field a.
                val circleClip = z50.l(yp2.k(companion, (sizeState.value as jb0).a), ze2.a)
                val circleFill = (colorState.value as vv).a
                val rectangle = r61.j
                val circleModifier = r61.r(circleClip, circleFill, rectangle)
                val circlePolicy = go_2.d(center, false)
                val circleKeyHash = composerImpl.T.hashCode()
                val circleLocalMap = composerImpl.l()
                val circleMaterialized = j7.J(composerImpl, circleModifier)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                lz0.L(composerImpl, setPolicy, circlePolicy)
                lz0.L(composerImpl, setLocals, circleLocalMap)
                sq.v(circleKeyHash, composerImpl, setHash, composerImpl, reuseHash)
                lz0.L(composerImpl, setModifier, circleMaterialized)
                // Complete entries show ic_check at 10.0f with tint vv.d; others show their
                // one-based number. Example: index 0 shows "1".
                if (isComplete) {
                    composerImpl.a0(639786730)
                    val checkPainter = gy0.M(R.drawable.ic_check, composerImpl, 0)
                    val checkTint = vv.d
                    n21.a(checkPainter, null, yp2.k(companion, 10.0f), checkTint, composerImpl, x12.`$stable` or 0xdb0, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.a0(640144098)
                    val number = nextIndex.toString()
                    // Number size is 11 on the current entry and 9 otherwise; its color is vv.d on
                    // the current entry, matching the check tint, and theme i on pending ones.
                    val numberSize = xz0.D(if (isCurrent) 11 else 9)
                    val numberWeight = et0.g
                    val numberColor: Long
                    if (isCurrent) {
                        composerImpl.a0(-1641908106)
                        composerImpl.p(false)
                        numberColor = vv.d
                    } else {
                        composerImpl.a0(-1641907170)
                        numberColor = (composerImpl.j(zo0.a) as dn0).i
                        composerImpl.p(false)
                    }
                    u03.a(number, null, numberColor, numberSize, numberWeight, mediumFont, 0L, null, 0L, 0, false, 0, 0, null,
                        composerImpl, 14155776, 0, 261930)
                    composerImpl.p(false)
                }
                // Close the circle box and then the outer box, so the label below belongs to the
                // entry's column.
                composerImpl.p(true)
                composerImpl.p(true)
                xz0.a(composerImpl, yp2.e(companion, 4.0f))
                val labelSize = xz0.D(10)
                val labelAlign = iy2(3)
                // iy2(3) and 1 go in positions that most other u03.a calls here leave at null and
                // 0.
                u03.a(step, null, labelColor, labelSize, labelWeight, regularFont, 0L, labelAlign, 0L, 0, false, 1, 0, null,
                    composerImpl, 12607488, 24576, 244522)
                // Closes the entry's column before the connector, which is a direct child of the
                // row.
                composerImpl.p(true)
                // Lines go only between entries: four labels give three lines, after indices 0, 1
                // and 2. An empty list runs no iteration and leaves only the row.
                if (index < steps.size - 1) {
                    composerImpl.a0(-583321536)
                    val lineColor: Long
                    // A line takes primaryColor only when the entry to its left is complete; the
                    // line after the current entry keeps the pending color, theme i at 0.15.
                    if (isComplete) {
                        composerImpl.a0(1920848702)
                        composerImpl.p(false)
                        lineColor = primaryColor
                    } else {
                        composerImpl.a0(1920850278)
                        lineColor = vv.b((composerImpl.j(zo0.a) as dn0).i, 0.15f)
                        composerImpl.p(false)
                    }
                    val lineState = tp2.a(lineColor, r61.k0(300, 0, null, 6), "lineColor", composerImpl, 432, 8)
                    // Each line gets hb1(1.0f, true), kd0.C with 11.0f and yp2.e with 2.0f, filled
                    // from lineState.value over r61.j.
                    go_2.a(r61.r(yp2.e(kd0.C(hb1(1.0f, true), 0.0f, 11.0f, 0.0f, 0.0f, 13), 2.0f),
                        (lineState.value as vv).a, rectangle), composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.a0(-582784337)
                    composerImpl.p(false)
                }
                index = nextIndex
            }
            // Closes the loop group opened by a0(1190944995); the p(true) after it closes the row.
            composerImpl.p(false)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = StepIndicatorRecompose(state, steps, primaryColor, modifier, changed)
        }
    }

    /**
     * Header plus a field card whose texts switch on whether proto is HYSTERIA2; every other
     * parameter is forwarded to ProtocolCardContent.
     */
    @JvmStatic
    fun protocolCard(
         proto: VpnProtocol,
         selectedValue: String,
         onValueChange: uv0,
         password: String,
         onClearLabel: uv0,
         label: String,
         isError: uv0,
         isEmpty: Boolean,
         onBack: uv0,
         domain: String,
         onDomainChange: uv0,
         onRemoveWarning: Long,
         composer: j00,
         changed: Int
    ) {
        val composerImpl = composer as fx0
        composerImpl.b0(1042239299)
        // Eleven slots: proto by ordinal at 2/4, then selectedValue through domain, whose pair
        // sits at the top of the word at bits 28/29.
        val dirty = changed or (if (composerImpl.d(proto.ordinal)) 4 else 2) or (if (composerImpl.f(selectedValue)) 32 else 16) or
            (if (composerImpl.h(onValueChange)) 256 else 128) or (if (composerImpl.f(password)) 2048 else 1024) or
            (if (composerImpl.h(onClearLabel)) 16384 else 8192) or (if (composerImpl.f(label)) 131072 else 65536) or
            (if (composerImpl.h(isError)) 1048576 else 524288) or (if (composerImpl.g(isEmpty)) 8388608 else 4194304) or
            (if (composerImpl.h(onBack)) 67108864 else 33554432) or (if (composerImpl.f(domain)) 536870912 else 268435456)
        // onDomainChange 2/4 and onRemoveWarning 16/32 make a second word without changed; 0x13
        // with 18 is its unchanged test.
        val dirty1 = (if (composerImpl.h(onDomainChange)) 4 else 2) or (if (composerImpl.e(onRemoveWarning)) 32 else 16)
        if (composerImpl.S(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x13) != 18)) {
            // All five texts below depend only on this flag; any other protocol gets the default
            // strings, and validation falls back to a fixed literal instead of AppStrings.
            val isHysteria2 = proto == VpnProtocol.HYSTERIA2
            val strings = AppStrings.get()
            val labelText = if (isHysteria2) strings.hysteriaLabelText() else strings.labelText()
            val strings1 = AppStrings.get()
            val placeholder = if (isHysteria2) strings1.hysteriaPlaceholder() else strings1.placeholder()
            val strings2 = AppStrings.get()
            val validation = if (isHysteria2) strings2.hysteriaValidation() else "SNI (Server Name Indication)"
            val strings3 = AppStrings.get()
            val helperText = if (isHysteria2) strings3.hysteriaHelperText() else strings3.helperText()
            val strings4 = AppStrings.get()
            // title is the header text chosen here, not a parameter.
            val title = if (isHysteria2) strings4.hysteriaProtocolTitle() else strings4.protocolTitle()
            val companion = wo1.a
            val columnModifier = yp2.c(companion, 1.0f)
            val columnPolicy = lw.a(kd0.i, cf0.p, composerImpl, 0)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = j7.J(composerImpl, columnModifier)
            val factory = b00.b
            composerImpl.d0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.m0()
            }
            lz0.L(composerImpl, b00.e, columnPolicy)
            lz0.L(composerImpl, b00.d, localMap)
            lz0.L(composerImpl, b00.f, keyHash)
            lz0.K(composerImpl, b00.g)
            lz0.L(composerImpl, b00.c, materialized)
            val fontSize = xz0.D(15)
            val textColor = (composerImpl.j(zo0.a) as dn0).h
            u03.a(title, kd0.C(companion, 4.0f, 0.0f, 0.0f, 12.0f, 6), textColor, fontSize, null, mediumFont, 0L, null, 0L, 0,
                false, 0, 0, null, composerImpl, 12607488, 0, 261992)
            // onRemoveWarning is a Long that serves as the card color at 0.15 and is also passed
            // into ProtocolCardContent. That call's argument order differs from this function's:
            // labelText and placeholder sit among selectedValue and onValueChange, and isHysteria2
            // is passed along.
            FlareComponentsKt.FlareCard_DZGAX_E(null, DisplayItem.CornerType.ALL, 16.0f, 20.0f, null, null, false,
                vv.b(onRemoveWarning, 0.15f), 1.0f, 0L, 0.0f,
                s61.T(-1813788638, ProtocolCardContent(selectedValue, labelText, onValueChange, placeholder,
                    onRemoveWarning, password, validation, onClearLabel, helperText, isHysteria2, label, isError,
                    isEmpty, onBack, onDomainChange, domain), composerImpl),
                composerImpl, 100666800, 48, 1649)
            composerImpl.p(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            // The re-run object gets proto itself, not its ordinal, plus the original changed.
            scope.d = ProtocolCardRecompose(proto, selectedValue, onValueChange, password, onClearLabel, label, isError,
                isEmpty, onBack, domain, onDomainChange, onRemoveWarning, changed)
        }
    }
}
