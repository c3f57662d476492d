package app.grok.voice

import com.arkivanov.decompose.ComponentContext
import permission.PermissionController as PermissionRequester

/**
 * Three parameters share the DependencyProvider type, so positional arguments can be swapped
 * without a compile error.
 */
public class VoiceDependencies(
    public val mainContext: MainContextProvider,
    public val voiceController: DependencyProvider,
    public val ageGatingRepository: DependencyProvider,
    public val credentialsRepository: DependencyProvider,
    public val permissionRequester: PermissionRequester
) {
    public companion object

    /** The voice session (one for the app, from [voiceController]) whose state the screen shows. */
    public fun create(componentContext: ComponentContext): ItemProvider = voiceController.get() as ItemProvider
}
