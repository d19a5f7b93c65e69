/*
 * Node that links itself to the binding's target when attached and calls j on it when detached; it
 * never asks to be invalidated automatically.
 */
package unnamed;

public final class ObserverBinding extends yo1 {
    public yo binding;

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        yo current = this.binding;
        if (current != null) {
            // j runs before b on every attach, the same call that onDetach makes; a null binding
            // skips both.
            current.a.j(this);
        }
        if (current != null) {
            current.a.b(this);
        }
        this.binding = current;
    }

    @Override
    public final void onDetach() {
        yo current = this.binding;
        if (current != null) {
            current.a.j(this);
        }
    }
}
