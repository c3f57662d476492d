/*
 * Maps an integer id to a kotlinx.serialization serializer for one of the onboarding thrift types,
 * or for a list of them. The class is itself a no-argument function, so a caller holds one
 * instance per id and calls it when the serializer is needed; each call evaluates the when
 * expression again. Enum, sealed-hierarchy, singleton-object and list serializers are assembled
 * here from other serializers in this package, while some ids just return a type's companion
 * serializer. The result is typed Any, so the caller must cast it to the serializer type it
 * expects.
 */
package app.onboarding.serializers

import com.x.thrift.onboarding.injections.thriftjava.AttachmentPosition
import com.x.thrift.onboarding.injections.thriftjava.ButtonBehavior
import com.x.thrift.onboarding.injections.thriftjava.CtaButtonStyle
import com.x.thrift.onboarding.injections.thriftjava.FacepileActionType
import com.x.thrift.onboarding.injections.thriftjava.FeedbackAction
import com.x.thrift.onboarding.injections.thriftjava.HalfCoverDisplayType
import com.x.thrift.onboarding.injections.thriftjava.HorizonIcon
import com.x.thrift.onboarding.injections.thriftjava.ImageAnimationType
import com.x.thrift.onboarding.injections.thriftjava.ImageDisplayType
import com.x.thrift.onboarding.injections.thriftjava.ImmediateReaction
import com.x.thrift.onboarding.injections.thriftjava.InNetworkStatus
import com.x.thrift.onboarding.injections.thriftjava.RosettaColor
import gen.twitter.strato.graphql.timelines.timeline_keys.TimelineKey
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kg.X_2 as ObjectSerializer
import kg.a0_2.b as createSimpleEnumSerializer

/** Builds the serializer selected by [id] for the onboarding thrift types on demand. */
@OptIn(InternalSerializationApi::class)
class SerializerFactory2(
  val id: Int
) : () -> Any {
    /**
     * Ids 0 to 28 each have their own branch, and every other value, negatives included, falls to
     * the else branch, which gives a list serializer over InjectionPipelineResultItemSerializer.
     * Several ids yield equal serializers (1 and 2; 4, 10, 15 and 17), so any one of them can be
     * changed without touching the others.
     */
    override fun invoke(): Any {
        return when(id) {
            // The enum serializer is built from the type's fully qualified serial name and the
            // whole values() array, in declaration order.
            0 -> createSimpleEnumSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.AttachmentPosition",
                AttachmentPosition.values()
            )
            1 -> RosettaColor.Companion.serializer()
            2 -> RosettaColor.Companion.serializer()
            3 -> ButtonBehavior.Companion.serializer()
            4 -> ListSerializer(ListItemSerializer)
            5 -> HorizonIcon.Companion.serializer()
            6 -> CtaButtonStyle.Companion.serializer()
            // Subclasses and serializers are paired by position: Dismiss with
            // ButtonBehaviorDismissSerializer, Navigate with ButtonBehaviorNavigateSerializer and
            // Unknown with the object serializer, so both arrays must keep the same length and
            // order. The trailing empty array supplies no class annotations.
            7 -> SealedClassSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.ButtonBehavior",
                ButtonBehavior::class,
                arrayOf(
                    ButtonBehavior.Dismiss::class,
                    ButtonBehavior.Navigate::class,
                    ButtonBehavior.Unknown::class
                ),
                arrayOf(
                    ButtonBehaviorDismissSerializer,
                    ButtonBehaviorNavigateSerializer,
                    ObjectSerializer(
                        "com.x.thrift.onboarding.injections.thriftjava.ButtonBehavior.Unknown",
                        ButtonBehavior.Unknown,
                        arrayOf()
                    )
                ),
                arrayOf()
            )
            // This has the same serial name and Unknown instance as the entry inside id 7, but it
            // is a separate instance offered under its own id.
            8 -> ObjectSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.ButtonBehavior.Unknown",
                ButtonBehavior.Unknown,
                arrayOf()
            )
            9 -> createSimpleEnumSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.CtaButtonStyle",
                CtaButtonStyle.values()
            )
            10 -> ListSerializer(ListItemSerializer)
            11 -> createSimpleEnumSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.FacepileActionType",
                FacepileActionType.values()
            )
            // There are two subclasses here, again matched by position: DismissAction with
            // FeedbackActionDismissActionSerializer and Unknown with the object serializer.
            12 -> SealedClassSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.FeedbackAction",
                FeedbackAction::class,
                arrayOf(
                    FeedbackAction.DismissAction::class,
                    FeedbackAction.Unknown::class
                ),
                arrayOf(
                    FeedbackActionDismissActionSerializer,
                    ObjectSerializer(
                        "com.x.thrift.onboarding.injections.thriftjava.FeedbackAction.Unknown",
                        FeedbackAction.Unknown,
                        arrayOf()
                    )
                ),
                arrayOf()
            )
            13 -> ObjectSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.FeedbackAction.Unknown",
                FeedbackAction.Unknown,
                arrayOf()
            )
            14 -> ListSerializer(FeedbackAction.Companion.serializer())
            15 -> ListSerializer(ListItemSerializer)
            16 -> TimelineKey.Companion.serializer()
            17 -> ListSerializer(ListItemSerializer)
            // Id 18 returns HalfCoverDisplayType's companion serializer, while id 19 builds a new
            // enum serializer for the same type on each call.
            18 -> HalfCoverDisplayType.Companion.serializer()
            19 -> createSimpleEnumSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.HalfCoverDisplayType",
                HalfCoverDisplayType.values()
            )
            20 -> createSimpleEnumSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.HorizonIcon",
                HorizonIcon.values()
            )
            21 -> ImageDisplayType.Companion.serializer()
            22 -> ImageAnimationType.Companion.serializer()
            23 -> createSimpleEnumSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.ImageAnimationType",
                ImageAnimationType.values()
            )
            24 -> createSimpleEnumSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.ImageDisplayType",
                ImageDisplayType.values()
            )
            // Four subclasses are matched by position to their serializers; SettingsListCover goes
            // to SettingsListCoverSerializer, which wraps its thrift value in a single element.
            25 -> SealedClassSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.ImmediateReaction",
                ImmediateReaction::class,
                arrayOf(
                    ImmediateReaction.FullCover::class,
                    ImmediateReaction.HalfCover::class,
                    ImmediateReaction.SettingsListCover::class,
                    ImmediateReaction.Unknown::class
                ),
                arrayOf(
                    ImmediateReactionFullCoverSerializer,
                    ImmediateReactionHalfCoverSerializer,
                    SettingsListCoverSerializer,
                    ObjectSerializer(
                        "com.x.thrift.onboarding.injections.thriftjava.ImmediateReaction.Unknown",
                        ImmediateReaction.Unknown,
                        arrayOf()
                    )
                ),
                arrayOf()
            )
            26 -> ObjectSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.ImmediateReaction.Unknown",
                ImmediateReaction.Unknown,
                arrayOf()
            )
            // Lists of ImmediateReaction go through ImmediateReaction's companion serializer, not
            // through the instance that id 25 builds.
            27 -> ListSerializer(ImmediateReaction.Companion.serializer())
            28 -> createSimpleEnumSerializer(
                "com.x.thrift.onboarding.injections.thriftjava.InNetworkStatus",
                InNetworkStatus.values()
            )
            else -> ListSerializer(InjectionPipelineResultItemSerializer)
        }
    }
}
