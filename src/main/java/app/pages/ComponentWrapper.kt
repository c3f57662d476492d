/*
 * Holds two untyped slots, primary and secondary, and offers many separate operations that each
 * cast those slots to the types they need. These include a size-bounded image cache that spills to
 * a weak store, emoji span collection, stack screen rendering, camera stream spec calculation,
 * child view bounds scans, lazy extractor creation, install referrer handling, and event, label
 * and byte accessors. The constructor or setter used decides what the slots hold. Each operation
 * works only on a wrapper built with the matching pair; on any other pair its casts fail. The
 * cache, bounds and span methods keep their state in those slots between calls.
 */
package app.pages

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.util.Pair
import android.util.Range
import android.util.SparseIntArray
import android.view.View

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.actions.ScreenActions
import app.chat.ReferrerCallback
import app.chat.control.ChatController
import logging.LogException
import logging.LogLevel
import logging.LogRegistry
import app.ui.chat.ChatScreen
import app.ui.chat.logWarning
import app.ui.root.ChatChild
import app.ui.root.RootChild
import app.ui.root.SettingsChild
import app.ui.settings.SettingsScreen

import async.Completion

import camera.core.AttachedSurface
import camera.core.CameraInfoSource
import camera.core.CameraOptions
import camera.core.CameraSettings
import camera.core.ConfigFactory
import camera.core.StreamProfile
import camera.core.SurfaceConfigSource
import camera.core.SurfaceSpec
import camera.core.UseCaseSettings
import camera.quirks.QuirkRegistry
import camera.setup.CombinationTable
import camera.setup.UseCaseConfigProvider
import camera.sharing.SharedStream
import camera.streams.ConfigCollector
import camera.streams.ConfigPair
import camera.streams.StreamSpecCalculator
import camera.streams.StreamSpecResult
import camera.support.SupportedCombinations
import camera.util.Geometry

import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.k2_2

import common.CameraUseCase
import common.PreviewUseCase
import common.TaskRunnable

import component.StackChild

import emoji.EmojiCallback
import emoji.GlyphRasterizer
import emoji.GlyphSpan
import emoji.SpanBuffer

import events.EventContent
import events.EventInfo
import events.EventOrigin

import images.Image

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.serialization.KSerializer

import list.BoundsCallback

import media.extractors.ExtractorConstructorSource
import media.parsing.MediaExtractor
import media.stats.PlaybackStats

import memory.CacheEntry
import memory.CacheKey
import memory.CacheValue
import memory.MemoryStore
import memory.WeakStore

import models.LabeledItems

import referrer.ReferrerService
import referrer.client.ReferrerClient

import session.SessionCallback
import session.SessionState

import stack.StackContent
import stack.StackScope

import util.ChildBoundsFlags
import util.SizedCache

open class ComponentWrapper : SessionCallback, StackContent, StreamSpecCalculator, MemoryStore, EmojiCallback {
  /**
   * What this holds depends on construction: a UseCaseConfigProvider for calculateStreamSpecs, a
   * BoundsCallback for the bounds scans, a Handler for postStats, or a SpanBuffer that handleEmoji
   * creates lazily.
   */
  public var primary: Any? = null
  /**
   * The companion slot: a SizedCache for the cache methods, SupportedCombinations for stream
   * specs, the ChildBoundsFlags reused by every bounds check, or the AtomicBoolean failure flag
   * for createExtractor.
   */
  public var secondary: Any? = null

  constructor(primary: Any?, secondary: Any?) {
    this.primary = primary
    this.secondary = secondary
  }

  constructor(useCaseConfigFactory: UseCaseConfigProvider) {
    primary = useCaseConfigFactory
    secondary = null
  }

  constructor(callback: BoundsCallback) {
    primary = callback
    // Starts with flags 0. Both bounds scans rewrite every field before each check, so this object
    // is scratch state shared by findViewWithinBounds and isViewWithinBounds.
    secondary = ChildBoundsFlags().apply {
      flags = 0
    }
  }

  constructor(constructorSource: ExtractorConstructorSource) {
    primary = constructorSource
    // Starts false. createExtractor sets it once the extractor class cannot be found, and after
    // that it stops looking the class up.
    secondary = AtomicBoolean(false)
  }

