// Stand-in for the app's server: it speaks the app's gRPC API (grok_api, grok_api_v2,
// auth_frontend; the app's own Wire messages) on 127.0.0.1 through grpc-java's OkHttp server,
// keeps its state in memory and computes every answer from the request.
package server

import auth_frontend.CreateAccountRequest
import auth_frontend.CreateMfaChallengeRequest
import auth_frontend.CreateMfaChallengeResponse
import auth_frontend.EditUserRequest
import auth_frontend.EditUserResponse
import auth_frontend.ListMfaDevicesRequest
import auth_frontend.ListMfaDevicesResponse
import auth_frontend.LoginResponse
import auth_frontend.LoginWithGoogleRequest
import auth_frontend.LoginWithTokenRequest
import auth_frontend.MfaDevice
import auth_frontend.MfaDeviceType
import auth_frontend.User
import auth_frontend.VerifyMfaChallengeRequest
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import grok_api.AddResponseRequest
import grok_api.AddResponseResponse
import grok_api.CloneConversationRequest
import grok_api.CloneConversationResponse
import grok_api.Conversation
import grok_api.CreateConversationAndRespondRequest
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.CreateMediaPostRequest
import grok_api.CreateMediaPostResponse
import grok_api.GetConversationRequest
import grok_api.GetConversationResponse
import grok_api.LikeMediaPostRequest
import grok_api.LikeMediaPostResponse
import grok_api.ListMediaPostsRequest
import grok_api.ListMediaPostsResponse
import grok_api.LoadResponseRequest
import grok_api.GenerateVideoRequest
import grok_api.GenerateVideoResponse
import grok_api.MediaPost
import grok_api.MediaPostSource
import grok_api.MediaPostType
import grok_api.MediaPostUserInteractionStatus
import grok_api.Response
import grok_api.ResponseStatus
import grok_api.ShareConversationRequest
import grok_api.ShareConversationResponse
import grok_api.StopResponseRequest
import grok_api.StopResponseResponse
import grok_api.UnlikeMediaPostRequest
import grok_api.UnlikeMediaPostResponse
import grok_api.UploadFileRequest
import grok_api.UploadFileResponse
import grok_api.FileMetadata
import grok_api.FollowUpSuggestion
import grok_api.FollowUpSuggestions
import grok_api.ImageDimensions
import grok_api.QueryAction
import grok_api.StreamingImageGenerationResponse
import grok_api.Survey
import grok_api.SurveyElement
import grok_api.WebSearchResult
import grok_api.WebSearchResults
import grok_api.XPost
import grok_api.XSearchResults
import grok_api.DeleteTaskRequest
import grok_api.DeleteTaskResponse
import grok_api.GetTaskRequest
import grok_api.GetTaskResponse
import grok_api.ListTasksRequest
import grok_api.ListTasksResponse
import grok_api.Task
import grok_api.TaskResult
import grok_api.TaskStatus
import grok_api.UpsertTaskRequest
import grok_api.UpsertTaskResponse
import grok_api_v2.AppleSubscription
import grok_api_v2.GetGoogleObfuscatedIdRequest
import grok_api_v2.GetGoogleObfuscatedIdResponse
import grok_api_v2.GetSubscriptionsRequest
import grok_api_v2.GetSubscriptionsResponse
import grok_api_v2.GoogleSubscription
import grok_api_v2.Subscription
import grok_api_v2.SubscriptionStatus
import grok_api_v2.SubscriptionTier
import io.grpc.Context
import io.grpc.Contexts
import io.grpc.InsecureServerCredentials
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.ServerCallStreamObserver
import io.grpc.stub.ServerCalls
import io.grpc.stub.StreamObserver
import java.io.InputStream
import java.net.InetSocketAddress
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okio.ByteString.Companion.encodeUtf8

