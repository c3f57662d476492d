package app.imagine.socket

/** The shared image-generation socket's state: [Idle] is open with nothing pending, ready to send. */
enum class ConnectionState {
    Disconnected,
    Connecting,
    Idle,
}