  /* The kind selects which pair of values this wrapper holds. */
  constructor(kind: Int) {
    // Kinds other than 10, 12, 16 and 18 fall to the else branch, and kind 12 leaves both slots
    // null.
    when (kind) {
      10 -> {
        // Looks up two device quirks, one per slot.
        this.primary = QuirkRegistry.deviceQuirks.get(ImageCaptureFailedForSpecificCombinationQuirk::class.java)
        this.secondary = QuirkRegistry.deviceQuirks.get(PreviewGreenTintQuirk::class.java)
      }

      12 -> {}
      16 -> {
        // A String and an empty ArrayList, which is the pair toLabeledItems casts to.
        this.primary = ""
        this.secondary = ArrayList<Any?>()
      }

      18 -> {
        // The DataOutputStream writes into the ByteArrayOutputStream held in primary, so bytes
        // written through secondary can be read back from primary. 512 is only the initial buffer
        // capacity.
        val byteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream(512)
        this.primary = byteArrayOutputStream
        this.secondary = DataOutputStream(byteArrayOutputStream)
      }

      else -> {
        // Two independent sparse int maps; clearIndex empties only the one in primary.
        this.primary = SparseIntArray()
        this.secondary = SparseIntArray()
      }
    }
  }

  /**
   * Leaves both slots null; setContent and markOverride fill them for toEventInfo.
   */
  constructor()

  /**
   * Returns a new CacheValue built from the stored entry's image and extras, or null when the key
   * is absent.
   */
  override fun get(key: CacheKey): CacheValue? {
    val linkedHashMap = (secondary as SizedCache).entries as LinkedHashMap<Any?, Any?>
    val entry: CacheEntry? = linkedHashMap.get(key) as CacheEntry?
    if (entry != null) {
      return CacheValue(entry.image, entry.extras)
    }
    return null
  }

  override fun trimToSize(size: Long) {
    (secondary as SizedCache).trimToSize(size)
  }

  /**
   * On a hit, subtracts the entry's size from currentSize, then reports the removal with a null
   * replacement. A miss leaves the size untouched and returns false.
   */
  override fun remove(key: CacheKey): Boolean {
    val cur: SizedCache = secondary as SizedCache
    val linkedHashMap = cur.entries as LinkedHashMap<Any?, Any?>
    val remove: Any? = linkedHashMap.remove(key)
    if (remove != null) {
      cur.currentSize = cur.size() - cur.sizeOf(key, remove)
      cur.entryRemoved(key, remove, null)
    }
    return remove != null
  }

  /**
   * Goes through the same trim path as trimToSize, with -1 as the target.
   */
  override fun clear() {
    (secondary as SizedCache).trimToSize(-1L)
  }

  /**
   * Stays null until handleEmoji has spanned at least one emoji, because the SpanBuffer is only
   * created at that point.
   */
  override fun getResult(): Any? = primary as SpanBuffer?

  override fun onFinished() {
    (primary as Completion).complete(Unit)
  }

  /**
   * Entries no larger than maxSize stay in the strong cache. Larger ones first remove any strong
   * entry under the same key, then go to the WeakStore in primary.
   */
  override fun set(key: CacheKey, image: Image, extras: Map<*, *>, size: Long) {
    val cache: SizedCache = secondary as SizedCache
    val maxSize: Long = cache.maxSize
    val entries = cache.entries as LinkedHashMap<Any?, Any?>
    if (size <= maxSize) {
      val create = CacheEntry(image, extras, size)
      val result: Any? = entries.put(key, create)
      val newSize: Long = cache.size()
      // Adds the new entry's size first, then subtracts the size of any replaced entry. Example:
      // with maxSize 100 and currentSize 50, replacing a 20 entry with a 30 one gives 80, then 60,
      // and the trim keeps both.
      cache.currentSize = cache.sizeOf(key, create) + newSize
      if (result != null) {
        cache.currentSize = cache.size() - cache.sizeOf(key, result)
        cache.entryRemoved(key, result, create)
      }
      // Trims back to maxSize after the size accounting, which may evict other entries.
      cache.trimToSize(cache.maxSize)
    } else {
      val existing: Any? = entries.remove(key)
      if (existing != null) {
        cache.currentSize = cache.size() - cache.sizeOf(key, existing)
        cache.entryRemoved(key, existing, null)
      }
      (primary as WeakStore).set(key, image, extras, size)
    }
  }

