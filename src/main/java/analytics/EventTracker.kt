package analytics

/** The app's second analytics sink; the login component holds it without sending to it. */
class EventTracker
