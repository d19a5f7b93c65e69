/*
 * Implements three editor actions around the system clipboard: handing the current selection to a
 * handler, cutting the selection out, and pasting clipboard text over it. Cut and paste build the
 * new text the same way, joining the text before the selection, the pasted text if any, and the
 * text after it with a ne builder. Both then push the result with a collapsed cursor through
 * editor.c, call editor.q(ez0.None) and set editor.a.e. Paste also rebuilds style runs that the
 * copying side stored as encoded Annotation spans in a Spanned clip.
 */
package unnamed

import android.text.Annotation
import android.text.Spanned

suspend fun SelectionActionContinuation(editor: d03, position: xw1) {
    editor.s()
    // With no selection the handler is never called; otherwise field a is the text and field b
    // holds the range passed with it.
    val selection = d03.a(editor) ?: return
    val selectedText = selection.a as String
    val selectedRange = (selection.b as e13).a
    editor.j?.c(selectedText, selectedRange)
}

suspend fun ClipboardCutContinuation(editor: d03, scope: u40) {
    val cutText: pe?
    if (!e13.c(editor.n().b) && editor.j() && editor.f !is r22) {
        cutText = gy0.z(editor.n())
        val textBefore = gy0.B(editor.n(), editor.n().a.b.length)
        val textAfter = gy0.A(editor.n(), editor.n().a.b.length)
        // Joining only the parts before and after the selection drops the selected text.
        val remainingText = ne(textBefore)
            .apply {
                a(textAfter)
            }
            .c()
        // Both ends of the new selection are the same offset, so nothing stays selected after the
        // cut.
        val cursor = e13.f(editor.n().b)
        editor.c.invoke(d03.e(remainingText, fz0.j(cursor, cursor)))
        editor.q(ez0.None)
        editor.a.e = true
    } else {
        cutText = null
    }

    // The clipboard is written only after the editor text has been replaced, and only if a
    // clipboard is set.
    if (cutText != null) {
        val clipboard = editor.h
        if (clipboard != null) {
            (clipboard as b6).a(kd0.I(cutText))
        }
    }
}

