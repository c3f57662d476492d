/*
 * Drives DefaultImageFeedComponent, built through FeedTestKit's module, against
 * ImagineSocketServer, and checks state, effects, server requests and navigation for each feed
 * job. feed() creates a component on the kit's lifecycle and starts collecting its effects into
 * effects. Tests then send actions with handleEvent and poll with kit.awaitUntil, which drains the
 * main looper until a condition holds. Server behaviour is set through the kit's server flags, or
 * by stopping the kit and building a new one with other settings before the first feed.
 */
package imagefeed

import android.Manifest
import android.content.Intent
import app.ageverification.AgeVerificationStatus
import app.feed.CameraRollEvent
import app.feedback.ConfigName
import app.feedback.FeatureFlag
import app.image.args.CaldaZaMode
import app.image.model.GalleryPermission
import app.image.model.ImageGenerationError
import app.image.model.ImageItemUiState
import app.image.model.LocalGalleryEvent
import app.image.model.LocalImageStatus
import app.image.model.MainMedia
import app.image.model.PreferredMainMediaDisplayMode
import app.imagefeed2.ImageFeedAction
import app.imagefeed2.ImageFeedEffect
import app.imagefeed2.ImageModerationSnackbar
import app.imagefeed2.ImagePromptSend
import app.imagefeed2.ImageRequestErrorEffect
import app.imagefeed2.LocalGalleryEffect
import app.imagefeed2.VideoGenerationErrorEffect
import app.image.model.GenerationErrorType
import app.imagefeed2.SeedArgs
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeperDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.lifecycle.stop
import com.statsig.androidsdk.Statsig
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.imagine.socket.ConnectionState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import seed.PickedPhoto
import seed.SeedConfig
import server.ImagineSocketServer

