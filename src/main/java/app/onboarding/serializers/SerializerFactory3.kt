/*
 * Maps an index to a serializer for onboarding injection types. The results include lists of
 * action, wrapped, rich-text-entity and kg.O_2 serializers, enum serializers, a string-to-string
 * map, the timeline key serializer, and sealed-class serializers for ReactiveTrigger and
 * ReferenceObject. invoke is a single when on i, so the result depends only on the index fixed at
 * construction. Callers receive Any and must cast it to the serializer type they expect for that
 * index.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.FacepileActionType
import com.x.thrift.onboarding.injections.thriftjava.HorizonIcon
import com.x.thrift.onboarding.injections.thriftjava.ReactiveTrigger
import com.x.thrift.onboarding.injections.thriftjava.ReactiveTrigger.TimelineItemReactiveTriggers
import com.x.thrift.onboarding.injections.thriftjava.ReactiveTrigger.TweetReactiveTrigger
import com.x.thrift.onboarding.injections.thriftjava.ReferenceObject
import com.x.thrift.onboarding.injections.thriftjava.RelevancePromptDisplayType
import com.x.thrift.onboarding.injections.thriftjava.RichTextAlignment
import com.x.thrift.onboarding.injections.thriftjava.RichTextFormat
import com.x.thrift.onboarding.injections.thriftjava.RosettaColor
import com.x.thrift.onboarding.injections.thriftjava.SettingsListCoverDisplayType
import com.x.thrift.onboarding.injections.thriftjava.SettingsValueType
import com.x.thrift.onboarding.injections.thriftjava.UserFacepileDisplayType
import gen.twitter.strato.graphql.timelines.timeline_keys.TimelineKey
import kotlinx.serialization.builtins.serializer

// Builds the child serializer selected by i on first use.
class SerializerFactory3(val i: Int) : () -> Any {
    /**
     * Branches that call ListSerializer, MapSerializer or SealedClassSerializer build a new object
     * on every call; indexes 0 to 3, 13 and 27 all yield a list serializer over
     * ActionOnConfirmationSerializer.
     */
    override fun invoke(): Any = when (i) {
        0 -> ActionOnConfirmationSerializer.let { kotlinx.serialization.builtins.ListSerializer(it) }
        1 -> ActionOnConfirmationSerializer.let { kotlinx.serialization.builtins.ListSerializer(it) }
        2 -> ActionOnConfirmationSerializer.let { kotlinx.serialization.builtins.ListSerializer(it) }
        3 -> ActionOnConfirmationSerializer.let { kotlinx.serialization.builtins.ListSerializer(it) }
        // Indexes 4 and 5 give the same kind of list serializer, over kg.O_2.
        4 -> kotlinx.serialization.builtins.ListSerializer(kg.O_2)
        5 -> kotlinx.serialization.builtins.ListSerializer(kg.O_2)
        6 -> FacepileActionType.serializer()
        7 -> UserFacepileDisplayType.serializer()
        // Subclasses and serializers pair by position: TweetReactiveTrigger is second in the first
        // array, so TweetReactiveTriggerSerializer, second in the second array, handles it.
        // Reordering one array without the other mismatches them.
        8 -> kotlinx.serialization.SealedClassSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.ReactiveTrigger",
                ReactiveTrigger::class,
                arrayOf(
                        TimelineItemReactiveTriggers::class,
                        TweetReactiveTrigger::class,
                        ReactiveTrigger.Unknown::class),
                arrayOf(
                        TimelineItemReactiveTriggersSerializer,
                        TweetReactiveTriggerSerializer,
                        kg.X_2(
                                "com.x.thrift.onboarding.injections.thriftjava.ReactiveTrigger.Unknown", ReactiveTrigger.Unknown, arrayOf<Annotation>())
                )
        ).apply {
            b = ef.r_2.P(arrayOf<Annotation>())
        }
        // Returns on its own the Unknown serializer that index 8 embeds as its third entry.
        9 -> kg.X_2(
                "com.x.thrift.onboarding.injections.thriftjava.ReactiveTrigger.Unknown",
                ReactiveTrigger.Unknown,
                arrayOf<Annotation>()
        )
        // The same positional pairing holds over seven subclasses: Mention sits third in both
        // arrays and is matched with MentionSerializer. Unknown sits fifth and gets the same
        // kg.X_2 form that index 11 returns alone.
        10 -> kotlinx.serialization.SealedClassSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.ReferenceObject",
                ReferenceObject::class,
                arrayOf(
                        ReferenceObject.Cashtag::class,
                        ReferenceObject.Hashtag::class,
                        ReferenceObject.Mention::class,
                        ReferenceObject.TwitterList::class,
                        ReferenceObject.Unknown::class,
                        ReferenceObject.Url::class,
                        ReferenceObject.User::class),
                arrayOf(
                        CashtagSerializer,
                        HashtagSerializer,
                        MentionSerializer,
                        TwitterListSerializer,
                        kg.X_2(
                                "com.x.thrift.onboarding.injections.thriftjava.ReferenceObject.Unknown", ReferenceObject.Unknown, arrayOf<Annotation>()),
                        UrlSerializer,
                        UserSerializer)
        ).apply {
            b = ef.r_2.P(arrayOf<Annotation>())
        }
        11 -> kg.X_2(
                "com.x.thrift.onboarding.injections.thriftjava.ReferenceObject.Unknown",
                ReferenceObject.Unknown,
                arrayOf<Annotation>()
        )
        12 -> RelevancePromptDisplayType.serializer()
        13 -> kotlinx.serialization.builtins.ListSerializer(ActionOnConfirmationSerializer)
        // Enum branches built through kg.a0_2.b take the enum's qualified name and its full
        // values() array, so a constant added to the enum reaches them without an edit here.
        14 -> kg.a0_2.b(
                "com.x.thrift.onboarding.injections.thriftjava.RelevancePromptDisplayType",
                com.x.thrift.onboarding.injections.thriftjava.RelevancePromptDisplayType.values()
        )
        15 -> kotlinx.serialization.builtins.MapSerializer(String.serializer(), String.serializer())
        16 -> TimelineKey.serializer()
        17 -> kotlinx.serialization.builtins.ListSerializer(RichTextEntitySerializer)
        18 -> RichTextAlignment.serializer()
        19 -> kg.a0_2.b(
                "com.x.thrift.onboarding.injections.thriftjava.RichTextAlignment",
                com.x.thrift.onboarding.injections.thriftjava.RichTextAlignment.values()
        )
        // Uses ReferenceObject's own serializer() rather than the sealed serializer that index 10
        // builds.
        20 -> ReferenceObject.serializer()
        21 -> RichTextFormat.serializer()
        22 -> kg.a0_2.b(
                "com.x.thrift.onboarding.injections.thriftjava.RichTextFormat",
                RichTextFormat.values()
        )
        // RosettaColor is the only enum here reached solely through kg.a0_2.b; the other four also
        // have a serializer() branch.
        23 -> kg.a0_2.b(
                "com.x.thrift.onboarding.injections.thriftjava.RosettaColor",
                RosettaColor.values()
        )
        24 -> HorizonIcon.serializer()
        25 -> SettingsListCoverDisplayType.serializer()
        26 -> kotlinx.serialization.builtins.ListSerializer(WrappedSerializer)
        27 -> kotlinx.serialization.builtins.ListSerializer(ActionOnConfirmationSerializer)
        // Index 28 is the last explicit case; any other value of i, including negatives and
        // numbers above 28, falls to SettingsValueType.serializer().
        28 -> kg.a0_2.b(
                "com.x.thrift.onboarding.injections.thriftjava.SettingsListCoverDisplayType",
                com.x.thrift.onboarding.injections.thriftjava.SettingsListCoverDisplayType.values()
        )
        else -> SettingsValueType.serializer()
    }
}
