/*
 * Maps an integer id to one serializer or adapter and returns it untyped, so the caller must cast
 * it to the type it expects for that id. Most ids yield kotlinx.serialization serializers: enum
 * serializers, list or map wrappers around element serializers, and sealed-class serializers that
 * pair subclasses with their serializers; id 22 yields a Wire ProtoAdapter instead. Each call
 * reruns the selected branch, and nothing is cached in this class. Because it is a () -> Any?, one
 * instance holds a fixed id and can be handed to any code that takes a no-argument factory.
 */
package app.flows.serialization

import app.subtaskconfigs.serialization.GenericSubtaskConfigSerializer
import app.subtaskconfigs.serialization.SurveyChoiceSelectionSubtaskConfigSerializer
import app.subtaskconfigs.serialization.SurveyChoiceSelectionSubtaskSerializer
import app.subtasks.serialization.SubtaskSerializer
import app.theme.ColorSerializer
import app.theme.ThemeSerializer
import app.themecolors.ThemeColorsSerializer
import app.ui.compose4.PersonalityOption
import com.squareup.wire.ProtoAdapter
import com.x.thrift.onboarding.task.service.flows.thriftjava.FlowFlatEntry
import com.x.thrift.onboarding.task.service.flows.thriftjava.FlowLocation
import com.x.thrift.onboarding.task.service.flows.thriftjava.FlowLocationType
import com.x.thrift.onboarding.task.service.flows.thriftjava.FlowStatus
import com.x.thrift.onboarding.task.service.flows.thriftjava.GatedAction
import com.x.thrift.onboarding.task.service.flows.thriftjava.GatedActionType
import com.x.thrift.onboarding.task.service.flows.thriftjava.OcfErrorBody
import com.x.thrift.onboarding.task.service.flows.thriftjava.ServerJournal
import com.x.thrift.onboarding.task.service.flows.thriftjava.Subtask
import com.x.thrift.onboarding.task.service.flows.thriftjava.SubtaskBackNavigationType
import com.x.thrift.onboarding.task.service.flows.thriftjava.TaskConfig
import com.x.thrift.onboarding.task.service.flows.thriftjava.TaskRequest
import com.x.thrift.onboarding.task.service.flows.thriftjava.TaskResponse
import com.x.thrift.onboarding.task.service.onboarding_client_events.thriftjava.OnboardingEvent
import com.x.thrift.onboarding.task.service.subtask_configs.thriftjava.SubtaskConfig
import com.x.thrift.onboarding.task.service.subtask_configs.thriftjava.SurveyChoiceSelectionSubtask
import com.x.thrift.onboarding.task.service.thriftjava.ContentContext
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kg.X_2 as ObjectSerializer
import kg.a0_2.b as createSimpleEnumSerializer
import onboarding.serializers.ContentContextContextualFollowPromptContextSerializer
import onboarding.serializers.ContentContextFocusedTimelineActionContextSerializer
import onboarding.serializers.ContentContextTweetContextSerializer
import onboarding.serializers.ContentContextUserContextSerializer
import kotlinx.serialization.builtins.serializer

