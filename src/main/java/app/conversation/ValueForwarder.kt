/*
 * Turns one callback value into an action on target, with caseIndex picking the behaviour. Case 0
 * and the default case build a ScreenChild from the root component's child context, a
 * DispatchingAction bound to target, and a child config. Cases 1 to 5 cast the input, build one
 * event, send it through target as an EventSink and return Unit. Case 6 returns target itself.
 */
package app.conversation

import android.net.Uri
import app.media.PickerResult
import app.media.UriUtils
import app.navigation.SecondaryChildConfig
import app.root.RootComponent
import app.screens.ScreenChild
import app.ui.actions.DispatchingAction
import app.util.CollectionUtils

class ValueForwarder(
        private val caseIndex: Int,
        private val target: Any,
) : (Any?) -> Any? {
        override operator fun invoke(p1: Any?): Any? = when (caseIndex) {
                0 -> {
                        ScreenChild((target as RootComponent).childContext(), DispatchingAction(1, target), PrimaryChildConfig)
                }
                1 -> {
                        // A null picker value sends nothing.
                        val text = (p1 as PickerResult).value
                        if (text != null) (target as EventSink).send(NotificationsRationale(text))
                        Unit
                }
                2 -> {
                        @Suppress("UNCHECKED_CAST")
                        val uris = p1 as List<Uri>
                        // Each URI is checked and wrapped by its string form, and toSet drops
                        // duplicates after wrapping.
                        val clean = uris.map { UriUtils.check(it.toString()); UriUtils.wrap(it.toString()) }.toSet()
                        (target as EventSink).send(DecisionType(clean))
                        Unit
                }
                3 -> {
                        // A null URI sends nothing; otherwise a one-element set goes out as the
                        // same DecisionType event as in case 2.
                        val uri = p1 as Uri?
                        if (uri != null) {
                                UriUtils.check(uri.toString())
                                (target as EventSink).send(DecisionType(CollectionUtils.setOfSingle(UriUtils.wrap(uri.toString()))))
                        }
                        Unit
                }
                4 -> {
                        (target as EventSink).send(OnQueryChanged(p1 as String))
                        Unit
                }
                5 -> {
                        (target as EventSink).send(PermissionCheckResult(p1 as Boolean))
                        Unit
                }
                6 -> target
                else -> {
                        ScreenChild((target as RootComponent).childContext(), DispatchingAction(12, target), SecondaryChildConfig)
                }
        }
}
