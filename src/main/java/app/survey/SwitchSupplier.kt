/*
 * Bundles many small reads and writes on one MutableState into a single Action, with index
 * choosing the work on every invoke(). Reading branches cast state.value to the type they expect,
 * which is a Boolean, Dimensions, List, Question or function. Writing branches set true, false or
 * the negation and return Unit. Branches 20 to 23 hand the whole state to outside functions. The
 * state is shared with whoever created it, so each write is seen by every other reader of the same
 * MutableState.
 */
package app.survey

import androidx.navigation.NavBackStackEntry
import action.Action
import dropdown.DropDownStateHolder
import failure.RequiredValueException
import geometry.Dimensions
import androidx.compose.runtime.MutableState
import question.Question
import render.RenderState
import util.Logger2

/**
 * Action that reads or updates [state], the work done being chosen by [index].
 */
class SwitchSupplier(
    @JvmField val state: MutableState<Any?>,
    @JvmField val index: Int
) : Action {

    /**
     * The result type depends on index. For example, index 3 with value true stores false and
     * returns Unit, while index 2 returns the Boolean unchanged. Any index above 28 stores true.
     */
    override fun invoke(): Any? {
        return when (index) {
            // Indexes 0 and 1 wrap the current function value, which may be null, without calling
            // it.
            0 -> FunctionHolder(state.value as Function1<*, *>?)
            1 -> DropDownStateHolder(state.value as Function1<*, *>?)
            // Throws if the value is null or not a Boolean. The same holds for the toggles at 3,
            // 19 and 24.
            2 -> state.value as Boolean
            3 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            4 -> {
                state.value = false
                Unit
            }
            5 -> {
                state.value = false
                Unit
            }
            // Splits a Dimensions into its a and b fields, reading state.value once for each
            // field.
            6 -> Pair(
                (state.value as Dimensions).a,
                (state.value as Dimensions).b
            )
            7 -> state.value as RenderState?
            8 -> (state.value as List<*>).filter {
                // Keeps only the elements whose Y.x equals "composable". Every element must be an
                // NavBackStackEntry, or the cast throws.
                kotlin.run { (it as NavBackStackEntry).Y.x } == "composable"
            }
            // Here and at 18, a null value is an error: it is logged, then RequiredValueException
            // is thrown. Index 25 returns the same nullable Question without this check.
            9 -> state.value as Question? ?: run {
                Logger2.d("Required value was null.")
                throw RequiredValueException()
            }
            10 -> {
                state.value = true
                Unit
            }
            11 -> {
                state.value = false
                Unit
            }
            12 -> {
                state.value = true
                Unit
            }
            13 -> {
                state.value = false
                Unit
            }
            14 -> {
                state.value = true
                Unit
            }
            15 -> {
                state.value = false
                Unit
            }
            16 -> {
                state.value = true
                Unit
            }
            17 -> {
                state.value = false
                Unit
            }
            18 -> state.value as Question? ?: run {
                Logger2.d("Required value was null.")
                throw RequiredValueException()
            }
            19 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            // Passes the MutableState itself rather than its value, and returns whatever the
            // callee returns.
            20 -> io.intercom.android.sdk.survey.ui.questiontype.a(state)
            21 -> io.intercom.android.sdk.survey.ui.questiontype.b(state)
            22 -> io.intercom.android.sdk.survey.ui.questiontype.dropdown.f(state)
            23 -> io.intercom.android.sdk.survey.ui.questiontype.dropdown.a(state)
            24 -> {
                state.value = !(state.value as Boolean)
                Unit
            }
            25 -> state.value as Question?
            26 -> {
                state.value = false
                Unit
            }
            27 -> {
                state.value = false
                Unit
            }
            28 -> {
                state.value = false
                Unit
            }
            else -> {
                state.value = true
                return Unit
            }
        }
    }
}
