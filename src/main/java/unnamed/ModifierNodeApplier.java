package unnamed;

public final class ModifierNodeApplier extends ModifierNode implements NodeUpdater {
    public Alignment source;

    @Override
    public final Object update(Object holder) {
        AlignmentHolder result = holder instanceof AlignmentHolder ? (AlignmentHolder) holder : null;

        if (result == null) {
            result = new AlignmentHolder();
        }

        Alignment source = this.source;
        result.binder = new AlignmentBinder(source);

        return result;
    }
}
