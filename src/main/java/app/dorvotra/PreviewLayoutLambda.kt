/*
 * Supplies composable preview renderers for the three screen states: each companion instance
 * stores an index, and invoke chooses from it which state to pass to StatefulDialogHost.
 */
package app.dorvotra

import androidx.compose.runtime.Composable

const val PREVIEW_CHAT_ITEMS_COUNT = 2

class PreviewLayoutLambda(private val index: Int) {
    companion object {
        val ErrorPreview = PreviewLayoutLambda(0)
        val LoadingPreview = PreviewLayoutLambda(1)
        val LoadedPreview = PreviewLayoutLambda(2)
    }

    @Composable
    operator fun invoke(scope: SharedElementScope, it: PreviewScope) {
        // Index 0 renders Error and 1 renders Loading; any other value, including 2, falls into
        // the Loaded branch.
        when (index) {
            0 -> StatefulDialogHost(
                scope,
                ColorValue(DorvoTraApi.State.Error),
            )
            1 -> StatefulDialogHost(
                scope,
                ColorValue(DorvoTraApi.State.Loading),
            )
            else -> StatefulDialogHost(
                scope,
                ColorValue(DorvoTraApi.State.Loaded(
                    "123",
                    List(PREVIEW_CHAT_ITEMS_COUNT) {
                        // Inside List the lambda's it is the list position, shadowing the
                        // PreviewScope parameter of the same name, so the two items get "0" and
                        // "1".
                        ChatUiItem(
                            it.toString(),
                            UserMessage(
                                text = "Hello"
                            ),
                            AssistantMessage(
                                text = "Hi there!"
                            )
                        )
                    },
                    false,
                )),
            )
        }
    }
}
