/*
 * Pairs two MutableStateFlow instances, state and events, each built by FlowFactory.create with
 * null.
 */
package app.chat;

import app.conversation.state.FlowFactory;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ChatStateHolder {
    public final MutableStateFlow state = FlowFactory.create(null);
    public final MutableStateFlow events = FlowFactory.create(null);
}
