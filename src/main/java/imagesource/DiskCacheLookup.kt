package imagesource

import okio.ByteString.Companion.encodeUtf8

/**
 * Opens the disk cache snapshot stored under the SHA-256 hex of the request's disk cache key.
 */
internal fun diskCacheLookup(
    loader: j8.i_2,
    request: v8.k_2,
): suspend kotlinx.coroutines.CoroutineScope.() -> j8.h_2? = {
    val diskCacheKey = (request as v8.q_2).e!!
    val snapshot = loader.b.h(diskCacheKey.encodeUtf8().sha256().hex())
    if (snapshot != null) j8.h_2(snapshot) else null
}
