package M;

/**
 * A supplier contract that app.library.TypedWrapper implements (get returns its value).
 */
public interface f_2 {
    Object get();
}
