/*
 * Composable content lambda for a settings section inside a BoxWithConstraints scope. It emits one
 * layout node that uses a centred box measure policy. Three rows are composed inside that node: a
 * value picker built from the string items, an input field bound to inputValue and onInputChange,
 * and a second value picker built from the option items with bottom corners. Both picker lists are
 * rebuilt on every call, but each entry's click handler is remembered in its own slot and replaced
 * only when the item or its callback changes.
 */
package unnamed;

import dev.chrisbanes.haze.HazeState;

import flare.client.app.data.model.DisplayItem;
import flare.client.app.ui.components.FlareComponentsKt;

import java.util.ArrayList;
import java.util.List;

public final class SettingsSectionContent implements ComposeFunction3 {
    public final List items;
    public final List bottomItems;
    public final HazeState hazeState;
    public final String inputValue;
    public final String title;
    public final ActionCallback onItemSelected;
    public final ActionCallback onBottomItemSelected;
    public final ActionCallback onInputChange;
    public final long color;
    public final boolean showAlternate;

    public SettingsSectionContent(List items, String title, HazeState hazeState, long color, String inputValue, ActionCallback onInputChange, boolean showAlternate, List bottomItems, ActionCallback onItemSelected, ActionCallback onBottomItemSelected) {
        this.items = items;
        this.title = title;
        this.hazeState = hazeState;
        this.color = color;
        this.inputValue = inputValue;
        this.onInputChange = onInputChange;
        this.showAlternate = showAlternate;
        this.bottomItems = bottomItems;
        this.onItemSelected = onItemSelected;
        this.onBottomItemSelected = onBottomItemSelected;
    }

    @Override
    public final Object invoke(Object boxWithConstraintsScope, Object composer, Object changed) {
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) boxWithConstraintsScope;
        Composer currentComposer = (Composer) composer;
        ((Number) changed).intValue();
        // Null-checks the scope; nothing else is read from it.
        scope.getClass();

        MeasurePolicy measurePolicy = BoxWithConstraints.rememberBox(DelayKt.DEFAULT, Alignments.CENTER, currentComposer, 0);
        ComposerImpl composerImpl = (ComposerImpl) currentComposer;
        // The long key hash is narrowed to an int with Long.hashCode for the
        // SET_COMPOSITE_KEY_HASH setter.
        int compositeKeyHash = Long.hashCode(composerImpl.keyHash);

        PersistentHashMap localMap = composerImpl.getCompositionLocalScope();
        ComposeModifier modifier = LayoutModifiers.materialize(currentComposer, ModifierCompanion.INSTANCE);
        ComposeNodeHolder.INSTANCE.getClass();
        ComposeNodeFactory factory = ComposeNode.CONSTRUCTOR;
        ComposerImpl nodeComposer = (ComposerImpl) currentComposer;
        // The node opened here stays open until endGroup(true) at the end: it is created on first
        // composition, when the composer is inserting, and reused on later recompositions.
        nodeComposer.startNode();

        if (nodeComposer.inserting) {
            nodeComposer.createNode(factory);
        } else {
            nodeComposer.useNode();
        }

        ResultUtils.set(currentComposer, ComposeNode.SET_MEASURE_POLICY, measurePolicy);
        ResultUtils.set(currentComposer, ComposeNode.SET_COMPOSITION_LOCAL_MAP, localMap);
        Integer keyHashValue = compositeKeyHash;
        ResultUtils.set(currentComposer, ComposeNode.SET_COMPOSITE_KEY_HASH, keyHashValue);
        ResultUtils.emitNoop(currentComposer, ComposeNode.SET_NOOP);
        ResultUtils.set(currentComposer, ComposeNode.SET_MODIFIER, modifier);
        String valueTitle = AppStrings.get().getValueTitle();

        ComposerImpl groupComposer = (ComposerImpl) currentComposer;
        // This keyed replace group holds the remember calls of the loop below and is closed by
        // endGroup(false) after it.
        groupComposer.startReplaceGroup(-1243683701);

