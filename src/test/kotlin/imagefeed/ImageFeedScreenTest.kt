/*
 * Drives the image feed of the running app under Robolectric with native graphics. Each test
 * starts the activity with sign-in turned off, moves to the pager page named "Imagine", types a
 * prompt and sends it, then checks what the feed shows. Both tests go through openFeedAndSend,
 * which returns the activity and the feed component, so a test can read the component's state as
 * well as the screen. After each test, stop closes the screens and the kit.
 */
package imagefeed

import ai.x.grok.main.Screens
import android.graphics.BitmapFactory
import ai.x.grok.main.GrokActivity
import app.feedback.FeatureFlag
import di.AppComponent
import root.RootChild
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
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
    /**
     * Its server keeps every request the feed makes, and the first test reads them back; the kit
     * is stopped after each test.
     */
    private val kit = FeedTestKit()

    @After
    fun stop() {
        Screens.closeAll()
        kit.stop()
    }

    /** The feed page of the home pager, in the app as it starts without sign-in, and [prompt] sent on it. */
    private fun openFeedAndSend(prompt: String): Pair<GrokActivity, DefaultImageFeedComponent> {
        val overrides = AppComponent.current.featureConfigRepositoryProvider.get().overrideStore.state
        // Adds the login-required flag, set to false, to the overrides already stored, and keeps
        // the others. With the flag off, the app starts on its home instead of asking for sign-in;
        // if the key is already there, its value is replaced.
        overrides.overrides = overrides.overrides.withValues(overrides.overrides.values + (FeatureFlag.ANDROID_LOGIN_REQUIRED.key to false))
        val activity = Screens.start(GrokActivity::class.java).get()
        compose.waitUntil(10_000) { "Imagine" in Screens.texts(activity) }
        Screens.press(activity, "Imagine")
        // The active root child must be Home by now, or the cast throws. The feed is the pager
        // page that is selected after "Imagine" is pressed.
        val home = Screens.root(activity).stack.value.active.instance as RootChild.Home
        val feed = home.pages.value.items[home.pages.value.selectedIndex].instance as DefaultImageFeedComponent

        // onNode fails unless exactly one node matches, so the prompt field must be the only
        // editable node on screen.
        compose.onNode(hasSetTextAction()).performTextInput(prompt)
        compose.onNodeWithContentDescription("Send").performClick()
        return activity to feed
    }

    @Test
    fun aTypedPromptShowsItsGeneratedImagesInTheFeed() {
        val (activity, feed) = openFeedAndSend("a red fox")
        // The wait goes on until there is exactly one group: singleOrNull gives null for no group
        // or for several, and the check then reads false.
        compose.waitUntil(10_000) {
            // Once the prompt is done, the feed may already ask for more as its last cells show: the first two are the prompt's.
            compose.onAllNodesWithContentDescription("Image of a red fox").fetchSemanticsNodes().size >= 2 &&
                feed.state.value.imageFeedState.groups.singleOrNull()?.items?.take(2)?.all { it.image?.path != null } == true
        }

        Screens.save(activity, "image-feed")
        // Exactly one request must have type "prompt". Its values print with their JSON quotes, so
        // trim removes them: "\"a red fox\"" becomes a red fox.
        assertEquals("a red fox", kit.server.requests.single { it["type"].toString() == "\"prompt\"" }["prompt"].toString().trim('"'))
        val shown = feed.state.value.imageFeedState.groups.single().items.take(2).map { java.io.File(it.image!!.path!!).readBytes().let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) } }
        // toInt turns each Long literal into the signed Int that getPixel returns, so both decoded
        // images must carry that value at (10, 10).
        assertEquals(listOf(0xFFE53935.toInt(), 0xFFE53935.toInt()), shown.map { it.getPixel(10, 10) })
    }

    @Test
    fun anAgeTooLongForANumberCanNotBeSubmitted() {
        openFeedAndSend("nsfw cat")
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Image of nsfw cat").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithContentDescription("Image of nsfw cat")[0].performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("How old are you?").fetchSemanticsNodes().isNotEmpty() }
        // Limiting the match to a node inside a dialog picks the age field over the prompt field
        // behind it, which also takes text.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("12345678901")
        compose.onNodeWithText("Submit").assertIsNotEnabled()
    }
}
