/*
 * Contract for a chat store: actions enter through dispatch, while state, events and a
 * LazyListState are read out.
 */
package app.chat;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import androidx.compose.foundation.lazy.LazyListState;

public abstract interface ChatStore {
    public abstract void dispatch(ChatAction action);

    public abstract StateFlow<ChatState> getState();

    public abstract Flow<ChatAction> getEvents();

    public abstract LazyListState getListState();
}
