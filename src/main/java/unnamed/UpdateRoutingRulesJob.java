/*
 * A coroutine body that records an update of the routing rule set named by tag at timestamp. It
 * writes the timestamp through the matching SettingsManager setter. Then it replaces every rule in
 * the view model's _routingRules whose tag matches with a copy carrying that timestamp. Finally it
 * shows a success toast with the tag in upper case. create clones the job for a new completion,
 * and invoke runs that clone straight through.
 */
package unnamed;

import flare.client.app.data.SettingsManager;
import flare.client.app.ui.MainViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UpdateRoutingRulesJob extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // Each run gets a new instance holding the same tag, settings, timestamp and view model.
        return new UpdateRoutingRulesJob(this.tag, this.settings, this.timestamp, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateRoutingRulesJob job = (UpdateRoutingRulesJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend has no suspension point, so it runs to completion inside this call and
        // Unit is returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value carries a failure, it is rethrown here before any state changes.
        ResultKt.throwOnFailure(obj);
        String str = this.tag;
        SettingsManager settingsManager = this.settings;
        long j = this.timestamp;
        // The hash picks a candidate case and equals confirms it, since different strings can
        // share a hash. Example: tag "cn" calls setLastRoutingUpdateCn(timestamp). An unknown tag
        // sets nothing but still updates the rule list and shows the toast.
        switch (str.hashCode()) {
            case -1243020381:
                if (str.equals("global")) {
                    settingsManager.setLastRoutingUpdateGlobal(j);
                }
                break;
            case 96432:
                if (str.equals("ads")) {
                    settingsManager.setLastRoutingUpdateAds(j);
                }
                break;
            case 3179:
                if (str.equals("cn")) {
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
        MutableStateFlow mutableFlow = this.viewModel._routingRules;
        MutableStateFlow stateFlowImpl;
        Object value;
        ArrayList arrayList;
        // Reads the current list, builds a replacement and retries if another writer changed the
        // flow between the read and compareAndSet. Concurrent updates are therefore never lost.
        do {
            stateFlowImpl = mutableFlow;
            value = stateFlowImpl.getValue();
            Iterable<RoutingRule> iterable = (List) value;
            // collectionSizeOrDefault uses the list's size, or 10 when the Iterable is not a
            // Collection.
            arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (RoutingRule rule : iterable) {
                // Only rules with an equal tag are replaced by a copy with the new timestamp.
                // Other rules keep their identity, and the order is unchanged.
                if (Intrinsics.areEqual(rule.tag, this.tag)) {
                    rule = RoutingRule.copyWith(rule, false, null, this.timestamp, false, 100, 1631);
                }
                arrayList.add(rule);
            }
        } while (!stateFlowImpl.compareAndSet(value, arrayList));
        ToastManager logger = ToastManager.INSTANCE;
        // Locale.ROOT keeps the upper-cased tag the same on every device locale.
        String strS = String.format(AppStrings.get().routingUpdatedFormat(), Arrays.copyOf(new Object[]{this.tag.toUpperCase(Locale.ROOT)}, 1));
        ToastManager.show(ToastType.SUCCESS, strS, 2);
        return Unit.INSTANCE;
    }
}