// Creates the serializer or adapter selected by id on first use
@OptIn(InternalSerializationApi::class)
class SerializerFactory(val id: Int) : () -> Any? {
    /**
     * Ids 0 to 28 each have their own branch; every other id, including negative ones, falls
     * through to the ContentContext serializer at the end.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val companion = FlowFlatEntry.Companion
                // Returns the serializer from the enum's own serializer() function, unlike ids 2,
                // 3, 5 and 10, which build one by hand.
                return FlowStatus.serializer()
            }
            1 -> {
                val companion = FlowLocation.Companion
                return FlowLocationType.serializer()
            }
            2 -> {
                val enums = FlowLocationType.values()
                val qualifiedName = "com.x.thrift.onboarding.task.service.flows.thriftjava.FlowLocationType"
                // Called with the fully qualified enum name as serial name and all constants in
                // declaration order from values().
                return createSimpleEnumSerializer(qualifiedName, enums)
            }
            3 -> {
                val enums = FlowStatus.values()
                val serialName = "com.x.thrift.onboarding.task.service.flows.thriftjava.FlowStatus"
                return createSimpleEnumSerializer(serialName, enums)
            }
            4 -> {
                val companion = GatedAction.Companion
                return GatedActionType.serializer()
            }
            5 -> {
                val enums = GatedActionType.values()
                val serialName = "com.x.thrift.onboarding.task.service.flows.thriftjava.GatedActionType"
                return createSimpleEnumSerializer(serialName, enums)
            }
            6 -> {
                val companion = OcfErrorBody.Companion
                // Ids 6, 7, 8, 12 and 14 wrap one element serializer in a ListSerializer.
                return kotlinx.serialization.builtins.ListSerializer(OcfErrorBodySerializer)
            }
            7 -> {
                val companion = ServerJournal.Companion
                return kotlinx.serialization.builtins.ListSerializer(ServerJournalSerializer)
            }
            8 -> {
                val companion = Subtask.Companion
                return kotlinx.serialization.builtins.ListSerializer(SubtaskSerializer)
            }
            9 -> {
                val companion = Subtask.Companion
                return SubtaskBackNavigationType.serializer()
            }
            10 -> {
                val enums = SubtaskBackNavigationType.values()
                val serialName = "com.x.thrift.onboarding.task.service.flows.thriftjava.SubtaskBackNavigationType"
                return createSimpleEnumSerializer(serialName, enums)
            }
            11 -> {
                val companion = TaskConfig.Companion
                return kotlinx.serialization.builtins.ListSerializer(SubtaskConfig.serializer())
            }
            12 -> {
                val companion = TaskRequest.Companion
                return kotlinx.serialization.builtins.ListSerializer(TaskRequestSerializer)
            }
            13 -> {
                val companion = TaskRequest.Companion
                // Builds a map serializer with plain string keys and kg.G_2.a for the values.
                return kotlinx.serialization.builtins.MapSerializer(String.serializer(), kg.G_2.a)
            }
            14 -> {
                val companion = TaskResponse.Companion
                return kotlinx.serialization.builtins.ListSerializer(TaskResponseSerializer)
            }
            15 -> {
                val companion = OnboardingEvent.Companion
                return kotlinx.serialization.builtins.ListSerializer(String.serializer())
            }
            16 -> {
                val companion = OnboardingEvent.Companion
                // Ids 16 through 19 each construct a list serializer over the same element
                // serializer kg.O_2.a.
                return kotlinx.serialization.builtins.ListSerializer(kg.O_2.a)
            }
            17 -> {
                val companion = OnboardingEvent.Companion
                return kotlinx.serialization.builtins.ListSerializer(kg.O_2.a)
            }
            18 -> {
                val companion = OnboardingEvent.Companion
                return kotlinx.serialization.builtins.ListSerializer(kg.O_2.a)
            }
            19 -> {
                val companion = OnboardingEvent.Companion
                return kotlinx.serialization.builtins.ListSerializer(kg.O_2.a)
            }
            20 -> {
                // Returns df.J_2.a as it stands, with no wrapping.
                return df.J_2.a
            }
            21 -> {
                // The serial name given here differs from the PersonalityOption class name, so
                // encoded output carries this string as the type name.
                return createSimpleEnumSerializer("ai.x.grok.conversation.modelselector.PromptType", PersonalityOption.values())
            }
            22 -> {
                val adapter = ProtoAdapter.STRING
                // Wire map adapter whose keys and values both use the string adapter, i.e. a
                // protobuf map of string to string.
                return ProtoAdapter.newMapAdapter(adapter, adapter)
            }
            23 -> {
                val baseClass = SubtaskConfig::class
                // SealedClassSerializer pairs subclasses with serializers by position, so this
                // array and the serializers array below must have equal length and matching order:
                // Generic, SurveyChoiceSelection, Unknown.
                val subclasses: Array<KClass<out SubtaskConfig>> = arrayOf(SubtaskConfig.GenericSubtaskConfig::class, SubtaskConfig.SurveyChoiceSelectionSubtask::class, SubtaskConfig.Unknown::class)
                // Unknown is a singleton, so its serializer is built from the serial name and the
                // SubtaskConfig.Unknown instance itself.
                val unknownSerializer = ObjectSerializer("com.x.thrift.onboarding.task.service.subtask_configs.thriftjava.SubtaskConfig.Unknown", SubtaskConfig.Unknown, arrayOf())
                val genericSerializer = GenericSubtaskConfigSerializer
                val surveySerializer = SurveyChoiceSelectionSubtaskConfigSerializer
                val serializers = arrayOf<KSerializer<*>>(genericSerializer, surveySerializer, unknownSerializer)
                // The final empty array means no class annotations are attached to the sealed
                // descriptor.
                val sealedClassSerializer = SealedClassSerializer("com.x.thrift.onboarding.task.service.subtask_configs.thriftjava.SubtaskConfig", baseClass, subclasses, serializers, arrayOf())
                return sealedClassSerializer
            }
            24 -> {
                // Id 24 builds the same Unknown serializer as the one inside id 23, but
                // standalone.
                val objectSerializer = ObjectSerializer("com.x.thrift.onboarding.task.service.subtask_configs.thriftjava.SubtaskConfig.Unknown", SubtaskConfig.Unknown, arrayOf())
                return objectSerializer
            }
            25 -> {
                val companion = SurveyChoiceSelectionSubtask.Companion
                // List of survey choice selection subtasks, each handled by
                // SurveyChoiceSelectionSubtaskSerializer.
                return kotlinx.serialization.builtins.ListSerializer(SurveyChoiceSelectionSubtaskSerializer)
            }
            26 -> {
                // Ids 26 to 28 return a new serializer instance on every call.
                return ThemeColorsSerializer()
            }
            27 -> {
                return ThemeSerializer()
            }
            28 -> {
                return ColorSerializer()
            }
            else -> {
                val baseClass = ContentContext::class
                // Subclasses are in name order with Unknown between TweetContext and UserContext;
                // the serializers array keeps that same order so each position pairs correctly.
                val subclasses: Array<KClass<out ContentContext>> = arrayOf(ContentContext.ContextualFollowPromptContext::class, ContentContext.FocusedTimelineActionContext::class, ContentContext.TweetContext::class, ContentContext.Unknown::class, ContentContext.UserContext::class)
                // Built the same way as the SubtaskConfig Unknown serializer, with this
                // hierarchy's own serial name.
                val unknownSerializer = ObjectSerializer("com.x.thrift.onboarding.task.service.thriftjava.ContentContext.Unknown", ContentContext.Unknown, arrayOf())
                val followPromptSerializer = ContentContextContextualFollowPromptContextSerializer
                val timelineActionSerializer = ContentContextFocusedTimelineActionContextSerializer
                val tweetSerializer = ContentContextTweetContextSerializer
                val userSerializer = ContentContextUserContextSerializer
                val serializers = arrayOf<KSerializer<*>>(followPromptSerializer, timelineActionSerializer, tweetSerializer, unknownSerializer, userSerializer)
                val sealedClassSerializer = SealedClassSerializer("com.x.thrift.onboarding.task.service.thriftjava.ContentContext", baseClass, subclasses, serializers, arrayOf())
                return sealedClassSerializer
            }
        }
    }
}
