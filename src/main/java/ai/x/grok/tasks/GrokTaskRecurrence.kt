package ai.x.grok.tasks

import grok_api.TaskRecurrence

/** When a scheduled task runs: how often, from the day of its first run (UTC midnight in epoch milliseconds). */
data class GrokTaskRecurrence(val frequency: TaskRecurrence, val startDateMillis: Long)
