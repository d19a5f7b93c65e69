/*
 * Each suspend function passes continuation2 and an object built from continuation to a gy0 or y53
 * call; the last first builds start, end, cancel and move handlers, wrapping start and end, plus
 * pointerFilter.
 */
package unnamed

suspend fun PingContinuationLauncher(
    continuation: nz2,
    owner: u40,
    continuation2: q62,
) {
    gy0.o(continuation2, continuation)
}

suspend fun PointerScopeLauncher(
    continuation: nz2,
    owner: u40,
    continuation2: q62,
) {
    y53.w(continuation2, d(continuation, null, 2))
}

suspend fun PointerCallbacksLauncher(
    continuation: nz2,
    owner: u40,
    continuation2: q62,
) {
    val startHandler = gi1(continuation, 0)
    val endHandler = hi1(continuation, 0)
    val cancelHandler = hi1(continuation, 1)
    val moveHandler = j9(continuation, 12)
    val wrappedStart = up(startHandler, 3)
    val wrappedEnd = w(endHandler, 11)
    val pointerFilter = u3(12)
    y53.w(continuation2, jc0(pointerFilter, wrappedStart, moveHandler, cancelHandler, wrappedEnd, null))
}
