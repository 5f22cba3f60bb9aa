/*
 * Supplies a locale tag string through its single getter.
 */
package locale;

public interface LocaleTagSource {
    String getLocaleTag();
}
