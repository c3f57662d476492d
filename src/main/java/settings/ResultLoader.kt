package settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ResultLoader(private val owner: ValueStore) : suspend (CoroutineScope) -> Unit {

    // Publishes a frozen copy of the first stored entry.
    override suspend fun invoke(scope: CoroutineScope) {
        // first() suspends until the source emits, then stops collecting.
        val firstEntry = owner.source.flow().first()
        owner.publish(firstEntry.toPreferences())
    }

}
