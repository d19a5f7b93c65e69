/*
 * Runs one of four coroutine bodies against a single target object, chosen by the mode fixed at
 * construction. Mode 0 hides a pending notice in a MainViewModel's state flow. Mode 1 creates a
 * text classification session and stores it on a ClassifierHolder. Mode 2 runs a Function0. Any
 * other mode downloads a list from the WizardViewModel's freeListUrl and parses each line into
 * profiles. create copies mode and target into a fresh instance, invoke calls create and then
 * invokeSuspend on that copy, and no body has a suspension point.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;

import flare.client.app.data.model.ProfileEntity;
import flare.client.app.data.parser.ClipboardParser;
import flare.client.app.ui.MainViewModel;
import flare.client.app.ui.WizardViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class BackgroundTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend; every value other than 0, 1 and 2
     * takes the download branch.
     */
    public final int mode;
    /**
     * Each branch casts this to its own type (MainViewModel, ClassifierHolder, Function0 or
     * WizardViewModel), so a target that does not match the mode throws ClassCastException.
     */
    public final Object target;

    public BackgroundTaskCoroutine(Object obj, Continuation continuation, int i) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. The default case always writes mode 3, so any mode above
        // 2 becomes 3 in the copy.
        switch (this.mode) {
            case 0:
                return new BackgroundTaskCoroutine((MainViewModel) this.target, continuation, 0);
            case 1:
                return new BackgroundTaskCoroutine((ClassifierHolder) this.target, continuation, 1);
            case 2:
                return new BackgroundTaskCoroutine((Function0) this.target, continuation, 2);
            default:
                return new BackgroundTaskCoroutine((WizardViewModel) this.target, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Modes 0 and 2 drop the body's result and return Unit. Modes 1 and 3 return it, which is
        // the classifier or the profile list.
        switch (this.mode) {
            case 0:
                ((BackgroundTaskCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((BackgroundTaskCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
            case 2:
                ((BackgroundTaskCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            default:
                return ((BackgroundTaskCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure result; every branch does
                // this before its work.
                ResultKt.throwOnFailure(obj);
                MainViewModel mainViewModel = (MainViewModel) this.target;
                // Writes a hidden copy of the notice state only when its needsToShow flag is set.
                MutableStateFlow<NoticeState> noticeFlow = mainViewModel._noticeState;
                if (noticeFlow.getValue().needsToShow) {
                    noticeFlow.setValue(NoticeState.copyHidden(noticeFlow.getValue()));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                ClassifierHolder classifierHolder = (ClassifierHolder) this.target;
                Context context = classifierHolder.context;
                TextClassificationConstants type = classifierHolder.type;
                TextClassificationManager systemService = context.getSystemService(TextClassificationManager.class);
                // Ordinal 0 maps to the edit-text widget type and ordinal 1 to the text-view type.
                // Any other ordinal returns null without creating a session or touching the
                // holder.
                int ordinal = type.ordinal();
                String widgetType;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        TuplesKt.createFailure();
                        return null;
                    }
                    widgetType = "textview";
                } else {
                    widgetType = "edittext";
                }
                TextClassificationContexts.prepare();
                // The session is built from the app's package name and the chosen widget type. It
                // is both stored on the holder and returned as the coroutine's result.
                TextClassifier classifier = systemService.createTextClassificationSession(TextClassificationContexts.newBuilder(context.getPackageName(), widgetType).build());
                classifierHolder.classifier = classifier;
                return classifier;
            }
            case 2:
                ResultKt.throwOnFailure(obj);
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default: {
                // Starts as the empty list. A non-successful response, or an exception from the
                // request or from decoding setup, therefore yields an empty list rather than an
                // error.
                Object result = EmptyList.INSTANCE;
                ResultKt.throwOnFailure(obj);
                WizardViewModel wizardViewModel = (WizardViewModel) this.target;
                try {
                    // A new client is built on every run, with a 15 second connect timeout and a
                    // 20 second read timeout.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(15L, TimeUnit.SECONDS);
                    builder.readTimeout(20L, TimeUnit.SECONDS);
                    OkHttpClient client = new OkHttpClient(builder);
                    Request.Builder requestBuilder = new Request.Builder();
                    // The free list's address (a placeholder in the first commit) is WizardViewModel.freeListUrl.
                    requestBuilder.url(wizardViewModel.freeListUrl);
                    Request request = new Request(requestBuilder);
                    // execute is a blocking call; this body runs it directly on whatever thread
                    // drives the coroutine.
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        ResponseBody responseBody = response.body();
                        String content;
                        // A missing body is treated as empty text, which produces no lines and so
                        // an empty profile list.
                        if (responseBody == null || (content = responseBody.string()) == null) {
                            content = "";
                        }
                        response.close();
                        // Whitespace is trimmed before the scheme check, so a body that begins
                        // with blank lines can still match a link prefix.
                        String trimmed = StringsKt.trim((CharSequence) content).toString();
                        ArrayList lines;
                        if (!StringsKt.startsWith(trimmed, "vless://", false) && !StringsKt.startsWith(trimmed, "vmess://", false)
                                && !StringsKt.startsWith(trimmed, "ss://", false)) {
                            // Not plain links: the body is expected to be URL-safe Base64.
                            try {
                                // Line breaks are removed, and the URL-safe characters - and _ are
                                // mapped to + and /, which gives standard Base64 input.
                                String encoded = StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(trimmed, "\r", "", false), "\n", "", false), "-", "+", false), "_", "/", false);
                                // Padding is restored from the length mod 4. A length of 10
                                // (remainder 2) gets "==", a length of 11 gets "=", and remainders
                                // 0 and 1 are left unpadded.
                                switch (encoded.length() % 4) {
                                    case 2:
                                        encoded = encoded + "==";
                                        break;
                                    case 3:
                                        encoded = encoded + "=";
                                        break;
                                }
                                // Flag 0 is Base64.DEFAULT. The decoded bytes are read as UTF-8
                                // and trimmed, then each line is trimmed and empty lines are
                                // dropped.
                                byte[] decoded = Base64.decode(encoded, 0);
                                Iterable split = StringsKt.lines(StringsKt.trim((CharSequence) new String(decoded, Charsets.UTF_8)).toString());
                                ArrayList trimmedLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
                                Iterator it = split.iterator();
                                while (it.hasNext()) {
                                    trimmedLines.add(StringsKt.trim((CharSequence) (String) it.next()).toString());
                                }
                                lines = new ArrayList();
                                Iterator it2 = trimmedLines.iterator();
                                while (it2.hasNext()) {
                                    Object next = it2.next();
                                    if (((String) next).length() > 0) {
                                        lines.add(next);
                                    }
                                }
                            } catch (Exception e) {
                                // If decoding throws, the undecoded trimmed text is split in the
                                // same way, so a body in neither format still reaches the per-line
                                // parser.
                                Iterable split = StringsKt.lines(trimmed);
                                ArrayList trimmedLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
                                Iterator it = split.iterator();
                                while (it.hasNext()) {
                                    trimmedLines.add(StringsKt.trim((CharSequence) (String) it.next()).toString());
                                }
                                lines = new ArrayList();
                                Iterator it2 = trimmedLines.iterator();
                                while (it2.hasNext()) {
                                    Object next = it2.next();
                                    if (((String) next).length() > 0) {
                                        lines.add(next);
                                    }
                                }
                            }
                        } else {
                            // Plain links are split on line breaks, each line is trimmed and empty
                            // lines are dropped; for example "a\n\n b " gives [a, b].
                            Iterable split = StringsKt.lines(trimmed);
                            ArrayList trimmedLines = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
                            Iterator it = split.iterator();
                            while (it.hasNext()) {
                                trimmedLines.add(StringsKt.trim((CharSequence) (String) it.next()).toString());
                            }
                            lines = new ArrayList();
                            Iterator it2 = trimmedLines.iterator();
                            while (it2.hasNext()) {
                                Object next = it2.next();
                                if (((String) next).length() > 0) {
                                    lines.add(next);
                                }
                            }
                        }
                        ArrayList profiles = new ArrayList();
                        int i = 0;
                        // Each line is parsed on its own, and the list keeps input order. A line
                        // that throws or yields null leaves no entry but does not stop the
                        // remaining lines.
                        for (Object line : lines) {
                            int i2 = i + 1;
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ProfileEntity profile = null;
                            try {
                                profile = ClipboardParser.INSTANCE.buildProfileFromUri(wizardViewModel.getApplication(), (String) line, null);
                            } catch (Exception ignored) {
                                // Lines that cannot be parsed are skipped.
                            }
                            if (profile != null) {
                                profiles.add(profile);
                            }
                            i = i2;
                        }
                        // Holds only the lines that parsed into a profile; this is empty when none
                        // of them did.
                        result = CollectionsKt.toList(profiles);
                    } else {
                        response.close();
                    }
                } catch (Exception ignored) {
                }
                // Returns the parsed profiles on success, or the initial empty list when the
                // response failed or the request threw.
                return result;
            }
        }
    }
}
