package app.overlay

import app.task.Task

/** The overlay showing a task. */
data class TaskOverlayConfig(val task: Task)