suspend fun ClipboardPasteContinuation(editor: d03, scope: u40) {
    // A missing clipboard, primary clip, first item or item text ends the paste without changing
    // anything.
    val clipboard = (editor.h ?: return) as b6
    val primaryClip = clipboard.a.a().primaryClip ?: return
    val primaryClipDescription = gv(primaryClip)
    val clipboardItemAt = primaryClipDescription.a.getItemAt(0) ?: return
    val text = clipboardItemAt.text ?: return

    val paste = if (text is Spanned) {
        val annotations = text.getSpans(0, text.length, Annotation::class.java)
        val annotatedStyles = arrayListOf<oe>()
        for (annotation in annotations) {
            val key = annotation.key
            // Only annotations with this key are decoded, each giving one style run over that
            // span's start and end.
            if (key == "androidx.compose.text.SpanStyle") {
                val plainStart = text.getSpanStart(annotation)
                val plainEnd = text.getSpanEnd(annotation)
                val decoder = c60(annotation.value)
                val parcel = decoder.b
                // Any field whose tag never appears in the data keeps these defaults.
                var color = vv.i
                var fontSize = o13.c
                var background = vv.i
                var letterSpacing = o13.c
                var fontWeight: et0? = null
                var fontStyle: ys0? = null
                var fontSynthesis: zs0? = null
                var fontFeatureSettings: String? = null
                var baselineShift: bm? = null
                var textGeometricTransform: m03? = null
                var textDecoration: jz2? = null
                var shadow: nn2? = null

                // Each field is a tag byte followed by its value; stop when the data runs short
                decode@ while (parcel.dataAvail() > 1) {
                    // A tag byte with no branch consumes only that byte, and the next byte is read
                    // as a tag.
                    when (parcel.readByte().toInt()) {
                        1 -> {
                            // Each branch checks that its whole value is present first; a short
                            // value ends decoding and keeps the fields read so far.
                            if (parcel.dataAvail() < 8) break@decode
                            color = decoder.a()
                        }
                        2 -> {
                            if (parcel.dataAvail() < 5) break@decode
                            fontSize = decoder.b()
                        }
                        3 -> {
                            if (parcel.dataAvail() < 4) break@decode
                            fontWeight = et0(parcel.readInt())
                        }
                        4 -> {
                            if (parcel.dataAvail() < 1) break@decode
                            fontStyle = ys0(if (parcel.readByte().toInt() == 1) 1 else 0)
                        }
                        5 -> {
                            if (parcel.dataAvail() < 1) break@decode
                            val synthesis = when (parcel.readByte().toInt()) {
                                1 -> 65535
                                3 -> 2
                                2 -> 1
                                else -> 0
                            }
                            fontSynthesis = zs0(synthesis)
                        }
                        6 -> fontFeatureSettings = parcel.readString()
                        7 -> {
                            if (parcel.dataAvail() < 5) break@decode
                            letterSpacing = decoder.b()
                        }
                        8 -> {
                            if (parcel.dataAvail() < 4) break@decode
                            baselineShift = bm(parcel.readFloat())
                        }
                        9 -> {
                            if (parcel.dataAvail() < 8) break@decode
                            textGeometricTransform = m03(parcel.readFloat(), parcel.readFloat())
                        }
                        10 -> {
                            if (parcel.dataAvail() < 8) break@decode
                            background = decoder.a()
                        }
                        11 -> {
                            if (parcel.dataAvail() < 4) break@decode
                            val flags = parcel.readInt()
                            // Bit 1 marks underline and bit 2 line-through; flags 3 merges both
                            // into one mask, and flags 0 gives jz2.b.
                            val lineThrough = (flags and 2) != 0
                            val underline = (flags and 1) != 0
                            textDecoration = if (lineThrough && underline) {
                                var mask = 0
                                for (decoration in nm1.F(arrayOf(jz2.d, jz2.c))) {
                                    mask = mask or (decoration as jz2).a
                                }
                                jz2(mask)
                            } else if (lineThrough) {
                                jz2.d
                            } else if (underline) {
                                jz2.c
                            } else {
                                jz2.b
                            }
                        }
                        12 -> {
                            // Twenty bytes cover an eight-byte color, as for tag 1, plus three
                            // four-byte floats.
                            if (parcel.dataAvail() < 20) break@decode
                            val shadowColor = decoder.a()
                            val offsetX = parcel.readFloat()
                            val offsetY = parcel.readFloat()
                            // Pack both coordinates into one long, x in the high bits
                            val offset = (offsetX.toRawBits().toLong() shl 32) or
                                (offsetY.toRawBits().toLong() and 0xffffffffL)
                            // Masking y keeps a negative float's sign-extended bits out of the x
                            // half; x = 1.0f and y = 2.0f pack to 0x3F80000040000000.
                            shadow = nn2(shadowColor, offset, parcel.readFloat())
                        }
                    }
                }

                annotatedStyles.add(
                    oe(
                        plainStart,
                        plainEnd,
                        zr2(
                            color,
                            fontSize,
                            fontWeight,
                            fontStyle,
                            fontSynthesis,
                            null,
                            fontFeatureSettings,
                            letterSpacing,
                            baselineShift,
                            textGeometricTransform,
                            null,
                            background,
                            textDecoration,
                            shadow,
                            49152,
                        ),
                    ),
                )
            }
        }

        // An empty style list is passed on as null.
        pe(
            annotatedStyles.takeUnless { it.isEmpty() },
            text.toString(),
        )
    } else {
        pe(text.toString())
    }

    // The clipboard is already decoded here; if editor.j() is false the text stays unchanged.
    if (!editor.j()) return
    val updatedBuffer = ne(gy0.B(editor.n(), editor.n().a.b.length))
        .apply {
            a(paste)
        }
        .c()

    val nextTextFieldValue = ne(updatedBuffer)
        .apply {
            a(gy0.A(editor.n(), editor.n().a.b.length))
        }
        .c()

    val selectionStart = e13.f(editor.n().b)
    // The cursor lands just after the pasted text: selection start 3 plus paste "abc" gives 6.
    val cursor = paste.b.length + selectionStart
    val inputSessionSelection = fz0.j(cursor, cursor)

    editor.c.invoke(d03.e(nextTextFieldValue, inputSessionSelection))
    editor.q(ez0.None)
    editor.a.e = true
}
