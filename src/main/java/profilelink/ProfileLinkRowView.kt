/*
 * A card row that inflates profile_link_row, reads a title and url from styled attributes, and
 * forwards clicks and window attach and detach to a user action. The action is built lazily on
 * first use. In the layout editor it is a no-op. Otherwise it is a presenter from the app graph,
 * with the attributes as its fallback title and url. setViewModel lets a list bind data after
 * construction.
 */
package profilelink

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.di.AppGraph
import com.ralvalor.wallpaper.R

class ProfileLinkRowView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    /**
     * inflate with this as root attaches the layout to this FrameLayout and returns this view, so
     * the lookups below search the whole row.
     */
    internal val contentView: View = inflate(context, R.layout.profile_link_row, this)

    /**
     * Clicks are wired only to this view.
     */
    private val linkView: View = contentView.findViewById(R.id.profile_row_title)

    internal val titleView: TextView = contentView.findViewById(R.id.profile_row_title_view)

    internal val cardView: CardView = contentView.findViewById(R.id.profile_row_card_view)

    internal val attributes: Attributes

    /**
     * Created on first use; the layout editor gets a no-op action.
     */
    private val userAction: Lazy<ProfileLinkUserAction> = lazy {
        // The lambda reads attributes, which init assigns after this line, so nothing in init may
        // touch userActionValue directly; the click listener runs only later.
        if (isInEditMode) {
            EmptyProfileLinkUserAction()
        } else {
            // AppGraph.current must be set when the action is first used, otherwise !! throws
            // NullPointerException.
            ProfileLinkRowPresenter(
                viewImpl = ProfileLinkViewImpl(this),
                eventManager = AppGraph.current!!.wallpaperEventTracker.value,
                themeManager = AppGraph.current!!.themeResourcesProvider.value,
                title = attributes.title,
                url = attributes.url
            )
        }
    }

    private val userActionValue: ProfileLinkUserAction
        get() = this.userAction.value

    init {
        // A null attribute set means no layout XML values reach here. Missing strings become empty
        // through orEmpty, and an empty url makes a click throw unless a bound view model supplies
        // one.
        this.attributes = context.obtainStyledAttributes(
            null,
            R.styleable.ProfileLinkRowView,
            0,
            0
        ).run {
            Attributes(
                title = getString(R.styleable.ProfileLinkRowView_title_text).orEmpty(),
                url = getString(R.styleable.ProfileLinkRowView_url).orEmpty()
            ).also {
                // recycle frees the TypedArray once both strings are read; also keeps the
                // Attributes as the result.
                recycle()
            }
        }
        this.clipChildren = false
        this.linkView.setOnClickListener { userActionValue.onClick() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userActionValue.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userActionValue.onDetachedFromWindow()
    }

    /**
     * Builds the action if needed; in the layout editor the model is ignored.
     */
    fun setViewModel(profileLinkRowViewModel: ProfileLinkRowViewModel) {
        userActionValue.bindViewModel(profileLinkRowViewModel)
    }

    data class Attributes(
        val title: String,
        val url: String
    )
}
