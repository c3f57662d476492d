package app.ui6;

public abstract class PreviewContent {
    public static final w3.d_2 content;

    static {
        PreviewContentBody body = PreviewContentBody.INSTANCE;
        content = new w3.d_2(956787834, body, false);
    }
}