  override fun handleEmoji(buffer: CharSequence, start: Int, end: Int, rasterizer: GlyphRasterizer): Boolean {
    // Emoji that should be rendered by the system are left untouched.
    if ((rasterizer.cacheFlags and 4) > 0) {
      return true
    }
    // The buffer is created for the first emoji that gets spanned. A Spannable input is wrapped as
    // is and other text is copied into a SpannableString, so all later spans land on that one
    // buffer.
    if (primary == null) {
      primary = SpanBuffer(if (buffer is Spannable) buffer else SpannableString(buffer))
    }
    // Each emoji gets its own GlyphSpan over start..end, carrying its rasterizer.
    val span = GlyphSpan(rasterizer)
    (primary as SpanBuffer).setSpan(span, start, end, 33)
    // Returns true whether the emoji was spanned or skipped.
    return true
  }

  override fun getSize(): Long = (secondary as SizedCache).size()

  /**
   * Either slot may be null, as with the no-argument constructor before setContent or markOverride
   * runs.
   */
  public fun toEventInfo(): EventInfo = EventInfo(primary as EventContent?, secondary as EventOrigin?)

  override fun onReady() {
    (secondary as SessionState).ready.set(true)
  }

  /**
   * The list is exposed through a read-only view, so later changes to the underlying ArrayList
   * still show through it.
   */
  public fun toLabeledItems(): LabeledItems =
    LabeledItems(primary as String, Collections.unmodifiableList(secondary as List<Any?>))

