package unnamed;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The switches of the general settings screen that also notify the caller (R8 lambda class of
 * SettingsScreenContent): 12 turns split tunnelling on or off, 13 turns the core log on (at the
 * stored default level "warn") or off (level "none"). Both save, mirror into the view model, then
 * run {@code onChanged}.
 */
public final class SettingsDispatcher implements Function1<Object, Unit> {
    public final SettingsManager settings;
    public final SettingsViewModel viewModel;
    public final Function0<?> onChanged;
    public final int kind;

    public SettingsDispatcher(SettingsManager settings, SettingsViewModel viewModel, Function0<?> onChanged, int kind) {
        this.settings = settings;
        this.viewModel = viewModel;
        this.onChanged = onChanged;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        // Unboxing throws on a null or non-Boolean value, before anything is saved.
        boolean enabled = (Boolean) value;
        // Every kind other than 12 takes the core-log branch, not only 13.
        if (this.kind == 12) {
            this.settings.setSplitTunnelingEnabled(enabled);
            this.viewModel.setComposeIsSplitTunnelingEnabled(enabled);
        } else {
            // For example, true stores "warn" and false stores "none". The view model gets both
            // the flag and the level, so they agree.
            String level = enabled ? "warn" : "none";
            this.settings.setCoreLogLevel(level);
            this.viewModel.setComposeIsCoreLogEnabled(enabled);
            this.viewModel.setComposeCoreLogLevel(level);
        }
        // Runs after both the store and the view model are updated, so the callback sees the new
        // values.
        this.onChanged.invoke();
        return Unit.INSTANCE;
    }
}
