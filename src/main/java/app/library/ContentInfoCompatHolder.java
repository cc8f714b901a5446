package app.library;

/**
 * The ContentInfoCompat that TypedWrapper.build returns (its constructor from a wrapped content is
 * not public in the served core 1.5.0).
 */
public final class ContentInfoCompatHolder {
    public final ContentInfoCompatImpl compat;

    public ContentInfoCompatHolder(ContentInfoCompatImpl compat) {
        this.compat = compat;
    }
}
