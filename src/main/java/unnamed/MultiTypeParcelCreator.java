/*
 * Parcelable creator shared by four types, with kind choosing what createFromParcel reads and what
 * newArray builds. Kind 0 restores a StateFlowHolder together with its snapshot policy, kind 1
 * returns the shared empty saved state, kind 2 builds a RestoredViewState, and any other kind
 * builds a ParcelWrapper. Both createFromParcel overloads use the same mapping; the overload
 * without a loader passes null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class MultiTypeParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public MultiTypeParcelCreator(int kind) {
        this.kind = kind;
    }

    public static StateFlowHolder readState(Parcel parcel, ClassLoader loader) {
        // A null loader falls back to this class's own class loader for readValue.
        ClassLoader readClassLoader = loader != null ? loader : MultiTypeParcelCreator.class.getClassLoader();
        Object value = parcel.readValue(readClassLoader);

        // The policy code follows the value in the parcel: 0 maps to
        // Alignments.STRUCTURAL_EQUALITY, 1 to NEVER_EQUAL and 2 to REFERENTIAL.
        int policyValue = parcel.readInt();
        SnapshotPolicy policy;
        switch (policyValue) {
            case 0:
                policy = Alignments.STRUCTURAL_EQUALITY;
                break;
            case 1:
                policy = SnapshotPolicies.NEVER_EQUAL;
                break;
            case 2:
                policy = SnapshotPolicies.REFERENTIAL;
                break;
            default:
                // Any other code, such as 5, is reported through CoroutineGuard.fail with the code
                // in the message, and null is returned if that call comes back.
                CoroutineGuard.fail("Unsupported MutableState policy " + policyValue + " was restored");
                return null;
        }

        return new StateFlowHolder(value, policy);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (this.kind) {
            case 0:
                return readState(parcel, loader);
            case 1:
                {
                    BaseSavedState state;
                    // Kind 1 accepts only a null super state and then returns the shared EMPTY
                    // instance; a non-null one goes to CoroutineGuard.fail and the result is null
                    // if that returns.
                    if (parcel.readParcelable(loader) == null) {
                        state = SavedStateHolder.EMPTY;
                    } else {
                        CoroutineGuard.fail("superState must be null");
                        state = null;
                    }
                    return state;
                }
            case 2:
                return new RestoredViewState(parcel, loader);
            default:
                return new ParcelWrapper(parcel, loader);
        }
    }

    /**
     * Element type follows the same kind mapping as createFromParcel, so kind 3 or higher gives
     * ParcelWrapper arrays.
     */
    @Override
    public final Object[] newArray(int p1) {
        switch (this.kind) {
            case 0:
                return new StateFlowHolder[p1];
            case 1:
                return new SavedStateHolder[p1];
            case 2:
                return new RestoredViewState[p1];
            default:
                return new ParcelWrapper[p1];
        }
    }

    @Override
    public final Object createFromParcel(Parcel p1) {
        BaseSavedState state = null;
        switch (this.kind) {
            case 0:
                return readState(p1, null);
            case 1:
                if (p1.readParcelable(null) == null) {
                    state = SavedStateHolder.EMPTY;
                } else {
                    CoroutineGuard.fail("superState must be null");
                }
                return state;
            case 2:
                return new RestoredViewState(p1, null);
            default:
                return new ParcelWrapper(p1, null);
        }
    }
}
