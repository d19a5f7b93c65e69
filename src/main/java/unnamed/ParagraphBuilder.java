/*
 * Holds five untyped fields whose contents depend on the constructor, and each group of methods
 * casts them to what its own constructor stored. The annotated-text constructor splits text into
 * styled ranges and builds paragraph intrinsics, which the span and width getters read. The
 * no-argument constructor makes a collector registry shared by collect and dispatchPending under
 * one lock, with a packed counter of collectors and generation. The Layout constructor records
 * newline paragraph ends for getBidi, getCursorX and the offset helpers. The Map constructor backs
 * set, and calling a method on an instance from a different constructor fails at its casts.
 */
package unnamed;

import android.text.Layout;
import android.text.TextUtils;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ParagraphBuilder implements ParagraphIntrinsics {
    /**
     * Each field is typed Object because what it holds changes with the constructor; the
     * per-constructor notes say which.
     */
    public Object paragraphs;
    public Object lastLineWidth;
    public Object firstLineWidth;
    public final Object layout;
    public Object paragraphEnds;

    /**
     * Sweeps the sorted annotations with a stack of open ranges to produce non-overlapping styled
     * spans covering the text, then turns each span into one paragraph intrinsics entry.
     */
    public ParagraphBuilder(SchemaFactory schemaFactory, SeriesParams params,
            List grouping, RegionExpression density, ModifierScope finder) {
        this.layout = schemaFactory;
        this.paragraphEnds = grouping;
        this.firstLineWidth = SizeKt.lazy(LazyMode.NONE, new LazyGetter(this, 0));
        this.lastLineWidth = SizeKt.lazy(LazyMode.NONE, new LazyGetter(this, 1));

        ResolvedStyle baseStyle = params.spanStyle;
        SchemaFactory emptyText = RangeUtils.EMPTY;
        ArrayList annotations = schemaFactory.annotations;
        String text = schemaFactory.text;
        EmptyLists emptyList = EmptyLists.EMPTY;
        List sortedAnnotations;
        if (annotations != null) {
            // The sweep relies on this order: a later annotation must nest inside the one open on
            // top of the stack, or the check further down throws.
            sortedAnnotations = SetUtils2.sortedWith(annotations, new RangeComparator(6));
        } else {
            sortedAnnotations = emptyList;
        }

        ArrayList<TextRange> spans = new ArrayList<>();
        SpanStack style = new SpanStack();
        int annotationCount = sortedAnnotations.size();

        // cursor is the offset up to which spans have already been emitted; every span added
        // starts at it.
        int cursor = 0;
        for (int index = 0; index < annotationCount; index++) {
            TextRange annotation = (TextRange) sortedAnnotations.get(index);
            ResolvedStyle resolved = baseStyle.merge((ResolvedStyle) annotation.value);
            int annotationStart = annotation.start;
            int annotationEnd = annotation.end;
            if (annotationStart > annotationEnd) {
                Checks.fail("Reversed range is not supported");
            }

            // Before opening this annotation, flush open ranges up to its start: a top range
            // reaching past the start is emitted only up to the start, otherwise it is emitted to
            // its end and every stacked range ending there is popped. Example: top [0,10), new
            // start 4, cursor 0 gives span [0,4).
            while (cursor < annotationStart && !style.isEmpty()) {
                TextRange stackEntry = (TextRange) style.last();
                int entryEnd = stackEntry.end;
                Object anySpan = stackEntry.value;
                if (annotationStart < entryEnd) {
                    spans.add(new TextRange(cursor, annotationStart, anySpan));
                    cursor = annotationStart;
                } else {
                    spans.add(new TextRange(cursor, entryEnd, anySpan));
                    cursor = stackEntry.end;
                    while (!style.isEmpty()) {
                        entryEnd = ((TextRange) style.last()).end;
                        if (cursor != entryEnd) {
                            break;
                        }
                        style.removeLast();
                    }
                }
            }

            // A gap with no open range gets the base style, so no text is left unstyled.
            if (cursor < annotationStart) {
                spans.add(new TextRange(cursor, annotationStart, baseStyle));
                cursor = annotationStart;
            }

            // An identical range merges into the top entry, an empty top range is emitted at once
            // and replaced, and otherwise the new range is pushed with the top's style merged in
            // so nested spans inherit outer styles.
            TextRange top = (TextRange) style.peekLast();
            if (top != null) {
                int topEnd = top.end;
                Object topStyle = top.value;
                int topStart = top.start;
                if (topStart == annotationStart && topEnd == annotationEnd) {
                    style.removeLast();
                    ResolvedStyle merged = ((ResolvedStyle) topStyle).merge(resolved);
                    style.addLast(new TextRange(annotationStart, annotationEnd, merged));
                } else if (topStart == topEnd) {
                    spans.add(new TextRange(topStart, topEnd, topStyle));
                    style.removeLast();
                    style.addLast(new TextRange(annotationStart, annotationEnd, resolved));
                } else {
                    if (topEnd < annotationEnd) {
                        Errors.throwError();
                        throw null;
                    }
                    ResolvedStyle merged = ((ResolvedStyle) topStyle).merge(resolved);
                    style.addLast(new TextRange(annotationStart, annotationEnd, merged));
                }
            } else {
                style.addLast(new TextRange(annotationStart, annotationEnd, resolved));
            }
        }

        int entryEnd;
        // After the last annotation, emit each remaining open range up to its end, popping all
        // entries that end at that same offset.
        for (; cursor <= text.length() && !style.isEmpty(); cursor = entryEnd) {
            TextRange stackEntry = (TextRange) style.last();
            Object entryStyle = stackEntry.value;
            entryEnd = stackEntry.end;
            spans.add(new TextRange(cursor, entryEnd, entryStyle));
            while (!style.isEmpty() && entryEnd == ((TextRange) style.last()).end) {
                style.removeLast();
            }
        }

        // Text after the last annotated range takes the base style.
        if (cursor < text.length()) {
            int textLength = text.length();
            spans.add(new TextRange(cursor, textLength, baseStyle));
        }

        // Empty text with no annotations still yields one empty span, so the paragraph list always
        // has at least one entry.
        if (spans.isEmpty()) {
            spans.add(new TextRange(0, 0, baseStyle));
        }

        int spanCount = spans.size();
        ArrayList<ParagraphInfo> mapped = new ArrayList<>(spanCount);

        int candidateCount = spans.size();
        for (int index = 0; index < candidateCount; index++) {
            TextRange range = spans.get(index);
            int rangeStart = range.start;
            int rangeEnd = range.end;
            String substring;
            if (rangeStart != rangeEnd) {
                substring = text.substring(rangeStart, rangeEnd);
            } else {
                substring = "";
            }

            // A null span result is treated as no spans.
            List paraSpans = RangeUtils.spansFor(schemaFactory, rangeStart, rangeEnd, new ListFactory(3));
            if (paraSpans == null) {
                paraSpans = emptyList;
            }

            SchemaFactory paraSpec = new SchemaFactory(substring, paraSpans);
            ResolvedStyle rangeStyle = (ResolvedStyle) range.value;
            ResolvedStyle adjusted;
            // Only backgroundColor is replaced from the base; the other eight style fields are
            // copied unchanged from the range style.
            if (rangeStyle.backgroundColor == 0) {
                // an unset value is taken over from the base style
                int backgroundColor = baseStyle.backgroundColor;
                int alignment = rangeStyle.alignment;
                long fontSize = rangeStyle.fontSize;
                FontWeightSpec fontWeight = rangeStyle.fontWeight;
                FontStyleSpec fontStyle = rangeStyle.fontStyle;
                FontSynthesisSpec fontSynthesis = rangeStyle.fontSynthesis;
                int baselineShift = rangeStyle.baselineShift;
                int textDecoration = rangeStyle.textDecoration;
                LocaleListSpec localeList = rangeStyle.localeList;
                adjusted = new ResolvedStyle(alignment, backgroundColor, fontSize, fontWeight, fontStyle,
                    fontSynthesis, baselineShift, textDecoration, localeList);
            } else {
                adjusted = rangeStyle;
            }

            // The adjusted range style is merged onto the base span style and paired with the text
            // style from params.
            SeriesParams textStyle = new SeriesParams(params.textStyle, baseStyle.merge(adjusted));
            List paragraphSpans = paraSpec.spans;
            List spanList = paragraphSpans == null ? emptyList : paragraphSpans;

            // In this constructor paragraphEnds holds the placeholder list passed in as grouping.
            List localPlaceholders = (List) this.paragraphEnds;
            int placeholderSize = localPlaceholders.size();
            ArrayList<TextRange> scopedPlaceholders = new ArrayList<>(placeholderSize);

            int placeholderCount = localPlaceholders.size();
            for (int placeholderIndex = 0; placeholderIndex < placeholderCount; placeholderIndex++) {
                TextRange placeholder = (TextRange) localPlaceholders.get(placeholderIndex);
                int placeholderStart = placeholder.start;
                int placeholderEnd = placeholder.end;
                // An overlapping placeholder must lie wholly inside the range, then is rebased to
                // paragraph-relative offsets: [12,13) in range [10,20) becomes [2,3).
                if (RangeUtils.overlaps(rangeStart, rangeEnd, placeholderStart, placeholderEnd)) {
                    if (rangeStart > placeholderStart || placeholderEnd > rangeEnd) {
                        Checks.fail("placeholder can not overlap with paragraph.");
                    }

                    Object anchor = placeholder.value;
                    scopedPlaceholders.add(new TextRange(placeholderStart - rangeStart, placeholderEnd - rangeStart, anchor));
                }
            }

            PagerSnapDistance intrinsics = new PagerSnapDistance(substring, textStyle, spanList, scopedPlaceholders, finder, density);
            mapped.add(new ParagraphInfo(intrinsics, rangeStart, rangeEnd));
        }

        this.paragraphs = mapped;
    }

    /**
     * Returns true as soon as any paragraph's intrinsics report measurable spans, false when none
     * do.
     */
    @Override
    public final boolean hasMeasurableSpans() {
        ArrayList paragraphs = (ArrayList) this.paragraphs;
        int size = paragraphs.size();
        for (int i = 0; i < size; i++) {
            if (((ParagraphInfo) paragraphs.get(i)).intrinsics.hasMeasurableSpans()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the lazy provider set up by the annotated-text constructor; this getter and the next
     * only work on such instances.
     */
    @Override
    public final float getMinIntrinsicWidth() {
        return ((Number) ((ValueProvider) this.firstLineWidth).getValue()).floatValue();
    }

    @Override
    public final float getMaxIntrinsicWidth() {
        return ((Number) ((ValueProvider) this.lastLineWidth).getValue()).floatValue();
    }

    /**
     * Registers callback in the collector registry. A stored failure is delivered at once and a
     * no-op handle returned. The first collector since the count was last reset runs
     * onFirstCollector after the lock is released; if that throws, the failure is stored, sent to
     * every registered callback, the list cleared, and the counter reset.
     */
    public final Cancellable collect(ResultCallback callback, ContentSlot onFirstCollector) {
        Generation generation = new Generation();
        generation.value = -1;
        int first;
        synchronized (this.layout) {
            Throwable failure = (Throwable) this.paragraphEnds;
            if (failure != null) {
                callback.onError(failure);
                return SpringSpec.NO_OP;
            }
            // the low 27 bits count collectors, the 4 bits above them hold the generation
            AtomicInteger counter = (Counter) this.firstLineWidth;
            int current;
            int next;
            do {
                current = counter.get();
                next = current + 1;
            } while (!counter.compareAndSet(current, next));
            // Example: counter 0 becomes 1, first collector in generation 0; after a reset to
            // generation 3 the next value is 0x18000001, again first, with generation 3.
            first = (0x7ffffff & next) == 1 ? 1 : 0;
            generation.value = next >>> 27 & 0xf;
            ((ObjectList) this.lastLineWidth).add(callback);
        }
        if (first != 0 && onFirstCollector != null) {
            try {
                onFirstCollector.invoke();
            } catch (Throwable e) {
                // Only the first failure is kept and broadcast; a later one finds paragraphEnds
                // set and does nothing.
                synchronized (this.layout) {
                    if ((Throwable) this.paragraphEnds == null) {
                        this.paragraphEnds = e;
                        ObjectList callbacks = (ObjectList) this.lastLineWidth;
                        Object[] content = callbacks.content;
                        int size = callbacks.size;
                        for (int i = 0; i < size; i++) {
                            ((ResultCallback) content[i]).onError(e);
                        }
                        ((ObjectList) this.lastLineWidth).clear();
                        // The swap keeps only the generation bits, adds one modulo 16 and zeroes
                        // the collector count, so the next collect counts as first again.
                        AtomicInteger counter = (Counter) this.firstLineWidth;
                        int current;
                        do {
                            current = counter.get();
                        } while (!counter.compareAndSet(current, ((current >>> 27 & 0xf) + 1 & 0xf) << 27));
                    }
                }
            }
        }
        // The handle carries the callback, this registry and the generation seen at registration.
        return new HandwritingHost(new SwitchSupplier(callback, this, generation, 0));
    }

    /**
     * Returns the Bidi for one newline-delimited paragraph, computing it once and caching the
     * result even when it is null. The text is copied into a scratch array kept in paragraphs and
     * reused when long enough. A Bidi is kept only when the text needs bidi and gives more than
     * one run; base flag 1, right-to-left in java.text.Bidi, is used when the layout reports
     * paragraph direction -1.
     */
    public final Bidi getBidi(int paragraphIndex) {
        Layout layout = (Layout) this.layout;
        ArrayList ends = (ArrayList) this.paragraphEnds;
        ArrayList cache = (ArrayList) this.firstLineWidth;
        boolean[] cached = (boolean[]) this.lastLineWidth;
        if (cached[paragraphIndex]) {
            return (Bidi) cache.get(paragraphIndex);
        }
        int start;
        if (paragraphIndex == 0) {
            start = 0;
        } else {
            start = ((Number) ends.get(paragraphIndex - 1)).intValue();
        }
        int end = ((Number) ends.get(paragraphIndex)).intValue();
        int length = end - start;
        char[] buffer = (char[]) this.paragraphs;
        char[] chars = buffer == null || buffer.length < length ? new char[length] : buffer;
        TextUtils.getChars(layout.getText(), start, end, chars, 0);
        Bidi bidi;
        if (Bidi.requiresBidi(chars, 0, length)) {
            int flags = layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphIndex))) == -1 ? 1 : 0;
            bidi = new Bidi(chars, 0, null, 0, length, flags);
            if (bidi.getRunCount() == 1) {
                bidi = null;
            }
        } else {
            bidi = null;
        }
        cache.set(paragraphIndex, bidi);
        cached[paragraphIndex] = true;
        // When a Bidi is kept, the array it was built from is not stored as scratch: a shared
        // buffer is released to null, while a fresh one is dropped and the old buffer stays; with
        // no Bidi the array used is kept for reuse.
        if (bidi != null) {
            char[] current = (char[]) this.paragraphs;
            if (chars == current) {
                chars = null;
            } else {
                chars = current;
            }
        }
        this.paragraphs = chars;
        return bidi;
    }

    /**
     * Under the lock, swaps the pending and spare callback lists so later collect calls add to the
     * emptied list, advances the generation with the count reset, then runs action on each pending
     * callback, still holding the lock, and clears that list.
     */
    public final void dispatchPending(UnaryFunction action) {
        synchronized (this.layout) {
            ObjectList pending = (ObjectList) this.lastLineWidth;
            this.lastLineWidth = (ObjectList) this.paragraphs;
            this.paragraphs = pending;
            AtomicInteger counter = (Counter) this.firstLineWidth;
            int current;
            do {
                current = counter.get();
            } while (!counter.compareAndSet(current, ((current >>> 27 & 0xf) + 1 & 0xf) << 27));
            int size = pending.size;
            for (int i = 0; i < size; i++) {
                action.invoke(pending.get(i));
            }
            pending.clear();
        }
    }

    /**
     * Offsets past the end of their line are clamped to the line end before asking the layout;
     * primary selects the primary or secondary horizontal position.
     */
    public final float getHorizontalOffset(int offset, boolean primary) {
        Layout layout = (Layout) this.layout;
        int lineEnd = layout.getLineEnd(layout.getLineForOffset(offset));
        if (offset > lineEnd) {
            offset = lineEnd;
        }
        if (primary) {
            return layout.getPrimaryHorizontal(offset);
        }
        return layout.getSecondaryHorizontal(offset);
    }

    /**
     * Downstream offsets, offsets strictly inside a line, and the start or end of the whole text
     * use the layout position directly. An upstream offset at a line boundary instead finds the
     * visual run it touches and returns a line edge or the edge of the neighbouring run, chosen
     * from paragraph direction, run direction and primary.
     */
    public final float getCursorX(int offset, boolean primary, boolean upstream) {
        Layout layout = (Layout) this.layout;
        if (!upstream) {
            return getHorizontalOffset(offset, primary);
        }
        int line = TimeoutKt.lineForOffset(layout, offset, upstream);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        if (offset != lineStart && offset != lineEnd) {
            return getHorizontalOffset(offset, primary);
        }
        if (offset != 0 && offset != layout.getText().length()) {
            int paragraphIndex = findParagraphIndex(offset, upstream);
            boolean rtl = layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphIndex))) == -1;
            // Trailing whitespace is left out of the line range used to build the line Bidi.
            int visibleEnd = findLastNonSpace(lineEnd, lineStart);
            int paragraphStart = getParagraphStart(paragraphIndex);
            int lineStartInParagraph = lineStart - paragraphStart;
            int lineEndInParagraph = visibleEnd - paragraphStart;
            Bidi paragraphBidi = getBidi(paragraphIndex);
            Bidi lineBidi;
            if (paragraphBidi != null) {
                lineBidi = paragraphBidi.createLineBidi(lineStartInParagraph, lineEndInParagraph);
            } else {
                lineBidi = null;
            }
            if (lineBidi != null && lineBidi.getRunCount() != 1) {
                int runCount = lineBidi.getRunCount();
                BidiRun[] runs = new BidiRun[runCount];
                for (int r = 0; r < runCount; r++) {
                    runs[r] = new BidiRun(lineBidi.getRunStart(r) + lineStart, lineBidi.getRunLimit(r) + lineStart,
                            lineBidi.getRunLevel(r) % 2 == 1);
                }
                int levelCount = lineBidi.getRunCount();
                byte[] levels = new byte[levelCount];
                for (int r = 0; r < levelCount; r++) {
                    levels[r] = (byte) lineBidi.getRunLevel(r);
                }
                // runs are put into visual order
                Bidi.reorderVisually(levels, 0, runs, 0, runCount);
                // At the line start, find the run beginning at offset; the direction flips for the
                // primary position or when the run matches the paragraph. Example: left-to-right
                // paragraph and run, secondary, first run: flips to right-to-left and returns the
                // line's left edge.
                if (offset == lineStart) {
                    int runIndex = 0;
                    while (true) {
                        if (runIndex >= runCount) {
                            runIndex = -1;
                            break;
                        }
                        if (runs[runIndex].start == offset) {
                            break;
                        }
                        runIndex++;
                    }
                    BidiRun run = runs[runIndex];
                    if (primary || rtl == run.isRtl) {
                        rtl = !rtl;
                    }
                    if (runIndex == 0 && rtl) {
                        return layout.getLineLeft(line);
                    }
                    if (runIndex == runCount - 1 && !rtl) {
                        return layout.getLineRight(line);
                    }
                    if (rtl) {
                        return layout.getPrimaryHorizontal(runs[runIndex - 1].start);
                    }
                    return layout.getPrimaryHorizontal(runs[runIndex + 1].start);
                }
                // Offsets inside trailing whitespace are moved back to the last visible character
                // before matching a run end.
                int endOffset = offset > visibleEnd ? findLastNonSpace(offset, lineStart) : offset;
                int runIndex = 0;
                while (true) {
                    if (runIndex >= runCount) {
                        runIndex = -1;
                        break;
                    }
                    if (runs[runIndex].end == endOffset) {
                        break;
                    }
                    runIndex++;
                }
                BidiRun run = runs[runIndex];
                // At the line end the direction changes only for the secondary position, taking
                // the run's direction when it differs from the paragraph.
                if (!primary && rtl != run.isRtl) {
                    rtl = !rtl;
                }
                if (runIndex == 0 && rtl) {
                    return layout.getLineLeft(line);
                }
                if (runIndex == runCount - 1 && !rtl) {
                    return layout.getLineRight(line);
                }
                if (rtl) {
                    return layout.getPrimaryHorizontal(runs[runIndex - 1].end);
                }
                return layout.getPrimaryHorizontal(runs[runIndex + 1].end);
            }
            // With no Bidi or a single run, the first character's direction stands for the line:
            // the left edge is returned for a right-to-left start or a left-to-right end after the
            // flip, otherwise the right edge.
            boolean rtlCharAt = layout.isRtlCharAt(lineStart);
            if (primary || rtl == rtlCharAt) {
                rtl = !rtl;
            }
            if (offset == lineStart ? rtl : !rtl) {
                return layout.getLineLeft(line);
            }
            return layout.getLineRight(line);
        }
        return getHorizontalOffset(offset, primary);
    }

    /**
     * A search hit means offset is exactly a paragraph end, which belongs to the next paragraph; a
     * negative result r is turned into -(r+1). Upstream offsets at an end stay in the earlier
     * paragraph: ends [5,12] and offset 5 give 1, or 0 when upstream.
     */
    public final int findParagraphIndex(int offset, boolean upstream) {
        ArrayList ends = (ArrayList) this.paragraphEnds;
        int index = RoundingKt.binarySearch(ends, offset);
        if (index < 0) {
            index++;
            index = -index;
        } else {
            index++;
        }
        if (upstream && index > 0) {
            int previous = index - 1;
            if (offset == ((Number) ends.get(previous)).intValue()) {
                return previous;
            }
        }
        return index;
    }

    /**
     * Later paragraphs start at the previous end, which is just past its newline.
     */
    public final int getParagraphStart(int paragraphIndex) {
        if (paragraphIndex == 0) {
            return 0;
        }
        return ((Number) ((ArrayList) this.paragraphEnds).get(paragraphIndex - 1)).intValue();
    }

    /**
     * Walks back from end while the preceding character is whitespace, returning the offset just
     * after the last visible character, or start if all are whitespace. Skipped are space,
     * newline, U+1680, code points 8192 to 8202 except U+2007, U+205F and U+3000.
     */
    public final int findLastNonSpace(int end, int start) {
        for (; end > start; end--) {
            char charAt = ((Layout) this.layout).getText().charAt(end - 1);
            if (charAt != ' ' && charAt != '\n' && charAt != '\u1680'
                    && (ObjectUtils.compare(charAt, 8192) < 0 || ObjectUtils.compare(charAt, 8202) > 0 || charAt == '\u2007')
                    && charAt != '\u205f' && charAt != '\u3000') {
                return end;
            }
        }
        return end;
    }

    /**
     * Stores value under key in the state map, then pushes it to any flow registered under that
     * key in either flow map.
     */
    public final void set(Object value, String key) {
        ((LinkedHashMap) this.layout).put(key, value);
        MutableValueFlow flow = (MutableValueFlow) ((LinkedHashMap) this.firstLineWidth).get(key);
        if (flow != null) {
            ((ValueFlow) flow).setValue(value);
        }
        MutableValueFlow flow2 = (MutableValueFlow) ((LinkedHashMap) this.lastLineWidth).get(key);
        if (flow2 != null) {
            ((ValueFlow) flow2).setValue(value);
        }
    }

    /**
     * Registry form: layout is the lock object, firstLineWidth the collector counter,
     * lastLineWidth and paragraphs the two callback lists swapped by dispatchPending;
     * paragraphEnds starts null and later holds a failure.
     */
    public ParagraphBuilder() {
        this.layout = new Object();
        this.firstLineWidth = new Counter(0);
        this.lastLineWidth = new ObjectList();
        this.paragraphs = new ObjectList();
    }

    /**
     * Records each paragraph end just past its newline, the last being the text length; "ab\ncd"
     * gives ends 3 and 5. Empty text still gives one end of 0, since the do-while runs once.
     */
    public ParagraphBuilder(Layout layout) {
        this.layout = layout;
        ArrayList ends = new ArrayList<>();
        int index = 0;
        int end = 0;
        do {
            end = TextSearch.indexOf(((Layout) this.layout).getText(), '\n', end, 4);
            if (end < 0) {
                end = ((Layout) this.layout).getText().length();
            } else {
                end++;
            }
            ends.add(Integer.valueOf(end));
        } while (end < ((Layout) this.layout).getText().length());
        this.paragraphEnds = ends;
        int size = ends.size();
        // The Bidi cache and its computed flags get one slot per paragraph, all initially empty.
        ArrayList cache = new ArrayList<>(size);
        for (; index < size; index++) {
            cache.add(null);
        }
        this.firstLineWidth = cache;
        this.lastLineWidth = new boolean[((ArrayList) this.paragraphEnds).size()];
        ((ArrayList) this.paragraphEnds).size();
    }

    /**
     * Key-value form: layout holds a copy of the initial state and the other maps hold flows by
     * key.
     */
    public ParagraphBuilder(Map initialState) {
        this.layout = new LinkedHashMap<>(initialState);
        this.paragraphEnds = new LinkedHashMap<>();
        this.firstLineWidth = new LinkedHashMap<>();
        this.lastLineWidth = new LinkedHashMap<>();
        this.paragraphs = new ValueSetter(this, 4);
    }

    /**
     * Only layout, lastLineWidth and paragraphs are set; the other fields stay null.
     */
    public ParagraphBuilder(StateSource source) {
        this.layout = source;
        this.lastLineWidth = EventDispatcher.EMPTY;
        this.paragraphs = NoOpHandler.EMPTY;
    }
}