  @Composable
  override fun Content(stackScope: StackScope, child: StackChild) {
    // Only ChatChild and SettingsChild are handled, and any other RootChild throws. Both screens
    // need ScreenActions in secondary, and the chat screen also needs a ChatController in primary.
    when (val instance = child.instance as RootChild) {
      is ChatChild -> {
        val modifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f)
        ChatScreen(primary as ChatController, instance.component, secondary as ScreenActions, modifier)
      }

      is SettingsChild -> {
        val modifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f)
        SettingsScreen(instance.component, secondary as ScreenActions, modifier)
      }

      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Works in three passes: describe the already attached use cases as AttachedSurfaces from their
   * current specs, collect configs for the new ones, then ask this camera's CombinationTable for
   * specs covering both. Needs a UseCaseConfigProvider in primary and SupportedCombinations in
   * secondary.
   */
  fun calculateStreamSpecs(
    cameraMode: Int,
    cameraInfoInternal: CameraInfoSource,
    newUseCases: ArrayList<CameraUseCase>,
    attachedUseCases: ArrayList<CameraUseCase>,
    cameraConfig: CameraSettings,
    targetFrameRate: Range<Int>,
    isFeatureComboInvocation: Boolean
  ): StreamSpecResult {
    val surfaceInfoList = ArrayList<AttachedSurface>()
    val sessionId: String = cameraInfoInternal.getCameraId()
    val attachedStreamSpecs = LinkedHashMap<CameraUseCase, StreamProfile>()
    val surfaceToStreamMap = LinkedHashMap<AttachedSurface, CameraUseCase>()
    // Each attached use case must already have a stream spec with a resolution. Its surface is
    // keyed back to the use case so that suggested specs can be matched to it later.
    for (useCase in attachedUseCases) {
      val streamSpec: StreamProfile = useCase.attachedStreamSpec
        ?: throw IllegalArgumentException("Attached stream spec cannot be null for already attached use cases.")
      val supportedCombinations = secondary as SupportedCombinations?
        ?: throw IllegalStateException("Required value was null.")
      val inputFormat: Int = useCase.currentConfig.inputFormat
      val resolution = useCase.attachedStreamSpec?.resolution
        ?: throw IllegalArgumentException("Attached surface resolution cannot be null for already attached use cases.")
      val captureType = useCase.currentConfig.getCaptureType()
      // The surface's size is classified against this camera's table, which is looked up by camera
      // id.
      val table = supportedCombinations.tablesByCamera.get(sessionId) as CombinationTable?
      k2_2.X("No such camera id in supported combination list: " + sessionId, table != null)
      val sizeDefinition = table!!.sizeDefinitionFor(inputFormat)
      val surfaceConfig = SurfaceSpec.transform(
        inputFormat,
        resolution,
        sizeDefinition,
        cameraMode,
        SurfaceConfigSource.CAPTURE_SESSION_TABLES,
        captureType
      )
      val attachedFormat: Int = useCase.currentConfig.inputFormat
      val attachedResolution = useCase.attachedStreamSpec?.resolution!!
      val captureTypes = SharedStream.captureTypesOf(useCase)
      // Unset options fall back to priority 0, an unspecified frame rate and non-strict frame-rate
      // matching.
      val occupancyPriority = useCase.currentConfig.retrieveOption(UseCaseSettings.SURFACE_OCCUPANCY_PRIORITY, 0) as Int
      val frameRate = useCase.currentConfig.retrieveOption(
        UseCaseSettings.TARGET_FRAME_RATE,
        StreamProfile.FRAME_RATE_UNSPECIFIED
      ) as Range<*>? ?: throw IllegalArgumentException("Required value was null.")
      val strictFrameRate = useCase.currentConfig.retrieveOption(UseCaseSettings.STRICT_FRAME_RATE, false) as Boolean
      val attachedSurface = AttachedSurface(
        surfaceConfig,
        attachedFormat,
        attachedResolution,
        streamSpec.dynamicRange,
        captureTypes,
        streamSpec.implementationOptions,
        occupancyPriority,
        frameRate,
        strictFrameRate
      )
      surfaceInfoList.add(attachedSurface)
      surfaceToStreamMap.put(attachedSurface, useCase)
      attachedStreamSpecs.put(useCase, streamSpec)
    }
    // first holds the specs the attached use cases already have; second lets suggested surface
    // specs be mapped back to their use cases.
    val resultPair = Pair(attachedStreamSpecs, surfaceToStreamMap)
    val attachedSurfaceInfoMap: Map<AttachedSurface, CameraUseCase> = resultPair.second
    // The config factory falls back to ConfigFactory.EMPTY when the camera config sets none.
    val configs = ConfigCollector.collectConfigs(
      newUseCases,
      cameraConfig.retrieveOption(CameraOptions.USE_CASE_CONFIG_FACTORY, ConfigFactory.EMPTY) as ConfigFactory,
      primary as UseCaseConfigProvider,
      targetFrameRate
    )
    val cameraId: String = cameraInfoInternal.getCameraId()
    val streamSpecs = LinkedHashMap<CameraUseCase, StreamProfile>()
    val maxFrameRate: Int
    if (!newUseCases.isEmpty()) {
      val configToUseCase = LinkedHashMap<UseCaseSettings, CameraUseCase>()
      val configToSupportedSizes = LinkedHashMap<UseCaseSettings, Any?>()
      // A NullPointerException from getSensorRect is swallowed and leaves the sensor size null.
      var sensorRect: Rect? = null
      try {
        sensorRect = cameraInfoInternal.getSensorRect()
      } catch (e: NullPointerException) {
      }
      val sensorSize = if (sensorRect != null) Geometry.toSize(sensorRect) else null
      val sizeFilter = com.google.firebase.messaging.g_2(cameraInfoInternal, sensorSize)
      var previewStabilizationOn = false
      // Each new use case must have collected configs. Its merged config is the key both for its
      // supported sizes and for the later spec lookup.
      for (useCase in newUseCases) {
        val configPair = configs.get(useCase) as ConfigPair?
          ?: throw IllegalArgumentException("Required value was null.")
        val mergedConfig: UseCaseSettings = useCase.mergeConfigs(cameraInfoInternal, configPair.extendedConfig, configPair.cameraConfig)
        configToUseCase.put(mergedConfig, useCase)
        configToSupportedSizes.put(mergedConfig, sizeFilter.E(mergedConfig))
        if (useCase is PreviewUseCase || useCase is SharedStream) {
          // Each preview or shared-stream use case overwrites the flag, so the last one in
          // newUseCases decides it.
          previewStabilizationOn = mergedConfig.getStabilizationMode() == 2
        }
      }
      val supportedCombinations = secondary as SupportedCombinations?
        ?: throw IllegalStateException("Required value was null.")
      val attachedSurfaces = ArrayList(attachedSurfaceInfoMap.keys)
      var hasVideoCapture = false
      // Stops at the first new use case that has video capture.
      for (useCase in newUseCases) {
        if (ConfigCollector.hasVideoCapture(useCase)) {
          hasVideoCapture = true
          break
        }
      }
      k2_2.X("No new use cases to be bound.", !configToSupportedSizes.isEmpty())
      val table = supportedCombinations.tablesByCamera.get(cameraId) as CombinationTable?
      k2_2.X("No such camera id in supported combination list: " + cameraId, table != null)
      val queryResult = table!!.suggestStreamSpecs(
        cameraMode,
        attachedSurfaces,
        configToSupportedSizes,
        previewStabilizationOn,
        hasVideoCapture,
        isFeatureComboInvocation
      )
      // Every new use case must get a spec back from the query.
      for ((config, useCase) in configToUseCase) {
        val spec = queryResult.useCaseStreamSpecs.get(config)
          ?: throw IllegalArgumentException("Required value was null.")
        streamSpecs.put(useCase, spec)
      }
      // Suggested specs for attached surfaces replace the specs they had, matched through the
      // surface-to-use-case map. Surfaces not in that map are skipped.
      for ((surface, spec) in queryResult.attachedSurfaceStreamSpecs) {
        if (attachedSurfaceInfoMap.containsKey(surface)) {
          val useCase = attachedSurfaceInfoMap.get(surface)
            ?: throw IllegalArgumentException("Required value was null.")
          streamSpecs.put(useCase, spec)
        }
      }
      maxFrameRate = queryResult.maxSupportedFrameRate
    } else {
      // With no new use cases no query runs, the frame-rate cap is Integer.MAX_VALUE, and only the
      // existing attached specs are returned.
      maxFrameRate = Integer.MAX_VALUE
    }
    val first: Map<CameraUseCase, StreamProfile> = resultPair.first
    // In the map sum, entries from streamSpecs win on duplicate keys. So an attached use case that
    // got a new suggestion reports the new spec.
    return StreamSpecResult(maxFrameRate, first + streamSpecs)
  }

