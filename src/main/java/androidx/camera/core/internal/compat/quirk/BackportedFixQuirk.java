/*
 * Decides whether the running device is affected by a known issue, using the issue's applicability
 * check, the device's Build.FINGERPRINT and a set of fixes read from a shared
 * BackportedFixManager. Subclasses only supply the issue through getKnownIssue; hasIssue turns the
 * resulting FixStatus into a boolean. The shared manager is held in a static LazyValue and reached
 * through Companion.getBackportedFixManager.
 */
package androidx.camera.core.internal.compat.quirk;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Quirk;

import java.util.Set;

import unnamed.Assertions;
import unnamed.BackportedFixManager;
import unnamed.DefaultConstructorMarker;
import unnamed.FixStatus;
import unnamed.FixedSetHolder;
import unnamed.KnownIssue;
import unnamed.LazyValue;
import unnamed.ProviderSwitch;
import unnamed.ValueProvider;

public abstract class BackportedFixQuirk implements Quirk {

    public static final Companion Companion = new Companion(null);

    /**
     * Shared by every subclass; hasIssue reads the manager from it through the Companion on every
     * call.
     */
    private static final ValueProvider backportedFixManagerDelegate =
            new LazyValue(new ProviderSwitch(3));

    @NonNull public abstract KnownIssue getKnownIssue();

    public final boolean hasIssue() {
        BackportedFixManager backportedFixManager = Companion.getBackportedFixManager();
        KnownIssue knownIssue = this.getKnownIssue();
        FixStatus status;
        // Only an applicable issue is checked against the fingerprint list and the fixed set; any
        // other issue is given NotApplicable at once.
        if ((Boolean) knownIssue.isApplicable.invoke()) {
            // An applicable issue counts as fixed when the device fingerprint is listed
            // or fix 5 is in the manager's fixed set.
            boolean contains = knownIssue.fingerprints.contains(Build.FINGERPRINT);
            status = FixStatus.Fixed;
            if (!contains) {
                FixedSetHolder fixedSetHolder = backportedFixManager.fixedSetHolder;
                if (!((Set) ((LazyValue) fixedSetHolder.fixedSet).getValue()).contains(5)) {
                    status = FixStatus.NotFixed;
                }
            }
        } else {
            status = FixStatus.NotApplicable;
        }
        // The result depends on the status ordinal, not its name: ordinals 1 and 2 return false,
        // ordinals 0 and 3 return true, and any other ordinal goes to
        // Assertions.throwNoWhenBranchMatched.
        int ordinal = status.ordinal();
        boolean noIssue = false;
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                if (ordinal != 3) {
                    Assertions.throwNoWhenBranchMatched();
                    return false;
                }
            } else {
                noIssue = true;
            }
        }
        return !noIssue;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        @NonNull
        public final BackportedFixManager getBackportedFixManager() {
            return (BackportedFixManager) backportedFixManagerDelegate.getValue();
        }
    }

    /**
     * Builds a new BackportedFixManager on each call, separate from the instance held in
     * backportedFixManagerDelegate.
     */
    public static BackportedFixManager createBackportedFixManager() {
        return backportedFixManager_delegate$lambda$0();
    }

    private static BackportedFixManager backportedFixManager_delegate$lambda$0() {
        return new BackportedFixManager();
    }
}
