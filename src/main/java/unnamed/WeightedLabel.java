package unnamed;

/**
 * Entry with a float weight and a text label.
 */
public interface WeightedLabel {

    /**
     * Associated weight value.
     *
     * @return weight as float
     */
    float getWeight();

    /**
     * Text label of the entry.
     *
     * @return string label
     */
    String getLabel();
}
