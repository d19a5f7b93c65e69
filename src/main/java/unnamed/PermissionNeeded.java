/*
 * Permission state carrying an Intent; equality, hash code and text form depend only on that
 * intent, so two instances with equal intents are equal.
 */
package unnamed;

import android.content.Intent;

public final class PermissionNeeded extends PermissionState {

	public final Intent intent;
	public PermissionNeeded(Intent intent) {
		this.intent = intent;
	}

	@Override
	public final boolean equals(Object other) {
		boolean same;
		if (this != other) {
			// An object of any other class never matches, even if it holds an equal intent.
			if (other instanceof PermissionNeeded && this.intent.equals(((PermissionNeeded)other).intent)) {
				same = true;
			} else {
				same = false;
			}
		} else {
			same = true;
		}

		return same;
	}

	@Override
	public final int hashCode() {
		return this.intent.hashCode();
	}

	@Override
	public final String toString() {
		return "NeedPermission(intent=" + this.intent + ")";
	}
}
