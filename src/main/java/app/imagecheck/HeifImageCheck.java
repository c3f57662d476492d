/*
 * Decides whether a MediaPostRepository's content matches none of the known image formats,
 * returning true for unrecognised data and false for a match. The source is cast to MediaSource
 * and opened. ImageSignatures.isKnownSignature and two fixed byte prefixes are checked first, then
 * a leading ISO base media "ftyp" box is searched for two brand markers. The source is closed on
 * both the normal and the failing path.
 */
package app.imagecheck;

import app.service.ComposeUtilsKt;

import android.content.Context;

import kotlin.Unit;

import okio.BufferedSource;
import okio.ByteString;

import kotlin.io.CloseableKt;

import kotlin.coroutines.Continuation;

import coroutines.SuspendLambda;

import imageformat.ImageSignatures;

import kotlin.jvm.functions.Function2;

import media.MediaPostRepository;
import media.MediaSource;

import kotlinx.coroutines.CoroutineScope;

public final class HeifImageCheck extends SuspendLambda implements Function2 {
    public final Context context;
    public final MediaPostRepository source;

    public HeifImageCheck(MediaPostRepository mediaPostRepository, Context context, Continuation continuation) {
        super(2, continuation);
        this.source = mediaPostRepository;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new HeifImageCheck(this.source, this.context, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((HeifImageCheck) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ComposeUtilsKt.throwIfFailure(object);
        // The repository must also be a MediaSource, or this cast throws ClassCastException before
        // anything is opened.
        BufferedSource bufferedSource = ((MediaSource) this.source).open(this.context);
        Boolean result;
        try {
            boolean z;
            if (!ImageSignatures.isKnownSignature(bufferedSource)
                    && !bufferedSource.rangeEquals(0L, ImageSignatures.BYTES_MAGIC)
                    && !bufferedSource.rangeEquals(0L, ImageSignatures.BYTES_MAGIC_Y)) {
                // With fewer than eight bytes available no box header can be read, so the data
                // counts as unrecognised.
                if (bufferedSource.request(8L)) {
                    // Inspect the leading "ftyp" box and look for the listed brands in it
                    BufferedSource bufferedSource2 = bufferedSource.peek();
                    int boxSize = bufferedSource2.readInt();
                    // readInt is big-endian; a size below 16, including a negative one from a set
                    // top bit, or a type other than "ftyp" gives true.
                    if (boxSize >= 16 && bufferedSource2.readUtf8(4L).equals("ftyp")) {
                        boxSize -= 8;
                        // The size includes the eight header bytes already read, so a box of size
                        // 24 leaves 16 bytes to fetch; a truncated box gives true.
                        long remaining = boxSize;
                        if (bufferedSource2.request(remaining)) {
                            ByteString brands = bufferedSource2.readByteString(remaining);
                            if (brands.indexOf(ImageSignatures.FTYP_BRAND_PRIMARY) != -1
                                    || brands.indexOf(ImageSignatures.FTYP_BRAND_SECONDARY) != -1) {
                                z = false;
                            } else {
                                z = true;
                            }
                        } else {
                            z = true;
                        }
                    } else {
                        z = true;
                    }
                } else {
                    z = true;
                }
            } else {
                z = false;
            }
            result = z;
        } catch (Throwable e) {
            try {
                throw Rethrow.rethrow(e);
            } finally {
                CloseableKt.closeFinally(bufferedSource, e);
            }
        }
        CloseableKt.closeFinally(bufferedSource, null);
        return result;
    }
}
