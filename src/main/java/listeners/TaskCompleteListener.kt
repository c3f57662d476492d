// Hands on to play-services-tasks' OnCompleteListener.
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion listener of the in-app review flow (kind 1). The flow's end tells nothing about what
 * the user did, so there is nothing to act on.
 */
class TaskCompleteListener(val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) = Unit
}
