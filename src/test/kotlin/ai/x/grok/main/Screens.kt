package ai.x.grok.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.semantics.SemanticsActions
import root.RootComponent
import startup.DeepLinkHandler
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration

/** Test helpers: what the user sees on the activity's window. */
object Screens {
    private val started = mutableListOf<ActivityController<*>>()

    /** Starts [type] for [intent] as the system would (from [saved] when given); [closeAll] closes it. */
    fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(Intent.ACTION_MAIN), saved: Bundle? = null): ActivityController<T> {
        resumeComposeDispatcher()
        return Robolectric.buildActivity(type, intent).also { started += it }.let { if (saved == null) it.setup() else it.setup(saved) }
    }

    /**
     * Compose's main-thread dispatcher lives as long as the JVM: when an earlier test ended with a
     * dispatch posted, Robolectric's reset dropped the post but the dispatcher still counts it as
     * pending and never posts again. This clears its two pending marks and posts anew.
     */
    fun resumeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /**
     * Closes what [start] started and runs what it left queued and its next frames: Compose's main-thread dispatcher
     * outlives a test, and work still posted to it when the test ends stalls the next test's screens.
     */
    fun closeAll() {
        started.filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        started.clear()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Draws the window into target/screens/[name].png and returns the file. */
    fun save(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File(System.getProperty("screens", "target/screens"), "$name.png")
        out.absoluteFile.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }

    /** The texts and content descriptions on screen, in drawing order, laid out as a frame would. */
    fun texts(activity: Activity): List<String> {
        val root = findCompose(activity.window.decorView) ?: return emptyList()
        root.measureAndLayoutForTest()
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { out += it }
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** The first semantics node under [node] (itself included) that [match]es. */
    fun node(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { node(it, match) }

    /** The Compose root under [view]. */
    fun findCompose(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findCompose(view.getChildAt(i))?.let { return it }
        return null
    }

    /** Clicks the control labelled [label] on the activity's window. */
    fun press(activity: Activity, label: String) {
        val window = findCompose(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val control = node(window) { n -> SemanticsActions.OnClick in n.config && n.children.any { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == label } }
        (control ?: error("no $label on " + texts(activity))).config[SemanticsActions.OnClick].action!!()
    }

    /** Runs the main thread's work until [done] holds; fails after 20 s. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The root the running app's start built. */
    fun root(activity: GrokActivity): RootComponent =
        (activity.deepLinkHandler.value as DeepLinkHandler).rootState.value!!.activityComponent.root

    /** The text fields on the activity's window, in drawing order. */
    fun fields(activity: Activity): List<SemanticsNode> {
        fun fields(node: SemanticsNode): List<SemanticsNode> =
            (if (SemanticsActions.SetText in node.config) listOf(node) else emptyList()) + node.children.flatMap(::fields)
        return fields(findCompose(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }
}
