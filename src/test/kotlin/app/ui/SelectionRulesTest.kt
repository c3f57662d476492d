/*
 * Runs both rules on the plain JVM. tabChosen executes a TabSelectionAction whose action lambda
 * only records the tab it receives. The launcher test installs a bare ActivityResultLauncher in
 * the LauncherHolder that records each input instead of starting anything.
 */
package app.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import app.chat.SearchDecision
import app.ui.compose.LauncherHolder
import app.ui.compose.LauncherResultCallback
import app.ui.lambdas.TabSelectionAction
import app.ui3.ContentTab
import grok_api.WebSearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The rules of the tab a search decision's click opens, and of launching before the launcher is registered. */
class SelectionRulesTest {
    private fun decision(webResults: List<WebSearchResult>) =
        SearchDecision("key", "query", null, null, emptyList(), webResults)

    private fun tabChosen(decision: SearchDecision): Any? {
        var chosen: Any? = null
        // The lambda keeps the last tab it is given, which tabChosen returns, or null if the
        // action never calls it.
        TabSelectionAction({ _: Any?, tab: Any? -> chosen = tab }, decision, 0).invoke()
        return chosen
    }

    @Test
    fun aDecisionWithWebResultsOpensPagesElsePosts() {
        assertEquals(ContentTab.Pages, tabChosen(decision(listOf(WebSearchResult(url = "https://a.example")))))
        assertEquals(ContentTab.Posts, tabChosen(decision(emptyList())))
    }

    @Test
    fun launchingBeforeTheLauncherIsSetThrowsAndAfterItForwards() {
        val holder = LauncherHolder()
        val callback = LauncherResultCallback(holder)
        // A fresh LauncherHolder has no launcher, so the callback cannot forward the call and
        // throws.
        assertThrows(IllegalStateException::class.java) { callback.launch("input") }

        val launched = mutableListOf<Any?>()
        holder.launcher = object : ActivityResultLauncher<Any?>() {
            override fun launch(input: Any?, options: ActivityOptionsCompat?) { launched += input }
            override fun unregister() {}
            // Neither test path reads the contract, so it throws if anything does.
            override val contract: ActivityResultContract<Any?, *> get() = throw UnsupportedOperationException()
        }
        // The same call now reaches the launcher, with its input passed through unchanged.
        callback.launch("input")
        assertEquals(listOf<Any?>("input"), launched)
    }
}
