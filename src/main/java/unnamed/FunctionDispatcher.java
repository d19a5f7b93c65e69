/*
 * One-argument function object that runs one of many small transformations, chosen by a fixed
 * kind: kinds 0 to 28 and a default. They cover animation offsets, building a CardStyle from
 * composition locals, listing text-processing activities, profile database operations,
 * URL-encoding map entries, capitalizing text, keyframe setup, a semantics role, and restoring
 * saved styles or replacement text. Each branch casts arg to the type it expects, so a kind must
 * be paired with matching input or the call throws ClassCastException. Any throwable, including
 * checked ones such as UnsupportedEncodingException from URLEncoder, reaches the caller unchanged
 * through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.camera.camera2.pipe.compat.PruningCamera2DeviceManager;
import androidx.camera.camera2.pipe.compat.RetryingCameraStateOpener;
import androidx.camera.camera2.pipe.core.ProcessingQueue;
import androidx.camera.camera2.pipe.core.PruningProcessingQueue;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.room.RoomRawQuery;

import flare.client.app.data.dao.ProfileDao_Impl;
import flare.client.app.data.model.ProfileSummary;
import flare.client.app.ui.components.ProfileListKt;
import flare.client.app.ui.components.dialogs.OnboardingDialogKt;
import flare.client.app.ui.components.scanner.QrScannerScreenKt;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FunctionDispatcher implements ActionCallback {
    public final int kind;
    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }
    /**
     * The entry point is ignored; this constructor always builds kind 3.
     */
    public FunctionDispatcher(EntryPoint entryPoint) { this(3); }

    @Override
    public final Object invoke(Object arg) {
        try {
            Object spec = null;
            switch (kind) {
                case 0: {
                    return OnboardingDialogKt.slideInOffset((Integer) arg);
                }
                case 1: {
                    return OnboardingDialogKt.slideOutOffset((Integer) arg);
                }
                // Reads the context, density and overscroll settings from the local value map;
                // without overscroll settings there is no style, so the branch returns null.
                case 2: {
                    spec = arg;
                    int defaultsVersion = CardStyleDefaults.version;
                    Context context = (Context) LocalLookup.read((LocalValueMap) spec, AndroidCompositionLocals_androidKt.b);
                    ScreenDensity density = (ScreenDensity) LocalLookup.read((LocalValueMap) spec, CompositionLocals.density);
                    OverscrollSettings listener = (OverscrollSettings) LocalLookup.read((LocalValueMap) spec, OverscrollSettingsLocals.local);
                    if (listener != null) {
                        return new CardStyle(context, density, listener.color, listener.padding);
                    }
                    return null;
                }
                case 3: {
                    QuotedItem property = (QuotedItem) arg;
                    // Puts the label in single quotes, then a space, then the details; for
                    // example, label ab and details cd give 'ab' cd.
                    return "'" + property.label() + "' " + property.details();
                }
                case 4: {
                    return ProcessCameraProvider.Companion.b((Void) arg);
                }
                case 5: {
                    Context context = (Context) arg;
                    PackageManager packageManager = context.getPackageManager();
                    // Asks the package manager for activities that accept ACTION_PROCESS_TEXT for
                    // plain text.
                    Intent intent =
                            new Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
                    List<ResolveInfo> result = packageManager.queryIntentActivities(intent, 0);
                    ArrayList tmp1 = new ArrayList(result.size());
                    // Activities in this app's own package are kept without any check; the filter
                    // below applies only to other packages.
                    for (int i = 0, size = result.size(); i < size; i++) {
                        ResolveInfo info = result.get(i);
                        boolean haveName = true;
                        // Activities of other packages must be exported and permitted.
                        if (!context.getPackageName().equals(info.activityInfo.packageName)) {
                            if (!info.activityInfo.exported) {
                                haveName = false;
                            } else {
                                String permission = info.activityInfo.permission;
                                if ((permission != null)
                                        && (context.checkSelfPermission(permission)
                                                != PackageManager.PERMISSION_GRANTED)) {
                                    // A permission this app has not been granted excludes the
                                    // activity, because starting it would fail.
                                    haveName = false;
                                }
                            }
                        }
                        if (haveName) {
                            tmp1.add(info);
                        }
                    }
                    return tmp1;
                }
                case 6: {
                    return ProcessingQueue.b((List) arg);
                }
                case 7: {
                    // Kinds 7 to 12 each run one profile table operation on the given database
                    // connection and return its result.
                    return ProfileDao_Impl.selectProfiles((DatabaseConnection) arg);
                }
                case 8: {
                    return ProfileDao_Impl.selectProfile((DatabaseConnection) arg);
                }
                case 9: {
                    return ProfileDao_Impl.insertProfile((DatabaseConnection) arg);
                }
                case 10: {
                    return ProfileDao_Impl.updateProfile((DatabaseConnection) arg);
                }
                case 11: {
                    return ProfileDao_Impl.deleteProfile((DatabaseConnection) arg);
                }
                case 12: {
                    return ProfileDao_Impl.deleteProfiles((DatabaseConnection) arg);
                }
                case 13: {
                    spec = arg;
                    Object key = ((Map.Entry) spec).getKey();
                    // Builds key=value with the value URL-encoded as UTF-8 and the key left as is;
                    // for example, key q and value a b give q=a+b. A null value makes URLEncoder
                    // throw.
                    return key
                            + "="
                            + URLEncoder.encode((String) ((Map.Entry) spec).getValue(), "UTF-8");
                }
                case 14: {
                    // Produces the same output as kind 13.
                    spec = arg;
                    Object key = ((Map.Entry) spec).getKey();
                    return key
                            + "="
                            + URLEncoder.encode((String) ((Map.Entry) spec).getValue(), "UTF-8");
                }
                case 15: {
                    return ProfileListKt.profileKey((ProfileSummary) arg);
                }
                case 16: {
                    // Lower-cases the text and capitalizes its first character.
                    String text = (String) arg;
                    // ROOT locale keeps the case mapping independent of the device language, which
                    // avoids locale rules such as the Turkish dotless i.
                    Locale locale = Locale.ROOT;
                    String lower = text.toLowerCase(locale);
                    // Empty text is returned unchanged; for example, hELLO becomes Hello.
                    if (lower.length() > 0) {
                        String first = String.valueOf(lower.charAt(0));
                        String upper = first.toUpperCase(locale);
                        lower = upper + lower.substring(1);
                    }
                    return lower;
                }
                case 17: {
                    // Builds a six-second cycle of quarter turns: each 90-degree step takes 300 ms
                    // and then holds for 1200 ms. For example, the value is 90 from 300 to 1500 ms
                    // and reaches 180 at 1800 ms. Only the first keyframe is given an explicit
                    // easing.
                    KeyframesConfig progression = (KeyframesConfig) arg;
                    progression.durationMillis = 6000;
                    progression.keyframeAt(90f, 300).easing = DefaultEasing.instance;
                    progression.keyframeAt(90f, 1500);
                    progression.keyframeAt(180f, 1800);
                    progression.keyframeAt(180f, 3000);
                    progression.keyframeAt(270f, 3300);
                    progression.keyframeAt(270f, 4500);
                    progression.keyframeAt(360f, 4800);
                    progression.keyframeAt(360f, 6000);
                    return Unit.INSTANCE;
                }
                case 18: {
                    SemanticsReceiver receiver = (SemanticsReceiver) arg;
                    RoleValue role = RoleValue.preset;
                    PropertyRef[] delegates = SemanticsDelegates.properties;
                    SemanticsKey roleKey = SemanticsKeys.role;
                    PropertyRef property = SemanticsDelegates.properties[1];
                    // Writes the preset role under the role semantics key and returns Unit.
                    receiver.set(roleKey, role);
                    return Unit.INSTANCE;
                }
                case 19: {
                    return PruningCamera2DeviceManager.b((Unit) arg);
                }
                case 20: {
                    return PruningProcessingQueue.b((List) arg);
                }
                case 21: {
                    return PruningProcessingQueue.c((List) arg);
                }
                case 22: {
                    return QrScannerScreenKt.previewUpdate((PreviewView) arg);
                }
                case 23: {
                    spec = arg;
                    ValueFormat format = ValueFormats.standard;
                    // Converts the holder's value through Conversions and returns the result.
                    return Conversions.fromValue(((ValueHolder) spec).value);
                }
                case 24: {
                    return RetryingCameraStateOpener.a((Unit) arg);
                }
                case 25: {
                    return RoomRawQuery.a((DatabaseStatement) arg);
                }
                case 26: {
                    Map migration = (Map) arg;
                    return new MapValues(migration);
                }
                case 27: {
                    // Identity branch: returns arg unchanged.
                    return arg;
                }
                case 28: {
                    // Restores four optional styles from slots 0 to 3. A slot holding null or
                    // false stays null, and any other value goes through the style saver's restore
                    // function. The list needs at least four entries, or get throws.
                    List slots = (List) arg;
                    Object obj = slots.get(0);
                    ActionCallback restore = (ActionCallback) StateSavers.styleSaver.restore;
                    TextSpanStyle ifEmpty = Equality.areEqual(obj, Boolean.FALSE) || obj == null ? null :
                            (TextSpanStyle) restore.invoke(obj);
                    obj = slots.get(1);
                    TextSpanStyle center = Equality.areEqual(obj, Boolean.FALSE) || obj == null ? null :
                            (TextSpanStyle) restore.invoke(obj);
                    obj = slots.get(2);
                    TextSpanStyle leading = Equality.areEqual(obj, Boolean.FALSE) || obj == null ? null :
                            (TextSpanStyle) restore.invoke(obj);
                    obj = slots.get(3);
                    TextSpanStyle closed = Equality.areEqual(obj, Boolean.FALSE) || obj == null ? null :
                            (TextSpanStyle) restore.invoke(obj);
                    return new StyleSet(ifEmpty, center, leading, closed);
                }
                default: {
                    // Slot 1 is an optional saved list, restored through the list saver, with null
                    // or false meaning none. Slot 0 is the key string, which must not be null,
                    // because getClass throws NullPointerException on null.
                    List slots = (List) arg;
                    Object obj = slots.get(1);
                    SaverSpec listSaver = StateSavers.listSaver;
                    List wordBreak =
                            Equality.areEqual(obj, Boolean.FALSE) || obj == null ? null :
                                    (List) ((ActionCallback) listSaver.restore).invoke(obj);
                    obj = slots.get(0);
                    String key = obj == null ? null : (String) obj;
                    key.getClass();
                    return new ReplacementText(wordBreak, key);
                }
            }
        } catch (Throwable thrown) {
            // The caller receives the original exception type, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates as it is and the
        // method never returns normally.
        throw (T) thrown;
    }
}
