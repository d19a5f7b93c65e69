/*
 * Builds a view model factory whose only initializer is for
 * NavBackStackEntryImpl.SavedStateViewModel and is supplied by SavedStateViewModelFactory;
 * NavBackStackEntryHolder wraps this initializer in savedStateViewModelLazy.
 */
package androidx.navigation.internal;

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SavedStateViewModelInitializer implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each invoke starts from a new builder, so initializers from earlier calls are not
        // carried over.
        InitializerViewModelFactoryBuilder $this$viewModelFactory = new InitializerViewModelFactoryBuilder();
        SavedStateViewModelFactory savedStateViewModelFactory = new SavedStateViewModelFactory();
        KClass modelClass = Reflection.getOrCreateKotlinClass(NavBackStackEntryImpl.SavedStateViewModel.class);
        $this$viewModelFactory.addInitializer(modelClass, savedStateViewModelFactory);
        return $this$viewModelFactory.build();
    }
}
