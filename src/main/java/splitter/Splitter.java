/*
 * Splits a CharSequence into an unmodifiable list by running a StringSplitIterator to its end. The
 * strategy supplies the separator, limit is Integer.MAX_VALUE, and the trim matcher is always the
 * NoneMatcher.
 */
package splitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Splitter {
    public final int limit;
    public final CharMatcher matcher;
    public final SplitStrategy strategy;

    public abstract static class SplitterBase extends SplitIterator<String> {
        public final boolean omitEmpty;
        public int offset = 0;
        public int remainingLimit;
        public final CharMatcher separatorMatcher;
        public final CharSequence sequence;

        /**
         * Copies the splitter's matcher and limit; omitEmpty is always false here.
         */
        public SplitterBase(Splitter splitter, CharSequence charSequence) {
            this.separatorMatcher = splitter.matcher;
            this.omitEmpty = false;
            this.remainingLimit = splitter.limit;
            this.sequence = charSequence;
        }
    }

    public interface SplitStrategy {
    }

    public Splitter(SplitterStrategy splitStrategy) {
        CharMatcher charMatcher = CharMatcher.NoneMatcher.instance;
        this.limit = Integer.MAX_VALUE;
        this.strategy = splitStrategy;
        this.matcher = charMatcher;
    }

    public final List<String> split(CharSequence charSequence) {
        // Throws NullPointerException on a null sequence before any work is done.
        charSequence.getClass();
        SplitterStrategy splitStrategy = (SplitterStrategy) this.strategy;
        SplitIterator<String> iterator = new StringSplitIterator(splitStrategy, this, charSequence);
        ArrayList<String> arrayList = new ArrayList<>();
        while (iterator.hasNext()) {
            arrayList.add((String) iterator.next());
        }
        // For example, "a,b" split on ',' gives [a, b], and an empty sequence gives a single empty
        // string.
        return Collections.unmodifiableList(arrayList);
    }
}
