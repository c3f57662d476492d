package root

import app.dorvotra.DorvoTraArgs
import kotlinx.serialization.Serializable

/** The screens the root stack can hold. */
@Serializable
sealed interface RootConfig {
    /** Sign-in, shown first when the app requires a signed-in user. */
    @Serializable
    data object Login : RootConfig

    /** The conversation home, opening [conversationId] when given. */
    @Serializable
    data class Home(val conversationId: String? = null) : RootConfig

    /** The settings, opened from the home. */
    @Serializable
    data object Settings : RootConfig

    /** The viewer of a conversation someone shared, opened from its share link. */
    @Serializable
    data class SharedConversation(val args: DorvoTraArgs) : RootConfig

    /** The media library, opened from the home. */
    @Serializable
    data object MediaLibrary : RootConfig

    /** The user's scheduled tasks, opened from the home. */
    @Serializable
    data object Tasks : RootConfig

    /** The task sheet: a new task, or the task of [taskId] to edit. */
    @Serializable
    data class TaskUpsert(val taskId: String? = null) : RootConfig

    /** The paywall, opened from [source] (e.g. the chat's rate-limit upgrade prompt). */
    @Serializable
    data class Paywall(val source: String) : RootConfig
}
