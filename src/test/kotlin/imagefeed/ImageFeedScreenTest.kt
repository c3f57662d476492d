package imagefeed

import ai.x.grok.main.Screens
import android.graphics.BitmapFactory
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageFeedScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val kit = FeedTestKit()

    @After
    fun stop() {
        Screens.closeAll()
        kit.stop()
    }

    @Test
    fun aTypedPromptShowsItsGeneratedImagesInTheFeed() {
        val feed = kit.feed()
        val activity = Screens.start(ComponentActivity::class.java).get()
        activity.setContent { MaterialTheme { ImageFeedContent(feed) } }

        compose.onNode(hasSetTextAction()).performTextInput("a red fox")
        compose.onNodeWithContentDescription("Send").performClick()
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("Image of a red fox").fetchSemanticsNodes().size == 2 &&
                feed.state.value.imageFeedState.groups.singleOrNull()?.items?.all { it.image?.path != null } == true
        }

        Screens.save(activity, "image-feed")
        assertEquals("a red fox", kit.server.requests.single { it["type"].toString() == "\"prompt\"" }["prompt"].toString().trim('"'))
        val shown = feed.state.value.imageFeedState.groups.single().items.map { java.io.File(it.image!!.path!!).readBytes().let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) } }
        assertEquals(listOf(0xFFE53935.toInt(), 0xFFE53935.toInt()), shown.map { it.getPixel(10, 10) })
    }
}
