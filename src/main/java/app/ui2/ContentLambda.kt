/*
 * Renders one nullable text value in one of many looks, chosen by the integer kind fixed at
 * construction, and is invoked with a Composer and an integer change mask typed as Any?. Each call
 * casts both arguments, checks the low bits of the mask to decide between the skip path and
 * rendering, and then runs exactly one branch of the when on kind. Many branches share a fallback
 * chain: a typography or palette value is read from its local, and when that is null a factory
 * builds one from a theme variant, which itself falls back to STANDARD or LIGHTS_OUT. The instance
 * holds only the two immutable fields, so the same object can be invoked repeatedly and every call
 * returns Unit.
 */
package app.ui2

import J2.L0_2
import J2.o_2
import J2.t_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.headers.HeaderText
import app.ui.labels.IconLabel
import app.ui.links.LinkText
import app.ui.palette.Palette
import app.ui.palette.PaletteFactory
import app.ui.palette.PaletteLocals
import app.ui.style.ColorPair
import app.ui.text.StyledText
import app.ui.theme.AppTypography
import app.ui.theme.ThemeVariant
import app.ui.theme.ThemeVariantLocals
import app.ui.theme.TypographyFactory
import app.ui.theme.TypographyLocals
import b4.T0_2
import com.google.android.gms.internal.measurement.I2_2
import i4.p
import app.fling.b5
import l4.n0_2
import o3.s_2
import o3.z_2
import o3.K
import o3.N
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.a0
import o3.h0
import o3.j
import o3.k
import o3.k0
import o3.l
import o3.z
import p4.C0
import p4.H_2
import p4.Y
import y7.v_2
import l4.b

