/*
 * Chooses the enter or exit animation for a navigation content change. Kind 0 yields an
 * ExitAnimation for the initial node, and any other kind yields an EnterAnimation for the target
 * node. Both walk NavDestinationHierarchy.hierarchy of the node's ComposeDestination and take the
 * first non-null transition that a ComposeDestination provides. When neither viewModel0's
 * transitionInProgress nor isPopping0 is true, the forward transitions are used with defaultEnter0
 * as the fallback. Otherwise the pop transitions are used with enterFactory0 as the fallback. The
 * result is null when nothing in the hierarchy supplies a transition and the fallback also returns
 * null.
 */
package app.navigation

import animation.EnterAnimation
import animation.ExitAnimation
import androidx.compose.animation.AnimatedContentTransitionScope
import animation.TransitionScopeImpl
import navcore.ComposableNode
import navcore.NavDestinationHierarchy
import runtime.MutableValue as MutableState

class TransitionSelector(
    val viewModel0: ComposeNavigatorState,
    val enterFactory0: Function1<Any?, Any?>,
    val defaultEnter0: Function1<Any?, Any?>,
    val isPopping0: MutableState,
    val kind0: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as AnimatedContentTransitionScope<*>
        return when (kind0) {
            0 -> {
                // The exit side reads the initial node, the one being left.
                val transitionScope = scope as TransitionScopeImpl
                val destination =
                    (transitionScope.initialState as ComposableNode).destination as ComposeDestination
                var exit: ExitAnimation? = null
                // Both flags false means forward navigation; either flag true switches to the pop
                // transitions.
                if (!(viewModel0.transitionInProgress.value as Boolean) && !(isPopping0.value as Boolean)) {
                    // Order matters: the first node in hierarchy order that supplies a non-null
                    // exit wins and the loop stops, so nodes later in that order are never asked.
                    for (node in NavDestinationHierarchy.hierarchy(destination)) {
                        val candidate =
                            when (node) {
                                is ComposeDestination -> node.exitTransition?.invoke(transitionScope) as ExitAnimation?
                                is NonComposeDestination -> null
                                else -> null
                            }
                        if (candidate != null) {
                            exit = candidate
                            break
                        }
                    }
                    // The fallback is called only when no node in the hierarchy supplied an exit.
                    if (exit == null) {
                        exit = defaultEnter0.invoke(transitionScope) as ExitAnimation?
                    }
                } else {
                    // Pop case: the same first-match search, but over popExitTransition.
                    for (node in NavDestinationHierarchy.hierarchy(destination)) {
                        val candidate =
                            when (node) {
                                is ComposeDestination -> node.popExitTransition?.invoke(transitionScope) as ExitAnimation?
                                is NonComposeDestination -> null
                                else -> null
                            }
                        if (candidate != null) {
                            exit = candidate
                            break
                        }
                    }
                    if (exit == null) {
                        exit = enterFactory0.invoke(transitionScope) as ExitAnimation?
                    }
                }
                exit
            }
            else -> {
                val transitionScope = scope as TransitionScopeImpl
                // The enter side reads the target node rather than the initial one.
                val destination =
                    (transitionScope.targetState as ComposableNode).destination as ComposeDestination
                var enter: EnterAnimation? = null
                // The same flag test as the exit side, so enter and exit always agree on forward
                // versus pop.
                if (!(viewModel0.transitionInProgress.value as Boolean) && !(isPopping0.value as Boolean)) {
                    for (node in NavDestinationHierarchy.hierarchy(destination)) {
                        val candidate =
                            when (node) {
                                is ComposeDestination -> node.enterTransition?.invoke(transitionScope) as EnterAnimation?
                                is NonComposeDestination -> null
                                else -> null
                            }
                        if (candidate != null) {
                            enter = candidate
                            break
                        }
                    }
                    // The fallback is called only when no node in the hierarchy supplied an enter.
                    if (enter == null) {
                        enter = defaultEnter0.invoke(transitionScope) as EnterAnimation?
                    }
                } else {
                    // Pop case: the same first-match search over popEnterTransition, with
                    // enterFactory0 as the fallback.
                    for (node in NavDestinationHierarchy.hierarchy(destination)) {
                        val candidate =
                            when (node) {
                                is ComposeDestination -> node.popEnterTransition?.invoke(transitionScope) as EnterAnimation?
                                is NonComposeDestination -> null
                                else -> null
                            }
                        if (candidate != null) {
                            enter = candidate
                            break
                        }
                    }
                    if (enter == null) {
                        enter = enterFactory0.invoke(transitionScope) as EnterAnimation?
                    }
                }
                enter
            }
        }
    }
}
