/*
 * Chat action carrying the task that was clicked.
 */
package app.chat

import app.task.Task

data class TaskClicked(
    val task: Task
) : ChatAction
