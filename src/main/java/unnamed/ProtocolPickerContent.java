/*
 * Renders the content of one step of a multi-step screen, given as a WizardStep. invoke receives
 * an animation scope, the step, the composer and an int, emits a full-width column, and fills it
 * according to the step's ordinal. All text, selection state and click handlers come from final
 * fields set once by the constructor, so one instance always renders the same data. The steps are
 * a server source choice, a text card, a protocol choice, protocol-specific settings, a ratio
 * card, a plan choice, an info header and a two-option card, each inside its own replace group.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.R;
import flare.client.app.data.model.DisplayItem;
import flare.client.app.ui.components.FlareComponentsKt;

/**
 * Step-content lambda holding every value the nine step layouts need; because every field is
 * final, showing changed data needs a new instance.
 */
public final class ProtocolPickerContent implements ContentLambda {
    /**
     * The current server source; step 0 compares it by identity with FLARE and CUSTOM to decide
     * which card is selected.
     */
    public final ServerType kind;
    /**
     * Colour handed to every card and header call in all steps.
     */
    public final long accentColor;
    /**
     * Click handlers for the Flare and custom source cards in step 0.
     */
    public final ContentSlot onCloudClick;
    public final ContentSlot onSuitcaseClick;
    public final String titleOne;
    public final ActionCallback iconOne;
    public final String subtitleOne;
    public final ActionCallback actionOne;
    public final String detailOne;
    public final ActionCallback iconTwo;
    public final String subtitleTwo;
    public final ActionCallback iconThree;
    public final String subtitleThree;
    public final ActionCallback iconFour;
    public final ContentSlot onFourClick;
    /**
     * Only forwarded to the step 1 text card.
     */
    public final HazeState hazeState;
    /**
     * Drives both the highlighted card in step 2 and which settings card step 3 draws.
     */
    public final VpnProtocol selectedProtocol;
    /**
     * Click handlers for the four protocol cards in step 2, in the same order as the cards.
     */
    public final ContentSlot onXrayClick;
    public final ContentSlot onHysteriaClick;
    public final ContentSlot onShadowsocksClick;
    public final ContentSlot onWireguardClick;
    public final String primaryLabel;
    public final ActionCallback primaryIcon;
    public final String secondaryLabel;
    public final ActionCallback secondaryIcon;
    public final String tertiaryLabel;
    public final ActionCallback tertiaryIcon;
    /**
     * Forwarded only to the protocolCard used in step 3 for protocols other than Shadowsocks and
     * WireGuard.
     */
    public final boolean isPlanSelected;
    public final ActionCallback quaternaryIcon;
    public final String quaternaryLabel;
    public final ActionCallback quinaryIcon;
    /**
     * Unlike quinaryIcon, which goes to step 3, this label titles the step 4 labeled card.
     */
    public final String quinaryLabel;
    /**
     * Passed with ratioLabel to the step 4 card; it is not range-checked here.
     */
    public final float ratio;
    public final String ratioLabel;
    public final ContentSlot onPlanClick;
    /**
     * Shared by step 5's content card and by step 8's choice button content.
     */
    public final ContentSlot onPlusClick;
    /**
     * Compared with FREE, PLUS and PREMIUM in step 6; a tier matching none of them, or null,
     * leaves all three plan cards unselected.
     */
    public final SubscriptionTier currentPlan;
    /**
     * The single handler behind all three plan cards of step 6, each of which wraps it with a
     * different index.
     */
    public final ActionCallback onPremiumClick;
    /**
     * Chooses the title and the card tint in step 8 and is also passed into that step's button
     * content.
     */
    public final boolean showAlternate;

