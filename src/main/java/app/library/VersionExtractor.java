package app.library;

/**
 * The version extractor handed to ComponentBuilders / TracedComponentFactory: kind selects what is
 * reported (0 target SDK, 1 min SDK, 2 device type, other installer).
 */
public final class VersionExtractor {
    public int kind;
}
