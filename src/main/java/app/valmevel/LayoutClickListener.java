package app.valmevel;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import profilefavorite.ProfileFavoriteRowView;

/**
 * Forwards clicks to a static handler of the stored layout's class.
 */
public final class LayoutClickListener implements View.OnClickListener {

    public final FrameLayout layout;
    public final Context     context;
    public final int         action;

    /**
     * Creates a listener that forwards clicks to the click handler of the given layout,
     * chosen by {@code action}.
     *
     * @param layout            the clicked layout.
     * @param context           the context passed to the click handler.
     * @param action            0 for a {@link ValmeVelView2}, anything else for a
     *                          {@link ProfileFavoriteRowView}.
     */
    public LayoutClickListener(final FrameLayout layout, final Context context, final int action) {
        this.action = action;
        this.layout = layout;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {

        // The clicked view v is ignored and the stored layout is passed instead. The casts run at
        // click time, so a layout that does not match action throws ClassCastException then, not
        // at construction.
        switch (action) {
            case 0 :
                ValmeVelView2.onCardClick((ValmeVelView2)layout, context);
                break;

            default:
                ProfileFavoriteRowView.onRowClicked((ProfileFavoriteRowView) layout, context);
                break;
        }
    }
}
