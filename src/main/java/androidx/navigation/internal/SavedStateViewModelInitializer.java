package androidx.navigation.internal;

import unnamed.ContentSlot;
import unnamed.InitializerBuilder;
import unnamed.KClass;
import unnamed.Reflection;

/**
 * The factory built here registers an initializer only for
 * NavBackStackEntryImpl$SavedStateViewModel.
 */
public final class SavedStateViewModelInitializer implements ContentSlot {
    @Override // unnamed.ContentSlot
    public final Object invoke() {
        InitializerBuilder $this$viewModelFactory = new InitializerBuilder(29);
        SavedStateViewModelFactory savedStateViewModelFactory = new SavedStateViewModelFactory();
        KClass modelClass = Reflection.getOrCreateKotlinClass(NavBackStackEntryImpl$SavedStateViewModel.class);
        $this$viewModelFactory.addInitializer(modelClass, savedStateViewModelFactory);
        return $this$viewModelFactory.build();
    }
}
