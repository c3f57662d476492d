/*
 * Single-argument callbacks are selected by caseIndex and all work on one shared MutableState.
 * Most branches cast the argument and store it, some read the state to build a result, and a few
 * call a function stored in the state. The state must hold the type each reading branch casts to,
 * such as a SubscriptionUiState, a Boolean, a String or a function. Every branch returns Unit
 * except those that return a function's result or build a transition or effect result.
 */
package app.ui2

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.Offset
import android.view.View
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ContentTransform
import app.chat.ChatMessage
import conversions.SizeConversions
import effects.EffectResult
import images.ImageResult
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt
import items.ListItem
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.lazy.LazyListScope
import app.carousel.LayoutInfo
import text.selection.Selection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import semantics.PropertyDelegates
import semantics.PropertyKeys
import shapes.RectFactory
import androidx.compose.runtime.MutableState
import app.subscription.ComposableSingletons
import subscription.SubscriptionDefaults
import app.subscription.SubscriptionUiState
import text.TextUtils
import textlayout.ScreenState
import units.Dp

// Writes the argument into the held state, or reacts to it, depending on caseIndex.
class StateUpdater(val state: MutableState<Any?>, val caseIndex: Int) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    // Stands for an absent cache key, so branches 0 and 3 store null when the image has none.
    val missing: String? = null
    val done = Unit
    val holder = state
    when (caseIndex) {
      0 -> {
        val imageResult = input as ImageResult
        val cacheKey = imageResult.metadata.cacheKey
        holder.value = cacheKey?.key ?: missing
        return done
      }
      1 -> {
        val screenState = input as ScreenState
        holder.value = screenState
        return done
      }
      2 -> {
        val fraction = input as Float
        // The stored function may return any Number; toFloat gives callers a Float.
        return (holder.value as (Float) -> Number).invoke(fraction).toFloat()
      }
      3 -> {
        val imageResult = input as ImageResult
        val cacheKey = imageResult.metadata.cacheKey
        holder.value = cacheKey?.key ?: missing
        return done
      }
      4 -> {
        val coordinates = input as LayoutCoordinates
        val size = SizeConversions.toSize(coordinates.size())
        holder.value = Size(size)
        return done
      }
      5 -> {
        val view = input as View
        holder.value = view
        return done
      }
      6 -> {
        val scope = input as LazyListScope
        // The first item is always added. A selected current offer adds five more; only when it is
        // not selected does a selected alternative offer add six others. With neither selected,
        // the list holds just the first item.
        scope.item(content = ComposableSingletons.offerListLambda)
        val defaults = SubscriptionDefaults.value
        val currentOffer = (holder.value as SubscriptionUiState).currentOffer
        if (currentOffer != null && currentOffer.isSelected) {
          scope.item(content = ComposableSingletons.ctaLambda)
          scope.item(content = ComposableSingletons.dismissLambda)
          scope.item(content = ComposableSingletons.headerLambda)
          scope.item(content = ComposableSingletons.footerLambda)
          scope.item(content = ComposableSingletons.priceLambda)
        } else {
          val alternativeOffer = (holder.value as SubscriptionUiState).alternativeOffer
          if (alternativeOffer != null && alternativeOffer.isSelected) {
            scope.item(content = ComposableSingletons.badgeLambda)
            scope.item(content = ComposableSingletons.loadingLambda)
            scope.item(content = ComposableSingletons.errorLambda)
            scope.item(content = ComposableSingletons.bannerLambda)
            scope.item(content = ComposableSingletons.dividerLambda)
            scope.item(content = ComposableSingletons.iconLambda)
          }
        }
        return done
      }
      7 -> {
        val offset = input as Offset
        (holder.value as (Offset) -> Any?).invoke(offset)
        return done
      }
      8 -> {
        // Cases 8, 9 and 14 store the coordinates as given, whereas case 4 stores only their size.
        holder.value = input as LayoutCoordinates
        return done
      }
      9 -> {
        holder.value = input as LayoutCoordinates
        return done
      }
      10 -> {
        holder.value = input as Selection
        return done
      }
      11 -> {
        // Cases 11 and 12 hand the state itself and the Boolean to HomeHeaderKt and return
        // whatever that call returns.
        return HomeHeaderKt.g(holder, (input as Boolean))
      }
      12 -> {
        return HomeHeaderKt.e(holder, (input as Boolean))
      }
      13 -> {
        val receiver = input as SemanticsPropertyReceiver
        // A label is set only for non-blank text. The state must hold a String, since it is cast
        // to CharSequence and then to String.
        if (!TextUtils.isBlank(holder.value as CharSequence)) {
          val value = holder.value as String
          val properties = PropertyDelegates.properties
          val key = PropertyKeys.label
          (receiver as SemanticsPropertyReceiver).set(key, value)
        }
        return done
      }
      14 -> {
        holder.value = input as LayoutCoordinates
        return done
      }
      15 -> {
        val transform: ContentTransform
        // A false flag gives a transform with no enter or exit animation; a true flag builds it
        // from the c_2 calls instead.
        if (!(holder.value as Boolean)) {
          val enter = EnterTransition.None
          val exit = ExitTransition.None
          transform = androidx.compose.animation.a_2.c(enter, exit)
        } else {
          transform = androidx.compose.animation.a_2.c(androidx.compose.animation.c_2.f(null, 0.0F, 3),
          androidx.compose.animation.c_2.g(null, 3))
        }
        return transform
      }
      16 -> {
        // Cases 16, 22, 24 and every index not matched above store the argument as a String, while
        // 20 and 23 store it as a Boolean.
        val text = input as String
        holder.value = text
        return done
      }
      17 -> {
        val value = (input as Dp).value
        holder.value = Dp(value)
        return done
      }
      18 -> {
        (holder.value as () -> Any?).invoke()
        return EffectResult()
      }
      19 -> {
        val coordinates = input as LayoutCoordinates
        // Without a parent the state is left unchanged. Otherwise it holds the node's bounds in
        // the parent, taken from boundsOf, and a rectangle built from the parent's size.
        val parent = coordinates.parent()
        if (parent != null) {
          val bounds = parent.boundsOf(coordinates, true)
          val area = RectFactory.create(0L, SizeConversions.toSize(parent.size()))
          holder.value = LayoutInfo(bounds, area)
        }
        return done
      }
      20 -> {
        val flag = input as Boolean
        holder.value = flag
        return done
      }
      21 -> {
        holder.value = input as ListItem
        return done
      }
      22 -> {
        val text = input as String
        holder.value = text
        return done
      }
      23 -> {
        val flag = input as Boolean
        holder.value = flag
        return done
      }
      24 -> {
        val text = input as String
        holder.value = text
        return done
      }
      else -> {
        val text = input as String
        holder.value = text
        return done
      }
    }
  }
}
