package app.patch.manifest;

import androidx.annotation.Nullable;

public interface LayoutScreen {

    @Nullable
    String getLayout();

    /**
     * Every field is set once in the constructor; all but patchIndex may be null.
     */
    final class LayoutScreenImpl implements LayoutScreen
    {

        public final int patchIndex;
        @Nullable
        public final String layout;
        @Nullable
        public final String portLayout;
        @Nullable
        public final String landLayout;
        @Nullable
        public final String baseLayout;

        // The fourth to sixth arguments are accepted but not stored
        public LayoutScreenImpl(@Nullable String layout, int patchIndex, @Nullable String portLayout,
                                      @Nullable String ignoredFirst, @Nullable String ignoredSecond,
                                      @Nullable String ignoredThird, @Nullable String landLayout,
                                      @Nullable String baseLayout)
        {
            super();
            this.patchIndex = patchIndex;
            this.layout = layout;
            this.portLayout = portLayout;
            this.landLayout = landLayout;
            this.baseLayout = baseLayout;
        }

        @Override
        @Nullable
        public final String getLayout()
        {
            // Returns baseLayout, not the layout field; layout, patchIndex, portLayout and
            // landLayout are stored but no getter here reads them.
            return this.baseLayout;
        }
    }
}
