package unnamed;

public final class SetBooleanAction extends ArityLambda implements ActionCallback {
    public final boolean inverted;
    public final ContentSlot condition;

    public SetBooleanAction(boolean z, ContentSlot condition) {
        super(1);
        this.inverted = z;
        this.condition = condition;
    }

    @Override
    public final Object invoke(Object obj) {
        PropertyScope scope = (PropertyScope) obj;
        Unit unit = Unit.INSTANCE;
        boolean z;
        if (this.inverted) {
            z = false;
        } else {
            z = (Boolean) this.condition.invoke();
        }
        ((PropertyScopeImpl) scope).setFlag(z);
        return unit;
    }
}
