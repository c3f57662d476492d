package app.chat;

import composables.ComposableLambda;

/**
 * Holds contentLambda, built once at class initialisation around the shared ChatScreenLambda.
 */
public abstract class ChatLambdaHolder {
    public static final ComposableLambda contentLambda;

    static {
        ChatScreenLambda content = ChatScreenLambda.INSTANCE;
        contentLambda = new ComposableLambda(1632832301, content, false);
        SharedTransitionPreview preview = SharedTransitionPreview.INSTANCE;
        new ComposableLambda(-100099673, preview, false);
    }
}
