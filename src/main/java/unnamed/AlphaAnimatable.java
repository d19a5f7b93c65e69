package unnamed;

/**
 * The duration, alpha and paint describe one alpha animation.
 */
public interface AlphaAnimatable {
    long getDurationMillis();

    float getAlpha();

    PaintSource getPaint();
}
