/*
 * Collects text-boundary, parsing, binary-decoding, date/time and Compose UI helpers around one
 * abstract boundary finder. The class derives start and end boundaries from two abstract
 * primitives, nextBoundary and prevBoundary; all other members are static functions in the
 * companion. The composable functions drive a SlotComposer by hand. Each one opens a restart
 * group, packs per-parameter change bits into a dirty mask, and then either skips to the group end
 * or emits its content with remembered callbacks. It finally installs a restart block built from
 * its resolved arguments, and every start call (restart, replace, defaults, reusable node) must be
 * matched by its end call in the same nesting order.
 */
package app.ui.compose3

import androidx.compose.ui.Alignment
import alignment.Alignments
import android.content.Context
import android.content.res.Resources
import android.graphics.PathMeasure
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.InputContentInfo
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalView
import apptheme.AppTheme
import arrangement.Arrangements
import arrangement.BoxPolicies
import arrangement.ColumnPolicies
import arrangement.RowPolicies
import arrangement.WeightScope
import badges.BadgeTypes
import badgeui.BadgeRow
import bits.BitReader
import borders.Borders
import buttonstyle.ButtonStyle
import buttonstyles.ConfirmStyle
import buttonstyles.DismissStyle
import androidx.media3.common.util.ParsableByteArray as ByteReader
import androidx.media3.common.util.Util as Inflating
import callbacks.Callback
import clock.AppClock
import collectionsx.JoinOps
import collectionsx.MutableListOps
import collectionsx.SortOps
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.k2_2
import common.CommonUtils
import androidx.compose.runtime.internal.ComposableLambda
import composables.ComposableBlocks
import composeutil.ComposeOps
import kotlin.coroutines.Continuation as Resumable
import control.UnmatchedBranchException
import dispatch.Dispatching
import emoji.EmojiEndFinder
import emoji.EmojiMarker
import emoji.EmojiProcessor
import feed.FeedModel
import fitting.ContentFit
import fitting.ContentFits
import androidx.compose.ui.graphics.ImageBitmap
import graphics.ColorValues
import graphics.PathMeasurer
import androidx.compose.ui.graphics.Shape
import groups.GroupCalls
import iconset.IconAsset
import iconset.IconAssets
import icons.IconKit
import imageloading.ImageRequest
import imageoptions.RenderOptions
import imagerefs.ImageRef
import imageresults.DecodedImage
import imageresults.LoadResult
import imagesource.SourceKind
import inputs.ContentConnection
import interop.EmptyContext
import interop.InstantConversions
import inventory.Inventory
import java.text.BreakIterator
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.util.zip.Inflater
import kotlinx.datetime.LocalDateTime as DateTimeValue
import kotlinx.datetime.LocalDate as DateValue
import kotlinx.datetime.TimeZone as ZoneHolder
import kotlinx.datetime.TimeZone as ZoneSource
import material.DialogLocals
import material.Texts
import material.TooltipPositions
import material.Tooltips
import meshes.MeshPart
import nodes.NodeLocals
import nodes.NodeSetters
import painting.BitmapRenderer
import parsing.CopyableContainer
import parsing.ParseError
import parsing.ParseFailure
import parsing.ParserOperation
import parsing.ParserState
import parsing.ParserStructure
import predraw.DrawCallback
import predraw.DrawNode
import predraw.PreDrawHook
import predraw.PreDrawRegistration
import preconditions.Preconditions
import preview.PreviewLocals
import projection.Mesh
import queries.QueryError
import requests.RequestFailure
import runtime.ComposerConstants
import runtime.Effects
import runtime.SlotComposer
import runtime.ValueHolder as ValueState
import runtime.changedBoolean
import runtime.changedInt
import runtime.changedLong
import runtime.currentLocalMap
import runtime.endGroup
import runtime.isDefaultsInvalid
import runtime.isSkipping
import runtime.block
import semantics.RoleKind
import sequences.FilteredSequence
import sequences.ItemSequence
import sequences.RangeOps
import sequences.SequenceOps
import shared.SharedHelpers
import spans.NodeSpan
import spans.SpanNode
import textboundary.BoundaryFinder
import textchecks.StringChecks
import textlayout.AnnotatedText
import textlayout.LayoutResult
import textlayout.ParagraphEntry
import textlayout.TextStyleSpec
import themes.ClockLocal
import themes.Palette
import themes.PaletteFactory
import themes.PaletteLocals
import themes.ThemeVariant
import themes.ThemedScope
import themes.VariantLocal
import themeswitch.VariantCases
import timeerrors.DateTimeConversionException
import timeformat.ExitSpecs
import timeformat.RelativeTimes
import kotlinx.datetime.Clock as Clocks
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.Instant as Moment
import kotlin.time.DurationUnit as TimeUnitSpec
import transitions.TransitionPair
import tree.TreeGroup
import tree.TreeNode
import usercolors.UserColorLocals
import usercolors.UserColors
import usercolors.UserColorsFactory
import widgets.ClickTargets
import widgets.FontSpec
import widgets.Widgets

/**
 * Subclasses supply only nextBoundary and prevBoundary, and the four BoundaryFinder methods are
 * built from them. Both primitives must therefore return -1 consistently when no boundary exists
 * in their direction.
 */
public abstract class ComposeUiSupport : BoundaryFinder {

    /**
     * Forward end boundaries are exactly the raw next boundaries, with no check for a following
     * boundary.
     */
    override fun nextEndBoundary(index: Int): Int = nextBoundary(index)

    override fun previousStartBoundary(index: Int): Int = prevBoundary(index)

    /**
     * A boundary counts as a start only when another boundary follows it. With boundaries at 0, 5
     * and 10, nextStartBoundary(2) finds 5 and keeps it because 10 follows. nextStartBoundary(7)
     * finds 10, sees no boundary after it and returns -1.
     */
    override fun nextStartBoundary(index: Int): Int {
        val i = nextBoundary(index)
        if (i == -1) return -1
        if (nextBoundary(i) == -1) return -1
        return i
    }

    /**
     * Mirror of nextStartBoundary: a preceding boundary counts as an end only if yet another
     * boundary lies before it. With boundaries at 0, 5 and 10, previousEndBoundary(8) returns 5.
     * previousEndBoundary(3) finds 0 and returns -1, because nothing precedes 0.
     */
    override fun previousEndBoundary(index: Int): Int {
        val i = prevBoundary(index)
        if (i == -1) return -1
        if (prevBoundary(i) == -1) return -1
        return i
    }

    /** Returns the boundary following [offset], or -1 when there is none. */
    abstract fun nextBoundary(offset: Int): Int

    /** Returns the boundary preceding [offset], or -1 when there is none. */
    abstract fun prevBoundary(offset: Int): Int

