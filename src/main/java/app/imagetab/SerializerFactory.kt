/*
 * Returns one value chosen by the kind fixed at construction. Kinds 0 to 5, 12 to 28 and every
 * other number give a serializer, 6 gives null, 7 and 8 give new session objects, and 9 to 11 give
 * theme palettes. Nothing is cached, so each invoke call evaluates its branch again. Callers must
 * cast the Any? result to the type their kind produces.
 */
package app.imagetab

import androidx.compose.ui.graphics.Color
import app.ageverification.AgeVerificationStatus
import app.animation.AnimationStateSerializer
import app.args.CaldaZaMode
import app.args.CaldaZaModeA
import app.args.CaldaZaModeASerializer
import app.args.CaldaZaModeB
import app.args.CaldaZaModeBSerializer
import app.feed.ImageFeedGroup
import app.history.HistoryConfig
import app.history.SettingsConfig
import app.history.TasksConfig
import app.model.CompletedStatus
import app.model.ConnectionIndication
import app.model.DisconnectedState
import app.model.ErrorStatus
import app.image.model.FeedGroupSerializer
import app.model.GalleryPermissionSerializer
import app.image.model.ImageFeedItemSerializer
import app.image.model.ImagineTemplateSerializer
import app.model.MainMediaDisplayMode
import app.model.PhotoGrantState
import app.model.VideoGenStartedStatus
import app.palette.PaintParams
import app.serializers.XyzSerializer
import app.session.SessionAction
import app.session.SessionState
import app.theme.ThemeColors
import app.types.XyzType
import app.grok.voice.Microphone
import app.grok.voice.MicrophoneSerializer
import app.grok.voice.Notifications
import app.grok.voice.NotificationsRationaleSerializer
import app.grok.voice.VoiceConnectionState
import app.grok.voice.VoiceModePermissionRationale
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kg.X_2 as ObjectSerializer
import kg.a0_2.b as createSimpleEnumSerializer

