/*
 * Gathers unrelated helpers in one stateless object. They cover display-cutout getters, a camera
 * capability check, texture-matrix transforms, text scanning and formatting, a SQL query builder
 * for work specs, and a markdown flattener. They also include many composables for search results,
 * posts, buttons, dialogs and sheets. Each composable casts the Composer to o3.s_2 and builds a
 * `dirty` bitmask with one slot per parameter: 2, 16, 128 and so on mark "same", and 4, 32, 256
 * mark "different". It skips the body when every slot is "same" and impl.z() is true, and caches
 * lambdas by reading impl.K(), comparing with the sentinel o3.n_2.b and storing with impl.h0.
 * Finally it hands a lambda rebuilt from its original arguments to impl.r()?.d. RenderMarkdownNode
 * drives appendAstNode, and buildWorkSpecQuery drives appendPlaceholders.
 */
@file:Suppress("UNCHECKED_CAST")

package grok.ui

import androidx.compose.foundation.interaction.InteractionSource
import kotlin.reflect.KFunction
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.compose.ui.text.AnnotatedString
import Cf.v_2
import androidx.compose.foundation.gestures.Orientation
import H3.B_2
import androidx.compose.ui.graphics.Shape
import H3.q0_2
import H3.a
import H3.b
import J2.L0_2
import J2.e1_2
import M2.A_2
import M2.y_2
import Nc.C_2
import Nc.r_2
import Of.D_2
import Of.F_2
import kotlinx.coroutines.DisposableHandle as Q_2
import T2.D0_2
import T2.M0_2
import U3.z_2
import androidx.navigation.NavHostController
import androidx.camera.core.InitializationException
import W1.s_2
import W6.j_2
import W6.q_2
import Y3.v0_2
import Zf.t_2
import a4.s0_2
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.net.Network
import android.opengl.Matrix
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.DisplayCutout
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import androidx.media3.exoplayer.ExoPlayer
import c2.B0_2
import c9.l_2
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.k2_2
import df.J_2
import fd.Y0_2
import grok_api.WebSearchResult
import grok_api.XPost
import hd.m_2
import kotlin.coroutines.CoroutineContext as i_2
import java.net.URI
import java.time.LocalDateTime
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import java.util.regex.Pattern
import app.fling.A3_2
import app.fling.V2_2
import androidx.compose.material3.SheetValue
import app.fling.b5
import app.fling.t4_2
import app.fling.w3_2
import app.fling.y3_2
import app.items.t0_2
import app.items.u0_2
import app.items.y0_2
import kotlin.math.max
import kotlinx.serialization.KSerializer
import md.E_2
import md.H_2
import md.I_2
import md.o_2
import md.p
import app.chart.T_2
import o3.d1_2
import androidx.compose.runtime.MutableState
import o3.K
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.Y
import o3.a0
import o3.d
import o3.f
import o3.g
import o3.h
import o3.h0
import o3.j
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.q
import o3.r
import o3.x
import o3.z
import app.chat.n_2
import grok.ui.g_2
import p4.E0
import x7.S_2
import xg.K

/** Shared Jetpack Compose and platform helpers. */
object GrokUiHelpers {
  /**
   * Shared mutable slot that starts as null; nothing in this object reads or assigns it, so its
   * lifecycle belongs to callers.
   */
  @JvmField var cachedInstance: g_2? = null

  /**
   * Starts false and, like cachedInstance, is neither read nor written by any function here.
   */
  @JvmField var isReady = false

  /**
   * Fails fast with IllegalStateException from checkNotNull when container.a(strategy) yields
   * null, so callers never receive a nullable result.
   */
  fun requireValue(container: l_2, strategy: KSerializer<*>): Any = checkNotNull(container.a(strategy))

  /**
   * Builds the controller, then registers three objects on instance.b.s in a fixed order before
   * returning it. The first of them is constructed with that same receiver.
   */
  fun createWorkManager(context: Context): NavHostController {
    val instance = NavHostController(context)
    // The apply block runs with instance.b.s as receiver, so each unqualified a(...) call below
    // targets that object and `this` passes it to W6.g_2.
    instance.b.s.apply {
      a(W6.g_2(this))
      a(j_2())
      a(q_2())
    }
    return instance
  }

  /**
   * Wraps host and target together with a null third argument in a D0_2 and passes it to D_2.k.
   * Because the function is suspend, it returns only when that call completes.
   */
  suspend fun runInCoroutine(
    host: z_2,
    target: M0_2,
  ) {
    D_2.k(D0_2(host, target, null))
  }

  /**
   * Linear scan that returns the first index at or after start holding c, or -1. For example, 'b'
   * in "abcb" from start 2 gives 3. A start at or past the length returns -1 without reading,
   * while a negative start fails on the first read.
   */
  fun indexOfChar(
    c: Char,
    sequence: CharSequence,
    start: Int,
  ): Int {
    for (i in start until sequence.length) {
      if (sequence[i] == c) return i
    }
    return -1
  }

  /**
   * Returns the platform's list of cutout rectangles unchanged; callers get whatever DisplayCutout
   * reports.
   */
  fun getCutoutBounds(cutout: DisplayCutout) = cutout.boundingRects

  /** Returns a Google Favicons V2 service URL for the result, or empty when no domain is known. */
  fun getFaviconUrl(result: WebSearchResult): String {
    // A favicon supplied with the result takes priority: when v_2.k0(favicon) is false, that value
    // is returned as is and no URL is built.
    val favicon = result.favicon
    if (!v_2.k0(favicon)) return favicon
    // The host part comes from the d field of whatever K.e returns for the result URL; a null from
    // either step falls through to the empty string.
    val parsedUrl = K.e(result.url)
    return parsedUrl?.d?.let {
      "https://t3.gstatic.com/faviconV2?client=SOCIAL&type=FAVICON" +
        "&fallback_opts=TYPE,SIZE,URL&url=https://$it&size=256"
    } ?: ""
  }

  /** Returns the job's network on APIs that expose JobParameters.network. */
  fun getJobNetwork(parameters: JobParameters): Network? = parameters.network

  /**
   * This and the three getters after it return the cutout's safe inset for one edge in pixels,
   * straight from DisplayCutout.
   */
  fun getCutoutBottom(cutout: DisplayCutout) = cutout.safeInsetBottom

  fun getCutoutLeft(cutout: DisplayCutout) = cutout.safeInsetLeft

  fun getCutoutRight(cutout: DisplayCutout) = cutout.safeInsetRight

  fun getCutoutTop(cutout: DisplayCutout) = cutout.safeInsetTop

