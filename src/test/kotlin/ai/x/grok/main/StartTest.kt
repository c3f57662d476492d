package ai.x.grok.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import account.User
import app.feedback.FeatureFlag
import core.FeatureConfigRepository
import credentials.Credentials
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    fun startsFromItsManifestOnSignInThenGoesHomeOnceSignedIn() {
        val activity = start(launcher).get()
        assertEquals(RootConfig.Login, activity.firstScreen())
        assertTrue(Screens.texts(activity).isNotEmpty())

        AppComponent.current.credentialsRepository.save(Credentials(User("user-1")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RootConfig.Home, activity.firstScreen())
    }

    @Test
    fun opensOnTheHomeWhenLoginIsNotRequired() {
        val repository: FeatureConfigRepository = AppComponent.current.featureConfigRepositoryProvider.get()
        val state = repository.overrideStore.state
        state.overrides = state.overrides.withValues(mapOf(FeatureFlag.ANDROID_LOGIN_REQUIRED.key to false))
        assertEquals(RootConfig.Home, start(launcher).get().firstScreen())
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
