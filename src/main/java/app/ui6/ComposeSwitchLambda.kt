/*
 * Picks one of four composable bodies by id, with p1 as the scope, p2 as the composer, p3 as the
 * change flags, and first and second as the captured inputs. Id 0 shows the editor of an item's
 * selection, id 1 lays out a spaced list fed by an input state, id 2 turns a code string into
 * highlighted styled text, and every other id hands off to the auto-play item screen. Each body
 * caches callbacks or derived values in composer slots with a startGroup, nextSlot, updateSlot,
 * endGroup sequence. The casts fix what each id expects, so a wrong id and argument pairing throws
 * ClassCastException.
 */
package app.ui6

import alignment.Alignments
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import arrangement.Arrangements
import autoplay.AutoPlayState
import callbacks.StateCallback
import codeblock.CodeBlockScope
import fonts.FontWeightValue
import grammar.Grammars
import graphics.ColorConversions
import graphics.ColorValue
import highlight.CodeLanguage
import highlight.ColorSpan
import highlight.EmphasisSpan
import highlight.HighlightSpan
import highlight.HighlightTheme
import highlight.HighlightThemes
import input.InputState
import material.InputCallback
import material.Texts as TextViews
import message.ItemState
import parsing.ContentKit
import player.AutoPlayItemScope
import runtime.SlotComposer
import runtime.changedInt
import runtime.endGroup
import runtime.isSkipping
import runtime.nextSlot
import runtime.startGroup
import runtime.updateSlot
import screens.EditScreens
import screens.PlayerScreens
import style.DarkMode
import tasks.TaskContext
import tasks.Tasks
import text.SpanAttributes
import text.StyleRangeBuilder
import text.StyledText
import themes.AppTheme
import widgets.Widgets

/**
 * One class serves several call sites; LazyItemContent, for example, builds it with id 0, an
 * ItemState as first and the click callback as second.
 */
