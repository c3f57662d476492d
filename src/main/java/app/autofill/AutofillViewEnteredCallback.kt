/*
 * Builds a new Rect from the four bounds on each call and tells the autofill manager that the
 * virtual view with this id was entered.
 */
package app.autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

class AutofillViewEnteredCallback(private val context: AutofillContext, private val viewId: Int) :
	(Int, Int, Int, Int) -> Unit{
	override fun invoke(left: Int, top: Int, right: Int, bottom: Int){
		val visibleRect = Rect(left, top, right, bottom)
		(context.host.manager as AutofillManager).notifyViewEntered(context.autofillId, viewId, visibleRect)
	}
}
