/*
 * Supplies a ChatStore that holds fixed, in-memory preview data. State starts as one prebuilt
 * ChatState holding four sample exchanges, and nothing in this class changes it afterwards. The
 * samples cover a short reply, a markdown-heavy reply with attached images, web results and a
 * post, an error, and a personality option, so each of those rendering paths has data. dispatch
 * discards every event and this class never emits to the events flow, so the screen stays static
 * however it is used.
 */
package app.chat

import app.list.ListState
import app.media.MediaItem
import app.settings.ChatSettingsFactory
import app.state.DefaultListState
import grok_api.WebSearchResult
import grok_api.XPost
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every member is fixed at construction, and none of them reacts to input.
 */
class PreviewChatScreen : ChatStore {
    /**
     * Created with default arguments, meaning no replay and no buffer, so an emit made while
     * nothing collects returns without delivering anything.
     */
    override val events: MutableSharedFlow<ChatAction> = MutableSharedFlow()
    private val effectHandler = DefaultListState(5)
    /**
     * Returns the same effectHandler instance on every read, so whatever it holds persists between
     * accesses.
     */
    override val listState: ListState get() = effectHandler
    /**
     * Ignores every ChatEvent, so input in the preview neither alters state nor emits actions.
     */
    override fun dispatch(chatEvent: ChatEvent) {}

    /**
     * Exposed as a MutableStateFlow, so holders of the store could assign a new ChatState,
     * although this class never does. content comes from ChatSettingsFactory.create().build(...)
     * over four ChatUiItem values, and builder gets its own separate create() call. Item ids run 1
     * to 4. The second user message gets four images from the range 0..3, keyed 0_stable_key
     * through 3_stable_key. Both responses share requestId 1234, index 0 and aspectRatio
     * 1.3333334f, the float nearest 4/3. The long markdown text exercises six heading levels, a
     * table, setext headings, emphasis, strikethrough and nested ordered and unordered lists.
     */
    override val state: MutableStateFlow<ChatState> = MutableStateFlow(
        ChatState(
            content = ChatSettingsFactory.create().build(
                listOf(
                    ChatUiItem(
                        id = "1",
                        userMessage = UserMessage(
                            id = "1",
                            text = "Tell me a story, about a dragon and a princess \uD83D\uDC09\uD83D\uDC78"
                        ),
                        response = ResponseMessage(
                            id = "2",
                            text = "Once upon a time...",
                            requestId = "1234",
                            index = 0,
                            aspectRatio = 1.3333334f
                        ),
                    ),
                    ChatUiItem(
                        id = "2",
                        userMessage = UserMessage(
                            id = "2.1",
                            text = "I don't like this story, add formatting",
                            images = (0..3).map { index ->
                                MediaItem(
                                    key = index.toString() + "_stable_key",
                                    url = "https://picsum.photos/200/200?random=" + index
                                )
                            }
                        ),
                        response = ResponseMessage(
                            id = "2.2",
                            text = "\n# h1 Heading\n## h2 Heading\n### h3 Heading\n#### h4 Heading\n##### h5 Heading\n###### h6 Heading\n\n|Test with long a|table|\n|-|-|\n|some|table|\n\nAlternatively, for H1 and H2, an underline-ish style:\n\nAlt-H1\n======\n\nAlt-H2\n---\n\nEmphasis, aka italics, with *asterisks* or _underscores_.\n\nStrong emphasis, aka bold, with **asterisks** or __underscores__.\n\nCombined emphasis with **asterisks and _underscores_**.\n\nStrikethrough uses two tildes. ~~Scratch this.~~\n\n**This is bold text**\n\n__This is bold text__\n\n*This is italic text*\n\n_This is italic text_\n\n~~Strikethrough~~\n\n\n1. Make my changes\n    1. Fix bug\n    2. Improve formatting\n        - Make the headings bigger\n2. Push my commits to GitHub\n3. Open a pull request\n    * Describe my changes\n    * Mention all the members of my team\n        * Ask for feedback\n\n+ Create a list by starting a line with `+`, `-`, or `*`\n+ Sub-lists are made by indenting 2 spaces:\n  - Marker character change forces new list start:\n    * Ac tristique libero volutpat at\n    + Facilisis in pretium nisl aliquet\n    - Nulla volutpat aliquam velit\n+ Very easy!\n\n",
                            webSearchResults = listOf(
                                WebSearchResult(
                                    url = "https://example.com/story",
                                    title = "Story reference",
                                    image = "https://example.com/story.jpg"
                                )
                            ),
                            xPosts = listOf(
                                XPost(
                                    username = "someUser",
                                    name = "Some User",
                                    text = "Here's a post about it!",
                                    profileImageUrl = "https://example.com/profile.png"
                                )
                            ),
                            requestId = "1234",
                            index = 0,
                            aspectRatio = 1.3333334f
                        ),
                    ),
                    ChatUiItem(
                        id = "3",
                        userMessage = UserMessage(
                            id = "3.1",
                            text = "Groking is fun! \uD83D\uDE04"
                        ),
                        error = ErrorMessage(
                            title = "Grok Glitch",
                            message = "Error. Retry, friend.",
                            id = "3.2"
                        ),
                    ),
                    ChatUiItem(
                        id = "4",
                        userMessage = UserMessage(
                            id = "4.1",
                            text = "Can generate images \uD83D\uDDBC\uFE0F"
                        ),
                        option = PersonalityOption(id = "4.2"),
                    ),
                )
            ),
            builder = ChatSettingsFactory.create(),
            xConversationId = "preview_conversation",
            conversationTitle = "",
            defaults = ef.D_2.x
        )
    )
}
