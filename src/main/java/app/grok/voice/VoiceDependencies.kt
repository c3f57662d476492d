package app.grok.voice

import di.DependencyProvider
import dispatch.MainContextProvider
import requests.PermissionRequester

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
}
