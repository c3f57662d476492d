/*
 * Dagger factory that builds a new VideoGenerationRepository on each get() by reading every
 * dependency from its provider. The dispatcher is not injected and comes from DispatcherProviders
 * instead. The provider named grokUserId supplies the UserPreferences.
 */
package caldaza

import destination.NonComposeDestination
import dispatchers.DispatcherProviders
import feed.FunctionHolder
import kotlinx.coroutines.CoroutineScope
import preferences.UserPreferences
import work.WorkManagerWrapper

class VideoGenerationRepositoryProvider(
    val coroutineScope: dagger.internal.InstanceFactory<CoroutineScope>,
    val generationProvider: dagger.internal.Factory<NonComposeDestination>,
    val publicFeedProvider: javax.inject.Provider<FunctionHolder>,
    val workManagerWrapper: javax.inject.Provider<WorkManagerWrapper>,
    val grokUserId: dagger.internal.InstanceFactory<UserPreferences>
) : dagger.internal.Factory<VideoGenerationRepository> {
    override fun get(): VideoGenerationRepository = VideoGenerationRepository(
        coroutineScope.get(),
        DispatcherProviders.dispatcher.get(),
        generationProvider.get(),
        publicFeedProvider.get(),
        workManagerWrapper.get(),
        grokUserId.get(),
    )

    companion object {}
}
