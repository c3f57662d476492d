/*
 * Builds the app's root navigation. RootDependencies picks the first screens from the sign-in
 * state and any share link. RootComponent.create turns each RootConfig on a Decompose stack into
 * its RootChild and wires every screen's callbacks back to one StackNavigation, which pushes, pops
 * or replaces screens. The home child comes from home, which shares one chat controller between
 * the conversation component and the chat, and nests a two-page pager and an image slot in the
 * home's own context. A coroutine tied to the root's lifecycle watches the stored credentials and
 * swaps a showing sign-in for the home.
 */
package root

import ai.x.grok.image.api.GrokMediaLibraryComponent
import android.net.Uri
import app.callbacks.ChatCallbacks
import app.subscription.SuperGrokComponent
import app.chat.ChatComponent
import app.chat.ChatUiItem
import app.chat.ImageGenerationData
import app.image.core.Image
import app.image.model.ImageWithPrompt
import app.conversation.ConversationArgs
import app.conversation.ConversationComponent
import app.conversation.DefaultConversationComponent
import app.conversation.OnQueryChanged
import app.conversation.ToolbarSection
import app.dorvotra.DorvoTraArgs
import app.imagefeed2.SeedArgs
import app.imagetab.Conversation
import app.imagetab.ImageFeedPage
import app.imagetab.Page
import app.imagetab.PageSerializerHolder
import com.arkivanov.decompose.router.children.ChildNavState
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.PagesNavigation
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import imagefeed.DefaultImageFeedComponent
import navigation.ImageFeedNavigation
import seed.SeedConfig
import app.dorvotra.DorvoTraComponent
import app.dorvotra.ScreenComponentContext
import app.navigation.LoginRedirectSource
import app.navigation.MediaClickedEvent
import app.overlay.OverlayFactory
import auth.login.LoginCallbacks
import auth.login.LoginComponent
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.pushNew
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.replaceAll
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.arkivanov.essenty.lifecycle.doOnDestroy
import di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import model.ConversationId
import navigation.LoginArgs
import settings.SettingsComponent
import taskfactory.TaskListComponent
import ai.x.grok.tasks.upsert.GrokTaskUpsertComponent
import startup.AuthState
import startup.UnauthenticatedState

/** A child of the root stack. */
sealed interface RootChild {
    class Login(val component: LoginComponent) : RootChild

    /**
     * The home pager: the conversation home and the chat it hosts, both over one chat controller,
     * and the image feed; [pages] holds the page shown (the feed page's child is its component),
     * [imagine] an image screen the feed or the chat opened over it.
     */
    class Home(
        val component: DefaultConversationComponent,
        val chat: ChatComponent,
        val pager: PagesNavigation<Page>,
        val pages: Value<ChildPages<Page, Any>>,
        val imagine: Value<ChildSlot<SeedConfig, DefaultImageFeedComponent>>,
    ) : RootChild

    /**
     * Closed by popping itself, so it returns to whichever screen pushed it: the chat's upgrade
     * prompt or the feed's subscription action.
     */
    class Paywall(val component: SuperGrokComponent) : RootChild

    class Settings(val component: SettingsComponent) : RootChild

    /**
     * When the app starts from a share link, this sits directly over the first screen of the
     * initial stack.
     */
    class SharedConversation(val component: DorvoTraComponent) : RootChild

    class MediaLibrary(val component: GrokMediaLibraryComponent) : RootChild

    /**
     * Its two open callbacks push TaskUpsert with no id, which is a new task, or with the chosen
     * task's id.
     */
    class Tasks(val component: TaskListComponent) : RootChild

    class TaskUpsert(val component: GrokTaskUpsertComponent) : RootChild
}

/** What the root needs to pick and build its children; [deepLink] is the link its screens open. */
class RootDependencies(
    val authState: AuthState,
    val loginRequired: Boolean,
    val deepLink: Uri?,
    val appComponent: AppComponent,
) {
    /**
     * A new user sees sign-in when the app requires it, else the conversation home; a share link
     * opens its conversation's viewer over that.
     */
    fun initialStack(): List<RootConfig> {
        // Sign-in comes first only when both hold: the app requires it and the user is
        // unauthenticated. Otherwise the stack starts on a home with no conversation.
        val first = if (loginRequired && authState is UnauthenticatedState) RootConfig.Login else RootConfig.Home()
        // The path must have exactly two segments, and the first must be share. For example,
        // /share/abc gives abc, while /share or /share/abc/x give null.
        val shareId = deepLink?.pathSegments?.takeIf { it.size == 2 && it[0] == "share" }?.get(1)
        // listOfNotNull drops the viewer when there is no share id, so the stack has one or two
        // entries. The viewer is on top, so back from it lands on the first screen. The full link
        // text goes along with the id.
        return listOfNotNull(first, shareId?.let { RootConfig.SharedConversation(DorvoTraArgs(it, deepLink.toString())) })
    }
}

