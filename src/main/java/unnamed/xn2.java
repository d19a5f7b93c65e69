package unnamed;

public abstract class xn2 {
    public static final ye2 a = ho2.d;
    public static final ye2 b = ho2.h;
    public static final ye2 c = ho2.g;
    public static final ye2 d = ho2.e;
    public static final ye2 e = ho2.f;
    public static final ye2 f = ho2.b;
    public static final ye2 g = ho2.c;
    public static final ye2 h = ho2.a;
    public static final kb0 i = ho2.i;

    static {
        // percent is the constant 100 and both range ends are inclusive, so this check always
        // passes.
        float percent = 100.0f;
        if (percent < 0.0f || percent > 100.0f) {
            r41.a("The percent should be in the range of [0, 100]");
        }
    }
}
