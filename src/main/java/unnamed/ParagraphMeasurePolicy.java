/*
 * Measures a text field's content. It lays out text through the state's TextDelegate, reusing the
 * previous paragraph when nothing layout-affecting has changed. A changed result is published to
 * the state and to the onTextLayout callback. It then records a minimum height and reports a
 * layout with first and last baseline alignment lines. maxIntrinsicWidth answers intrinsic queries
 * from the same delegate. Both paths require layoutIntrinsics to have produced paragraph
 * intrinsics before those are read.
 */
package unnamed;

import java.util.List;

public final class ParagraphMeasurePolicy implements MeasurePolicy {

    public final TextFieldState state;
    public final ActionCallback onTextLayout;
    public final InputSession inputSession;
    public final OffsetMapping offsetMapping;
    public final Density density;
    public final int minLines;

    public ParagraphMeasurePolicy(TextFieldState state, ActionCallback onTextLayout, InputSession inputSession, OffsetMapping offsetMapping, Density density, int minLines) {
        this.state = state;
        this.onTextLayout = onTextLayout;
        this.inputSession = inputSession;
        this.offsetMapping = offsetMapping;
        this.density = density;
        this.minLines = minLines;
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List measurables, int height) {
        TextFieldState state = this.state;
        // Intrinsics are recomputed for the scope's layout direction first. The width is then
        // rounded up, so 120.2 becomes 121.
        state.textDelegate.layoutIntrinsics(scope.getLayoutDirection());
        MultiParagraphIntrinsics intrinsics = state.textDelegate.paragraphIntrinsics;
        if (intrinsics != null) {
            return MathUtils.ceilToInt(intrinsics.getMaxIntrinsicWidth());
        }
        CoroutineGuard.throwIllegalState("layoutIntrinsics must be called first");
        return 0;
    }

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope scope, List measurables, long constraints) {
        TextFieldState state = this.state;

        // 在不记录读取的快照中获取上一次的布局结果
        Snapshot snapshot = SnapshotUtils.currentSnapshot();
        ActionCallback readObserver;
        if (snapshot != null) {
            readObserver = snapshot.getReadObserver();
        } else {
            readObserver = null;
        }
        // The read observer is captured before switching so that restoreNonObservable can
        // reinstate it. The finally block restores it even if getLayoutResult throws.
        Snapshot previousSnapshot = SnapshotUtils.makeCurrentNonObservable(snapshot);
        TextLayoutResultProxy layoutResult;
        try {
            layoutResult = state.getLayoutResult();
        } finally {
            SnapshotUtils.restoreNonObservable(snapshot, previousSnapshot, readObserver);
        }
        TextLayoutResult previousResult;
        if (layoutResult != null) {
            previousResult = layoutResult.value;
        } else {
            previousResult = null;
        }

        TextDelegate delegate = state.textDelegate;
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        int overflow = delegate.overflow;
        boolean softWrap = delegate.softWrap;
        int maxLines = delegate.maxLines;
        TextLayoutResult result;
        computeResult: {
            // 输入未变时复用上一次的段落，只更新约束
            if (previousResult != null) {
                MultiParagraph paragraph = previousResult.multiParagraph;
                TextLayoutInput input = previousResult.layoutInput;
                AnnotatedString text = delegate.text;
                TextStyle style = delegate.style;
                List placeholders = delegate.placeholders;
                Density textDensity = delegate.density;
                FontFamilyResolver fontFamilyResolver = delegate.fontFamilyResolver;
                // Reuse requires fresh intrinsics and identical text, placeholders, maxLines,
                // softWrap, overflow, density, direction, font resolver and min width. The style
                // only has to match in its layout-affecting attributes. Max width and max height
                // must also match, unless soft wrap is off and overflow is not 2, because then the
                // text is laid out at unbounded width anyway.
                if (!paragraph.intrinsics.isStale()) {
                    AnnotatedString inputText = input.text;
                    long inputConstraints = input.constraints;
                    if (FlowUtils.areEqual(inputText, text) && input.style.hasSameLayoutAffectingAttributes(style)
                            && FlowUtils.areEqual(input.placeholders, placeholders) && input.maxLines == maxLines
                            && input.softWrap == softWrap && input.overflow == overflow
                            && FlowUtils.areEqual(input.density, textDensity) && (input.layoutDirection == layoutDirection
                            && FlowUtils.areEqual(input.fontFamilyResolver, fontFamilyResolver)
                            && Constraints.getMinWidth(constraints) == Constraints.getMinWidth(inputConstraints)
                            && (!softWrap && overflow != 2
                            || Constraints.getMaxWidth(constraints) == Constraints.getMaxWidth(inputConstraints)
                            && Constraints.getMaxHeight(constraints) == Constraints.getMaxHeight(inputConstraints)))) {
                        // The reused input takes the delegate's current style and the new
                        // constraints, so the result reflects them even though the paragraph
                        // itself is kept.
                        TextLayoutInput newInput = new TextLayoutInput(input.text, delegate.style, input.placeholders,
                                input.maxLines, input.softWrap, input.overflow, input.density, input.layoutDirection,
                                input.fontFamilyResolver, constraints);
                        int width = MathUtils.ceilToInt(paragraph.width);
                        // Width goes in the high 32 bits and height in the low 32, and constrain
                        // then clamps the pair into the incoming constraints. For example, a 120.3
                        // by 40.0 paragraph packs as 121 and 40.
                        long size = ConstraintsUtils.constrain(constraints,
                                MathUtils.ceilToInt(paragraph.height) & 0xffffffffL | (long) width << 32);
                        result = new TextLayoutResult(newInput, paragraph, size);
                        break computeResult;
                    }
                }
            }
            delegate.layoutIntrinsics(layoutDirection);
            int minWidth = Constraints.getMinWidth(constraints);
            int maxWidth;
            // Lines get unlimited width (Integer.MAX_VALUE) when there is no soft wrap and
            // overflow is not 2, or when the width is unbounded. Otherwise they wrap at the
            // maximum width.
            if (!softWrap && overflow != 2 || !Constraints.hasBoundedWidth(constraints)) {
                maxWidth = Integer.MAX_VALUE;
            } else {
                maxWidth = Constraints.getMaxWidth(constraints);
            }
            // With soft wrap off and overflow 2, the text is limited to one line regardless of
            // maxLines.
            int effectiveMaxLines = !softWrap && overflow == 2 ? 1 : maxLines;
            // When min and max differ, the width shrinks to the max intrinsic width, clamped into
            // [minWidth, maxWidth]. For example, min 0 and max 300 give 121 for an intrinsic of
            // 120.4, and 300 for an intrinsic of 500.
            if (minWidth != maxWidth) {
                MultiParagraphIntrinsics intrinsics = delegate.paragraphIntrinsics;
                if (intrinsics == null) {
                    CoroutineGuard.throwIllegalState("layoutIntrinsics must be called first");
                    return null;
                }
                maxWidth = RangeUtils.coerceIn(MathUtils.ceilToInt(intrinsics.getMaxIntrinsicWidth()), minWidth, maxWidth);
            }
            MultiParagraphIntrinsics intrinsics = delegate.paragraphIntrinsics;
            if (intrinsics == null) {
                CoroutineGuard.throwIllegalState("layoutIntrinsics must be called first");
                return null;
            }
            // The paragraph constraints drop both minimums and keep the incoming maximum height.
            long paragraphConstraints = ConstraintsFactory.createConstraints(0, maxWidth, 0, Constraints.getMaxHeight(constraints));
            int delegateOverflow = delegate.overflow;
            MultiParagraph paragraph = new MultiParagraph(intrinsics, paragraphConstraints, effectiveMaxLines, delegateOverflow);
            long size = ConstraintsUtils.constrain(constraints,
                    (long) MathUtils.ceilToInt(paragraph.width) << 32 | MathUtils.ceilToInt(paragraph.height) & 0xffffffffL);
            // The stored input records the delegate's own maxLines, not effectiveMaxLines, so the
            // reuse check compares against the value the delegate holds.
            TextLayoutInput input = new TextLayoutInput(delegate.text, delegate.style, delegate.placeholders,
                    delegate.maxLines, delegate.softWrap, delegate.overflow, delegate.density, layoutDirection,
                    delegate.fontFamilyResolver, constraints);
            result = new TextLayoutResult(input, paragraph, size);
        }

        long resultSize = result.size;
        int width = (int) (resultSize >> 32);
        int height = (int) (resultSize & 0xffffffffL);
        // Only a result that differs from the previous one is published. The proxy keeps the old
        // inner coordinates, the stale flag is cleared, onTextLayout runs, and notifyTextLayout
        // receives the state, input session and offset mapping.
        if (!FlowUtils.areEqual(previousResult, result)) {
            LayoutCoordinates coordinates = layoutResult != null ? layoutResult.innerCoordinates : null;
            TextLayoutResultProxy newLayoutResult = new TextLayoutResultProxy(result, coordinates);
            state.layoutResultState.setValue(newLayoutResult);
            state.layoutResultStale = false;
            this.onTextLayout.invoke(result);
            SharedUtils.notifyTextLayout(state, this.inputSession, this.offsetMapping);
        }
        int firstLineHeight = this.minLines == 1 ? MathUtils.ceilToInt(result.multiParagraph.getLineBottom(0)) : 0;
        float minHeight = this.density.toDp(firstLineHeight);
        state.minHeightState.setValue(new Dp(minHeight));
        Pair[] alignmentLines = new Pair[2];
        AlignmentLine firstBaseline = BaselineLines.FIRST;
        // Both baselines are rounded to whole pixels for the alignment lines.
        Integer firstBaselineValue = Math.round(result.firstBaseline);
        alignmentLines[0] = new Pair(firstBaseline, firstBaselineValue);
        AlignmentLine lastBaseline = BaselineLines.LAST;
        Integer lastBaselineValue = Math.round(result.lastBaseline);
        alignmentLines[1] = new Pair(lastBaseline, lastBaselineValue);
        return scope.layout(width, height, MapUtils.mapOf(alignmentLines), new PlacementAction(5));
    }
}
