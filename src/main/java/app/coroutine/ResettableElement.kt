package app.coroutine

/** A dispatcher with a count, which ForwardingCoroutineContext resets when a context change drops it. */
interface ResettableElement {
    var count: Int
}
