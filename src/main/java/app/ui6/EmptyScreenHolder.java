package app.ui6;

public abstract class EmptyScreenHolder {
    public static final w3.d_2 content;

    static {
        // Built once at class initialisation, wrapping the shared EmptyScreenContent singleton.
        EmptyScreenContent function2 = EmptyScreenContent.INSTANCE;
        content = new w3.d_2(1346329254, function2, false);
    }
}
