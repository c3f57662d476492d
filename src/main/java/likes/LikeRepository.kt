package likes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The images the user liked, by URL, in the order liked. */
class LikeRepository {
    private val liked = MutableStateFlow<List<String>>(emptyList())

    val likedImageUrls: StateFlow<List<String>> = liked.asStateFlow()
}
