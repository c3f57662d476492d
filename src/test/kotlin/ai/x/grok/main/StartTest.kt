package ai.x.grok.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import app.feedback.FeatureFlag
import core.FeatureConfigRepository
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import root.RootConfig
import startup.DeepLinkHandler

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private fun start(intent: Intent, saved: Bundle? = null) =
        Robolectric.buildActivity(GrokActivity::class.java, intent).let { if (saved == null) it.setup() else it.setup(saved) }.also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    private fun GrokActivity.handler() = deepLinkHandler.value as DeepLinkHandler

    private fun GrokActivity.firstScreen() =
        handler().rootState.value!!.activityComponent.root.stack.value.active.configuration

    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    @Test
    fun startsFromItsManifestOnTheConversationHome() {
        val activity = start(launcher).get()
        assertEquals(RootConfig.Home, activity.firstScreen())
    }

    @Test
    fun showsSignInFirstWhenLoginIsRequired() {
        val repository: FeatureConfigRepository = AppComponent.current.featureConfigRepositoryProvider.get()
        val state = repository.overrideStore.state
        state.overrides = state.overrides.withValues(mapOf(FeatureFlag.ANDROID_LOGIN_REQUIRED.key to true))
        assertEquals(RootConfig.Login, start(launcher).get().firstScreen())
    }

    @Test
    fun aDeepLinkHandledOnceIsNotHandledAgainAfterRecreation() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/share/abc"))
        val first = start(link)
        assertEquals(link.data, first.get().handler().pendingLink)
        val saved = Bundle()
        first.saveInstanceState(saved).pause().stop().destroy()
        assertNull(start(link, saved).get().handler().pendingLink)
    }
}
