package androidx.navigation.internal;

import unnamed.Background;
import unnamed.CreationExtras;
import unnamed.Function1;
import unnamed.SavedStateHandle;

/**
 * Each call builds a new SavedStateViewModel around a SavedStateHandle made from the given extras.
 */
public final class SavedStateViewModelFactory implements Function1 {
    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        CreationExtras $this$viewModelFactory = (CreationExtras) obj;
        SavedStateHandle handle = Background.createSavedStateHandle($this$viewModelFactory);
        return new NavBackStackEntryImpl$SavedStateViewModel(handle);
    }
}
