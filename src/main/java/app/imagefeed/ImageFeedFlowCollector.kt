/*
 * Turns the values from the three flows that ImageFeedComponent2 collects into changes to its
 * state. Each instance is fixed to one kind and casts every value to the type that kind expects,
 * so attaching a collector to the wrong flow ends in a ClassCastException. Results are written to
 * the component's _feedState and _uiState. Granted permission checks rerun their action through
 * the component's imageDownloader.
 */
package app.imagefeed

import app.content.EmptyContent
import app.content.LoadedContent
import app.core.Permission
import app.image.model.GenerationError
import app.imagefeed2.VideoGenerationErrorHolder
import app.imagine.PermissionCheckResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Collector used by [ImageFeedComponent2]; [kind] selects the handled flow:
 * 0 = imagine action events, 1 = liked posts, else = video generation events.
 */
class ImageFeedFlowCollector(
    val component: ImageFeedComponent2,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val permissionCheckResult = value as PermissionCheckResult
                when (permissionCheckResult) {
                    is PermissionCheckResult.Granted -> {
                        // Launched in the component's scope so that the suspending permission
                        // request does not hold up the collection of later events.
                        component.scope.launch {
                            val result = component.permissionChecker.request(
                                listOf(Permission.WRITE_EXTERNAL_STORAGE),
                                null
                            )
                            // The action is rerun, with true as its last argument, only when the
                            // request reports the permission as granted; otherwise it is dropped
                            // without any state change.
                            if (result.isGranted) {
                                component.imageDownloader.handleAction(
                                    permissionCheckResult.action,
                                    permissionCheckResult.imageWithPrompt,
                                    permissionCheckResult.videoGenerationState,
                                    permissionCheckResult.source,
                                    true
                                )
                            }
                        }
                    }

                    is PermissionCheckResult.Denied -> {}

                    is PermissionCheckResult.Failed -> {
                        // A failed check stores its error as the feedback sheet state, which
                        // resetUiState clears later, after a dismiss or a submitted feedback.
                        component._feedState.update {
                            it.copy(feedbackSheetState = permissionCheckResult.error)
                        }
                    }

                    is PermissionCheckResult.Pending -> {}

                    is PermissionCheckResult.Unknown -> {}

                    PermissionCheckResult.None -> {}
                }
            }
            1 -> {
                val list = value as List<*>
                component._feedState.update {
                    // For example, an empty list yields EmptyContent, and a list of three posts
                    // yields LoadedContent holding those three posts.
                    val result = if (list.isEmpty()) EmptyContent(null, null) else LoadedContent(list)
                    it.copy(likedMediaPostsResult = result)
                }
            }
            else -> {
                val videoGenerationState = value as GenerationError
                // Suspends until the subscribers of the component's uiState take the error,
                // because that SharedFlow has no buffer.
                component._uiState.emit(VideoGenerationErrorHolder(videoGenerationState.error))
            }
        }
    }
}
