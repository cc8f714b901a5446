package D0;

/**
 * The version extractor handed to app.library.ComponentBuilders / TracedComponentFactory: b_3 selects
 * what is reported (0 target SDK, 1 min SDK, 2 device type, other installer).
 */
public final class j_2 {
    public int b_3;
}