// Lazily builds the serializer, theme or other value selected by kind.
class SerializerFactory(private val kind: Int) : () -> Any? {
    /**
     * The else branch takes every kind outside 0 to 28, including negatives; for example, kind 29
     * and kind -1 both give the voice connection enum serializer.
     */
    override fun invoke(): Any? =
        when (kind) {
            // Same serial name and object as the ImageFeed entry built in PageSerializerHolder.
            0 -> ObjectSerializer("ai.x.grok.home.GrokHomePagerComponent.Page.ImageFeed", ImageFeedPage, emptyArray())
            1 -> XyzSerializer()
            2 -> ListSerializer(String.serializer())
            // Kind 3 uses the enum's own serializer, while kind 25 builds one through
            // createSimpleEnumSerializer from a serial name and values().
            3 -> MainMediaDisplayMode.serializer()
            4 -> ListSerializer(ImagineTemplateSerializer)
            // No subclass serializers are given here, so concrete XyzType subtypes are looked up
            // in the serializers module at encode and decode time.
            5 -> PolymorphicSerializer(XyzType::class, emptyArray())
            // Callers that ask for kind 6 must handle a null result rather than a serializer.
            6 -> null
            7 -> SessionState()
            8 -> SessionAction()
            // Kinds 9 to 11 pass all thirteen colours by position, so each slot's meaning comes
            // from its place in the ThemeColors constructor. The alpha copies derive translucent
            // variants from shared PaintParams colours.
            9 -> ThemeColors(
                true,
                PaintParams.darkBackground,
                PaintParams.darkBackground,
                PaintParams.darkSurface,
                Color(0xFFD6DAE3),
                PaintParams.light,
                PaintParams.light,
                Color(0x80D6DAE3),
                Color(0xFFF8F7F5),
                PaintParams.light.copy(alpha = 0.75f),
                PaintParams.light,
                PaintParams.accent,
                PaintParams.accentVariant,
            )
            // Kinds 10 and 11 both pass false as the first argument, so that flag alone does not
            // tell these two palettes apart.
            10 -> ThemeColors(
                false,
                PaintParams.light,
                PaintParams.light,
                Color(0xFF8899A6),
                Color(0xFF3D5466),
                PaintParams.dark,
                PaintParams.darkVariant,
                Color(0xFF38444D),
                Color(0xFF15202B),
                Color(0xBF15202B),
                Color(0xFF101922),
                Color(0xFF163043),
                Color(0xFF182430),
            )
            11 -> ThemeColors(
                false,
                Color(0xFFD9D9D9),
                Color(0xFFD9D9D9),
                Color(0xFF7C838A),
                Color(0x803C4653),
                PaintParams.light,
                PaintParams.darkVariant,
                Color(0xFF25292D),
                Color(0xFF0A0A0A),
                PaintParams.dark.copy(alpha = 0.5f),
                Color(0xFF292929),
                Color(0xFF051D2B),
                Color(0xFF15181C),
            )
            // Kinds 12 to 14 differ only in serial name and object, and each name ends with the
            // Config case its object matches.
            12 -> ObjectSerializer(
                "com.x.grok.history.DefaultGrokHistoryRootComponent.Config.History",
                HistoryConfig,
                emptyArray(),
            )
            13 -> ObjectSerializer(
                "com.x.grok.history.DefaultGrokHistoryRootComponent.Config.Settings",
                SettingsConfig,
                emptyArray(),
            )
            14 -> ObjectSerializer(
                "com.x.grok.history.DefaultGrokHistoryRootComponent.Config.Tasks",
                TasksConfig,
                emptyArray(),
            )
            // Enum serializers built this way take the constants in values() order together with a
            // fixed serial name.
            15 -> createSimpleEnumSerializer(
                "ai.x.grok.ageverification.AgeVerificationStatus",
                AgeVerificationStatus.values(),
            )
            16 -> ListSerializer(ImageFeedItemSerializer)
            // ImageFeedGroup is generic, so its serializer takes the serializer for its type
            // argument: a list of feed groups here, and a gallery permission value for kind 19.
            17 -> ImageFeedGroup.serializer(ListSerializer(FeedGroupSerializer))
            18 -> createSimpleEnumSerializer(
                "ai.x.grok.image.api.model.ConnectionIndication",
                ConnectionIndication.values(),
            )
            19 -> ImageFeedGroup.serializer(GalleryPermissionSerializer)
            20 -> createSimpleEnumSerializer(
                "ai.x.grok.image.api.model.LocalGalleryContract.PhotoGrantState",
                PhotoGrantState.values(),
            )
            21 -> ListSerializer(AnimationStateSerializer)
            // Kinds 22 to 24 cover three LocalImageStatus cases by serial name, and kind 26 does
            // the same for the disconnected socket state.
            22 -> ObjectSerializer(
                "ai.x.grok.image.api.model.LocalImageStatus.Completed",
                CompletedStatus,
                emptyArray(),
            )
            23 -> ObjectSerializer(
                "ai.x.grok.image.api.model.LocalImageStatus.Error",
                ErrorStatus,
                emptyArray(),
            )
            24 -> ObjectSerializer(
                "ai.x.grok.image.api.model.LocalImageStatus.Processing.CaldaZaStarted",
                VideoGenStartedStatus,
                emptyArray(),
            )
            25 -> createSimpleEnumSerializer(
                "ai.x.grok.image.api.model.MainMediaDisplayMode",
                MainMediaDisplayMode.values(),
            )
            26 -> ObjectSerializer(
                "ai.x.grok.image.api.model.SocketConnectionState.Disconnected",
                DisconnectedState,
                emptyArray(),
            )
            // The list elements are sealed: CaldaZaModeA and CaldaZaModeB pair with their
            // serializers by array position, and any other subclass has no serializer here.
            27 -> ListSerializer(
                SealedClassSerializer(
                    "ai.x.grok.image.args.CaldaZaMode",
                    CaldaZaMode::class,
                    arrayOf(CaldaZaModeA::class, CaldaZaModeB::class),
                    arrayOf(CaldaZaModeASerializer, CaldaZaModeBSerializer),
                    emptyArray(),
                ),
            )
            // The same pairing rule applies to the two permission rationale cases, Microphone and
            // Notifications.
            28 -> SealedClassSerializer(
                "ai.x.grok.voice.GrokVoiceComponent.VoiceModePermissionRationale",
                VoiceModePermissionRationale::class,
                arrayOf(Microphone::class, Notifications::class),
                arrayOf(MicrophoneSerializer, NotificationsRationaleSerializer),
                emptyArray(),
            )
            else -> createSimpleEnumSerializer(
                "ai.x.grok.voice.GrokVoiceController.Connection",
                VoiceConnectionState.values(),
            )
        }
}
