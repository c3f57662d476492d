/*
 * Turns a shown prompt into store actions: it records the prompt, then its reason if there is one,
 * then runs one follow-up chosen by the position of the prompt's kind. The launchers, dismiss
 * callback and session state given at construction are wrapped into fresh helpers on every invoke,
 * and at most one of those helpers runs.
 */
package app.ui4

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import home.HomeController
import home.HomeSurface
import home.PromptReasonAction
import home.ResetAction
import home.SelectSurfaceAction
import home.ShowPromptAction
import kotlin.jvm.functions.Function1
import prompt.Prompt

/**
 * Handles a shown prompt by reporting it to the store and then running the action that
 * belongs to the prompt's kind.
 */
class PromptHandler(
    val store: HomeController,
    val onBackdropAction: ManagedActivityResultLauncher<Any?, Any?>,
    val onChatAction: ManagedActivityResultLauncher<Any?, Any?>,
    val onDismiss: Function0<*>,
    val sessionState: MutableState<*>,

    ) : Function1<Prompt, Unit> {
    override fun invoke(prompt: Prompt) {
        val onBackdropAction = LauncherAction(onBackdropAction, 0)
        val onChatAction = LauncherAction(onChatAction, 1)
        val dismissAction = F2.h_2(onDismiss, store, sessionState, 2)
        val reviewFetcher = Bf.o_2(1, store)

        // ShowPromptAction is dispatched before the reason and the kind-specific step, so the
        // store already holds the prompt when those run.
        store.dispatch(
            ShowPromptAction(prompt)
        )
        prompt.reason?.let { reason ->

            store.dispatch(PromptReasonAction(reason))

        }
        // Branches are keyed by ordinal, so they depend on the declaration order of the kind's
        // enum; reordering its constants changes which action runs. Ordinal 7 does nothing beyond
        // the dispatches above, and an ordinal above 9 throws.
        when (prompt.kind.ordinal) {

            0 -> {
                store.promptQueue().dismissCurrent()
            }

            1, 2 -> {
                store.dispatch(
                    SelectSurfaceAction(
                        HomeSurface.BACKDROP

                    )
                )
            }

            3, 4 -> onBackdropAction.invoke()
            5 -> onChatAction.invoke()
            6 -> {
                reviewFetcher.invoke()

            }

            7 -> {}

            8 -> store.dispatch(ResetAction)

            9 -> dismissAction.invoke()

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
