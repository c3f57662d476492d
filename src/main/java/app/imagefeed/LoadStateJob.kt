package app.imagefeed

import kotlinx.coroutines.flow.update

/**
 * Stores the loaded feature state as the image tab config.
 */
class LoadStateJob(
    private val viewModel: ImageFeedViewModel,
) {
    suspend operator fun invoke() {
        val imagePrompt = viewModel.feedRepository.loadFeatureState()
        viewModel.state.update { it.copy(imageTabConfig = imagePrompt) }
    }
}
