/*
 * Callable job that reads feature state from the view model's remote config and stores it as the
 * state's config.
 */
package app.imagefeed

import app.feed.FeatureStateReader
import kotlinx.coroutines.flow.update

class LoadStateJob(
    private val viewModel: ImageFeedViewModel,
) {
    suspend operator fun invoke() {
        val imagePrompt = FeatureStateReader(viewModel.remoteConfig).loadFeatureState()
        viewModel._state.update { it.copy(config = imagePrompt) }
    }
}
