package unnamed

/** A one-argument callback that captures nothing; the kind MainContent passes (14) ignores its value. */
class SimpleValueHandler(val kind: Int) : (Any?) -> Unit {
    /**
     * Empty for every kind, so the value is always dropped.
     */
    override fun invoke(value: Any?) {
    }
}
