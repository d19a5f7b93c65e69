/*
 * Passes a target to a suspend handler, either wrapped in WrappedTarget or as is.
 */
package unnamed

internal suspend fun handleWrapped(
    target: HandlerTarget,
    handler: SuspendHandler
) {
    handler.handle(WrappedTarget(target))
}

internal suspend fun handleDirect(
    handler: SuspendHandler,
    target: HandlerTarget
) {
    handler.handle(target)
}
