/*
 * Maps an integer index to a serializer for onboarding types: enums, sealed hierarchies and their
 * Unknown objects, lists, and a string-to-string map. The index is fixed at construction, so one
 * SerializerFactory always yields the same kind of serializer. invoke returns Any, so the caller
 * must cast the result to the KSerializer type it expects for that index.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding.serializers

import app.onboarding.inputs.serializers.ChoiceSelectionInputSerializer
import app.onboarding.inputs.serializers.InterestPickerInputSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kg.X_2 as ObjectSerializer
import kg.a0_2.b as createSimpleEnumSerializer

// Builds the serializer selected by index when invoked.
class SerializerFactory(val index: Int) : () -> Any {
    /**
     * Indexes 0 to 28 each have a branch. Any other value, including a negative one, falls to else
     * and yields the OneTapInputType serializer, so a wrong index returns a wrong serializer
     * rather than raising an error. Several indexes give equal results: 22, 25, 26 and 28 all
     * build a list of strings.
     */
    override operator fun invoke(): Any {
        return when (index){
                // Builds an enum serializer from a serial name and values(). TweetAction and
                // UrlType appear both in this form (12 and 16) and through their own serializer()
                // (13 and 15).
                0 -> createSimpleEnumSerializer("com.x.thrift.onboarding.injections.thriftjava.SettingsValueType", com.x.thrift.onboarding.injections.thriftjava.SettingsValueType.values())
                1 -> com.x.thrift.onboarding.injections.thriftjava.TileContent.serializer()
                // SealedClassSerializer pairs the two arrays by position: CallToAction goes with
                // TileContentCallToActionSerializer, Standard with TileContentStandardSerializer,
                // and Unknown with the ObjectSerializer entry. If the lengths differ, construction
                // fails; if the order differs, subclasses get the wrong serializer.
                2 -> SealedClassSerializer(
                    "com.x.thrift.onboarding.injections.thriftjava.TileContent",
                    com.x.thrift.onboarding.injections.thriftjava.TileContent::class,
                    arrayOf(
                        com.x.thrift.onboarding.injections.thriftjava.TileContent.CallToAction::class,
                        com.x.thrift.onboarding.injections.thriftjava.TileContent.Standard::class,
                        com.x.thrift.onboarding.injections.thriftjava.TileContent.Unknown::class
                    ),
                    arrayOf(TileContentCallToActionSerializer, TileContentStandardSerializer, ObjectSerializer("com.x.thrift.onboarding.injections.thriftjava.TileContent.Unknown", com.x.thrift.onboarding.injections.thriftjava.TileContent.Unknown))
                )
                // The same ObjectSerializer call made inside index 2, returned here on its own for
                // TileContent.Unknown.
                3 -> {
                    ObjectSerializer("com.x.thrift.onboarding.injections.thriftjava.TileContent.Unknown", com.x.thrift.onboarding.injections.thriftjava.TileContent.Unknown)
                }
                // A list of Tile values that uses TileSerializer for each item.
                4 -> ListSerializer(TileSerializer)
                5 -> com.x.thrift.onboarding.injections.thriftjava.TimelineEntry.serializer()
                6 -> SealedClassSerializer(
                    "com.x.thrift.onboarding.injections.thriftjava.TimelineEntry",
                    com.x.thrift.onboarding.injections.thriftjava.TimelineEntry::class,
                    arrayOf(
                        com.x.thrift.onboarding.injections.thriftjava.TimelineEntry.Tweet::class,
                        com.x.thrift.onboarding.injections.thriftjava.TimelineEntry.Unknown::class
                    ),
                    arrayOf(TimelineEntryTweetSerializer, ObjectSerializer("com.x.thrift.onboarding.injections.thriftjava.TimelineEntry.Unknown", com.x.thrift.onboarding.injections.thriftjava.TimelineEntry.Unknown))
                )
                7 -> {
                    ObjectSerializer("com.x.thrift.onboarding.injections.thriftjava.TimelineEntry.Unknown", com.x.thrift.onboarding.injections.thriftjava.TimelineEntry.Unknown)
                }
                8 -> com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.serializer()
                // Four subclasses are paired by position; for example, a
                // TimelineReactionExecution.Remote value is matched to RemoteSerializer, the third
                // entry of both arrays.
                9 -> SealedClassSerializer(
                    "com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution",
                    com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution::class,
                    arrayOf(
                        com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.GraphQLRemote::class,
                        com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.Immediate::class,
                        com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.Remote::class,
                        com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.Unknown::class
                    ),
                    arrayOf(GraphQLRemoteSerializer, ImmediateTimelineReactionExecutionSerializer, RemoteSerializer, ObjectSerializer("com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.Unknown", com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.Unknown))
                )
                10 -> {
                    ObjectSerializer("com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.Unknown", com.x.thrift.onboarding.injections.thriftjava.TimelineReactionExecution.Unknown)
                }
                // The items use TriggerItem's own serializer() rather than a serializer object
                // from this package.
                11 -> ListSerializer(com.x.thrift.onboarding.injections.thriftjava.TriggerItem.serializer())
                12 -> createSimpleEnumSerializer("com.x.thrift.onboarding.injections.thriftjava.TweetAction", com.x.thrift.onboarding.injections.thriftjava.TweetAction.values())
                13 -> com.x.thrift.onboarding.injections.thriftjava.TweetAction.serializer()
                14 -> com.x.thrift.onboarding.injections.thriftjava.InNetworkStatus.serializer()
                15 -> com.x.thrift.onboarding.injections.thriftjava.UrlType.serializer()
                16 -> createSimpleEnumSerializer("com.x.thrift.onboarding.injections.thriftjava.UrlType", com.x.thrift.onboarding.injections.thriftjava.UrlType.values())
                // A string-to-string map whose keys and values both use the built-in String
                // serializer.
                17 -> MapSerializer(String.serializer(), String.serializer())
                18 -> gen.twitter.strato.graphql.timelines.timeline_keys.TimelineKey.serializer()
                19 -> createSimpleEnumSerializer("com.x.thrift.onboarding.injections.thriftjava.UserFacepileDisplayType", com.x.thrift.onboarding.injections.thriftjava.UserFacepileDisplayType.values())
                20 -> ListSerializer(Long.serializer())
                // GatedActionSerializer is neither qualified nor imported, so it resolves within
                // app.onboarding.serializers.
                21 -> ListSerializer(GatedActionSerializer)
                22 -> ListSerializer(String.serializer())
                // These element serializers come from app.onboarding.inputs.serializers through
                // the imports above.
                23 -> ListSerializer(ChoiceSelectionInputSerializer)
                24 -> ListSerializer(InterestPickerInputSerializer)
                25 -> ListSerializer(String.serializer())
                26 -> ListSerializer(String.serializer())
                27 -> com.x.thrift.onboarding.task.service.flows.subtasks.thriftjava.SignOnProvider.serializer()
                28 -> ListSerializer(String.serializer())
                else -> com.x.thrift.onboarding.task.service.flows.inputs.thriftjava.OneTapInputType.serializer()
            }
    }
}
