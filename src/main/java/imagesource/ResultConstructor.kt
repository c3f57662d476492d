/*
 * Suspend reference to Pair's constructor, which builds the pair shape that imageFetchStep
 * destructures.
 */
package imagesource

import f8.q_2

internal val resultConstructor: suspend (v8.h_2, q_2) -> Pair<v8.h_2, q_2> = ::Pair
