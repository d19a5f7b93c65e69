/*
 * Creates a NavBackStackEntryImpl.SavedStateViewModel from creation extras by first building a
 * SavedStateHandle from those extras; SavedStateViewModelInitializer registers this factory for
 * that class.
 */
package androidx.navigation.internal;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

public final class SavedStateViewModelFactory implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be CreationExtras; any other type fails this cast.
        CreationExtras $this$viewModelFactory = (CreationExtras) obj;
        SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle($this$viewModelFactory);
        return new NavBackStackEntryImpl.SavedStateViewModel(handle);
    }
}
