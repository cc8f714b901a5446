package b0;

/**
 * A marker contract that app.library.TypedWrapper implements; nothing is called through it.
 */
public interface b {
}
