// Hands on to androidx.compose.runtime.Composer: s_2 is the Composer, its short members its public ones.
@file:OptIn(InternalComposeApi::class)

package o3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

/**
 * The short extension names below each forward straight to the Composer member they wrap.
 */
typealias s_2 = Composer

/**
 * True while this composition is inserting new groups rather than walking existing ones.
 */
val Composer.S: Boolean get() = inserting

val Composer.T: Long get() = compositeKeyHashCode

fun Composer.z(): Boolean = skipping

fun Composer.x(): Boolean = defaultsInvalid

fun Composer.Q() = skipToGroupEnd()

fun Composer.W(key: Int) = startReplaceGroup(key)

@Suppress("DEPRECATION")
fun Composer.X(key: Int) = startReplaceableGroup(key)

fun Composer.Y(key: Int): Composer = startRestartGroup(key)

fun Composer.r(): ScopeUpdateScope? = endRestartGroup()

/**
 * Closes a node group when isNode is true and a replace group otherwise, so the flag must match
 * the kind of group the caller opened.
 */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * Kotlin tells this S() call apart from the S property by the parentheses; it opens the defaults
 * group that q closes.
 */
fun Composer.S() = startDefaults()

fun Composer.q() = endDefaults()

/**
 * Gives Composer.Empty (n_2.b) while the slot holds nothing yet; h0 stores into the same slot.
 */
fun Composer.K(): Any? = rememberedValue()

fun Composer.h0(value: Any?) = updateRememberedValue(value)

fun Composer.f(value: Any?): Boolean = changed(value)

fun Composer.h(value: Any?): Boolean = changedInstance(value)

fun Composer.g(value: Boolean): Boolean = changed(value)

fun Composer.d(value: Int): Boolean = changed(value)

fun Composer.c(value: Float): Boolean = changed(value)

fun Composer.e(value: Long): Boolean = changed(value)

/**
 * Takes flags first and parametersChanged second, the reverse of shouldExecute.
 */
fun Composer.N(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

fun <T> Composer.j(key: CompositionLocal<T>): T = consume(key)

fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.a0() = startReusableNode()

/**
 * Used while S is true, after a0 has opened a node; when the composer is not inserting, k0 reuses
 * the existing node instead.
 */
fun <T> Composer.k(factory: () -> T) = createNode(factory)

fun Composer.k0() = useNode()
