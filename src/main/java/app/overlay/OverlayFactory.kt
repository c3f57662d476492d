package app.overlay

// Hands on to Decompose's child slot (SlotNavigation, childSlot).
import app.overlay.content.OverlayContentCallbacks
import app.task.Task
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.value.Value

/** The chat's overlay: a slot that shows one task at a time. */
class TaskOverlay(componentContext: ComponentContext, val callbacks: OverlayContentCallbacks) : ComponentContext by componentContext {
    val navigation = SlotNavigation<TaskOverlayConfig>()

    val slot: Value<ChildSlot<TaskOverlayConfig, Task>> =
        childSlot(source = navigation, serializer = null, handleBackButton = true) { config, _ -> config.task }
}

class OverlayFactory {
    fun create(componentContext: ComponentContext, callbacks: OverlayContentCallbacks): TaskOverlay = TaskOverlay(componentContext, callbacks)
}
