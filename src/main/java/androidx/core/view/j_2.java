package androidx.core.view;

/**
 * The ContentInfoCompat that app.library.TypedWrapper.build returns (its constructor from a wrapped
 * content is not public in the served core 1.5.0).
 */
public final class j_2 {
    public final i_2 compat;

    public j_2(i_2 compat) {
        this.compat = compat;
    }
}
