// Hands on to a function of an item's index and the item, as itemsIndexed's key and contentType take.
@file:JvmName("IndexedItemFunctionAlias")

package l4

typealias X_2 = (Int, Any?) -> Any?
