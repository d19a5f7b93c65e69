package unnamed

/**
 * An event of the view model's import-event flow for the activity: an import result to show, or
 * (PermissionNeeded) the VPN consent intent to launch.
 */
abstract class PermissionState

/** An import finished; [message] is shown as a success toast. */
data class SuccessImportEvent(val message: String) : PermissionState()

/** An import failed; [message] is shown as an error toast. */
data class ErrorImportEvent(val message: String) : PermissionState()
