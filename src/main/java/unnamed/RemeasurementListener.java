/*
 * Modifier element that receives a packed long size after remeasurement.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface RemeasurementListener extends Modifier.Element {
    void onRemeasured_ozmzZPI(long size);
}
