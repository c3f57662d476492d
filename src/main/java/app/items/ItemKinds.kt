/*
 * Maps an item entry to its kind: three reserved ids get fixed kinds, others split on the custom
 * flag.
 */
package app.items

val EmptyInput = InputState("", false)

fun ItemEntry.toKind(): ItemKind = when (id) {
    ItemId.DISABLED -> ItemKind.Disabled
    ItemId.AUTOMATIC -> ItemKind.Automatic
    ItemId.DEFAULT -> ItemKind.Default
    else -> when (isCustom) {
        true -> ItemKind.Custom
        false -> ItemKind.Preset(title, subtitle)
    }
}