/** The app's root: a stack of screens driven by [navigator]. */
class RootComponent(val navigator: StackNavigation<RootConfig>, val stack: Value<ChildStack<RootConfig, RootChild>>) {
    companion object {
        /**
         * The navigator made here is captured by every child's callbacks and returned with the
         * stack, so all root navigation goes through this one instance.
         */
        fun create(context: ComponentContext, dependencies: RootDependencies): RootComponent {
            val navigator = StackNavigation<RootConfig>()
            // The serializer lets the stack be saved and restored; initialStack supplies the
            // starting entries. handleBackButton lets system back pop the top screen.
            val stack = context.childStack(
                source = navigator,
                serializer = RootConfig.serializer(),
                initialStack = dependencies::initialStack,
                handleBackButton = true,
            ) { config, childContext ->
                when (config) {
                    // Finishing sign-in replaces the whole stack with a fresh home, so back cannot
                    // return to sign-in.
                    RootConfig.Login -> RootChild.Login(
                        dependencies.appComponent.loginComponent(
                            childContext,
                            LoginArgs(),
                            LoginCallbacks { navigator.replaceAll(RootConfig.Home()) },
                        )
                    )
                    is RootConfig.Home -> home(childContext, dependencies, navigator, config.conversationId)
                    is RootConfig.Paywall -> RootChild.Paywall(
                        dependencies.appComponent.paywallComponent(childContext, config.source) { navigator.pop() }
                    )
                    // Settings, the media library and the task screens close by popping
                    // themselves, returning to the screen that opened them.
                    RootConfig.Settings -> RootChild.Settings(
                        dependencies.appComponent.settingsComponent(childContext) { navigator.pop() }
                    )
                    RootConfig.MediaLibrary -> RootChild.MediaLibrary(
                        dependencies.appComponent.mediaLibraryComponent(childContext) { navigator.pop() }
                    )
                    // pushNew does nothing when an equal config is already on top. Because configs
                    // compare by value, a second tap on the same task does not stack a duplicate
                    // sheet.
                    RootConfig.Tasks -> RootChild.Tasks(
                        dependencies.appComponent.taskListComponent(
                            childContext, { navigator.pushNew(RootConfig.TaskUpsert()) }, { navigator.pushNew(RootConfig.TaskUpsert(it)) },
                        ) { navigator.pop() }
                    )
                    is RootConfig.TaskUpsert -> RootChild.TaskUpsert(
                        dependencies.appComponent.taskUpsertComponent(childContext, config.taskId) { navigator.pop() }
                    )
                    is RootConfig.SharedConversation -> RootChild.SharedConversation(
                        dependencies.appComponent.sharedConversationComponent(
                            childContext,
                            config.args,
                            object : ScreenComponentContext.Dismiss {
                                // Popping the viewer shows the screen beneath it, which is the
                                // first screen when the viewer was opened from a link at startup.
                                override fun onDismiss() = navigator.pop()

                                // The user's copy opens in a fresh home.
                                override fun onContinueConversation(conversationId: ConversationId) =
                                    navigator.replaceAll(RootConfig.Home(conversationId.id))
                            },
                        )
                    )
                }
            }
            // Once the user is signed in, sign-in gives way to the home.
            context.coroutineScope(Dispatchers.Main.immediate).launch {
                // This runs on the main dispatcher in a scope tied to the root's lifecycle, so it
                // stops when the root is destroyed. filterNotNull skips signed-out values.
                dependencies.appComponent.credentialsRepository.credentials.filterNotNull().collect {
                    // Only the active (top) child is checked, so sign-in is replaced only while it
                    // is showing. For example, sign-in pushed over the chat by a login redirect
                    // becomes a fresh home with no conversation.
                    if (stack.value.active.instance is RootChild.Login) navigator.replaceAll(RootConfig.Home())
                }
            }
            // The same navigator and stack value are handed out, so callers navigate and observe
            // through them.
            return RootComponent(navigator, stack)
        }

        /**
         * The home opens [conversationId], if any; the chat's upgrade prompt opens the paywall, its
         * images the image screen over the home. The root has no menu child, so the home's menus go
         * nowhere.
         */
        private fun home(
            context: ComponentContext,
            dependencies: RootDependencies,
            navigator: StackNavigation<RootConfig>,
            conversationId: String?,
        ): RootChild.Home {
            // There is one controller per home, closed when the home's context is destroyed, for
            // instance when replaceAll drops the home. Both the conversation component and the
            // chat use it, so it must outlive neither.
            val controller = dependencies.appComponent.chatController()
            context.lifecycle.doOnDestroy { controller.close() }
            val component = dependencies.appComponent.conversationComponent(
                context,
                ConversationArgs(conversationId?.let(::ConversationId), null, MutableStateFlow(null)), // the root keeps no state for the home
                object : ConversationComponent.Callbacks {
                    override fun onBack() = navigator.pop()
                    override fun openSettings() = navigator.pushNew(RootConfig.Settings)
                    // The root has no target for menus, routes or the other action, so these
                    // callbacks do nothing.
                    override fun openMenu(section: ToolbarSection) {}
                    override fun navigate(route: String) {}
                    override fun onOther() {}
                },
                controller,
            )
            // Both the chat's opened media and the feed's openImagine activate this slot.
            // Activating again replaces the image screen's current seed.
            val imagine = SlotNavigation<SeedConfig>()
            val chatCallbacks = object : ChatCallbacks {
                // Sign-in is pushed over the home rather than replacing it, so back returns to the
                // chat. Once credentials arrive, the watch in create replaces the whole stack with
                // a fresh home.
                override fun onLoginRedirect(source: LoginRedirectSource) = navigator.pushNew(RootConfig.Login)
                override fun onUpgrade(source: String) = navigator.pushNew(RootConfig.Paywall(source))
                // The message's text goes back into the query field through the conversation
                // component; nothing is sent here.
                override fun onEditMessage(item: ChatUiItem) = component.handleEvent(OnQueryChanged(item.userMessage.message))
                // A generated image opens on the image screen, seeded with it and the question that made it.
                override fun onOpenMedia(event: MediaClickedEvent) {
                    // The selected item is taken as a generated image. Its media's userMessageId
                    // links it to the message that asked for it.
                    val image = event.items[event.selectedIndex] as ImageGenerationData
                    // This searches the controller's current messages for a stableKey equal to
                    // that id. When nothing matches or the image has no media, question is null
                    // and orEmpty seeds an empty prompt. For example, a match on the message "a
                    // red fox" seeds "a red fox".
                    val question = controller.state.value.messages.firstOrNull { it.stableKey == image.media?.userMessageId }?.userMessage?.message
                    imagine.activate(SeedConfig(ImageWithPrompt(Image(image.requestId, image.imageUrl), question.orEmpty())))
                }
                override val overlayCallback: () -> Unit = {}
            }
            // The chat gets its own child context keyed chat, so its saved state does not collide
            // with the conversation component's in the home context.
            val chat = ChatComponent(
                context.childContext("chat"), chatCallbacks, controller,
                dependencies.appComponent.grokAnalyticsProvider.get(), dependencies.appComponent.application, OverlayFactory(),
            )
            val feedModule = dependencies.appComponent.imageFeedModule
            val pager = PagesNavigation<Page>()
            // Each caller supplies a different back action. The feed page selects page 0, the
            // conversation, and the image slot dismisses itself.
            fun feedNavigation(back: () -> Unit) = object : ImageFeedNavigation {
                override fun onBack() = back()
                override fun onOpenSubscription(source: String) = navigator.pushNew(RootConfig.Paywall(source))
                override fun openImagine(seedConfig: SeedConfig) = imagine.activate(seedConfig)
                override fun onOpenSettings() = navigator.pushNew(RootConfig.Settings)
            }
            // Only the page shown is alive, so the feed connects once its page is picked.
            val pages = context.childPages(
                source = pager,
                serializer = PageSerializerHolder.serializer(),
                initialPages = { Pages(listOf(Conversation(conversationId?.let(::ConversationId)), ImageFeedPage), selectedIndex = 0) },
                key = "HomePages",
                pageStatus = { index, pages -> if (index == pages.selectedIndex) ChildNavState.Status.RESUMED else ChildNavState.Status.DESTROYED },
            ) { page, pageContext ->
                when (page) {
                    is Conversation -> page
                    // Unselected pages are destroyed, so a new feed component is built each time
                    // page 1 is selected. The conversation page has no component of its own; its
                    // child is the page value itself.
                    ImageFeedPage -> feedModule.create(pageContext, feedNavigation { pager.select(0) })
                }
            }
            // A null serializer keeps the slot out of saved state, so an open image screen is not
            // restored after recreation. The key keeps the slot apart from HomePages in the same
            // context.
            val seeded = context.childSlot(imagine, serializer = null, key = "Imagine") { seed, slotContext ->
                feedModule.create(slotContext, feedNavigation { imagine.dismiss() }, SeedArgs(seed))
            }
            // The pager goes out with the home so its user can switch pages; imagine carries the
            // slot's child, not the SlotNavigation.
            return RootChild.Home(component, chat, pager, pages, seeded)
        }
    }
}
