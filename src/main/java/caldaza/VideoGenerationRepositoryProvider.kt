package caldaza

import destination.NonComposeDestination
import dispatchers.DispatcherProviders
import feed.FunctionHolder
import kotlinx.coroutines.CoroutineScope
import preferences.UserPreferences
import work.WorkManagerWrapper

class VideoGenerationRepositoryProvider(
    val coroutineScope: je.b_2<CoroutineScope>,
    val generationProvider: je.c_2<NonComposeDestination>,
    val publicFeedProvider: cf.a_2<FunctionHolder>,
    val workManagerWrapper: cf.a_2<WorkManagerWrapper>,
    val grokUserId: je.b_2<UserPreferences>
) : je.c_2<VideoGenerationRepository> {
    /**
     * The dispatcher comes from the global DispatcherProviders, not from a constructor parameter.
     * Each call builds a new repository, and its init launches its own pair of collectors.
     */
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
