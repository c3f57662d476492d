/*
 * Rebuilds objects from a Parcel for thirty different result types, with the integer given to the
 * constructor choosing both the element type of arrays from newArray and the reading path in
 * createFromParcel. Indexes 0 through 28 each name one type and every other value, negative ones
 * included, falls to o0_2. Most branches read a tagged record: v0_2.O gives an end position, a
 * loop reads one header int per field and picks a branch from its low 16 bits, v0_2.w is called
 * with the same end, and the collected values go to a constructor. The other branches read values
 * in a fixed order, where the order must match the order they were written, or pass the parcel to
 * a constructor. Apart from the immutable type index, no state is shared, so each call works only
 * on its own locals and the parcel's position.
 */
package app.parcel

import Va.v0_2
import android.app.PendingIntent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import androidx.appcompat.widget.T_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.fragment.app.e0
import androidx.fragment.app.k0_2
import androidx.fragment.app.o0_2
import com.google.android.gms.identitycredentials.GetCredentialRequest
import fa.W_2
import java.util.Collections

/**
 * Shared [Parcelable.Creator] for several parcelable types; [type] selects which one is read.
 */
class ParcelableCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Gives an array of nulls for the type picked by the index, so a type number must map to the
     * same class here as in createFromParcel; a size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<*> = when (type) {
        0 -> arrayOfNulls<CompositeResponse>(size)
        1 -> arrayOfNulls<BooleanHolder>(size)
        2 -> arrayOfNulls<DualBytesPayload>(size)
        3 -> arrayOfNulls<BoolBytesPayload>(size)
        4 -> arrayOfNulls<FiveBytesPayload>(size)
        5 -> arrayOfNulls<BytesStringsPayload>(size)
        6 -> arrayOfNulls<IntStringPayload>(size)
        7 -> arrayOfNulls<StringBoolPayload>(size)
        8 -> arrayOfNulls<AuthResultPayload>(size)
        9 -> arrayOfNulls<TimestampBytesPayload>(size)
        10 -> arrayOfNulls<ItemListPayload>(size)
        11 -> arrayOfNulls<EmptyPayload>(size)
        12 -> arrayOfNulls<ErrorCodeHolder>(size)
        13 -> arrayOfNulls<StringPayload>(size)
        14 -> arrayOfNulls<mappings.MapEntryPayload>(size)
        15 -> arrayOfNulls<credentials.EmptyCredentialPayload>(size)
        16 -> arrayOfNulls<credentials.FlagCredentialPayload>(size)
        17 -> arrayOfNulls<credentials.CredentialOptionPayload>(size)
        18 -> arrayOfNulls<GetCredentialRequest>(size)
        19 -> arrayOfNulls<credentials.IntentPayload>(size)
        20 -> arrayOfNulls<credentials.IntentOptionPayload>(size)
        21 -> arrayOfNulls<credentials.EmptyRequestPayload>(size)
        22 -> arrayOfNulls<credentials.CredentialResultPayload>(size)
        23 -> arrayOfNulls<credentials.EmptyResponsePayload>(size)
        24 -> arrayOfNulls<T_2>(size)
        25 -> arrayOfNulls<b_2>(size)
        26 -> arrayOfNulls<c_2>(size)
        27 -> arrayOfNulls<e0>(size)
        28 -> arrayOfNulls<k0_2>(size)
        else -> arrayOfNulls<o0_2>(size)
    }

    /**
     * Each branch keeps reading from the parcel's current position, so the parcel must sit at the
     * start of a record of the matching type.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                var um: StringPayload? = null
                var source: ItemListPayload? = null
                var input: ExtraPayload? = null
                var outline2: BundlePayload? = null
                var updateError: ScalarPayload? = null
                var extra: FlagPayload? = null
                var oPL: EmptyPayload? = null
                var key: ResultPayload? = null
                var bool: TokenPayload? = null
                var opm: OptionPayload? = null
                var hmm: MetaPayload? = null
                var shingleOutputRight: ErrorPayload? = null
                // The value returned here only serves as the end bound for the loop and for the
                // later v0_2.w call; fields are read until dataPosition reaches it.
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0002' -> um = v0_2.r(parcel, field, StringPayload.CREATOR) as StringPayload?
                        '\u0003' -> source = v0_2.r(
                            parcel,
                            field,
                            ItemListPayload.CREATOR
                        ) as ItemListPayload?
                        '\u0004' -> input =
                            v0_2.r(parcel, field, ExtraPayload.CREATOR) as ExtraPayload?
                        '\u0005' -> outline2 = v0_2.r(
                            parcel,
                            field,
                            BundlePayload.CREATOR
                        ) as BundlePayload?
                        '\u0006' -> updateError = v0_2.r(
                            parcel,
                            field,
                            ScalarPayload.CREATOR
                        ) as ScalarPayload?
                        '\u0007' -> extra =
                            v0_2.r(parcel, field, FlagPayload.CREATOR) as FlagPayload?
                        '\b' -> oPL = v0_2.r(parcel, field, EmptyPayload.CREATOR) as EmptyPayload?
                        '\t' -> key =
                            v0_2.r(parcel, field, ResultPayload.CREATOR) as ResultPayload?
                        '\n' -> bool =
                            v0_2.r(parcel, field, TokenPayload.CREATOR) as TokenPayload?
                        '\u000b' -> opm =
                            v0_2.r(parcel, field, OptionPayload.CREATOR) as OptionPayload?
                        '\u000c' -> hmm = v0_2.r(parcel, field, MetaPayload.CREATOR) as MetaPayload?
                        '\r' -> shingleOutputRight = v0_2.r(
                            parcel,
                            field,
                            ErrorPayload.CREATOR
                        ) as ErrorPayload?
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // A tag that never appears leaves its argument null, and a tag that appears twice
                // keeps the last value read, since each branch just reassigns its variable.
                CompositeResponse(
                    um,
                    source,
                    input,
                    outline2,
                    updateError,
                    extra,
                    oPL,
                    key,
                    bool,
                    opm,
                    hmm,
                    shingleOutputRight
                )
            }
            1 -> {
                // Stays false when tag 1 is absent from the record.
                var z3 = false
                var k = v0_2.O(parcel)
                while (parcel.dataPosition() < k) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> z3 = v0_2.D(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, k)
                BooleanHolder(z3)
            }
            2 -> {
                // Never assigned, so the second argument is null whenever tag 2 is absent.
                var fourZeroBucket: W_2? = null
                var isInProgress: ByteArray? = null
                var pAts: ByteArray? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    // Tag 1 fills pAts, which becomes the first constructor argument; tag 2 fills
                    // isInProgress, the second.
                    when (field.toChar()) {
                        '\u0001' -> pAts = v0_2.q(parcel, field)
                        '\u0002' -> isInProgress = v0_2.q(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // Each byte array that is present is handed to W_2.p together with its own length,
                // and a missing one stays null.
                DualBytesPayload(
                    if (pAts == null) null else W_2.p(
                        pAts.size,
                        pAts
                    ), if (isInProgress == null) fourZeroBucket else W_2.p(isInProgress.size, isInProgress)
                )
            }
            3 -> {
                var packageNameInPackageInstaller = false
                // Never assigned, so a record without tag 2 gives a null second argument.
                var isInProgress: W_2? = null
                var pAts: ByteArray? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> packageNameInPackageInstaller = v0_2.D(parcel, field)
                        '\u0002' -> pAts = v0_2.q(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // The boolean from tag 1 comes first, then the tag 2 bytes passed through W_2.p
                // with their length, or null.
                BoolBytesPayload(
                    packageNameInPackageInstaller, if (pAts == null) {
                        isInProgress
                    } else {
                        W_2.p(pAts.size, pAts)
                    }
                )
            }
            4 -> {
                var pAts: ByteArray? = null
                var isInProgress: ByteArray? = null
                var isInstalled: ByteArray? = null
                var isUninstallButtonEnabled: ByteArray? = null
                var iconContentDescription: ByteArray? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0002' -> pAts = v0_2.q(parcel, field)
                        '\u0003' -> isInProgress = v0_2.q(parcel, field)
                        '\u0004' -> isInstalled = v0_2.q(parcel, field)
                        '\u0005' -> isUninstallButtonEnabled = v0_2.q(parcel, field)
                        '\u0006' -> iconContentDescription = v0_2.q(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // Arguments follow tag order 2 through 6, and each absent tag gives null.
                FiveBytesPayload(
                    pAts,
                    isInProgress,
                    isInstalled,
                    isUninstallButtonEnabled,
                    iconContentDescription
                )
            }
            // Tags 2, 3 and 4 are byte arrays and tag 5 is the string array; all four stay null
            // when absent.
            5 -> {
                var fourZeroBucket: ByteArray? = null
                var timeoutMs: Array<String>? = null
                var isInProgress: ByteArray? = null
                var pAts: ByteArray? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val q = parcel.readInt()
                    when (q.toChar()) {
                        '\u0002' -> fourZeroBucket = v0_2.q(parcel, q)
                        '\u0003' -> isInProgress = v0_2.q(parcel, q)
                        '\u0004' -> pAts = v0_2.q(parcel, q)
                        '\u0005' -> {
                            // String array with a size prefix; an empty field means null
                            val size = v0_2.H(parcel, q)
                            // Start position of the array data, used below to place the parcel
                            // exactly size bytes later.
                            val dataPosition = parcel.dataPosition()
                            // A size of 0 means the field has no data, so null is kept and the
                            // position is not moved.
                            if (size == 0) {
                                timeoutMs = null
                            } else {
                                timeoutMs = parcel.createStringArray()
                                // Forcing the position to start plus size keeps the next header
                                // read aligned even if createStringArray used fewer bytes than
                                // size; for example a start of 100 and a size of 24 puts the next
                                // read at 124.
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        else -> v0_2.J(parcel, q)
                    }
                }
                v0_2.w(parcel, i)
                // The constructor takes the byte arrays in tag order 2, 3, 4 and then the tag 5
                // strings.
                BytesStringsPayload(fourZeroBucket, isInProgress, pAts, timeoutMs)
            }
            6 -> {
                // Both ints default to 0 when their tag is absent.
                var firstInt = 0
                var text: String? = null
                var secondInt = 0
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0002' -> firstInt = v0_2.F(parcel, field)
                        '\u0003' -> text = v0_2.s(parcel, field)
                        '\u0004' -> secondInt = v0_2.F(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // The argument order is tag 2, tag 4, tag 3, so the string from tag 3 is passed
                // last and not between the ints.
                IntStringPayload(firstInt, secondInt, text)
            }
            7 -> {
                // All four values start as null and stay so when their tags are absent.
                var enabled: String? = null
                var label: String? = null
                var text: Boolean? = null
                var image: String? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0002' -> enabled = v0_2.s(parcel, field)
                        '\u0003' -> {
                            // Optional boolean: an empty field means null
                            val q = v0_2.H(parcel, field)
                            // A value of 0 marks an absent boolean, which stays null instead of
                            // becoming false.
                            text = if (q == 0) {
                                null
                            } else {
                                // Called with the value and 4 before one int is read for the flag.
                                v0_2.P(parcel, q, 4)
                                // Any nonzero int counts as true, so a stored 1 or 7 gives true
                                // and only 0 gives false.
                                parcel.readInt() != 0
                            }
                        }
                        '\u0004' -> label = v0_2.s(parcel, field)
                        '\u0005' -> image = v0_2.s(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // The argument order is tag 2, tag 4, tag 3, tag 5, which puts the optional
                // boolean third.
                StringBoolPayload(enabled, label, text, image)
            }
            8 -> {
                // The whole record is one plain int with no tag loop.
                val code = parcel.readInt()
                try {
                    // The code is turned into the value by AuthResultPayload.fromCode.
                    AuthResultPayload.fromCode(code)
                } catch (e: UnsupportedAuthResultException) {
                    // An unsupported code is not returned as a default but wrapped and thrown as a
                    // RuntimeException.
                    throw RuntimeException(e)
                }
            }
            9 -> {
                var pAts: ByteArray? = null
                var isInProgress: ByteArray? = null
                var isInstalled: ByteArray? = null
                // The long from tag 1 defaults to 0 and the three byte arrays to null.
                var isUninstallButtonEnabled: Long = 0
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> isUninstallButtonEnabled = v0_2.G(parcel, field)
                        '\u0002' -> isInstalled = v0_2.q(parcel, field)
                        '\u0003' -> isInProgress = v0_2.q(parcel, field)
                        '\u0004' -> pAts = v0_2.q(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // Arguments follow tag order 1 through 4: the long, then the tag 2, 3 and 4 byte
                // arrays.
                TimestampBytesPayload(isUninstallButtonEnabled, isInstalled, isInProgress, pAts)
            }
            10 -> {
                // The list elements come from TimestampBytesPayload.CREATOR, that is type 9 of
                // this creator.
                var um: ArrayList<TimestampBytesPayload>? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> um =
                            v0_2.v(parcel, field, TimestampBytesPayload.CREATOR)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // A record without tag 1 gives an ItemListPayload holding null.
                ItemListPayload(um)
            }
            // Tag 1 is read through v0_2.D like the boolean in type 1, but the object is built
            // with no arguments, so no value from the parcel reaches the result.
            11 -> {
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> v0_2.D(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                EmptyPayload()
            }
            12 -> {
                // Like type 8, a single plain int with no tag loop.
                val code = parcel.readInt()
                try {
                    ErrorCodeHolder.fromCode(code)
                } catch (e: UnsupportedErrorCodeException) {
                    // An unsupported code surfaces as an IllegalArgumentException wrapping
                    // UnsupportedErrorCodeException.
                    throw IllegalArgumentException(e)
                }
            }
            13 -> {
                // Only tag 2 is used; the string stays null without it.
                var um: String? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0002' -> um = v0_2.s(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                StringPayload(um)
            }
            14 -> {
                // Read in fixed order: key, entry count, then the key and value pairs; a null key
                // or null entry string throws at the !! operator.
                val key = parcel.readString()!!
                val count = parcel.readInt()
                // A negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException, and a count of 0 gives an empty map.
                val map: MutableMap<String, String> = LinkedHashMap<String, String>(count)
                // Each of the count pairs takes two strings, so a count of 3 reads six strings
                // after the count.
                for (i in 0 until count) {
                    val entryKey = parcel.readString()!!
                    val value = parcel.readString()!!
                    // A key that repeats overwrites its earlier value, so the map can end smaller
                    // than count; LinkedHashMap keeps the order of first insertion.
                    map[entryKey] = value
                }
                mappings.MapEntryPayload(key, map)
            }
            // No tag has a branch here, so every header goes to v0_2.J and the result never
            // depends on the parcel contents.
            15 -> {
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                credentials.EmptyCredentialPayload()
            }
            16 -> {
                // Defaults to false when tag 1 is absent.
                var flag = false
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> flag = v0_2.D(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                credentials.FlagCredentialPayload(flag)
            }
            17 -> {
                // The first, third and fourth strings default to an empty string, while the second
                // string and both bundles default to null.
                var firstString: String? = ""
                var thirdString: String? = ""
                var fourthString: String? = ""
                var firstBundle: Bundle? = null
                var secondBundle: Bundle? = null
                var secondString: String? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> firstString = v0_2.s(parcel, field)
                        '\u0002' -> firstBundle = v0_2.p(parcel, field)
                        '\u0003' -> secondBundle = v0_2.p(parcel, field)
                        '\u0004' -> secondString = v0_2.s(parcel, field)
                        '\u0005' -> thirdString = v0_2.s(parcel, field)
                        '\u0006' -> fourthString = v0_2.s(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // Arguments follow tag order 1 through 6, alternating between strings and bundles
                // as the tags do.
                credentials.CredentialOptionPayload(
                    firstString,
                    firstBundle,
                    secondBundle,
                    secondString,
                    thirdString,
                    fourthString
                )
            }
            18 -> {
                // The list elements are built by type 17 of this creator through
                // CredentialOptionPayload.CREATOR.
                var optionList: ArrayList<credentials.CredentialOptionPayload>? = null
                var bundle: Bundle? = null
                var text: String? = null
                var receiver: ResultReceiver? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> optionList =
                            v0_2.v(parcel, field, credentials.CredentialOptionPayload.CREATOR)
                        '\u0002' -> bundle = v0_2.p(parcel, field)
                        '\u0003' -> text = v0_2.s(parcel, field)
                        '\u0004' -> receiver =
                            v0_2.r(parcel, field, ResultReceiver.CREATOR) as ResultReceiver?
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // Every field defaults to null, and tag 3 supplies the string.
                GetCredentialRequest(optionList, bundle, text, receiver)
            }
            19 -> {
                // Only tag 1 is used, and the PendingIntent stays null without it.
                var um: PendingIntent? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> um =
                            v0_2.r(parcel, field, PendingIntent.CREATOR) as PendingIntent?
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                credentials.IntentPayload(um)
            }
            20 -> {
                // Same layout as type 19; only the class that receives the PendingIntent differs.
                var um: PendingIntent? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> um =
                            v0_2.r(parcel, field, PendingIntent.CREATOR) as PendingIntent?
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                credentials.IntentOptionPayload(um)
            }
            // Has no handled tags, as in type 15, so every header goes to v0_2.J.
            21 -> {
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                credentials.EmptyRequestPayload()
            }
            22 -> {
                // The list defaults to an empty list and both strings to an empty string, so
                // absent tags 3 to 5 do not give null; the byte arrays do.
                var info: List<String>? = Collections.emptyList<String>()
                var packageName2: String? = ""
                var pm: String? = ""
                var packageName: ByteArray? = null
                var outPackages: ByteArray? = null
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        '\u0001' -> packageName =
                            v0_2.q(parcel, field)
                        '\u0002' -> outPackages = v0_2.q(parcel, field)
                        '\u0003' -> pm = v0_2.s(parcel, field)
                        '\u0004' -> packageName2 = v0_2.s(parcel, field)
                        '\u0005' -> info = v0_2.t(parcel, field)
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                // Arguments follow tag order 1 through 5.
                credentials.CredentialResultPayload(packageName, outPackages, pm, packageName2, info)
            }
            // Has no handled tags, as in types 15 and 21.
            23 -> {
                var i = v0_2.O(parcel)
                while (parcel.dataPosition() < i) {
                    val field = parcel.readInt()
                    when (field.toChar()) {
                        else -> v0_2.J(parcel, field)
                    }
                }
                v0_2.w(parcel, i)
                credentials.EmptyResponsePayload()
            }
            24 -> {
                // The constructor reads its share of the parcel first, and the single byte after
                // it is read here, so the writer must put that byte last.
                val extractKey = T_2(parcel)
                // Any nonzero byte gives true.
                extractKey.x = parcel.readByte() != 0.toByte()
                extractKey
            }
            // Both of these types read themselves entirely through their constructors.
            25 -> b_2(parcel)
            26 -> c_2(parcel)
            27 -> {
                // No tag loop: one string and then one int, read in exactly this order.
                val isMediaSession = e0()
                isMediaSession.x = parcel.readString()
                isMediaSession.Y = parcel.readInt()
                isMediaSession
            }
            28 -> {
                // The next three assignments give starting values, which the reads below then
                // replace.
                val mimeType = k0_2(0)
                mimeType.z0 = null
                mimeType.A0 = ArrayList()
                mimeType.B0 = ArrayList()
                // Ten reads in a fixed order: two string lists, a typed array of b_2, an int, a
                // string, a string list, then typed lists of c_2 and e0; the writer must use the
                // same order, and a list written as null comes back as null.
                mimeType.x = parcel.createStringArrayList()
                mimeType.Y = parcel.createStringArrayList()
                mimeType.Z = parcel.createTypedArray(b_2.CREATOR)
                mimeType.y0 = parcel.readInt()
                mimeType.z0 = parcel.readString()
                mimeType.A0 = parcel.createStringArrayList()
                mimeType.B0 = parcel.createTypedArrayList(c_2.CREATOR)
                mimeType.C0 = parcel.createTypedArrayList(e0.CREATOR)
                mimeType
            }
            else -> o0_2(parcel)
        }
    }
}
