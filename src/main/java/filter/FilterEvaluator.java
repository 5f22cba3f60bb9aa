/*
 * Walks a filter tree recursively: no-action filters pass, an OR filter passes if any child
 * passes, and a boolean filter is checked against the value stored under its key.
 */
package filter;

import app.screen.filter.SolleVikActionFilter;

import java.util.HashMap;

/**
 * Evaluates action filters against the boolean values set under their keys (an unset key is
 * false).
 */
public final class FilterEvaluator implements FilterProvider {
    public final HashMap<String, Boolean> values = new HashMap<>();

    @Override
    public boolean accepts(SolleVikActionFilter filter) {
        if (filter instanceof DynamicScreenNoActionFilter) {
            return true;
        }
        if (filter instanceof OrFilter) {
            // Stops at the first child that passes; an OrFilter with no children fails.
            for (SolleVikActionFilter child : ((OrFilter) filter).filters) {
                if (accepts(child)) {
                    return true;
                }
            }
            return false;
        }
        if (filter instanceof BooleanFilter) {
            BooleanFilter booleanFilter = (BooleanFilter) filter;
            // Boolean.TRUE.equals treats both a missing key and a stored null as false.
            boolean value = Boolean.TRUE.equals(values.get(booleanFilter.key));
            switch (booleanFilter.value) {
                case ANY:
                    return true;
                case TRUE:
                    return value;
                case FALSE:
                    return !value;
            }
        }
        // Any other filter type reaches this throw, so each new filter kind needs its own branch
        // above.
        throw new IllegalStateException("Filter not supported: " + filter);
    }

    public boolean matches(SolleVikActionFilter filter) {
        return accepts(filter);
    }
}
