/*
 * Returns a suspend lambda that destructures the pair and calls owner.d with false.
 */
package imagesource

import f8.q_2

internal fun imageFetchStep(
    owner: AnalyticsTracker,
): suspend (Pair<v8.h_2, q_2>) -> Unit = { (request, fetcher) ->
    owner.d(request, fetcher, false)
}
