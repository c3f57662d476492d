package app.chat;

import flow.ConversationEvents;
import flow.ConversationState;

import lists.ListState;

/**
 * Chat store. Actions go in through dispatch, and state, events and list state come out.
 */
public abstract interface ChatStore {
    public abstract void dispatch(ChatAction action);

    public abstract ConversationState getState();

    public abstract ConversationEvents getEvents();

    public abstract ListState getListState();
}
