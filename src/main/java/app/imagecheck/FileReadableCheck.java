/*
 * Coroutine body that reports whether a MediaSource can be opened and yields at least one byte.
 * create copies the source and context into a new instance, and invoke runs that instance straight
 * away.
 */
package app.imagecheck;

import app.service.ComposeUtilsKt;

import android.content.Context;

import kotlin.Unit;

import okio.Buffer;
import okio.Source;

import kotlin.coroutines.Continuation;

import coroutines.SuspendLambda;

import java.io.FileNotFoundException;

import kotlin.jvm.functions.Function2;

import media.MediaSource;

import kotlinx.coroutines.CoroutineScope;

public final class FileReadableCheck extends SuspendLambda implements Function2 {
    public final Context context;
    public final MediaSource source;

    public FileReadableCheck(MediaSource mediaSource, Context context, Continuation continuation) {
        super(2, continuation);
        this.source = mediaSource;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FileReadableCheck(this.source, this.context, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FileReadableCheck) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ComposeUtilsKt.throwIfFailure(object);
        boolean readable = false;
        try {
            if (false) {
                throw (FileNotFoundException) null;
            }
            // try-with-resources closes the opened Source on every path, including when read
            // throws.
            try (Source opened = this.source.open(this.context)) {
                // Reads at most one byte into a throwaway Buffer; -1 marks end of stream, so an
                // empty file reports false.
                if (opened.read(new Buffer(), 1L) != -1L) {
                    readable = true;
                }
            }
        } catch (FileNotFoundException e) {
        } catch (java.io.IOException e) {
            // A missing file yields false through the earlier catch, which must stay ahead of this
            // broader IOException one; any other I/O error leaves through Rethrow.rethrow.
            throw Rethrow.rethrow(e);
        }
        return Boolean.valueOf(readable);
    }
}
