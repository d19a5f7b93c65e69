/*
 * Packs many small no-argument callbacks into one Function0 class. kind picks the branch, and
 * first and second hold its two captured values, which are cast to the types that branch expects.
 * Most branches forward to a named helper or update shared state such as an ObjectRef, a
 * MutableState or a list, then return Unit; the rest return a computed value. Branches cover
 * camera setup, drawing and text-field state, a slot-table lookup, HTTP/2 listener callbacks,
 * journal screen actions, and opening a notice's link from the main activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.pipe.CameraMetadata;
import androidx.camera.camera2.pipe.compat.ActiveCamera;
import androidx.compose.foundation.BackgroundNode;
import androidx.compose.foundation.FocusableNode;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.PinnableContainerKt;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.text.input.TextFieldValue;

import coil3.ComponentRegistry;
import coil3.fetch.Fetcher;
import coil3.network.DeDupeConcurrentRequestStrategy;

import flare.client.app.ui.MainActivity;
import flare.client.app.ui.components.FlareFireworkButtonKt;
import flare.client.app.ui.components.FlareGlassMenuKt;
import flare.client.app.ui.components.JournalScreenKt;
import flare.client.app.ui.components.ParsedLogLine;
import flare.client.app.ui.components.dialogs.DataManagementDialogKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;
import okhttp3.internal.platform.Platform;

public final class LambdaDispatcher implements Function0<Object> {

    /**
     * Selects the branch in invoke. Values 0 to 28 have their own case, and every other value runs
     * the notice branch.
     */
    public final int kind;

    /**
     * Captured values for the branch. A value of the wrong type for the chosen kind fails with
     * ClassCastException when invoke casts it.
     */
    public final Object first;

    public final Object second;

    public LambdaDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        SlotMatch match = null;
        switch (kind) {
            // Branches 0, 1, 7, 14, 18 and 19 only forward both values to a named helper and
            // return its result.
            case 0:
                return ActiveCamera.wakelock$lambda$0((Function1) this.first, (ActiveCamera) this.second);
            case 1:
                return AeFpsRangeLegacyQuirk.range_delegate$lambda$0((CameraMetadata) this.first, (AeFpsRangeLegacyQuirk) this.second);
            // Stores the supplier's result in the shared ObjectRef, so the caller can read it once
            // this callback has run.
            case 2:
                ((ObjectRef) this.first).element = ((Function0) this.second).invoke();
                return Unit.INSTANCE;
            case 3:
                ((ItemSource) this.first).accept(this.second);
                return Unit.INSTANCE;
            case 4:
                ((ViewCompositionCoroutine) this.first).callback = (Function0) this.second;
                return Unit.INSTANCE;
            case 5: {
                BackgroundNode shapeBackgroundNode = (BackgroundNode) this.first;
                ContentDrawScope outlineHolder = (ContentDrawScope) this.second;
                // The outline is recomputed from the current draw size and layout direction and
                // cached on the node.
                long size = outlineHolder.drawScope.getSize();
                shapeBackgroundNode.cachedOutline = shapeBackgroundNode.shape.createOutline_Pq9zytI(size, outlineHolder.getLayoutDirection(), outlineHolder);
                return Unit.INSTANCE;
            }
            case 6: {
                TextFieldValue textFieldValue = (TextFieldValue) this.first;
                MutableState mutableState = (MutableState) this.second;
                // Writes the new value only when TextRange.b reports false for the two selections
                // or the c fields differ, so an unchanged value causes no state write.
                if (!TextRange.b(textFieldValue.b, ((TextFieldValue) mutableState.getValue()).b) || !Intrinsics.areEqual(textFieldValue.c, ((TextFieldValue) mutableState.getValue()).c)) {
                    mutableState.setValue(textFieldValue);
                }
                return Unit.INSTANCE;
            }
            case 7:
                return ComponentRegistry.Builder.add$lambda$8$lambda$7((Fetcher.Factory) this.first, (KClass) this.second);
            case 8: {
                MutableEventList mutableEventList = (MutableEventList) this.first;
                MutableState mutableState2 = (MutableState) this.second;
                // Raises the flag once the list holds more than one entry; this branch never
                // lowers it again.
                if (!((Boolean) mutableState2.getValue()).booleanValue() && mutableEventList.size() > 1) {
                    mutableState2.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 9:
                ((MutableEventList) this.first).remove((SelectionInfo) this.second);
                return Unit.INSTANCE;
            case 10: {
                SelectionInfo selectionInfo = (SelectionInfo) this.first;
                Function0 contentSlot = (Function0) this.second;
                // The entry's own onDismiss runs first, when it is set, and the passed callback
                // always runs after it.
                Function0 contentSlot2 = selectionInfo.entry.onDismiss;
                if (contentSlot2 != null) {
                    contentSlot2.invoke();
                }
                contentSlot.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                ProducerScope producerScope = (ProducerScope) this.first;
                Animation animation = (Animation) this.second;
                // Starts a LaunchedTask for the animation on the producer's scope.
                CoroutineLauncher.launch(producerScope, null, null, new LaunchedTask(1, animation, null), 3);
                return Unit.INSTANCE;
            }
            case 12: {
                ChainTraversal chainTraversal = (ChainTraversal) this.first;
                Object target = this.second;
                // Returns the path to the first holder of second, followed by composer.I(), paired
                // with composer.C. With no match, the list is empty.
                ComposerImpl composer = chainTraversal.composer;
                ChainCursor table = composer.c;
                CursorReader reader = table.openReader();
                // Find the first group whose node, or one of whose slots, holds the target
                try {
                    int next;
                    search:
                    for (int group = 0; group < table.groupsSize; group = next) {
                        nodeCheck:
                        {
                            // Comparisons use identity, not equals. A WrapperValue counts as a
                            // match when its wrapped value is the target itself. A matching node
                            // ends the whole search with no slot index.
                            if (reader.isNode(group)) {
                                Object node = reader.node(group);
                                if (node != target) {
                                    WrapperValue wrapper;
                                    if (node instanceof WrapperValue) {
                                        wrapper = (WrapperValue) node;
                                    } else {
                                        wrapper = null;
                                    }
                                    if ((wrapper != null ? wrapper.value : null) != target) {
                                        break nodeCheck;
                                    }
                                }
                                match = new SlotMatch(group, null);
                                break;
                            }
                        }
                        // The slot count is the int at offset 4 of the next group's five-int entry
                        // minus this group's slot anchor, or total slots minus the anchor for the
                        // last group. For example, 14 and 10 give 4 slots.
                        int[] groups = reader.groups;
                        int slotStart = GroupArrays.slotAnchor(groups, group);
                        next = group + 1;
                        int slotCount = (next < reader.groupCount ? groups[next * 5 + 4] : reader.slotsSize) - slotStart;
                        int slot = 0;
                        while (slot < slotCount) {
                            Object value = reader.slot(group, slot);
                            if (value != target) {
                                WrapperValue wrapper;
                                if (value instanceof WrapperValue) {
                                    wrapper = (WrapperValue) value;
                                } else {
                                    wrapper = null;
                                }
                                if ((wrapper != null ? wrapper.value : null) != target) {
                                    slot++;
                                    continue;
                                }
                            }
                            match = new SlotMatch(group, slot);
                            break search;
                        }
                    }
                } finally {
                    // The reader is closed in finally, so it is released even if a lookup throws.
                    reader.close();
                }
                List list;
                // With a match, a second reader walks from the matched group and slot to build the
                // path, and it is closed the same way.
                if (match != null) {
                    int matchGroup = match.group;
                    Integer matchSlot = match.slot;
                    CursorReader pathReader = table.openReader();
                    ArrayList path;
                    try {
                        path = SlotPaths.collect(pathReader, matchGroup, matchSlot);
                    } finally {
                        pathReader.close();
                    }
                    list = ListUtils.plus(path, composer.I());
                } else {
                    list = EmptyList.INSTANCE;
                }
                return new ResultPair(list, composer.C);
            }
            // Branches 13, 25 and 26 forward both values to a named helper and return Unit instead
            // of its result.
            case 13:
                DataManagementDialogKt.setupDialogWindow((Window) this.first, (Context) this.second);
                return Unit.INSTANCE;
            case 14:
                return DeDupeConcurrentRequestStrategy.a((DeDupeConcurrentRequestStrategy) this.first, (String) this.second);
            case 15: {
                ConfigHolder configHolder = (ConfigHolder) this.first;
                ConfigValue configValue = (ConfigValue) this.second;
                configHolder.onChange.invoke(configValue);
                return Unit.INSTANCE;
            }
            case 16:
                return new CoordinateUtils(TextUtilsKt.round(((TextContextMenuDataProvider) this.first).map((LayoutCoordinates) ((Function0) this.second).invoke())));
            case 17:
                ((ValueHolder) this.first).update((ValueTask) this.second, false);
                return Unit.INSTANCE;
            case 18:
                return FlareFireworkButtonKt.onFireworkClick((MutableState) this.first, (MutableState) this.second);
            case 19:
                return FlareGlassMenuKt.onMenuItemSelected((Function1) this.first, (FlareMenuItem) this.second);
            // Stores the node's current pinnable container, read from the composition local, into
            // the shared ObjectRef.
            case 20:
                ((ObjectRef) this.first).element = CompositionLocalConsumerModifierNodeKt.currentValueOf((FocusableNode) this.second, PinnableContainerKt.getLocalPinnableContainer());
                return Unit.INSTANCE;
            case 21: {
                ConnectionState connectionState = (ConnectionState) this.first;
                Function0 contentSlot3 = (Function0) this.second;
                // The callback is skipped while a connection or disconnection is in progress.
                if (!(connectionState == ConnectionState.CONNECTING || connectionState == ConnectionState.DISCONNECTING)) {
                    contentSlot3.invoke();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Http2Connection http2Connection = (Http2Connection) this.first;
                Http2Stream http2Stream = (Http2Stream) this.second;
                // If the listener throws IOException, the failure is logged with the connection
                // name and the stream is closed with PROTOCOL_ERROR. A failure while closing is
                // ignored, so the callback still returns Unit.
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    http2Connection.getListener$okhttp().onStream(http2Stream);
                } catch (IOException e2) {
                    Platform.Companion.get().log("Http2Connection.Listener failure for " + http2Connection.getConnectionName$okhttp(), 4, e2);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        http2Stream.close(ErrorCode.PROTOCOL_ERROR, e2);
                    } catch (IOException unused) {
                    }
                }
                return Unit.INSTANCE;
            }
            // The received settings are merged into the peer settings (clearPrevious false), and
            // the listener is told on the connection's settings queue (kind 24 is that task).
            case 23: {
                Http2Connection.ReaderRunnable readerRunnable = (Http2Connection.ReaderRunnable) this.first;
                Settings settings = (Settings) this.second;
                readerRunnable.applyAndAckSettings(false, settings);
                return Unit.INSTANCE;
            }
            case 24: {
                Http2Connection http2Connection3 = (Http2Connection) this.first;
                ObjectRef objectRef2 = (ObjectRef) this.second;
                // Reads the settings from the ObjectRef when the task runs, so it sees whatever
                // was stored there by then, not at construction.
                http2Connection3.getListener$okhttp().onSettings(http2Connection3, (Settings) objectRef2.element);
                return Unit.INSTANCE;
            }
            case 25:
                JournalScreenKt.loadJournal((File) this.first, (SnapshotStateList) this.second);
                return Unit.INSTANCE;
            case 26:
                JournalScreenKt.removeJournalEntry((SnapshotStateList) this.first, (ParsedLogLine) this.second);
                return Unit.INSTANCE;
            case 27: {
                ObserverBinding observerBinding = (ObserverBinding) this.first;
                ThemeSource themeSource = (ThemeSource) this.second;
                // The surface state is read once and shared by the result and its gesture state;
                // the gesture state also takes the host's current layout state.
                SurfaceState surfaceState = (SurfaceState) observerBinding.getValue();
                return new ThemeResult(themeSource, surfaceState, new GestureState((Flow) themeSource.host.layoutState.getValue(), surfaceState));
            }
            // Wraps the field info and density with an empty placement map.
            case 28:
                return new ButtonHost((FormFieldInfo) this.first, EmptyPlacementMap.INSTANCE, (DensityInfo) this.second);
            // The notice is dismissed before its link is checked, so it closes whether or not a
            // URL is opened. A blank actionUrl opens nothing, and any exception from
            // startActivity, such as having no app for the link, is dropped.
            default:
                ((MainActivity) this.first).getMainViewModel().dismissNotice();
                if (!StringsKt.isBlank(((NoticeState) ((State) this.second).getValue()).actionUrl)) {
                    try {
                        ((MainActivity) this.first).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((NoticeState) ((State) this.second).getValue()).actionUrl)));
                    } catch (Exception unused2) {
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
