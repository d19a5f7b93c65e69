package unnamed;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class UpdateRoutingRulesJob extends SuspendLambda implements Function2 {
    public final String tag;
    public final MainViewModel viewModel;
    public final long timestamp;
    public final SettingsManager settings;

    public UpdateRoutingRulesJob(String str, SettingsManager settingsManager, long time, MainViewModel mainViewModel, Continuation completion) {
        super(2, completion);
        this.tag = str;
        this.settings = settingsManager;
        this.timestamp = time;
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UpdateRoutingRulesJob(this.tag, this.settings, this.timestamp, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateRoutingRulesJob job = (UpdateRoutingRulesJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        String str = this.tag;
        SettingsManager settingsManager = this.settings;
        long j = this.timestamp;
        switch (str.hashCode()) {
            case -1243020381:
                if (str.equals("global")) {
                    settingsManager.setLastRoutingUpdateGlobal(j);
                }
                break;
            case 96432:
                if (str.equals("")) {
                    settingsManager.setLastRoutingUpdateAds(j);
                }
                break;
            case 3179:
                if (str.equals("")) {
                    settingsManager.setLastRoutingUpdateCn(j);
                }
                break;
            case -897050771:
                if (str.equals("social")) {
                    settingsManager.setLastRoutingUpdateSocial(j);
                }
                break;
            case 103772132:
                if (str.equals("media")) {
                    settingsManager.setLastRoutingUpdateMedia(j);
                }
                break;
            case 3343801:
                if (str.equals("main")) {
                    settingsManager.setLastRoutingUpdateMain(j);
                }
                break;
            default:
                break;
        }
        MutableFlow mutableFlow = this.viewModel._routingRules;
        StateFlowImpl stateFlowImpl;
        Object value;
        ArrayList arrayList;
        do {
            stateFlowImpl = (StateFlowImpl) mutableFlow;
            value = stateFlowImpl.getValue();
            Iterable<RoutingRule> iterable = (List) value;
            arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
            for (RoutingRule rule : iterable) {
                if (FlowUtils.isEqual(rule.tag, this.tag)) {
                    rule = RoutingRule.copyWith(rule, false, null, this.timestamp, false, 100, 1631);
                }
                arrayList.add(rule);
            }
        } while (!stateFlowImpl.compareAndSet(value, arrayList));
        ToastManager logger = ToastManager.INSTANCE;
        String strS = String.format(AppStrings.get().routingUpdatedFormat(), Arrays.copyOf(new Object[]{this.tag.toUpperCase(Locale.ROOT)}, 1));
        ToastManager.show(ToastType.SUCCESS, strS, 2);
        return Unit.INSTANCE;
    }
}