/** The feed's jobs, each through the component as the app builds it, against the socket's stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ImageFeedJobsTest {
    /**
     * A var so a test can swap in a kit whose server has other settings; stop() tears down
     * whichever kit is current.
     */
    private var kit = FeedTestKit()
    private val effects = mutableListOf<ImageFeedEffect>()
    /**
     * Unconfined runs each launched collector at once on the caller's thread up to its first
     * suspension. Collection has therefore started before feed() returns, and no early effect is
     * missed.
     */
    private val collecting = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() {
        collecting.cancel()
        kit.stop()
        // Gate overrides set by the tests are put back to false so the next test starts with these
        // gates off.
        listOf(FeatureFlag.ANDROID_IMAGE_TAB_EDIT_ENABLED, FeatureFlag.ANDROID_IMAGE_TAB_VOICE_MODE_ENABLED, FeatureFlag.ANDROID_IMAGINE_GALLERY_IN_FEED_ENABLED, FeatureFlag.ANDROID_IMAGINE_FEED_VIDEO_AUTOPLAY, FeatureFlag.ANDROID_IMAGINE_TEMPLATES_ENABLED)
            .forEach { Statsig.overrideGate(it.key, false) }
    }

    private fun feed(seed: SeedConfig = SeedConfig()) = kit.feed(seed).also { feed ->
        collecting.launch { feed.effects.collect { effects += it } }
    }

    /**
     * Flattens every group's items in group order, so indices count across prompts.
     */
    private fun DefaultImageFeedComponent.items() = state.value.imageFeedState.groups.flatMap { it.items }

    /**
     * Waits until at least the given number of items for this prompt have an image. The default of
     * 2 matches what one prompt yields in these tests, and four after a load more.
     */
    private fun DefaultImageFeedComponent.generate(prompt: String, images: Int = 2) {
        handleEvent(ImagePromptSend(prompt, false))
        kit.awaitUntil { items().count { it.image != null && it.prompt == prompt } >= images }
    }

    /**
     * Each request's type field prints as a quoted JSON string, so a type is matched with its
     * quotes included; the prompt field is compared the same way.
     */
    private fun requests(type: String) = kit.server.requests.filter { it["type"].toString() == "\"$type\"" }

    @Test
    fun loadMoreRefreshAndRetryAskAgainForTheLastPrompt() {
        val feed = feed()
        feed.generate("green hills")
        feed.handleEvent(ImageFeedAction.LoadMore)
        // One load more adds two images to the first two.
        kit.awaitUntil { feed.items().count { it.image != null } == 4 }
        assertEquals("\"green hills\"", requests("load_more").single()["prompt"].toString())

        feed.handleEvent(ImageFeedAction.Refresh)
        // Refresh sends the prompt again and the feed goes back to two images.
        kit.awaitUntil { requests("prompt").size == 2 && feed.items().count { it.image != null } == 2 }
        feed.handleEvent(ImageFeedAction.ImagePromptEvent.Retry)
        kit.awaitUntil { requests("prompt").size == 3 }
        // After refresh and retry the feed still holds one group.
        assertEquals(1, feed.state.value.imageFeedState.groups.size)
    }

    @Test
    fun aRefusedPromptIsMarkedAndReported() {
        val feed = feed()
        feed.handleEvent(ImagePromptSend("a weapon", false))
        kit.awaitUntil { effects.isNotEmpty() }
        // The refusal arrives as exactly one error effect, and the group's prompt is flagged as
        // rejected.
        assertEquals(ImageRequestErrorEffect(ImageGenerationError.IMAGE_QUERY_REJECTED), effects.single())
        assertTrue(feed.state.value.imageFeedState.groups.single().prompt!!.isQueryRejected)
    }

    @Test
    fun cancelDropsTheImagesAStalledPromptHasNotMade() {
        // Stalled, the server holds back the images, so the feed shows two items without images
        // when Cancel is sent.
        kit.server.stall = true
        val feed = feed()
        feed.handleEvent(ImagePromptSend("slow clouds", false))
        kit.awaitUntil { feed.items().size == 2 }
        feed.handleEvent(ImageFeedAction.ImagePromptEvent.Cancel)
        kit.awaitUntil { requests("cancel").isNotEmpty() }
        // The cancel request has gone out, the unfinished items are gone and generation is marked
        // as stopped.
        assertEquals(emptyList<Any>(), feed.items())
        assertFalse(feed.state.value.imageFeedState.isGenerating)
    }

    @Test
    fun aRateLimitOffersTheUpgradeWhichOpensThePaywall() {
        kit.stop()
        // A limit of 0 makes the first prompt hit the rate limit.
        kit = FeedTestKit(ImagineSocketServer(limit = 0))
        val feed = feed()
        feed.handleEvent(ImagePromptSend("one more", false))
        // With subscriptions null, hitting the limit shows the upgrade banner. The later single()
        // check shows that it emits no effect.
        kit.awaitUntil { feed.state.value.isSuperGrokBannerVisible }
        feed.handleEvent(ImageFeedAction.RateLimitUpgradeClicked)
        // The upgrade click opens the subscription screen with this source and hides the banner.
        assertEquals(listOf("imageFeedRateLimit"), kit.navigation.subscriptionSources)
        assertFalse(feed.state.value.isSuperGrokBannerVisible)

        // A subscriber who hits the limit sees the error instead.
        kit.subscriptions = listOf(Any())
        // subscriptions is read through the lambda given to the module, so the new list applies to
        // this prompt.
        feed.handleEvent(ImagePromptSend("and another", false))
        kit.awaitUntil { effects.isNotEmpty() }
        assertEquals(VideoGenerationErrorEffect(GenerationErrorType.RATE_LIMIT_EXCEEDED), effects.single())
        assertFalse(feed.state.value.isSuperGrokBannerVisible)
    }

    @Test
    fun moderatedImagesShowTheSnackbarAndOpenOnlyAfterTheAgeCheck() {
        val feed = feed()
        feed.generate("nsfw cat")
        // The moderation snackbar is the first effect the prompt emits.
        assertEquals(ImageModerationSnackbar("nsfw cat"), effects.first())
        val item = feed.items().first()
        assertTrue(item.isModerated)

        // Declined, then dismissed: nothing opens.
        feed.handleEvent(ImageFeedAction.ImageClicked(item))
        // Clicking a moderated item opens the age sheet instead of the image.
        kit.awaitUntil { feed.state.value.ageVerificationState.verificationSheetState is ImageItemUiState.Pending }
        feed.handleEvent(ImageFeedAction.AgeVerification.Decline)
        assertEquals(AgeVerificationStatus.DECLINED, feed.state.value.ageVerificationState.verificationStatus)
        // A decline doesn't end it: a later click shows the sheet again.
        feed.handleEvent(ImageFeedAction.ImageClicked(item))
        kit.awaitUntil { feed.state.value.ageVerificationState.verificationSheetState is ImageItemUiState.Pending }
        feed.handleEvent(ImageFeedAction.AgeVerification.Dismiss)
        assertEquals(ImageItemUiState.Initial, feed.state.value.ageVerificationState.verificationSheetState)

        // Under age: the failure dialog, until dismissed.
        feed.handleEvent(ImageFeedAction.ImageClicked(item))
        kit.awaitUntil { feed.state.value.ageVerificationState.verificationSheetState is ImageItemUiState.Pending }
        // An age of 15 fails the check.
        feed.handleEvent(ImageFeedAction.AgeVerification.Submit(15))
        kit.awaitUntil { feed.state.value.ageVerificationState.showAgeVerificationFailedDialog }
        feed.handleEvent(ImageFeedAction.AgeVerification.Dismiss)
        assertFalse(feed.state.value.ageVerificationState.showAgeVerificationFailedDialog)
        // No step so far opened the image.
        assertEquals(emptyList<SeedConfig>(), kit.navigation.opened)

        // Of age (on a fresh feed): the image opens.
        val other = kit.module.create(com.arkivanov.decompose.DefaultComponentContext(com.arkivanov.essenty.lifecycle.LifecycleRegistry()), kit.navigation)
        other.handleEvent(ImageFeedAction.ImageClicked(item))
        kit.awaitUntil { other.state.value.ageVerificationState.verificationSheetState is ImageItemUiState.Pending }
        // An age of 30 passes: the image opens with its seed and the status becomes VERIFIED.
        other.handleEvent(ImageFeedAction.AgeVerification.Submit(30))
        kit.awaitUntil { kit.navigation.opened.isNotEmpty() }
        assertEquals(SeedConfig(item.imageWithPrompt), kit.navigation.opened.single())
        assertEquals(AgeVerificationStatus.VERIFIED, other.state.value.ageVerificationState.verificationStatus)
    }

    @Test
    fun anImageOpensVariesAndShares() {
        val feed = feed()
        feed.generate("blue sea")
        val item = feed.items().first()
        feed.handleEvent(ImageFeedAction.ImageClicked(item))
        // An item that isn't moderated opens at once, with no waiting.
        assertEquals(SeedConfig(item.imageWithPrompt), kit.navigation.opened.single())

        val image = item.imageWithPrompt!!
        feed.handleEvent(ImageFeedAction.ItemExpanded(MainMedia(image)))
        assertEquals(image, feed.state.value.displayMainMedia!!.imageWithPrompt)
        // Varying at size 1024 completes the main media, leaves single-media display off and adds
        // a second group.
        feed.handleEvent(ImageFeedAction.ImagePromptEvent.Vary(image, 1024))
        kit.awaitUntil { feed.state.value.mainMedia?.localImageStatus == LocalImageStatus.Completed }
        assertFalse(feed.state.value.displaySingleMedia)
        assertEquals(2, feed.state.value.imageFeedState.groups.size)

        feed.handleEvent(ImageFeedAction.ImagePromptEvent.Share(image))
        kit.awaitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        // The started activity wraps the share intent in EXTRA_INTENT, as a chooser does. Its text
        // is the prompt, a newline, then the image URL.
        val shared = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("blue sea\n${image.image.url}", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theDisplayModeAndAutoplaySwitchesReachTheFeedsVideos() {
        val feed = feed()
        feed.handleEvent(ImageFeedAction.PreferredDisplayModeChanged(PreferredMainMediaDisplayMode.IMAGE))
        // The mode reaches both the controller's video preferences and the component state.
        kit.awaitUntil { feed.feedController.videoPreferences.displayMode.value == PreferredMainMediaDisplayMode.IMAGE }
        assertEquals(PreferredMainMediaDisplayMode.IMAGE, feed.state.value.preferredMainMediaDisplayMode)
        feed.handleEvent(ImageFeedAction.AutoplayChanged(false))
        // Autoplay is applied at once, with no waiting.
        assertFalse(feed.feedController.videoPreferences.autoplayEnabled.value)
    }

    @Test
    fun theImageTabConfigComesFromTheGatesAndTheVideoConfig() {
        Statsig.overrideGate(FeatureFlag.ANDROID_IMAGE_TAB_EDIT_ENABLED.key, true)
        Statsig.overrideGate(FeatureFlag.ANDROID_IMAGINE_GALLERY_IN_FEED_ENABLED.key, true)
        // The second entry has no mode_name and yields no mode. The first becomes a custom mode
        // listed after the built-in preset.
        val modes = listOf(mapOf("display_name" to "Spicy", "mode_name" to "spicy", "is_mature" to true), mapOf("display_name" to "no mode"))
        val overrides = kit.module.let { di.AppComponent.current.featureConfigRepositoryProvider.get().overrideStore.state }
        // Puts the modes into the video config through the repository's override store; the
        // finally block empties the overrides again.
        overrides.overrides = overrides.overrides.withValues(mapOf(ConfigName.ANDROID_MEDIA_GEN_VIDEO_CONFIG.key to mapOf("media_gen_video_prompt_available_modes" to modes)))
        try {
            val feed = feed()
            // Edit turns on with the loaded config, so the other fields are read only once it is
            // set.
            kit.awaitUntil { feed.state.value.config.isEditEnabled }
            val config = feed.state.value.config
            // The voice gate was left off.
            assertFalse(config.isVoiceModeEnabled)
            assertTrue(config.showGalleryInFeed)
            assertEquals(listOf(CaldaZaMode.Preset, CaldaZaMode.Custom("Spicy", "spicy", true)), config.caldaZaConfig.availableModes)
        } finally {
            overrides.overrides = overrides.overrides.withValues(emptyMap())
        }
    }

    @Test
    fun aPickedPhotoOpensTheEditorWhosePromptEditsIt() {
        val feed = feed()
        var asked = 0
        // Counted on the unconfined scope, so the count is already 1 right after the action.
        collecting.launch { feed.photoUploadController.pickRequests.collect { asked++ } }
        feed.handleEvent(ImageFeedAction.PhotoPickAction.Open)
        assertEquals(1, asked)
        // A small PNG from the server's helper, written to the cache directory and picked by its
        // file URI.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply { writeBytes(ImagineSocketServer.solidPng(0x00FF00)) }
        feed.photoUploadController.onPhotoPicked(android.net.Uri.fromFile(photo).toString())
        kit.awaitUntil { kit.navigation.opened.isNotEmpty() }
        val seed = kit.navigation.opened.single()
        // The pick opens the editor, seeded with the photo's URI.
        assertEquals(SeedConfig(openEditor = true, pickedPhoto = PickedPhoto(android.net.Uri.fromFile(photo).toString())), seed)

        val editor = feed(seed)
        editor.generate("make it purple")
        // The editor's prompt carries the picked photo as a base64 data URI.
        assertTrue(requests("prompt").single()["image"].toString().startsWith("\"data:image/*;base64,"))
    }

    @Test
    fun aPhotoPickedAfterTheFeedIsRecreatedStillOpensTheEditor() {
        // The picker's controller is kept across a recreation, in the instance keeper the two feeds share.
        val keeper = InstanceKeeperDispatcher()
        // The first feed's lifecycle. Destroying it doesn't touch the shared keeper, which holds
        // the controller.
        val first = LifecycleRegistry()
        val before = kit.module.create(DefaultComponentContext(first, instanceKeeper = keeper), kit.navigation, SeedArgs(SeedConfig())).also { first.resume() }
        first.destroy()
        val after = kit.module.create(DefaultComponentContext(kit.lifecycle, instanceKeeper = keeper), kit.navigation, SeedArgs(SeedConfig())).also { kit.lifecycle.resume() }
        // Same instance, so a pick result delivered after recreation reaches the new feed.
        assertSame(before.photoUploadController, after.photoUploadController)
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply { writeBytes(ImagineSocketServer.solidPng(0x00FF00)) }
        after.photoUploadController.onPhotoPicked(android.net.Uri.fromFile(photo).toString())
        kit.awaitUntil { kit.navigation.opened.isNotEmpty() }
    }

    @Test
    fun theCameraRollFollowsItsPermission() {
        Statsig.overrideGate(FeatureFlag.ANDROID_IMAGINE_GALLERY_IN_FEED_ENABLED.key, true)
        val feed = feed()
        kit.awaitUntil { feed.state.value.config.showGalleryInFeed }
        fun gallery() = feed.state.value.localGalleryState.permission
        // With the gallery gate on and no media permission granted, the gallery starts as DENIED.
        assertEquals(GalleryPermission.DENIED, gallery().galleryPermission)

        feed.handleEvent(ImageFeedAction.LocalGalleryEventAction(LocalGalleryEvent.Continue))
        kit.awaitUntil { effects.isNotEmpty() }
        // Continue without permission emits a single Proceed camera-roll effect.
        assertTrue((effects.single() as LocalGalleryEffect).effect is CameraRollEvent.Proceed)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // With only selected-media access, the state turns LIMITED and the custom dialog shows
        // until dismissed.
        app.grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        feed.handleEvent(ImageFeedAction.LocalGalleryEventAction(LocalGalleryEvent.Permission))
        kit.awaitUntil { gallery().galleryPermission == GalleryPermission.LIMITED && gallery().showCustomDialog }
        feed.handleEvent(ImageFeedAction.LocalGalleryEventAction(LocalGalleryEvent.Dismiss))
        kit.awaitUntil { !gallery().showCustomDialog }

        // Full image access makes it AUTHORIZED with no dialog.
        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        feed.handleEvent(ImageFeedAction.LocalGalleryEventAction(LocalGalleryEvent.Permission))
        kit.awaitUntil { gallery().galleryPermission == GalleryPermission.AUTHORIZED }
        assertFalse(gallery().showCustomDialog)
    }

    @Test
    fun theSocketClosesWhenTheFeedStopsAndOpensAgainOnStart() {
        kit.stop()
        // The server delays finishing each close by a second, so the old socket's close overlaps
        // the new connection.
        kit = FeedTestKit(ImagineSocketServer(closeDelayMillis = 1_000))
        val feed = feed()
        kit.awaitUntil { kit.module.socket.state.value == ConnectionState.Idle }
        // Stopping the lifecycle disconnects the socket; resuming connects a new one.
        kit.lifecycle.stop()
        kit.awaitUntil { kit.module.socket.state.value == ConnectionState.Disconnected }
        kit.lifecycle.resume()
        kit.awaitUntil { kit.module.socket.state.value == ConnectionState.Idle }
        // Reconnecting leaves the feed empty.
        assertTrue(feed.state.value.imageFeedState.groups.isEmpty())
        // The old socket's close ends after the new socket is open; the new one carries the next prompt.
        assertEquals(0, kit.server.closeCount)
        kit.awaitUntil { kit.server.closeCount == 1 }
        feed.generate("red roofs")
        // The prompt went over a second connection, the one opened on resume.
        assertEquals(2, kit.server.connectionCount)
    }

    @Test
    fun eachJobShowsItsProgressBeforeItsImage() {
        kit.server.stall = true
        val feed = feed()
        feed.handleEvent(ImagePromptSend("slow clouds", false))
        // Progress of 0.5 on both items arrives before either image.
        kit.awaitUntil { feed.items().size == 2 && feed.items().all { it.progress == 0.5f } }
        assertTrue(feed.items().all { it.image == null })
    }

    @Test
    fun scrollingToTheLastImagesAsksForMore() {
        val feed = feed()
        feed.generate("green hills")
        // Index 1 is the last of the two images, which triggers one load more.
        feed.handleEvent(ImageFeedAction.ItemVisible(1))
        kit.awaitUntil { feed.items().count { it.image != null } == 4 }
        assertEquals(1, requests("load_more").size)
    }

    @Test
    fun editingAnOpenedImageOpensTheEditorSeededWithIt() {
        val feed = feed()
        feed.generate("blue sea")
        val image = feed.items().first().imageWithPrompt!!.image
        // Navigates at once, with openEditor set and the tapped image as the seed.
        feed.handleEvent(ImageFeedAction.EditedImageClicked(image))
        val seed = kit.navigation.opened.single()
        assertTrue(seed.openEditor)
        assertEquals(image.url, seed.image!!.image.url)
    }

    @Test
    fun theTemplatesNeedTheAutoplayAndTemplatesGatesAndHideTheGallery() {
        Statsig.overrideGate(FeatureFlag.ANDROID_IMAGINE_GALLERY_IN_FEED_ENABLED.key, true)
        Statsig.overrideGate(FeatureFlag.ANDROID_IMAGINE_TEMPLATES_ENABLED.key, true)
        // With gallery and templates on and autoplay off, the gallery shows and templates stay
        // off.
        val withoutAutoplay = feed()
        kit.awaitUntil { withoutAutoplay.state.value.config.showGalleryInFeed }
        assertFalse(withoutAutoplay.state.value.config.templatesEnabled)

        Statsig.overrideGate(FeatureFlag.ANDROID_IMAGINE_FEED_VIDEO_AUTOPLAY.key, true)
        // A new feed made after the autoplay gate is on gets templates and loses the gallery.
        val withAutoplay = feed()
        kit.awaitUntil { withAutoplay.state.value.config.templatesEnabled }
        assertFalse(withAutoplay.state.value.config.showGalleryInFeed)
    }

    @Test
    fun aPromptCutOffWhileStoppedIsAskedAgainOnStart() {
        // Silent, the server records the prompt but never answers it.
        kit.server.silent = true
        val feed = feed()
        feed.handleEvent(ImagePromptSend("lost words", false))
        kit.awaitUntil { requests("prompt").size == 1 }
        kit.lifecycle.stop()
        // Waits until the repository reports the socket as disconnected.
        kit.awaitUntil { kit.module.repository.publicFeedState.value == app.image.model.SocketConnectionState.Disconnected }
        kit.server.silent = false
        kit.lifecycle.resume()
        // After resume the unanswered prompt is sent again and its two images arrive.
        kit.awaitUntil { requests("prompt").size == 2 && feed.items().count { it.image != null } == 2 }
    }
}
