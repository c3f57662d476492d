/*
 * Packs many unrelated one-argument functions into one Function1 class. invoke branches on the
 * selector fixed at construction, casts its argument to the type that branch expects and returns
 * the result as Any?. The branches build text-field deletion commands, restore scroller positions,
 * unwrap contexts, walk navigation destinations, create view models and build fade transitions. An
 * argument of the wrong type throws ClassCastException, and any selector that matches no branch
 * falls to fade-out.
 */
package collapsingheader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavControllerViewModel
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import entries.Entry
import entries.EntryWrapper
import grok_api_v2.Subscription
import grok_api_v2.SubscriptionTier
import listing.KeyedItem
import listing.LabeledItem
import release.Releasable
import snapshot.EntryResult
import snapshot.EntrySnapshot
import viewmodel.SavedStateViewModel

// Shared Function1 whose behaviour is chosen by [selector].
class FunctionDispatcher(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            // Casts only to check the argument type, then returns zero whatever the value.
            0 -> {
                p1 as Float
                0f
            }

            1 -> (p1 as KeyedItem).key

            2 -> {
                val item = p1 as LabeledItem
                item.label ?: item.name
            }

            // Selectors 3 and 5 ignore the argument without casting it and return Unit.
            3 -> Unit

            4 -> p1 as Long

            5 -> Unit

            // Delete the previous character or emoji.
            6 -> {
                val selection = p1 as TextFieldPreparedSelection
                val text = selection.text
                val end = selection.selection.end
                // Finds where the character before the cursor starts. If the object from
                // I8.c_2.A() is present and its getEmojiStart result is not negative, that result
                // is used; otherwise the code steps back one code point. A cursor at 0 gives -1.
                val offset = if (end > 0) {
                    val emojiCompat = I8.c_2.A()
                    if (emojiCompat == null) {
                        if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                    } else {
                        val emojiStart = emojiCompat.getEmojiStart(text, end - 1)
                        if (emojiStart < 0) {
                            if (end > 0) Character.offsetByCodePoints(text, end, -1) else -1
                        } else {
                            emojiStart
                        }
                    }
                } else {
                    -1
                }
                // The command takes lengths before and after the cursor. With end 5 and a plain
                // character at 4 it deletes one unit, and a surrogate pair ending at 5 deletes
                // two; -1 gives null, so no command.
                if (offset != -1) DeleteSurroundingTextCommand(selection.selection.end - offset, 0) else null
            }

            7 -> {
                val selection = p1 as TextFieldPreparedSelection
                val text = selection.text
                val offset = I8.c_2.x(selection.selection.end, text)
                // Deletes forward to the offset from I8.c_2.x: for example, end 2 and offset 4
                // remove two units after the cursor, and -1 gives null.
                if (offset != -1) DeleteSurroundingTextCommand(0, offset - selection.selection.end) else null
            }

            // Selectors 8 and 10 delete backward from the cursor to the offset their member
            // returns, and 9 and 11 delete forward; a null offset gives a null command.
            8 -> {
                val selection = p1 as TextFieldPreparedSelection
                val offset = selection.d()
                if (offset != null) DeleteSurroundingTextCommand(selection.selection.end - offset.toInt(), 0) else null
            }

            9 -> {
                val selection = p1 as TextFieldPreparedSelection
                val offset = selection.c()
                if (offset != null) DeleteSurroundingTextCommand(0, offset.toInt() - selection.selection.end) else null
            }

            10 -> {
                val selection = p1 as TextFieldPreparedSelection
                val offset = selection.b()
                if (offset != null) DeleteSurroundingTextCommand(selection.selection.end - offset.toInt(), 0) else null
            }

            11 -> {
                val selection = p1 as TextFieldPreparedSelection
                val offset = selection.a()
                if (offset != null) DeleteSurroundingTextCommand(0, offset.toInt() - selection.selection.end) else null
            }

            // Restores a scroller position saved as [offset, isVertical].
            12 -> {
                // Expects at least two entries, with the Float offset first and the Boolean flag
                // second, where true means vertical.
                val list = p1 as List<*>
                val orientation = if (list[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
                val offset = list[0] as Float
                TextFieldScrollerPosition(orientation, offset)
            }

            // Activities that can handle PROCESS_TEXT and may be launched by this app.
            13 -> {
                val context = p1 as Context
                val list = context.packageManager
                    .queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT")
                    .setType("text/plain"), 0)
                val result = ArrayList<ResolveInfo>(list.size)
                for (i in 0 until list.size) {
                    val info = list[i]
                    // Activities in this app's own package are always kept. Others are dropped
                    // unless they are exported and, if they declare a permission, that permission
                    // is granted to this context.
                    if (context.packageName != info.activityInfo.packageName) {
                        val activityInfo = info.activityInfo
                        if (!activityInfo.exported) {
                            continue
                        }
                        val permission = activityInfo.permission
                        if (permission != null && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            continue
                        }
                    }
                    result.add(info)
                }
                result
            }

            14 -> {
                val snapshot = p1 as EntrySnapshot
                // Counts as done once the snapshot is final or carries an error.
                val done = snapshot.isFinal || snapshot.error != null
                EntryResult(snapshot.entry, snapshot.items, done)
            }

            15 -> (p1 as EntryWrapper).content

            16 -> {
                (p1 as Releasable).release()
                Unit
            }

            17 -> {
                val context = p1 as Context
                // Selectors 17, 18 and 20 unwrap one level of ContextWrapper and give null for any
                // other context.
                if (context is ContextWrapper) context.baseContext else null
            }

            18 -> {
                val context = p1 as Context
                if (context is ContextWrapper) context.baseContext else null
            }

            19 -> {
                // The extras are only type-checked and are not used to build the view model.
                p1 as CreationExtras
                NavControllerViewModel()
            }

            20 -> {
                val context = p1 as Context
                val wrapper = if (context is ContextWrapper) context else null
                wrapper?.baseContext
            }

            21 -> {
                val context = p1 as Context
                if (context is Activity) context else null
            }

            22 -> (p1 as NavDestination).parent

            23 -> {
                val destination = p1 as NavDestination
                // Gives null for a destination that is not a graph.
                if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
            }

            24 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                Unit
            }

            // Where the subscription was purchased.
            25 -> {
                val subscription = p1 as Subscription
                val isXTier = listOf(
                    SubscriptionTier.SUBSCRIPTION_TIER_X_BASIC,
                    SubscriptionTier.SUBSCRIPTION_TIER_X_PREMIUM,
                    SubscriptionTier.SUBSCRIPTION_TIER_X_PREMIUM_PLUS,
                ).contains(subscription.tier)
                // The first non-null payment field wins in this order, so the tier list decides
                // only when all three are null.
                when {
                    subscription.stripe != null -> "stripe"
                    subscription.apple != null -> "apple"
                    subscription.google != null -> "google"
                    isXTier -> "x"
                    else -> "unknown"
                }
            }

            26 -> (p1 as Entry).value

            27 -> SavedStateViewModel((p1 as CreationExtras).createSavedStateHandle())

            // Selector 28 fades in over 700 ms, and every other unmatched selector, negatives
            // included, fades out over 700 ms.
            28 -> fadeIn(
               animationSpec = tween(700),
            )

            else -> fadeOut(
               animationSpec = tween(700),
            )
        }
    }
}
