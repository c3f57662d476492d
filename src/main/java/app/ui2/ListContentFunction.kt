/*
 * Adapts two-argument list callbacks to one action selected by caseIndex. Media clicks wrap the
 * list and index into MediaClicked2 or MediaClicked, while page entries and tabs are passed on
 * alone, with the index only checked to be an Int.
 */
package app.ui2

import app.chat.MediaClicked
import app.chat.MediaClicked2
import app.image.model.Tab
import paging.PageContent
import paging.PageEntry

class ListContentFunction(val action: (Any?) -> Any?, val caseIndex: Int) : (Any?, Any?) -> Any? {
  override fun invoke(first: Any?, second: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val list = first as List<*>
        val intValue = (second as Int)
        action.invoke(MediaClicked2(intValue, list))
        return Unit
      }
      1 -> {
        val entry = first as PageEntry
        (second as Int)
        // The action's result is returned and must be a PageContent.
        return action.invoke(entry) as PageContent
      }
      2 -> {
        val list = first as List<*>
        val intValue = (second as Int)
        action.invoke(MediaClicked(intValue, list))
        return Unit
      }
      else -> {
        val tab = first as Tab
        (second as Int)
        action.invoke(tab)
        return Unit
      }
    }
  }
}
