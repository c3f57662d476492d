/*
 * Maps an integer id to one object: mostly kotlinx.serialization serializers and descriptors for
 * image, socket, history and date-time types, plus a main-thread Handler and values fetched from
 * other modules. A caller builds DependencyProvider with an id and then invokes it with no
 * arguments, and the when branch for that id builds or fetches the result. Nothing is kept between
 * calls, so branches that call a constructor return a new instance every time.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image.model

import android.os.Handler
import android.os.Looper
import app.history.DefaultGrokHistoryComponent
import app.history.ElementBuilder
import app.image.args.CaldaZaMode
import app.video.VideoGenerationResult
import io.intercom.android.sdk.m5.conversation.usecase.FallbackPollingUseCase
import io.intercom.android.sdk.m5.conversation.usecase.SendMediaUseCase
import io.intercom.android.sdk.m5.conversation.usecase.TrackLastReceivedPartsUseCase
import io.intercom.android.sdk.post.PostActivityV2
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt
import io.intercom.android.sdk.ui.theme.IntercomThemeKt
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kg.X_2 as ObjectSerializer

/**
 * Because it implements () -> Any?, an instance can stand wherever a no-argument factory is
 * expected. The caller must cast the result to the type its id yields; for example,
 * DependencyProvider(4)() is a list serializer of strings.
 */
class DependencyProvider(val id: Int) : () -> Any? {

    override fun invoke(): Any? {
    // Ids 0 through 28 have their own branches. Any other value, including a negative one, falls
    // to else and returns IntercomThemeKt.a().
    return when (id) {
      0 -> VideoGenerationResult.serializer(GeneratedVideo.serializer())
      // The subclass array and the serializer array are matched by position, so reordering them or
      // adding a subclass means changing both arrays together. The serial-name strings are what
      // encoded data carries to tell subclasses apart, so renaming one stops data stored under the
      // old name from decoding. The trailing emptyArray() is the class-annotation list.
      1 ->
          SealedClassSerializer(
              "ai.x.grok.image.api.model.LocalImageStatus",
              LocalImageStatus::class,
              arrayOf(
                  LocalImageStatus.Error::class,
                  LocalImageStatus.Pending::class,
                  LocalImageStatus.Progress::class,
                  LocalImageStatus.Partial::class,
                  LocalImageStatus.Completed::class,
                  LocalImageStatus.Processing.CaldaZaStarted::class,
              ),
              arrayOf(
                  ObjectSerializer("ai.x.grok.image.api.model.LocalImageStatus.Error", LocalImageStatus.Error, emptyArray()),
                  LocalImageStatus.Pending.serializer(),
                  LocalImageStatus.Progress.serializer(),
                  LocalImageStatus.Partial.serializer(),
                  ObjectSerializer("ai.x.grok.image.api.model.LocalImageStatus.Completed", LocalImageStatus.Completed, emptyArray()),
                  ObjectSerializer(
                      "ai.x.grok.image.api.model.LocalImageStatus.Processing.CaldaZaStarted",
                      LocalImageStatus.Processing.CaldaZaStarted,
                      emptyArray(),
                  ),
              ),
              emptyArray(),
          )
      2 -> ObjectSerializer("ai.x.grok.image.api.model.SocketConnectionState.Connected", SocketConnectionState.Connected, emptyArray())
      3 -> ObjectSerializer("ai.x.grok.image.api.model.SocketConnectionState.Connecting", SocketConnectionState.Connecting, emptyArray())
      4 -> kotlinx.serialization.builtins.ListSerializer(String.serializer())
      5 ->
          ObjectSerializer(
              "com.x.grok.history.history.DefaultGrokHistoryComponent.Config.Main",
              DefaultGrokHistoryComponent.Config.Main,
              emptyArray(),
          )
      6 ->
          SealedClassSerializer(
              "ai.x.grok.image.args.CaldaZaMode",
              CaldaZaMode::class,
              arrayOf(CaldaZaMode.Preset::class, CaldaZaMode.Custom::class),
              arrayOf(CaldaZaMode.Preset.serializer(), CaldaZaMode.Custom.serializer()),
              emptyArray(),
          )
      // Each call creates a new Handler bound to the main looper, so anything posted through it
      // runs on the main thread.
      7 -> Handler(Looper.getMainLooper())
      8 -> o3.z_2.s(true)
      9 ->
          SealedClassSerializer(
              "kotlinx.datetime.DateTimeUnit.DateBased",
              DateTimeUnit.DateBased::class,
              arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class),
              arrayOf(DayBasedDateTimeUnitSerializer, MonthBasedDateTimeUnitSerializer),
          )
      // Adds TimeBased to the two date-based subclasses from id 9 and reuses the same serializer
      // objects. Ids 9 and 10 leave out the annotation array and take its default.
      10 ->
          SealedClassSerializer(
              "kotlinx.datetime.DateTimeUnit",
              DateTimeUnit::class,
              arrayOf(DateTimeUnit.DayBased::class, DateTimeUnit.MonthBased::class, DateTimeUnit.TimeBased::class),
              arrayOf(DayBasedDateTimeUnitSerializer, MonthBasedDateTimeUnitSerializer, TimeBasedDateTimeUnitSerializer),
          )
      // Ids 11 to 13 build class descriptors under these serial names, using ElementBuilder
      // instances numbered 3, 4 and 5 as the builder action.
      11 -> buildClassSerialDescriptor("kotlinx.datetime.DayBased", builderAction = ElementBuilder(3))
      12 -> buildClassSerialDescriptor("kotlinx.datetime.MonthBased", builderAction = ElementBuilder(4))
      13 -> buildClassSerialDescriptor("kotlinx.datetime.TimeBased", builderAction = ElementBuilder(5))
      14 -> g8.c_2.a
      // The Companion reference is evaluated only for its side effect, and its value is discarded.
      // The branch returns g8.p.a.
      15 -> {
          g8.r_2.Companion
          g8.p.a
      }
      16 -> kotlinx.serialization.builtins.ListSerializer(lg.k_2.a)
      17 -> h3.x0(1L)
      18 ->
          FallbackPollingUseCase.a()
      19 ->
          SendMediaUseCase.a()
      20 ->
          TrackLastReceivedPartsUseCase.a()
      21 -> PostActivityV2.g()
      22 -> ErrorComponentKt.d()
      23 ->
          SurveyComponentKt.d()
      24 -> SurveyComponentKt.a()
      25 -> SurveyComponentKt.m()
      26 ->
          SurveyCtaButtonComponentKt.b()
      27 ->
          SurveyTopBarComponentKt.e()
      28 ->
          SurveyTopBarComponentKt.d()
      else -> IntercomThemeKt.a()
      }
      }
}
