package unnamed;

public final class xo extends i30 {
    public final yo f;
    public bb2 a;
    public int c;
    public int g;
    public Object[] b;
    public int d;
    public Object e;

    public xo(yo owner, i30 continuation) {
        super(continuation);
        this.f = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        e = object;
        // Stores the result in e and sets the sign bit of g before calling f.a again.
        g |= Integer.MIN_VALUE;
        return f.a(null, this);
    }
}
