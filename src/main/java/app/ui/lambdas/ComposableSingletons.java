/*
 * Holds three ComposableLambda instances created once, when the class loads, each pairing a fixed
 * int with a lambda from StateIndicatorContent or HistoryContent and passing false as the third
 * argument.
 */
package app.ui.lambdas;

import composable.ComposableLambda;

public abstract class ComposableSingletons {
   public static final ComposableLambda headerLambda = new ComposableLambda(2114476424, StateIndicatorContent.headerLambda, false);
   public static final ComposableLambda historyLambda = new ComposableLambda(-702475017, HistoryContent.historyLambda, false);
   public static final ComposableLambda subtaskLambda = new ComposableLambda(1823929232, StateIndicatorContent.subtaskLambda, false);
}
