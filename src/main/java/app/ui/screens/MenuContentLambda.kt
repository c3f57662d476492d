/*
 * Builds dropdown and sheet content for choosing a task, with one of four bodies picked by
 * variant. All four share the onSelect callback and the expandedState flag. Variants 0 and 1 emit
 * one DropdownMenuItem per TaskKind or TaskMenuOption entry. Variant 2 emits a single item with
 * shared text and icon, and the last variant switches between expanded and collapsed sheet
 * content. Click handlers are cached in the composition and rebuilt only when their tracked inputs
 * change, so recompositions reuse the same handler objects.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import app.tasks.TaskKind
import app.ui.menu.SelectTaskOption
import app.ui.menu.TaskOptionText
import app.ui.sheet.CollapsedSheetContent
import app.ui.sheet.ExpandedSheetContent
import app.ui.tasks.TaskMenuSingletons
import io.intercom.android.sdk.survey.ui.questiontype.choice.MenuItemClickAction

class MenuContentLambda(
    private val onSelect: Function1<Any?, Unit>,
    private val expandedState: MutableState<Boolean>,
    private val variant: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer,
        p3: Int,
    ) {
        val composer = p2
        when (variant) {
            0 -> {
                if ((p3 and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Items follow entry declaration order. Unlike variant 1, they are not wrapped
                    // in a keyed group, so remembered slots are matched by position within the
                    // loop.
                    for (kind in TaskKind.entries) {
                        // The text lambda is remembered per entry under a fixed key, so its
                        // identity survives recomposition.
                        val content = rememberComposableLambda(-1340581131, true, TaskOptionText(7, kind), composer)
                        composer.startReplaceGroup(-1746271574)
                        // `or` is used rather than `||` so both changed() calls always run. This
                        // keeps the number of slots read the same on every pass.
                        val changed = composer.changed(onSelect) or composer.changed(kind.ordinal)
                        var rememberedValue = composer.rememberedValue()
                        // Composer.Empty marks a slot that has never been written, so the first
                        // composition always creates the handler.
                        if (changed || rememberedValue === Composer.Empty) {
                            // The handler captures onSelect, this entry and expandedState; it is
                            // rebuilt when onSelect or the entry's ordinal changes.
                            rememberedValue = SelectTaskOption(onSelect, kind, expandedState, 5)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endReplaceGroup()
                        // The cached handler is cast to a no-argument function and used as the
                        // item's onClick.
                        DropdownMenuItem(content, rememberedValue as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                    }
                }
            }

            1 -> {
                if ((p3 and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (option in TaskMenuOption.entries) {
                        // A movable group keyed by the option lets each item's remembered text and
                        // handler follow that option if the entries' order differs between
                        // compositions.
                        composer.startMovableGroup(521491899, option)
                        val content = rememberComposableLambda(289234116, true, TaskOptionText(8, option), composer)
                        composer.startReplaceGroup(-1746271574)
                        val changed = composer.changed(onSelect) or composer.changed(option.ordinal)
                        var rememberedValue = composer.rememberedValue()
                        if (changed || rememberedValue === Composer.Empty) {
                            rememberedValue = SelectTaskOption(onSelect, option, expandedState, 6)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endReplaceGroup()
                        DropdownMenuItem(content, rememberedValue as () -> Unit, null, null, null, false, null, null, null, composer, 6, 508)
                        // The movable group must close after the item in every iteration, or the
                        // group stack is left unbalanced.
                        composer.endMovableGroup()
                    }
                }
            }

            2 -> {
                if ((p3 and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = TaskMenuSingletons.menuItemText
                    composer.startReplaceGroup(-1633490746)
                    // Only onSelect is tracked here, so swapping the expandedState object alone
                    // does not rebuild the handler.
                    val changed = composer.changed(onSelect)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = MenuItemClickAction(onSelect, expandedState, 2)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceGroup()
                    // The shared icon goes into the leading icon slot, alongside the shared text.
                    DropdownMenuItem(content, rememberedValue as () -> Unit, null, TaskMenuSingletons.menuItemIcon, null, false, null, null, null, composer, 3078, 500)
                }
            }

            else -> {
                if ((p3 and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Reading the state value during composition subscribes this body, so flipping
                    // the flag recomposes it into the other branch.
                    val expanded = expandedState.value as Boolean
                    if (expanded) {
                        // Each branch opens its own replace group with a distinct key, so the two
                        // contents never share slots when the flag flips.
                        composer.startReplaceGroup(-1362200073)
                        ExpandedSheetContent(onSelect, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1362113676)
                        composer.startReplaceGroup(-1633490746)
                        val changed = composer.changed(onSelect)
                        var rememberedValue = composer.rememberedValue()
                        if (changed || rememberedValue === Composer.Empty) {
                            // The collapsed handler also captures expandedState, next to onSelect.
                            rememberedValue = SheetSelectionHandler(onSelect, expandedState, 4)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        composer.endReplaceGroup()
                        // The collapsed content receives the handler as a one-argument function.
                        CollapsedSheetContent(rememberedValue as Function1<Any?, Unit>, composer, 0)
                        composer.endReplaceGroup()
                    }
                }
            }
        }
    }
}