class ComposeSwitchLambda(val id: Int, val first: Any?, val second: Any?) :
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (id) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // Nothing is composed unless the item has a selection whose editor is non-null; in
                // either null case the body returns Unit without opening any group.
                val state = first as ItemState
                val selectionController = state.selection
                if (selectionController != null) {
                    val viewModel = selectionController.editor
                    if (viewModel != null) {
                        // The remember group is opened only inside this branch, so its slot exists
                        // only while an editor is present.
                        val composerImpl = composer as SlotComposer
                        composerImpl.startGroup(-1633490746)
                        val invoke = second as Function1<*, *>
                        // The save callback is rebuilt when the captured callback or the item
                        // instance changes, or on the first pass when the slot still holds
                        // Composer.Empty; otherwise the stored StateCallback is reused and Editor
                        // receives the same function object.
                        val invalid = composerImpl.changed(invoke) or composerImpl.changedInstance(state)
                        var rememberedValue = composerImpl.nextSlot()
                        if (invalid || rememberedValue === Composer.Empty) {
                            rememberedValue = StateCallback(10, invoke, state)
                            composerImpl.updateSlot(rememberedValue)
                        }
                        val onSave = rememberedValue as Function2<*, *, *>
                        composerImpl.endGroup(false)
                        EditScreens.Editor(viewModel, onSave, null, composerImpl, 0)
                    }
                }
                return Unit
            }

            1 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val modifier =
                    androidx.compose.foundation.layout.c_2.o(Modifier.Companion, 0.0f, 12f, 0.0f, 0.0f, 13)
                // Go by the values, not the names: arrangement holds Alignments.contentAlignment
                // and align holds the 12-unit spacedBy arrangement, and SpacedList receives align
                // before arrangement.
                val arrangement = Alignments.contentAlignment
                val align = Arrangements.spacedBy(12f)
                val composerImpl = composer as SlotComposer
                composerImpl.startGroup(-1633490746)
                val state = first as InputState
                val invalid = composerImpl.changedInstance(state)
                val onValueChange = second as Function2<*, *, *>
                // The list callback is rebuilt when either the input state instance or
                // onValueChange changes, so a new handler from the caller reaches the list on the
                // next pass.
                val invalid2 = invalid or composerImpl.changed(onValueChange)
                var rememberedValue = composerImpl.nextSlot()
                if (invalid2 || rememberedValue === Composer.Empty) {
                    rememberedValue = InputCallback(27, state, onValueChange)
                    composerImpl.updateSlot(rememberedValue)
                }
                val function1 = rememberedValue as Function1<*, *>
                composerImpl.endGroup(false)
                Widgets.SpacedList(
                    modifier,
                    null,
                    null,
                    false,
                    align,
                    arrangement,
                    null,
                    false,
                    null,
                    function1,
                    composerImpl,
                    221190,
                    462
                )
                return Unit
            }

            2 -> {
                val scope = p1 as CodeBlockScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips only when bit 16 is set, bit 1 is clear and the composer reports skipping.
                // For example, changed = 16 can skip, while 17 or 0 always recomposes.
                if ((changed and 17) == 16 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    // The accent colour, code style and dark-mode flag are read before the group
                    // opens because they serve as cache keys just below.
                    val colors = AppTheme.colors(composer).accent()
                    val codeTextStyle = AppTheme.codeStyle(composer)
                    val loader = DarkMode.isDark(composer)
                    val composerImpl = composer as SlotComposer
                    composerImpl.startGroup(-1746271574)
                    // The span list is cached on five keys: the code text, the language name,
                    // the code style ordinal, the accent colour and dark mode.
                    val invalid = composerImpl.changed(first as String) or composerImpl.changed(second as String?)
                    val invalid2 = invalid or composerImpl.changedInt(codeTextStyle.ordinal) or
                        composerImpl.changed(colors) or composerImpl.changed(loader)
                    var rememberedValue = composerImpl.nextSlot()
                    val empty: Any
                    if (invalid2 || rememberedValue === Composer.Empty) {
                        // A null language name yields an empty span list, so the code is shown
                        // with no colour spans.
                        if (second as String? != null) {
                            val languages = CodeLanguage.ALL
                            var selectedLanguage: CodeLanguage? = null
                            // Language lookup is a case-insensitive match on the enum name, and
                            // the first match wins. A name that differs only in letter case still
                            // matches, while a name with no match also yields an empty list.
                            for (candidate in languages) {
                                val matches = candidate.name.equals(
                                    second as String?,
                                    ignoreCase = true
                                )
                                if (matches) {
                                    selectedLanguage = candidate
                                    break
                                }
                            }
                            if (selectedLanguage != null) {
                                // The theme is looked up in the map for the current mode under a
                                // fixed key; if that key is absent, the !! throws
                                // NullPointerException.
                                val themeOptions = HighlightThemes.forMode(loader)["darcula"]!! as HighlightTheme
                                // The accent's alpha byte is cleared, so for example 0x80336699
                                // becomes 0x00336699.
                                val accentHex = ColorConversions.toArgb(colors) and 0x00FFFFFF
                                Tasks.checkContext(TaskContext.EMPTY)
                                // Grammar choice follows the enum ordinal, not the name. Ordinals
                                // 0 to 17 map to grammar0 to grammar17, and any other ordinal
                                // throws NoWhenBranchMatchedException, so reordering CodeLanguage
                                // changes which grammar a language gets.
                                val markdownColors = when (selectedLanguage.ordinal) {
                                    0 -> ContentKit.tokenize(first as String, Grammars.grammar0)
                                    1 -> ContentKit.tokenize(first as String, Grammars.grammar1)
                                    2 -> ContentKit.tokenize(first as String, Grammars.grammar2)
                                    3 -> ContentKit.tokenize(first as String, Grammars.grammar3)
                                    4 -> ContentKit.tokenize(first as String, Grammars.grammar4)
                                    5 -> ContentKit.tokenize(first as String, Grammars.grammar5)
                                    6 -> ContentKit.tokenize(first as String, Grammars.grammar6)
                                    7 -> ContentKit.tokenize(first as String, Grammars.grammar7)
                                    8 -> ContentKit.tokenize(first as String, Grammars.grammar8)
                                    9 -> ContentKit.tokenize(first as String, Grammars.grammar9)
                                    10 -> ContentKit.tokenize(first as String, Grammars.grammar10)
                                    11 -> ContentKit.tokenize(first as String, Grammars.grammar11)
                                    12 -> ContentKit.tokenize(first as String, Grammars.grammar12)
                                    13 -> ContentKit.tokenize(first as String, Grammars.grammar13)
                                    14 -> ContentKit.tokenize(first as String, Grammars.grammar14)
                                    15 -> ContentKit.tokenize(first as String, Grammars.grammar15)
                                    16 -> ContentKit.tokenize(first as String, Grammars.grammar16)
                                    17 -> ContentKit.tokenize(first as String, Grammars.grammar17)
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                // Spans are appended category by category in a fixed order, from
                                // keywords through punctuation. Symbols alone take the app accent
                                // colour instead of a theme colour.
                                val spans = ArrayList<ColorSpan>()
                                for (color in markdownColors.keywords) {
                                    spans.add(ColorSpan(themeOptions.keywordColor, color))
                                }
                                for (color in markdownColors.strings) {
                                    spans.add(ColorSpan(themeOptions.stringColor, color))
                                }
                                for (color in markdownColors.symbols) {
                                    spans.add(ColorSpan(accentHex, color))
                                }
                                for (color in markdownColors.literals) {
                                    spans.add(ColorSpan(themeOptions.literalColor, color))
                                }
                                for (color in markdownColors.comments) {
                                    spans.add(ColorSpan(themeOptions.commentColor, color))
                                }
                                for (color in markdownColors.marks) {
                                    spans.add(ColorSpan(themeOptions.markColor, color))
                                }
                                for (color in markdownColors.annotations) {
                                    spans.add(ColorSpan(themeOptions.annotationColor, color))
                                }
                                for (color in markdownColors.punctuations) {
                                    spans.add(ColorSpan(themeOptions.punctuationColor, color))
                                }
                                empty = spans
                            } else {
                                empty = emptyList<Any>()
                            }
                        } else {
                            empty = emptyList<Any>()
                        }
                        // The list is stored whether empty or not, so later passes reuse it until
                        // one of the cache keys changes.
                        rememberedValue = empty
                        composerImpl.updateSlot(rememberedValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val highlightSpans = rememberedValue as List<HighlightSpan>
                    composerImpl.endGroup(false)
                    // A second cache turns the spans into styled text, rebuilt only when the code
                    // text or the span list differs from the stored keys.
                    composerImpl.startGroup(-1633490746)
                    val invalid3 = composerImpl.changed(first as String) or composerImpl.changed(highlightSpans)
                    var rememberedValue2 = composerImpl.nextSlot()
                    if (invalid3 || rememberedValue2 === Composer.Empty) {
                        val builder = StringBuilder(16)
                        val ranges = ArrayList<StyleRangeBuilder>()
                        builder.append(first as String)
                        for (span in highlightSpans) {
                            // A span that is not a ColorSpan gets ColorValue.UNSPECIFIED as its
                            // colour, and only an EmphasisSpan gets the emphasis weight.
                            val colorSpan = if (span is ColorSpan) span else null
                            // Span colors are stored as RGB; force them opaque
                            val color = if (colorSpan != null) {
                                ColorConversions.fromArgb((colorSpan.color and 0x00FFFFFF) or 0xFF000000.toInt())
                            } else {
                                ColorValue.UNSPECIFIED
                            }
                            val weight = if (span is EmphasisSpan) FontWeightValue.emphasis else null
                            val style = SpanAttributes(
                                color,
                                0L,
                                weight,
                                null,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                null,
                                65530
                            )
                            // Start and end are taken from the span as they are. Each range
                            // builder is later finished against builder.length, which is the
                            // length of the appended code text.
                            val start = span.range().start
                            val end = span.range().end
                            ranges.add(StyleRangeBuilder(style, start, end, null, 8))
                        }
                        val text = builder.toString()
                        val annotatedRanges = ArrayList<Any?>(ranges.size)
                        for (i in 0 until ranges.size) {
                            annotatedRanges.add(ranges[i].toRange(builder.length))
                        }
                        rememberedValue2 = StyledText(text, annotatedRanges)
                        composerImpl.updateSlot(rememberedValue2)
                    }
                    val annotatedString = rememberedValue2 as StyledText
                    composerImpl.endGroup(false)
                    TextViews.Text(
                        annotatedString,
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
                        null,
                        composerImpl,
                        0,
                        0,
                        524286
                    )
                }
                return Unit
            }

            else -> {
                val scope = p1 as AutoPlayItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                var realChanged = changed
                // When neither bit 2 nor bit 4 is set, the flags are completed from the composer:
                // 4 if the scope changed, else 2. For example, changed = 16 with an unchanged
                // scope becomes 18, and 18 and 19 gives 18, so the body can skip. With a changed
                // scope it becomes 20, which gives 16, so it recomposes.
                if ((changed and 6) == 0) {
                    realChanged = changed or (if ((composer as SlotComposer).changed(scope)) 4 else 2)
                }
                if ((realChanged and 19) == 18 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    // Only the bits under mask 14 (2, 4 and 8) are passed on; for example, 18
                    // becomes 2.
                    PlayerScreens.AutoPlayItem(
                        scope,
                        first as AutoPlayState,
                        second as Function1<*, *>,
                        composer,
                        realChanged and 14
                    )
                }
                return Unit
            }
        }
    }
}
