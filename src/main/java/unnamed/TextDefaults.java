package unnamed;

/**
 * Holds the shared default text style, set once at class load.
 */
public abstract class TextDefaults {
   public static final StyleSource defaultStyle;

   static {
      // Ensures the base styles are initialized first.
      BaseStyle baseStyle = BaseStyles.DEFAULT;
      defaultStyle = StandardStyles.DEFAULT;
   }
}
