package unnamed

/**
 * Вызывает коллбэк: при kind == 0 — обычный `(Int) -> Unit` со значением [value],
 * иначе — suspend-коллбэк без аргументов.
 */
class NotifyCallbackJob private constructor(
    private val kind: Int,
    private val callback: Any,
    private val value: Int,
) : suspend () -> Unit {

    constructor(callback: (Int) -> Unit, value: Int) : this(0, callback, value)

    /**
     * Value is unused for suspend callbacks; zero fills the slot.
     */
    constructor(callback: suspend () -> Unit) : this(1, callback, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        when (kind) {
            // Kind 0 comes only from the (Int) -> Unit constructor, so this cast matches what was
            // passed in.
            0 -> (callback as (Int) -> Unit).invoke(value)
            else -> (callback as suspend () -> Unit).invoke()
        }
    }
}
