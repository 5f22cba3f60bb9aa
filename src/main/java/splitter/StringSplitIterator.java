/*
 * Binds a SplitterStrategy, stored as splitter, to the shared split state so hasNext can read its
 * separator.
 */
package splitter;

public final class StringSplitIterator extends Splitter.SplitterBase {
    public final SplitterStrategy splitter;

    public StringSplitIterator(SplitterStrategy splitterStrategy, Splitter splitter, CharSequence charSequence) {
        super(splitter, charSequence);
        this.splitter = splitterStrategy;
    }
}
