/*
 * Starts a typing animation for new text. When text differs from textState's current value and no
 * earlier job is still running, it launches TypewriterEffect in this scope and stores the returned
 * Job in jobState.
 */
package app.compose.lambdas

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineScope.TypewriterLauncher(
    text: String,
    textState: MutableState<String>,
    jobState: MutableState<Job?>,
    visibleState: MutableState<Boolean>
) {
    val current = textState.value
    if (current != text) {
        if (jobState.value != null) {
            val job = jobState.value
            // Leave a typing job that is still running alone.
            if (job == null || !job.isCompleted) {
                return
            }
        }
        jobState.value = launch {
            TypewriterEffect(
                text,
                textState,
                visibleState
            )
        }
    }
}