  /* Returns the first child matching the preferred flags, else the last one matching the acceptable flags. */
  fun findViewWithinBounds(x: Int, visibleEnd: Int, direction: Int, acceptance: Int): View? {
    val helper: BoundsCallback = primary as BoundsCallback
    var parCurrentResult: View? = null
    val parBoxStart: Int = helper.getParentStart()
    val parBoxEnd: Int = helper.getParentEnd()
    // Scans from x toward visibleEnd, which is excluded, and returns null without checking
    // anything when the two are equal. Example: x 5 and visibleEnd 2 check indices 5, 4 and 3.
    val parStepDirection: Int = if (visibleEnd > x) 1 else -1
    var i = x
    while (i != visibleEnd) {
      val view: View = helper.getChildAt(i)
      val childStart: Int = helper.getChildStart(view)
      val childEnd: Int = helper.getChildEnd(view)
      // The same flags object that isViewWithinBounds uses. Its four bounds are rewritten for each
      // child before the flags are set.
      val parScanContext: ChildBoundsFlags = secondary as ChildBoundsFlags
      parScanContext.parentStart = parBoxStart
      parScanContext.parentEnd = parBoxEnd
      parScanContext.childStart = childStart
      parScanContext.childEnd = childEnd
      // A zero direction skips the preferred check, and a zero acceptance skips the fallback
      // check.
      if (direction != 0) {
        parScanContext.flags = direction
        if (parScanContext.boundsMatch()) {
          return view
        }
      }

      if (acceptance != 0) {
        parScanContext.flags = acceptance
        if (parScanContext.boundsMatch()) {
          // Later matches replace earlier ones, so the fallback is the match closest to
          // visibleEnd.
          parCurrentResult = view
        }
      }
      i += parStepDirection
    }
    return parCurrentResult
  }

  fun createExtractor(vararg args: Any?): MediaExtractor? {
    // The lookup runs under the flag's lock, so only one thread tries it at a time. A
    // ClassNotFoundException sets the flag, and every later call then returns null at once. Other
    // lookup failures are rethrown and leave the flag clear, so the next call tries again.
    val failed = secondary as AtomicBoolean
    val constructor = synchronized(failed) {
      if ((secondary as AtomicBoolean).get()) {
        null
      } else {
        try {
          (primary as ExtractorConstructorSource).getConstructor()
        } catch (e: ClassNotFoundException) {
          (secondary as AtomicBoolean).set(true)
          null
        } catch (e: Exception) {
          throw RuntimeException("Error instantiating extension", e)
        }
      }
    }
    if (constructor == null) {
      return null
    }
    try {
      // The args are passed straight to the constructor, and any failure there is wrapped as
      // IllegalStateException.
      return constructor.newInstance(*args) as MediaExtractor
    } catch (e: Exception) {
      throw IllegalStateException("Unexpected error creating extractor", e)
    }
  }

