/*
 * Exercises the media post calls of the repository against the server from the base class.
 * Different users sign in, create, like, unlike and list posts, and the tests check both the
 * results and the requests the server received in order. The repository is built lazily on first
 * use, after the base class's auth, service and analytics exist. Successful results are unwrapped
 * by value(), and failures are reduced to their gRPC status by status().
 */
package app.grok.media

import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import dispatchers.IoContextFactory
import grok_api.CreateMediaPostRequest
import grok_api.LikeMediaPostRequest
import grok_api.ListMediaPostsFilter
import grok_api.ListMediaPostsRequest
import grok_api.MediaPostSource
import grok_api.MediaPostType
import grok_api.UnlikeMediaPostRequest
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import media.MediaId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CallFailure
import result.CallResult
import result.CallSuccess
import server.StandInServerTest

// The media calls through MediaRepository2, built by its factory as the graph builds it.
@RunWith(RobolectricTestRunner::class)
class MediaCallsTest : StandInServerTest() {
    /**
     * Built lazily so the Provider lambdas are created only when a test first uses the repository.
     */
    private val repository by lazy {
        MediaRepositoryFactory(IoContextFactory(), Provider { auth }, Provider { service }, Provider { analytics }).get()
    }

    /**
     * A failed call makes this cast throw ClassCastException, so the test stops at the call rather
     * than at a later assertion.
     */
    private fun <T> CallResult<T>.value() = (this as CallSuccess).value

    /**
     * Works only for failures whose error is a GrpcException; any other error makes a cast throw.
     */
    private fun status(result: CallResult<*>) = ((result as CallFailure).error as GrpcException).grpcStatus

    /**
     * Asks for up to 20 liked posts from the start (null cursor) and keeps only their media URLs.
     */
    private suspend fun likedUrls() = repository.likedMediaPosts(20, null).value().posts.map { it.media_url }

    @Test
    fun aCreatedAndLikedPostIsInTheLikedListUntilUnliked() = runBlocking {
        signIn("ann@mail.example")
        // A null post id makes the call create a new post and then like it; the result is a
        // MediaId whose value is the new post's id.
        val id = repository.createAndLikeMediaPost(null, "https://media.example/cat.png").value()!!.value
        assertEquals(listOf("https://media.example/cat.png"), likedUrls())
        assertTrue(repository.likedMediaPosts(20, null).value().posts.single().user_interaction_status!!.like_status)

        // Another user sees it in the public feed, not liked by them, and likes nothing.
        signIn("bob@mail.example")
        // A second user's public feed holds the first user's post, with its like status as seen by
        // the second user.
        val feed = repository.publicFeedMediaPosts(20, null).value()
        assertEquals(listOf(id), feed.posts.map { it.id })
        assertEquals(false, feed.posts.single().user_interaction_status!!.like_status)
        assertEquals(emptyList<String>(), likedUrls())

        signIn("ann@mail.example")
        // UnlikeMediaPostCall is built with the repository and post id and invoked directly; on
        // success it yields CallSuccess(Unit).
        assertEquals(CallSuccess(Unit), UnlikeMediaPostCall(repository, id)())
        assertEquals(emptyList<String>(), likedUrls())
        // The server keeps every request in arrival order; filtered to these three types, there is
        // one create with the image type, then one like and one unlike of the same id.
        assertEquals(
            listOf(CreateMediaPostRequest(type = MediaPostType.MEDIA_POST_TYPE_IMAGE, media_url = "https://media.example/cat.png"), LikeMediaPostRequest(id = id), UnlikeMediaPostRequest(id = id)),
            server.received.filter { it is CreateMediaPostRequest || it is LikeMediaPostRequest || it is UnlikeMediaPostRequest },
        )
    }

    @Test
    fun anExistingPostIsLikedWithoutANewPost() = runBlocking {
        signIn("ann@mail.example")
        val id = repository.createAndLikeMediaPost(null, "https://media.example/dog.png").value()!!.value
        signIn("bob@mail.example")
        // Given an existing id, the call returns that same id, and the count below shows it sent
        // no second create.
        assertEquals(CallSuccess(MediaId(id)), repository.createAndLikeMediaPost(id, "https://media.example/dog.png"))
        assertEquals(listOf("https://media.example/dog.png"), likedUrls())
        assertEquals(1, server.received.count { it is CreateMediaPostRequest })
        // Liking again keeps one like.
        assertEquals(CallSuccess(Unit), repository.awaitResult(id))
        assertEquals(listOf("https://media.example/dog.png"), likedUrls())
    }

    @Test
    fun failuresComeBackWithTheServersStatus() = runBlocking {
        // Signed out: the server refuses the call.
        assertEquals(GrpcStatus.UNAUTHENTICATED, status(repository.likedMediaPosts(20, null)))
        signIn("ann@mail.example")
        // Liking an unknown id fails with NOT_FOUND, yet the like request itself still reached the
        // server, as the last check shows.
        assertEquals(GrpcStatus.NOT_FOUND, status(repository.createAndLikeMediaPost("no-such-post", "https://media.example/x.png")))
        assertEquals(GrpcStatus.NOT_FOUND, status(UnlikeMediaPostCall(repository, "no-such-post")()))
        // A failed create is not followed by a like.
        assertEquals(GrpcStatus.INVALID_ARGUMENT, status(repository.createAndLikeMediaPost(null, "")))
        // Only the like for the missing post was recorded: the create with an empty URL failed
        // with INVALID_ARGUMENT, and no like followed it.
        assertEquals(listOf(LikeMediaPostRequest(id = "no-such-post")), server.received.filterIsInstance<LikeMediaPostRequest>())
    }

    @Test
    fun templatesAreListedApartAndInPages() = runBlocking {
        signIn("ann@mail.example")
        repository.createAndLikeMediaPost(null, "https://media.example/photo.png")
        val templates = (1..3).map {
            // createAndLikeMediaPost sends the image type, as the first test's recorded request
            // shows, so template posts are made by running a raw CreateMediaPost request under a
            // call name.
            repository.runRequest("create_media_post") {
                CreateMediaPost().execute(CreateMediaPostRequest(type = MediaPostType.MEDIA_POST_TYPE_TEMPLATE, media_url = "https://media.example/template$it.png"))
            }.value().post!!.id
        }

        // With a page size of 2 over three templates, the first page holds two posts and the
        // second holds the rest, with no further cursor.
        val first = repository.imagineTemplates(2, null).value()
        val second = repository.imagineTemplates(2, first.next_cursor).value()
        assertEquals(templates.toSet(), (first.posts + second.posts).map { it.id }.toSet())
        assertEquals(2, first.posts.size)
        assertEquals(null, second.next_cursor)
        // The last list request is the second page's: it carries the first page's cursor and the
        // public-source, template-type filter.
        val request = server.received.filterIsInstance<ListMediaPostsRequest>().last()
        assertEquals(ListMediaPostsFilter(MediaPostSource.MEDIA_POST_SOURCE_PUBLIC, MediaPostType.MEDIA_POST_TYPE_TEMPLATE), request.filter)
        assertEquals(first.next_cursor, request.cursor)
        // The public feed holds the image only.
        assertEquals(listOf("https://media.example/photo.png"), repository.publicFeedMediaPosts(20, null).value().posts.map { it.media_url })
    }
}
