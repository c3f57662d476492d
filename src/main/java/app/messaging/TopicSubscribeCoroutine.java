/*
 * Suspend body that writes a topic string into MutablePreferences under the
 * TokenFetcher.DEFAULT_TOPIC key.
 */
package app.messaging;

import app.service.ComposeUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import coroutines.SuspendLambda;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import androidx.datastore.preferences.core.MutablePreferences;

public final class TopicSubscribeCoroutine extends SuspendLambda implements Function2 {
    /**
     * Receiver for the body, set only by create; it stays null on an instance built directly
     * through the constructor.
     */
    public Object scope;
    public final String topic;

    public TopicSubscribeCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.topic = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call makes a new instance that keeps the topic but binds the given preferences
        // object, so one template serves many edits.
        TopicSubscribeCoroutine topicSubscribeCoroutine = new TopicSubscribeCoroutine(this.topic, continuation);
        topicSubscribeCoroutine.scope = obj;
        return topicSubscribeCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((TopicSubscribeCoroutine) create((MutablePreferences) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ComposeUtilsKt.throwIfFailure(object);
        MutablePreferences prefs = (MutablePreferences) this.scope;
        // Replaces any value already stored under the key.
        prefs.set(TokenFetcher.DEFAULT_TOPIC, this.topic);
        return Unit.INSTANCE;
    }
}
