/*
 * Saved view state that carries one boolean flag through a Parcel next to the parent's superstate.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class BooleanSavedState extends AbsSavedState {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new MultiTypeParcelCreator(2);
    public boolean savedFlag;

    public BooleanSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            BooleanSavedState.class.getClassLoader();
        }
        // Reads the flag after the superstate, matching the order of writeToParcel below; any
        // stored value other than 1 reads back as false.
        this.savedFlag = parcel.readInt() == 1;
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.savedFlag ? 1 : 0);
    }

    /**
     * Used when saving state; the flag starts false until the owner sets it.
     */
    public BooleanSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
