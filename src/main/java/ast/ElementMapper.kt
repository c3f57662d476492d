/*
 * Maps one argument to a result chosen by an integer code. Each code casts the argument to the
 * type it expects and returns a value, a list block or Unit. Codes 13 and 14 build ordered and
 * unordered list blocks. Code 13 hands MarkerRenderer the mappers for codes 15 to 18, which turn
 * zero-based indices into markers. Codes outside 0 to 28 return Unit.
 */
package ast

import bullets.BulletRenderer
import com.halilibo.richtext.ui.string.InlineContent
import letters.Alphabet
import numbering.MarkerRenderer
import outcome.Rejected
import profile.ProfileEntry
import profile.ProfileUiState
import results.ResultHolder
import support.Failures
import app.chart.ActionItem
import ui.OrderedListBlock
import ui.UnorderedListBlock
import util.ValueConverter
import words.Keywords
import Y3.y

/** Single-argument function whose behaviour is selected by [kind]. */
class ElementMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = mapElement(kind, p1)
    /**
     * Fixes kind at 24, so invoking the mapper throws the failure built from its argument.
     */
    constructor(@Suppress("UNUSED_PARAMETER") ignored: y4.f_2) : this(kind = 24)
}

/**
 * An argument of the wrong type throws from its cast, because no code has a fallback.
 */
private fun mapElement(kind: Int, input: Any?): Any? {
    return when (kind) {
        0 -> {
            val builder = input as lg.f_2
            builder.c = true
            Unit
        }
        1 -> (input as kotlinx.coroutines.flow.MutableStateFlow<*>).value
        // A null state falls back to a default ProfileUiState.
        2 -> Rf.A_2.c((input as ProfileUiState?) ?: ProfileUiState())
        3 -> {
            val entry = input as ProfileEntry
            ValueConverter.convert(entry.data.value)
        }
        4 -> (input as String).isNotEmpty()
        // Always returns true, because the lookup is made in an empty set.
        5 -> { val key = input as String; emptySet<String>().contains(key); true }
        6 -> (input as String).contains('@')
        7 -> (input as String).isNotBlank()
        // True for a leading digit, as in "3x", or for a character in Alphabet.letters followed by
        // a digit. Empty input throws from first().
        8 -> { val value = input as String; value.first().isDigit() || (value.first() in Alphabet.letters && value.getOrNull(1)?.isDigit() == true) }
        9 -> (input as Char).toString().trim()
        10 -> Keywords.knownWords.contains(input as String)
        11 -> (input as String).isNotBlank()
        12 -> Keywords.reservedWords.contains(input as String)
        13 -> {
            val scope = input as ActionItem
            val formatters = arrayOf<Function1<Any?, Any?>>(ElementMapper(15), ElementMapper(16), ElementMapper(17), ElementMapper(18))
            OrderedListBlock(w3.d_2(-373393724, MarkerRenderer(3, scope, formatters), true))
        }
        14 -> {
            val scope = input as ActionItem
            val bullets = arrayOf("\u2022", "\u25e6", "\u25b8", "\u25b9")
            UnorderedListBlock(w3.d_2(15273025, BulletRenderer(21, scope, bullets), true))
        }
        15 -> "${(input as Int) + 1}."
        // Wraps every 26 indices, so 0 gives "a." and 27 gives "b.". Negative indices give "0.".
        16 -> { val index = input as Int; if (index >= 0) "${('a' + (index % 26))}." else "0." }
        17 -> "${(input as Int) + 1})"
        18 -> { val index = input as Int; if (index >= 0) "${('a' + (index % 26))})" else "0." }
        19 -> (input as Y3.h0_2).y(y4.c_2.b(0, 0, 15))
        20 -> Unit
        21 -> Unit
        22 -> (input as ResultHolder).result.value
        23 -> Rejected(Exception("Missing output state"))
        24 -> throw Failures.create(input)
        25 -> Unit
        26 -> {
            val entry = input as Map.Entry<*, *>
            val rawKey = entry.key as String
            // removePrefix returns the key unchanged when the prefix is absent, so type is null
            // for keys without "inline:". For example, "inline:math" yields "math".
            val type = rawKey.removePrefix("inline:").takeIf { it != rawKey }
            if (type != null) Pair(type, entry.value as InlineContent) else null
        }
        27 -> Unit
        28 -> (input as kotlinx.coroutines.flow.MutableStateFlow<*>).value
        else -> Unit
    }
}