    /**
     * Stores each of the 39 arguments in the field of the same name, without checks; reference
     * arguments are kept as given, not copied.
     */
    public ProtocolPickerContent(
            final ServerType kind,
            final long accentColor,
            final ContentSlot onCloudClick,
            final ContentSlot onSuitcaseClick,
            final String titleOne,
            final ActionCallback iconOne,
            final String subtitleOne,
            final ActionCallback actionOne,
            final String detailOne,
            final ActionCallback iconTwo,
            final String subtitleTwo,
            final ActionCallback iconThree,
            final String subtitleThree,
            final ActionCallback iconFour,
            final ContentSlot onFourClick,
            final HazeState hazeState,
            final VpnProtocol selectedProtocol,
            final ContentSlot onXrayClick,
            final ContentSlot onHysteriaClick,
            final ContentSlot onShadowsocksClick,
            final ContentSlot onWireguardClick,
            final String primaryLabel,
            final ActionCallback primaryIcon,
            final String secondaryLabel,
            final ActionCallback secondaryIcon,
            final String tertiaryLabel,
            final ActionCallback tertiaryIcon,
            final boolean isPlanSelected,
            final ActionCallback quaternaryIcon,
            final String quaternaryLabel,
            final ActionCallback quinaryIcon,
            final String quinaryLabel,
            final float ratio,
            final String ratioLabel,
            final ContentSlot onPlanClick,
            final ContentSlot onPlusClick,
            final SubscriptionTier currentPlan,
            final ActionCallback onPremiumClick,
            final boolean showAlternate) {
        this.kind = kind;
        this.accentColor = accentColor;
        this.onCloudClick = onCloudClick;
        this.onSuitcaseClick = onSuitcaseClick;
        this.titleOne = titleOne;
        this.iconOne = iconOne;
        this.subtitleOne = subtitleOne;
        this.actionOne = actionOne;
        this.detailOne = detailOne;
        this.iconTwo = iconTwo;
        this.subtitleTwo = subtitleTwo;
        this.iconThree = iconThree;
        this.subtitleThree = subtitleThree;
        this.iconFour = iconFour;
        this.onFourClick = onFourClick;
        this.hazeState = hazeState;
        this.selectedProtocol = selectedProtocol;
        this.onXrayClick = onXrayClick;
        this.onHysteriaClick = onHysteriaClick;
        this.onShadowsocksClick = onShadowsocksClick;
        this.onWireguardClick = onWireguardClick;
        this.primaryLabel = primaryLabel;
        this.primaryIcon = primaryIcon;
        this.secondaryLabel = secondaryLabel;
        this.secondaryIcon = secondaryIcon;
        this.tertiaryLabel = tertiaryLabel;
        this.tertiaryIcon = tertiaryIcon;
        this.isPlanSelected = isPlanSelected;
        this.quaternaryIcon = quaternaryIcon;
        this.quaternaryLabel = quaternaryLabel;
        this.quinaryIcon = quinaryIcon;
        this.quinaryLabel = quinaryLabel;
        this.ratio = ratio;
        this.ratioLabel = ratioLabel;
        this.onPlanClick = onPlanClick;
        this.onPlusClick = onPlusClick;
        this.currentPlan = currentPlan;
        this.onPremiumClick = onPremiumClick;
        this.showAlternate = showAlternate;
    }

