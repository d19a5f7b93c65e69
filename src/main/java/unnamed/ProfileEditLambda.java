/*
 * Coroutine body that asks MainViewModel to fetch a profile for editing, unless the State already
 * holds a ProfileEntity with the same id. create copies the captured id, view model and state into
 * a fresh instance with the same $r8$classId. invoke builds that copy and runs its invokeSuspend
 * at once. Both branch values run identical logic, so the id only travels from one copy to the
 * next.
 */
package unnamed;

import flare.client.app.data.model.ProfileEntity;
import flare.client.app.ui.MainViewModel;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileEditLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final long f$0;
    public final MainViewModel f$1;
    public final State f$2;

    public ProfileEditLambda(long profileId, MainViewModel mainViewModel, State mutableStateHolder, Continuation continuation, int i) {
        super(2, continuation);
        this.$r8$classId = i;
        this.f$0 = profileId;
        this.f$1 = mainViewModel;
        this.f$2 = mutableStateHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                long profileId = this.f$0;
                MainViewModel mainViewModel = this.f$1;
                State mutableStateHolder = this.f$2;
                // The copy keeps the caller's branch value and captured values, but gets the new
                // continuation.
                return new ProfileEditLambda(profileId, mainViewModel, mutableStateHolder, continuation, 0);
            default:
                long otherProfileId = this.f$0;
                MainViewModel otherViewModel = this.f$1;
                State otherStateHolder = this.f$2;
                return new ProfileEditLambda(otherProfileId, otherViewModel, otherStateHolder, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (this.$r8$classId) {
            case 0:
                ((ProfileEditLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((ProfileEditLambda) create(scope, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // Rethrows if the input is a failed Result, as the Kotlin Result convention
                // requires.
                ResultKt.throwOnFailure(obj);
                State mutableStateHolder = this.f$2;
                // The fetch is skipped only when the profile is already loaded. For example, state
                // holding id 5 with f$0 5 returns at once, while a null state or state holding id
                // 7 fetches profile 5.
                if (mutableStateHolder.getValue() != null) {
                    ProfileEntity profileEntity = (ProfileEntity) mutableStateHolder.getValue();
                    if (profileEntity != null && profileEntity.getId() == this.f$0) {
                        return Unit.INSTANCE;
                    }
                }
                this.f$1.fetchProfileForEditing(this.f$0);
                return Unit.INSTANCE;
            default:
                // Any other branch value breaks out to the code below, which repeats the case 0
                // logic.
                break;
        }
        ResultKt.throwOnFailure(obj);
        State otherStateHolder = this.f$2;
        if (otherStateHolder.getValue() != null) {
            ProfileEntity otherProfile = (ProfileEntity) otherStateHolder.getValue();
            if (otherProfile != null && otherProfile.getId() == this.f$0) {
                return Unit.INSTANCE;
            }
        }
        this.f$1.fetchProfileForEditing(this.f$0);
        return Unit.INSTANCE;
    }
}
