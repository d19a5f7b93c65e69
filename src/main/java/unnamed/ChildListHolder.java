/*
 * Pairs a ListOwner with a final ArrayList that starts empty for each holder.
 */
package unnamed;

import java.util.ArrayList;

public final class ChildListHolder {
	
    public final ListOwner owner;
    public final ArrayList children;
    
    public ChildListHolder(ListOwner owner) {
        this.owner = owner;
        this.children = new ArrayList();
    }
}
