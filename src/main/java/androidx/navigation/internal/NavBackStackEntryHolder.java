/*
 * Holds the state of one navigation back stack entry, copied from a NavBackStackEntryData, and
 * drives its lifecycle registry and saved state. updateState must run before getSavedStateHandle:
 * its first call attaches the saved-state controller, restores savedState and sets attached, and
 * every call pushes a bounded state into the registry. getSavedStateHandle then asks a cache for a
 * SavedStateViewModel keyed by its class name, through a provider built over the value of
 * savedStateViewModelLazy. copyArguments hands out a new Bundle filled from the arguments.
 */
package androidx.navigation.internal;

import android.os.Bundle;

import androidx.navigation.NavControllerViewModel;

import java.util.Arrays;

import unnamed.Assertions;
import unnamed.Background;
import unnamed.Border;
import unnamed.CoroutineGuard;
import unnamed.EntryDestination;
import unnamed.EntryLifecycle;
import unnamed.EntryState;
import unnamed.HandleHolder;
import unnamed.InitializerBuilder;
import unnamed.KClass;
import unnamed.LazyValue;
import unnamed.NavBackStackEntryData;
import unnamed.OptionItem;
import unnamed.Reflection;
import unnamed.SavedStateController;
import unnamed.SavedStateHandle;
import unnamed.SavedStateRestarter;
import unnamed.SavedStateSource;
import unnamed.SupplierFactory;
import unnamed.ViewModel;
import unnamed.ViewModelCache;
import unnamed.ViewModelStore;
import unnamed.ViewModelStores;

public final class NavBackStackEntryHolder {
    /**
     * Set to true by the first updateState call and never cleared in this class;
     * getSavedStateHandle refuses access while it is false.
     */
    public boolean attached;
    public final NavBackStackEntryData entry;
    public final EntryDestination destination;
    public final Bundle arguments;
    public EntryState currentState;
    public final NavControllerViewModel navControllerViewModel;
    public final String id;
    public final Bundle savedState;
    public final SavedStateController savedStateController;
    public final EntryLifecycle lifecycleRegistry;
    /**
     * Starts at INITIALIZED, so until a caller raises it, updateState never sets the registry to a
     * state with a higher ordinal than INITIALIZED.
     */
    public EntryState maxState;
    public final HandleHolder handleHolder;
    public final LazyValue savedStateViewModelLazy;

    public NavBackStackEntryHolder(NavBackStackEntryData entry) {
        this.entry = entry;
        this.destination = entry.destination;
        this.arguments = entry.arguments;
        this.currentState = entry.lifecycleState;
        this.navControllerViewModel = entry.navControllerViewModel;
        this.id = entry.id;
        this.savedState = entry.savedState;
        SavedStateRestarter restarter = new SavedStateRestarter(entry, new SavedStateSource(entry, 14));
        this.savedStateController = new SavedStateController(restarter);
        SupplierFactory handleHolderFactory = new SupplierFactory(12);
        LazyValue handleHolderLazy = new LazyValue(handleHolderFactory);
        // The registry is created separately from currentState and only receives a state when
        // updateState runs.
        this.lifecycleRegistry = new EntryLifecycle(entry, true);
        this.maxState = EntryState.INITIALIZED;
        // getValue is called here in the constructor, so handleHolder is already set before any
        // other method runs.
        this.handleHolder = (HandleHolder) handleHolderLazy.getValue();
        SavedStateViewModelInitializer initializer = new SavedStateViewModelInitializer();
        this.savedStateViewModelLazy = new LazyValue(initializer);
    }

    public final Bundle copyArguments() {
        Bundle bundle = this.arguments;
        if (bundle != null) {
            // An empty bundle is filled with putAll, so the caller gets a different Bundle
            // instance from the stored one; null arguments give null.
            Bundle container$iv = Border.bundleOf(Arrays.copyOf(new OptionItem[0], 0));
            container$iv.putAll(bundle);
            return container$iv;
        }
        return null;
    }

    public final SavedStateHandle getSavedStateHandle() {
        // The attach check comes before the destroyed check, so an entry that was never attached
        // reports the first error even if its registry is DESTROYED.
        if (!this.attached) {
            CoroutineGuard.throwIllegalState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
            return null;
        }
        if (this.lifecycleRegistry.currentState == EntryState.DESTROYED) {
            CoroutineGuard.throwIllegalState("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
            return null;
        }
        LazyValue savedStateViewModelLazy = this.savedStateViewModelLazy;
        ViewModelStore parentModelStore = (ViewModelStore) savedStateViewModelLazy.getValue();
        InitializerBuilder savedStateViewModelProviderFactory$iv = ViewModelStores.createProvider(this.entry, parentModelStore, 4);
        KClass modelClass = Reflection.getOrCreateKotlinClass(NavBackStackEntryImpl$SavedStateViewModel.class);
        ViewModelCache cache$iv = (ViewModelCache) savedStateViewModelProviderFactory$iv.impl;
        String canonicalName = modelClass.getQualifiedName();
        ViewModel viewModel = null;
        if (canonicalName != null) {
            // For a class a.b.C the key becomes
            // androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.C, so repeated calls ask the
            // cache with the same key.
            String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
            viewModel = cache$iv.getViewModel(modelClass, key);
        } else {
            Assertions.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
        }
        return ((NavBackStackEntryImpl$SavedStateViewModel) viewModel).getHandle();
    }

    public final void updateState() {
        // Only the first call attaches the controller, then optionally enables saved state
        // handles, then restores savedState; later calls go straight to the lifecycle update.
        if (!this.attached) {
            SavedStateController savedStateController = this.savedStateController;
            savedStateController.performAttach();
            this.attached = true;
            // Saved state handles are enabled only when the entry carries a
            // NavControllerViewModel.
            if (this.navControllerViewModel != null) {
                Background.enableSavedStateHandles(this.entry);
            }
            savedStateController.performRestore(this.savedState);
        }
        // The lifecycle never moves past the lower of the current and the maximum state.
        if (this.currentState.ordinal() < this.maxState.ordinal()) {
            this.lifecycleRegistry.setCurrentState(this.currentState);
        } else {
            this.lifecycleRegistry.setCurrentState(this.maxState);
        }
    }

    @Override
    public final String toString() {
        // With id abc this gives NavBackStackEntryData(abc) destination= followed by the
        // destination's toString; the simple name comes from NavBackStackEntryData, not from this
        // holder.
        String simpleName = Reflection.getOrCreateKotlinClass(NavBackStackEntryData.class).getSimpleName();
        String sb = "(" + this.id + ")";
        return simpleName + sb + " destination=" + this.destination;
    }
}
