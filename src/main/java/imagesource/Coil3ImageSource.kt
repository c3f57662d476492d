/*
 * Data class holding models and imageLoaders, compared by value as an r0_2.
 */
package imagesource

import sg.r0_2

data class Coil3ImageSource(
    val models: Rf.g_2,
    val imageLoaders: Rf.u0_2,
) : r0_2
