/*
 * Runs each time new layout coordinates arrive for a text field and records them on the selection
 * state and its current layout result. When selection is enabled, it refreshes toolbar and handle
 * visibility for the current handle mode and updates the focused rectangle. It then sends the
 * latest text layout to the input session, but only while that session is still the active one.
 */
package unnamed;

public final class SelectionUpdater implements ActionCallback {
    public final SelectionState state;
    public final boolean selectionEnabled;
    public final TextFieldValue transformer;
    public final SourceState sourceState;
    public final CoordinateSet coordinates;
    public final SelectionHandles handleState;

    public SelectionUpdater(SelectionState selectionState, boolean selectionEnabled, SourceState sourceState, SelectionHandles handleState, TextFieldValue transformer, CoordinateSet coordinates) {
        this.state = selectionState;
        this.selectionEnabled = selectionEnabled;
        this.sourceState = sourceState;
        this.handleState = handleState;
        this.transformer = transformer;
        this.coordinates = coordinates;
    }

    @Override
    public final Object invoke(Object input) {
        SelectionState selectionState = this.state;
        MutableStateHelper mutableStateHelper = selectionState.cursorHandleVisible;
        // The state and the current layout result, when one exists, both receive the new
        // coordinates before any visibility check below uses them.
        selectionState.layoutCoordinates = (PositionedCoordinates) input;
        SelectionInfo selectionInfo = selectionState.getLayoutResult();
        if (selectionInfo != null) {
            selectionInfo.innerCoordinates = (PositionedCoordinates) input;
        }
        if (this.selectionEnabled) {
            if (selectionState.getHandleState() == SelectionMode.Selection) {
                // The toolbar shows only when the floating-toolbar flag and the source state are
                // both true; in every other case it is hidden, so it does not stay up after either
                // flag turns false.
                if (((Boolean) selectionState.showFloatingToolbar.getValue()).booleanValue() && ((Boolean) ((SourceStateImpl) this.sourceState).state.getValue()).booleanValue()) {
                    this.handleState.showToolbar();
                } else {
                    this.handleState.hideToolbar();
                }
                selectionState.startHandleVisible.setValue(Boolean.valueOf(ViewUtilsImpl.isHandleInVisibleBounds(this.handleState, true)));
                selectionState.endHandleVisible.setValue(Boolean.valueOf(ViewUtilsImpl.isHandleInVisibleBounds(this.handleState, false)));
                // In selection mode, the cursor-handle flag follows whether the selection is
                // collapsed; in cursor mode, it follows whether the start handle lies within the
                // visible bounds.
                mutableStateHelper.setValue(TextRanges.isCollapsed(this.transformer.selection));
            } else if (selectionState.getHandleState() == SelectionMode.Cursor) {
                mutableStateHelper.setValue(Boolean.valueOf(ViewUtilsImpl.isHandleInVisibleBounds(this.handleState, true)));
            }
            // Runs in every handle mode, after the visibility updates.
            FocusNotifier.updateFocusedRect(selectionState, this.transformer, this.coordinates);
            SelectionInfo selectionInfo2 = selectionState.getLayoutResult();
            if (selectionInfo2 != null) {
                InputSession inputSession = selectionState.inputSession;
                // The layout update needs an input session, focus, attached inner coordinates and
                // outer coordinates; if any one is missing, the update is skipped without error.
                if (inputSession != null && selectionState.hasFocus()) {
                    PositionedCoordinates innerCoordinates = selectionInfo2.innerCoordinates;
                    if (innerCoordinates != null && innerCoordinates.isAttached()) {
                        PositionedCoordinates outerCoordinates = selectionInfo2.outerCoordinates;
                        if (outerCoordinates != null) {
                            LayoutResult layoutResult = selectionInfo2.layoutResult;
                            CoordinatesCallback callback = new CoordinatesCallback(innerCoordinates, 4);
                            BoundsRect windowBounds = BoundsUtils.boundsInWindow(innerCoordinates);
                            BoundsRect localBounds = innerCoordinates.localBoundsOf(outerCoordinates, false);
                            // Sends only if this session is still the service's active one, so an
                            // older session does not push layout over a newer one.
                            if (FlowUtils.areEqual((InputSession) inputSession.service.activeSession.get(), inputSession)) {
                                inputSession.platformInput.updateTextLayoutResult(this.transformer, this.coordinates, layoutResult, callback, windowBounds, localBounds);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
