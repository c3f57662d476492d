/*
 * Produces one value per invoke call, chosen by index through a when expression, so only the
 * matching branch runs and nothing is built in advance. Indexes 0 to 12 select adapters, lists of
 * Coil service-loader targets or kotlinx.serialization serializers. Any other index, negative ones
 * included, falls to the ListSerializer(ElementSerializer) branch. Branches that call a
 * constructor return a fresh instance on each call.
 */
package factory

import Va.v0_2
import coil3.gif.internal.GifDecoderServiceLoaderTarget
import coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget
import coil3.video.internal.MediaDataSourceFetcherServiceLoaderTarget
import coil3.video.internal.VideoFrameDecoderServiceLoaderTarget
import grok_api.`RunCodeResponse$Companion$ADAPTER$1`
import grok_api_v2.`AssetMetadata$Companion$ADAPTER$1`
import io.intercom.android.sdk.m5.conversation.reducers.ConversationReducer
import java.util.Arrays
import java.util.ServiceConfigurationError
import kotlinx.serialization.KSerializer
import media.models.ElementSerializer
import media.models.FirstMediaContent
import media.models.FirstMediaContentSerializer
import media.models.MediaContent
import media.models.ModelSerializer
import media.models.SecondMediaContent
import media.models.SecondMediaContentSerializer
import media.models.ThirdMediaContent
import media.models.ThirdMediaContentSerializer

/**
 * Supplies one of several values, chosen by [index].
 */
class IndexedSupplier(val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> `RunCodeResponse$Companion$ADAPTER$1`.a()
        1 -> `AssetMetadata$Companion$ADAPTER$1`.a()
        2 -> z2.e_2.a(0.0f)
        3 -> ConversationReducer.a()
        4 -> ConversationReducer.b()
        // The field is read but its value is dropped, so index 5 always yields null.
        5 -> {
            z3.c_2.a
            null
        }
        6 -> {
            // Any Throwable thrown while building the two targets is rethrown as
            // ServiceConfigurationError, keeping the original's message and using it as the cause.
            val iterator: Iterator<z8.d_2> = try {
                Arrays.asList<z8.d_2>(
                    MediaDataSourceFetcherServiceLoaderTarget(),
                    OkHttpNetworkFetcherServiceLoaderTarget(),
                ).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            // The iterator is drained into a list before v0_2.L receives it.
            v0_2.L(iterator.asSequence().toList())
        }
        // Index 7 follows the same path as index 6, but with the GifDecoder and VideoFrameDecoder
        // targets.
        7 -> {
            val iterator: Iterator<z8.c_2> = try {
                Arrays.asList<z8.c_2>(
                    GifDecoderServiceLoaderTarget(),
                    VideoFrameDecoderServiceLoaderTarget(),
                ).iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
            v0_2.L(iterator.asSequence().toList())
        }
        8 -> {
            val annotations = arrayOf<Annotation>()
            // Subclasses and serializers are paired by position, so both arrays must keep the same
            // order and length.
            val serializer = kotlinx.serialization.SealedClassSerializer(
                "com.x.models.MediaContent",
                MediaContent::class,
                arrayOf(FirstMediaContent::class, SecondMediaContent::class, ThirdMediaContent::class),
                arrayOf<KSerializer<*>>(
                    FirstMediaContentSerializer,
                    SecondMediaContentSerializer,
                    ThirdMediaContentSerializer,
                ),
            )
            // The empty annotations array is assigned to b as a list before the serializer is
            // returned.
            serializer.b = annotations.asList()
            serializer
        }
        // Indexes 9 and 12 run identical code, and so do 10, 11 and the else branch.
        9 -> {
            Ad.p.a
            ModelSerializer()
        }
        10 -> kotlinx.serialization.builtins.ListSerializer(ElementSerializer)
        11 -> kotlinx.serialization.builtins.ListSerializer(ElementSerializer)
        12 -> {
            Ad.p.a
            ModelSerializer()
        }
        else -> kotlinx.serialization.builtins.ListSerializer(ElementSerializer)
    }
}
