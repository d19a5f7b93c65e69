/*
 * Computes a SelectionResult from a SelectionContext, using a strategy fixed by mode. Mode 0
 * anchors at the raw start and end offsets, mode 1 uses word granularity, and mode 2 uses
 * character granularity. Any other mode refines the previous selection: only the moving anchor is
 * adjusted, the previous result is kept when that anchor does not move, and a selection that
 * collapses to nothing is widened to one boundary step.
 */
package unnamed;

public final class SelectionAdjuster {
    public static final int FIRST_MODE = 0;
    public final int mode;

    public SelectionAdjuster(int mode) {
        this.mode = mode;
    }

    public final SelectionResult computeSelection(SelectionContext selectionContext) {
        switch (this.mode) {
            case 0:
                // Raw offsets are used as they are, and the result is marked crossed only when the
                // context reports CROSSED.
                return new SelectionResult(selectionContext.startAnchor().makeAnchor(selectionContext.startAnchor().rawStartOffset), selectionContext.endAnchor().makeAnchor(selectionContext.endAnchor().rawEndOffset), selectionContext.crossing() == CrossingState.CROSSED);
            case 1:
                return CommonHelpers.defaultSelection(selectionContext, Granularity.WORD);
            case 2:
                return CommonHelpers.defaultSelection(selectionContext, Granularity.CHARACTER);
            default: {
                SelectionResult result = selectionContext.previousSelection();
                // With no previous selection, it falls back to word granularity.
                if (result == null) {
                    result = CommonHelpers.defaultSelection(selectionContext, Granularity.WORD);
                } else {
                    AnchorInfo previousAnchor = result.end;
                    AnchorInfo newStart = result.start;
                    AnchorInfo adjusted;
                    AnchorInfo newEnd;
                    // When reversed, the start anchor moves and the old end is kept.
                    // previousAnchor is switched to the old start so the comparison below checks
                    // the anchor that moved.
                    if (selectionContext.isReversed()) {
                        adjusted = CommonHelpers.adjustAnchor(selectionContext, selectionContext.startAnchor(), newStart);
                        newEnd = previousAnchor;
                        previousAnchor = newStart;
                        newStart = adjusted;
                    } else {
                        newEnd = CommonHelpers.adjustAnchor(selectionContext, selectionContext.endAnchor(), previousAnchor);
                        adjusted = newEnd;
                    }
                    // If the moving anchor did not change, the previous selection is returned as
                    // it is.
                    if (!Checks.areEqual(adjusted, previousAnchor)) {
                        // Crossed is set when the context reports CROSSED, or when it reports
                        // COLLAPSED and the new start offset lies past the new end offset.
                        boolean crossed = selectionContext.crossing() == CrossingState.CROSSED || selectionContext.crossing() == CrossingState.COLLAPSED && newStart.offset > newEnd.offset;
                        result = new SelectionResult(newStart, newEnd, crossed);
                        AnchorInfo resultStart = result.start;
                        long startId = resultStart.selectableId;
                        AnchorInfo resultEnd = result.end;
                        boolean collapsed;
                        // Within one selectable, the selection has collapsed when both offsets are
                        // equal.
                        if (startId == resultEnd.selectableId) {
                            collapsed = resultStart.offset == resultEnd.offset;
                        } else {
                            boolean resultCrossed = result.crossed;
                            // Across selectables, it can count as collapsed only if the leading
                            // anchor is at offset 0 and the other anchor is at the end of the
                            // layout text.
                            if ((resultCrossed ? resultStart : resultEnd).offset == 0) {
                                AnchorInfo otherAnchor = resultCrossed ? resultEnd : resultStart;
                                if (selectionContext.layout().textLayoutResult.layoutInput.text.plainText.length() == otherAnchor.offset) {
                                    // The flag starts true, and its value after
                                    // selectionContext.mutate runs with the RefSetter decides
                                    // collapsed.
                                    BoolHolder allEmpty = new BoolHolder(0);
                                    allEmpty.value = true;
                                    selectionContext.mutate(new RefSetter(allEmpty, 24));
                                    collapsed = allEmpty.value;
                                } else {
                                    collapsed = false;
                                }
                            } else {
                                collapsed = false;
                            }
                        }
                        // Keep at least one character selected when the selection collapsed
                        if (collapsed) {
                            String focusedText = selectionContext.focusedSelectable().textLayoutResult.layoutInput.text.plainText;
                            // Widening applies only with at most one selectable, an existing
                            // previous selection and non-empty focused text; otherwise the
                            // collapsed result is returned.
                            if (selectionContext.getSize() <= 1 && selectionContext.previousSelection() != null && focusedText.length() != 0) {
                                SelectableInfo focusedSelectable = selectionContext.focusedSelectable();
                                String text = focusedSelectable.textLayoutResult.layoutInput.text.plainText;
                                int offset = focusedSelectable.rawStartOffset;
                                int length = text.length();
                                // At offset 0 the only move is forward to the next boundary.
                                // Reversed input moves the start anchor and marks the result
                                // crossed; otherwise the end anchor moves and the result is not
                                // crossed.
                                if (offset == 0) {
                                    int nextBoundary = TextBoundaries.nextBoundary(0, text);
                                    if (selectionContext.isReversed()) {
                                        result = SelectionResult.withAnchors(result, CommonHelpers.anchorAt(resultStart, focusedSelectable, nextBoundary), null, true, 2);
                                    } else {
                                        result = SelectionResult.withAnchors(result, null, CommonHelpers.anchorAt(resultEnd, focusedSelectable, nextBoundary), false, 1);
                                    }
                                } else if (offset == length) {
                                    int previousBoundary = TextBoundaries.previousBoundary(length, text);
                                    if (selectionContext.isReversed()) {
                                        result = SelectionResult.withAnchors(result, CommonHelpers.anchorAt(resultStart, focusedSelectable, previousBoundary), null, false, 2);
                                    } else {
                                        result = SelectionResult.withAnchors(result, null, CommonHelpers.anchorAt(resultEnd, focusedSelectable, previousBoundary), true, 1);
                                    }
                                } else {
                                    SelectionResult previousSelection = selectionContext.previousSelection();
                                    boolean previousCrossed = false;
                                    if (previousSelection != null && previousSelection.crossed) {
                                        previousCrossed = true;
                                    }
                                    int boundary;
                                    // In the middle of the text, the direction follows reversed
                                    // XOR previous-crossed. For example, not reversed with a
                                    // crossed previous selection steps back to the previous
                                    // boundary.
                                    if (selectionContext.isReversed() ^ previousCrossed) {
                                        boundary = TextBoundaries.previousBoundary(offset, text);
                                    } else {
                                        boundary = TextBoundaries.nextBoundary(offset, text);
                                    }
                                    if (selectionContext.isReversed()) {
                                        result = SelectionResult.withAnchors(result, CommonHelpers.anchorAt(resultStart, focusedSelectable, boundary), null, previousCrossed, 2);
                                    } else {
                                        result = SelectionResult.withAnchors(result, null, CommonHelpers.anchorAt(resultEnd, focusedSelectable, boundary), previousCrossed, 1);
                                    }
                                }
                            }
                        }
                    }
                }
                // Every branch of this mode returns here, whether it produced a fallback, an
                // unchanged previous result, a new result or a widened one.
                return result;
            }
        }
    }
}
