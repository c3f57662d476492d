package app.statsig

import app.feedback.StatsigRepository

/** Keeps the app's one repository over the feature-flag service. */
class StatsigManager {
    private val repository = StatsigRepository()

    fun get(): StatsigRepository = repository
}
