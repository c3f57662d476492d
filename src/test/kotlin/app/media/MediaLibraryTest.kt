/*
 * Runs the media library against the test base's server, with posts made through a repository from
 * MediaRepositoryFactory. One test opens the library from the running app's home screen; the
 * others drive a GrokMediaLibraryComponent directly with events. Screens.until polls until the
 * screen or the component state matches, so each assertion runs only after the asynchronous loads
 * settle.
 */
package app.media

import ai.x.grok.image.api.GrokMediaLibraryComponent
import androidx.work.WorkManager
import app.grok.media.createAndLikeMediaPost
import app.grok.media.likedMediaPosts
import app.media.model.MediaContentState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.RuntimeEnvironment
import ai.x.grok.main.GrokActivity
import ai.x.grok.main.Screens
import app.grok.media.MediaRepositoryFactory
import dispatchers.IoContextFactory
import grok_api.CreateMediaPostRequest
import grok_api.MediaPostType
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CallSuccess
import root.RootChild
import server.StandInServerTest

/** The media library, opened from the home of the running app, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MediaLibraryTest : StandInServerTest() {
    /**
     * Closes what Screens started, so no activity lingers into the next test.
     */
    @After
    fun closeApp() = Screens.closeAll()

    @Test
    fun theLibraryShowsTheUsersLikedPosts() {
        val email = "ann@mail.example"
        signIn(email)
        // Built from the test base's auth, service and analytics, so its calls act as the user
        // just signed in.
        val repository = MediaRepositoryFactory(IoContextFactory(), Provider { auth }, Provider { service }, Provider { analytics }).get()
        runBlocking {
            for (prompt in listOf("a red fox", "a blue whale")) {
                // The URL uses the prompt's length, so the two posts get distinct URLs: 9.png for
                // the fox and 12.png for the whale.
                val created = repository.runRequest("create_media_post") {
                    CreateMediaPost().execute(CreateMediaPostRequest(type = MediaPostType.MEDIA_POST_TYPE_IMAGE, media_url = "https://media.example/${prompt.length}.png", prompt = prompt))
                } as CallSuccess
                // Only the first post is passed to awaitResult, and only that post is expected in
                // the library below.
                if (prompt == "a red fox") repository.awaitResult(created.value.post!!.id)
            }
        }

        signInApp(email)
        val activity = Screens.start(GrokActivity::class.java).get()
        Screens.until { "Library" in Screens.texts(activity) }
        Screens.press(activity, "Library")
        Screens.until { "a red fox" in Screens.texts(activity) }
        val root = Screens.root(activity)
        // Checks that the press pushed the media library onto the root stack, not just that its
        // text is visible.
        assert(root.stack.value.active.instance is RootChild.MediaLibrary)
        assert("a blue whale" !in Screens.texts(activity))
    }

    @Test
    fun theDialogRemovesAPostOnlyWhenTheUserChoosesRemove() {
        signIn("bob@mail.example")
        val repository = MediaRepositoryFactory(IoContextFactory(), Provider { auth }, Provider { service }, Provider { analytics }).get()
        runBlocking { repository.createAndLikeMediaPost(null, "https://media.example/owl.png") }
        val library = GrokMediaLibraryComponent(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), repository,
            WorkManager.getInstance(RuntimeEnvironment.getApplication()),
        ) {}
        // Null until the content is Loaded, so polling on it also waits for the first load.
        fun items() = (library.uiState.value.content as? MediaContentState.Loaded)?.items
        Screens.until { items()?.size == 1 }
        fun likedOnServer() = runBlocking { (repository.likedMediaPosts(20, null) as CallSuccess).value.posts.size }

        library.onEvent(GrokMediaLibraryComponent.Event.RemoveClicked(items()!!.single()))
        val dialog = library.uiState.value.dialog!!
        // Confirming with false is the dismiss path: the dialog closes, and the post stays both in
        // the list and on the server.
        library.onEvent(GrokMediaLibraryComponent.Event.DialogConfirmed(dialog, false))
        assertNull(library.uiState.value.dialog)
        // A condition that holds at once, used to let Screens.until run before the counts are
        // read.
        Screens.until { true }
        assertEquals(1, items()!!.size)
        assertEquals(1, likedOnServer())

        library.onEvent(GrokMediaLibraryComponent.Event.RemoveClicked(items()!!.single()))
        library.onEvent(GrokMediaLibraryComponent.Event.DialogConfirmed(library.uiState.value.dialog!!, true))
        Screens.until { items()!!.isEmpty() }
        assertEquals(0, likedOnServer())
    }

    @Test
    fun aFurtherPageThatFailsToLoadEndsItsLoadingAndKeepsThePostsShown() {
        signIn("cat@mail.example")
        val pageSize = 20 // the library's page
        val repository = MediaRepositoryFactory(IoContextFactory(), Provider { auth }, Provider { service }, Provider { analytics }).get()
        // One post more than a page, so the first load shows exactly 20 posts and leaves one for
        // LoadMore.
        runBlocking { repeat(pageSize + 1) { repository.createAndLikeMediaPost(null, "https://media.example/$it.png") } }
        val library = GrokMediaLibraryComponent(
            DefaultComponentContext(LifecycleRegistry().apply { resume() }), repository,
            WorkManager.getInstance(RuntimeEnvironment.getApplication()),
        ) {}
        fun content() = library.uiState.value.content as? MediaContentState.Loaded
        Screens.until { content()?.items?.size == pageSize }

        // With the server stopped, the next page cannot load. loadingMore must be set at once and
        // then cleared, with the 20 posts kept.
        server.stop()
        library.onEvent(GrokMediaLibraryComponent.Event.LoadMore)
        assert(content()!!.loadingMore)
        Screens.until { !content()!!.loadingMore }
        assertEquals(pageSize, content()!!.items.size)
    }
}
