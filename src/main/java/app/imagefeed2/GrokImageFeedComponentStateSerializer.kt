/*
 * Encodes and decodes ImageFeedState as a 16-element structure in which every element is optional.
 * serialize writes an element only when the format asks for defaults or when the value differs
 * from its default. For isUnderAge, promptBarState and displayMainMedia, that default is derived
 * from other fields of the same state. deserialize reads whatever elements arrive, records each
 * index in a bit mask, and rebuilds every absent field with the default the encoder compared
 * against, so omitted elements decode to equal values. The element names in the descriptor, the
 * serializers in childSerializers and the when branches must stay aligned by index.
 */
package app.imagefeed2

import app.image.model.AgeVerificationUiState
import app.image.model.AgeVerificationUiStateSerializer
import app.image.model.FeedGroupId
import app.image.model.FeedGroupIdSerializer
import app.image.model.ImageEditState
import app.image.model.ImageEditStateSerializer
import app.image.model.ImageFeedStateData
import app.image.model.ImageFeedStateSerializer
import app.image.model.ImageTabConfig
import app.image.model.ImageTabConfigSerializer
import app.image.model.LocalGalleryState
import app.image.model.LocalGalleryStateSerializer
import app.image.model.MainMedia
import app.image.model.MainMediaSerializer
import app.image.model.MediaType
import app.image.model.PhotoTemplate
import app.image.model.PreferredMainMediaDisplayMode
import app.verification.AgeVerificationStatus
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object GrokImageFeedComponentStateSerializer : GeneratedSerializer<ImageFeedState> {
  /**
   * All sixteen elements are added with isOptional true, so any of them may be missing from the
   * input. Element names are the keys in encoded form. failedAgeCheck, inputMode and
   * imageEditOriginalMedia carry the properties isUnderAge, promptBarState and displayMainMedia.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("ai.x.grok.image.api.GrokImageFeedComponent.State", this, 16)
      .apply {
        addElement("imageFeedState", true)
        addElement("mainMedia", true)
        addElement("latestLikedImageUrls", true)
        addElement("config", true)
        addElement("displaySingleMedia", true)
        addElement("isSuperGrokBannerVisible", true)
        addElement("preferredMainMediaDisplayMode", true)
        addElement("ageVerificationState", true)
        addElement("isInCaldaZaPromptMode", true)
        addElement("localGalleryState", true)
        addElement("editingPromptFeedGroupId", true)
        addElement("imageEditState", true)
        addElement("templates", true)
        addElement("failedAgeCheck", true)
        addElement("inputMode", true)
        addElement("imageEditOriginalMedia", true)
      }

  /**
   * Positions match the element indices in the descriptor. Nullable wrappers sit at 1, 10, 11 and
   * 15, the elements that may hold null.
   */
  override fun childSerializers(): Array<KSerializer<*>> =
    arrayOf(
      ImageFeedStateSerializer,
      MainMediaSerializer.nullable,
      ListSerializer(String.serializer()),
      ImageTabConfigSerializer,
      Boolean.serializer(),
      Boolean.serializer(),
      serializer<PreferredMainMediaDisplayMode>(),
      AgeVerificationUiStateSerializer,
      Boolean.serializer(),
      LocalGalleryStateSerializer,
      FeedGroupIdSerializer.nullable,
      ImageEditStateSerializer.nullable,
      ListSerializer(PhotoTemplate.serializer()),
      Boolean.serializer(),
      serializer<PromptBarState>(),
      MainMediaSerializer.nullable,
    )

  /**
   * Each element is guarded by shouldEncodeElementDefault or by a comparison with its default.
   * With default settings, a state whose only differing field is isSuperGrokBannerVisible = true
   * encodes just element 5.
   */
  override fun serialize(encoder: Encoder, value: ImageFeedState) {
    encoder.encodeStructure(descriptor) {
      if (
        shouldEncodeElementDefault(descriptor, 0) || value.imageFeedState != ImageFeedStateData()
      ) {
        encodeSerializableElement(descriptor, 0, ImageFeedStateSerializer, value.imageFeedState)
      }
      // Null is the default for mainMedia, and the decoder starts from null, so leaving it out
      // loses nothing.
      if (shouldEncodeElementDefault(descriptor, 1) || value.mainMedia != null) {
        encodeNullableSerializableElement(descriptor, 1, MainMediaSerializer, value.mainMedia)
      }
      // Both list elements default to an empty list, and the decoder substitutes emptyList() when
      // they are absent.
      if (
        shouldEncodeElementDefault(descriptor, 2) || value.latestLikedImageUrls != listOf<String>()
      ) {
        encodeSerializableElement(
          descriptor,
          2,
          ListSerializer(String.serializer()),
          value.latestLikedImageUrls,
        )
      }
      if (shouldEncodeElementDefault(descriptor, 3) || value.config != ImageTabConfig()) {
        encodeSerializableElement(descriptor, 3, ImageTabConfigSerializer, value.config)
      }
      // Booleans default to false, so only true is written unless defaults are requested.
      if (shouldEncodeElementDefault(descriptor, 4) || value.displaySingleMedia) {
        encodeBooleanElement(descriptor, 4, value.displaySingleMedia)
      }
      if (shouldEncodeElementDefault(descriptor, 5) || value.isSuperGrokBannerVisible) {
        encodeBooleanElement(descriptor, 5, value.isSuperGrokBannerVisible)
      }
      // VIDEO is the default mode, so only another mode is written.
      if (
        shouldEncodeElementDefault(descriptor, 6) ||
          value.preferredMainMediaDisplayMode != PreferredMainMediaDisplayMode.VIDEO
      ) {
        encodeSerializableElement(
          descriptor,
          6,
          serializer<PreferredMainMediaDisplayMode>(),
          value.preferredMainMediaDisplayMode,
        )
      }
      if (
        shouldEncodeElementDefault(descriptor, 7) ||
          value.ageVerificationState != AgeVerificationUiState()
      ) {
        encodeSerializableElement(
          descriptor,
          7,
          AgeVerificationUiStateSerializer,
          value.ageVerificationState,
        )
      }
      if (shouldEncodeElementDefault(descriptor, 8) || value.isInCaldaZaPromptMode) {
        encodeBooleanElement(descriptor, 8, value.isInCaldaZaPromptMode)
      }
      if (
        shouldEncodeElementDefault(descriptor, 9) || value.localGalleryState != LocalGalleryState()
      ) {
        encodeSerializableElement(descriptor, 9, LocalGalleryStateSerializer, value.localGalleryState)
      }
      if (shouldEncodeElementDefault(descriptor, 10) || value.editingPromptFeedGroupId != null) {
        encodeNullableSerializableElement(
          descriptor,
          10,
          FeedGroupIdSerializer,
          value.editingPromptFeedGroupId,
        )
      }
      if (shouldEncodeElementDefault(descriptor, 11) || value.imageEditState != null) {
        encodeNullableSerializableElement(
          descriptor,
          11,
          ImageEditStateSerializer,
          value.imageEditState,
        )
      }
      if (shouldEncodeElementDefault(descriptor, 12) || value.templates != listOf<PhotoTemplate>()) {
        encodeSerializableElement(
          descriptor,
          12,
          ListSerializer(PhotoTemplate.serializer()),
          value.templates,
        )
      }
      // isUnderAge is written under failedAgeCheck only when it differs from what
      // ageVerificationState implies. For example, status UNDER_AGE with isUnderAge true writes
      // nothing, while UNDER_AGE with false writes false.
      if (
        shouldEncodeElementDefault(descriptor, 13) ||
          value.isUnderAge !=
            (value.ageVerificationState.verificationStatus == AgeVerificationStatus.UNDER_AGE)
      ) {
        encodeBooleanElement(descriptor, 13, value.isUnderAge)
      }
      // The default prompt bar state is derived from the other fields.
      if (
        shouldEncodeElementDefault(descriptor, 14) ||
          value.promptBarState !=
            when {
              // CaldaZa prompt mode takes precedence over every other field. This when must match
              // the one in deserialize, or an omitted element decodes to a different bar.
              value.isInCaldaZaPromptMode -> CaldaZaPromptBar(true)
              // Single-media display where MediaType.isVideo is false chooses between two bars.
              // Both config.isImageEditEnabled and IMAGE mode are needed for the image-edit bar,
              // and any other combination gives CaldaZaPromptBar(false).
              value.displaySingleMedia && !MediaType.isVideo(value.mainMedia?.type) ->
                if (
                  value.config.isImageEditEnabled &&
                    value.preferredMainMediaDisplayMode == PreferredMainMediaDisplayMode.IMAGE
                ) {
                  // Without an imageEditState the edit bar counts as enabled.
                  ImageEditPromptBar(value.imageEditState?.isEnabled ?: true)
                } else {
                  CaldaZaPromptBar(false)
                }
              // FeedPromptBar applies only when single-media display is off and no prompt edit
              // group is set. displaySingleMedia false with editingPromptFeedGroupId set falls
              // through to MediaPromptBar, as does single-media display of a video.
              !value.displaySingleMedia && value.editingPromptFeedGroupId == null -> FeedPromptBar
              else -> MediaPromptBar
            }
      ) {
        encodeSerializableElement(
          descriptor,
          14,
          serializer<PromptBarState>(),
          value.promptBarState,
        )
      }
      // displayMainMedia is written under imageEditOriginalMedia unless it equals mainMedia during
      // single-media display, or null otherwise. For example, single-media display with a null
      // displayMainMedia is written explicitly as null.
      if (
        shouldEncodeElementDefault(descriptor, 15) ||
          value.displayMainMedia != (if (value.displaySingleMedia) value.mainMedia else null)
      ) {
        encodeNullableSerializableElement(
          descriptor,
          15,
          MainMediaSerializer,
          value.displayMainMedia,
        )
      }
    }
  }

  /**
   * Each slot starts null and is filled only if its index arrives. For Boolean elements the last
   * occurrence wins.
   */
  override fun deserialize(decoder: Decoder): ImageFeedState {
    // Bit i records that element i was present. Only bit 15 is read afterwards, because only there
    // must a decoded null be told apart from an absent element.
    var seenMask = 0

    var imageFeedState: ImageFeedStateData? = null
    var mainMedia: MainMedia? = null
    var latestLikedImageUrls: List<String>? = null
    var config: ImageTabConfig? = null
    var displaySingleMedia: Boolean? = null
    var isSuperGrokBannerVisible: Boolean? = null
    var preferredMainMediaDisplayMode: PreferredMainMediaDisplayMode? = null
    var ageVerificationState: AgeVerificationUiState? = null
    var isInCaldaZaPromptMode: Boolean? = null
    var localGalleryState: LocalGalleryState? = null
    var editingPromptFeedGroupId: FeedGroupId? = null
    var imageEditState: ImageEditState? = null
    var templates: List<PhotoTemplate>? = null
    var failedAgeCheck: Boolean? = null
    var promptBarState: PromptBarState? = null
    var imageEditOriginalMedia: MainMedia? = null

    decoder.decodeStructure(descriptor) {
      var index: Int
      while (
        decodeElementIndex(descriptor).also { index = it } != CompositeDecoder.DECODE_DONE
      ) {
        when (index) {
          0 -> {
            imageFeedState =
              decodeSerializableElement(descriptor, 0, ImageFeedStateSerializer, imageFeedState)
            seenMask = seenMask or (1 shl 0)
          }

          1 -> {
            mainMedia = decodeNullableSerializableElement(
              descriptor,
              1,
              MainMediaSerializer,
              mainMedia,
            )
            seenMask = seenMask or (1 shl 1)
          }

          2 -> {
            latestLikedImageUrls =
              decodeSerializableElement(
                descriptor,
                2,
                ListSerializer(String.serializer()),
                latestLikedImageUrls,
              )
            seenMask = seenMask or (1 shl 2)
          }

          3 -> {
            config = decodeSerializableElement(descriptor, 3, ImageTabConfigSerializer, config)
            seenMask = seenMask or (1 shl 3)
          }

          4 -> {
            displaySingleMedia = decodeBooleanElement(descriptor, 4)
            seenMask = seenMask or (1 shl 4)
          }

          5 -> {
            isSuperGrokBannerVisible = decodeBooleanElement(descriptor, 5)
            seenMask = seenMask or (1 shl 5)
          }

          6 -> {
            preferredMainMediaDisplayMode =
              decodeSerializableElement(
                descriptor,
                6,
                serializer<PreferredMainMediaDisplayMode>(),
                preferredMainMediaDisplayMode,
              )
            seenMask = seenMask or (1 shl 6)
          }

          7 -> {
            ageVerificationState =
              decodeSerializableElement(
                descriptor,
                7,
                AgeVerificationUiStateSerializer,
                ageVerificationState,
              )
            seenMask = seenMask or (1 shl 7)
          }

          8 -> {
            isInCaldaZaPromptMode = decodeBooleanElement(descriptor, 8)
            seenMask = seenMask or (1 shl 8)
          }

          9 -> {
            localGalleryState =
              decodeSerializableElement(
                descriptor,
                9,
                LocalGalleryStateSerializer,
                localGalleryState,
              )
            seenMask = seenMask or (1 shl 9)
          }

          10 -> {
            editingPromptFeedGroupId = decodeNullableSerializableElement(
              descriptor,
              10,
              FeedGroupIdSerializer,
              editingPromptFeedGroupId,
            )
            seenMask = seenMask or (1 shl 10)
          }

          11 -> {
            imageEditState = decodeNullableSerializableElement(
              descriptor,
              11,
              ImageEditStateSerializer,
              imageEditState,
            )
            seenMask = seenMask or (1 shl 11)
          }

          12 -> {
            templates =
              decodeSerializableElement(
                descriptor,
                12,
                ListSerializer(PhotoTemplate.serializer()),
                templates,
              )
            seenMask = seenMask or (1 shl 12)
          }

          13 -> {
            failedAgeCheck = decodeBooleanElement(descriptor, 13)
            seenMask = seenMask or (1 shl 13)
          }

          14 -> {
            promptBarState =
              decodeSerializableElement(
                descriptor,
                14,
                serializer<PromptBarState>(),
                promptBarState,
              )
            seenMask = seenMask or (1 shl 14)
          }

          15 -> {
            imageEditOriginalMedia = decodeNullableSerializableElement(
              descriptor,
              15,
              MainMediaSerializer,
              imageEditOriginalMedia,
            )
            seenMask = seenMask or (1 shl 15)
          }

          else -> {
            // Indices beyond 15 have no field to fill, so decoding fails.
            throw UnknownFieldException(index)
          }
        }
      }
    }

    // Fields missing from the input take the same defaults that the encoder omits.
    val resolvedConfig = config ?: ImageTabConfig()
    // These are resolved before the constructor call because the derived isUnderAge,
    // promptBarState and displayMainMedia defaults read them, just as serialize compared against
    // the final field values.
    val resolvedDisplaySingleMedia = displaySingleMedia ?: false
    val resolvedPreferredMode = preferredMainMediaDisplayMode ?: PreferredMainMediaDisplayMode.VIDEO
    val resolvedAgeVerificationState = ageVerificationState ?: AgeVerificationUiState()
    val resolvedIsInCaldaZaPromptMode = isInCaldaZaPromptMode ?: false

    return ImageFeedState(
      imageFeedState = imageFeedState ?: ImageFeedStateData(),
      mainMedia = mainMedia,
      latestLikedImageUrls = latestLikedImageUrls ?: emptyList(),
      config = resolvedConfig,
      displaySingleMedia = resolvedDisplaySingleMedia,
      isSuperGrokBannerVisible = isSuperGrokBannerVisible ?: false,
      preferredMainMediaDisplayMode = resolvedPreferredMode,
      ageVerificationState = resolvedAgeVerificationState,
      isInCaldaZaPromptMode = resolvedIsInCaldaZaPromptMode,
      localGalleryState = localGalleryState ?: LocalGalleryState(),
      editingPromptFeedGroupId = editingPromptFeedGroupId,
      imageEditState = imageEditState,
      templates = templates ?: emptyList(),
      isUnderAge =
        failedAgeCheck
          ?: (resolvedAgeVerificationState.verificationStatus == AgeVerificationStatus.UNDER_AGE),
      promptBarState =
        promptBarState
          ?: when {
            // The decision order is the same as in serialize, applied to the resolved values. For
            // example, input holding only displaySingleMedia true and a mainMedia whose type
            // isVideo rejects leaves the mode at VIDEO, so the result is CaldaZaPromptBar(false).
            resolvedIsInCaldaZaPromptMode -> CaldaZaPromptBar(true)
            resolvedDisplaySingleMedia && !MediaType.isVideo(mainMedia?.type) ->
              if (
                resolvedConfig.isImageEditEnabled &&
                  resolvedPreferredMode == PreferredMainMediaDisplayMode.IMAGE
              ) {
                ImageEditPromptBar(imageEditState?.isEnabled ?: true)
              } else {
                CaldaZaPromptBar(false)
              }
            !resolvedDisplaySingleMedia && editingPromptFeedGroupId == null -> FeedPromptBar
            else -> MediaPromptBar
          },
      displayMainMedia =
        if ((seenMask and (1 shl 15)) != 0) {
          imageEditOriginalMedia
        } else if (resolvedDisplaySingleMedia) {
          mainMedia
        } else {
          null
        },
    )
  }
}
