// Hands on to androidx.compose.ui.semantics.Role: ClickRole and RoleKind give the role of a value, in Role's order.
package semantics

import androidx.compose.ui.semantics.Role

internal val roles = listOf(
    Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList, Role.ValuePicker, Role.Carousel,
)

fun ClickRole(value: Int): Role = roles[value]

fun RoleKind(value: Int): Role = roles[value]
