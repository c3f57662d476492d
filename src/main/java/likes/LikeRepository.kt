package likes

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The images the user liked, by URL, in the order liked. */
class LikeRepository {
    private val liked = MutableStateFlow<List<String>>(emptyList())

    val likedImageUrls: StateFlow<List<String>> = liked.asStateFlow()

    fun like(url: String) = liked.update { if (url in it) it else it + url }

    fun unlike(url: String) = liked.update { it - url }
}
