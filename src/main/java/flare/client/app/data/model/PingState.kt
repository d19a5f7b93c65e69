package flare.client.app.data.model

/**
 * Either no result yet, or a finished measurement.
 */
sealed class PingState {
    object Loading : PingState()

    /** [timeMs] is the delay; an error result carries its message in [text]. */
    data class Result(val timeMs: Long, val isError: Boolean, val text: String?) : PingState()
}
