// Hands on to androidx.compose.runtime.Composer under the names the merged lambdas give it.
@file:OptIn(InternalComposeApi::class)

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ScopeUpdateScope

/**
 * All of these aliases name the same Composer type, so values pass between them without any
 * conversion.
 */
typealias ComposerImpl = Composer

typealias SlotComposer = Composer

typealias ConcreteComposer = Composer

typealias ComposerCore = Composer

val Composer.compoundKey: Long get() = compositeKeyHashCode

val Composer.compositeKeyHash: Long get() = compositeKeyHashCode

fun Composer.isSkipping(): Boolean = skipping

fun Composer.isDefaultsInvalid(): Boolean = defaultsInvalid

/**
 * The replace group opened here is closed by endGroup or end when isNode is false.
 */
fun Composer.startGroup(key: Int) = startReplaceGroup(key)

/**
 * isNode picks the end call that balances the group opened before: endNode for a node,
 * endReplaceGroup otherwise.
 */
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/**
 * This returns Composer.Empty when this slot has nothing remembered yet; updateSlot then stores
 * the value.
 */
fun Composer.nextSlot(): Any? = rememberedValue()

fun Composer.updateSlot(value: Any?) = updateRememberedValue(value)

fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap

fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/**
 * The Boolean, Int and Long forms below call the primitive changed overloads, which avoid boxing.
 */
fun Composer.changedValue(value: Any?): Boolean = changed(value)

fun Composer.changedReference(value: Any?): Boolean = changedInstance(value)

fun Composer.changedFlag(value: Boolean): Boolean = changed(value)

fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedLong(value: Long): Boolean = changed(value)

typealias ActiveComposer = Composer

typealias RuntimeComposer = Composer

/**
 * The arguments are swapped into the runtime's order of parametersChanged, then flags.
 */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)

val Composer.currentCompositeKeyHashCode: Long get() = compositeKeyHashCode

/** The block that recomposes the scope; it can only be set (ScopeUpdateScope.updateScope). */
var ScopeUpdateScope.block: (Composer, Int) -> Unit
    /**
     * Reading the property is a compile error and would throw. Only writing is allowed, which
     * hands the lambda to updateScope.
     */
    @Deprecated("write-only: ScopeUpdateScope does not give its block back", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException()
    set(value) = updateScope(value)