    companion object {

        @JvmField
        var enabled: Boolean = true

        /** Returns the emoji processor when it is configured and fully loaded, otherwise null. */
        @JvmStatic
        fun loadedEmojiProcessor(): EmojiProcessor? {
            // isConfigured is checked first, so get is only reached once a processor has been set
            // up.
            val configured = EmojiProcessor.isConfigured()
            var processor: EmojiProcessor? = null
            if (configured) {
                val instance = EmojiProcessor.get()
                // Any load state other than 1 leaves processor null, which sends followingBreak
                // and precedingBreak to their BreakIterator fallback.
                if (instance.loadState() == 1) {
                    processor = instance
                }
            }
            return processor
        }

        /**
         * Reads the scaled horizontal scroll factor straight from the given ViewConfiguration,
         * with no caching or adjustment.
         */
        @JvmStatic
        fun horizontalScrollFactor(configuration: ViewConfiguration): Float =
            configuration.scaledHorizontalScrollFactor

        /**
         * Vertical counterpart of horizontalScrollFactor, reading the scaled vertical factor from
         * the same configuration.
         */
        @JvmStatic
        fun verticalScrollFactor(configuration: ViewConfiguration): Float =
            configuration.scaledVerticalScrollFactor

        /**
         * Returns the packed x/y position of the cursor at [offset], or the unspecified offset when
         * the offset lies past the last line.
         */
        @JvmStatic
        fun cursorPosition(layout: LayoutResult, offset: Int, isStartHandle: Boolean, areHandlesCrossed: Boolean): Long {
            // The line check runs before any paragraph lookup, so an offset whose line index
            // reaches lineCount returns the sentinel without touching the paragraph infos.
            val paragraphs = layout.paragraphs
            val line = paragraphs.lineForOffset(offset)
            if (line >= paragraphs.lineCount) {
                return 9205357640488583168L
            }
            // Picks which character decides the bidi run. An uncrossed start handle or a crossed
            // end handle uses the character at offset; the other two cases use the one before it,
            // clamped so offset 0 stays 0. For offset 5 on an uncrossed end handle,
            // directionOffset is 4.
            val directionOffset =
                if (isStartHandle && !areHandlesCrossed || !isStartHandle && areHandlesCrossed) offset
                else Math.max(offset - 1, 0)
            // When the paragraph direction matches the run direction, the primary horizontal
            // position is used below, otherwise the secondary one. This places the caret on the
            // side of the run it belongs to at a direction change.
            val isLtr = layout.paragraphDirection(offset) == layout.bidiRunDirection(directionOffset)
            paragraphs.checkOffset(offset)
            val length = (paragraphs.intrinsics.source as AnnotatedText).text.length
            val infos = paragraphs.infos
            // An offset equal to the text length is sent straight to the last paragraph; every
            // other offset is located by ButtonStyle.indexOfParagraph.
            val entry = infos[
                if (offset == length) CommonUtils.lastIndex(infos) else ButtonStyle.indexOfParagraph(offset, infos)
            ] as ParagraphEntry
            val paragraph = entry.paragraph
            // The paragraph layout works in paragraph-local offsets, so the global offset is
            // converted through the entry before measuring.
            val localOffset = entry.localOffset(offset)
            val lineLayout = paragraph.layout
            val x =
                if (isLtr) lineLayout.primaryHorizontal(localOffset, false)
                else lineLayout.secondaryHorizontal(localOffset, false)
            val size = layout.size
            // size packs width into the high 32 bits and height into the low 32 bits. x is clamped
            // to [0, width] and the line baseline to [0, height], so a caret past an edge is
            // pinned to it. With a 200 by 40 layout and x = 215.5, clampedX becomes 200.
            val clampedX = RangeOps.clamp(x, 0.0f, (size shr 32).toInt().toFloat())
            val clampedY = RangeOps.clamp(paragraphs.lineBaseline(line), 0.0f, (size and 0xffffffffL).toInt().toFloat())
            // Packs the result the same way as size, with the raw float bits of x in the high word
            // and of y in the low word. y is masked so a negative sign bit cannot spill into the
            // high word. x = 1.0f and y = 0.0f give 0x3F800000_00000000.
            val high = java.lang.Float.floatToRawIntBits(clampedX).toLong()
            return (java.lang.Float.floatToRawIntBits(clampedY).toLong() and 0xffffffffL) or (high shl 32)
        }

        /** Produces a float state keyed on [image], filled in asynchronously from a default value. */
        @JvmStatic
        fun rememberImageAspectRatio(image: ImageRef, composer: Composer): ValueState {
            // The cast fails with ClassCastException unless the composer passed in is a
            // SlotComposer; the other composables here rely on the same cast.
            val c = composer as SlotComposer
            // Opens the outer replace group, which is closed by the second endGroup(false) after
            // the inner remember group.
            c.startReplaceGroup(1148401401)
            val context = c.consume(LocalContext) as Context
            val resources = c.consume(LocalResources) as Resources
            val initial: Float = 0.6744186f
            // Inner group around the remembered producer, so the remembered slot sits at a fixed
            // place inside the outer group.
            c.startReplaceGroup(-1746271574)
            // Uses or instead of || so all three checks run on every pass instead of stopping at
            // the first change.
            val invalid = c.changedInstance(context) or c.changedInstance(image) or c.changedInstance(resources)
            var producer = c.rememberedValue()
            // The producer is rebuilt when any input changed or when nothing has been remembered
            // yet, which the EMPTY sentinel detects; otherwise the stored producer is reused.
            if (invalid || producer === ComposerConstants.EMPTY) {
                producer = A0.a_2(context, image, resources, null)
                c.updateRememberedValue(producer)
            }
            c.endGroup(false)
            // The state starts at initial and is keyed on image.key, so an image with a new key
            // restarts production, while one with the same key keeps the current value.
            val state = Effects.produceState(initial, image.key, producer as Function2<*, *, *>, c, 6)
            c.endGroup(false)
            return state
        }

        /**
         * Runs [parser] over [input], trying alternatives depth first, and throws with the collected
         * errors when no branch consumes the whole input.
         */
        @JvmStatic
        fun parse(parser: ParserStructure, input: String, initialContainer: CopyableContainer): CopyableContainer {
            // Errors from every abandoned branch accumulate here and are reported only once no
            // branch is left.
            val errors = ArrayList<ParseError>()
            // pending is a stack of states, seeded with one state that holds the initial container
            // and the whole structure at position 0.
            val pending = CommonUtils.arrayListOf(arrayOf(ParserState(initialContainer, parser, 0)))
            outer@ while (true) {
                // Taking the most recently pushed state makes the search depth first.
                val state = MutableListOps.removeLastOrNull(pending) as ParserState?
                if (state == null) {
                    // Sorting is skipped for zero or one error.
                    if (errors.size > 1) {
                        SortOps.sortWith(errors, eg.n_2())
                    }
                    val message: String
                    if (errors.size == 1) {
                        // A single error is formatted as, for example, "Position 3: " followed by
                        // the text its message function returns.
                        message = "Position " + errors[0].position + ": " + errors[0].message.invoke() as String
                    } else {
                        // Several errors are joined with ", " after the prefix "Errors: ". The 33
                        // characters per error only sets the builder's starting capacity.
                        val builder = StringBuilder(errors.size * 33)
                        JoinOps.joinTo(errors, builder, ", ", "Errors: ", ed.c_2(2), 56)
                        message = builder.toString()
                    }
                    throw ParseFailure(message)
                }
                // Each popped state works on its own copy of the container. Sibling alternatives
                // are pushed with the same container instance, so without this copy one branch's
                // writes would leak into the next.
                val container = state.container.copy() as CopyableContainer
                val structure = state.structure
                val size = structure.operations.size
                var position = state.position
                var i = 0
                while (i < size) {
                    // Each operation returns either the new position as an Int, which advances the
                    // cursor, or a ParseError, which abandons this branch. The loop stops at the
                    // first error and moves on to the next pending state.
                    val result = (structure.operations[i] as ParserOperation).consume(container, input, position)
                    if (result is Int) {
                        position = result
                        i++
                        continue
                    }
                    if (result !is ParseError) {
                        // Any other result type ends parsing at once with IllegalStateException
                        // rather than being recorded as a parse error.
                        throw IllegalStateException("Unexpected parse result: $result")
                    }
                    errors.add(result)
                    continue@outer
                }
                val followedBy = structure.followedBy
                // A structure with no continuations is a leaf and succeeds only if it consumed the
                // whole input. For input "12a", a branch ending at position 2 records an error at
                // position 2, and the search goes on with the remaining states.
                if (followedBy.isEmpty()) {
                    if (position == input.length) {
                        return container
                    }
                    errors.add(ParseError(position, eg.o_2.x))
                    continue
                }
                // Alternatives are pushed in reverse so the first one in followedBy is popped
                // next, which gives left-to-right priority. The first branch to reach the end of
                // the input returns, and later alternatives are never tried.
                for (j in followedBy.size - 1 downTo 0) {
                    pending.add(ParserState(container, followedBy[j] as ParserStructure, position))
                }
            }
        }

        /**
         * Reads the mesh boxes of a projection payload, inflating it first when it is compressed.
         * Returns null when the payload is malformed.
         */
        @JvmStatic
        fun parseMeshes(input: ByteReader): ArrayList<Mesh>? {
            var reader = input
            // The first byte must be 0, otherwise the payload is rejected before anything else is
            // read. The 7 bytes after it are skipped unread.
            if (input.readUnsignedByte() != 0) {
                return null
            }
            input.skipBytes(7)
            // This int selects the body encoding: one value means the rest is compressed, another
            // means it is stored as is. Any other value makes the whole result null.
            val encoding = input.readInt()
            if (encoding == 1684433976) {
                reader = ByteReader()
                // Inflater(true) expects raw deflate data without a zlib header. The inflater is
                // ended on every exit path, including when inflate throws, because it holds native
                // memory until end is called.
                val inflater = Inflater(true)
                val inflated: Boolean
                try {
                    // Inflates the rest of input into the new reader, which then replaces input
                    // for the box loop.
                    inflated = Inflating.inflate(input, reader, inflater)
                } catch (e: Throwable) {
                    inflater.end()
                    throw e
                }
                if (!inflated) {
                    inflater.end()
                    return null
                }
                inflater.end()
            } else if (encoding != 1918990112) {
                return null
            }
            val meshes = ArrayList<Mesh>()
            // Boxes are read back to back from the current position up to the limit, and position
            // always marks the start of the box being read.
            var position = reader.position
            val limit = reader.limit()
            while (position < limit) {
                // The size field counts from the start of the box, so end is size plus the box
                // start. A size of 0, a negative size or one that runs past the limit fails the
                // check and makes the whole payload null.
                val end = reader.readInt() + position
                if (end > position && end <= limit) {
                    // Boxes of any other type are skipped by jumping to their end, so unknown
                    // boxes between mesh boxes are tolerated.
                    if (reader.readInt() != 1835365224) {
                        reader.setPosition(end)
                        position = end
                        continue
                    }
                    val mesh: Mesh? = run parse@{
                        // The value table holds at most 10000 floats, each stored as raw int bits.
                        // A larger count fails this box, and with it the payload.
                        val valueCount = reader.readInt()
                        if (valueCount > 10000) {
                            return@parse null
                        }
                        val values = FloatArray(valueCount)
                        for (i in 0 until valueCount) {
                            values[i] = Float.fromBits(reader.readInt())
                        }
                        // At most 32000 coordinates follow, each made of five indices into the
                        // value table.
                        val coordCount = reader.readInt()
                        if (coordCount > 32000) {
                            return@parse null
                        }
                        val log2 = Math.log(2.0)
                        // Each index delta is ceil(log2(2 * valueCount)) bits wide, which leaves
                        // room for the zigzag sign bit. With 100 values, log2(200) is about 7.64,
                        // so each delta takes 8 bits.
                        val valueBits = Math.ceil(Math.log(valueCount * 2.0) / log2).toInt()
                        val data = reader.data
                        // The bit reader works on the same byte array, starting at the reader's
                        // current byte. Reading bits does not move the byte reader, which is why
                        // its position is later set to the box end explicitly.
                        val bits = BitReader(data.size, data)
                        bits.seekBits(reader.position * 8)
                        val coords = FloatArray(coordCount * 5)
                        // previous holds the last index of each of the five components, so each
                        // component is delta coded against its own history.
                        val previous = IntArray(5)
                        var out = 0
                        for (i in 0 until coordCount) {
                            for (j in 0 until 5) {
                                val last = previous[j]
                                val raw = bits.readBits(valueBits)
                                // zigzag-decoded delta against the previous index of this component
                                val index = ((raw shr 1) xor -(raw and 1)) + last
                                // Zigzag maps raw values 0, 1, 2, 3, 4, 5 to 0, -1, 1, -2, 2, -3.
                                // If the last index was 10 and raw is 5, the new index is 7. An
                                // index outside the value table fails the box.
                                if (index >= valueCount || index < 0) {
                                    return@parse null
                                }
                                coords[out] = values[index]
                                previous[j] = index
                                out++
                            }
                        }
                        // Rounds the bit offset up to the next byte boundary before the part list,
                        // so offset 83 becomes 88 and 88 stays 88.
                        bits.seekBits((bits.bitOffset() + 7) and 7.inv())
                        // After alignment comes a 32-bit part count; each part then carries an
                        // 8-bit texture id, an 8-bit mode and a 32-bit vertex count.
                        val partCount = bits.readBits(32)
                        val parts = arrayOfNulls<MeshPart>(partCount)
                        for (p in 0 until partCount) {
                            val textureId = bits.readBits(8)
                            val mode = bits.readBits(8)
                            val vertexCount = bits.readBits(32)
                            // A part may hold at most 128000 vertices, and a larger count fails
                            // the payload.
                            if (vertexCount > 128000) {
                                return@parse null
                            }
                            // Vertex deltas index coordinates, so their width comes from
                            // coordCount. Unlike the coordinate deltas, one running index is
                            // shared by all vertices of a part, and it restarts at 0 for each
                            // part.
                            val coordBits = Math.ceil(Math.log(coordCount * 2.0) / log2).toInt()
                            val vertices = FloatArray(vertexCount * 3)
                            val uvs = FloatArray(vertexCount * 2)
                            var index = 0
                            for (k in 0 until vertexCount) {
                                val raw = bits.readBits(coordBits)
                                index = ((raw shr 1) xor -(raw and 1)) + index
                                if (index < 0 || index >= coordCount) {
                                    return@parse null
                                }
                                // Each vertex takes the first three components of its coordinate
                                // as position and the last two as texture coordinates. For vertex
                                // k = 2 with index 4, vertices[6..8] come from coords[20..22] and
                                // uvs[4..5] from coords[23..24].
                                val vertex = k * 3
                                val coord = index * 5
                                vertices[vertex] = coords[coord]
                                vertices[vertex + 1] = coords[coord + 1]
                                vertices[vertex + 2] = coords[coord + 2]
                                val uv = k * 2
                                uvs[uv] = coords[coord + 3]
                                uvs[uv + 1] = coords[coord + 4]
                            }
                            parts[p] = MeshPart(textureId, mode, vertices, uvs)
                        }
                        Mesh(parts)
                    }
                    // A parsed mesh is added and the reader jumps to the box end, ignoring any
                    // bits left unread inside the box.
                    if (mesh != null) {
                        meshes.add(mesh)
                        reader.setPosition(end)
                        position = end
                        continue
                    }
                }
                // Reached when the box bounds are invalid or the mesh inside fails to parse.
                // Meshes already collected are discarded and the result is null.
                return null
            }
            // A body with no boxes after the header yields an empty list rather than null.
            return meshes
        }

        /**
         * Takes the caller's Continuation directly, following Kotlin's suspend calling convention,
         * and returns whatever Dispatching.switchContext returns for EmptyContext.INSTANCE and the
         * wrapped block.
         */
        @JvmStatic
        fun runInEmptyContext(block: Callback, continuation: Resumable<Any?>): Any? =
            Dispatching.switchContext(EmptyContext.INSTANCE, Of.g0_2(block, null), continuation)

        /**
         * mask carries default-argument bits. Bit 4 gives clip its default of elevation > 0; since
         * there is no clip parameter, clip is false without that bit. Bits 8 and 0x10 replace
         * ambientColor and spotColor with ColorValues.UNSPECIFIED.
         */
        @JvmStatic
        fun shadow(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, mask: Int): Modifier {
            val clip = if ((mask and 4) != 0) {
                // Float.compare orders NaN above every number, so a NaN elevation counts as
                // positive here and turns clipping on.
                java.lang.Float.compare(elevation, 0f) > 0
            } else {
                false
            }
            val ambient = if ((mask and 8) != 0) ColorValues.UNSPECIFIED else ambientColor
            val spot = if ((mask and 0x10) != 0) ColorValues.UNSPECIFIED else spotColor
            // With elevation 0 or below and no clip, no element is added and the modifier comes
            // back unchanged. Elevation 4 with mask 4 appends a shadow element with clip true.
            return if (java.lang.Float.compare(elevation, 0f) <= 0 && !clip) modifier
            else modifier.then(ShadowGraphicsLayerElement(elevation, shape, clip, ambient, spot))
        }

        /** Flattens [node] into [list], unwrapping groups and span nodes. */
        @JvmStatic
        fun collectLeaves(node: TreeNode, list: ArrayList<Any?>) {
            // Recursion is depth first in child order, so leaves land in list in tree order. Span
            // nodes add their own span, and any other node is wrapped in a new NodeSpan.
            when (node) {
                is TreeGroup -> for (child in node.children as ArrayList<TreeNode>) collectLeaves(child, list)
                is SpanNode -> list += node.span
                else -> list += NodeSpan(node)
            }
        }

        @JvmStatic
        fun toLocalDateTime(moment: Moment, timeZone: ZoneHolder): DateTimeValue {
            // Instant.ofEpochSecond and LocalDateTime.ofInstant both throw DateTimeException for
            // values outside the java.time range. The exception is rethrown as
            // DateTimeConversionException with the original as cause.
            try {
                val nanos = moment.nanosecondsOfSecond
                // Seconds and nanoseconds are passed separately, so sub-second precision survives
                // the conversion.
                val instant = Instant.ofEpochSecond(moment.epochSeconds, nanos)
                val time = LocalDateTime.ofInstant(instant, timeZone.toJavaZoneId())
                return time.toKotlinLocalDateTime()
            } catch (e: DateTimeException) {
                throw DateTimeConversionException(e, 0)
            }
        }

        @JvmStatic
        fun toQueryError(failure: RequestFailure): QueryError {
            // Maps by ordinal, so the result depends on the declaration order of RequestFailure,
            // from 0 for INVALID_ARGUMENT to 3 for RATE_LIMIT_EXCEEDED. Any ordinal beyond 3
            // throws UnmatchedBranchException.
            val ordinal = failure.ordinal
            return when (ordinal) {
                0 -> QueryError.INVALID_ARGUMENT
                1 -> QueryError.NETWORK_ERROR
                2 -> QueryError.IMAGE_QUERY_REJECTED
                3 -> QueryError.RATE_LIMIT_EXCEEDED
                else -> throw UnmatchedBranchException()
            }
        }

        /** Scrambles [value] with the MurmurHash3 multiply-rotate-multiply step. */
        @JvmStatic
        fun mixHash(value: Int): Int =
            (Integer.rotateLeft((value * -862048943L).toInt(), 15) * 461845907L).toInt()

        @JvmStatic
        fun bitmapRenderer(filterQuality: Int, image: ImageBitmap): BitmapRenderer {
            val bitmap = image.bitmap
            // Packs width into the high 32 bits and height into the low 32 bits, the same layout
            // as the sizes read in cursorPosition. A 100 by 50 bitmap gives 0x00000064_00000032.
            val size = (bitmap.width.toLong() shl 32) or (bitmap.height.toLong() and 0xffffffffL)
            val renderer = BitmapRenderer(image, 0L, size)
            // Filter quality is set on the renderer after construction rather than passed to it.
            renderer.filterQuality = filterQuality
            return renderer
        }

        @JvmStatic
        fun remoteImage(
            request: ImageRequest,
            modifier: Modifier,
            sourceKind: SourceKind,
            options: RenderOptions,
            alignment: Alignment,
            contentFit: ContentFit,
            composer: Composer,
            changed: Int,
        ) {
            val c = composer as SlotComposer
            c.startRestartGroup(-1071821681)
            // Each parameter owns a 3-bit slot in changed and dirty, with request in bits 1 to 3,
            // modifier in bits 4 to 6, and so on in steps of three. When the caller left a slot at
            // 0, the composer is asked, and the slot becomes 4 if the value changed or 2 if it did
            // not.
            var dirty = if ((changed and 6) == 0) (if (c.changedInstance(request)) 4 else 2) or changed else changed
            // sourceKind's slot is forced to 0x180 here, and the alignment and contentFit slots to
            // 0x36000 on the next line. Those three arguments therefore never count as changed
            // when deciding whether to skip.
            dirty = (if ((changed and 0x30) == 0) dirty or (if (c.changed(modifier)) 32 else 16) else dirty) or 0x180
            dirty = (if ((changed and 0xc00) == 0) dirty or (if (c.changedInstance(options)) 2048 else 1024) else dirty) or 0x36000
            val kindOut: SourceKind
            val alignmentOut: Alignment
            val fitOut: ContentFit
            // 0x12493 looks at bit 0 and the low bit of each of the six slots. Skipping needs bit
            // 0 clear, every slot's low bit set (as with the unchanged value 2), and the composer
            // to allow skipping. A changed request, with slot value 4, clears that bit and runs
            // the body.
            if ((0x12493 and dirty) == 74898 && c.isSkipping()) {
                c.skipToGroupEnd()
                // When skipped, the restart block receives the caller's sourceKind, alignment and
                // contentFit.
                kindOut = sourceKind
                alignmentOut = alignment
                fitOut = contentFit
            } else {
                // When the body runs, it uses SourceKind.EXTERNAL, center alignment and
                // ContentFits.FIT instead of the passed values. These fixed values are also what
                // the restart block receives.
                kindOut = SourceKind.EXTERNAL
                val center = Alignments.center
                val fit = ContentFits.FIT
                // The kind is wrapped in an updated state, and the loader is rebuilt only when
                // request or that state object changes.
                val kindState = Effects.rememberUpdatedState(kindOut, c)
                val loadInvalid = c.changedInstance(request) or c.changed(kindState)
                var loader = c.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (loadInvalid || loader === empty) {
                    loader = V1.i_2(request, kindState, null)
                    c.updateRememberedValue(loader)
                }
                // Loading runs as produced state keyed on request, starting at null. ((dirty shl
                // 3) and 0x70) moves request's slot from bits 1 to 3 into bits 4 to 6, combined
                // with 6 in the lowest slot.
                val result = Effects.produceState(
                    null, request, loader as Function2<*, *, *>, c, ((dirty shl 3) and 0x70) or 6
                ).value as LoadResult?
                if (result == null) {
                    c.startReplaceGroup(-1849040841)
                    c.endGroup(false)
                } else {
                    c.startReplaceGroup(-1849040840)
                    val resultState = Effects.rememberUpdatedState(result, c)
                    val decodeInvalid = c.changed(resultState)
                    var decoder = c.rememberedValue()
                    if (decodeInvalid || decoder === empty) {
                        decoder = V1.f_2(resultState, null)
                        c.updateRememberedValue(decoder)
                    }
                    // Decoding is a second produced state with no key, starting at null. It is
                    // driven by a decoder that is rebuilt only when the result state object
                    // changes.
                    val decoded = Effects.produceStateNoKey(c, null, decoder as Function2<*, *, *>).value as DecodedImage?
                    if (decoded == null) {
                        c.startReplaceGroup(1261255935)
                        c.endGroup(false)
                    } else {
                        c.startReplaceGroup(1261255936)
                        // The disposal callback and, below, the draw callback are remembered per
                        // decoded image, and the disposable effect is keyed on that image.
                        val disposeInvalid = c.changed(decoded)
                        var onDispose = c.rememberedValue()
                        if (disposeInvalid || onDispose === empty) {
                            onDispose = V1.a_2(decoded, 0)
                            c.updateRememberedValue(onDispose)
                        }
                        Effects.disposableEffect(decoded, onDispose as Function1<*, *>, c)
                        val filled = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                        val drawInvalid = c.changed(decoded)
                        var onDraw = c.rememberedValue()
                        if (drawInvalid || onDraw === empty) {
                            onDraw = V1.a_2(decoded, 1)
                            c.updateRememberedValue(onDraw)
                        }
                        // dirty and 0x7fc00 keeps bits 10 to 18, passing the options slot and the
                        // forced alignment and contentFit slots on to imageContent.
                        Widgets.imageContent(
                            decoded.image, filled, result.description, options, center, fit,
                            onDraw as Function1<*, *>, c, dirty and 0x7fc00
                        )
                        c.endGroup(false)
                    }
                    c.endGroup(false)
                }
                alignmentOut = center
                fitOut = fit
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                // The restart block gets the resolved kind, alignment and fit together with the
                // original changed bits.
                restart.block = T0.L_2(request, modifier, kindOut, options, alignmentOut, fitOut, changed)
            }
        }

        @JvmStatic
        fun animatedFeed(scope: ThemedScope, feed: FeedModel, modifier: Modifier, composer: Composer, changed: Int) {
            val c = composer as SlotComposer
            c.startRestartGroup(1483180182)
            var dirty = if ((changed and 6) == 0) (if (c.changed(scope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // feed's slot is checked with changed or changedInstance depending on bit 0x40 of
                // changed. Either way, the slot ends up as 32 if feed changed or 16 if it did not.
                dirty = dirty or (if (if ((changed and 0x40) == 0) c.changed(feed) else c.changedInstance(feed)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changed(modifier)) 256 else 128)
            }
            // 0x93 covers bit 0 and the low bits of the scope, feed and modifier slots; 146 means
            // all three are unchanged and no recomposition is forced.
            if ((dirty and 0x93) == 146 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                val enter = IconKit.enterSpec()
                val exit = ExitSpecs.exitSpec()
                // The enter and exit specs are rebuilt on every pass that runs the body; only the
                // item callback is remembered.
                val transitions = TransitionPair(1, enter, exit)
                c.startReplaceGroup(5004770)
                // The item callback is rebuilt when feed's slot reads 32, or when bit 0x40 is set
                // and the composer sees a different feed instance.
                val invalid = (dirty and 0x70) == 32 || ((dirty and 0x40) != 0 && c.changedInstance(feed))
                var onItem = c.rememberedValue()
                if (invalid || onItem === ComposerConstants.EMPTY) {
                    onItem = bd.a_2(feed, 1)
                    c.updateRememberedValue(onItem)
                }
                c.endGroup(false)
                val transform = ComposeOps.transformWith(transitions, onItem as Function1<*, *>, 2)
                val content = R5.a_2(24, scope)
                // ((dirty shr 3) and 0x70) moves modifier's slot from bits 7 to 9 into bits 4 to 6
                // for feedList, passing its change state on without asking the composer again.
                CommonUtils.feedList(feed.items, modifier, transform, content, c, (dirty shr 3) and 0x70)
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                restart.block = C.a_2(scope, feed, modifier, changed, 23)
            }
        }

        @JvmStatic
        fun viewerTopBar(
            actionsEnabled: Boolean,
            onCloseClick: Callback,
            onSaveClick: Callback,
            onShareClick: Callback,
            modifier: Modifier,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
        ) {
            val c = composer as SlotComposer
            c.startRestartGroup(412447800)
            // Six slots are filled in order, from actionsEnabled in bits 1 to 3 up to content in
            // bits 16 to 18. The skip test below needs all six to read unchanged.
            var dirty = if ((changed and 6) == 0) (if (c.changedBoolean(actionsEnabled)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(onCloseClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedInstance(onSaveClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changedInstance(onShareClick)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.changed(modifier)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (c.changedInstance(content)) 131072 else 65536)
            }
            if ((0x12493 and dirty) == 74898 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                // ((dirty shr 12) and 0xe) moves modifier's slot from bits 13 to 15 into bits 1 to
                // 3, matching modifier's place as the first argument of the call; the other flags
                // are fixed. Each composable block has its own key and captures only the callbacks
                // and flag it reads.
                k2_2.T(
                    modifier,
                    ComposableBlocks.block(-617724728, K0.k_2(onCloseClick, actionsEnabled, onSaveClick), c),
                    ComposableBlocks.block(-1321587703, K0.k_2(actionsEnabled, onSaveClick, onShareClick), c),
                    null, null, 0, true, null, null, null, true, false, null,
                    ComposableBlocks.block(-1668657090, K0.m_2(content, 0), c),
                    c, ((dirty shr 12) and 0xe) or 0x1801b0, 3078, 7096
                )
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                restart.block = E2.i_2(actionsEnabled, onCloseClick, onSaveClick, onShareClick, modifier, content, changed)
            }
        }

        @JvmStatic
        fun confirmationDialog(
            confirmButtonLabel: String,
            confirmButtonOnClick: Callback,
            modifier: Modifier,
            dismissButtonLabel: String?,
            dismissButtonOnClick: Callback?,
            onDismissRequest: Callback,
            icon: IconAsset?,
            title: String,
            text: String,
            confirmButtonStyle: ButtonStyle,
            dismissButtonStyle: ButtonStyle,
            titleStyle: TextStyleSpec,
            composer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            val c = composer as SlotComposer
            c.startRestartGroup(-423498948)
            var dirty = if ((changed and 6) == 0) (if (c.changed(confirmButtonLabel)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(confirmButtonOnClick)) 32 else 16)
            }
            // Bits of defaults mark arguments that take their default: 4 for modifier, 8 for
            // dismissButtonLabel, 0x10 for dismissButtonOnClick, 0x200 for confirmButtonStyle and
            // 0x800 for titleStyle. A defaulted slot is filled with both bits, so it never blocks
            // skipping.
            val modifierDefault = defaults and 4
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changed(modifier)) 256 else 128)
            }
            val dismissLabelDefault = defaults and 8
            var dismissLabel = dismissButtonLabel
            if (dismissLabelDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changed(dismissButtonLabel)) 2048 else 1024)
            }
            val dismissClickDefault = defaults and 0x10
            var dismissClick = dismissButtonOnClick
            if (dismissClickDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.changedInstance(dismissButtonOnClick)) 16384 else 8192)
            }
            // onDismissRequest sits in bits 16 to 18. icon's slot is forced to 0x180000, so a
            // different icon alone never triggers a rerun.
            dirty = (if ((changed and 0x30000) == 0) dirty or (if (c.changedInstance(onDismissRequest)) 131072 else 65536) else dirty) or 0x180000
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (c.changed(title)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (c.changed(text)) 67108864 else 33554432)
            }
            val confirmStyleDefault = defaults and 0x200
            if (confirmStyleDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (c.changed(confirmButtonStyle)) 536870912 else 268435456)
            }
            // The second word holds dismissButtonStyle in slot 0, forced to 6, and titleStyle in
            // slot 1. titleStyle reads changed only when it is not defaulted and the composer sees
            // a new value.
            var dirty1 = changed1 or 6
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if ((defaults and 0x800) == 0 && c.changed(titleStyle)) 32 else 16)
            }
            val modifierOut: Modifier
            val iconOut: IconAsset?
            val confirmStyleOut: ButtonStyle
            val titleStyleOut: TextStyleSpec
            val dismissStyleOut: ButtonStyle
            // 0x12492493 checks bit 0 and all ten slots of dirty, and 0x13 checks titleStyle's
            // slot in dirty1. Every one must read unchanged before skipping is allowed.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && c.isSkipping()) {
                c.skipToGroupEnd()
                modifierOut = modifier
                iconOut = icon
                confirmStyleOut = confirmButtonStyle
                titleStyleOut = titleStyle
                dismissStyleOut = dismissButtonStyle
            } else {
                // Defaults are resolved between startDefaults and endDefaults. If bit 0 of changed
                // is set and the defaults are still valid, resolution is skipped and the caller's
                // arguments pass through unchanged.
                c.startDefaults()
                if ((changed and 1) != 0 && !c.isDefaultsInvalid()) {
                    c.skipToGroupEnd()
                    modifierOut = modifier
                    iconOut = icon
                    confirmStyleOut = confirmButtonStyle
                    dismissStyleOut = dismissButtonStyle
                    titleStyleOut = titleStyle
                } else {
                    // Resolution replaces modifier, dismissLabel, dismissClick, confirmStyle and
                    // titleStyle only where their defaults bit is set. dismissStyleOut is set to
                    // DismissStyle.INSTANCE and iconOut to null whatever was passed.
                    modifierOut = if (modifierDefault != 0) Modifier else modifier
                    if (dismissLabelDefault != 0) {
                        dismissLabel = null
                    }
                    if (dismissClickDefault != 0) {
                        dismissClick = null
                    }
                    confirmStyleOut = if (confirmStyleDefault != 0) ConfirmStyle.INSTANCE else confirmButtonStyle
                    val defaultDismissStyle = DismissStyle.INSTANCE
                    if ((defaults and 0x800) != 0) {
                        // The title style comes from the palette local when one is provided.
                        // Otherwise a palette is built by the factory local for the current
                        // variant, or for defaultThemeVariant when no variant is provided.
                        var palette = c.consume(PaletteLocals.current) as Palette?
                        if (palette == null) {
                            val factory = c.consume(PaletteLocals.factory) as PaletteFactory
                            val variant = c.consume(VariantLocal.current) as ThemeVariant?
                            palette = factory.create(variant ?: defaultThemeVariant(c), c)
                        }
                        titleStyleOut = palette.bodyStyle
                    } else {
                        titleStyleOut = titleStyle
                    }
                    dismissStyleOut = defaultDismissStyle
                    iconOut = null
                }
                c.endDefaults()
                c.startReplaceGroup(1039445960)
                // The icon block exists only for a non-null iconOut, and it sits in its own
                // replace group so the slot layout stays stable either way.
                val iconBlock = if (iconOut == null) null else ComposableBlocks.block(-472118553, Ud.e_2(1, iconOut), c)
                c.endGroup(false)
                // ((dirty shr 3) and 0x70) moves modifier's slot from bits 7 to 9 into bits 4 to
                // 6. ((dirty shl 3) and 0x380000) moves onDismissRequest's slot from bits 16 to 18
                // into bits 19 to 21. These match their places as the second and seventh arguments
                // of dialogScaffold.
                dialogScaffold(
                    ComposableBlocks.block(1096472050, Wd.b_2(confirmButtonLabel, confirmStyleOut, confirmButtonOnClick), c),
                    modifierOut,
                    ComposableBlocks.block(1872719604, Wd.b_2(dismissLabel, dismissClick, dismissStyleOut), c),
                    iconBlock,
                    ComposableBlocks.block(-1646000138, J2.z_2(7, title, titleStyleOut), c),
                    ComposableBlocks.block(889607287, D.n_2(text, 4), c),
                    onDismissRequest,
                    c,
                    ((dirty shr 3) and 0x70) or 0x36186 or ((dirty shl 3) and 0x380000),
                    0
                )
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                // The restart block gets the resolved modifier, dismiss label and click, icon and
                // styles together with the original changed words and defaults mask.
                restart.block = Wd.a_2(
                    confirmButtonLabel, confirmButtonOnClick, modifierOut, dismissLabel, dismissClick, onDismissRequest,
                    iconOut, title, text, confirmStyleOut, dismissStyleOut, titleStyleOut, changed, changed1, defaults
                )
            }
        }

        @JvmStatic
        fun dialogScaffold(
            confirmButton: ComposableLambda,
            modifier: Modifier,
            dismissButton: Function2<*, *, *>,
            icon: Function2<*, *, *>?,
            title: Function2<*, *, *>,
            text: Function2<*, *, *>,
            onDismissRequest: Callback,
            composer: Composer,
            changed: Int,
            defaults: Int,
        ) {
            val c = composer as SlotComposer
            c.startRestartGroup(30043304)
            var dirty = if ((changed and 6) == 0) (if (c.changedInstance(confirmButton)) 4 else 2) or changed else changed
            // Bit 2 of defaults marks modifier and bit 8 marks icon as defaulted; their slots are
            // filled with both bits so they read unchanged.
            val modifierDefault = defaults and 2
            var modifierOut = modifier
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changed(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedInstance(dismissButton)) 256 else 128)
            }
            val iconDefault = defaults and 8
            var iconOut = icon
            if (iconDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changedInstance(icon)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.changedInstance(title)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (c.changedInstance(text)) 131072 else 65536)
            }
            val checked =
                if ((0x180000 and changed) == 0) dirty or (if (c.changedInstance(onDismissRequest)) 1048576 else 524288)
                else dirty
            // 0x92493 checks bit 0 and the low bit of slots 0 to 6; 599186 requires all seven
            // parameters unchanged.
            if ((checked and 0x92493) == 599186 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                // Defaults are applied only when the body runs: Modifier for modifier and null for
                // icon.
                if (modifierDefault != 0) {
                    modifierOut = Modifier
                }
                if (iconDefault != 0) {
                    iconOut = null
                }
                // The whole dialog content is emitted inside a locals scope that provides
                // y4.h_2(24) as DialogLocals.current, so every part of the block reads that value.
                Effects.provideLocals(
                    DialogLocals.current.provides(y4.h_2(24)),
                    ComposableBlocks.block(
                        1863053288,
                        Wd.c_2(onDismissRequest, confirmButton, modifierOut, dismissButton, iconOut, title, text),
                        c
                    ),
                    c,
                    56
                )
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                restart.block = M8.a_2(confirmButton, modifierOut, dismissButton, iconOut, title, text, onDismissRequest, changed, defaults)
            }
        }

        @JvmStatic
        fun textTooltip(
            text: String,
            visible: Boolean,
            onTooltipShown: Callback,
            onTooltipDismissed: Callback,
            modifier: Modifier,
            positioning: Int,
            persistent: Boolean,
            duration: Long,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
        ) {
            val c = composer as SlotComposer
            c.startRestartGroup(-55284869)
            var dirty = if ((changed and 6) == 0) (if (c.changed(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedBoolean(visible)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedInstance(onTooltipShown)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changedInstance(onTooltipDismissed)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.changed(modifier)) 16384 else 8192)
            }
            // When the caller left positioning's slot at 0, it is marked unchanged (0x10000)
            // without asking the composer.
            if ((0x30000 and changed) == 0) {
                dirty = dirty or 0x10000
            }
            // persistent's slot is always forced to 0x180000. duration's slot gets 0x400000 when
            // the caller left it at 0, which is why the value goes from 0x180000 to 0x580000.
            var flags = 0x180000 or dirty
            if ((0xc00000 and changed) == 0) {
                flags = 0x580000 or dirty
            }
            if ((0x6000000 and changed) == 0) {
                flags = flags or (if (c.changedInstance(content)) 67108864 else 33554432)
            }
            var positioningOut = positioning
            var persistentOut = persistent
            var durationOut = duration
            // 0x2492493 checks bit 0 and slots 0 to 8; 38347922 requires all nine to read
            // unchanged.
            if ((0x2492493 and flags) == 38347922 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                c.startDefaults()
                val resolved: Int
                if ((changed and 1) != 0 && !c.isDefaultsInvalid()) {
                    c.skipToGroupEnd()
                    // 0xfe38ffff clears bits 16 to 18 and 22 to 24, dropping the positioning and
                    // duration slots before the flags are passed on. persistent's slot in bits 19
                    // to 21 stays.
                    resolved = flags and 0xfe38ffff.toInt()
                } else {
                    // When defaults are resolved, duration becomes one second, persistent true and
                    // positioning 1, whatever the caller passed. The caller's values survive only
                    // on the skip paths.
                    durationOut = CommonUtils.durationOf(1, TimeUnitSpec.SECONDS)
                    persistentOut = true
                    resolved = flags and 0xfe38ffff.toInt()
                    positioningOut = 1
                }
                c.endDefaults()
                // Wrapping onTooltipShown in an updated state means a new callback alone does not
                // rebuild the timer block, because the block reads the state object.
                val shownState = Effects.rememberUpdatedState(onTooltipShown, c)
                // ((resolved shr 15) and 0x70) moves persistent's slot from bits 19 to 21 into
                // bits 4 to 6 for rememberTooltipState.
                val tooltipState = Tooltips.rememberTooltipState((resolved shr 15) and 0x70, 5, c, persistentOut)
                c.startReplaceGroup(-1633490746)
                // The visibility sync block is rebuilt when visible's slot reads 32 or the tooltip
                // state instance changed. The effect itself is keyed on visible, so it relaunches
                // whenever visible flips.
                val syncInvalid = ((resolved and 0x70) == 32) or c.changedInstance(tooltipState)
                var syncVisibility = c.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (syncInvalid || syncVisibility === empty) {
                    syncVisibility = ce.b_2(visible, tooltipState, null)
                    c.updateRememberedValue(syncVisibility)
                }
                c.endGroup(false)
                val shifted = resolved shr 3
                Effects.launchedEffect(c, visible, syncVisibility as Function2<*, *, *>)
                // isVisible is read during composition and used as the timer effect's key, so the
                // timer relaunches each time the tooltip shows or hides.
                val isVisible = tooltipState.isVisible()
                c.startReplaceGroup(-1746271574)
                // The timer block is rebuilt when the tooltip state, the duration or the
                // shown-callback state changes.
                val timerInvalid = c.changedInstance(tooltipState) or c.changedLong(durationOut) or c.changed(shownState)
                var timer = c.rememberedValue()
                if (timerInvalid || timer === empty) {
                    timer = ce.c_2(tooltipState, durationOut, shownState, null)
                    c.updateRememberedValue(timer)
                }
                c.endGroup(false)
                Effects.launchedEffect(c, isVisible, timer as Function2<*, *, *>)
                val positionProvider = TooltipPositions.rememberPositionProvider(positioningOut, c, 0)
                val tooltip = ComposableBlocks.block(1466820272, B.j_2(text, 6), c)
                c.startReplaceGroup(-1633490746)
                // (resolved and 0x1c00) == 2048 means onTooltipDismissed's slot reads changed.
                // Either that or a new tooltip state rebuilds the dismiss callback.
                val dismissInvalid = ((resolved and 0x1c00) == 2048) or c.changedInstance(tooltipState)
                var onDismiss = c.rememberedValue()
                if (dismissInvalid || onDismiss === empty) {
                    onDismiss = G.d_2(19, onTooltipDismissed, tooltipState)
                    c.updateRememberedValue(onDismiss)
                }
                c.endGroup(false)
                // (shifted and 0x1c00) is modifier's slot moved from bits 13 to 15 into bits 10 to
                // 12, matching modifier's place as the fourth argument of tooltipBox.
                Tooltips.tooltipBox(
                    positionProvider, tooltip, tooltipState, modifier, onDismiss as Callback, false, false, false,
                    ComposableBlocks.block(768356760, J2.Y_2(content, 7), c), c,
                    (shifted and 0x1c00) or 0x6000030, 224
                )
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                // The restart block gets the resolved positioning, persistent flag and duration,
                // not the caller's originals.
                restart.block = ce.a_2(
                    text, visible, onTooltipShown, onTooltipDismissed, modifier, positioningOut, persistentOut,
                    durationOut, content, changed
                )
            }
        }

        /**
         * Wraps a fresh platform PathMeasure, so each call returns an independent measurer with no
         * path assigned yet.
         */
        @JvmStatic
        fun createPathMeasure(): PathMeasurer = PathMeasurer(PathMeasure())

        @JvmStatic
        fun themeOption(
            selected: ThemeVariant?,
            option: ThemeVariant?,
            modifier: Modifier,
            onSelect: Function1<*, *>,
            composer: Composer,
            changed: Int,
        ) {
            val c = composer as SlotComposer
            c.startRestartGroup(108044702)
            // Variants are compared by ordinal through changedInt, with -1 standing for null.
            var dirty = if ((changed and 6) == 0) (if (c.changedInt(selected?.ordinal ?: -1)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInt(option?.ordinal ?: -1)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changedInstance(onSelect)) 2048 else 1024)
            }
            // 0x493 covers bit 0 and slots 0 to 3; 1170 means selected, option, modifier and
            // onSelect are all unchanged.
            if ((dirty and 0x493) == 1170 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                val empty = ComposerConstants.EMPTY
                val horizontal = Alignments.centerHorizontally
                // Emits a column node by hand. It opens a reusable node, then creates it when
                // inserting or reuses the existing one. It then sets the measure policy, locals,
                // composite key hash and modifier, writing the hash only when inserting or when
                // the remembered hash differs.
                val columnPolicy = ColumnPolicies.column(Arrangements.top, horizontal, c, 48)
                val keyHash = c.compoundKeyHash.hashCode()
                val locals = c.currentLocalMap()
                val columnModifier = ComposeOps.materialize(c, modifier)
                val createNode = NodeSetters.create
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(createNode)
                } else {
                    c.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                Effects.setNodeValue(c, columnPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                Effects.setNodeValue(c, locals, setLocals)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (c.inserting || c.rememberedValue() != keyHash) {
                    SharedHelpers.updateCompositeKeyHash(keyHash, c, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Effects.setNodeValue(c, columnModifier, setModifier)
                val accent = AppTheme.colors(c).accent
                val outline = AppTheme.colors(c).outline
                val shape = AppTheme.shapes(c).medium
                val center = Alignments.center
                val clipped = N1_2.s(Modifier, shape)
                // Only the option equal to selected goes through the extra framing call with
                // outline and shape; null equals null, so the none option is framed when nothing
                // is selected.
                val framed = if (selected == option) androidx.compose.foundation.a_2.b(clipped, outline, shape) else clipped
                val role = RoleKind(3)
                c.startReplaceGroup(-1633490746)
                // The click callback is rebuilt when option's slot reads 32 or onSelect's slot
                // reads 2048. A change of selected alone keeps the remembered callback.
                val clickInvalid = ((dirty and 0x70) == 32) or ((dirty and 0x1c00) == 2048)
                var onClick = c.rememberedValue()
                if (clickInvalid || onClick === empty) {
                    onClick = io.intercom.android.sdk.m5.helpcenter.ui.components.b_2(8, onSelect, option)
                    c.updateRememberedValue(onClick)
                }
                c.endGroup(false)
                // Every card gets a 1-wide accent border. The selected card gets a second, 2-wide
                // accent border on top of it.
                val card = Borders.border(
                    androidx.compose.foundation.layout.a_2.a(
                        androidx.compose.foundation.layout.d_2.d(
                            androidx.compose.foundation.a_2.f(framed, false, null, role, onClick as Callback, 11),
                            1.0f
                        ),
                        1.3333334f
                    ),
                    1, accent, shape
                )
                val cardOut = if (selected == option) Borders.border(card, 2, accent, shape) else card
                val boxPolicy = BoxPolicies.box(center, false)
                val boxKeyHash = c.compoundKeyHash.hashCode()
                val boxLocals = c.currentLocalMap()
                val boxModifier = ComposeOps.materialize(c, cardOut)
                // The box is opened as a second reusable node inside the column, with the same
                // setup steps. The first endGroup(true) below closes the box and the second closes
                // the column.
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(createNode)
                } else {
                    c.useNode()
                }
                Effects.setNodeValue(c, boxPolicy, setPolicy)
                Effects.setNodeValue(c, boxLocals, setLocals)
                if (c.inserting || c.rememberedValue() != boxKeyHash) {
                    SharedHelpers.updateCompositeKeyHash(boxKeyHash, c, boxKeyHash, setKeyHash)
                }
                Effects.setNodeValue(c, boxModifier, setModifier)
                // The option is mapped through VariantCases.cases by ordinal, and null maps to -1,
                // which picks the default icon. Any case other than -1, 1, 2 or 3 throws.
                val iconCase = if (option == null) -1 else VariantCases.cases[option.ordinal]
                val icon = when (iconCase) {
                    -1 -> IconAssets.defaultVariantIcon
                    1 -> IconAssets.firstVariantIcon
                    2 -> IconAssets.secondVariantIcon
                    3 -> IconAssets.thirdVariantIcon
                    else -> throw UnmatchedBranchException()
                }
                IconKit.icon(icon, null, null, 0L, false, c, 48, 28)
                c.endGroup(true)
                ComposeOps.spacer(c, 0)
                val labelCase = if (option == null) -1 else VariantCases.cases[option.ordinal]
                val groupKey: Int
                val labelId: Int
                // Each label case uses its own group key, so switching options replaces the string
                // group instead of reusing another case's slot. An unmatched case throws through
                // GroupCalls.unexpectedBranch.
                when (labelCase) {
                    -1 -> {
                        groupKey = 1721144823
                        labelId = 2131820989
                    }
                    1 -> {
                        groupKey = 1721137173
                        labelId = 2131820972
                    }
                    2 -> {
                        groupKey = 1721139796
                        labelId = 2131820973
                    }
                    3 -> {
                        groupKey = 1721142550
                        labelId = 2131820978
                    }
                    else -> throw GroupCalls.unexpectedBranch(1721135227, c, false)
                }
                Texts.text(
                    GroupCalls.groupedString(c, groupKey, labelId, c, false), null, 0L, null, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography(c).body, c, 0, 0, 131070
                )
                c.endGroup(true)
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                restart.block = D.c_2(selected, option, modifier, onSelect, changed, 19)
            }
        }

        @JvmStatic
        fun themeOptions(scope: WeightScope, onSelect: Function1<*, *>, selected: ThemeVariant?, composer: Composer, changed: Int) {
            val c = composer as SlotComposer
            c.startRestartGroup(1740478827)
            var dirty = if ((changed and 6) == 0) (if (c.changed(scope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(onSelect)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedInt(selected?.ordinal ?: -1)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                val empty = ComposerConstants.EMPTY
                val base: Modifier = Modifier
                // Each of the four options gets its own weighted modifier built from the same
                // base.
                val noneModifier = scope.weighted(base, true)
                c.startReplaceGroup(5004770)
                // onSelectMask == 32 means onSelect changed, which rebuilds all four remembered
                // handlers together. Otherwise each handler is created only when its slot is still
                // EMPTY.
                val onSelectMask = dirty and 0x70
                var onNone = c.rememberedValue()
                if (onSelectMask == 32 || onNone === empty) {
                    onNone = M.m_2(onSelect, 16)
                    c.updateRememberedValue(onNone)
                }
                c.endGroup(false)
                // ((dirty shr 6) and 0xe) moves selected's slot from bits 7 to 9 into bits 1 to 3,
                // its place as themeOption's first argument. 0x30 fills the option slot with both
                // bits so it reads unchanged.
                val flags = ((dirty shr 6) and 0xe) or 0x30
                // The options are emitted in a fixed order: none (null), then DIM, LIGHTS_OUT and
                // STANDARD, each with its own handler variant and the same flags.
                themeOption(selected, null, noneModifier, onNone as Function1<*, *>, c, flags)
                val dim = ThemeVariant.DIM
                val dimModifier = scope.weighted(base, true)
                c.startReplaceGroup(5004770)
                var onDim = c.rememberedValue()
                if (onSelectMask == 32 || onDim === empty) {
                    onDim = M.m_2(onSelect, 17)
                    c.updateRememberedValue(onDim)
                }
                c.endGroup(false)
                themeOption(selected, dim, dimModifier, onDim as Function1<*, *>, c, flags)
                val lightsOut = ThemeVariant.LIGHTS_OUT
                val lightsOutModifier = scope.weighted(base, true)
                c.startReplaceGroup(5004770)
                var onLightsOut = c.rememberedValue()
                if (onSelectMask == 32 || onLightsOut === empty) {
                    onLightsOut = M.m_2(onSelect, 18)
                    c.updateRememberedValue(onLightsOut)
                }
                c.endGroup(false)
                themeOption(selected, lightsOut, lightsOutModifier, onLightsOut as Function1<*, *>, c, flags)
                val standard = ThemeVariant.STANDARD
                val standardModifier = scope.weighted(base, true)
                c.startReplaceGroup(5004770)
                var onStandard = c.rememberedValue()
                if (onSelectMask == 32 || onStandard === empty) {
                    onStandard = M.m_2(onSelect, 19)
                    c.updateRememberedValue(onStandard)
                }
                c.endGroup(false)
                themeOption(selected, standard, standardModifier, onStandard as Function1<*, *>, c, flags)
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                restart.block = hd.m_2(scope, onSelect, selected, changed, 8)
            }
        }

        @JvmStatic
        fun textAction(changed: Int, composer: Composer, modifier: Modifier?, label: String, onClick: Callback) {
            val c = composer as SlotComposer
            c.startRestartGroup(-1838191074)
            var dirty = if ((changed and 6) == 0) (if (c.changed(label)) 4 else 2) or changed else changed
            // modifier's slot is forced to 0x180, so the passed modifier never triggers a rerun.
            dirty = (if ((changed and 0x30) == 0) dirty or (if (c.changedInstance(onClick)) 32 else 16) else dirty) or 0x180
            var modifierOut = modifier
            if ((dirty and 0x93) == 146 && c.isSkipping()) {
                c.skipToGroupEnd()
            } else {
                // The body always uses Modifier and ignores the passed modifier, which may be
                // null; after a run, the restart block also receives Modifier.
                modifierOut = Modifier
                // ((dirty shr 6) and 0xe) moves the modifier slot into bits 1 to 3 for the first
                // argument. onClick keeps bits 4 to 6, and 0x180 fills the content block's slot.
                ClickTargets.clickable(
                    modifierOut, onClick, ComposableBlocks.block(478991536, B.j_2(label, 1), c), c,
                    ((dirty shr 6) and 0xe) or 0x180 or (dirty and 0x70), 0
                )
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                restart.block = D.k_2(label, onClick, modifierOut, changed)
            }
        }

        @JvmStatic
        fun messageActions(
            scope: ThemedScope,
            message: String,
            enabled: Boolean,
            attachments: List<*>,
            chatItemProvider: Callback,
            onAction: Function1<*, *>,
            busy: Boolean,
            modifier: Modifier,
            composer: Composer,
            changed: Int,
        ) {
            val c = composer as SlotComposer
            c.startRestartGroup(-1886495198)
            var dirty = if ((changed and 6) == 0) (if (c.changed(scope)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changed(message)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedBoolean(enabled)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changedInstance(attachments)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.changedInstance(chatItemProvider)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (c.changedInstance(onAction)) 131072 else 65536)
            }
            // busy takes bits 19 to 21, and modifier's slot is forced with 0xc00000.
            dirty = (if ((0x180000 and changed) == 0) dirty or (if (c.changedBoolean(busy)) 1048576 else 524288) else dirty) or 0xc00000
            val modifierOut: Modifier
            // 0x492493 checks bit 0 and slots 0 to 7; 4793490 requires all eight to read
            // unchanged.
            if ((0x492493 and dirty) == 4793490 && c.isSkipping()) {
                c.skipToGroupEnd()
                modifierOut = modifier
            } else {
                val base: Modifier = Modifier
                // A blank message emits nothing. The restart group is ended right here with its
                // block installed (Modifier and variant 0), and the function returns before any
                // node opens, so start and end calls stay balanced.
                if (StringChecks.isBlank(message)) {
                    val earlyRestart = c.endRestartGroup()
                    if (earlyRestart != null) {
                        earlyRestart.block = D.i_2(scope, message, enabled, attachments, chatItemProvider, onAction, busy, base, changed, 0)
                    }
                    return
                }
                val padded = androidx.compose.foundation.layout.c_2.o(
                    androidx.compose.foundation.layout.d_2.d(base, 1.0f), 0.0f, 0.0f, 0.0f, 16f, 7
                )
                val top = Arrangements.top
                val columnPolicy = ColumnPolicies.column(top, Alignments.start, c, 0)
                val keyHash = c.compoundKeyHash.hashCode()
                val locals = c.currentLocalMap()
                val columnModifier = ComposeOps.materialize(c, padded)
                val createNode = NodeSetters.create
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(createNode)
                } else {
                    c.useNode()
                }
                Effects.setNodeValue(c, columnPolicy, NodeSetters.setMeasurePolicy)
                Effects.setNodeValue(c, locals, NodeSetters.setLocals)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (c.inserting || c.rememberedValue() != keyHash) {
                    SharedHelpers.updateCompositeKeyHash(keyHash, c, keyHash, setKeyHash)
                }
                Effects.setNodeValue(c, columnModifier, NodeSetters.setModifier)
                // The first argument is true only when attachments is non-empty; the attachments
                // block captures scope, attachments and onAction.
                N1_2.d(
                    !attachments.isEmpty(), androidx.compose.foundation.layout.d_2.d(base, 1.0f), null, null, null,
                    ComposableBlocks.block(1985744916, D.m_2(scope, attachments, onAction, 0), c), c, 1573254, 28
                )
                c.startReplaceGroup(-1633490746)
                val actionMask = 0x70000 and dirty
                val providerMask = dirty and 0xe000
                // The send callback is rebuilt when onAction's slot reads 131072 or
                // chatItemProvider's slot reads 16384.
                val sendInvalid = (actionMask == 131072) or (providerMask == 16384)
                var onSend = c.rememberedValue()
                val empty = ComposerConstants.EMPTY
                if (sendInvalid || onSend === empty) {
                    onSend = D.j_2(onAction, chatItemProvider, 0)
                    c.updateRememberedValue(onSend)
                }
                c.endGroup(false)
                // ((dirty shr 3) and 0xe) moves message's slot from bits 4 to 6 into bits 1 to 3,
                // the label slot of textAction.
                textAction((dirty shr 3) and 0xe, c, null, message, onSend as Callback)
                c.startReplaceGroup(-1633490746)
                val firstInvalid = (providerMask == 16384) or (actionMask == 131072)
                var firstAction = c.rememberedValue()
                // The two row actions are remembered in separate groups under the same rebuild
                // rule as the send callback, each built with its own variant number.
                if (firstInvalid || firstAction === empty) {
                    firstAction = D.j_2(onAction, chatItemProvider, 1)
                    c.updateRememberedValue(firstAction)
                }
                c.endGroup(false)
                c.startReplaceGroup(-1633490746)
                val secondInvalid = (providerMask == 16384) or (actionMask == 131072)
                var secondAction = c.rememberedValue()
                if (secondInvalid || secondAction === empty) {
                    secondAction = D.j_2(onAction, chatItemProvider, 2)
                    c.updateRememberedValue(secondAction)
                }
                c.endGroup(false)
                // enabled's slot moves from bits 7 to 9 into bits 10 to 12 and busy's from bits 19
                // to 21 into bits 13 to 15; the lowest slot is fixed at 6.
                Widgets.actionRow(
                    firstAction as Callback, secondAction as Callback, enabled, busy, c,
                    ((dirty shl 3) and 0x1c00) or 6 or ((dirty shr 6) and 0xe000)
                )
                // Closes the column node opened above; the restart block then gets Modifier and
                // variant 1.
                c.endGroup(true)
                modifierOut = base
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                restart.block = D.i_2(scope, message, enabled, attachments, chatItemProvider, onAction, busy, modifierOut, changed, 1)
            }
        }

        @JvmStatic
        fun userHeader(
            displayName: String,
            formattedScreenName: String,
            badgeTypes: BadgeTypes,
            modifier: Modifier,
            timestamp: Moment?,
            fontSpec: FontSpec?,
            color: Long,
            composer: Composer,
            changed: Int,
        ) {
            val c = composer as SlotComposer
            c.startRestartGroup(580277871)
            var dirty = if ((changed and 6) == 0) (if (c.changed(displayName)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changed(formattedScreenName)) 32 else 16)
            }
            dirty = (
                if ((changed and 0x180) == 0) {
                    // badgeTypes is compared with changed or changedInstance depending on bit
                    // 0x200 of changed. modifier's slot is then forced with 0xc00.
                    dirty or (if (if ((changed and 0x200) == 0) c.changed(badgeTypes) else c.changedInstance(badgeTypes)) 256 else 128)
                } else {
                    dirty
                }
                ) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (c.changedInstance(timestamp)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (c.changed(fontSpec)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                // When the caller left color's slot at 0, it is marked with 0x80000 without asking
                // the composer.
                dirty = dirty or 0x80000
            }
            val modifierOut: Modifier
            var colorOut = color
            // 0x92493 checks bit 0 and slots 0 to 6; 599186 requires all seven to read unchanged.
            if ((0x92493 and dirty) == 599186 && c.isSkipping()) {
                c.skipToGroupEnd()
                modifierOut = modifier
            } else {
                c.startDefaults()
                val flags: Int
                if ((changed and 1) != 0 && !c.isDefaultsInvalid()) {
                    c.skipToGroupEnd()
                    modifierOut = modifier
                    // Clearing bits 19 to 21 drops color's slot from the flags passed on below.
                    flags = dirty and 0x380000.inv()
                } else {
                    // When defaults are resolved, the modifier becomes Modifier and the color
                    // becomes the name color. That color comes from the user colors local, or from
                    // colors built by the factory local for the current or default variant.
                    val base: Modifier = Modifier
                    var colors = c.consume(UserColorLocals.current) as UserColors?
                    if (colors == null) {
                        val factory = c.consume(UserColorLocals.factory) as UserColorsFactory
                        val variant = c.consume(VariantLocal.current) as ThemeVariant?
                        colors = factory.create(variant ?: defaultThemeVariant(c), c)
                    }
                    colorOut = colors.nameColor
                    flags = dirty and 0x380000.inv()
                    modifierOut = base
                }
                c.endDefaults()
                val top = Arrangements.top
                val columnPolicy = ColumnPolicies.column(top, Alignments.start, c, 0)
                val keyHash = c.compoundKeyHash.hashCode()
                val locals = c.currentLocalMap()
                // The layout is a column holding a name row (display name and badges) and a handle
                // row (screen name, separator and relative time). Each node goes through the same
                // create-or-reuse setup.
                val columnModifier = ComposeOps.materialize(c, modifierOut)
                val createNode = NodeSetters.create
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(createNode)
                } else {
                    c.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                Effects.setNodeValue(c, columnPolicy, setPolicy)
                val setLocals = NodeSetters.setLocals
                Effects.setNodeValue(c, locals, setLocals)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (c.inserting || c.rememberedValue() != keyHash) {
                    SharedHelpers.updateCompositeKeyHash(keyHash, c, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Effects.setNodeValue(c, columnModifier, setModifier)
                val centerVertically = Alignments.centerVertically
                val base: Modifier = Modifier
                val start = Arrangements.start
                val nameRowPolicy = RowPolicies.row(start, centerVertically, c, 48)
                val nameRowHash = c.compoundKeyHash.hashCode()
                val nameRowLocals = c.currentLocalMap()
                val nameRowModifier = ComposeOps.materialize(c, base)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(createNode)
                } else {
                    c.useNode()
                }
                Effects.setNodeValue(c, nameRowPolicy, setPolicy)
                Effects.setNodeValue(c, nameRowLocals, setLocals)
                if (c.inserting || c.rememberedValue() != nameRowHash) {
                    SharedHelpers.updateCompositeKeyHash(nameRowHash, c, nameRowHash, setKeyHash)
                }
                Effects.setNodeValue(c, nameRowModifier, setModifier)
                c.startReplaceGroup(-666235932)
                // The display name and the gap after it are emitted only for a non-empty name.
                // They sit inside a replace group, so the slot layout keeps its shape when the
                // name becomes empty.
                if (displayName.length > 0) {
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // The name takes weight 1.0 with fill false. The flags pass displayName's slot
                    // in bits 1 to 3, and fontSpec's slot moved from bits 16 to 18 into bits 19 to
                    // 21.
                    Texts.text(
                        displayName, LayoutWeightElement(false, RangeOps.coerceAtMost(1.0f, Float.MAX_VALUE)), colorOut,
                        null, 0L, null, fontSpec, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, c,
                        (flags and 0xe) or ((flags shl 3) and 0x380000), 24960, 241592
                    )
                    ComposeOps.gap(c, 0)
                }
                c.endGroup(false)
                val shifted = flags shr 3
                // shifted and 0x70 moves badgeTypes' slot from bits 7 to 9 into bits 4 to 6, its
                // place as the second argument of BadgeRow.render.
                BadgeRow.render(null, badgeTypes, c, shifted and 0x70)
                // Closes the name row; the column stays open.
                c.endGroup(true)
                val handleRowPolicy = RowPolicies.row(start, Alignments.top, c, 0)
                val handleRowHash = c.compoundKeyHash.hashCode()
                val handleRowLocals = c.currentLocalMap()
                val handleRowModifier = ComposeOps.materialize(c, base)
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(createNode)
                } else {
                    c.useNode()
                }
                Effects.setNodeValue(c, handleRowPolicy, setPolicy)
                Effects.setNodeValue(c, handleRowLocals, setLocals)
                if (c.inserting || c.rememberedValue() != handleRowHash) {
                    SharedHelpers.updateCompositeKeyHash(handleRowHash, c, handleRowHash, setKeyHash)
                }
                Effects.setNodeValue(c, handleRowModifier, setModifier)
                c.startReplaceGroup(-1018862337)
                // The screen name uses the handle color and takes formattedScreenName's slot,
                // moved from bits 4 to 6 into bits 1 to 3.
                if (formattedScreenName.length > 0) {
                    var colors = c.consume(UserColorLocals.current) as UserColors?
                    if (colors == null) {
                        val factory = c.consume(UserColorLocals.factory) as UserColorsFactory
                        val variant = c.consume(VariantLocal.current) as ThemeVariant?
                        colors = factory.create(variant ?: defaultThemeVariant(c), c)
                    }
                    val handleColor = colors.handleColor
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    Texts.text(
                        formattedScreenName, LayoutWeightElement(false, RangeOps.coerceAtMost(1.0f, Float.MAX_VALUE)),
                        handleColor, null, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, c,
                        shifted and 0xe, 24960, 241656
                    )
                }
                c.endGroup(false)
                c.startReplaceGroup(-1018849803)
                // The bullet separator appears only when both a screen name and a timestamp are
                // present.
                if (formattedScreenName.length > 0 && timestamp != null) {
                    var colors = c.consume(UserColorLocals.current) as UserColors?
                    if (colors == null) {
                        val factory = c.consume(UserColorLocals.factory) as UserColorsFactory
                        val variant = c.consume(VariantLocal.current) as ThemeVariant?
                        colors = factory.create(variant ?: defaultThemeVariant(c), c)
                    }
                    Texts.text(
                        " \u2022 ", null, colors.handleColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        1, 0, null, null, c, 6, 24576, 245754
                    )
                }
                c.endGroup(false)
                c.startReplaceGroup(-1018841263)
                if (timestamp != null) {
                    val resources = c.consume(LocalResources) as Resources
                    val clock = c.consume(ClockLocal.current) as AppClock
                    c.startReplaceGroup(5004770)
                    // The label is remembered per timestamp and recomputed only when timestamp
                    // changes. It reflects the time of that computation and does not advance on
                    // its own.
                    val timestampChanged = c.changed(timestamp)
                    var label = c.rememberedValue()
                    if (timestampChanged || label === ComposerConstants.EMPTY) {
                        val formatter = RelativeTimes.FORMATTER
                        val elapsed = Clocks.System.now().minus(timestamp)
                        // Uses the largest unit that fits. Zero or negative elapsed time gives a
                        // fixed string; under a minute counts seconds, under an hour minutes,
                        // under a day hours, and under seven days days. Anything older is
                        // formatted absolutely with the clock. Counts truncate, so 90 minutes
                        // shows 1 and 6 days 23 hours shows 6.
                        if (elapsed.compareTo(CommonUtils.durationOf(0, TimeUnitSpec.MILLISECONDS)) <= 0) {
                            label = resources.getString(2131822252)
                        } else {
                            val minutes = TimeUnitSpec.MINUTES
                            val quantityString: String
                            if (elapsed.compareTo(CommonUtils.durationOf(1, minutes)) < 0) {
                                // The count is passed twice, once to choose the plural form and
                                // once as the format argument.
                                val count = elapsed.toLong(TimeUnitSpec.SECONDS).toInt()
                                quantityString = resources.getQuantityString(2131689510, count, count)
                            } else {
                                val hours = TimeUnitSpec.HOURS
                                if (elapsed.compareTo(CommonUtils.durationOf(1, hours)) < 0) {
                                    val count = elapsed.toLong(minutes).toInt()
                                    quantityString = resources.getQuantityString(2131689508, count, count)
                                } else {
                                    val days = TimeUnitSpec.DAYS
                                    if (elapsed.compareTo(CommonUtils.durationOf(1, days)) < 0) {
                                        val count = elapsed.toLong(hours).toInt()
                                        quantityString = resources.getQuantityString(2131689506, count, count)
                                    } else if (elapsed.compareTo(CommonUtils.durationOf(7, days)) < 0) {
                                        val count = elapsed.toLong(days).toInt()
                                        quantityString = resources.getQuantityString(2131689504, count, count)
                                    } else {
                                        quantityString = RelativeTimes.formatAbsolute(timestamp, clock)
                                    }
                                }
                            }
                            label = quantityString
                        }
                        c.updateRememberedValue(label)
                    }
                    val relative = label as String
                    c.endGroup(false)
                    var colors = c.consume(UserColorLocals.current) as UserColors?
                    if (colors == null) {
                        val factory = c.consume(UserColorLocals.factory) as UserColorsFactory
                        val variant = c.consume(VariantLocal.current) as ThemeVariant?
                        colors = factory.create(variant ?: defaultThemeVariant(c), c)
                    }
                    Texts.text(
                        relative, null, colors.handleColor, null, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1,
                        0, null, null, c, 0, 24960, 241658
                    )
                }
                // At this point the timestamp replace group, the handle row and the column are
                // still open, and this call closes them.
                GroupCalls.endGroups(c, false, true, true)
            }
            val restart = c.endRestartGroup()
            if (restart != null) {
                restart.block = de.h_2(displayName, formattedScreenName, badgeTypes, modifierOut, timestamp, fontSpec, colorOut, changed)
            }
        }

        @JvmStatic
        fun startOfDay(date: DateValue, timeZone: ZoneSource): Moment {
            val zoneId = timeZone.toJavaZoneId()
            // atStartOfDay(zone) picks the earliest valid time on that date in the zone. Where a
            // transition skips midnight, the result is the first instant after the gap rather than
            // 00:00.
            val instant = date.toJavaLocalDate().atStartOfDay(zoneId).toInstant()
            return InstantConversions.fromJava(instant)
        }

        @JvmStatic
        fun checkedAdd(a: Int, b: Int): Int {
            // The sum is computed in Long, where it cannot overflow, and then compared with its
            // Int truncation. Int.MAX_VALUE + 1 is 2147483648 as a Long but -2147483648 as an Int,
            // so it throws ArithmeticException naming both operands.
            val sum = a.toLong() + b
            val result = sum.toInt()
            if (sum != result.toLong()) {
                throw ArithmeticException(SharedHelpers.joinParts("overflow: checkedAdd(", a, ", ", b, ")"))
            }
            return result
        }

        @JvmStatic
        fun itemsOf(inventory: Inventory, useSecondary: Boolean): ItemSequence {
            // useSecondary false reads groups.primary and true reads groups.secondary; each call
            // maps the group through a new mapper built from its own number.
            val groups = inventory.groups
            return if (!useSecondary) SequenceOps.mapped(groups.primary, k3.D_2(24))
            else SequenceOps.mapped(groups.secondary, k3.D_2(25))
        }

        /**
         * Delegates straight to the connection with the same arguments and returns its result.
         */
        @JvmStatic
        fun commitContent(connection: ContentConnection, info: InputContentInfo, flags: Int, bundle: Bundle): Boolean =
            connection.commitContent(info, flags, bundle)

        @JvmStatic
        fun registerPreDraw(node: DrawNode, callback: DrawCallback): PreDrawRegistration {
            // The view is LocalView as seen from this node, so the node must sit where that local
            // is provided.
            val view = NodeLocals.currentValueOf(node, LocalView) as View
            val listener = PreDrawHook(callback)
            val viewTreeObserver = view.viewTreeObserver
            viewTreeObserver.addOnPreDrawListener(listener)
            // The registration keeps the exact observer the listener was added to, together with
            // the view and listener. Nothing in this method removes the listener.
            return PreDrawRegistration(viewTreeObserver, view, listener)
        }

        @JvmStatic
        fun filterItems(inventory: Inventory, predicate: Function1<*, *>): FilteredSequence {
            // Always filters the primary group, because itemsOf is called with useSecondary false.
            val items = itemsOf(inventory, false)
            return FilteredSequence(items, true, predicate)
        }

        /** Returns the break after [offset], skipping over whole emoji when the emoji processor is ready. */
        @JvmStatic
        fun followingBreak(offset: Int, text: String): Int {
            // The emoji path runs only when loadedEmojiProcessor returns a processor; otherwise
            // result stays null.
            val processor = loadedEmojiProcessor()
            var result: Int? = null
            if (processor != null) {
                k2_2.b0("Not initialized yet", processor.loadState() == 1)
                k2_2.a0(text, "charSequence cannot be null")
                val metadata = processor.internals.metadataProcessor as com.google.firebase.messaging.g_2
                // The emoji search scans at most 16 characters on either side of offset, clamped
                // to the text. For offset 40 in 50 characters it covers 24 to 50, and the end
                // recorded by the EmojiEndFinder becomes the candidate break.
                val spanEnd: Int = run findEnd@{
                    // Offsets outside the text give -1, which leads to the BreakIterator fallback.
                    if (offset >= 0 && offset < text.length) {
                        if ((text as Any) is Spanned) {
                            val spanned = (text as Any) as Spanned
                            val spans = spanned.getSpans(offset, offset + 1, EmojiMarker::class.java)
                            if (spans.size > 0) {
                                return@findEnd spanned.getSpanEnd(spans[0])
                            }
                        }
                        (
                            metadata.Q(
                                text, Math.max(0, offset - 16), Math.min(text.length, offset + 16), Int.MAX_VALUE, true,
                                EmojiEndFinder(offset)
                            ) as EmojiEndFinder
                            ).end
                    } else {
                        -1
                    }
                }
                // -1 means no emoji end was found, so result stays null.
                if (spanEnd != -1) {
                    result = spanEnd
                }
            }
            if (result != null) {
                return result
            }
            // The fallback is a character BreakIterator over the whole text.
            // BreakIterator.following throws IllegalArgumentException when offset lies outside the
            // text.
            val characterInstance = BreakIterator.getCharacterInstance()
            characterInstance.setText(text)
            return characterInstance.following(offset)
        }

        /** Returns the break before [offset], skipping over whole emoji when the emoji processor is ready. */
        @JvmStatic
        fun precedingBreak(offset: Int, text: String): Int {
            val processor = loadedEmojiProcessor()
            var result: Int? = null
            if (processor != null) {
                // The emoji start is looked up at offset - 1, clamped to 0, so the character just
                // before offset is checked; -1 means none was found.
                val start: Int = processor.emojiStart(text, Math.max(0, offset - 1))
                if (start != -1) {
                    result = start
                }
            }
            if (result != null) {
                return result
            }
            // The fallback returns the preceding character boundary, and the same out-of-range
            // rule applies.
            val characterInstance = BreakIterator.getCharacterInstance()
            characterInstance.setText(text)
            return characterInstance.preceding(offset)
        }

        @JvmStatic
        fun defaultThemeVariant(composer: Composer): ThemeVariant {
            val c = composer as SlotComposer
            // The preview flag is read inside its own replace group, which is closed before the
            // decision.
            c.startReplaceGroup(1295570122)
            val inPreview = c.consume(PreviewLocals.inPreview) as Boolean
            c.endGroup(false)
            // In a preview the result is STANDARD. Otherwise the boolean from I2_2.D chooses
            // LIGHTS_OUT when true and STANDARD when false.
            return if (inPreview) {
                ThemeVariant.STANDARD
            } else if (I2_2.D(c, 1295571704, c, false)) {
                ThemeVariant.LIGHTS_OUT
            } else {
                ThemeVariant.STANDARD
            }
        }
    }
}
