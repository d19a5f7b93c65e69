/*
 * Plain mutable record of a container view, its parent, size and two flags.
 */
package unnamed;

import android.view.ViewGroup;

public final class ContainerState {
   public ViewGroup container;
   public ViewGroup parent;
   public boolean isEnabled;
   public int width;
   public int height;
   public boolean isDirty;
}
