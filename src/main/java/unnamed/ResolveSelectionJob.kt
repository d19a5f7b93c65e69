/*
 * Repeatedly resolves the scope in a main phase and then a final phase, keeping the selected and
 * output items in step with the latest main result, until a stop condition is met.
 */
package unnamed

class ResolveSelectionJob(
    private val stateFlow: ResolveFlag,
    private val selectedRef: ResolveRef,
    private val outRef: ResolveRef,
) {

    suspend operator fun invoke(scope: ResolveScope) {
        var done = false
        // Setting done does not end the pass. The rest of the body, including the final-phase
        // resolve and the selection update, still runs before the loop checks it.
        while (!done) {
            val r1 = scope.resolve(ResolvePhase.Main)
            if (r1.items.all { isResolved(it) }) {
                done = true
            }
            if (r1.items.any { it.isHandled() || isOutsideBounds(it, scope.flow.bounds, scope.resolveKey()) }) {
                done = true
            }
            if (r1.kind == 2) {
                stateFlow.value = true
                done = true
            }
            val r2 = scope.resolve(ResolvePhase.Final)
            if (r2.items.any { it.isHandled() }) {
                done = true
            }
            val selectedId = (selectedRef.value as ResolveItem).id
            if (isSelectionLost(r1, selectedId)) {
                // выбранный элемент потерян — берём первый помеченный по умолчанию
                val anyDefault = r1.items.firstOrNull { it.isDefault }
                // With no default item to fall back to, the loop ends and both refs keep their old
                // values.
                if (anyDefault == null) {
                    done = true
                    continue
                }
                selectedRef.value = anyDefault
                outRef.value = anyDefault
            } else {
                // outRef becomes null when no item in the main result has the selected id.
                outRef.value = r1.items.firstOrNull { ComposerUtils.areSameId(it.id, selectedId) }
            }
        }
    }
}
