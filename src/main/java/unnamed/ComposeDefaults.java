/*
 * Holds one shared DefaultValues instance, created when the class loads.
 */
package unnamed;

public abstract class ComposeDefaults {
    public static final DefaultValues defaultInstance = new DefaultValues();
}
