/*
 * Maps an integer chosen at construction to a serializer or a plain value, computing the result
 * each time invoke is called. Because the class implements Function0, an instance can act as a
 * lazy initializer, as MediaAvailability does with index 0 in PUBLICATION mode. In that mode the
 * result is computed on first access, possibly more than once under contention, and only one
 * result is kept. The indices cover media unavailability reasons, survey list and enum
 * serializers, image list serializers and realtime enum serializers, and any index outside 0 to 28
 * falls to the AttachmentPosition serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package media.models

import chat.GrokSurveyChoice
import chat.GrokSurveyChoiceSerializer
import chat.GrokSurveyElement
import chat.GrokSurveyItemSerializer
import chat.GrokSurveyOptionSerializer
import chat.GrokSurveyTextBox
import chat.GrokSurveyTextBoxSerializer
import chat.GrokSurveyThumbs
import chat.GrokSurveyThumbsSerializer
import chat.GrokTextBoxSize
import chat.SurveyThumbsType
import com.x.thrift.onboarding.injections.thriftjava.AttachmentPosition
import image.ImageItemSerializer
import image.ImageResultSerializer
import io.intercom.android.sdk.m5.home.reducers.HomeReducer
import io.intercom.android.sdk.tickets.list.reducers.a
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer as ArrayListSerializer
import kotlinx.serialization.builtins.MapSerializer as LinkedHashMapSerializer
import kg.X_2 as ObjectSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kg.a0_2.b as createSimpleEnumSerializer
import realtime.ErrorCode
import realtime.RealtimeContent
import realtime.RealtimeEvent
import realtime.RealtimeItem
import realtime.RealtimeItemSerializer
import realtime.RealtimeResponse

// Supplies the serializer or value selected by the index given at construction.
class SerializerFactory(val serializableClassNameResId: Int) : Function0<Any?> {

    /**
     * The else branch makes the when exhaustive, so every Int yields a result; negative numbers
     * also reach the AttachmentPosition branch.
     */
    override fun invoke(): Any? {
        return when (serializableClassNameResId) {
            // Returns the reason's serializer from its companion. MediaAvailability's slot 1
            // resolves to this case.
            0 -> MediaUnavailabilityReason.Companion.serializer()
            1 -> SealedClassSerializer(
                "com.x.models.media.MediaUnavailabilityReason",
                MediaUnavailabilityReason::class,
                arrayOf(
                    CopyrightViolation::class,
                    MediaUnavailabilityReason.Deleted::class,
                    MediaUnavailabilityReason.Dmcaed::class,
                    MediaUnavailabilityReason.Geoblocked::class
                ),
                arrayOf(
                    CopyrightViolationSerializer,
                    ObjectSerializer(
                        "com.x.models.media.MediaUnavailabilityReason.Deleted",
                        MediaUnavailabilityReason.Deleted,
                        emptyArray()
                    ),
                    ObjectSerializer(
                        "com.x.models.media.MediaUnavailabilityReason.Dmcaed",
                        MediaUnavailabilityReason.Dmcaed,
                        emptyArray()
                    ),
                    ObjectSerializer(
                        "com.x.models.media.MediaUnavailabilityReason.Geoblocked",
                        MediaUnavailabilityReason.Geoblocked,
                        emptyArray()
                    )
                ),
                emptyArray()
            )
            // Cases 2 to 4 build standalone serializers for the same three objects, with the same
            // arguments used inside case 1.
            2 -> ObjectSerializer(
                "com.x.models.media.MediaUnavailabilityReason.Deleted",
                MediaUnavailabilityReason.Deleted,
                emptyArray()
            )
            3 -> ObjectSerializer(
                "com.x.models.media.MediaUnavailabilityReason.Dmcaed",
                MediaUnavailabilityReason.Dmcaed,
                emptyArray()
            )
            4 -> ObjectSerializer(
                "com.x.models.media.MediaUnavailabilityReason.Geoblocked",
                MediaUnavailabilityReason.Geoblocked,
                emptyArray()
            )
            5 -> HomeReducer.a()
            6 -> a()
            // Wraps a sealed serializer for the three survey element kinds in a list serializer,
            // pairing classes with serializers by position as in case 1.
            7 -> ArrayListSerializer(
                SealedClassSerializer(
                    "ai.x.grok.chat.model.GrokSurveyElement",
                    GrokSurveyElement::class,
                    arrayOf(GrokSurveyChoice::class, GrokSurveyTextBox::class, GrokSurveyThumbs::class),
                    arrayOf(GrokSurveyChoiceSerializer, GrokSurveyTextBoxSerializer, GrokSurveyThumbsSerializer),
                    emptyArray()
                )
            )
            8 -> ArrayListSerializer(StringSerializer)
            9 -> ArrayListSerializer(GrokSurveyOptionSerializer)
            // Cases 10 and 13 return each enum's companion serializer, while cases 12 and 14 build
            // a serializer for the same enums directly from their constants.
            10 -> GrokTextBoxSize.Companion.serializer()
            11 -> ArrayListSerializer(GrokSurveyItemSerializer)
            12 -> createSimpleEnumSerializer("ai.x.grok.chat.model.GrokTextBoxSize", GrokTextBoxSize.values())
            13 -> SurveyThumbsType.Companion.serializer()
            14 -> createSimpleEnumSerializer("ai.x.grok.chat.model.SurveyThumbsType", SurveyThumbsType.values())
            15 -> ArrayListSerializer(ImageItemSerializer)
            16 -> ArrayListSerializer(ImageResultSerializer)
            // Serial names pair with values() by position, so the enum constants must keep this
            // order. The parallel null array has one entry per constant and adds no entry
            // annotations; here six names match six nulls.
            17 -> createMarkedEnumSerializer(
                "ai.x.grok.image.websocket.model.RealtimeContent.InputType",
                RealtimeContent.InputType.values(),
                arrayOf("input_audio", "input_video", "input_text", "input_scroll", "update_session", "reset"),
                arrayOf(null, null, null, null, null, null)
            )
            // Twenty-seven wire names are matched by twenty-seven nulls. Adding a constant means
            // extending both arrays at the same position.
            18 -> createMarkedEnumSerializer(
                "ai.x.grok.image.websocket.model.RealtimeEvent.EventType",
                RealtimeEvent.EventType.values(),
                arrayOf(
                    "conversation.item.create",
                    "response.create",
                    "session.update",
                    "session.updated",
                    "input_audio_buffer.append",
                    "input_audio_buffer.committed",
                    "input_audio_buffer.speech_started",
                    "input_audio_buffer.speech_stopped",
                    "input_image.update",
                    "conversation.created",
                    "conversation.item.input_audio_transcription.completed",
                    "response.created",
                    "response.content_part.added",
                    "response.output_item.added",
                    "response.text.delta",
                    "response.text.done",
                    "response.audio_transcript.delta",
                    "response.audio_transcript.done",
                    "response.audio.delta",
                    "response.search.result",
                    "response.grok.output",
                    "response.audio.delta.playback_completed",
                    "response.audio.done",
                    "response.done",
                    "response.server_error",
                    "ping",
                    "error"
                ),
                arrayOf(
                    null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null
                )
            )
            // An enum with a single constant still needs exactly one name and one null.
            19 -> createMarkedEnumSerializer(
                "ai.x.grok.image.websocket.model.RealtimeItem.ItemType",
                RealtimeItem.ItemType.values(),
                arrayOf("conversation"),
                arrayOf(null)
            )
            20 -> ArrayListSerializer(RealtimeItemSerializer)
            21 -> LinkedHashMapSerializer(StringSerializer, StringSerializer)
            22 -> createMarkedEnumSerializer(
                "ai.x.grok.image.websocket.model.RealtimeResponse.ResponseType",
                RealtimeResponse.ResponseType.values(),
                arrayOf("json", "image", "error"),
                arrayOf(null, null, null)
            )
            23 -> createMarkedEnumSerializer(
                "ai.x.grok.image.websocket.model.ErrorCode",
                ErrorCode.values(),
                arrayOf("invalid_argument", "network_error", "image_query_rejected", "rate_limit_exceeded"),
                arrayOf(null, null, null, null)
            )
            // Cases 24 and 25 repeat case 22's arguments exactly, so all three give equivalently
            // configured ResponseType serializers, each call invoking the factory again.
            24 -> createMarkedEnumSerializer(
                "ai.x.grok.image.websocket.model.RealtimeResponse.ResponseType",
                RealtimeResponse.ResponseType.values(),
                arrayOf("json", "image", "error"),
                arrayOf(null, null, null)
            )
            25 -> createMarkedEnumSerializer(
                "ai.x.grok.image.websocket.model.RealtimeResponse.ResponseType",
                RealtimeResponse.ResponseType.values(),
                arrayOf("json", "image", "error"),
                arrayOf(null, null, null)
            )
            // Cases 26 to 28 return plain values instead of serializers, so a caller using these
            // indices must expect Unit, true or null.
            26 -> Unit
            27 -> true
            28 -> null
            else -> AttachmentPosition.Companion.serializer()
        }
    }
}