// Composable content lambdas that render a single text; `kind` selects the variant.
class ContentLambda(@JvmField val text: String?, @JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Every branch ends by returning Unit. A rawComposer that is not a Composer or a rawChanged
     * that is not a Number makes the casts throw ClassCastException before anything is emitted.
     */
    override operator fun invoke(rawComposer: Any?, rawChanged: Any?): Any? {
        // Several kinds share one branch: 5, 6, 7, 8 and 10 render identically, as do 11 with 21,
        // 12 with 22, and 18 with 19, while 14 and 15 are separate but identical branches. Any
        // value not listed, such as 23 or -1, goes to the else branch.
        when (kind) {
            0 -> {
                // Only the low two bits of the mask decide skipping. With rawChanged = 6, 6 and 3
                // = 2, so the composer's z() is consulted; with 5, 5 and 3 = 1, so the text is
                // rendered without asking.
                val composer = rawComposer as Composer
                // Skip when the parameters are unchanged and the composer may skip.
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    // Only kind 0 builds a modifier from the numbers 16 and 12 on the Modifier
                    // companion and passes it to the renderer.
                    val modifier = androidx.compose.foundation.layout.c_2.l(16, 12, Modifier)
                    val composerImpl = composer as s_2
                    // The value under LocalTypography wins when non-null. Only otherwise are the
                    // factory and a theme variant needed. The same chain is repeated in kinds 4,
                    // 11/21 and 12/22, and with Palette in 14–16, so a change to the fallback
                    // rules must be made in every copy.
                    var typography = composerImpl.j(TypographyLocals.LocalTypography) as AppTypography?
                    if (typography == null) {
                        // No typography provided: build one for the current theme variant.
                        val factory = composerImpl.j(TypographyLocals.LocalTypographyFactory) as TypographyFactory
                        // A non-null variant from LocalThemeVariant is used directly, and the
                        // derivation below is skipped.
                        var variant = composerImpl.j(ThemeVariantLocals.LocalThemeVariant) as ThemeVariant?
                        if (variant == null) {
                            composerImpl.W(1295570122)
                            val inspecting = composerImpl.j(T0_2.a) as Boolean
                            composerImpl.p(false)
                            // When the Boolean read under T0_2.a is true the result is STANDARD
                            // and I2_2.D is never called. When it is false, LIGHTS_OUT is chosen
                            // only if I2_2.D returns true, and STANDARD otherwise.
                            variant = if (inspecting) {
                                ThemeVariant.STANDARD
                            } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                                ThemeVariant.LIGHTS_OUT
                            } else {
                                ThemeVariant.STANDARD
                            }
                        }
                        // Nothing here stores the result, so factory.create is called again on
                        // every pass that reaches this line without a provided typography.
                        typography = factory.create(variant, composerImpl)
                    }
                    val primaryStyle = typography.primaryStyle
                    val weight = H_2.Y
                    val textDecoration = w4.n_2.c
                    // The style starts from primaryStyle and passes the weight and textDecoration
                    // read above, plus the value 5. The other slots are zeros and nulls.
                    val style = n0_2.b(primaryStyle, 0L, 0L, weight, null, 0L, null, null, 5, 0L, null, null, textDecoration, 14647291)
                    // The text reaches StyledText with the modifier and style. When text is null,
                    // the null is passed through as is.
                    StyledText.show(text, modifier, style, 0L, composer, 0)
                }
                return Unit
            }

            1 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    // Kind 1 needs no typography or palette lookup. Both the base style and the
                    // value passed as the second argument come from v_2 reads on the composer.
                    val style = n0_2.b(v_2.v(composer).i, v_2.q(composer).c, 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214)
                    // Apart from text and the style near the end, every argument is a zero, false
                    // or null placeholder.
                    b5.d(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070)
                }
                return Unit
            }

            2 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    // Kinds 2 and 3 differ only in the icon (vd.a_2.b here, vd.a_2.T in kind 3),
                    // the Boolean (true versus false) and the trailing integers.
                    IconLabel.show(vd.a_2.b, text, null, 0L, true, composer, 24576, 12)
                }
                return Unit
            }

            3 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    IconLabel.show(vd.a_2.T, text, null, 0L, false, composer, 0, 28)
                }
                return Unit
            }

            4 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    val value = text
                    // A null, empty or whitespace-only text such as "  " emits nothing. In that
                    // case the typography lookup is also skipped, so the factory is never called.
                    if (!value.isNullOrBlank()) {
                        val composerImpl = composer as s_2
                        var typography = composerImpl.j(TypographyLocals.LocalTypography) as AppTypography?
                        if (typography == null) {
                            val factory = composerImpl.j(TypographyLocals.LocalTypographyFactory) as TypographyFactory
                            var variant = composerImpl.j(ThemeVariantLocals.LocalThemeVariant) as ThemeVariant?
                            if (variant == null) {
                                composerImpl.W(1295570122)
                                val inspecting = composerImpl.j(T0_2.a) as Boolean
                                composerImpl.p(false)
                                variant = if (inspecting) {
                                    ThemeVariant.STANDARD
                                } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                                    ThemeVariant.LIGHTS_OUT
                                } else {
                                    ThemeVariant.STANDARD
                                }
                            }
                            typography = factory.create(variant, composerImpl)
                        }
                        val primaryStyle = typography.primaryStyle
                        // This renders the same style as kinds 12 and 22. The blank guard above is
                        // the only difference.
                        b5.d(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, primaryStyle, composer, 0, 0, 131070)
                    }
                }
                return Unit
            }

            5,
            6,
            7,
            8,
            10 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    // No style or color is given, so any defaults come from b5.d itself. The
                    // trailing integer also differs from the styled calls.
                    b5.d(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                }
                return Unit
            }

            9 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    // Kind 9 hands the text straight to HeaderText with no style resolution.
                    HeaderText.show(text, composer, 0)
                }
                return Unit
            }

            11,
            21 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    val composerImpl = composer as s_2
                    var typography = composerImpl.j(TypographyLocals.LocalTypography) as AppTypography?
                    if (typography == null) {
                        val factory = composerImpl.j(TypographyLocals.LocalTypographyFactory) as TypographyFactory
                        var variant = composerImpl.j(ThemeVariantLocals.LocalThemeVariant) as ThemeVariant?
                        if (variant == null) {
                            composerImpl.W(1295570122)
                            val inspecting = composerImpl.j(T0_2.a) as Boolean
                            composerImpl.p(false)
                            variant = if (inspecting) {
                                ThemeVariant.STANDARD
                            } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                                ThemeVariant.LIGHTS_OUT
                            } else {
                                ThemeVariant.STANDARD
                            }
                        }
                        typography = factory.create(variant, composerImpl)
                    }
                    // Uses the secondary style where kinds 12 and 22 use the primary one.
                    // Everything else matches.
                    val secondaryStyle = typography.secondaryStyle
                    b5.d(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, secondaryStyle, composer, 0, 0, 131070)
                }
                return Unit
            }

            12,
            22 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    val composerImpl = composer as s_2
                    var typography = composerImpl.j(TypographyLocals.LocalTypography) as AppTypography?
                    if (typography == null) {
                        val factory = composerImpl.j(TypographyLocals.LocalTypographyFactory) as TypographyFactory
                        var variant = composerImpl.j(ThemeVariantLocals.LocalThemeVariant) as ThemeVariant?
                        if (variant == null) {
                            composerImpl.W(1295570122)
                            val inspecting = composerImpl.j(T0_2.a) as Boolean
                            composerImpl.p(false)
                            variant = if (inspecting) {
                                ThemeVariant.STANDARD
                            } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                                ThemeVariant.LIGHTS_OUT
                            } else {
                                ThemeVariant.STANDARD
                            }
                        }
                        typography = factory.create(variant, composerImpl)
                    }
                    // Unlike kind 4, this branch has no blank check, so a null or blank text still
                    // goes to b5.d.
                    val primaryStyle = typography.primaryStyle
                    b5.d(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, primaryStyle, composer, 0, 0, 131070)
                }
                return Unit
            }

            13 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    // Kind 13 wraps the text in its own layout node, built from c_2.k(Modifier, 4)
                    // and a measure policy from t_2.d(A3.d_2.b, false).
                    val modifier = androidx.compose.foundation.layout.c_2.k(Modifier, 4)
                    val measurePolicy = t_2.d(A3.d_2.b, false)
                    val composerImpl = composer as s_2
                    // The hash is captured before the node is emitted, so that the comparison
                    // further down checks against the value from this pass.
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = G8.q_2.z(composer, modifier)
                    val constructor = a4.j_2.b
                    // Emit the layout node: create it when inserting, reuse it otherwise.
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    // The measure policy, the local map and the materialized modifier are each
                    // handed over with a different a4.j_2 setter. The modifier goes last, after
                    // the hash step.
                    z_2.z(composer, measurePolicy, a4.j_2.f)
                    z_2.z(composer, localMap, a4.j_2.e)
                    val setCompositeKeyHash = a4.j_2.g
                    // The hash setter runs whenever S is true, and otherwise only when K() no
                    // longer equals the hash captured above. A reused node whose stored value
                    // already matches skips the write.
                    if (composerImpl.S || composerImpl.K() != hashCode) {
                        B2.z_2.x(hashCode, composerImpl, hashCode, setCompositeKeyHash)
                    }
                    z_2.z(composer, materializedModifier, a4.j_2.d)
                    val baseStyle = v_2.v(composer).h
                    // The style starts from v_2.v(composer).h with weight H_2.C0. The color from
                    // v_2.q is passed separately to b5.d rather than folded into the style.
                    val style = n0_2.b(baseStyle, 0L, 0L, H_2.C0, null, 0L, null, null, 0, 0L, null, null, 0, 16777211)
                    val color = v_2.q(composer).c
                    b5.d(text, null, color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
                    // This stays last in the branch, after the text, matching the a0() issued
                    // before the node setup. Kind 20 ends the same way.
                    composerImpl.p(true)
                }
                return Unit
            }

            14 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    val composerImpl = composer as s_2
                    // Same fallback chain as the typography branches, but it resolves a Palette
                    // through LocalPalette and LocalPaletteFactory.
                    var palette = composerImpl.j(PaletteLocals.LocalPalette) as Palette?
                    if (palette == null) {
                        // No palette provided: build one for the current theme variant.
                        val factory = composerImpl.j(PaletteLocals.LocalPaletteFactory) as PaletteFactory
                        var variant = composerImpl.j(ThemeVariantLocals.LocalThemeVariant) as ThemeVariant?
                        if (variant == null) {
                            composerImpl.W(1295570122)
                            val inspecting = composerImpl.j(T0_2.a) as Boolean
                            composerImpl.p(false)
                            variant = if (inspecting) {
                                ThemeVariant.STANDARD
                            } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                                ThemeVariant.LIGHTS_OUT
                            } else {
                                ThemeVariant.STANDARD
                            }
                        }
                        palette = factory.create(variant, composerImpl)
                    }
                    // Only a color is set, not a style. Kinds 14 and 15 produce identical output.
                    val color = palette.primaryColor
                    b5.d(text, null, color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138)
                }
                return Unit
            }

            15 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    val composerImpl = composer as s_2
                    var palette = composerImpl.j(PaletteLocals.LocalPalette) as Palette?
                    if (palette == null) {
                        val factory = composerImpl.j(PaletteLocals.LocalPaletteFactory) as PaletteFactory
                        var variant = composerImpl.j(ThemeVariantLocals.LocalThemeVariant) as ThemeVariant?
                        if (variant == null) {
                            composerImpl.W(1295570122)
                            val inspecting = composerImpl.j(T0_2.a) as Boolean
                            composerImpl.p(false)
                            variant = if (inspecting) {
                                ThemeVariant.STANDARD
                            } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                                ThemeVariant.LIGHTS_OUT
                            } else {
                                ThemeVariant.STANDARD
                            }
                        }
                        palette = factory.create(variant, composerImpl)
                    }
                    val color = palette.primaryColor
                    b5.d(text, null, color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138)
                }
                return Unit
            }

            16 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    val composerImpl = composer as s_2
                    var palette = composerImpl.j(PaletteLocals.LocalPalette) as Palette?
                    if (palette == null) {
                        val factory = composerImpl.j(PaletteLocals.LocalPaletteFactory) as PaletteFactory
                        var variant = composerImpl.j(ThemeVariantLocals.LocalThemeVariant) as ThemeVariant?
                        if (variant == null) {
                            composerImpl.W(1295570122)
                            val inspecting = composerImpl.j(T0_2.a) as Boolean
                            composerImpl.p(false)
                            variant = if (inspecting) {
                                ThemeVariant.STANDARD
                            } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                                ThemeVariant.LIGHTS_OUT
                            } else {
                                ThemeVariant.STANDARD
                            }
                        }
                        palette = factory.create(variant, composerImpl)
                    }
                    // Kind 16 differs from 14 and 15 only in using the palette's secondary color.
                    val color = palette.secondaryColor
                    b5.d(text, null, color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138)
                }
                return Unit
            }

            17 -> {
                val composer = rawComposer as Composer
                // Kind 17 skips differently. It passes two derived values to N and renders only
                // when N returns true. For example, changed = 3 gives shouldRender = true and
                // changedBit = 1, while changed = 2 gives false and 0.
                val changed = (rawChanged as Number).toInt()
                val shouldRender = (changed and 3) != 2
                val changedBit = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.N(changedBit, shouldRender)) {
                    val companion = Modifier
                    // Remembered semantics block, created once per composition slot.
                    var semantics = composerImpl.K()
                    // The check uses identity, so only that exact o3.n_2.b object leads to
                    // creating h0.h_2(3) and passing it to h0. Any other returned value is used as
                    // it stands.
                    if (semantics === o3.n_2.b) {
                        semantics = h0.h_2(3)
                        composerImpl.h0(semantics)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val modifier = p.a(companion, semantics as Function1<Any?, Any?>)
                    // This is the only kind that gives b5.d a modifier, so the semantics block
                    // reaches the text only through this argument.
                    b5.d(text, modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262140)
                } else {
                    composerImpl.Q()
                }
                return Unit
            }

            18,
            19 -> {
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                val shouldRender = (changed and 3) != 2
                val changedBit = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.N(changedBit, shouldRender)) {
                    // Output matches kinds 5–8 and 10. Only the skip check differs, using the N
                    // call as in kind 17.
                    b5.d(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262142)
                } else {
                    composerImpl.Q()
                }
                return Unit
            }

            20 -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    val companion = Modifier
                    val arrangement = o_2.a
                    // The node's measure policy comes from the arrangement o_2.a and A3.d_2.k.
                    // Both the text and the link below are emitted inside this node.
                    val measurePolicy = L0_2.a(arrangement, A3.d_2.k, composer, 0)
                    val composerImpl = composer as s_2
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = G8.q_2.z(composer, companion)
                    val constructor = a4.j_2.b
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.k0()
                    }
                    z_2.z(composer, measurePolicy, a4.j_2.f)
                    z_2.z(composer, localMap, a4.j_2.e)
                    val setCompositeKeyHash = a4.j_2.g
                    if (composerImpl.S || composerImpl.K() != hashCode) {
                        B2.z_2.x(hashCode, composerImpl, hashCode, setCompositeKeyHash)
                    }
                    z_2.z(composer, materializedModifier, a4.j_2.d)
                    b5.d(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
                    // Emitted between the plain text and the link, with 0 as its only extra
                    // argument.
                    G8.q_2.h(composer, 0)
                    // The link label comes from v_2.I with a fixed integer, not from the text
                    // field. Only the plain text above uses text.
                    val label = v_2.I(composer, 2131821680)
                    composerImpl.W(586194860)
                    // Both colors are read from the same v_2.r source through i() and a(), and are
                    // wrapped in a ColorPair for LinkText.
                    val colors = ColorPair(v_2.r(composerImpl).i(), v_2.r(composerImpl).a())
                    composerImpl.p(false)
                    // LinkText gets the label, the color pair and v_2.u(composer).e. The slots
                    // left null and the trailing integers are fixed.
                    LinkText.show(label, null, colors, v_2.u(composer).e, null, composer, 0, 18)
                    composerImpl.p(true)
                }
                return Unit
            }

            else -> {
                val composer = rawComposer as Composer
                if (((rawChanged as Number).toInt() and 3) == 2 && (composer as s_2).z()) {
                    (composer as s_2).Q()
                } else {
                    // Uses the same style and color sources as kind 1. Here the color goes to b5.d
                    // as its third argument, whereas kind 1 folds it into the style.
                    val style = v_2.v(composer).i
                    val color = v_2.q(composer).c
                    b5.d(text, null, color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066)
                }
                return Unit
            }
        }
    }
}
