/*
 * Checks that LogRegistry hands each line only to the writers whose minimum level it meets. Two
 * recording writers, one from Debug and one from Warn, are registered as the test instance is
 * built and cleared after each test. An analytics event arrives at Info and reaches only the Debug
 * writer; a bad header bound arrives at Error and reaches both.
 */
package logging

import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker
import collapsingheader.CollapsingHeaderState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogWritersTest {
    private class Recorder(minLevel: LogLevel) : LogWriter(minLevel) {
        val lines = mutableListOf<String>()

        override fun log(level: LogLevel, tag: String?, message: String?, throwable: Throwable?) {
            // The last part is the throwable's message, which prints as "null" when no throwable
            // came with the line.
            lines += "$level $tag $message ${throwable?.message}"
        }
    }

    private val debug = Recorder(LogLevel.Debug).also { LogRegistry.writers["debug"] = it }
    private val warn = Recorder(LogLevel.Warn).also { LogRegistry.writers["warn"] = it }

    @After
    fun removeWriters() = LogRegistry.writers.clear()

    @Test
    fun anAnalyticsEventReachesOnlyTheWritersThatTakeInfo() {
        GrokAnalyticsTracker().track(AnalyticsEvent.CHAT_MESSAGE_SENT, "text" to "hi")
        assertEquals(listOf("Info Analytics chat_message_sent {text=hi} null"), debug.lines)
        assertEquals(emptyList<String>(), warn.lines)
    }

    @Test
    fun badHeaderBoundsReachEveryWriterAsAnError() {
        CollapsingHeaderState(0, true).setConstraints(10, 5)
        // The line's text appears twice: once as the message and once as the message of the
        // throwable logged with it.
        val line = "Error CollapsingHeaderState - setConstraints: minHeight > maxHeight null " +
            "CollapsingHeaderState - setConstraints: minHeight > maxHeight"
        assertEquals(listOf(line), debug.lines)
        assertEquals(listOf(line), warn.lines)
    }
}
