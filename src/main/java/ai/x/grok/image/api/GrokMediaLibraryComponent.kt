/*
 * Holds the screen state for a paged list of the user's liked media posts and runs loading,
 * removal and the remove dialog. Pages from repository land in posts. A second coroutine joins
 * posts with WorkManager's work for each post's video tag and writes the resulting Loaded content
 * into state, so the list reaches the screen only through that join. onEvent takes each user
 * action, and failures reach the screen as string resource ids through messages. All work runs in
 * one lifecycle-bound scope on the main dispatcher.
 */
package ai.x.grok.image.api

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.R
import app.grok.media.MediaRepository2
import app.grok.media.UnlikeMediaPostCall
import app.grok.media.likedMediaPosts
import app.image.model.MediaPostData
import app.media.model.MediaContentState
import app.media.model.MediaLibraryDialog
import app.media.model.MediaLibraryItem
import app.media.model.MediaLibraryState
import app.video.VideoGenerationRequests
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import grok_api.MediaPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import result.CallFailure
import result.CallSuccess

/**
 * The media library: the user's liked posts, a page at a time, each with the state of the video
 * being made from its image. [messages] are string resources for the screen's snackbar.
 */
class GrokMediaLibraryComponent(
    context: ComponentContext,
    private val repository: MediaRepository2,
    private val workManager: WorkManager,
    private val close: () -> Unit,
) : ComponentContext by context {
    private val scope = coroutineScope(Dispatchers.Main.immediate)
    /**
     * This stays null until the first page arrives or fails, and the join skips null, so Loading
     * stays on screen until then.
     */
    private val posts = MutableStateFlow<List<MediaPost>?>(null)
    private val state = MutableStateFlow(MediaLibraryState())
    val uiState: StateFlow<MediaLibraryState> = state.asStateFlow()
    /**
     * BUFFERED lets send return without waiting while nothing collects, up to the buffer's size;
     * each message goes to one collector.
     */
    private val messageChannel = Channel<Int>(Channel.BUFFERED)
    val messages: Flow<Int> = messageChannel.receiveAsFlow()
    /**
     * The cursor for the next page. It is null before the first page and after the last one, and
     * LoadMore is ignored while it is null.
     */
    private var nextCursor: String? = null
    private var loading: Job? = null

    sealed interface Event {
        data object LoadMore : Event
        data object Refresh : Event
        data object Back : Event
        data class RemoveClicked(val item: MediaLibraryItem) : Event
        /** [choice] is true when the user chose to remove, false when they kept the post. */
        data class DialogConfirmed(val dialog: MediaLibraryDialog, val choice: Boolean) : Event
        data object DialogDismissed : Event
    }

    init {
        load(refresh = true)
        observeVideoStates()
    }

    fun onEvent(event: Event) {
        when (event) {
            // LoadMore is ignored while a load runs, so repeated scroll triggers can't stack page
            // requests.
            Event.LoadMore -> if (nextCursor != null && loading?.isActive != true) load(refresh = false)
            Event.Refresh -> load(refresh = true)
            Event.Back -> close()
            is Event.RemoveClicked -> state.update { it.copy(dialog = MediaLibraryDialog(event.item)) }
            is Event.DialogConfirmed -> {
                state.update { it.copy(dialog = null) }
                if (event.choice) remove(event.dialog.item.post)
            }
            Event.DialogDismissed -> state.update { it.copy(dialog = null) }
        }
    }

    private fun load(refresh: Boolean) {
        // Cancelling the running load keeps a slow older page from landing after a newer request.
        loading?.cancel()
        val cursor = if (refresh) null else nextCursor
        // The first load shows Loading. A later page keeps the list on screen and flags
        // loadingMore, while a refresh over loaded posts keeps the current list until the new page
        // comes.
        if (posts.value == null) state.update { it.copy(content = MediaContentState.Loading) }
        else if (!refresh) state.update { it.copy(content = (it.content as MediaContentState.Loaded).copy(loadingMore = true)) }
        loading = scope.launch {
            when (val result = repository.likedMediaPosts(PAGE_SIZE, cursor)) {
                is CallSuccess -> {
                    nextCursor = result.value.next_cursor
                    // A refresh replaces the list and a later page appends to it; for example, 20
                    // loaded posts plus a page of 20 give 40. Setting posts reruns the join, which
                    // rebuilds the items.
                    posts.value = (if (refresh) emptyList() else posts.value.orEmpty()) + result.value.posts
                }
                is CallFailure -> {
                    messageChannel.send(R.string.media_library_load_failed)
                    // If posts was null this sets an empty list, so the join turns a failed first
                    // load into an empty Loaded list. If posts already held a list, the value is
                    // unchanged and nothing is emitted.
                    posts.value = posts.value.orEmpty()
                    // Clears loadingMore if the content is Loaded; any other content is left as it
                    // is.
                    state.update { s -> (s.content as? MediaContentState.Loaded)?.let { s.copy(content = it.copy(loadingMore = false)) } ?: s }
                }
            }
        }
    }

    private fun remove(post: MediaPost) {
        scope.launch {
            // The post leaves the list only after the server confirms the unlike. minus drops the
            // first equal post, and the join then rebuilds the items.
            when (UnlikeMediaPostCall(repository, post.id)()) {
                is CallSuccess -> posts.update { it?.minus(post) }
                is CallFailure -> messageChannel.send(R.string.media_library_remove_failed)
            }
        }
    }

    /** Merges the loaded posts with the video work of their images. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeVideoStates() {
        scope.launch {
            // When posts changes, flatMapLatest drops the previous work query, so only the current
            // posts' tags are watched.
            posts.flatMapLatest { loaded ->
                if (loaded.isNullOrEmpty()) flowOf(loaded to emptyList())
                else workManager.getWorkInfosFlow(WorkQuery.fromTags(loaded.map { VideoGenerationRequests.workTag(it.media_url) }))
                    .map { loaded to it }
            }.collectLatest { (loaded, works) ->
                if (loaded == null) return@collectLatest
                // Each post gets the works carrying its media_url's tag, so posts with the same
                // url share them.
                val items = loaded.map { post -> item(post, works.filter { VideoGenerationRequests.workTag(post.media_url) in it.tags }) }
                // nextCursor is read at this moment, so the content shows whether more pages
                // remain.
                state.update { it.copy(content = MediaContentState.Loaded(items, nextCursor)) }
            }
        }
    }

    private fun item(post: MediaPost, works: List<WorkInfo>): MediaLibraryItem {
        // Progress comes from the first unfinished work and the video url from the last succeeded
        // one. For example, works [SUCCEEDED, RUNNING at 0.4] give progress 0.4 and the url from
        // the first work's "output_state".
        val running = works.firstOrNull { !it.state.isFinished }
        val done = works.lastOrNull { it.state == WorkInfo.State.SUCCEEDED }
        return MediaLibraryItem(
            post,
            videoProgress = running?.progress?.getFloat("progress", 0f),
            videoUrl = done?.outputData?.getString("output_state")
                ?.let { Json.decodeFromString(MediaPostData.serializer(), it).mediaUrl },
        )
    }

    private companion object {
        /**
         * The number of posts requested for each page.
         */
        const val PAGE_SIZE = 20
    }
}
