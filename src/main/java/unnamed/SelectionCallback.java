/*
 * Sets and queries whether a given Selectable is marked selected.
 */
package unnamed;

public interface SelectionCallback {
  void setSelected(Selectable composable, boolean isSelected);

  boolean isSelected(Selectable composable);

}
