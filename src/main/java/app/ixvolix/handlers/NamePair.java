package app.ixvolix.handlers;

// Pair of (first, second) Strings.
public final class NamePair {
    public final String first;
    public final String second;
    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
