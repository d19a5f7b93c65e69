/*
 * Gives each keyed piece of composable content its own saveable-state registry. The first time
 * renderSaved runs for a key, it checks the key with keyChecker and builds a RegistryEntry from
 * the values saved in map under that key. It remembers that entry in a keyed group and provides it
 * through two composition locals while content is composed. It also registers an EntryDisposer
 * effect for the key. forget drops a key's saved values from map only when registry held nothing
 * under that key.
 */
package unnamed;

import java.util.Map;

public final class BundleMapSaver implements StateHolder {

    /**
     * Pairs the save callback SaverLambda(15) with the restore callback RestoreLambda(26).
     */
    public static final StateSaver serializer;
    public final Map map;
    public final BoundLambda keyChecker;
    public final MonitorDispatcher registry;
    public ParentRegistry delegate;

    static {
        SaverLambda saveLambda = new SaverLambda(15);
        RestoreLambda restoreLambda = new RestoreLambda(26);
        serializer = new StateSaver(1, saveLambda, restoreLambda);
    }

    public BundleMapSaver(Map map) {
        this.map = map;
        long[] emptyGroup = ScatterTables.EMPTY_GROUP;
        this.registry = new MonitorDispatcher();
        // Bound to this instance. renderSaved calls it on every new key and also hands it to the
        // RegistryImpl it builds.
        this.keyChecker = new BoundLambda(this, 20);
    }

    @Override
    public final void renderSaved(final Object key, final ComposableBlock content, UiComposer composer, final int changed) {
        UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(533563200);
        int dirty;
        // Each parameter uses a two-bit field in changed: key uses mask 6, content uses mask 48
        // and this uses mask 384. When the caller left a field at zero, it is filled in here. The
        // higher bit (4, 32 or 256) means changed and the lower bit (2, 16 or 128) means
        // unchanged. Example: changed=0 with only key changed gives dirty = 4|16|128 = 148.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.changed(content) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= composerImpl.changed(this) ? 256 : 128;
        }
        // 146 is 2|16|128, meaning all three parameters are unchanged and bit 0 is clear. For
        // dirty=148, 148 & 147 = 144, which is not 146, so the body runs.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The keyed group gives each distinct key its own remembered slot, so two keys never
            // share an entry.
            composerImpl.startKeyedGroup(key);
            Object remembered = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerCompanion.EMPTY;
            if (remembered == empty) {
                BoundLambda checker = this.keyChecker;
                // An unsupported key is reported through Tunnel.fail and rendering stops here,
                // before any entry is remembered.
                if (!(Boolean) checker.invoke(key)) {
                    Tunnel.fail(key, "Type of the key ", " is not supported. On Android you can only use types which can be stored inside the Bundle.");
                    return;
                }
                // Map.get returns null when nothing was saved under this key, and that null goes
                // into the registry unchanged.
                Map savedValues = (Map) this.map.get(key);
                RegistryImpl registryImpl = new RegistryImpl(savedValues, checker);
                RegistryEntry created = new RegistryEntry(registryImpl);
                composerImpl.updateRememberedValue(created);
                remembered = created;
            }
            ProvidedValue[] provided = new ProvidedValue[2];
            RegistryEntry entry = (RegistryEntry) remembered;
            provided[0] = SaveableRegistryLocal.LOCAL.provides(entry);
            provided[1] = HolderLocal.LOCAL.provides(entry);
            // Passes content's change bits (mask 112) along with the constant 8.
            LocalProviders.provideAll(provided, content, composerImpl, dirty & 112 | 8);
            // The effect is rebuilt whenever this, key or the entry changed, and on the first run
            // when the slot is still empty.
            boolean invalid = composerImpl.changed(this) | composerImpl.changed(key) | composerImpl.changed(entry);
            Object effect = composerImpl.rememberedValue();
            if (invalid || effect == empty) {
                effect = new EntryDisposer(this, key, entry, 14);
                composerImpl.updateRememberedValue(effect);
            }
            FlowUtils.registerEffect(Unit.INSTANCE, (ActionCallback) effect, composerImpl);
            // Leave reuse mode once the reused group has been closed
            if (composerImpl.reusing && composerImpl.reader.parent == composerImpl.reusingGroup) {
                composerImpl.reusingGroup = -1;
                composerImpl.reusing = false;
            }
            composerImpl.end(false);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null tracker receives a callback that repeats this call with the same key, content
        // and changed flags.
        RequestTracker tracker = composerImpl.endRestartGroup();
        if (tracker != null) {
            tracker.callback = new RestartLambda(this, key, content, changed, 11);
        }
    }

    @Override
    public final void forget(Object key) {
        // Saved values are dropped from map only when registry had no entry to remove for the key.
        if (this.registry.remove(key) == null) {
            this.map.remove(key);
        }
    }
}
