package unnamed

/** The state of the VPN tunnel as the view model publishes it. */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING }
