/*
 * Suspension state for TokenFetcher.fetchToken; resuming stores the result, sets label's top bit
 * and calls fetchToken again with the owner and this continuation.
 */
package app.messaging;

import coroutines.ContinuationImpl;

public final class FetchTokenContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TokenFetcher owner;

    public FetchTokenContinuation(TokenFetcher owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return TokenFetcher.fetchToken(this.owner, this);
    }
}
