/*
 * A suspend lambda that publishes a notice by writing a NoticeState into MainViewModel's
 * _noticeState flow. create copies the captured view model, notice code and seven strings into a
 * fresh instance bound to the given completion. invoke does the same and then runs the body at
 * once. invokeSuspend has no suspension point, so it finishes in one step and returns Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import flare.client.app.ui.MainViewModel;

public final class UpdateConnectionStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel viewModel;
    public final int notice;

    public final String title;
    public final String message;
    public final String action;
    public final String link;
    public final String iconKey;
    public final String tag;
    public final String detail;

    public UpdateConnectionStateCoroutine(MainViewModel viewModel, int notice, String title, String message, String action, String link, String iconKey, String tag, String detail, Continuation completion) {
        // Arity 2 matches Function2: a coroutine scope plus the completion.
        super(2, completion);

        this.viewModel = viewModel;
        this.notice = notice;
        this.title = title;
        this.message = message;
        this.action = action;
        this.link = link;
        this.iconKey = iconKey;
        this.tag = tag;
        this.detail = detail;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MainViewModel viewModel = this.viewModel;
        int notice = this.notice;
        String title = this.title;
        String message = this.message;
        String action = this.action;
        String link = this.link;
        String iconKey = this.iconKey;
        String tag = this.tag;
        String detail = this.detail;

        return new UpdateConnectionStateCoroutine(viewModel, notice, title, message, action, link, iconKey, tag, detail, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        UpdateConnectionStateCoroutine coroutine = (UpdateConnectionStateCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs directly on the new instance; it cannot suspend, so Unit is returned
        // without waiting.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // If value carries a failure, it is rethrown here before any state changes.
        ResultKt.throwOnFailure(value);
        MutableStateFlow noticeFlow = viewModel._noticeState;

        // The fields go into NoticeState in declaration order, with true as its second argument;
        // setValue replaces the flow's current notice, so collectors see the latest one.
        NoticeState state = new NoticeState(this.notice, true, this.title, this.message, this.action, this.link, this.iconKey, this.tag, this.detail);
        noticeFlow.setValue(state);
        return Unit.INSTANCE;
    }
}
