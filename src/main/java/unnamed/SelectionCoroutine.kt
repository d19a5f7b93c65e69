/*
 * Runs one of two suspending jobs chosen by mode. Each public constructor fixes the mode, and the
 * mode decides how the shared untyped fields are cast. Mode 0 starts a session runner with start
 * and end actions. Mode 1 measures a text on the measure service's dispatcher and, when the result
 * still matches the editor, pushes the scaled size into it.
 */
package unnamed

/**
 * Both modes share these fields, so the meaning of session, request, callbackData, handler and
 * timeoutMillis depends on mode.
 */
class SelectionCoroutine private constructor(
    val mode: Int,
    val session: Any,
    val request: Any,
    val callbackData: Any,
    val timeoutMillis: Long,
    val handler: Any,
    var state: Any?
) {
    constructor(
        state: MeasureService,
        session: String,
        timeoutMillis: Long,
        request: PackedSize,
        callbackData: EditorState,
        handler: PixelScaler
    ) : this(1, session, request, callbackData, timeoutMillis, handler, state)

    constructor(
        session: SessionRunner,
        request: SessionController,
        callbackData: SessionTarget,
        timeoutMillis: Long,
        handler: SessionListener
    ) : this(0, session, request, callbackData, timeoutMillis, handler, null)

    // mode 0 starts the session on the receiver; otherwise the measured size is applied to the editor
    suspend fun run(receiver: Any?) {
        when (mode) {
            0 -> {
                val target = callbackData as SessionTarget
                val controller = request as SessionController
                val runner = session as SessionRunner
                val receiverScope = receiver as ReceiverScope
                // The runner's initial value is computed from the controller, the target and
                // timeoutMillis before run is called.
                runner.initialValue = SessionController.initialValueFor(controller, target, timeoutMillis)
                val listener = handler as SessionListener
                val onStart = StartAction(controller, runner, listener, receiverScope)
                val onEnd = EndAction(controller, runner, target, 4)
                runner.run(onStart, onEnd)
            }
            else -> {
                val scaler = handler as PixelScaler
                val text = session as String
                val editor = callbackData as EditorState
                val service = state as MeasureService
                // In mode 1, timeoutMillis holds a packed size. Measuring is skipped for empty
                // text or an unspecified size, which leaves result null and the editor untouched.
                val result: Any? = if (text.length != 0 && !PackedSize.isUnspecified(timeoutMillis)) {
                    val task = MeasureTask(text, timeoutMillis, service, null)
                    SharedHelpers.withContext(service.dispatcher, ContextTask(service, task, null, 12))
                } else {
                    null
                }
                val measured = result as PackedSize?
                if (measured != null) {
                    val packed = measured.packed
                    // Each 32-bit half of the packed result is scaled separately and then
                    // repacked. For example, halves 10 and 20 become scale(10) and scale(20).
                    val size = StateSupport.packInts(
                        scaler.scale((packed shr 32).toInt()),
                        scaler.scale((packed and 0xffffffffL).toInt())
                    )
                    // The size is applied only when it differs from the requested size, the editor
                    // still holds the measured text and the scaler is the same instance. A result
                    // for changed text or a replaced scaler is dropped.
                    if (!PackedSize.equalsImpl(size, request as PackedSize) &&
                        editor.currentValue().content.text == text &&
                        scaler === editor.scaler
                    ) {
                        editor.onValueChange.invoke(EditorState.withSize(editor.currentValue().content, size))
                        editor.lastSize = PackedSize(size)
                    }
                }
            }
        }
    }
}
