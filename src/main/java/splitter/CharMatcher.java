/*
 * Character predicates used by the splitter. Each matcher answers matches for one char, indexIn
 * scans forward from a start index for the first match, and test adapts matches to Predicate.
 * IsMatcher matches one fixed character; NoneMatcher is a shared instance that matches nothing.
 */
package splitter;

import java.util.function.Predicate;
import util.Preconditions;

public abstract class CharMatcher implements Predicate<Character> {

    public abstract static class FastMatcher extends CharMatcher {
    }

    public static final class IsMatcher extends FastMatcher {
        public final char character;

        public IsMatcher(char c) {
            this.character = c;
        }

        @Override
        public final boolean matches(char c) {
            return c == this.character;
        }

        @Override
        public final String toString() {
            char[] cArr = {'\\', 'u', 0, 0, 0, 0};
            char c = this.character;
            int i = 0;
            while (i < 4) {
                cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
                i++;
                c = (char) (c >> 4);
            }
            String valueOf = String.copyValueOf(cArr);
            StringBuilder sb = new StringBuilder(android.support.v4.media.g_2.f(valueOf, 18));
            sb.append("CharMatcher.is('");
            sb.append(valueOf);
            sb.append("')");
            return sb.toString();
        }
    }

    /**
     * i must lie between 0 and length inclusive. The result is the first matching index at or
     * after i, or -1 if there is none. For example, is(',') on "a,b" from 0 gives 1.
     */
    public int indexIn(CharSequence charSequence, int i) {
        int length = charSequence.length();
        Preconditions.checkPositionIndex(i, length);
        while (i < length) {
            if (matches(charSequence.charAt(i))) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public abstract boolean matches(char c);

    @Override
    public boolean test(Character c) {
        return matches(c);
    }

    public static final class NoneMatcher extends NamedFastMatcher {
        public static final NoneMatcher instance = new NoneMatcher();

        @Override
        public final int indexIn(CharSequence charSequence, int i) {
            // Still validates i against the length, then answers -1 without scanning.
            Preconditions.checkPositionIndex(i, charSequence.length());
            return -1;
        }

        @Override
        public final boolean matches(char c) {
            return false;
        }
    }

    public abstract static class NamedFastMatcher extends FastMatcher {
        public final String description;

        public NamedFastMatcher() {
            // Every subclass reports this same description from toString.
            this.description = "CharMatcher.none()";
        }

        @Override
        public final String toString() {
            return this.description;
        }
    }
}