  /**
   * Requires both something to show (an icon, or a label that TextUtils treats as non-empty, null
   * counting as empty) and something to run (an intent or a click listener). An icon with no
   * action therefore yields false.
   */
  fun hasActionableClassification(classification: TextClassification): Boolean =
    (classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
      (classification.intent != null || classification.onClickListener != null)

  /** Schedules [runnable] to run after [delay]. */
  fun scheduleDelayedTask(
    delay: Long,
    runnable: Runnable,
    context: i_2,
  ): Q_2 = F_2.a.m(delay, runnable, context)

  /** Returns true when the camera [id] reports the backward-compatible capability. */
  fun isBackwardCompatibleCamera(
    cameraWrapper: P1.d_2,
    id: String,
  ): Boolean {
    // Under a Robolectric test runtime the check returns true at once, so tests never reach the
    // camera characteristics lookup below.
    if ("robolectric" == Build.FINGERPRINT) return true
    val capabilities =
      try {
        // The characteristic can come back null, which the final expression turns into false
        // rather than an exception.
        cameraWrapper.b(id).a(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES) as IntArray?
      } catch (e: CameraAccessExceptionCompat) {
        // CameraAccessExceptionCompat is rethrown wrapped in s_2 and InitializationException, not turned into a false result.
        throw InitializationException(s_2(e))
      }
    // True as soon as any listed capability equals the backward-compatible constant; an empty
    // array or a null lookup both give false.
    return capabilities?.any { it == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE } ?: false
  }

  /**
   * Takes a code point rather than a Char, so supplementary characters are classified too. Any
   * Character.getType category in the closed range 20 through 30 counts immediately.
   */
  fun isPunctuation(cp: Int): Boolean {
    val type = Character.getType(cp)
    if (type in 20..30) return true
    // Outside that category range, six ASCII symbols are accepted explicitly: '$', '+', '^', '`',
    // '|' and '~'.
    return if (cp == '\$'.code ||
      cp == '+'.code ||
      cp == '^'.code ||
      cp == '`'.code ||
      cp == '|'.code ||
      cp == '~'.code
    ) {
      true
    } else {
      // The range '<'..'>' admits exactly three code points: '<', '=' and '>'.
      cp in '<'.code..'>'.code
    }
  }

  /**
   * Accepts tab, line feed, form feed, carriage return, space and any SPACE_SEPARATOR code point
   * such as U+00A0. Vertical tab and the line or paragraph separator categories are not matched.
   */
  fun isWhitespace(cp: Int): Boolean =
    cp == '\t'.code ||
      cp == '\n'.code ||
      cp == '\u000C'.code ||
      cp == '\r'.code ||
      cp == ' '.code ||
      Character.getType(cp) == Character.SPACE_SEPARATOR.toInt()

  /**
   * Repeats writer.L(), an optional applier.g() and writer.j() until the target offset lies
   * strictly between writer.v and writer.u, or until both v and offset are 0. For example, v=3,
   * u=10 and offset=5 returns at once, while offset=3 does not match. The loop has no other exit,
   * so termination depends on those calls moving v and u.
   */
  fun seekToOffset(
    writer: d1_2,
    applier: o3.c_2,
    offset: Int,
  ) {
    while (true) {
      val start = writer.v
      val end = writer.u
      // Both bounds are exclusive, so an offset equal to start or end keeps the loop going; the
      // next check is the sole exception at position zero.
      val inRange = offset > start && offset < end
      val atStart = start == 0 && offset == 0
      if (inRange || atStart) return
      writer.L()
      // applier.g() runs only on passes where writer.x(writer.v) is true, and always before
      // writer.j() advances.
      if (writer.x(writer.v)) {
        applier.g()
      }
      writer.j()
    }
  }

  /**
   * Rotates a 4x4 matrix in place about the centre (0.5, 0.5) of unit texture space, around the z
   * axis, by angle degrees. Matrix.rotateM takes degrees, and fs needs at least 16 elements from
   * offset 0.
   */
  fun rotateMatrix(
    angle: Float,
    fs: FloatArray,
  ) {
    // The three calls post-multiply, so a transformed point is first shifted by (-0.5, -0.5), then
    // rotated, then shifted back. Reordering them would rotate around the corner instead of the
    // centre.
    Matrix.translateM(fs, 0, 0.5f, 0.5f, 0f)
    Matrix.rotateM(fs, 0, angle, 0f, 0f, 1f)
    Matrix.translateM(fs, 0, -0.5f, -0.5f, 0f)
  }

  /**
   * Mirrors y about 0.5 in unit texture space, so y becomes 1 - y while x is untouched. Traced for
   * y=0.2: shifting by -0.5 gives -0.3, scaling by -1 gives 0.3, and shifting by +0.5 gives 0.8.
   */
  fun flipVertically(fs: FloatArray) {
    Matrix.translateM(fs, 0, 0f, 0.5f, 0f)
    Matrix.scaleM(fs, 0, 1f, -1f, 1f)
    Matrix.translateM(fs, 0, -0f, -0.5f, 0f)
  }

  /**
   * Returns null when the owner of [coordinates] reports false from K(); otherwise, when the owner's
   * layer differs from the target layer, [position] is converted through it first.
   */
  fun createTransformedBox(
    position: Long,
    endPosition: Long,
    firstExtra: Long,
    secondExtra: Long,
    thirdExtra: Long,
    coordinates: v0_2,
    matrix: FloatArray,
  ): j4.c_2? {
    // target is the value a4.f_2.w gives for the coordinates with argument 2, and owner is what
    // a4.f_2.y gives; the branch below compares owner.a1.e against target by identity.
    val target = a4.f_2.w(coordinates, 2)
    val owner = a4.f_2.y(coordinates)
    if (!owner.K()) return null
    val layers = owner.a1
    val box: j4.c_2
    if ((layers.e as s0_2) !== target) {
      // Packs the integer position as a pair of float bits.
      val offset =
        ((position shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
          ((position and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL)
      // In the converted branch endPosition is not used: the end corner is recomputed as the
      // translated start plus target.Z, both read as two 32-bit integer halves.
      val size = target.Z
      val layer = layers.e as s0_2
      // The float-bit offset is handed to layer.p together with the target and true, and vf.a_2.u
      // turns the result back into a packed value whose halves are then used as integers.
      val translated = vf.a_2.u(layer.p(target, offset, true))
      // Adds each 32-bit half separately; masking the low sum keeps a negative low half from
      // spilling into the high half. For example, translated (5, 7) plus size (100, 40) gives an
      // end of (105, 47).
      box =
        j4.c_2(
          translated,
          (((translated shr 32).toInt() + (size shr 32).toInt()).toLong() shl 32) or
            (((translated and 0xFFFFFFFFL).toInt() + (size and 0xFFFFFFFFL).toInt()).toLong() and 0xFFFFFFFFL),
          firstExtra,
          secondExtra,
          thirdExtra,
          coordinates,
          matrix,
        )
    } else {
      // When the owner's layer already is the target, both corners pass through untouched.
      box = j4.c_2(position, endPosition, firstExtra, secondExtra, thirdExtra, coordinates, matrix)
    }
    return box
  }

  /**
   * Returns one U6.e_2 state per call site. It is created with false only when the slot read by
   * n_2.e still holds the empty sentinel, so later calls get the same object back.
   */
  fun rememberPlayerState(player: ExoPlayer, composer: Composer): U6.e_2 {
    val impl = composer as o3.s_2
    var remembered = n_2.e(impl, -1006141136, 2097651011)
    val empty = o3.n_2.b
    if (remembered === empty) {
      remembered = U6.e_2(false)
      impl.h0(remembered)
    }
    val state = remembered as U6.e_2
    impl.p(false)
    impl.W(2097653430)
    // Uses `or` rather than `||`, so both impl.h checks run on every call. The effect block is
    // rebuilt when either check reports true or when its slot is empty.
    val invalid = impl.h(state) or impl.h(player)
    var effect = impl.K()
    if (invalid || effect === empty) {
      effect = U6.f_2(state, player, null)
      impl.h0(effect)
    }
    val block = effect as Function2<Any?, Any?, Any?>
    impl.p(false)
    // The player is passed as the key alongside the block, so a different player goes with a
    // freshly built U6.f_2 block.
    o3.z_2.f(impl, player, block)
    impl.p(false)
    return state
  }

  /**
   * Returns value untouched when other is null; otherwise it runs block with value as receiver and
   * other as argument. For example, applyIfNotNull(m, null, f) is m, and applyIfNotNull(m, x, f)
   * is m.f(x).
   */
  fun applyIfNotNull(
    value: Any?,
    other: Any?,
    block: Any?.(Any?) -> Any?,
  ): Any? = if (other != null) block(value, other) else value

  /** Returns a short, stable identifier for logging the object instance. */
  fun toIdentityString(obj: Any): String {
    // Anonymous classes have an empty simpleName on the JVM, so their binary name, such as
    // "Outer$1", is used instead to keep the label non-empty.
    val describe =
      if (obj.javaClass.isAnonymousClass) {
        obj.javaClass.name
      } else {
        obj.javaClass.simpleName
      }
    // Pads the identity hash to at least seven hex digits, so hash 0x1a2b prints as "0001a2b" and
    // the result looks like "Foo@0001a2b". Larger hashes print in full without truncation.
    val hexCode =
      String.format("%07x", *arrayOf<Any>(System.identityHashCode(obj)))
    return "$describe@$hexCode"
  }

  /**
   * Returns the first index in [start, end) that is neither a tab nor a space, or end when the
   * whole range is blank. For example, "  ab" with 0 and 4 gives 2. Other whitespace, such as a
   * newline, counts as content.
   */
  fun skipLeadingBlanks(
    start: Int,
    end: Int,
    sequence: CharSequence,
  ): Int {
    for (i in start until end) {
      val charAt = sequence[i]
      if (charAt != '\t' && charAt != ' ') return i
    }
    return end
  }

  /**
   * Scans downward: start is the high index (inclusive) and end is the low bound (inclusive). For
   * example, "ab  " with start 3 and end 0 gives 1. start must be a valid index into sequence.
   */
  fun skipTrailingBlanks(
    start: Int,
    end: Int,
    sequence: CharSequence,
  ): Int {
    for (i in start downTo end) {
      val charAt = sequence[i]
      if (charAt !=
        '\t' &&
        charAt !=
        ' '
      ) {
        return i
      }
    }
    // When every scanned character is blank, the result is one below the lower bound, for example
    // -1 for end 0, which callers can read as "nothing left".
    return end - 1
  }

  /**
   * Keeps the list order while taking field a from each element. LocaleList rejects null or
   * repeated locales with an exception, so the source list must not hold either.
   */
  fun toLocaleList(localeList: s4.d_2): LocaleList =
    LocaleList(
      *(localeList.x as List<s4.b_2>)
        .map {
          it.a
        }.toTypedArray(),
    )

  /** Shows [text], or a default string resource, with vertical padding. */
  fun LabeledContainer(
    modifier: Modifier,
    text: String,
    composer: Composer,
    changed: Int,
    defaults: Int,
  ) {
    // The modifier slot is forced to 6 in `dirty`, so only the text parameter is ever compared.
    val impl = composer as o3.s_2
    impl.Y(1165221589)
    var dirty = changed or 6
    var label = text
    if ((changed and 0x30) == 0) {
      // With defaults bit 2 set, the text is treated as defaulted and is not compared, so its slot
      // gets 16; otherwise impl.f(text) picks 32 or 16.
      dirty = dirty or (if ((defaults and 2) == 0 && impl.f(text)) 32 else 16)
    }
    val resolvedModifier: Modifier
    // 0x13 keeps bits 0, 1 and 4. An unchanged text gives 6 | 16 = 22, and 22 & 0x13 = 18, so the
    // body is skipped when impl.z() allows. A changed text gives 6 | 32 = 38, and 38 & 0x13 = 2,
    // so the body runs.
    if ((dirty and 0x13) == 18 && impl.z()) {
      impl.Q()
      resolvedModifier = modifier
    } else {
      impl.S()
      // When changed bit 0 is set and impl.x() is false, the incoming arguments are kept as they
      // are. This includes the caller's text even when the defaults bit is set.
      if ((changed and 1) != 0 && !impl.x()) {
        impl.Q()
        if ((defaults and 2) != 0) dirty = dirty and 0x70.inv()
        resolvedModifier = modifier
      } else {
        if ((defaults and 2) != 0) {
          // Only on the path that resolves defaults is the text replaced by the string resource,
          // after which its slot bits are cleared so the replacement is not treated as a
          // comparison result.
          label = y7.v_2.I(impl, 2131820757)
          dirty = dirty and 0x70.inv()
        }
        resolvedModifier = Modifier
      }
      impl.q()
      val padded = androidx.compose.foundation.layout.c_2.m(resolvedModifier, 0f, 8f, 1)
      // Typography comes from the r_2.a local when one is provided. Otherwise it is built by the
      // r_2.b factory from the Nc.D_2.a colour scheme, falling back to I8.c_2.z(impl). The same
      // lookup recurs in later composables.
      var typography = impl.j(r_2.a) as Nc.q_2?
      if (typography == null) {
        val factory = impl.j(r_2.b) as Nc.s_2
        val colorScheme = impl.j(Nc.D_2.a) as C_2?
        typography = factory.a(colorScheme ?: I8.c_2.z(impl), impl)
      }
      // (dirty shr 3) and 0xe moves the text slot down into the first-parameter position for b5.d.
      // A changed text (dirty 38) passes 4, and an unchanged one (22) passes 2.
      b5.d(
        label, padded, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        typography.f, impl, (dirty shr 3) and 0xe, 0, 131068,
      )
    }
    // When impl.r() is non-null, its d receives a G.c_2 built from the resolved modifier and label
    // plus the original flags.
    impl.r()?.d = G.c_2(resolvedModifier, label, changed, defaults, 0)
  }

  /** Formats an Android color as a CSS rgba() string. */
  fun colorToRgbaString(color: Int): String {
    val r = Color.red(color)
    val g = Color.green(color)
    val b = Color.blue(color)
    val a = Color.alpha(color) / 255.0
    return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, a)
  }

  fun ActionButton(
    changed: Int,
    composer: Composer,
    modifier: Modifier,
    onClick: () -> Unit,
  ) {
    val impl = composer as o3.s_2
    impl.Y(1927736074)
    // onClick fills the lowest slot (4 when impl.h reports a difference, otherwise 2), and the
    // modifier fills the next one (32 or 16).
    var dirty = if ((changed and 6) == 0) (if (impl.h(onClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.f(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.z()) {
      impl.Q()
    } else {
      val icon = vd.a_2.l0
      // The icon description and the visible text use the same string resource, so the two always
      // agree.
      val iconDescription = y7.v_2.I(impl, 2131820953)
      val text = y7.v_2.I(impl, 2131820953)
      // Shifting left by 9 moves the onClick slot (0xe) to 0x1c00 and the modifier slot (0x70) to
      // 0xe000, which are TextActionButton's fourth and fifth parameters. 0x30000 marks
      // highlighted as static so it is never compared.
      val shifted = dirty shl 9
      TextActionButton(
        icon, iconDescription, text, onClick, modifier, true, impl,
        (shifted and 0x1c00) or 0x30000 or (shifted and 0xe000), 0,
      )
    }
    impl.r()?.d = M.j_2(onClick, modifier, changed, 7)
  }

  /** Returns the wrapped [LocalDateTime]. */
  fun getLocalDateTime(t: t_2): LocalDateTime = t.x

  fun HelpCenterContent(
    state: p,
    onEvent: Function1<Any, Unit>,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(1554249559)
    // When changed bit 8 is set, the state is compared with impl.h instead of impl.f; in both
    // cases the slot becomes 4 or 2.
    var dirty =
      if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(state) else impl.h(state)) 4 else 2) or changed
      } else {
        changed
      }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.h(onEvent)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.z()) {
      impl.Q()
    } else if (state != md.l_2) {
      if (state !is o_2) throw NoWhenBranchMatchedException()
      val title = y7.v_2.I(impl, 2131820796)
      val dialogStyle = Vd.c_2.d
      val confirmText = y7.v_2.I(impl, 2131820764)
      val dismissText = y7.v_2.I(impl, 2131820829)
      var typography = impl.j(r_2.a) as Nc.q_2?
      if (typography == null) {
        val factory = impl.j(r_2.b) as Nc.s_2
        val colorScheme = impl.j(Nc.D_2.a) as C_2?
        typography = factory.a(colorScheme ?: I8.c_2.z(impl), impl)
      }
      val bodyStyle = typography.g
      val message = y7.v_2.I(impl, 2131820831)
      impl.W(-1633490746)
      val callbackBits = dirty and 0x70
      // The confirm lambda captures both onEvent and state, so it is rebuilt when the callback
      // slot reads 32, when the state slot reads 4, or when bit 8 is set and impl.h(state) is
      // true.
      val confirmInvalid =
        (callbackBits == 32) or ((dirty and 0xe) == 4 || ((dirty and 8) != 0 && impl.h(state)))
      var remembered = impl.K()
      val empty = o3.n_2.b
      if (confirmInvalid || remembered === empty) {
        remembered = io.intercom.android.sdk.m5.helpcenter.ui.components.b_2(16, onEvent, state)
        impl.h0(remembered)
      }
      val onConfirm = remembered as () -> Unit
      impl.p(false)
      impl.W(5004770)
      var rememberedDismiss = impl.K()
      // The dismiss and dismiss-request lambdas capture only onEvent, so the callback slot alone
      // decides whether they are rebuilt; M.g_2 tags them 12 and 13 to tell them apart.
      if (callbackBits == 32 || rememberedDismiss === empty) {
        rememberedDismiss = M.g_2(onEvent, 12)
        impl.h0(rememberedDismiss)
      }
      val onDismiss = rememberedDismiss as () -> Unit
      impl.p(false)
      impl.W(5004770)
      var rememberedRequest = impl.K()
      if (callbackBits == 32 || rememberedRequest === empty) {
        rememberedRequest = M.g_2(onEvent, 13)
        impl.h0(rememberedRequest)
      }
      val onDismissRequest = rememberedRequest as () -> Unit
      impl.p(false)
      I8.c_2.i(
        title, onConfirm, null, confirmText, onDismiss, onDismissRequest, null, dismissText, message,
        dialogStyle, null, bodyStyle, impl, 805306368, 0, 1092,
      )
    }
    impl.r()?.d = io.intercom.android.sdk.post.c_2(changed, 8, state, onEvent)
  }

  /** Builds the SQL query and bind arguments for a work query. */
  fun buildWorkSpecQuery(s: S_2): o7.b_2 {
    // Filters are added in a fixed order: states, ids, tags, then names. needAnd records whether a
    // WHERE has been written so that later filters join with AND. arguments grows in the same
    // order as the placeholders, which binding by position relies on.
    val arguments = mutableListOf<Any>()
    val query = StringBuilder("SELECT * FROM workspec")
    var needAnd = false

    val states = s.d
    // For example, one state and tags ["a","b"] give "SELECT * FROM workspec WHERE state IN (?)
    // AND id IN (SELECT work_spec_id FROM worktag WHERE tag IN (?,?));" with arguments [ordinal,
    // "a", "b"].
    if (states.isNotEmpty()) {
      val ordinals = states.map { a.a_2.s0(it) }
      query.append(" WHERE state IN (")
      appendPlaceholders(ordinals.size, query)
      query.append(")")
      arguments.addAll(ordinals)
      needAnd = true
    }

    val ids = s.a
    if (ids.isNotEmpty()) {
      query.append(if (needAnd) " AND" else " WHERE").append(" id IN (")
      appendPlaceholders(ids.size, query)
      query.append(")")
      // Ids are bound as their string forms rather than as the original objects.
      arguments.addAll(ids.map { it.toString() })
      needAnd = true
    }

    val tags = s.c
    if (tags.isNotEmpty()) {
      query
        .append(if (needAnd) " AND" else " WHERE")
        .append(" id IN (SELECT work_spec_id FROM worktag WHERE tag IN (")
      appendPlaceholders(tags.size, query)
      query.append("))")
      arguments.addAll(tags)
      needAnd = true
    }

    val names = s.b
    if (names.isNotEmpty()) {
      query
        .append(if (needAnd) " AND" else " WHERE")
        .append(" id IN (SELECT work_spec_id FROM workname WHERE name IN (")
      appendPlaceholders(names.size, query)
      query.append("))")
      // needAnd is not updated after names because no filter follows. With every list empty, the
      // query is just "SELECT * FROM workspec;" and there are no arguments.
      arguments.addAll(names)
    }

    query.append(";")
    return o7.b_2(query.toString(), arguments.toTypedArray())
  }

  fun EmptyStateView(
    state: md.Z_2,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(1629677065)
    val dirty = if ((changed and 6) == 0) (if (impl.h(state)) 4 else 2) or changed else changed
    // Only one parameter is tracked, so 3 keeps bits 0 and 1, and 2 means "unchanged and not
    // forced".
    if ((dirty and 3) == 2 && impl.z()) {
      impl.Q()
    } else {
      impl.W(1849434622)
      var remembered = impl.K()
      val empty = o3.n_2.b
      if (remembered === empty) {
        // The expanded flag starts false and is created only while its slot is empty, so it
        // survives recompositions regardless of state.
        remembered = o3.z_2.s(false)
        impl.h0(remembered)
      }
      val expanded = remembered as MutableState
      impl.p(false)
      // The animated block is shown exactly when state.a is empty.
      val visible = state.a.isEmpty()
      impl.W(5004770)
      var rememberedCallback = impl.K()
      if (rememberedCallback === empty) {
        // The callback and the effect below capture only expanded and are created just once, since
        // their rebuild checks ignore state.
        rememberedCallback = D.b_2(expanded, 15)
        impl.h0(rememberedCallback)
      }
      val onVisibilityChange = rememberedCallback as Function1<Any?, Any?>
      impl.p(false)
      androidx.compose.animation.a_2.a(
        visible, null, onVisibilityChange, null, "description", null, md.c_2.b, impl, 1597824, 42,
      )
      val key = J_2.a
      impl.W(5004770)
      var rememberedEffect = impl.K()
      if (rememberedEffect === empty) {
        rememberedEffect = md.J_2(expanded, null)
        impl.h0(rememberedEffect)
      }
      val effect = rememberedEffect as Function2<Any?, Any?, Any?>
      impl.p(false)
      // The effect is keyed by the constant J_2.a rather than by state, so a new state does not
      // restart it.
      o3.z_2.f(impl, key, effect)
    }
    impl.r()?.d = B.h_2(state, changed, 15)
  }

  /** Returns the average cross-axis size of the item lines plus the layout's t spacing. */
  fun measureFlexLines(layout: M2.z_2): Int {
    // Groups consecutive items that share the same getItemSize value into one line, and skips
    // items whose value is -1. Each line contributes the largest cross size among its items.
    val items = layout.m as List<*>
    val vertical = layout.r === Orientation.Vertical
    var totalSize = 0
    var lineCount = 0
    var firstItem = 0
    while (firstItem < items.size) {
      val line = getItemSize(vertical, layout, firstItem)
      if (line == -1) {
        firstItem++
        continue
      }
      var lineLength = 0
      // A line ends at the first item whose value differs, including a -1, so equal values split
      // by another item form separate lines.
      while (firstItem < items.size && getItemSize(vertical, layout, firstItem) == line) {
        // The cross size is the low 32 bits of the item's t when vertical and the high 32 bits
        // otherwise.
        lineLength =
          max(
            lineLength,
            if (vertical) {
              ((items[firstItem] as A_2).t and 0xFFFFFFFFL).toInt()
            } else {
              ((items[firstItem] as A_2).t shr 32).toInt()
            },
          )
        firstItem++
      }
      totalSize += lineLength
      lineCount++
    }
    // Integer average plus layout.t. For example, line values [0, 0, 1] with sizes 10, 20 and 30
    // give lines of 20 and 30, so 25 + t. No line at all, from an empty list or all -1 values,
    // throws ArithmeticException from the division.
    return totalSize / lineCount + layout.t
  }

  fun FileAttachmentGrid(
    scope: Nc.t_2,
    fileAttachments: List<L0.i_2>,
    modifier: Modifier,
    function: Function2<Any, Any, Unit>,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(-1260190453)
    var dirty = if ((changed and 6) == 0) (if (impl.f(scope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.h(fileAttachments)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (impl.f(modifier)) 256 else 128)
    }
    val dirtyAll = if ((changed and 0xc00) == 0) dirty or (if (impl.h(function)) 2048 else 1024) else dirty
    // 0x493 keeps bits 0, 1, 4, 7 and 10, and 1170 is 0x492: all four parameter slots report
    // unchanged and bit 0 is clear.
    if ((dirtyAll and 0x493) == 1170 && impl.z()) {
      impl.Q()
    } else {
      val empty = o3.n_2.b
      // Compute column count based on attachment count.
      val columns =
        if (fileAttachments.size <= 4 && fileAttachments.size != 3) 2 else 3
      val spacing = 6f
      val columnPolicy = J2.C_2.a(J2.o_2.c, A3.d_2.n, impl, 0)
      val hash = impl.T.hashCode()
      val locals = impl.l()
      val content = G8.q_2.z(impl, modifier)
      val factory = a4.j_2.b
      impl.a0()
      if (impl.S) {
        impl.k(factory)
      } else {
        impl.k0()
      }
      o3.z_2.z(impl, columnPolicy, a4.j_2.f)
      o3.z_2.z(impl, locals, a4.j_2.e)
      val setHash = a4.j_2.g
      if (impl.S || impl.K() != hash) {
        B2.z_2.x(hash, impl, hash, setHash)
      }
      o3.z_2.z(impl, content, a4.j_2.d)
      impl.W(-534331654)
      // Rows come from chunked(columns), so only the final row can be shorter; an empty list emits
      // no rows.
      for (row in fileAttachments.chunked(columns)) {
        val rowModifier = androidx.compose.foundation.layout.d_2.d(Modifier, 1f)
        val rowPolicy = L0_2.a(J2.o_2.h(spacing, A3.d_2.p), A3.d_2.k, impl, 6)
        val rowHash = impl.T.hashCode()
        val rowLocals = impl.l()
        val rowContent = G8.q_2.z(impl, rowModifier)
        val rowFactory = a4.j_2.b
        impl.a0()
        if (impl.S) {
          impl.k(rowFactory)
        } else {
          impl.k0()
        }
        o3.z_2.z(impl, rowPolicy, a4.j_2.f)
        o3.z_2.z(impl, rowLocals, a4.j_2.e)
        val rowSetHash = a4.j_2.g
        if (impl.S || impl.K() != rowHash) {
          B2.z_2.x(rowHash, impl, rowHash, rowSetHash)
        }
        o3.z_2.z(impl, rowContent, a4.j_2.d)
        impl.W(-2109004296)
        for (attachment in row) {
          val requestBuilder = v8.d_2(impl.j(AndroidCompositionLocals_androidKt.b) as Context)
          requestBuilder.c = attachment.b
          val request = requestBuilder.a()
          impl.W(-2108996297)
          // Under Robolectric the per-item width modifier is bypassed and plain Modifier is used.
          val width =
            if ("robolectric" == Build.FINGERPRINT) {
              Modifier
            } else {
              Nc.t_2.g(scope, Modifier, scope.h(attachment.f, impl, (dirtyAll shl 3) and 0x70), 126)
            }
          // Each attachment gets its own MutableState, starting at null, created only when its
          // slot is empty. Both the click and the load-state lambdas capture it.
          var remembered = B2.z_2.j(1849434622, impl, false)
          if (remembered === empty) {
            remembered = o3.z_2.s(null)
            impl.h0(remembered)
          }
          val loadState = remembered as MutableState
          impl.p(false)

          // Track row length for fill sizing.
          val weightModifier =
            if (row.size == 1) {
              androidx.compose.foundation.layout.d_2.d(width, 1.0f / columns)
            } else {
              val weight = 1.0f / columns
              if (!(weight > 0.0)) {
                K2.a_2.a("invalid weight; must be greater than zero")
              }
              width.s(LayoutWeightElement(true, Bf.n_2.l(weight, Float.MAX_VALUE)))
            }
          val clipped =
            N1_2.s(androidx.compose.foundation.layout.a_2.a(weightModifier, 1f), y7.v_2.u(impl).d)
          impl.W(-1224400529)
          // The click lambda is rebuilt when the list or this attachment reports a change through
          // impl.h, or when the callback slot (0x1c00) reads 2048.
          val invalid =
            impl.h(fileAttachments) or impl.h(attachment) or ((dirtyAll and 0x1c00) == 2048)
          var rememberedClick = impl.K()
          if (invalid || rememberedClick === empty) {
            rememberedClick = D.a_2(fileAttachments, attachment, function, loadState, 0)
            impl.h0(rememberedClick)
          }
          val onAttachmentClick = rememberedClick as () -> Unit
          impl.p(false)
          val clickable =
            androidx.compose.foundation.a_2.f(clipped, false, null, null, onAttachmentClick, 15)
          // The placeholder and error painters use the same theme colour, so a failed load looks
          // the same as one still in progress.
          val placeholder = M3.c_2(y7.v_2.q(impl).k)
          val error = M3.c_2(y7.v_2.q(impl).k)
          val contentScale = Y3.w_2.b
          impl.W(5004770)
          var rememberedState = impl.K()
          if (rememberedState === empty) {
            rememberedState = D.b_2(loadState, 0)
            impl.h0(rememberedState)
          }
          val onState = rememberedState as Function1<Any?, Any?>
          impl.p(false)
          g8.n_2.c(request, null, clickable, placeholder, error, onState, contentScale, null, impl, 12582960, 31584)
        }
        impl.p(false)
        impl.p(true)
        // A spacer follows every row, including the last one.
        e1_2.a(impl, androidx.compose.foundation.layout.d_2.l(Modifier, spacing))
      }
      impl.p(false)
      impl.p(true)
    }
    impl.r()?.d = D.c_2(scope, fileAttachments, modifier, function, changed, 0)
  }

  /** Returns the line index of the item at [index] along the given axis, or -1 to skip it. */
  fun getItemSize(
    vertical: Boolean,
    layout: M2.z_2,
    index: Int,
  ): Int {
    // Casts without checks: a non-A_2 element fails with ClassCastException, and an index out of
    // range fails on the list read.
    val item = (layout.m as List<*>)[index] as A_2
    return if (vertical) item.v else item.w
  }

  fun RecentlyDeletedScreen(
    component: md.e_2,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(200573066)
    val dirty =
      if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(component) else impl.h(component)) 4 else 2) or changed
      } else {
        changed
      }
    val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (impl.f(modifier)) 32 else 16) else dirty
    if ((dirtyAll and 0x13) == 18 && impl.z()) {
      impl.Q()
    } else {
      // component.z0 is passed to o3.z_2.k and its current value read as H_2, and that value is
      // what BottomSheetContent receives.
      val state = o3.z_2.k(component.z0, null, impl, 0, 1).getValue() as H_2
      impl.W(5004770)
      val invalid = (dirtyAll and 0xe) == 4 || ((dirtyAll and 8) != 0 && impl.h(component))
      var remembered = impl.K()
      if (invalid || remembered === o3.n_2.b) {
        // The handler is a reference object bound to this component. It is rebuilt only when the
        // component slot reads 4, or when bit 8 is set and impl.h(component) is true.
        val handler =
          Y0_2(
            1,
            component,
            I_2::class.java,
            "handleEvent",
            "handleEvent(Lcom/x/grok/history/settings/recentlydeleted/GrokRecentlyDeletedComponent\$Event;)V",
            0,
            4,
          )
        impl.h0(handler)
        remembered = handler
      }
      val onEvent = remembered as KFunction<*>
      impl.p(false)
      // (dirtyAll shl 3) and 0x380 moves the modifier slot into BottomSheetContent's
      // third-parameter position; the state and callback slots stay zero, so both are compared
      // there.
      BottomSheetContent(state, onEvent as Function1<Any, Unit>, modifier, impl, (dirtyAll shl 3) and 0x380)
    }
    impl.r()?.d = io.intercom.android.sdk.post.c_2(component, modifier, changed, 6)
  }

  /**
   * Replaces each %s in [template] with the next argument; arguments left over are appended in
   * square brackets.
   */
  fun formatLenient(
    template: String,
    vararg objArr: Any?,
  ): String {
    // Each non-null argument is overwritten with its string form. When toString throws, it is
    // replaced by a "<Class@hash threw ExceptionClass>" marker after a WARNING log, and a null
    // argument becomes "null".
    val args = objArr as Array<Any?>
    for (i in args.indices) {
      args[i] =
        args[i]?.let { arg ->
          try {
            arg.toString()
          } catch (e: Exception) {
            val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
            val exceptionClassName = e.javaClass.name
            Logger
              .getLogger(
              "com.google.common.base.Strings",
            ).logp(
              Level.WARNING,
              "com.google.common.base.Strings",
              "lenientToString",
              "Exception during lenientFormat for $objectToString",
              e,
            )
            "<$objectToString threw $exceptionClassName>"
          }
        } ?: "null"
    }
    // Capacity is the template length plus 16 characters per argument, as an estimate for the
    // combined string.
    val builder = StringBuilder(template.length + (args.size * 16))
    var templateStart = 0
    var argIndex = 0
    // Stops at the first missing "%s". For example, "x=%s" with (1, 2, 3) gives "x=1 [2, 3]",
    // while "a %s b %s" with (1) gives "a 1 b %s".
    while (argIndex < args.size) {
      val placeholderStart = template.indexOf("%s", templateStart)
      if (placeholderStart == -1) {
        break
      }
      builder.append(template, templateStart, placeholderStart).append(args[argIndex])
      templateStart = placeholderStart + 2
      argIndex++
    }
    builder.append(template, templateStart, template.length)
    if (argIndex < args.size) {
      builder.append(" [").append(args[argIndex])
      for (i in argIndex + 1 until args.size) {
        builder.append(", ").append(args[i])
      }
      builder.append(']')
    }
    return builder.toString()
  }

  fun BottomSheetContent(
    state: H_2,
    function: Function1<Any, Unit>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(516057685)
    var dirty =
      if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(state) else impl.h(state)) 4 else 2) or changed
      } else {
        changed
      }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.h(function)) 32 else 16)
    }
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (impl.f(modifier)) 256 else 128) else dirty
    // 0x93 keeps bits 0, 1, 4 and 7, and 146 is 0x92: state, callback and modifier all report
    // unchanged.
    if ((dirtyAll and 0x93) == 146 && impl.z()) {
      impl.Q()
    } else {
      // Two content lambdas, built from M.p(function, 2) and C.b_2(17, state, function), are
      // handed to k2_2.T, so only the second one reads the sheet state.
      k2_2.T(
        e1_2.l(e1_2.m(modifier)),
        w3.e_2.e(1064705765, M.p(function, 2), impl),
        null, null, null, 0, false, null, null, null, false, false, null,
        w3.e_2.e(1546293211, C.b_2(17, state, function), impl),
        impl, 48, 3072, 8188,
      )
    }
    impl.r()?.d = m_2(state, function, modifier, changed, 14)
  }

  fun DividerLine(
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(295212355)
    val dirty = if ((changed and 6) == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
    // A single tracked parameter: 2 in the low two bits means the modifier is unchanged and
    // nothing is forced.
    if ((dirty and 3) == 2 && impl.z()) {
      impl.Q()
    } else {
      val padded =
        androidx.compose.foundation.layout.c_2.o(
          androidx.compose.foundation.layout.c_2.k(modifier, 8f),
          0f, 0f, 0f, 16f, 7,
        )
      val boxPolicy = J2.t_2.d(A3.d_2.f, false)
      val hash = impl.T.hashCode()
      val locals = impl.l()
      val content = G8.q_2.z(impl, padded)
      val factory = a4.j_2.b
      impl.a0()
      if (impl.S) {
        impl.k(factory)
      } else {
        impl.k0()
      }
      o3.z_2.z(impl, boxPolicy, a4.j_2.f)
      o3.z_2.z(impl, locals, a4.j_2.e)
      val setHash = a4.j_2.g
      if (impl.S || impl.K() != hash) {
        B2.z_2.x(hash, impl, hash, setHash)
      }
      o3.z_2.z(impl, content, a4.j_2.d)
      // The colour set follows the same lookup as the typography elsewhere: the Rc.b_2.a local,
      // else the factory applied to the colour scheme.
      var colors = impl.j(Rc.b_2.a) as Rc.a_2?
      if (colors == null) {
        val factoryColors = impl.j(Rc.b_2.b) as Rc.c_2
        val colorScheme = impl.j(Nc.D_2.a) as C_2?
        colors = factoryColors.a(colorScheme ?: I8.c_2.z(impl), impl)
      }
      val color = colors.e
      w3_2.a(androidx.compose.foundation.layout.d_2.l(Modifier, 32f), color, 0f, 0L, 0, 0f, impl, 6, 60)
      impl.p(true)
    }
    impl.r()?.d = Rd.a_2(modifier, changed, 4)
  }

  /** Walks the markdown AST depth-first, collecting its text and styles, then renders the result. */
  fun RenderMarkdownNode(
    scope: T_2,
    astNode: mc.F_2,
    nodeRenderer: Function4<Any?, Any?, Any?, Any?, Any?>?,
    richTextRenderOptions: pc.e_2,
    markdownAnimationState: pc.c_2,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
    defaults: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(-1545474716)
    var dirty = if ((changed and 6) == 0) (if (impl.f(scope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.f(astNode)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (impl.h(nodeRenderer)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or
        (if (if ((changed and 0x1000) == 0) impl.f(richTextRenderOptions) else impl.h(richTextRenderOptions)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
      dirty = dirty or (if (impl.f(markdownAnimationState)) 16384 else 8192)
    }
    // A defaulted modifier (defaults bit 0x10) marks its slot as static with 0x30000, and inside
    // the body the caller's value is replaced by the empty Modifier.
    val modifierDefault = defaults and 0x10
    var resolvedModifier = modifier
    if (modifierDefault != 0) {
      dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
      dirty = dirty or (if (impl.f(modifier)) 131072 else 65536)
    }
    // 0x12493 keeps the low "same" bit of all six slots plus bit 0, and 74898 is 0x12492: every
    // parameter is unchanged.
    if ((0x12493 and dirty) == 74898 && impl.z()) {
      impl.Q()
    } else {
      if (modifierDefault != 0) {
        resolvedModifier = Modifier
      }
      impl.W(-2075073998)
      // The flattened text is rebuilt only when the AST node or the render options change. A new
      // scope, node renderer or animation state reuses the cached result.
      val invalid =
        ((dirty and 0x70) == 32) or
          ((dirty and 0x1c00) == 2048 || ((dirty and 0x1000) != 0 && impl.f(richTextRenderOptions)))
      var remembered = impl.K()
      if (invalid || remembered === o3.n_2.b) {
        val f1 = pc.f_2()
        // The stack starts with the root unvisited. Each pop of an unvisited node emits its text,
        // then pushes a closing entry that carries the style index, then its children. The closing
        // entry therefore pops only after the whole subtree.
        var list: List<lc.a_2> = T8.h_2.I(lc.a_2(astNode, false, null))
        var styles: AnnotatedString
        while (true) {
          val isEmpty = list.isEmpty()
          styles = f1.a
          if (isEmpty) break
          val entry = list.last()
          val node = entry.a
          list = list.dropLast(1)
          if (!entry.b) {
            val styleIndex =
              if (nodeRenderer == null) {
                appendAstNode(f1, richTextRenderOptions, node)
              } else {
                nodeRenderer.invoke(scope, node, f1, F2.h_2(node, f1, richTextRenderOptions, 13)) as Int?
              }
            // The closing entry sits below the children. The child pushed last is visited first,
            // so the order I8.c_2.t returns decides the emitted order.
            var next = list + T8.h_2.I(lc.a_2(node, true, styleIndex))
            val type = node.a
            // These node types emit complete text in appendAstNode, so their children are never
            // pushed.
            if (type !is ast.T_2 && type !is mc.b_2 && type !is mc.k_2 &&
              type !is mc.x_2 && type !is ast.J_2 && type !is mc.t_2
            ) {
              for (child in I8.c_2.t(node, true)) {
                next = next + T8.h_2.I(lc.a_2(child as mc.F_2, false, null))
              }
            }
            list = next
          }
          // Only closing entries carry a style index. Closing it here applies the style to
          // everything the subtree wrote.
          entry.c?.let {
            styles.g(it)
          }
        }
        remembered = pc.r_2(styles.l(), ef.I_2.R(f1.b))
        impl.h0(remembered)
      }
      val rendered = remembered as pc.r_2
      impl.p(false)
      val nodeInfo = astNode.b
      // True when this node's info has no e and either there is no parent or the parent's info
      // also has no e.
      val isRoot =
        if (nodeInfo.e == null) {
          val parent = nodeInfo.a
          (if (parent != null) parent.b.e else null) == null
        } else {
          false
        }
      // Keeps the scope slot and moves the modifier slot from 0x70000 down to 0x380 (third
      // argument). Shifting left by 9 then moves the options slot to 0x380000 and the
      // animation-state slot to 0x1c00000.
      val flags = (dirty and 0xe) or ((dirty shr 9) and 0x380)
      val shifted = dirty shl 9
      pc.A_2.c(
        scope, rendered, resolvedModifier, null, false, isRoot, richTextRenderOptions, markdownAnimationState, 0, 0, impl,
        flags or 0x200000 or (0x380000 and shifted) or (shifted and 0x1c00000), 396,
      )
    }
    impl.r()?.d = c1.p(scope, astNode, nodeRenderer, richTextRenderOptions, markdownAnimationState, resolvedModifier, changed, defaults)
  }

  /** Shows the bottom sheet when [state] is an md.D_2. */
  fun ActionSection(
    state: E_2,
    function: Function1<Any, Unit>,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(344604900)
    var dirty =
      if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(state) else impl.h(state)) 4 else 2) or changed
      } else {
        changed
      }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.h(function)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.z()) {
      impl.Q()
    } else if (state is md.D_2) {
      // The sheet state is created starting from Hidden.
      val sheetState = y3_2.l(SheetValue.Hidden, impl, 390)
      var colors = impl.j(Rc.b_2.a) as Rc.a_2?
      if (colors == null) {
        val factoryColors = impl.j(Rc.b_2.b) as Rc.c_2
        val colorScheme = impl.j(Nc.D_2.a) as C_2?
        colors = factoryColors.a(colorScheme ?: I8.c_2.z(impl), impl)
      }
      val containerColor = colors.n
      impl.W(5004770)
      // The dismiss lambda captures only the callback, so it is rebuilt when the callback slot
      // reads 32.
      val invalid = (dirty and 0x70) == 32
      var remembered = impl.K()
      if (invalid || remembered === o3.n_2.b) {
        remembered = M.g_2(function, 11)
        impl.h0(remembered)
      }
      val onDismiss = remembered as () -> Unit
      impl.p(false)
      V2_2.a(
        onDismiss, null, sheetState, 0f, false, null, containerColor, 0L, 0f, 0L, null, null, null,
        w3.e_2.e(-1592712309, C.b_2(18, function, state), impl), impl, 0, 3072, 8122,
      )
    }
    impl.r()?.d = io.intercom.android.sdk.post.c_2(changed, 7, state, function)
  }

  fun TextActionButton(
    icon: vd.b_2,
    iconDescription: String,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    highlighted: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(-959005309)
    var dirty =
      if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(icon) else impl.h(icon)) 4 else 2) or changed
      } else {
        changed
      }
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.f(iconDescription)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (impl.f(text)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
      dirty = dirty or (if (impl.h(onClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
      dirty = dirty or (if (impl.f(modifier)) 16384 else 8192)
    }
    val highlightDefault = defaults and 0x20
    // defaults bit 0x20 marks highlighted as defaulted: its slot becomes static, and inside the
    // body it resolves to false.
    if (highlightDefault != 0) {
      dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
      dirty = dirty or (if (impl.g(highlighted)) 131072 else 65536)
    }
    var isHighlighted = highlighted
    if ((dirty and 0x12493) == 74898 && impl.z()) {
      impl.Q()
    } else {
      if (highlightDefault != 0) {
        isHighlighted = false
      }
      val colors: Pair<*, *>
      // Highlighted buttons take separate icon and text colours from y7.v_2.r(impl); plain buttons
      // use the same y7.v_2.q(impl).b colour for both.
      if (isHighlighted) {
        impl.W(395531337)
        val iconTint = y7.v_2.r(impl).e()
        val textTint = y7.v_2.r(impl).f()
        colors = Pair(B_2(iconTint), B_2(textTint))
        impl.p(false)
      } else {
        impl.W(395622229)
        val iconTint = y7.v_2.q(impl).b
        val textTint = y7.v_2.q(impl).b
        colors = Pair(B_2(iconTint), B_2(textTint))
        impl.p(false)
      }
      val iconColor = (colors.first as B_2).a
      val textColor = (colors.second as B_2).a
      impl.W(1849434622)
      var remembered = impl.K()
      val empty = o3.n_2.b
      // The semantics lambda never depends on the arguments, so it is built once and then reused.
      if (remembered === empty) {
        remembered = W6.v_2(29)
        impl.h0(remembered)
      }
      val semantics = remembered as Function1<Any?, Any?>
      impl.p(false)
      val semanticsModifier = i4.p.b(modifier, false, semantics)
      impl.W(1682107466)
      impl.W(1849434622)
      val rememberedSource = impl.K()
      val interactionSource = (if (rememberedSource === empty) n_2.c(impl) else rememberedSource) as InteractionSource
      impl.p(false)
      val indication = A3_2.a(0f, 7, 0L, false)
      val clickable =
        androidx.compose.foundation.a_2.d(semanticsModifier, interactionSource, indication, true, null, null, onClick, 24)
      impl.p(false)
      val padded = androidx.compose.foundation.layout.c_2.k(clickable, 16f)
      val arrangement = J2.o_2.g(8f)
      val rowPolicy = L0_2.a(arrangement, A3.d_2.l, impl, 54)
      val hash = impl.T.hashCode()
      val locals = impl.l()
      val content = G8.q_2.z(impl, padded)
      val factory = a4.j_2.b
      impl.a0()
      if (impl.S) {
        impl.k(factory)
      } else {
        impl.k0()
      }
      o3.z_2.z(impl, rowPolicy, a4.j_2.f)
      o3.z_2.z(impl, locals, a4.j_2.e)
      val setHash = a4.j_2.g
      if (impl.S || impl.K() != hash) {
        B2.z_2.x(hash, impl, hash, setHash)
      }
      o3.z_2.z(impl, content, a4.j_2.d)
      // dirty and 0x7e passes the icon and description slots straight through, since they are the
      // first two parameters of the icon call too.
      Fa.b_2.d(icon, iconDescription, null, iconColor, false, impl, dirty and 0x7e, 20)
      var typography = impl.j(r_2.a) as Nc.q_2?
      if (typography == null) {
        val factoryTypography = impl.j(r_2.b) as Nc.s_2
        val colorScheme = impl.j(Nc.D_2.a) as C_2?
        typography = factoryTypography.a(colorScheme ?: I8.c_2.z(impl), impl)
      }
      val style = typography.g
      val weight = LayoutWeightElement(true, Bf.n_2.l(1.0f, Float.MAX_VALUE))
      // (dirty shr 6) and 0xe moves the text slot from 0x380 down to the first-parameter position
      // of b5.d.
      b5.d(
        text, weight, textColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        style, impl, (dirty shr 6) and 0xe, 0, 131064,
      )
      impl.p(true)
    }
    impl.r()?.d = Xd.a_2(icon, iconDescription, text, onClick, modifier, isHighlighted, changed, defaults)
  }

  fun WebSearchResultItem(
    item: WebSearchResult,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(704794312)
    val dirty = if ((changed and 6) == 0) (if (impl.h(item)) 4 else 2) or changed else changed
    val resolvedModifier: Modifier
    // OR-ing in 0x30 marks the modifier slot as unchanged, so only the item decides skipping. When
    // the body runs, the restart lambda receives plain Modifier instead of the caller's value.
    if (((dirty or 0x30) and 0x13) == 18 && impl.z()) {
      impl.Q()
      resolvedModifier = modifier
    } else {
      var domain = item.url
      // When URI parsing throws, or the host is null, domain keeps the full URL string.
      try {
        val host = URI(domain).host
        if (host != null) {
          domain = v_2.q0(host, "www.")
        }
      } catch (e: Exception) {
        // Falls back to the full URL when it can't be parsed.
      }
      // Removes anything between '<' and '>', markup included. For example, "<b>Hi</b> there"
      // becomes "Hi there".
      val pattern = Pattern.compile("<[^>]*>")
      val stripped = pattern.matcher(item.description).replaceAll("")
      val cleanDescription = Cf.D_2.T(stripped, "'", "'")
      val localContext = AndroidCompositionLocals_androidKt.b
      val context = impl.j(localContext) as Context
      val horizontal = 16f
      val small = 8f
      val outer = N1_2.s(androidx.compose.foundation.layout.c_2.l(horizontal, small, Modifier), y7.v_2.u(impl).d)
      impl.W(-1633490746)
      // The click lambda captures the item and the Context, so it is rebuilt when either reports a
      // change.
      val invalid = impl.h(item) or impl.h(context)
      var remembered = impl.K()
      if (invalid || remembered === o3.n_2.b) {
        remembered = A.u(item, context)
        impl.h0(remembered)
      }
      val onClick = remembered as () -> Unit
      impl.p(false)
      val card =
        androidx.compose.foundation.layout.d_2.d(
          androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.a_2.f(outer, false, null, null, onClick, 15),
            y7.v_2.q(impl).k,
            q0_2.a,
          ),
          1f,
        )
      val vertical = J2.o_2.c
      val start = A3.d_2.n
      val columnPolicy = J2.C_2.a(vertical, start, impl, 0)
      val hash = impl.T.hashCode()
      val locals = impl.l()
      val content = G8.q_2.z(impl, card)
      val factory = a4.j_2.b
      impl.a0()
      if (impl.S) {
        impl.k(factory)
      } else {
        impl.k0()
      }
      val setPolicy = a4.j_2.f
      o3.z_2.z(impl, columnPolicy, setPolicy)
      val setLocals = a4.j_2.e
      o3.z_2.z(impl, locals, setLocals)
      val setHash = a4.j_2.g
      if (impl.S || impl.K() != hash) {
        B2.z_2.x(hash, impl, hash, setHash)
      }
      val setModifier = a4.j_2.d
      o3.z_2.z(impl, content, setModifier)
      impl.W(217499976)
      impl.p(false)
      val fullWidth = androidx.compose.foundation.layout.d_2.d(Modifier, 1f)
      val medium = 12f
      val inner = androidx.compose.foundation.layout.c_2.l(horizontal, medium, fullWidth)
      val innerPolicy = J2.C_2.a(vertical, start, impl, 0)
      val innerHash = impl.T.hashCode()
      val innerLocals = impl.l()
      val innerContent = G8.q_2.z(impl, inner)
      impl.a0()
      if (impl.S) {
        impl.k(factory)
      } else {
        impl.k0()
      }
      o3.z_2.z(impl, innerPolicy, setPolicy)
      o3.z_2.z(impl, innerLocals, setLocals)
      if (impl.S || impl.K() != innerHash) {
        B2.z_2.x(innerHash, impl, innerHash, setHash)
      }
      o3.z_2.z(impl, innerContent, setModifier)
      b5.d(
        item.title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        y7.v_2.v(impl).g, impl, 0, 0, 131070,
      )
      impl.W(-1185041952)
      // The spacer and description appear only when the cleaned text is non-empty; a description
      // made only of tags disappears completely.
      if (cleanDescription.length > 0) {
        e1_2.a(impl, androidx.compose.foundation.layout.d_2.e(Modifier, small))
        val bodyStyle = y7.v_2.v(impl).h
        val secondaryColor = y7.v_2.q(impl).d
        b5.d(
          cleanDescription, null, secondaryColor, null, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
          bodyStyle, impl, 0, 24960, 110586,
        )
      }
      impl.p(false)
      e1_2.a(impl, androidx.compose.foundation.layout.d_2.e(Modifier, medium))
      val rowPolicy = L0_2.a(J2.o_2.a, A3.d_2.l, impl, 48)
      val rowHash = impl.T.hashCode()
      val rowLocals = impl.l()
      val rowContent = G8.q_2.z(impl, Modifier)
      impl.a0()
      if (impl.S) {
        impl.k(factory)
      } else {
        impl.k0()
      }
      o3.z_2.z(impl, rowPolicy, setPolicy)
      o3.z_2.z(impl, rowLocals, setLocals)
      if (impl.S || impl.K() != rowHash) {
        B2.z_2.x(rowHash, impl, rowHash, setHash)
      }
      o3.z_2.z(impl, rowContent, setModifier)
      val requestBuilder = v8.d_2(impl.j(localContext) as Context)
      // The row icon loads from getFaviconUrl, so an empty URL is requested when neither a favicon
      // nor a host is known.
      requestBuilder.c = getFaviconUrl(item)
      val request = requestBuilder.a()
      val iconModifier = androidx.compose.foundation.layout.d_2.l(Modifier, 20f)
      g8.n_2.a(request, null, iconModifier, Y3.w_2.b, impl, 1573296)
      e1_2.a(impl, androidx.compose.foundation.layout.d_2.p(Modifier, small))
      val domainStyle = y7.v_2.v(impl).h
      b5.d(
        domain, null, y7.v_2.q(impl).d, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        domainStyle, impl, 0, 0, 131066,
      )
      n_2.l(impl, true, true, true)
      resolvedModifier = Modifier
    }
    impl.r()?.d = B.g_2(changed, 4, item, resolvedModifier)
  }

  fun WebSearchResultList(
    results: List<WebSearchResult>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(616708693)
    val dirty = if ((changed and 6) == 0) (if (impl.h(results)) 4 else 2) or changed else changed
    val resolvedModifier: Modifier
    if (((dirty or 0x30) and 0x13) == 18 && impl.z()) {
      impl.Q()
      resolvedModifier = modifier
    } else {
      val fillModifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1f)
      val contentPadding = androidx.compose.foundation.layout.c_2.c(0f, 0f, 0f, 8f, 7)
      impl.W(5004770)
      // Item content is rebuilt only when the results list reports a change. XPostList uses the
      // same G.a_2 builder with tag 0 instead of 1.
      val invalid = impl.h(results)
      var remembered = impl.K()
      if (invalid || remembered === o3.n_2.b) {
        remembered = G.a_2(1, results)
        impl.h0(remembered)
      }
      val content = remembered as Function1<Any?, Any?>
      impl.p(false)
      ra.a_2.p(fillModifier, null, contentPadding, false, null, null, null, false, null, content, impl, 384, 506)
      resolvedModifier = Modifier
    }
    impl.r()?.d = G.b_2(results, resolvedModifier, changed, 1)
  }

  fun XPostItem(
    post: XPost,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(-1632710376)
    val dirty = if ((changed and 6) == 0) (if (impl.h(post)) 4 else 2) or changed else changed
    val resolvedModifier: Modifier
    if (((dirty or 0x30) and 0x13) == 18 && impl.z()) {
      impl.Q()
      resolvedModifier = modifier
    } else {
      val localContext = AndroidCompositionLocals_androidKt.b
      val context = impl.j(localContext) as Context
      val padding = 16f
      val outer = N1_2.s(androidx.compose.foundation.layout.c_2.l(padding, 8f, Modifier), y7.v_2.u(impl).d)
      impl.W(-1633490746)
      // The click lambda depends on the post and the Context, so it is rebuilt when either
      // changes.
      val invalid = impl.h(post) or impl.h(context)
      var remembered = impl.K()
      if (invalid || remembered === o3.n_2.b) {
        remembered = G.d_2(0, post, context)
        impl.h0(remembered)
      }
      val onClick = remembered as () -> Unit
      impl.p(false)
      val card =
        androidx.compose.foundation.layout.c_2.k(
          androidx.compose.foundation.layout.d_2.d(
            androidx.compose.foundation.a_2.b(
              androidx.compose.foundation.a_2.f(outer, false, null, null, onClick, 15),
              y7.v_2.q(impl).k,
              q0_2.a,
            ),
            1f,
          ),
          padding,
        )
      val columnPolicy = J2.C_2.a(J2.o_2.c, A3.d_2.n, impl, 0)
      val hash = impl.T.hashCode()
      val locals = impl.l()
      val content = G8.q_2.z(impl, card)
      val factory = a4.j_2.b
      impl.a0()
      if (impl.S) {
        impl.k(factory)
      } else {
        impl.k0()
      }
      val setPolicy = a4.j_2.f
      o3.z_2.z(impl, columnPolicy, setPolicy)
      val setLocals = a4.j_2.e
      o3.z_2.z(impl, locals, setLocals)
      val setHash = a4.j_2.g
      if (impl.S || impl.K() != hash) {
        B2.z_2.x(hash, impl, hash, setHash)
      }
      val setModifier = a4.j_2.d
      o3.z_2.z(impl, content, setModifier)
      val rowPolicy = L0_2.a(J2.o_2.a, A3.d_2.l, impl, 48)
      val rowHash = impl.T.hashCode()
      val rowLocals = impl.l()
      val rowContent = G8.q_2.z(impl, Modifier)
      impl.a0()
      if (impl.S) {
        impl.k(factory)
      } else {
        impl.k0()
      }
      o3.z_2.z(impl, rowPolicy, setPolicy)
      o3.z_2.z(impl, rowLocals, setLocals)
      if (impl.S || impl.K() != rowHash) {
        B2.z_2.x(rowHash, impl, rowHash, setHash)
      }
      o3.z_2.z(impl, rowContent, setModifier)
      impl.W(-278575083)
      // The avatar is requested only for a non-empty profile URL; otherwise the row begins
      // directly with the name.
      if (post.profile_image_url.length > 0) {
        val requestBuilder = v8.d_2(impl.j(localContext) as Context)
        requestBuilder.c = post.profile_image_url
        val request = requestBuilder.a()
        val avatarModifier = N1_2.s(androidx.compose.foundation.layout.d_2.l(Modifier, 40f), S2.f_2.a)
        g8.n_2.a(request, null, avatarModifier, Y3.w_2.b, impl, 1572912)
      }
      impl.p(false)
      G8.q_2.c(impl, 0)
      val name = post.name
      val handle = I2_2.l("@", post.username)
      val formatter = K5.a_2.H()
      val createTime = post.create_time
      // A missing create_time passes null for the time, so the header is drawn without a
      // timestamp.
      val time = if (createTime != null) if_.f_2.z(createTime) else null
      I8.c_2.q(name, handle, formatter, null, time, p4.H_2.E0, 0L, impl, 196992)
      impl.p(true)
      G8.q_2.k(impl, 0)
      val text = post.text
      val bodyStyle = y7.v_2.v(impl).h
      b5.d(
        text, null, y7.v_2.q(impl).c, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
        bodyStyle, impl, 0, 0, 131066,
      )
      impl.p(true)
      resolvedModifier = Modifier
    }
    impl.r()?.d = B.g_2(changed, 3, post, resolvedModifier)
  }

  fun XPostList(
    posts: List<XPost>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(353382372)
    val dirty = if ((changed and 6) == 0) (if (impl.h(posts)) 4 else 2) or changed else changed
    val resolvedModifier: Modifier
    if (((dirty or 0x30) and 0x13) == 18 && impl.z()) {
      impl.Q()
      resolvedModifier = modifier
    } else {
      val fillModifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1f)
      val contentPadding = androidx.compose.foundation.layout.c_2.c(0f, 0f, 0f, 8f, 7)
      impl.W(5004770)
      val invalid = impl.h(posts)
      var remembered = impl.K()
      if (invalid || remembered === o3.n_2.b) {
        remembered = G.a_2(0, posts)
        impl.h0(remembered)
      }
      val content = remembered as Function1<Any?, Any?>
      impl.p(false)
      ra.a_2.p(fillModifier, null, contentPadding, false, null, null, null, false, null, content, impl, 384, 506)
      resolvedModifier = Modifier
    }
    impl.r()?.d = G.b_2(posts, resolvedModifier, changed, 0)
  }

  fun CollapsibleCard(
    state: md.Z_2,
    function: Function1<Any, Unit>,
    enabled: Boolean,
    action: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(-1690829051)
    var dirty = if ((changed and 6) == 0) (if (impl.h(state)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.h(function)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
      dirty = dirty or (if (impl.g(enabled)) 256 else 128)
    }
    val dirtyAll =
      (if ((changed and 0xc00) == 0) dirty or (if (impl.h(action)) 2048 else 1024) else dirty) or 0x6000
    val resolvedModifier: Modifier
    // 0x2493 keeps bit 0 and the low "same" bit of the four tracked slots; 9362 is 0x2492.
    if ((dirtyAll and 0x2493) == 9362 && impl.z()) {
      impl.Q()
      resolvedModifier = modifier
    } else {
      impl.W(-1224400529)
      // The list content captures state, function, action and enabled, so a change in any of them
      // rebuilds it.
      val invalid =
        impl.h(state) or ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256) or
          ((dirtyAll and 0x1c00) == 2048)
      var remembered = impl.K()
      if (invalid || remembered === o3.n_2.b) {
        val content = y_2(2, state, function, action, enabled)
        impl.h0(content)
        remembered = content
      }
      val content = remembered as Function1<Any?, Any?>
      impl.p(false)
      ra.a_2.p(Modifier, null, null, false, null, null, null, false, null, content, impl, (dirtyAll shr 12) and 0xe, 510)
      resolvedModifier = Modifier
    }
    impl.r()?.d = Xd.b_2(state, function, enabled, action, resolvedModifier, changed, 6)
  }

  fun SearchResultsPager(
    webSearchResults: List<WebSearchResult>,
    xSearchResults: List<XPost>,
    modifier: Modifier,
    initialSelection: G.o_2?,
    composer: Composer,
    changed: Int,
  ) {
    val impl = composer as o3.s_2
    impl.Y(117346799)
    val dirty = if ((changed and 6) == 0) (if (impl.h(webSearchResults)) 4 else 2) or changed else changed
    // OR-ing in 0x180 marks the modifier as static; the two lists are compared with impl.h.
    var dirtyAll =
      (if ((changed and 0x30) == 0) dirty or (if (impl.h(xSearchResults)) 32 else 16) else dirty) or 0x180
    if ((changed and 0xc00) == 0) {
      // The selection is compared by enum ordinal, with null mapped to -1.
      dirtyAll = dirtyAll or (if (impl.d(initialSelection?.ordinal ?: -1)) 2048 else 1024)
    }
    val resolvedModifier: Modifier
    if ((dirtyAll and 0x493) == 1170 && impl.z()) {
      impl.Q()
      resolvedModifier = modifier
    } else {
      impl.W(1849434622)
      var remembered = impl.K()
      if (remembered === o3.n_2.b) {
        // The selection state is seeded from initialSelection only while its slot is empty. After
        // that, a different initialSelection does not reset the current selection.
        remembered = o3.z_2.s(initialSelection)
        impl.h0(remembered)
      }
      val selection = remembered as MutableState
      impl.p(false)
      t4_2.a(
        Modifier, null, 0L, 0L, 0f, 0f, null,
        w3.e_2.e(1651841780, G.h_2(webSearchResults, xSearchResults, selection, 0), impl),
        impl, ((dirtyAll shr 6) and 0xe) or 0xc00000, 126,
      )
      resolvedModifier = Modifier
    }
    impl.r()?.d = D.c_2(webSearchResults, xSearchResults, resolvedModifier, initialSelection, changed)
  }

  fun IconActionButton(
    changed: Int,
    composer: Composer,
    modifier: Modifier,
    action: () -> Unit,
  ) {
    val impl = composer as o3.s_2
    impl.Y(778271715)
    var dirty = if ((changed and 6) == 0) (if (impl.h(action)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (impl.f(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.z()) {
      impl.Q()
    } else {
      // The defaults argument 32 marks highlighted as defaulted, so the button always renders
      // unhighlighted. (dirty shl 9) and 0xfc00 moves the action and modifier slots to
      // TextActionButton's fourth and fifth positions.
      TextActionButton(
        vd.b_2(2131231363, true),
        y7.v_2.I(impl, 2131820968),
        y7.v_2.I(impl, 2131820968),
        action,
        modifier,
        false,
        impl,
        (dirty shl 9) and 0xfc00,
        32,
      )
    }
    impl.r()?.d = M.j_2(action, modifier, changed, 8)
  }

  /** Wraps [x] together with its [strategy] in a new [l_2]. */
  fun wrapSerializable(
    x: Any?,
    strategy: KSerializer<*>,
  ): l_2 =
    l_2(null).apply {
      // The value and its serializer are stored together in one Z0.j_2 held as b, while a is
      // explicitly cleared.
      b = Z0.j_2().apply {
        this.x = x
        this.Y = strategy
      }
      a = null
    }

  fun reportException(
    exception: Throwable,
    recorder: p3.L_2?,
    writer: d1_2,
    applier: o3.a_2,
  ) {
    // With a null recorder the exception is dropped silently; nothing is rethrown or logged.
    if (recorder != null) {
      app.media.ui.D_2.m(exception, F2.h_2(applier, writer, recorder, 17))
    }
  }

  /** Maps the UI-selected response target to the resolved generation request configuration. */
  fun toRequestConfig(target: kd.o_2): kd.n0_2 =
    when (target) {
      is kd.n_2 -> {
        // Types c, d and e map to fixed strategies; any other type builds y0_2 from target.b and
        // target.c. kd.m_2 always uses t0_2, and any other target throws NoWhenBranchMatchedException.
        val type = target.a
        val modelUpdateStrategy =
          when (type) {
            kd.q0_2.c -> kd.s0_2
            kd.q0_2.d -> u0_2
            kd.q0_2.e -> kd.v0_2
            else -> y0_2(target.b, target.c)
          }
        // target.d becomes the middle argument of the resolved configuration whatever the type.
        kd.n0_2(type, target.d, modelUpdateStrategy)
      }

      is kd.m_2 -> kd.n0_2(target.a, target.b, t0_2)
      else -> throw NoWhenBranchMatchedException()
    }

  /**
   * Bundles the recorder and writer into a B0_2 tagged 13; nothing runs until the returned object
   * is used.
   */
  fun createPlaybackSession(
    recorder: p3.L_2,
    writer: d1_2,
  ) = B0_2(13, recorder, writer)

  /**
   * Appends [count] comma-separated "?" placeholders to [builder].
   *
   * @param count The number of placeholders to append.
   * @param builder The StringBuilder to append to.
   */
  fun appendPlaceholders(
    count: Int,
    builder: StringBuilder,
  ) {
    // A count of zero or less appends nothing, and 3 appends "?,?,?". The query builder calls this
    // only for non-empty lists, so its parentheses are never empty.
    if (count > 0) {
      builder.append(List(count) { "?" }.joinToString(","))
    }
  }

  fun applyLayerShape(
    modifier: Modifier,
    radius: Float,
    edgeShape: Shape?,
  ): Modifier {
    val tileMode: Int
    val clip: Boolean
    // A non-null shape selects tile mode 0 with clipping; a null shape selects tile mode 3 without
    // clipping.
    if (edgeShape !=
      null
    ) {
      tileMode = 0
      clip = true
    } else {
      tileMode = 3
      clip = false
    }
    val zero = 0f
    // The layer is added when the radius compares greater than zero, or whenever clipping is on.
    // Float.compare ranks NaN above zero, so a NaN radius also adds it, while a zero radius with
    // no shape returns the modifier unchanged.
    return if ((java.lang.Float.compare(radius, zero) > 0 && java.lang.Float.compare(radius, zero) > 0) || clip) {
      androidx.compose.ui.graphics.a_2.a(modifier, E3.a_2(radius, radius, tileMode, edgeShape, clip))
    } else {
      modifier
    }
  }

  /**
   * Always passes the non-null shape q0_2.a, which turns clipping on, so the layer is added even
   * at radius 0.
   */
  fun applyDefaultShape(
    modifier: Modifier,
    radius: Float,
  ): Modifier = applyLayerShape(
    modifier,
    radius,
    q0_2.a,
  )

  /**
   * Appends the text for [astNode] to [builder] and returns the index of a style that stays open
   * until the node's children are done, if any.
   */
  fun appendAstNode(
    builder: pc.f_2,
    options: pc.e_2,
    astNode: mc.F_2,
  ): Int? {
    // Nodes that write complete text open and close their style here and return null. Container
    // nodes only open a style and return its index, which RenderMarkdownNode closes after the
    // children. Node types not listed write nothing.
    val type = astNode.a
    val styles = builder.a
    var styleIndex: Int? = null
    when (type) {
      is mc.b_2 -> {
        val index = builder.c(pc.h_2.d)
        builder.a(type.a)
        styles.g(index)
      }
      is mc.k_2 -> {
        // When options.j is false, the reference writes nothing and opens no style. Labels join
        // the ids with commas and no spaces; for example, a posts reference with ids 1 and 2 gives
        // "[Posts: 1,2]". Any other reference type throws NoWhenBranchMatchedException.
        if (!options.j) return null
        val index = builder.c(pc.h_2.d)
        val label =
          when (val reference = type.a) {
            is mc.p -> "[Posts: ${reference.a.joinToString(",")}]"
            is mc.r_2 -> "[Users: ${reference.a.joinToString(",")}]"
            is mc.m_2 -> "[Citation: ${reference.b}]"
            is mc.n_2 -> "[${reference.a}]"
            else -> throw NoWhenBranchMatchedException()
          }
        builder.a(label)
        styles.g(index)
      }
      is mc.g_2 -> styleIndex = builder.c(pc.j_2.d)
      is mc.K -> styleIndex = builder.c(pc.m_2.d)
      is mc.x_2 -> {
        // Inline content is represented in the text by the single replacement character U+FFFD,
        // and the actual composable is attached to it through pc.b_2.
        val placeholder = app.fling.D_2(23)
        val content = L8.A_2(2, type)
        val composable = w3.d_2(71132311, content, true)
        builder.b("\uFFFD", pc.b_2(placeholder, composable, 5))
      }
      is mc.C_2 -> styleIndex = builder.c(pc.l_2(type.a))
      is ast.J_2 -> builder.a(" ")
      is mc.t_2 -> builder.a("\n")
      is mc.L_2 -> styleIndex = builder.c(pc.g_2.d)
      is ast.T_2 -> builder.a(type.a)
      is ast.D_2 -> styleIndex = builder.c(pc.l_2(type.b))
    }
    return styleIndex
  }
}
