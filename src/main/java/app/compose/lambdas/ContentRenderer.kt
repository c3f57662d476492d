/*
 * Renders an optional string inside Compose as one of fifteen variants picked by kind: cases 0 to
 * 13, plus a fallback for every other value. Each call arrives through invoke with a scope object,
 * the active Composer and an int of change bits. Most variants test those bits, and sometimes the
 * scope, against the composer to decide whether to skip. They then hand text to a text, tooltip,
 * settings-row, code-block or rich-text composable. Variants 2, 3 and 12 resolve typography the
 * same way: from the typography local, or else from the typography factory for the current theme
 * mode.
 */
package app.compose.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.chart.ActionItem
import app.chart.CodeBlocks
import app.fling.Text
import app.fling.TooltipAnchorScope
import app.fling.TooltipBlocks
import app.platform.InspectionLocals
import app.richtext.RichTextContentLambda
import composables.ComposableLambdas
import app.support.AppUtils
import androidx.compose.ui.text.TextStyle
import app.text.font.FontWeights
import app.text.style.Spacing
import app.ui.chat.ContentLambda
import app.ui.chat.LabelScope
import app.ui.settings.SettingsControls
import app.ui.settings.parts.SettingsRowParts
import app.ui.theme.HorizonLocals
import app.ui.theme.HorizonTypography
import app.ui.theme.ThemeMode
import app.ui.theme.ThemeModeLocals
import app.ui.theme.TypographyFactory
import app.ui.tokens.NumberFormatHelper
import app.ui.tooltip.TooltipSurface
import app.ui2.TextContentLambda
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.N1_2
import regex.TextChecks

/**
 * Composable content showing [text]; [kind] selects the variant.
 * Each variant skips its content when its inputs are unchanged and the composer is skipping.
 */