    /**
     * Casts the four arguments to scope, step, composer and an Integer, opens the column node,
     * renders the step's branch, then closes the node and returns VoidResult.INSTANCE; an argument
     * of the wrong type throws ClassCastException.
     */
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final AnimatedScope scope = (AnimatedScope) o;
        final WizardStep page = (WizardStep) o2;
        final ComposerHandle composer = (ComposerHandle) o3;
        ((Integer) o4).getClass();
        final TypefaceFamily regularFont = ComposeCards.regularFont;
        // These getClass calls throw NullPointerException on a null scope or step; beyond this
        // check the scope is not used.
        scope.getClass();
        page.getClass();
        final ModifierRoot modifier = ModifierRoot.EMPTY;
        // A fraction of 1.0 makes the column take the full available width.
        final ComposeModifier fillWidth = SizeModifiers.fillWidth(modifier, 1.0f);
        final ArrangementSpec arrangement = LayoutDefaults.topArrangement;
        final HorizontalAlign alignStart = Alignments.start;
        // The outer column arranges its children from the top and aligns them to the start edge;
        // step 8 builds its own inner column with centred alignment.
        final ColumnPolicy measurePolicy = ColumnLayout.measurePolicy(arrangement, alignStart, composer, 0);
        final ComposerEngine composerImpl = (ComposerEngine) composer;
        // The composer's long compound key hash is folded to an int with Long.hashCode and stored
        // on the node below.
        final int compositeKey = Long.hashCode(composerImpl.compoundKeyHash);
        final LocalsMap locals = composerImpl.currentLocals();
        final ComposeModifier materialized = LayoutModifiers.materialize(composer, fillWidth);
        ComposeNodeHolder.companion.getClass();
        final ComposeNodeFactory factory = ComposeNode.factory;
        // Emits the column node that hosts the page content
        composerImpl.startReusableNode();
        // On first insertion a node is built from the factory; on recomposition the existing node
        // is reused, so the setters below run on both paths.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory);
        } else {
            composerImpl.useNode();
        }
        final ComposeSetter setMeasurePolicy = ComposeNode.setMeasurePolicy;
        // Applies the measure policy, locals, composite key, reuse initializer and modifier to the
        // current node through the composer's setter helpers.
        ResultUtils.set(composer, setMeasurePolicy, measurePolicy);
        final ComposeSetter setLocals = ComposeNode.setLocals;
        ResultUtils.set(composer, setLocals, locals);
        final Integer boxedKey = compositeKey;
        final ComposeSetter setCompositeKey = ComposeNode.setCompositeKey;
        ResultUtils.set(composer, setCompositeKey, boxedKey);
        final ComposeInitializer reuseInitializer = ComposeNode.reuseInitializer;
        ResultUtils.initialize(composer, reuseInitializer);
        final ComposeSetter setModifier = ComposeNode.setModifier;
        ResultUtils.set(composer, setModifier, materialized);
        // Read once here and used by steps 2 and 3.
        final VpnProtocol selectedProtocol = this.selectedProtocol;
        // Dispatches on the enum ordinal, so reordering the WizardStep constants changes which
        // layout each step shows.
        switch (page.ordinal()) {
            case 0: {
                // Each branch wraps its content in a replace group with its own key and closes it
                // before break, so the composer keeps each step's content apart when the step
                // changes.
                composerImpl.startReplaceGroup(99668100);
                final String flareTitle = AppStrings.get().flareSourceTitle();
                final String flareSubtitle = AppStrings.get().flareSourceSubtitle();
                final ServerType flare = ServerType.FLARE;
                final ServerType kind = this.kind;
                // The Flare card is selected when kind is FLARE; a 16-unit spacer separates it
                // from the custom source card.
                ComposeCards.actionCard(flareTitle, flareSubtitle, R.drawable.ic_cloud, kind == flare, this.accentColor, this.onCloudClick, composer, 0);
                TextUnits.spacer(composer, SizeModifiers.height(modifier, 16.0f));
                final String customTitle = AppStrings.get().customSourceTitle();
                final String customSubtitle = AppStrings.get().customSourceSubtitle();
                final int ic_suitcase = R.drawable.ic_suitcase;
                // Identity check against CUSTOM; if kind is null, neither source card is selected.
                ComposeCards.actionCard(customTitle, customSubtitle, ic_suitcase, kind == ServerType.CUSTOM, this.accentColor, this.onSuitcaseClick, composer, 0);
                composerImpl.endGroup(false);
                break;
            }
            case 1:
                composerImpl.startReplaceGroup(100869753);
                // Forwards the text, icon and callback fields plus hazeState unchanged; this step
                // holds no logic of its own.
                ComposeCards.textCard(this.titleOne, this.iconOne, this.subtitleOne, this.actionOne, this.detailOne, this.iconTwo, this.subtitleTwo, this.iconThree, this.subtitleThree, this.iconFour, this.onFourClick, this.hazeState, this.accentColor, composer, 0);
                composerImpl.endGroup(false);
                break;
            case 2: {
                composerImpl.startReplaceGroup(101897155);
                final String protocolHeader = AppStrings.get().protocolHeader();
                final long headerSize = TextUnits.sp(13);
                final long headerColor = ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).mutedText;
                // Header in 13 sp regular font, in the theme's muted text colour read from the
                // colours composition local.
                TextComponent.text(protocolHeader, LayoutDefaults.padding(modifier, 4.0f, 0.0f, 0.0f, 16.0f, 6), headerColor, headerSize, null, regularFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 12607488, 0, 261992);
                final String xrayTitle = AppStrings.get().xrayTitle();
                final String xrayDescription = AppStrings.get().xrayDescription();
                final int ic_mask = R.drawable.ic_mask;
                // Selection is an identity check per card: if selectedProtocol is HYSTERIA2, only
                // the second card is selected, and a null protocol leaves all four unselected.
                ComposeCards.actionCard(xrayTitle, xrayDescription, ic_mask, selectedProtocol == VpnProtocol.XRAY, this.accentColor, this.onXrayClick, composer, 0);
                // 12-unit spacers separate the four protocol cards.
                TextUnits.spacer(composer, SizeModifiers.height(modifier, 12.0f));
                // Only a null check on the strings instance; the title below is a literal, while
                // the description still comes from AppStrings.
                AppStrings.get().getClass();
                final String hysteria2 = "Hysteria 2";
                final String hysteriaDescription = AppStrings.get().hysteriaDescription();
                final int ic_lightning = R.drawable.ic_lightning;
                ComposeCards.actionCard(hysteria2, hysteriaDescription, ic_lightning, selectedProtocol == VpnProtocol.HYSTERIA2, this.accentColor, this.onHysteriaClick, composer, 0);
                TextUnits.spacer(composer, SizeModifiers.height(modifier, 12.0f));
                AppStrings.get().getClass();
                final String shadowsocks = "ShadowSocks";
                final String shadowsocksDescription = AppStrings.get().shadowsocksDescription();
                final int ic_paper_plane = R.drawable.ic_paper_plane;
                final ContentSlot onShadowsocksClick = this.onShadowsocksClick;
                ComposeCards.actionCard(shadowsocks, shadowsocksDescription, ic_paper_plane, selectedProtocol == VpnProtocol.SHADOWSOCKS, this.accentColor, onShadowsocksClick, composer, 0);
                TextUnits.spacer(composer, SizeModifiers.height(modifier, 12.0f));
                AppStrings.get().getClass();
                final String wireGuard = "WireGuard";
                final String wireguardDescription = AppStrings.get().wireguardDescription();
                final int ic_chain = R.drawable.ic_chain;
                ComposeCards.actionCard(wireGuard, wireguardDescription, ic_chain, selectedProtocol == VpnProtocol.WIREGUARD, this.accentColor, this.onWireguardClick, composer, 0);
                composerImpl.endGroup(false);
                break;
            }
            case 3: {
                composerImpl.startReplaceGroup(104857934);
                final String primaryLabel = this.primaryLabel;
                final ActionCallback primaryIcon = this.primaryIcon;
                final String secondaryLabel = this.secondaryLabel;
                final ActionCallback secondaryIcon = this.secondaryIcon;
                // Shadowsocks gets a two-field card, WireGuard a single-field card, and every
                // other protocol, including null, the full protocol card.
                if (selectedProtocol == VpnProtocol.SHADOWSOCKS) {
                    // Each card type opens its own inner group key, so changing the protocol swaps
                    // the card instead of reusing one card's slots for another.
                    composerImpl.startReplaceGroup(104897955);
                    ComposeCards.keyValueCard(primaryLabel, primaryIcon, secondaryLabel, secondaryIcon, this.accentColor, composer, 0);
                    composerImpl.endGroup(false);
                } else if (selectedProtocol == VpnProtocol.WIREGUARD) {
                    composerImpl.startReplaceGroup(105409765);
                    ComposeCards.statusCard(primaryLabel, primaryIcon, this.accentColor, composer, 0);
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.startReplaceGroup(105767040);
                    // Only this card receives selectedProtocol itself and the tertiary, quaternary
                    // and isPlanSelected values.
                    ComposeCards.protocolCard(selectedProtocol, primaryLabel, primaryIcon, secondaryLabel, secondaryIcon, this.tertiaryLabel, this.tertiaryIcon, this.isPlanSelected, this.quaternaryIcon, this.quaternaryLabel, this.quinaryIcon, this.accentColor, composer, 0);
                    composerImpl.endGroup(false);
                }
                // Closes the outer step 3 group after whichever inner group ran.
                composerImpl.endGroup(false);
                break;
            }
            case 4:
                composerImpl.startReplaceGroup(106862549);
                // Here quinaryLabel titles the card, next to ratio and its text and the plan click
                // handler.
                ComposeCards.labeledCard(this.quinaryLabel, this.ratio, this.ratioLabel, this.accentColor, this.onPlanClick, composer, 0);
                composerImpl.endGroup(false);
                break;
            case 5:
                composerImpl.startReplaceGroup(107316637);
                // Step 5 only hands the plus click handler and the accent colour to a single card.
                ComposeCards.contentCard(this.onPlusClick, this.accentColor, composer, 0);
                composerImpl.endGroup(false);
                break;
            case 6: {
                composerImpl.startReplaceGroup(107677601);
                final String planHeader = AppStrings.get().planHeader();
                final long headerSize = TextUnits.sp(13);
                final long headerColor = ((ThemeColors) composerImpl.consume(ThemeLocals.colors)).mutedText;
                // Same muted 13 sp header style as in step 2.
                TextComponent.text(planHeader, LayoutDefaults.padding(modifier, 4.0f, 0.0f, 0.0f, 16.0f, 6), headerColor, headerSize, null, regularFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 12607488, 0, 261992);
                AppStrings.get().getClass();
                final String freeSubtitle = AppStrings.get().freePlanSubtitle();
                final String freeDescription = AppStrings.get().freePlanDescription();
                final SubscriptionTier currentPlan = this.currentPlan;
                final boolean isFree = currentPlan == SubscriptionTier.FREE;
                final ActionCallback onPremiumClick = this.onPremiumClick;
                // Reuses the remembered click handler unless the callback changed
                final boolean freeChanged = composerImpl.changed(onPremiumClick);
                // Each rememberedValue call reads the next remembered slot, so the three plan
                // cards keep three separate remembered actions.
                Object onFreeSelect = composerImpl.rememberedValue();
                final EmptyMarker empty = RememberedValues.EMPTY;
                // A new wrapper is built when the callback changed or the slot is still empty: on
                // first composition the slot is empty, so IndexedAction(6, onPremiumClick) is
                // stored; a later pass with the same callback finds the slot filled and changed
                // false, and reuses it.
                if (freeChanged || onFreeSelect == empty) {
                    // Index 6 for Free, 7 for Plus and 8 for Premium tell the three wrappers
                    // apart, though all of them wrap the same onPremiumClick.
                    onFreeSelect = new IndexedAction(6, onPremiumClick);
                    composerImpl.updateRememberedValue(onFreeSelect);
                }
                // The plan titles are literals; only the subtitles and descriptions come from
                // AppStrings.
                ComposeCards.selectableCard("Free", freeSubtitle, freeDescription, isFree, this.accentColor, (ContentSlot) onFreeSelect, composer, 0);
                TextUnits.spacer(composer, SizeModifiers.height(modifier, 12.0f));
                AppStrings.get().getClass();
                final String plusSubtitle = AppStrings.get().plusPlanSubtitle();
                final String plusDescription = AppStrings.get().plusPlanDescription();
                final boolean isPlus = currentPlan == SubscriptionTier.PLUS;
                // The callback is checked again for each card, so each remembered wrapper is
                // rebuilt when the callback changes.
                final boolean plusChanged = composerImpl.changed(onPremiumClick);
                Object onPlusSelect = composerImpl.rememberedValue();
                if (plusChanged || onPlusSelect == empty) {
                    onPlusSelect = new IndexedAction(7, onPremiumClick);
                    composerImpl.updateRememberedValue(onPlusSelect);
                }
                ComposeCards.selectableCard("Plus", plusSubtitle, plusDescription, isPlus, this.accentColor, (ContentSlot) onPlusSelect, composer, 0);
                TextUnits.spacer(composer, SizeModifiers.height(modifier, 12.0f));
                AppStrings.get().getClass();
                final String premiumSubtitle = AppStrings.get().premiumPlanSubtitle();
                final String premiumDescription = AppStrings.get().premiumPlanDescription();
                final boolean isPremium = currentPlan == SubscriptionTier.PREMIUM;
                final boolean premiumChanged = composerImpl.changed(onPremiumClick);
                Object onPremiumSelect = composerImpl.rememberedValue();
                if (premiumChanged || onPremiumSelect == empty) {
                    onPremiumSelect = new IndexedAction(8, onPremiumClick);
                    composerImpl.updateRememberedValue(onPremiumSelect);
                }
                ComposeCards.selectableCard("Premium", premiumSubtitle, premiumDescription, isPremium, this.accentColor, (ContentSlot) onPremiumSelect, composer, 0);
                composerImpl.endGroup(false);
                break;
            }
            case 7:
                composerImpl.startReplaceGroup(109911244);
                // Step 7 shows only an accent-coloured header holding the info text.
                ComposeCards.sectionHeader(AppStrings.get().infoText(), this.accentColor, composer, 0);
                composerImpl.endGroup(false);
                break;
            case 8: {
                composerImpl.startReplaceGroup(110351599);
                final boolean showAlternate = this.showAlternate;
                final AppStrings strings = AppStrings.get();
                String title;
                // showAlternate picks the alternate or the regular title from AppStrings.
                if (showAlternate) {
                    title = strings.alternateTitle();
                } else {
                    title = strings.regularTitle();
                }
                // Full width plus padding, used as the modifier of the inner column.
                final ComposeModifier padded = LayoutDefaults.padding(SizeModifiers.fillWidth(modifier, 1.0f), 0.0f, 16.0f, 0.0f, 0.0f, 13);
                // The inner column centres its children horizontally, unlike the start-aligned
                // outer column.
                final ColumnPolicy centeredPolicy = ColumnLayout.measurePolicy(arrangement, Alignments.center, composer, 48);
                final int innerKey = Long.hashCode(composerImpl.compoundKeyHash);
                final LocalsMap innerLocals = composerImpl.currentLocals();
                final ComposeModifier innerModifier = LayoutModifiers.materialize(composer, padded);
                // The same create-or-reuse sequence as for the outer node, applied to the nested
                // column.
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ResultUtils.set(composer, setMeasurePolicy, centeredPolicy);
                ResultUtils.set(composer, setLocals, innerLocals);
                ResultUtils.set(composer, setCompositeKey, innerKey);
                ResultUtils.initialize(composer, reuseInitializer);
                ResultUtils.set(composer, setModifier, innerModifier);
                final TypefaceFamily accentFont = ComposeCards.mediumFont;
                final long titleSize = TextUnits.sp(15);
                final StaticLocal colorsLocal = ThemeLocals.colors;
                final long titleColor = ((ThemeColors) composerImpl.consume(colorsLocal)).primaryText;
                // AlignModifier with the start alignment places the title at the start inside the
                // centred column; the text uses a 15 sp medium font in the primary text colour.
                TextComponent.text(title, LayoutDefaults.padding(modifier, 4.0f, 0.0f, 0.0f, 12.0f, 6).then(new AlignModifier(alignStart)), titleColor, titleSize, null, accentFont, 0L, null, 0L, 0, false, 0, 0, null, composer, 12607488, 0, 261992);
                final DisplayItem.CornerType type = DisplayItem.CornerType.ALL;
                long cardColor;
                // Separate groups for the two tint branches keep their composition-local reads
                // apart when showAlternate flips; both tints are the theme container colour at 0.3
                // alpha.
                if (showAlternate) {
                    composerImpl.startReplaceGroup(-1125496813);
                    cardColor = ColorUtils.withAlpha(((ThemeColors) composerImpl.consume(colorsLocal)).activeContainer, 0.3f);
                } else {
                    composerImpl.startReplaceGroup(-1125494957);
                    cardColor = ColorUtils.withAlpha(((ThemeColors) composerImpl.consume(colorsLocal)).inactiveContainer, 0.3f);
                }
                composerImpl.endGroup(false);
                // Draws a card with all corners rounded in the chosen tint, whose body is
                // ChoiceButtonContent built from the accent colour, onPlusClick and showAlternate.
                FlareComponentsKt.FlareCard_DZGAX_E(null, type, 20.0f, 28.0f, null, null, false, cardColor, 0.5f, 0L, 0.0f, FlowUtils.composableLambda(1126689836, new ChoiceButtonContent(this.accentColor, this.onPlusClick, showAlternate), composer), composer, 100666800, 48, 1649);
                // endGroup(true) closes the inner column node, then endGroup(false) closes the
                // step 8 group.
                composerImpl.endGroup(true);
                composerImpl.endGroup(false);
                break;
            }
            default:
                // An ordinal outside 0 to 8 opens and closes an empty group, calls
                // Failures.noWhenBranch and returns null instead of VoidResult.
                composerImpl.startReplaceGroup(-2074982981);
                composerImpl.endGroup(false);
                Failures.noWhenBranch();
                return null;
        }
        // Closes the outer column node opened before the switch; only steps 0 to 8 reach this
        // line.
        composerImpl.endGroup(true);
        return VoidResult.INSTANCE;
    }
}
