/*
 * Maps an integer index to a lazily built object, mostly kotlinx serializers for Thrift onboarding
 * types. These include list and map serializers keyed by strings, enum serializers, object
 * serializers for the Unknown cases and a sealed serializer for TriggerableEntry. Three indices
 * instead build ThemeColors from Palette entries and computed values, and index 25 yields null.
 * Every unmatched index, negatives included, yields a new buffered Channel. invoke holds no state,
 * so each call evaluates its branch again, and any reuse depends on whoever keeps the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding.serializers

import com.x.thrift.onboarding.task.service.thriftjava.ContentContext
import com.x.thrift.onboarding.task.service.thriftjava.ReactiveDisplayLocation
import com.x.thrift.onboarding.task.service.thriftjava.TaskServiceErrorCode
import com.x.thrift.onboarding.task.service.thriftjava.TriggerableEntry
import com.x.thrift.onboarding.task.service.thriftjava.TweetActionType
import com.x.thrift.onboarding.task.service.thriftjava.UserActionType
import com.x.thrift.onboarding.task.service.thriftjava.VerificationType

import H3.B_2
import H3.q0_2
import H3.b

import app.ui.colors.ThemeColors
import app.ui.theme.Palette

import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer as ArrayListSerializer
import kotlinx.serialization.builtins.MapSerializer as LinkedHashMapSerializer
import kg.X_2 as ObjectSerializer
import kotlinx.serialization.internal.StringSerializer
import kg.a0_2.b as createSimpleEnumSerializer

/** Supplies the lazily created value selected by [index]. */
@OptIn(InternalSerializationApi::class)
class ThriftSerializerFactory(val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Several indices give equivalent results. Indices 1 to 5, 7 and 22 each build a list
        // serializer of strings, and 17 repeats the Unknown object serializer nested in 16.
        // Changing one branch does not change its twins.
        return when (index) {
            0 -> ObjectSerializer("com.x.thrift.onboarding.task.service.thriftjava.ContentContext.Unknown", ContentContext.Unknown, arrayOf())
            1 -> ArrayListSerializer(StringSerializer)
            2 -> ArrayListSerializer(StringSerializer)
            3 -> ArrayListSerializer(StringSerializer)
            4 -> ArrayListSerializer(StringSerializer)
            5 -> ArrayListSerializer(StringSerializer)
            6 -> LinkedHashMapSerializer(StringSerializer, ArrayListSerializer(StringSerializer))
            7 -> ArrayListSerializer(StringSerializer)
            8 -> LinkedHashMapSerializer(StringSerializer, ProductConfigInfoSerializer)
            // Indices 9, 13, 18, 20 and 23 build enum serializers from a serial name and the
            // enum's values array. Indices 11, 14, 19 and 21 return the serializers that the enum
            // types supply themselves.
            9 -> createSimpleEnumSerializer("com.x.thrift.onboarding.task.service.thriftjava.ReactiveDisplayLocation", ReactiveDisplayLocation.values())
            10 -> ContentContext.serializer()
            11 -> ReactiveDisplayLocation.serializer()
            12 -> ArrayListSerializer(TriggerableContentSerializer)
            13 -> createSimpleEnumSerializer("com.x.thrift.onboarding.task.service.thriftjava.TaskServiceErrorCode", TaskServiceErrorCode.values())
            14 -> TaskServiceErrorCode.serializer()
            15 -> TriggerableEntry.serializer()
            // Only the Tweet and Unknown subclasses are registered, and each is paired by position
            // with its serializer. A TriggerableEntry subclass absent from these arrays cannot be
            // handled polymorphically by this instance.
            16 -> SealedClassSerializer(
                "com.x.thrift.onboarding.task.service.thriftjava.TriggerableEntry",
                TriggerableEntry::class,
                arrayOf(TriggerableEntry.Tweet::class, TriggerableEntry.Unknown::class),
                arrayOf<KSerializer<out TriggerableEntry>>(
                    TriggerableEntryTweetSerializer,
                    ObjectSerializer("com.x.thrift.onboarding.task.service.thriftjava.TriggerableEntry.Unknown", TriggerableEntry.Unknown, arrayOf())
                ),
                arrayOf()
            )
            17 -> ObjectSerializer("com.x.thrift.onboarding.task.service.thriftjava.TriggerableEntry.Unknown", TriggerableEntry.Unknown, arrayOf())
            18 -> createSimpleEnumSerializer("com.x.thrift.onboarding.task.service.thriftjava.TweetActionType", TweetActionType.values())
            19 -> TweetActionType.serializer()
            20 -> createSimpleEnumSerializer("com.x.thrift.onboarding.task.service.thriftjava.UserActionType", UserActionType.values())
            21 -> UserActionType.serializer()
            22 -> ArrayListSerializer(StringSerializer)
            23 -> createSimpleEnumSerializer("com.x.thrift.onboarding.task.service.thriftjava.VerificationType", VerificationType.values())
            24 -> xg.Y_2()
            25 -> null
            // Indices 26, 27 and 28 each build a ThemeColors whose first argument is true only for
            // 26. The remaining twelve arguments mix Palette entries with results of B_2.b and
            // q0_2.d.
            26 -> ThemeColors(
                true, Palette.accent, Palette.textPrimary, Palette.textSecondary, Palette.border, Palette.white,
                Palette.lightAccent, Palette.border, Palette.white, B_2.b(0.75F, Palette.white), q0_2.d(4293717744L),
                Palette.highlight, Palette.surface
            )
            27 -> ThemeColors(
                false, Palette.accent, Palette.white, q0_2.d(4287142310L), q0_2.d(4282209382L), Palette.white,
                Palette.accent, q0_2.d(4281877581L), q0_2.d(4279574571L), q0_2.d(3205832747L), q0_2.d(4279245090L),
                q0_2.d(4279644227L), q0_2.d(4279772208L)
            )
            28 -> ThemeColors(
                false, Palette.accent, q0_2.d(4292467161L), q0_2.d(4286350218L), q0_2.d(4281283382L), Palette.white,
                Palette.accent, q0_2.d(4281283382L), Palette.black, B_2.b(0.5F, Palette.black), q0_2.d(4279374612L),
                q0_2.d(4278525227L), q0_2.d(4279572508L)
            )
            else -> Channel<Any?>(Channel.BUFFERED)
        }
    }
}