class ContentRenderer(
    val text: String?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * In every branch p1 must be a Composer, and in every branch except 5 and 6 p2 must be a
     * Number, or the cast throws ClassCastException. Only branches 4, 6, 7, 8, 10, 12 and 13 read
     * p0, casting it to ActionItem, TooltipAnchorScope or LabelScope, so a wrong scope type there
     * also throws.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        // Any kind outside 0 to 13, negative values included, lands in the else branch, which
        // draws text in an emphasized weight.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Worked example: changed = 16 gives 16 and 0x11 = 16, so the group is skipped
                // while the composer is skipping; changed = 17 gives 17 and changed = 0 gives 0,
                // so both render the label.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // text may be null here; it goes to renderSectionLabel unchecked, unlike
                    // branch 3, which drops null or blank text.
                    AppUtils.renderSectionLabel(text, composer, 0)
                }
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // text is wrapped in a remembered TextContentLambda with index 0 and passed as
                    // the content argument.
                    E1_2.c(
                        null,
                        ComposableLambdas.remember(806600019, TextContentLambda(text, 0), composer),
                        composer,
                        48,
                        1
                    )
                }
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Typography comes from the composition local when one is provided, and the
                    // factory is consulted only when that local is null, so a provided typography
                    // always wins over the factory and the theme mode.
                    val local = HorizonLocals.typography
                    var typography = composer.consume(local) as HorizonTypography?
                    if (typography == null) {
                        // No typography provided: build one for the current theme mode.
                        val factory = composer.consume(HorizonLocals.typographyFactory) as TypographyFactory
                        var mode = composer.consume(ThemeModeLocals.mode) as ThemeMode?
                        if (mode == null) {
                            // The inspection-mode read happens only when no theme mode is
                            // provided, so it sits in its own replace group; this keeps the
                            // conditional read from shifting the composer's group structure when a
                            // mode is later provided or removed.
                            composer.startReplaceGroup(1295570122)
                            val inInspection = composer.consume(InspectionLocals.inspectionMode) as Boolean
                            composer.endReplaceGroup()
                            // In inspection mode STANDARD is used without calling I2_2.D;
                            // otherwise the mode is LIGHTS_OUT when that call returns true and
                            // STANDARD when it returns false.
                            mode = if (inInspection) {
                                ThemeMode.STANDARD
                            } else if (I2_2.D(composer, 1295571704, composer, false)) {
                                ThemeMode.LIGHTS_OUT
                            } else {
                                ThemeMode.STANDARD
                            }
                        }
                        // The built typography is not stored, so the factory runs again on each
                        // recomposition that reaches this point with no typography local.
                        typography = factory.create(mode, composer)
                    }
                    // Branch 2 uses subtext2 and branch 3 uses subtext1; both build the same
                    // modifier below and differ in the trailing integer arguments to Text.display.
                    val style = typography.subtext2
                    val modifier = androidx.compose.foundation.layout.c_2.m(
                        Modifier,
                        2f,
                        0f,
                        2
                    )
                    // This branch has no blank check, so null or empty text is still passed to
                    // Text.display.
                    Text.display(
                        text,
                        modifier,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        24960,
                        110588
                    )
                }
            }
            3 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = text
                    // Null text, or text that TextChecks.isBlank rejects, emits nothing: no
                    // typography is resolved and no Text is added.
                    if (label != null && !TextChecks.isBlank(label)) {
                        val local = HorizonLocals.typography
                        var typography = composer.consume(local) as HorizonTypography?
                        if (typography == null) {
                            // No typography provided: build one for the current theme mode.
                            val factory = composer.consume(HorizonLocals.typographyFactory) as TypographyFactory
                            var mode = composer.consume(ThemeModeLocals.mode) as ThemeMode?
                            if (mode == null) {
                                composer.startReplaceGroup(1295570122)
                                val inInspection = composer.consume(InspectionLocals.inspectionMode) as Boolean
                                composer.endReplaceGroup()
                                mode = if (inInspection) {
                                    ThemeMode.STANDARD
                                } else if (I2_2.D(composer, 1295571704, composer, false)) {
                                    ThemeMode.LIGHTS_OUT
                                } else {
                                    ThemeMode.STANDARD
                                }
                            }
                            typography = factory.create(mode, composer)
                        }
                        val style = typography.subtext1
                        val modifier = androidx.compose.foundation.layout.c_2.m(
                            Modifier,
                            2f,
                            0f,
                            2
                        )
                        Text.display(
                            text,
                            modifier,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composer,
                            48,
                            0,
                            131068
                        )
                    }
                }
            }
            4 -> {
                val scope = p0 as ActionItem
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // If the scope bits (changed and 6) are zero, 4 is ORed in when the composer
                // reports scope changed and 2 otherwise, and the result is masked with 0x13.
                // Example: changed = 16 with an unchanged scope becomes 18, and 18 and 0x13 = 18,
                // so it skips while the composer is skipping. With a changed scope it becomes 20,
                // and 20 and 0x13 = 16, so it renders.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13) == 18
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Rich content for scope and text is wrapped in a remembered
                    // RichTextContentLambda with index 0, with a spacing of 5 from I2_2.y; branch
                    // 13 makes the same call with 3 and index 1.
                    N1_2.m(
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        I2_2.y(Spacing.Companion, 5),
                        0L,
                        ComposableLambdas.remember(1623315764, RichTextContentLambda(scope, text, 0), composer),
                        composer,
                        0,
                        6,
                        767
                    )
                }
            }
            5 -> {
                val composer = p1 as Composer
                // Branches 5 and 6 have no skip test, so text is displayed each time invoke runs
                // with these kinds, whatever the change bits are; p2 is never read here.
                val modifier = androidx.compose.foundation.layout.d_2.d(
                    Modifier,
                    1.0f
                )
                // Color and font size come from NumberFormatHelper (the muted color and the
                // caption regular font size), and the remaining TextStyle arguments are zero or
                // null.
                val color = NumberFormatHelper.colors(composer).muted
                val style = TextStyle(
                    0L,
                    NumberFormatHelper.typography(composer).caption.regular.fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0,
                    0,
                    0L,
                    16777213
                )
                Text.display(
                    text,
                    modifier,
                    color,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    style,
                    composer,
                    48,
                    24960,
                    110584
                )
            }
            6 -> {
                val scope = p0 as TooltipAnchorScope
                val composer = p1 as Composer
                // There is no skip test here either: every call shows the tooltip surface with a
                // remembered ContentLambda built from scope and text.
                TooltipSurface.instance.show(
                    ComposableLambdas.remember(1259194320, ContentLambda(10, scope, text), composer),
                    composer,
                    6
                )
            }
            7 -> {
                val scope = p0 as TooltipAnchorScope
                val composer = p1 as Composer
                var changed = (p2 as Number).toInt()
                // When the scope bits are unset, bit 8 picks the comparison: with it clear, scope
                // is checked with changed, and with it set, with changedInstance. A change ORs in
                // 4, no change ORs in 2.
                if ((changed and 6) == 0) {
                    changed = changed or
                        (if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                // Example: changed = 16 with an unchanged scope becomes 18, so parametersChanged
                // is false and shouldExecute decides with the low bit (0 here). With a changed
                // scope it becomes 20, 20 and 0x13 = 16, so parametersChanged is true.
                val parametersChanged = (changed and 0x13) != 18
                val flags = changed and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    // Only bits 0xe of changed are passed on, combined with the constant
                    // 0x30000000; the tooltip content is text wrapped in a remembered
                    // TextContentLambda with index 18.
                    TooltipBlocks.plainTooltip(
                        scope,
                        null,
                        null,
                        0.0f,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        ComposableLambdas.remember(1905952188, TextContentLambda(text, 18), composer),
                        composer,
                        (changed and 0xe) or 0x30000000,
                        255
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same as branch 7 except for the remember key and TextContentLambda index 19.
            8 -> {
                val scope = p0 as TooltipAnchorScope
                val composer = p1 as Composer
                var changed = (p2 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or
                        (if (if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)) 4 else 2)
                }
                val parametersChanged = (changed and 0x13) != 18
                val flags = changed and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    TooltipBlocks.plainTooltip(
                        scope,
                        null,
                        null,
                        0.0f,
                        null,
                        0L,
                        0L,
                        0.0f,
                        0.0f,
                        ComposableLambdas.remember(-999924215, TextContentLambda(text, 19), composer),
                        composer,
                        (changed and 0xe) or 0x30000000,
                        255
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The skip decision goes through shouldExecute with the same 0x11 mask as branch
                // 0, so changed = 16 makes parametersChanged false; text is then displayed with no
                // modifier and no style.
                val parametersChanged = (changed and 0x11) != 16
                val flags = changed and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    Text.display(
                        text,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                val scope = p0 as ActionItem
                val composer = p1 as Composer
                var changed = (p2 as Number).toInt()
                if ((changed and 6) == 0) {
                    // Unlike branches 7 and 8, this branch compares scope only with changed, never
                    // changedInstance.
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the scope bits are forwarded, and CodeBlocks.render receives scope and
                    // text directly rather than a wrapped lambda.
                    val flags = changed and 0xe
                    CodeBlocks.render(
                        scope,
                        text,
                        null,
                        null,
                        0,
                        false,
                        0,
                        composer,
                        flags
                    )
                }
            }
            11 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row content is text wrapped in a remembered TextContentLambda with index
                    // 20, placed between the shared leading and trailing parts from
                    // SettingsRowParts.
                    SettingsControls.entry(
                        ComposableLambdas.remember(-1242297894, TextContentLambda(text, 20), composer),
                        null,
                        SettingsRowParts.leading,
                        false,
                        SettingsRowParts.trailing,
                        null,
                        composer,
                        24966,
                        42
                    )
                }
            }
            12 -> {
                val scope = p0 as LabelScope
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Same scope-bit check and skip rule as branch 4, here applied to a LabelScope.
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13) == 18
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val local = HorizonLocals.typography
                    var typography = composer.consume(local) as HorizonTypography?
                    if (typography == null) {
                        // No typography provided: build one for the current theme mode.
                        val factory = composer.consume(HorizonLocals.typographyFactory) as TypographyFactory
                        var mode = composer.consume(ThemeModeLocals.mode) as ThemeMode?
                        if (mode == null) {
                            composer.startReplaceGroup(1295570122)
                            val inInspection = composer.consume(InspectionLocals.inspectionMode) as Boolean
                            composer.endReplaceGroup()
                            mode = if (inInspection) {
                                ThemeMode.STANDARD
                            } else if (I2_2.D(composer, 1295571704, composer, false)) {
                                ThemeMode.LIGHTS_OUT
                            } else {
                                ThemeMode.STANDARD
                            }
                        }
                        typography = factory.create(mode, composer)
                    }
                    // Branch 12 uses the body style and takes its modifier from scope.fill,
                    // passing the same trailing Text.display arguments as branch 3.
                    val style = typography.body
                    val modifier = scope.fill(
                        Modifier,
                        true
                    )
                    Text.display(
                        text,
                        modifier,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        131068
                    )
                }
            }
            13 -> {
                // Same as branch 4 except for the spacing value 3, the remember key and
                // RichTextContentLambda index 1.
                val scope = p0 as ActionItem
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed) and 0x13) == 18
                    && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    N1_2.m(
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        I2_2.y(Spacing.Companion, 3),
                        0L,
                        ComposableLambdas.remember(84544293, RichTextContentLambda(scope, text, 1), composer),
                        composer,
                        0,
                        6,
                        767
                    )
                }
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The current style from Text.localStyle is copied with its font weight set to
                    // FontWeights.emphasized, and the other copyWith arguments are left at zero or
                    // null.
                    val local = Text.localStyle
                    val baseStyle = composer.consume(local) as TextStyle
                    val style = TextStyle.copyWith(
                        baseStyle,
                        0L,
                        0L,
                        FontWeights.emphasized,
                        null,
                        0L,
                        null,
                        null,
                        0,
                        0L,
                        null,
                        null,
                        0,
                        16777211
                    )
                    Text.display(
                        text,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
            }
        }
    }
}
