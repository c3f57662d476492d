/*
 * Provides four shared one-argument callbacks, chosen by mode. Mode 0 posts a ComposableAction
 * that wraps the tracker's update action to the tracker's handler.
 */
package app.viewcallbacks

import android.view.View

import app.chat.ui.ChatMessage

import app.graphics.ColorValue

import kotlin.jvm.internal.Lambda

class ViewCallbacks(arity: Int, val mode: Int) : Lambda<Unit>(arity), (Any?) -> Unit{
	override fun invoke(p1: Any?){
		when(mode){
			0 -> {
				val tracker = (p1 as AnalyticsTracker)
				tracker.handler.post(ComposableAction(1, tracker.updateAction))
			}

			1 -> {
				val message = (p1 as ChatMessage)
			}

			2 -> {
				val color = (p1 as ColorValue)
			}

			else -> {
				val view = (p1 as View)
			}
		}
	}

	companion object{
		/**
		 * Each constant is a shared instance with arity 1. Modes 0 to 3 are assigned in
		 * declaration order.
		 */
		@JvmField
		val ATTACH_CALLBACK = ViewCallbacks(1, 0)

		@JvmField
		val ENTRY_CALLBACK = ViewCallbacks(1, 1)

		@JvmField
		val PRESENTER_CALLBACK = ViewCallbacks(1, 2)

		@JvmField
		val VIEW_CALLBACK = ViewCallbacks(1, 3)
	}
}
