/*
 * Submits a TaskRunnable built around the default app's FirebaseMessaging instance and a fresh
 * TaskSource, then attaches a TokenCallback for the owning TokenFetcher to that source's task. The
 * task is returned as is and never awaited here.
 */
package app.messaging;

import app.service.ComposeUtilsKt;

import kotlin.Unit;

import callbacks.TokenCallback;

import client.AutofillHost;

import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.coroutines.Continuation;

import coroutines.SuspendLambda;

import firebase.AppRegistry;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import runnables.TaskRunnable;

import kotlinx.coroutines.CoroutineScope;

import tasks.Task;
import tasks.TaskSource;

public final class FcmTokenCoroutine extends SuspendLambda implements Function2 {
    public final TokenFetcher owner;

    public FcmTokenCoroutine(TokenFetcher owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FcmTokenCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((FcmTokenCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ComposeUtilsKt.throwIfFailure(object);
        AutofillHost autofillHost = FirebaseMessaging.k;
        FirebaseMessaging firebaseMessaging;
        // The instance lookup runs under the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            firebaseMessaging = FirebaseMessaging.getInstance(AppRegistry.getDefault());
        }
        // Only a null check: getClass throws NullPointerException if no instance came back.
        firebaseMessaging.getClass();
        TaskSource taskSource = new TaskSource();
        TaskRunnable runnable = new TaskRunnable(10, firebaseMessaging, taskSource);
        firebaseMessaging.f.execute(runnable);
        Task task = taskSource.task;
        // The callback is attached after the runnable has been submitted, and the same Task object
        // is what the body returns.
        task.onComplete(new TokenCallback(19, this.owner));
        return task;
    }
}
