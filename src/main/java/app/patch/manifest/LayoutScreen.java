package app.patch.manifest;

import androidx.annotation.Nullable;

public interface LayoutScreen {

    @Nullable
    String getLayout();

    /**
     * Every field is set once in the constructor; all but orientation may be null.
     */
    final class LayoutScreenImpl implements LayoutScreen
    {

        public final int orientation;
        @Nullable
        public final String layout;
        @Nullable
        public final String portLayout;
        @Nullable
        public final String landLayout;
        @Nullable
        public final String baseLayout;

        // The fourth to sixth arguments are accepted but not stored
        public LayoutScreenImpl(@Nullable String layout, int orientation, @Nullable String portLayout,
                                      @Nullable String ignoredFirst, @Nullable String ignoredSecond,
                                      @Nullable String ignoredThird, @Nullable String landLayout,
                                      @Nullable String baseLayout)
        {
            super();
            this.orientation = orientation;
            this.layout = layout;
            this.portLayout = portLayout;
            this.landLayout = landLayout;
            this.baseLayout = baseLayout;
        }

        @Override
        @Nullable
        public final String getLayout()
        {
            // Returns baseLayout, not the layout field; layout, orientation, portLayout and
            // landLayout are stored but no getter here reads them.
            return this.baseLayout;
        }
    }
}
