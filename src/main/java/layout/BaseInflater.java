/*
 * Declares the two factory callbacks that the run-time inflater consults before creating a view
 * itself, and FactoryMerger, which chains a new factory ahead of one installed earlier.
 * CustomLayoutInflater asks its Factory2 when set, otherwise its Factory. It creates the view
 * itself through onCreateView when the chosen factory returns null. Both callbacks receive that
 * inflater as superFactory.
 */
package layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Factories of the run-time layout inflater.
 */
public final class BaseInflater {
    /**
     * Zero-length array that CustomLayoutInflater sets as the stack trace of the InflateException
     * it throws. The wrapped cause keeps its own trace.
     */
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    private BaseInflater() {
    }

    public interface Factory {
        @Nullable
        View createView(String name, Context context, AttributeSet attrs, ViewCreator superFactory);
    }

    public interface Factory2 extends Factory {
        @Nullable
        View createView(@Nullable View parent, String name, Context context, AttributeSet attrs, ViewCreator superFactory);
    }

    /**
     * Asks the new factory first, then the one installed before it.
     */
    public static final class FactoryMerger implements Factory2 {
        private final Factory factory;
        private final Factory2 factory2;
        private final Factory previousFactory;
        @Nullable
        private final Factory2 previousFactory2;

        /**
         * previousFactory must not be null, because both createView paths can fall through to it
         * without a check.
         */
        public FactoryMerger(Factory factory, Factory2 factory2, Factory previousFactory, @Nullable Factory2 previousFactory2) {
            this.factory = factory;
            this.factory2 = factory2;
            this.previousFactory = previousFactory;
            this.previousFactory2 = previousFactory2;
        }

        @Override
        @Nullable
        public View createView(String name, Context context, AttributeSet attrs, ViewCreator superFactory) {
            // A null from the new factory means it declined the tag, so the tag is handed to the
            // earlier factory unchanged.
            View view = factory.createView(name, context, attrs, superFactory);
            return view != null ? view : previousFactory.createView(name, context, attrs, superFactory);
        }

        @Override
        @Nullable
        public View createView(@Nullable View parent, String name, Context context, AttributeSet attrs, ViewCreator superFactory) {
            View view = factory2.createView(parent, name, context, attrs, superFactory);
            if (view != null) {
                return view;
            }
            // Prefers the earlier factory's parent-aware form. Without one, the parent is dropped
            // and the plain Factory signature is used.
            return previousFactory2 != null ? previousFactory2.createView(parent, name, context, attrs, superFactory)
                    : previousFactory.createView(name, context, attrs, superFactory);
        }
    }
}
