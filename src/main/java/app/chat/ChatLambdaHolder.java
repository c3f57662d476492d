/*
 * Class initialisation wraps two singleton Function2 bodies in Compose composable lambdas with
 * fixed keys and tracking off, keeping the ChatScreenLambda wrapper in contentLambda.
 */
package app.chat;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChatLambdaHolder {
    public static final ComposableLambda contentLambda;

    static {
        ChatScreenLambda content = ChatScreenLambda.INSTANCE;
        contentLambda = ComposableLambdaKt.composableLambdaInstance(1632832301, false, content);
        SharedTransitionPreview preview = SharedTransitionPreview.INSTANCE;
        ComposableLambdaKt.composableLambdaInstance(-100099673, false, preview);
    }
}
