/*
 * Packs many small single-argument lambdas into one class, with kind0 picking the body. Each body
 * casts its argument to the type it expects, so an argument of another type throws
 * ClassCastException. Kinds 10 to 23 assemble kotlinx.datetime format builders for time and
 * UTC-offset patterns, and several of them nest others through FormatBuilders.optionalSection by
 * creating new NavigationLambdas instances. The other kinds read a node's route or a destination
 * id, create a SavedStateViewModel, set single-top navigation, enable a JSON flag, activate or
 * deactivate an ActionTarget, or set a semantics role.
 */
package app.navigation

import actions.ActionTarget
import androidx.lifecycle.k0_2
import dateformat.AbstractTimeBuilder
import kotlinx.datetime.format.DateTimeFormatBuilder
import dateformat.FractionField
import dateformat.OffsetBuilder
import kotlinx.datetime.format.Padding
import dateformat.SecondsField
import events.ValueHolder
import app.conversation.state.MutableStateFlow2
import formatdsl.FormatBuilders
import formats.SingleFieldFormat
import json.JsonConfig
import material.DateCell
import model.ItemType
import navcore.ComposableNode
import navcore.NavDestination
import navcore.NavOptionsBuilder
import navstate.SavedStateViewModel
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import semantics.SemanticsSetters
import textinput.TextEvent
import values.StateValue
import viewmodel.ExtrasHolder

class NavigationLambdas(
    val kind0: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind0) {
        0 -> (p1 as ComposableNode).route
        1 -> SavedStateViewModel(k0_2.a(p1 as ExtrasHolder))
        2 -> {
            val destination = p1 as NavDestination
            val parent = destination.parent
            // Yields the parent graph only when this destination is that parent's start
            // destination, compared by id; a root destination, or any other child, yields null.
            // Kind 3 repeats this exactly.
            if (parent == null || parent.startDestination.id != destination.info.id) null else parent
        }
        3 -> {
            val destination = p1 as NavDestination
            val parent = destination.parent
            if (parent == null || parent.startDestination.id != destination.info.id) null else parent
        }
        // Sets single-top on the navigation options being built.
        4 -> {
            (p1 as NavOptionsBuilder).singleTop = true
            Unit
        }
        5 -> (p1 as NavDestination).info.id
        6 -> ((p1 as ValueHolder).item() as ItemType).name
        7 -> (p1 as MutableStateFlow2).value as StateValue
        8 -> {
            p1 as String
            Unit
        }
        // Returns true for every DateCell, so no cell is filtered out.
        9 -> {
            p1 as DateCell
            true
        }
        10 -> {
            FormatBuilders.literalChar(p1 as DateTimeFormatBuilder, 't')
            Unit
        }
        11 -> {
            FormatBuilders.literalChar(p1 as DateTimeFormatBuilder, 'T')
            Unit
        }
        // Adds a '.' literal followed by the fraction-of-second field; kind 14 nests this part as
        // its optional tail.
        12 -> {
            val builder = p1 as DateTimeFormatBuilder.WithTime
            FormatBuilders.literalChar(builder, '.')
            (builder as AbstractTimeBuilder).add(SingleFieldFormat(FractionField()))
            Unit
        }
        13 -> {
            p1 as DateTimeFormatBuilder.WithTime
            Unit
        }
        // Seconds part: a ':' literal, then seconds with zero padding, then the optional fraction
        // from kind 12.
        14 -> {
            val builder = p1 as DateTimeFormatBuilder.WithTime
            FormatBuilders.literalChar(builder, ':')
            val padding = Padding.ZERO
            (builder as AbstractTimeBuilder).add(SingleFieldFormat(SecondsField(padding)))
            FormatBuilders.optionalSection(builder, "", NavigationLambdas(12))
            Unit
        }
        15 -> {
            OffsetBuilder.offsetSeconds(p1 as OffsetBuilder)
            Unit
        }
        // Offset minutes, then offset seconds from kind 15 as an optional section, with no
        // separator between them.
        16 -> {
            val builder = p1 as OffsetBuilder
            OffsetBuilder.offsetMinutes(builder)
            FormatBuilders.optionalSection(builder, "", NavigationLambdas(15))
            Unit
        }
        // A ':' literal, then offset seconds; kind 22 nests this part as an optional section.
        17 -> {
            val builder = p1 as OffsetBuilder
            FormatBuilders.literalChar(builder, ':')
            OffsetBuilder.offsetSeconds(builder)
            Unit
        }
        18 -> {
            val builder: DateTimeFormatBuilder = p1 as OffsetBuilder
            builder.chars("z")
            Unit
        }
        // Optional section built from kind 22, passing "Z" where the nested sections pass an empty
        // string; kind 21 does the same with kind 23.
        19 -> {
            FormatBuilders.optionalSection(p1 as OffsetBuilder, "Z", NavigationLambdas(22))
            Unit
        }
        20 -> {
            val builder: DateTimeFormatBuilder = p1 as OffsetBuilder
            builder.chars("z")
            Unit
        }
        21 -> {
            FormatBuilders.optionalSection(p1 as OffsetBuilder, "Z", NavigationLambdas(23))
            Unit
        }
        // Offset hours, ':' and minutes, then the optional ':' and seconds from kind 17.
        22 -> {
            val builder = p1 as OffsetBuilder
            OffsetBuilder.offsetHours(builder)
            FormatBuilders.literalChar(builder, ':')
            OffsetBuilder.offsetMinutes(builder)
            FormatBuilders.optionalSection(builder, "", NavigationLambdas(17))
            Unit
        }
        // Offset hours, then optional minutes and nested optional seconds through kinds 16 and 15,
        // with no separators.
        23 -> {
            val builder = p1 as OffsetBuilder
            OffsetBuilder.offsetHours(builder)
            FormatBuilders.optionalSection(builder, "", NavigationLambdas(16))
            Unit
        }
        // Sets featureEnabled on the JsonConfig being configured.
        24 -> {
            (p1 as JsonConfig).featureEnabled = true
            Unit
        }
        25 -> {
            p1 as List<*>
            Unit
        }
        26 -> {
            p1 as TextEvent
            Unit
        }
        27 -> {
            (p1 as ActionTarget).activate()
            Unit
        }
        28 -> {
            (p1 as ActionTarget).deactivate()
            Unit
        }
        else -> {
            SemanticsSetters.setRole(p1 as SemanticsPropertyReceiver, 0)
            Unit
        }
    }
}
