package filter;

import static util.Preconditions.checkNotNull;

import app.screen.filter.SolleVikActionFilter;

/**
 * Passes when the boolean named key has the wanted value (ANY: always).
 */
public final class BooleanFilter implements SolleVikActionFilter {
    public final String key;
    public final FilterValue value;

    public BooleanFilter(String key, FilterValue value) {
        checkNotNull(key);
        checkNotNull(value);
        this.key = key;
        this.value = value;
    }

    public enum FilterValue {
        ANY, TRUE, FALSE
    }
}
