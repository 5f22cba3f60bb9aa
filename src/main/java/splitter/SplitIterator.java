/*
 * Produces split pieces lazily. hasNext computes a piece only when none is pending and caches it
 * in nextValue; next hands it out and resets the state so the following hasNext computes again.
 * The computation reads the fields of the StringSplitIterator it casts itself to.
 */
package splitter;

import enums.ArrayFactory;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class SplitIterator<T> implements Iterator<T> {
    public String nextValue;

    // 1 = ready, 2 = not ready, 3 = done, 4 = failed
    public int state = 2;

    @Override
    public final boolean hasNext() {
        boolean z = false;
        // State 4 is set before computing, so an exception partway through leaves every later
        // hasNext call throwing here.
        if (this.state == 4) {
            throw new IllegalStateException();
        }
        // Case 0 answers true without recomputing and case 2 answers false; every other case
        // computes a new piece.
        switch (ArrayFactory.ordinal(this.state)) {
            case 0:
                return true;
            case 2:
                return z;
            default:
                this.state = 4;
                Splitter.SplitterBase splitterBase = (Splitter.SplitterBase) this;
                int i = splitterBase.offset;
                String t;
                while (true) {
                    int i2;
                    // An offset of -1 means the sequence is used up, so iteration ends with state
                    // 3.
                    if (splitterBase.offset != -1) {
                        StringSplitIterator stringSplitIterator = (StringSplitIterator) splitterBase;
                        // The piece runs from i up to the next separator, and offset moves past
                        // that separator, or to -1 when none is left. For example, "a,b" gives "a"
                        // then "b", and "a," gives "a" then an empty piece.
                        i2 = stringSplitIterator.splitter.charMatcher.indexIn(stringSplitIterator.sequence, splitterBase.offset);
                        if (i2 == -1) {
                            i2 = splitterBase.sequence.length();
                            splitterBase.offset = -1;
                        } else {
                            splitterBase.offset = i2 + 1;
                        }
                        if (splitterBase.offset == i) {
                            splitterBase.offset++;
                            if (splitterBase.offset > splitterBase.sequence.length()) {
                                splitterBase.offset = -1;
                            }
                            continue;
                        }
                        // Trims characters matched by separatorMatcher from both ends of the
                        // piece.
                        while (i < i2 && splitterBase.separatorMatcher.matches(splitterBase.sequence.charAt(i))) {
                            i++;
                        }
                        while (i2 > i && splitterBase.separatorMatcher.matches(splitterBase.sequence.charAt(i2 - 1))) {
                            i2--;
                        }
                        // With omitEmpty set, an empty piece is skipped and scanning resumes at
                        // offset.
                        if (splitterBase.omitEmpty && i == i2) {
                            i = splitterBase.offset;
                            continue;
                        }
                        // When the limit allows just one more piece, it takes the rest of the
                        // sequence, trimmed only at its end.
                        if (splitterBase.remainingLimit == 1) {
                            i2 = splitterBase.sequence.length();
                            splitterBase.offset = -1;
                            while (i2 > i && splitterBase.separatorMatcher.matches(splitterBase.sequence.charAt(i2 - 1))) {
                                i2--;
                            }
                        } else {
                            splitterBase.remainingLimit--;
                        }
                        t = splitterBase.sequence.subSequence(i, i2).toString();
                        break;
                    } else {
                        splitterBase.state = 3;
                        t = null;
                        break;
                    }
                }
                this.nextValue = t;
                if (this.state != 3) {
                    this.state = 1;
                    z = true;
                }
                return z;
        }
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 2;
        String t = this.nextValue;
        this.nextValue = null;
        return (T) t;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
