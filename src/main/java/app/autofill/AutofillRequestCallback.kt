/*
 * Copies the four visible-bound ints into the context's shared rectangle, then requests autofill
 * for the context's id with the session flags and that rectangle.
 */
package app.autofill

import app.layout.AutofillSession

import android.view.autofill.AutofillManager

class AutofillRequestCallback(private val context: AutofillContext, private val session: AutofillSession) :
	(Int, Int, Int, Int) -> Unit{
	override fun invoke(left: Int, top: Int, right: Int, bottom: Int){
		context.visibleRect.set(left, top, right, bottom)
		(context.host.manager as AutofillManager).requestAutofill(context.autofillId, session.flags, context.visibleRect)
	}
}