        Iterable itemList = this.items;
        ArrayList entries = new ArrayList(CollectionUtils.capacity(itemList, 10));

        var index = 0;
        for (Object element : itemList) {
            // The index can only turn negative after int overflow; throwIndexOverflow is expected
            // to throw, so throw null is not reached.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            String item = (String) element;
            ActionCallback onSelected = this.onItemSelected;
            // Non-short-circuit | makes both changed calls run on every pass, so each records its
            // value in the composer every time.
            boolean inputsChanged = groupComposer.changed(onSelected) | groupComposer.changed(item);
            Object remembered = groupComposer.rememberedValue();

            // A new handler is made on first composition, when the slot still holds the EMPTY
            // marker, or when the item or callback changed; otherwise the remembered one is
            // reused.
            if (inputsChanged || remembered == RememberedValues.EMPTY) {
                remembered = new InputChangeHandler(onSelected, item, 1);

                groupComposer.updateRememberedValue(remembered);
            }

            ContentSlot onClick = (ContentSlot) remembered;
            // Each entry carries its position, label and click handler; the third string becomes
            // index 2.
            entries.add(new SettingsEntry(index, item, onClick));
            index++;
        }

        groupComposer.endGroup(false);

        // The first picker and the input field use no rounded corners, while the bottom picker
        // passes BOTTOM.
        DisplayItem.CornerType cornerType = DisplayItem.CornerType.NONE;
        FlareComponentsKt.FlareSettingsValueItem_lVBtn3o(valueTitle, this.title, null, entries, null, this.hazeState, 0, null, cornerType, this.color, 0L, false, currentComposer, 100663296, 0, 3284);
        FlareComponentsKt.FlareSettingsInputItem_2GyjK_I(AppStrings.get().getInputTitle(), this.inputValue, this.onInputChange, null, this.hazeState, 0, null, null, null, cornerType, this.color, false, false, 0, 0L, false, null, currentComposer, 805306368, 0, 129512);
        String bottomTitle = AppStrings.get().getBottomTitle();
        // showAlternate chooses which localized string labels the bottom picker's value.
        String bottomValue = this.showAlternate ? AppStrings.get().getAlternateValue() : AppStrings.get().getDefaultValue();

        ComposerImpl bottomGroupComposer = (ComposerImpl) currentComposer;
        bottomGroupComposer.startReplaceGroup(-1243643849);
        Iterable bottomList = this.bottomItems;

        ArrayList bottomEntries = new ArrayList(CollectionUtils.capacity(bottomList, 10));
        int bottomIndex = 0;

        for (Object element : bottomList) {
            if (bottomIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            OptionItem option = (OptionItem) element;
            // Each option supplies its title as the entry label, while the whole option is the key
            // for its remembered handler.
            CharSequence optionTitle = (CharSequence) option.title;

            ActionCallback onSelected = this.onBottomItemSelected;
            boolean inputsChanged = bottomGroupComposer.changed(onSelected) | bottomGroupComposer.changed(option);
            Object remembered = bottomGroupComposer.rememberedValue();

            if (inputsChanged || remembered == RememberedValues.EMPTY) {
                remembered = new BottomItemHandler(onSelected, option, 4);

                bottomGroupComposer.updateRememberedValue(remembered);
            }

            ContentSlot onClick = (ContentSlot) remembered;
            bottomEntries.add(new SettingsEntry(bottomIndex, optionTitle, onClick));
            bottomIndex++;
        }

        bottomGroupComposer.endGroup(false);

        FlareComponentsKt.FlareSettingsValueItem_lVBtn3o(bottomTitle, bottomValue, null, bottomEntries, null, this.hazeState, 0, null, DisplayItem.CornerType.BOTTOM, this.color, 0L, false, currentComposer, 100663296, 0, 3284);
        // Closes the node opened by startNode above.
        nodeComposer.endGroup(true);

        return Unit.INSTANCE;
    }
}
