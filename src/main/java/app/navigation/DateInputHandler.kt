/*
 * Implements two unrelated one-argument callbacks in one class, and the constructor used fixes
 * which one through kind0. Kind 0 builds the ContentTransform for an animated navigation change.
 * It keeps a float per route in a StringFloatMap, moves that value up or down by one for forward
 * or backward changes, and combines it with enter, exit and size transitions produced by three
 * supplied functions. Kind 1 filters date text input: it accepts only digit strings no longer than
 * the pattern and stores them. It then parses and validates complete input and passes either epoch
 * milliseconds or null to a result callback.
 */
package app.navigation

import androidx.compose.animation.ContentTransform
import animation.EnterAnimation
import animation.ExitAnimation
import animation.NONE
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.AnimatedContentTransitionScope
import animation.TransitionScopeImpl
import dates.CalendarParser
import dates.DateInputPattern
import java.util.Locale
import maps.StringFloatMap
import material.DateInputValidator
import navcore.ComposableNode
import runtime.MutableValue as MutableState
import runtime.ValueHolder as ReadableState
import strings.StringUtils
import textinput.TextValue
import kotlin.jvm.functions.Function1

class DateInputHandler : Function1<Any?, Any?> {
    /**
     * Set only by the constructors: 1 selects the date-input branch and 0 the transition branch.
     * The other fields are typed Any and are cast in invoke to the type that branch's constructor
     * received.
     */
    val kind0: Int
    val parser0: Any
    val text0: MutableState
    val onResult0: Function1<Any?, Any?>
    val stateParser0: Any
    val locale0: Any
    val formatter0: Any
    val textState0: ReadableState

    /**
     * Date-input form: onResult0 receives epoch milliseconds or null, text0 holds the validation
     * message, and textState0 receives each accepted TextValue.
     */
    constructor(
        parser0: DateInputPattern,
        text0: MutableState,
        onResult0: Function1<Any?, Any?>,
        stateParser0: CalendarParser,
        locale0: Locale,
        formatter0: DateInputValidator,
        textState0: MutableState,
    ) {
        kind0 = 1
        this.parser0 = parser0
        this.text0 = text0
        this.onResult0 = onResult0
        this.stateParser0 = stateParser0
        this.locale0 = locale0
        this.formatter0 = formatter0
        this.textState0 = textState0
    }

    /**
     * Transition form: parser0 maps routes to z positions and textState0 holds the list of visible
     * entries. onResult0, locale0 and formatter0 produce the enter, exit and size transitions for
     * the scope.
     */
    constructor(
        parser0: StringFloatMap,
        stateParser0: ComposeNavigatorState,
        onResult0: Function1<Any?, Any?>,
        locale0: Function1<Any?, Any?>,
        formatter0: Function1<Any?, Any?>,
        textState0: ReadableState,
        text0: MutableState,
    ) {
        kind0 = 0
        this.parser0 = parser0
        this.stateParser0 = stateParser0
        this.onResult0 = onResult0
        this.locale0 = locale0
        this.formatter0 = formatter0
        this.textState0 = textState0
        this.text0 = text0
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind0) {
            0 -> {
                val scope = p1 as AnimatedContentTransitionScope<*>
                val visibleEntries = textState0.value as List<*>
                val transitionScope = scope as TransitionScopeImpl
                val transform: ContentTransform
                // Only a start state that is still among the visible entries gets an animated
                // transform; any other start state falls back to a_2.c applied to
                // EnterAnimation.NONE and ExitAnimation.NONE.
                if (visibleEntries.contains(transitionScope.initialState)) {
                    val route = (transitionScope.initialState as ComposableNode).route
                    val h = parser0 as StringFloatMap
                    val i2 = h.indexOf(route)
                    var position: Float
                    // A route seen for the first time starts at 0f and is recorded in the map, so
                    // later transitions can build on it.
                    if (i2 >= 0) {
                        position = h.values[i2]
                    } else {
                        h.set(route, 0f)
                        position = 0f
                    }

                    // Example: the initial route is stored at 2f and the target is a different
                    // route. With no transition in progress and text0 false, the target gets 3f
                    // and draws above; otherwise it gets 1f and draws below. When the target has
                    // the same route, the value stays 2f.
                    if ((transitionScope.targetState as ComposableNode).route != (transitionScope.initialState as ComposableNode).route) {
                        if (!((stateParser0 as ComposeNavigatorState).transitionInProgress.value as Boolean) && !(text0.value as Boolean)) {
                            position += 1f
                        } else {
                            position -= 1f
                        }
                    }

                    // Storing the target's position here is what lets the next transition read it
                    // back as its initial value.
                    h.set((transitionScope.targetState as ComposableNode).route, position)

                    val backgroundColor = onResult0.invoke(transitionScope) as EnterAnimation
                    val shape = (locale0 as Function1<Any?, Any?>).invoke(transitionScope) as ExitAnimation
                    val transitionSpec = (formatter0 as Function1<Any?, Any?>).invoke(transitionScope) as SizeTransform
                    // position becomes the target content's z index inside the transform.
                    transform = ContentTransform(backgroundColor, shape, position, transitionSpec)
                } else {
                    transform = androidx.compose.animation.a_2.c(EnterAnimation.NONE, ExitAnimation.NONE)
                }
                transform
            }
            else -> {
                val text = p1 as TextValue
                val pattern = (parser0 as DateInputPattern).pattern
                // Input longer than the pattern is dropped without touching any state, so the
                // field can never hold more characters than the pattern has.
                if (text.annotated.text.length <= pattern.length) {
                    val annotated = text.annotated
                    // Only digits are accepted; anything else leaves the state untouched.
                    for (ch in annotated.text) {
                        if (!Character.isDigit(ch)) {
                            return Unit
                        }
                    }
                    (textState0 as MutableState).value = text
                    val rawDate = StringUtils.trim(annotated.text).toString()
                    // Incomplete input, for example 4 digits against an 8-character pattern,
                    // clears the message and reports null, so an earlier date is not left
                    // standing.
                    if (rawDate.length == 0 || rawDate.length < pattern.length) {
                        text0.value = ""
                        onResult0.invoke(null)
                    } else {
                        val locale = locale0 as Locale
                        val date =
                            (stateParser0 as CalendarParser).parse(rawDate, pattern, locale)
                        // Validation turns the parsed date, which may be null, into a message; an
                        // empty message means the date is valid.
                        text0.value = (formatter0 as DateInputValidator).validate(date, locale)

                        // Milliseconds are passed only when validation produced no message and
                        // parsing returned a date; every other case passes null.
                        onResult0.invoke(
                            if ((text0.value as CharSequence).length == 0 && date != null) {
                                date.utcTimeMillis
                            } else {
                                null
                            },
                        )
                    }
                }
                Unit
            }
        }
    }
}