class AppServer(
    /** Questions (a new one or a regenerate) an unpaid user may ask; the next ones end RESOURCE_EXHAUSTED. */
    val limit: Int = 100,
) {
    /** Every request the server received, in order. */
    val received: MutableList<Message<*, *>> = CopyOnWriteArrayList()

    private class Session(val userId: String, var mfaPending: Boolean)
    private class Conv(val id: String, val owner: String, val title: String, val responses: MutableList<Response> = CopyOnWriteArrayList())
    private class Post(val id: String, val owner: String, val type: MediaPostType, val mediaUrl: String, val prompt: String, val created: Instant, val likes: MutableSet<String> = ConcurrentHashMap.newKeySet())
    private class Challenge(val userId: String, val deviceId: String, val code: String)

    private val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val mfaDevices = ConcurrentHashMap<String, List<MfaDevice>>()
    private val challenges = ConcurrentHashMap<String, Challenge>()
    private val webTokens = ConcurrentHashMap<String, String>()
    private val ssoDomains = ConcurrentHashMap<String, String>()
    private val conversations = ConcurrentHashMap<String, Conv>()
    private val shares = ConcurrentHashMap<String, String>()
    private val stopped = ConcurrentHashMap.newKeySet<String>()
    private val posts = CopyOnWriteArrayList<Post>()
    private val plans = ConcurrentHashMap<String, Subscription>()
    private val asked = ConcurrentHashMap<String, Int>()
    private class OwnTask(val owner: String, val task: Task, val results: MutableList<TaskResult> = CopyOnWriteArrayList())
    private val tasks = ConcurrentHashMap<String, OwnTask>()

    private lateinit var server: Server

    /** Where the app reaches the server once started: the value of the app's server setting. */
    val baseUrl: String get() = "http://127.0.0.1:${(server.listenSockets.first() as InetSocketAddress).port}/"

    fun start(): AppServer {
        val services = listOf(chat(), media(), subscriptions(), authFrontend(), tasks())
        server = OkHttpServerBuilder.forPort(InetSocketAddress("127.0.0.1", 0), InsecureServerCredentials.create())
            .apply { services.forEach { addService(ServerInterceptors.intercept(it, SessionCheck())) } }
            .build()
            .start()
        return this
    }

    fun stop() {
        server.shutdownNow()
    }

    // --- a test's own calls

    /** Signs in a user of that email without the sign-in steps; returns the session token. */
    fun sessionFor(email: String): String {
        val user = users.getOrPut(userIdOf(email)) { User(user_id = userIdOf(email), email = email) }
        return newSession(user.user_id, mfaPending = false)
    }

    /**
     * Gives the user an active plan bought in the Play store (or, with [inAppStore] false, in the
     * other phone store); everybody else stays unpaid.
     */
    fun setPlan(email: String, tier: SubscriptionTier, productId: String, inAppStore: Boolean = true) {
        // The purchase token is made here from the user id, e.g. "purchase-user-" and twelve hex
        // characters; in Play Billing a purchase token is issued by Google Play for each purchase,
        // not by the app's server.
        plans[userIdOf(email)] = Subscription(
            tier = tier,
            status = SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE,
            google = if (inAppStore) GoogleSubscription(purchase_token = "purchase-" + userIdOf(email), product_id = productId) else null,
            apple = if (inAppStore) null else AppleSubscription(),
        )
    }

    /** Adds a second-factor device to the user: signing in then ends in the multi-factor steps. */
    fun addMfaDevice(email: String, name: String, type: MfaDeviceType = MfaDeviceType.MFA_DEVICE_TYPE_TOTP) {
        mfaDevices.merge(userIdOf(email), listOf(MfaDevice(id = UUID.randomUUID().toString(), name = name, type = type))) { a, b -> a + b }
    }

    /** The tasks the user of that email has, as the server keeps them. */
    fun tasksOf(email: String): List<Task> = tasksOfUser(userIdOf(email))

    /** The code the server sent for that challenge (as a text message or mail would bring it). */
    fun sentCode(challengeId: String): String? = challenges[challengeId]?.code

    fun userOf(sessionToken: String): User? = sessions[sessionToken]?.let { users[it.userId] }

    /**
     * Signs in on the web (email, X or SSO; the account is made on its first sign-in) and returns
     * the one-time token the web page hands back to the app in its link.
     */
    fun webSignInToken(email: String): String {
        val user = users.getOrPut(userIdOf(email)) { User(user_id = userIdOf(email), email = email) }
        return UUID.randomUUID().toString().also { webTokens[it] = user.user_id }
    }

    /** The accounts of [domain] sign in through their organisation's SSO at [loginUrl], not with Google. */
    fun requireSso(domain: String, loginUrl: String) {
        ssoDomains[domain.lowercase()] = loginUrl
    }

    // --- sign-in and account

    private fun authFrontend() = service("auth_frontend.AuthFrontend") {
        unary("LoginWithGoogle", LoginWithGoogleRequest.ADAPTER, LoginResponse.ADAPTER) { req ->
            val claims = googleClaims(req.id_token)
            ssoDomains[claims.second.substringAfter('@').lowercase()]?.let { throw status(Status.FAILED_PRECONDITION, it) }
            val userId = userIdOf(claims.second)
            val user = users[userId] ?: throw status(Status.NOT_FOUND, "no account for ${claims.second}")
            login(user)
        }
        unary("CreateAccount", CreateAccountRequest.ADAPTER, LoginResponse.ADAPTER) { req ->
            val claims = googleClaims(req.id_token)
            if (req.email != claims.second) throw status(Status.INVALID_ARGUMENT, "the credential is not for ${req.email}")
            val userId = userIdOf(req.email)
            if (users.containsKey(userId)) throw status(Status.ALREADY_EXISTS, "account ${req.email} exists")
            val user = User(user_id = userId, email = req.email, given_name = claims.first)
            users[userId] = user
            login(user)
        }
        unary("LoginWithToken", LoginWithTokenRequest.ADAPTER, LoginResponse.ADAPTER) { req ->
            val userId = webTokens.remove(req.token) ?: throw status(Status.UNAUTHENTICATED, "unknown or used sign-in token")
            login(users.getValue(userId))
        }
        unary("EditUser", EditUserRequest.ADAPTER, EditUserResponse.ADAPTER) { req ->
            val userId = session().userId
            val edit = req.user ?: User()
            var user = users.getValue(userId)
            for (path in req.field_mask?.paths.orEmpty()) {
                user = when (path) {
                    "given_name" -> user.copy(given_name = edit.given_name)
                    "family_name" -> user.copy(family_name = edit.family_name)
                    else -> throw status(Status.INVALID_ARGUMENT, "field $path can't be edited")
                }
            }
            users[userId] = user
            EditUserResponse(user = user)
        }
        unary("ListMfaDevices", ListMfaDevicesRequest.ADAPTER, ListMfaDevicesResponse.ADAPTER) {
            ListMfaDevicesResponse(devices = mfaDevices[session().userId].orEmpty())
        }
        unary("CreateMfaChallenge", CreateMfaChallengeRequest.ADAPTER, CreateMfaChallengeResponse.ADAPTER) { req ->
            val userId = session().userId
            if (mfaDevices[userId].orEmpty().none { it.id == req.device_id }) throw status(Status.NOT_FOUND, "no device ${req.device_id}")
            val id = UUID.randomUUID().toString()
            // A TOTP device makes its own code from a shared secret, and the code changes every 30
            // seconds; here no secret exists and the code is fixed for each challenge. floorMod of
            // the id's hash gives 0..899999, and adding 100000 makes a six-digit number: a hash of
            // -5 gives 899995, so the code is 999995.
            challenges[id] = Challenge(userId, req.device_id, (100000 + Math.floorMod(id.hashCode(), 900000)).toString())
            CreateMfaChallengeResponse(challenge_id = id)
        }
        unary("VerifyMfaChallenge", VerifyMfaChallengeRequest.ADAPTER, LoginResponse.ADAPTER) { req ->
            val challenge = challenges[req.challenge_id]
            if (challenge == null || challenge.userId != session().userId) throw status(Status.NOT_FOUND, "no challenge ${req.challenge_id}")
            if (challenge.code != req.code) throw status(Status.PERMISSION_DENIED, "wrong code")
            challenges.remove(req.challenge_id)
            mfaDevices.computeIfPresent(challenge.userId) { _, devices ->
                devices.map { if (it.id == challenge.deviceId) it.copy(last_used_at = Instant.now()) else it }
            }
            LoginResponse(session_token = newSession(challenge.userId, mfaPending = false), user = users[challenge.userId])
        }
    }

    private fun login(user: User): LoginResponse {
        val mfa = mfaDevices[user.user_id].orEmpty().isNotEmpty()
        return LoginResponse(session_token = newSession(user.user_id, mfa), user = user, mfa_required = mfa)
    }

    /** The name and email of a Google ID token (a JWT whose payload holds "name" and "email"). */
    private fun googleClaims(idToken: String): Pair<String, String> {
        val payload = idToken.split('.').getOrNull(1)
            ?.let { runCatching { String(Base64.getUrlDecoder().decode(it)) }.getOrNull() }
            ?: throw status(Status.UNAUTHENTICATED, "not a Google ID token")
        fun claim(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(payload)?.groupValues?.get(1)
        val email = claim("email") ?: throw status(Status.UNAUTHENTICATED, "the ID token has no email")
        return (claim("name") ?: email.substringBefore('@')) to email
    }

    // --- chat

    private fun chat() = service("grok_api.Chat") {
        streaming("CreateConversationAndRespond", CreateConversationAndRespondRequest.ADAPTER, CreateConversationAndRespondResponseChunk.ADAPTER) { req, out ->
            countQuestion()
            val conv = Conv(UUID.randomUUID().toString(), session().userId, req.message.split(Regex("\\s+")).take(6).joinToString(" "))
            conversations[conv.id] = conv
            val conversation = Conversation(conversation_id = conv.id, title = conv.title)
            reply(conv, req.message, null, req.file_attachments) { chunk, first ->
                out(CreateConversationAndRespondResponseChunk(response = chunk, conversation = if (first) conversation else null))
            }
        }
        streaming("AddResponse", AddResponseRequest.ADAPTER, AddResponseResponse.ADAPTER) { req, out ->
            val conv = ownConversation(req.conversation_id)
            countQuestion()
            // A blank message with the id of a question asks for that question's answer again.
            val question = conv.responses.find { it.response_id == req.parent_response_id && it.sender == "human" }
            if (req.message.isBlank() && question != null) {
                answer(conv, question, if (req.quick_answer) "Briefly:" else null) { chunk, _ -> out(chunk) }
            } else {
                reply(conv, req.message, req.parent_response_id ?: conv.responses.lastOrNull()?.response_id, req.file_attachments) { chunk, _ -> out(chunk) }
            }
        }
        unary("UploadFile", UploadFileRequest.ADAPTER, UploadFileResponse.ADAPTER) { req ->
            if (req.content.size == 0) throw status(Status.INVALID_ARGUMENT, "the file ${req.file_name} is empty")
            val id = UUID.randomUUID().toString()
            UploadFileResponse(file_metadata = FileMetadata(file_metadata_id = id, file_uri = "files/$id/${req.file_name}", file_name = req.file_name))
        }
        unary("GetConversation", GetConversationRequest.ADAPTER, GetConversationResponse.ADAPTER) { req ->
            // A shared conversation can be read by anybody under its share id.
            val conv = shares[req.conversation_id]?.let { conversations[it] } ?: ownConversation(req.conversation_id)
            GetConversationResponse(conversation = Conversation(conversation_id = conv.id, title = conv.title), responses = conv.responses.toList())
        }
        streaming("LoadResponse", LoadResponseRequest.ADAPTER, AddResponseResponse.ADAPTER) { req, out ->
            val userId = session().userId
            fun current() = conversations.values.filter { it.owner == userId }.firstNotNullOfOrNull { c -> c.responses.find { it.response_id == req.response_id } }
            var response = current() ?: throw status(Status.NOT_FOUND, "no response ${req.response_id}")
            while (response.status == ResponseStatus.RESPONSE_STATUS_ACTIVE) {
                Thread.sleep(TOKEN_DELAY_MS)
                response = current()!!
            }
            out(AddResponseResponse(model_response = response, response_id = response.response_id))
        }
        unary("StopResponse", StopResponseRequest.ADAPTER, StopResponseResponse.ADAPTER) { req ->
            val userId = session().userId
            conversations.values.filter { it.owner == userId }.flatMap { it.responses }.find { it.response_id == req.response_id }
                ?: throw status(Status.NOT_FOUND, "no response ${req.response_id}")
            stopped += req.response_id
            StopResponseResponse()
        }
        unary("ShareConversation", ShareConversationRequest.ADAPTER, ShareConversationResponse.ADAPTER) { req ->
            val conv = ownConversation(req.conversation_id)
            val shareId = shares.entries.find { it.value == conv.id }?.key ?: UUID.randomUUID().toString().also { shares[it] = conv.id }
            ShareConversationResponse(share_link_id = shareId)
        }
        unary("CloneConversation", CloneConversationRequest.ADAPTER, CloneConversationResponse.ADAPTER) { req ->
            // A shared conversation can be cloned by anybody, under its id or its share id.
            val source = (shares[req.conversation_id] ?: req.conversation_id.takeIf { it in shares.values })?.let { conversations[it] }
                ?: ownConversation(req.conversation_id)
            val copy = Conv(UUID.randomUUID().toString(), session().userId, source.title)
            val ids = source.responses.associate { it.response_id to UUID.randomUUID().toString() }
            source.responses.mapTo(copy.responses) { it.copy(response_id = ids.getValue(it.response_id), parent_response_id = it.parent_response_id?.let(ids::get)) }
            conversations[copy.id] = copy
            CloneConversationResponse(conversation = Conversation(conversation_id = copy.id, title = copy.title))
        }
    }

    /** Counts the user's question; an unpaid user past [limit] is asked to upgrade instead. */
    private fun countQuestion() {
        val userId = session().userId
        if (plans[userId] == null && asked.merge(userId, 1, Int::plus)!! > limit) throw status(Status.RESOURCE_EXHAUSTED, "an unpaid account asks at most $limit questions")
    }

    private fun ownConversation(id: String): Conv =
        conversations[id]?.takeIf { it.owner == session().userId } ?: throw status(Status.NOT_FOUND, "no conversation $id")

    /**
     * Keeps the question and streams the answer: one chunk per token of a reply made of the
     * question's words, then the final response with its id. A stop ends the stream early.
     */
    private fun reply(conv: Conv, question: String, parentId: String?, attachments: List<String>, out: (AddResponseResponse, Boolean) -> Unit) {
        val user = Response(response_id = UUID.randomUUID().toString(), message = question, sender = "human", parent_response_id = parentId, status = ResponseStatus.RESPONSE_STATUS_COMPLETED, file_attachments = attachments)
        conv.responses += user
        answer(conv, user, null, out)
    }

    /**
     * Streams the answer to [user]: a question that asks to search first streams its thinking and
     * two reasoning steps, then the web result it found (also cited, with its citation card) and
     * an X post on the topic; a question that asks for a survey gets one on its other words; the
     * answer ends with a follow-up suggestion. A question that asks to draw gets an image instead.
     */
    private fun answer(conv: Conv, user: Response, lead: String?, out: (AddResponseResponse, Boolean) -> Unit) {
        val question = user.message
        val modelId = UUID.randomUUID().toString()
        var model = Response(response_id = modelId, message = "", sender = "assistant", parent_response_id = user.response_id, status = ResponseStatus.RESPONSE_STATUS_ACTIVE)
        conv.responses += model
        val words = question.trim().trimEnd('?', '!', '.').split(Regex("\\s+"))
        val tokens = listOfNotNull(lead) + listOf("You", "asked", "about") + words + listOf("-", "${words.size}", "words.")
        // The question comes back first, in a chunk of its own.
        out(AddResponseResponse(user_response = user, response_id = modelId), true)
        fun asks(word: String) = words.any { it.equals(word, ignoreCase = true) }
        fun without(word: String) = words.filterNot { it.equals(word, ignoreCase = true) }
        if (asks("draw")) return draw(conv, model, without("draw").joinToString(" "), out)
        if (asks("search")) {
            val topic = without("search").joinToString(" ")
            val result = WebSearchResult(url = "https://search.example/?q=" + topic.replace(' ', '+'), title = topic)
            val post = XPost(post_id = Integer.toHexString(topic.hashCode()), username = topic.substringBefore(" ").lowercase(), text = "On $topic")
            out(AddResponseResponse(token = "Looking for $topic", is_thinking = true, response_id = modelId), false)
            out(AddResponseResponse(message_step_id = 1, message_tag = "plan", token = "Planning a search for $topic", response_id = modelId), false)
            out(AddResponseResponse(message_step_id = 2, message_tag = "decision", token = "Searching the web for $topic", response_id = modelId), false)
            out(AddResponseResponse(web_search_results = WebSearchResults(results = listOf(result)), cited_web_search_results = WebSearchResults(results = listOf(result)), x_search_results = XSearchResults(results = listOf(post)), card_attachment_json = """{"id":"${Integer.toHexString(result.url.hashCode())}","type":"citation_card","url":"${result.url}"}""", response_id = modelId), false)
        }
        for (token in tokens) {
            if (modelId in stopped) break
            val text = if (model.message.isEmpty()) token else " $token"
            model = model.copy(message = model.message + text)
            conv.responses[conv.responses.indexOfFirst { it.response_id == modelId }] = model
            out(AddResponseResponse(token = text, response_id = modelId), false)
            Thread.sleep(TOKEN_DELAY_MS)
        }
        if (modelId !in stopped && asks("survey")) {
            out(AddResponseResponse(survey = Survey(analytics_id = "survey-$modelId", elements = listOf(SurveyElement(id = "topic", type = "choices", title = "Which did you ask about?", values = without("survey")))), response_id = modelId), false)
        }
        model = model.copy(status = ResponseStatus.RESPONSE_STATUS_COMPLETED)
        conv.responses[conv.responses.indexOfFirst { it.response_id == modelId }] = model
        if (modelId !in stopped) out(AddResponseResponse(follow_up_suggestions = FollowUpSuggestions(listOf(FollowUpSuggestion(label = "Tell me more about ${words.last()}"))), response_id = modelId), false)
        out(AddResponseResponse(model_response = model, response_id = modelId, is_soft_stop = modelId in stopped), false)
    }

    /** Makes one square image of [topic]: the kind of answer, then the image at each step of its progress, then the answer. */
    private fun draw(conv: Conv, started: Response, topic: String, out: (AddResponseResponse, Boolean) -> Unit) {
        val imageId = UUID.randomUUID().toString()
        out(AddResponseResponse(query_action = QueryAction(type = "flux"), image_dimensions = ImageDimensions(width = 1024, height = 1024), response_id = started.response_id), false)
        for (progress in 25..100 step 25) {
            if (started.response_id in stopped) break
            out(AddResponseResponse(streaming_image_generation_response = StreamingImageGenerationResponse(image_id = imageId, image_url = "images/$imageId/$progress.png", progress = progress), response_id = started.response_id), false)
            Thread.sleep(TOKEN_DELAY_MS)
        }
        val model = started.copy(message = "An image of $topic", status = ResponseStatus.RESPONSE_STATUS_COMPLETED)
        conv.responses[conv.responses.indexOfFirst { it.response_id == model.response_id }] = model
        out(AddResponseResponse(model_response = model, response_id = model.response_id), false)
    }

    // --- media posts

    private fun media() = service("grok_api.Media") {
        unary("ListMediaPosts", ListMediaPostsRequest.ADAPTER, ListMediaPostsResponse.ADAPTER) { req ->
            val userId = session().userId
            val filter = req.filter
            val matching = posts.filter { post ->
                (filter == null || filter.type == MediaPostType.MEDIA_POST_TYPE_UNSPECIFIED || post.type == filter.type) &&
                    (filter?.source != MediaPostSource.MEDIA_POST_SOURCE_LIKED || userId in post.likes)
            }.sortedByDescending { it.created }
            val start = req.cursor?.toIntOrNull() ?: 0
            val end = minOf(matching.size, start + (req.page_size.takeIf { it > 0 } ?: 20))
            ListMediaPostsResponse(
                posts = matching.subList(minOf(start, end), end).map { it.toProto(userId) },
                next_cursor = if (end < matching.size) end.toString() else null,
            )
        }
        unary("CreateMediaPost", CreateMediaPostRequest.ADAPTER, CreateMediaPostResponse.ADAPTER) { req ->
            if (req.media_url.isBlank()) throw status(Status.INVALID_ARGUMENT, "media_url is empty")
            val userId = session().userId
            val post = Post(UUID.randomUUID().toString(), userId, req.type, req.media_url, req.prompt.orEmpty(), Instant.now())
            posts += post
            CreateMediaPostResponse(post = post.toProto(userId))
        }
        unary("Like", LikeMediaPostRequest.ADAPTER, LikeMediaPostResponse.ADAPTER) { req ->
            post(req.id).likes += session().userId
            LikeMediaPostResponse()
        }
        unary("Unlike", UnlikeMediaPostRequest.ADAPTER, UnlikeMediaPostResponse.ADAPTER) { req ->
            post(req.id).likes -= session().userId
            UnlikeMediaPostResponse()
        }
        // The video of an image: progress in four steps, then the video post, its url made from the image's.
        streaming("GenerateVideo", GenerateVideoRequest.ADAPTER, GenerateVideoResponse.ADAPTER) { req, out ->
            if (req.image_url.isBlank()) throw status(Status.INVALID_ARGUMENT, "image_url is empty")
            session()
            val name = (req.image_url + "|" + req.mode + "|" + req.prompt.orEmpty()).encodeUtf8().sha1().hex().take(12)
            for (progress in 25..75 step 25) {
                out(GenerateVideoResponse(progress = progress))
                Thread.sleep(TOKEN_DELAY_MS)
            }
            val video = MediaPost(
                id = "video-$name",
                prompt = req.prompt.orEmpty(),
                media_url = "videos/$name.mp4",
                create_time = Instant.now(),
                audio_urls = listOf("videos/$name.m4a"),
                model_name = "video-${req.mode}",
            )
            out(GenerateVideoResponse(progress = 100, post = video))
        }
    }

    private fun post(id: String) = posts.find { it.id == id } ?: throw status(Status.NOT_FOUND, "no media post $id")

    private fun Post.toProto(userId: String) = MediaPost(
        id = id,
        prompt = prompt,
        media_url = mediaUrl,
        create_time = created,
        user_interaction_status = MediaPostUserInteractionStatus(like_status = userId in likes),
    )

    // --- tasks

    /**
     * The user's scheduled tasks. Saving a task creates it (no id) or replaces the user's task of
     * that id, and runs an active one: its result answers the prompt as the chat does. Deleting
     * drops it with its results; a paused task doesn't run.
     */
    private fun tasks() = service("grok_api.Tasks") {
        unary("ListTasks", ListTasksRequest.ADAPTER, ListTasksResponse.ADAPTER) {
            ListTasksResponse(tasks = tasksOfUser(session().userId).sortedBy { it.title })
        }
        unary("GetTask", GetTaskRequest.ADAPTER, GetTaskResponse.ADAPTER) { req ->
            val own = ownTask(req.task_id)
            GetTaskResponse(task = own.task, results = own.results)
        }
        unary("UpsertTask", UpsertTaskRequest.ADAPTER, UpsertTaskResponse.ADAPTER) { req ->
            val task = req.task ?: throw status(Status.INVALID_ARGUMENT, "no task")
            val saved = if (task.task_id.isEmpty()) task.copy(task_id = UUID.randomUUID().toString()) else task
            val results = if (task.task_id.isEmpty()) CopyOnWriteArrayList() else ownTask(task.task_id).results
            tasks[saved.task_id] = OwnTask(session().userId, saved, results)
            val words = saved.prompt.trim().split(Regex("\\s+"))
            if (saved.status != TaskStatus.TASK_STATUS_PAUSED) results += TaskResult(result_id = UUID.randomUUID().toString(), text = "${saved.title}: you asked about ${words.joinToString(" ")} - ${words.size} words.")
            UpsertTaskResponse(task = saved)
        }
        unary("DeleteTask", DeleteTaskRequest.ADAPTER, DeleteTaskResponse.ADAPTER) { req ->
            tasks.remove(ownTask(req.task_id).task.task_id)
            DeleteTaskResponse()
        }
    }

    private fun tasksOfUser(userId: String) = tasks.values.filter { it.owner == userId }.map { it.task }

    private fun ownTask(id: String): OwnTask =
        tasks[id]?.takeIf { it.owner == session().userId } ?: throw status(Status.NOT_FOUND, "no task $id")

    // --- subscriptions

    private fun subscriptions() = service("grok_api_v2.Subscriptions") {
        unary("GetSubscriptions", GetSubscriptionsRequest.ADAPTER, GetSubscriptionsResponse.ADAPTER) {
            GetSubscriptionsResponse(subscriptions = listOfNotNull(plans[session().userId]))
        }
        unary("GetGoogleObfuscatedId", GetGoogleObfuscatedIdRequest.ADAPTER, GetGoogleObfuscatedIdResponse.ADAPTER) {
            val userId = session().userId
            GetGoogleObfuscatedIdResponse(
                obfuscated_id = ("obfuscated:" + userId).encodeUtf8().sha256().hex().take(32),
                existing_active_subscriptions = GetSubscriptionsResponse(subscriptions = listOfNotNull(plans[userId])),
            )
        }
    }

    // --- sessions

    private fun userIdOf(email: String) = "user-" + email.lowercase().encodeUtf8().sha1().hex().take(12)

    private fun newSession(userId: String, mfaPending: Boolean): String =
        UUID.randomUUID().toString().also { sessions[it] = Session(userId, mfaPending) }

    private fun session(): Session = SESSION.get() ?: throw status(Status.UNAUTHENTICATED, "no session token")

    /** Reads the bearer token: calls without a valid one end UNAUTHENTICATED (but the sign-in calls). */
    private inner class SessionCheck : ServerInterceptor {
        override fun <Q, R> interceptCall(call: ServerCall<Q, R>, headers: Metadata, next: ServerCallHandler<Q, R>): ServerCall.Listener<Q> {
            val method = call.methodDescriptor.bareMethodName
            val session = headers.get(AUTHORIZATION)?.removePrefix("Bearer ")?.let { sessions[it] }
            val open = method == "LoginWithGoogle" || method == "CreateAccount" || method == "LoginWithToken"
            val mfaStep = method == "ListMfaDevices" || method == "CreateMfaChallenge" || method == "VerifyMfaChallenge"
            if (!open && (session == null || (session.mfaPending && !mfaStep))) {
                call.close(Status.UNAUTHENTICATED.withDescription("no valid session token"), Metadata())
                return object : ServerCall.Listener<Q>() {}
            }
            return Contexts.interceptCall(Context.current().withValue(SESSION, session), call, headers, next)
        }
    }

    // --- the gRPC plumbing: Wire's ProtoAdapters as grpc-java marshallers

    private class ServiceBuilder(val name: String) {
        val definition: ServerServiceDefinition.Builder = ServerServiceDefinition.builder(name)

        fun <Q : Message<Q, *>, R : Message<R, *>> method(method: String, type: MethodDescriptor.MethodType, request: ProtoAdapter<Q>, response: ProtoAdapter<R>) =
            MethodDescriptor.newBuilder(marshaller(request), marshaller(response))
                .setFullMethodName(MethodDescriptor.generateFullMethodName(name, method))
                .setType(type)
                .build()
    }

    private fun service(name: String, methods: ServiceBuilder.() -> Unit) = ServiceBuilder(name).apply(methods).definition.build()

    private fun <Q : Message<Q, *>, R : Message<R, *>> ServiceBuilder.unary(method: String, request: ProtoAdapter<Q>, response: ProtoAdapter<R>, handler: (Q) -> R) {
        definition.addMethod(method(method, MethodDescriptor.MethodType.UNARY, request, response), ServerCalls.asyncUnaryCall { req, observer ->
            answer(observer) {
                received += req
                observer.onNext(handler(req))
            }
        })
    }

    private fun <Q : Message<Q, *>, R : Message<R, *>> ServiceBuilder.streaming(method: String, request: ProtoAdapter<Q>, response: ProtoAdapter<R>, handler: (Q, (R) -> Unit) -> Unit) {
        definition.addMethod(method(method, MethodDescriptor.MethodType.SERVER_STREAMING, request, response), ServerCalls.asyncServerStreamingCall { req, observer ->
            val call = observer as ServerCallStreamObserver<R>
            call.setOnCancelHandler {}
            answer(observer) {
                received += req
                handler(req) { chunk -> if (!call.isCancelled) observer.onNext(chunk) }
            }
        })
    }

    private fun <R> answer(observer: StreamObserver<R>, work: () -> Unit) {
        try {
            work()
            observer.onCompleted()
        } catch (e: StatusException) {
            observer.onError(e)
        }
    }

    private fun status(status: Status, description: String) = StatusException(status.withDescription(description))

    private companion object {
        const val TOKEN_DELAY_MS = 40L
        val AUTHORIZATION: Metadata.Key<String> = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)
        val SESSION: Context.Key<Session> = Context.key("session")

        fun <T : Message<T, *>> marshaller(adapter: ProtoAdapter<T>) = object : MethodDescriptor.Marshaller<T> {
            override fun stream(value: T): InputStream = adapter.encode(value).inputStream()
            override fun parse(stream: InputStream): T = adapter.decode(stream)
        }
    }
}
