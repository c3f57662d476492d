package ai.x.grok.tasks

/** How often a scheduled task runs: the server's recurrence. */
typealias GrokTaskRecurrence = grok_api.TaskRecurrence
