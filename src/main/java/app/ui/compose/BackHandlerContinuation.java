/*
 * Coroutine body that applies a new enabled flag to a ComposeBackHandler. Before it turns off a
 * handler that is enabled and not in the middle of a gesture, it calls f() on the handler's
 * composition, and then it sets the flag. Every path returns Unit, so the coroutine never
 * suspends.
 */
package app.ui.compose;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.gms.internal.measurement.M1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import coroutines.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.service.ComposeUtilsKt;

// 定义 BackHandlerContinuation 类，继承自 SuspendLambda，并实现 Function2 接口
public final class BackHandlerContinuation extends SuspendLambda implements Function2 {

    // 常量变量，表示是否启用返回处理
    public final boolean enabled;
    /**
     * The handler whose enabled flag and composition this body reads and updates.
     */
    public final ComposeBackHandler handler;

    public BackHandlerContinuation(
          ComposeBackHandler handler,
          boolean enabled,
          Continuation continuation
    ) {
        // Arity 2 matches Function2, which takes the scope argument plus the continuation.
        super(2, continuation);
        this.handler = handler;
        this.enabled = enabled;
    }

    // create 方法，用于创建一个新的 BackHandlerContinuation 实例
    @Override
    public final Continuation create(
            Object value,
            Continuation completion
    ) {
        // The scope value is ignored. Each run gets a new copy with the same handler and flag,
        // bound to the caller's completion.
        return new BackHandlerContinuation(
                this.handler,
                this.enabled,
                completion
        );
    }

    // invoke 方法，用于调用 create 方法创建的实例，并传入一个 CoroutineScope 和一个 Continuation
    @Override
    public final Object invoke(
        final Object scope,
        final Object continuation
    ) {
        // Builds a new instance for this call and runs it at once, with Unit as the resumed value.
        return ((BackHandlerContinuation) create(
                (CoroutineScope) scope,
                (Continuation) continuation
            )).invokeSuspend(Unit.INSTANCE);
    }

    // invokeSuspend 方法，用于执行挂起函数
    @Override
    public final Object invokeSuspend(Object obj) {
        // 获取协程挂起状态
        Object suspendState = IntrinsicsKt.getCOROUTINE_SUSPENDED();

        // 如果传入的结果是失败，则抛出其中的异常
        ComposeUtilsKt.throwIfFailure(obj);

        // isEnabled() is read before setEnabled changes it, so f() runs only when an enabled
        // handler is being turned off. For example, enabled=false on an enabled handler with no
        // gesture calls f(). With enabled=true, or with a gesture in progress, the composition is
        // left alone.
        ComposeBackHandler handler = this.handler;
        // 若回调将被禁用且没有进行中的返回手势，先调用当前返回处理实例的 f()
        if (!this.enabled && !handler.backInProgress && handler.isEnabled()) {
            M1_2 composition = handler.composition;
            if (composition != null) {
                composition.f();
            }
        }

        // 将新的值传递给 setEnabled 方法
        handler.setEnabled(this.enabled);

        // 返回 Unit 实例
        return Unit.INSTANCE;
    }
}
