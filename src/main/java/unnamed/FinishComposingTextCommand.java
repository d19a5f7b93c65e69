package unnamed;

/**
 * A stateless command; every instance is equal to every other and they share one hash.
 */
public final class FinishComposingTextCommand implements df0 {
    public boolean equals(Object other) {
        if (other instanceof FinishComposingTextCommand)
            return true;
        return false;
    }

    public int hashCode() {
        return kb2.a(this.getClass()).hashCode();
    }

    public String toString() {
        return "FinishComposingTextCommand()";
    }

    @Override
    public final void a(gf0 editingBuffer) {
        // Setting both composition bounds to -1 clears the composing region.
        editingBuffer.d = -1;
        editingBuffer.e = -1;
    }
}
