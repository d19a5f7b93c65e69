/*
 * Reads int and object arguments of an Operations instance at offsets relative to the stored
 * bases. Only a slice built from an Operations instance (kind 1) has a source, so the getters need
 * that kind.
 */
package unnamed;

import androidx.compose.runtime.composer.gapbuffer.changelist.Operations;

/**
 * View into an Operations's argument arrays from the given base offsets; only kind 1 has a source.
 */
public final class ArraySlice {
	public int objBase;
	public int intBase;
	public Object source;
	public int intLimit;
	public final int kind;

	public ArraySlice() {
		this.kind=0;
	}

	public ArraySlice(Operations c) {
		this.kind=1;
		this.source = c;
	}

	/**
	 * The result is objBase minus intBase, so objBase 5 and intBase 2 give 3.
	 */
	public int size() {
		return this.objBase - this.intBase;
	}
	public int getInt(int index) {
		Operations arrA = (Operations) this.source;
		return arrA.intArgs[this.intBase + index];
	}

	public Object getObject(int index) {
		Operations arr = (Operations) this.source;
		return arr.objectArgs[this.objBase + index];
	}

	@Override
	public String toString() {
		switch(kind) {
			case 0:return "";
			default:return super.toString();
		}
	}
}