  /**
   * fromBytes stores the name here and the bytes in primary.
   */
  public fun getName(): String? = secondary as String?

  public fun getBytes(): ByteArray? = primary as ByteArray?

  public fun getSerializer(): KSerializer<*>? = secondary as KSerializer<*>?

  public fun value(): Any? = primary

  /**
   * Empties only the SparseIntArray in primary.
   */
  public fun clearIndex() {
    (primary as SparseIntArray).clear()
  }

  public fun isViewWithinBounds(view: View): Boolean {
    val helper: BoundsCallback = primary as BoundsCallback
    val parentStart: Int = helper.getParentStart()
    val parentEnd: Int = helper.getParentEnd()
    val childStart: Int = helper.getChildStart(view)
    val childEnd: Int = helper.getChildEnd(view)
    val flags: ChildBoundsFlags = secondary as ChildBoundsFlags
    flags.parentStart = parentStart
    flags.parentEnd = parentEnd
    flags.childStart = childStart
    flags.childEnd = childEnd
    // Uses a fixed flag mask, where findViewWithinBounds uses the masks its caller passes.
    flags.flags = 24579
    return flags.boundsMatch()
  }

  public fun onSetupFinished(responseCode: Int) {
    val callback: ReferrerCallback = secondary as ReferrerCallback
    // Response code 0 queries the referrer. Any other code logs an error and passes null to the
    // callback.
    if (responseCode == 0) {
      val client: ReferrerClient = primary as ReferrerClient
      // The client must be in state 2, with both its service and connection set.
      if (client.state != 2 || client.service == null || client.connection == null) {
        throw IllegalStateException("Service not connected. Please start a connection before using the service.")
      }
      val bundle = Bundle()
      bundle.putString("package_name", client.context.packageName)
      val result = try {
        (client.service as ReferrerService).getInstallReferrer(bundle)
      } catch (exception: RemoteException) {
        logWarning("RemoteException getting install referrer information")
        // Resets the client state to 0 before rethrowing, so the callback is not invoked on this
        // path.
        client.state = 0
        throw exception
      }
      val referrer: String? = result.getString("install_referrer")
      // Only writers whose minimum level is at most Info receive the message.
      val sinks = LogRegistry.writers.values.filter { it.minLevel.compareTo(LogLevel.Info) <= 0 }
      val message: String = I2_2.l("Received install referrer: ", referrer)
      for (sink in sinks) {
        sink.info("InstallReferrerExtractor", message, null)
      }
      // The referrer is null when the returned bundle has no install_referrer string.
      callback.invoke(referrer)
    } else {
      val message: String = I2_2.h(responseCode, "InstallReferrerClient setup failed: ")
      val formatted: String = LogRegistry.format("InstallReferrerExtractor", message)
      val event = LogException(formatted, null)
      // Only writers whose minimum level is at most Error receive the failure.
      val sinks = LogRegistry.writers.values.filter { it.minLevel.compareTo(LogLevel.Error) <= 0 }
      for (sink in sinks) {
        sink.error("InstallReferrerExtractor", event, message)
      }
      callback.invoke(null)
    }
  }

  public fun setContent(provider: EventContent?) {
    this.primary = provider
  }

  public fun markOverride() {
    this.secondary = EventOrigin.EVENT_OVERRIDE
  }

  public fun postStats(stats: PlaybackStats) {
    // Nothing is posted when primary holds no Handler. Otherwise the stats go, with this wrapper,
    // into a TaskRunnable that runs on the handler's thread.
    val handler: Handler? = primary as Handler?
    handler?.post(TaskRunnable(13, this, stats))
  }

  companion object {
    /* Counts the groups needed for count items when a group is closed once it holds limit items. */
    @JvmStatic
    fun countGroups(count: Int, limit: Int): Int {
      // Example: count 5 with limit 2 closes groups after items 2 and 4, leaves one item open, and
      // returns 3. A count of 0 returns 0.
      var current = 0
      var groups = 0
      for (i in 0 until count) {
        current++
        if (current == limit) {
          groups++
          current = 0
        } else if (current > limit) {
          groups++
          current = 1
        }
      }
      return if (current > 0) groups + 1 else groups
    }

    /**
     * Bytes go to primary and the name to secondary, the slots that getBytes and getName read.
     */
    @JvmStatic
    fun fromBytes(name: String, bytes: ByteArray): ComponentWrapper = ComponentWrapper(bytes, name)
  }
}
