/*
 * Holds the single character matcher that marks separators when splitting.
 */
package splitter;

public final class SplitterStrategy implements Splitter.SplitStrategy {
    public final CharMatcher charMatcher;

    public SplitterStrategy(CharMatcher.IsMatcher isMatcher) {
        this.charMatcher = isMatcher;
    }
}
