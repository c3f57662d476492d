package settings

class EntryUpdater(
    private val value: Any?,
    private val key: t5.f_2,
    private val store: ValueStore) : suspend (t5.b_2) -> Unit {

    // Stores the value under the key, or removes the key when the value is null.
    override suspend fun invoke(entry: t5.b_2) {
        if (value != null) entry.d(key, value)
        else {
            entry.b()
            entry.a.remove(key)
        }
        // Runs after both branches, so removals are published like writes.
        store.publish(entry)
    }
}
