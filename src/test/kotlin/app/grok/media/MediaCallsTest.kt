package app.grok.media

import grok_api.CreateMediaPostRequest
import grok_api.LikeMediaPostRequest
import grok_api.ListMediaPostsFilter
import grok_api.ListMediaPostsRequest
import grok_api.ListMediaPostsResponse
import grok_api.MediaPostSource
import grok_api.MediaPostType
import grok_api.UnlikeMediaPostRequest
import grpc.executeGrpcCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CallResult
import result.CallSuccess
import server.StandInServerTest

// The media repository (MediaNetworkDataSource) is not in the build yet: these are its calls,
// made as its files make them, through the app's service and executeGrpcCall.
@RunWith(RobolectricTestRunner::class)
class MediaCallsTest : StandInServerTest() {
    private suspend fun <T> call(name: String, block: suspend grok_api.MediaClient.() -> T) =
        executeGrpcCall(service.mediaClient.value, auth, analytics, name, block)

    private suspend fun list(name: String, source: MediaPostSource, type: MediaPostType, pageSize: Int = 20, cursor: String? = null): CallResult<ListMediaPostsResponse> =
        call(name) { ListMediaPosts().execute(ListMediaPostsRequest(page_size = pageSize, cursor = cursor, filter = ListMediaPostsFilter(source = source, type = type))) }

    private suspend fun create(url: String, type: MediaPostType = MediaPostType.MEDIA_POST_TYPE_IMAGE) =
        (call("create_media_post") { CreateMediaPost().execute(CreateMediaPostRequest(type = type, media_url = url, prompt = null)) } as CallSuccess).value.post!!.id

    @Test
    fun aCreatedAndLikedPostIsInTheLikedListAndTheFeedUntilUnliked() = runBlocking {
        signIn("ann@mail.example")
        val id = create("https://media.example/cat.png")
        assertTrue(call("like_media_post") { Like().execute(LikeMediaPostRequest(id = id)) } is CallSuccess)

        val liked = (list("list_liked_media_posts", MediaPostSource.MEDIA_POST_SOURCE_LIKED, MediaPostType.MEDIA_POST_TYPE_IMAGE) as CallSuccess).value
        assertEquals(listOf("https://media.example/cat.png"), liked.posts.map { it.media_url })
        assertTrue(liked.posts.single().user_interaction_status!!.like_status)

        // Another user sees the post in the public feed, not liked by them, and likes nothing.
        signIn("bob@mail.example")
        val feed = (list("public_feed_media_posts", MediaPostSource.MEDIA_POST_SOURCE_PUBLIC, MediaPostType.MEDIA_POST_TYPE_IMAGE) as CallSuccess).value
        assertEquals(listOf(id), feed.posts.map { it.id })
        assertEquals(false, feed.posts.single().user_interaction_status!!.like_status)
        assertEquals(emptyList<Any>(), (list("list_liked_media_posts", MediaPostSource.MEDIA_POST_SOURCE_LIKED, MediaPostType.MEDIA_POST_TYPE_IMAGE) as CallSuccess).value.posts)

        signIn("ann@mail.example")
        service.mediaClient.value.unlikeMediaPost(id)
        assertEquals(emptyList<Any>(), (list("list_liked_media_posts", MediaPostSource.MEDIA_POST_SOURCE_LIKED, MediaPostType.MEDIA_POST_TYPE_IMAGE) as CallSuccess).value.posts)
        assertEquals(listOf(LikeMediaPostRequest(id = id), UnlikeMediaPostRequest(id = id)), server.received.filter { it is LikeMediaPostRequest || it is UnlikeMediaPostRequest })
    }

    @Test
    fun templatesAreListedApartAndInPages() = runBlocking {
        signIn("ann@mail.example")
        create("https://media.example/photo.png")
        val templates = (1..3).map { create("https://media.example/template$it.png", MediaPostType.MEDIA_POST_TYPE_TEMPLATE) }

        val first = (list("list_imagine_templates", MediaPostSource.MEDIA_POST_SOURCE_PUBLIC, MediaPostType.MEDIA_POST_TYPE_TEMPLATE, pageSize = 2) as CallSuccess).value
        val second = (list("list_imagine_templates", MediaPostSource.MEDIA_POST_SOURCE_PUBLIC, MediaPostType.MEDIA_POST_TYPE_TEMPLATE, pageSize = 2, cursor = first.next_cursor) as CallSuccess).value
        assertEquals(templates.toSet(), (first.posts + second.posts).map { it.id }.toSet())
        assertEquals(2, first.posts.size)
        assertEquals(null, second.next_cursor)
        val request = server.received.filterIsInstance<ListMediaPostsRequest>().last()
        assertEquals(ListMediaPostsFilter(MediaPostSource.MEDIA_POST_SOURCE_PUBLIC, MediaPostType.MEDIA_POST_TYPE_TEMPLATE), request.filter)
        assertEquals(first.next_cursor, request.cursor)
    }
}
