/*
 * Carries out the actions that a dynamically built screen fires: billing, login and registration
 * events, navigation, permission requests, image loading, and form or survey state. onPurchased is
 * the only dispatcher. It type-tests each action and then acts on views under root, calls one of
 * the injected services, or expands nested actions through actionMapper and feeds them back
 * through handleActions and onPurchased. The login and register branches rewrite the event of
 * child CloseButtonAction and PremiumPassItem objects before dispatching them, so the tracking
 * those children do later names the flow that finished. State shared across calls lives in
 * flagStore (survey answers), stateStore (form inputs) and flowRegistry.openedFlows, and an action
 * type with no branch throws.
 */
package app.screen.action2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenActivity
import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenTransparentActivity
import com.ralvalor.android.sdk.dynamic_screen.internal.input_image_import_activity.InputImageImportActivity
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikSeekBar
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView

import app.screen.SolleVikGraph
import app.screen.action.Action
import action.ConditionChecker
import app.screen.action.BuyButtonAction
import app.screen.action.BuyProductAction
import app.screen.action.ChoicesComponent
import app.screen.action.CloseButtonAction
import app.screen.action.CompletionVideoAction
import app.screen.action.SolleVikNavigateAction
import app.screen.action.SolleVikOfferPremiumPassAction
import app.screen.action.SolleVikOpenUrlAction
import app.screen.action.SolleVikPermissionAction
import app.screen.action.SolleVikRegisterAction
import app.screen.action.ForgetPasswordAction
import app.screen.action.HidePasswordAction
import app.screen.action.HintComponent
import app.screen.action.IgnoredAction
import app.screen.action.ImageSetAction
import app.screen.action.InputPlaceholderComponent
import app.screen.action.ItemsComponent
import app.screen.action.ListComponent
import app.screen.action.OptionsComponent
import app.screen.action.PremiumPassItem
import app.screen.action.PriceTextComponent
import app.screen.action.RegisterAppleAction
import app.screen.action.RegisterFacebookAction
import app.screen.action.RegisterGoogleAction
import app.screen.action.RegisterWithoutPasswordAction
import app.screen.action.SelectSkuAction
import app.screen.action.SetVideoReaderLoopingAction
import app.screen.action.ShowAction
import app.screen.action.ShowHideOnConditionsAction
import app.screen.action.ShowPasswordAction
import app.screen.action.TitleComponent
import app.screen.action.ToggleComponent
import app.screen.action.ValueRangeComponent

import app.billing2.AdsEventSink
import app.billing2.AnalyticsTracker
import app.billing2.EventSink
import app.billing2.InAppProduct
import app.billing2.LoadCallbacks
import app.billing2.StoreClient

import app.answers.AnswerStore
import app.answers.SharedAnswerStore

import app.permissions.AsyncCallbacks
import app.permissions.PermissionResultHandler

import sollevik.events.DistantAssetTracker
import sollevik.events.DistantAssetTrackerImpl

import imageimport.ImageImporter

import ui2.GlideLoadListener

import forms.FormValues
import forms.FormValuesStore

import patch.PatchInfoProvider

import org.json.JSONException
import org.json.JSONObject

import java.util.UUID

/**
 * Collaborators come in through the constructor; several are given a concrete type as a parameter
 * and then kept in a field of a wider type below.
 */
open class ScreenActionHandler(
    @JvmField val activity: Activity,
    @JvmField val eventSink: EventSink,
    actionMapper: ConditionChecker,
    @JvmField val host: ScreenHost,
    @JvmField val analyticsSink: AdsEventSink,
    @JvmField val sourceLoader: StoreClient,
    @JvmField val root: ViewGroup,
    imageCache: DistantAssetTrackerImpl,
    @JvmField val flowRegistry: PatchInfoProvider,
    @JvmField val imageSource: LoadCallbacks,
    inputRegistry: ImageImporter,
    stateStore: FormValuesStore,
    @JvmField val sourceResolver: SourceResolver?,
    @JvmField val tracker: AnalyticsTracker,
    permissionHandler: PermissionResultHandler,
    flagStore: SharedAnswerStore,
    @JvmField val sourceScreenName: String,
    @JvmField val screenName: String,
    @JvmField val flowId: String
) : PurchaseListener {
  /**
   * The field types below are wider than the parameters. Some branches cast stateStore back to
   * FormValuesStore and permissionHandler back to PermissionResultHandler, and those casts rely on
   * the constructor having received those concrete types.
   */
  @JvmField val actionMapper: ConditionChecker = actionMapper
  @JvmField val imageCache: DistantAssetTracker = imageCache
  @JvmField val inputRegistry: ImageImporter = inputRegistry
  @JvmField val stateStore: FormValues = stateStore
  @JvmField val permissionHandler: AsyncCallbacks = permissionHandler
  @JvmField val flagStore: SharedAnswerStore = flagStore

  /**
   * Runs the first branch whose type test matches, so the order of the checks matters for
   * subtypes. Nested actions come back through this method, so the recursion goes as deep as the
   * actions are nested.
   */
  override open fun onPurchased(action: Action) {
    when {
      action is BuyButtonAction -> {
        // The loading indicator is turned on and off around a synchronous call, with no wait for
        // any result.
        host.setLoading(true)
        analyticsSink.buyClicked()
        host.setLoading(false)
        // selectAction returns at most one action; when it returns null nothing more runs. The
        // nested action is dispatched before the reward event is tracked below.
        val next: Action? = actionMapper.selectAction(action.actions)
        if (next != null) { onPurchased(next) }
        trackEvent(AnalyticsTracker.PaywallEvent.ADS_REWARD_COMPLETED, null)
      }
      action is BuyProductAction -> {
        val productId: String = action.productId
        // The purchase result goes to BuyCompletion, which holds this handler, the action and the
        // productId. The loading indicator is switched on only after the flow has been launched.
        sourceLoader.launchPurchaseFlow(activity, productId, BuyCompletion(this, action, productId))
        host.setLoading(true)
      }
      action is SelectSkuAction -> {
        // Every expanded action is dispatched in the order expandActions returns it.
        val items = actionMapper.expandActions(action.actions)
        for (it in items) onPurchased(it)
      }
      // The event tracked here may already have been overwritten by one of the login or register
      // branches that dispatch this action as a child.
      action is CloseButtonAction -> { trackEvent(action.event, null) }
      action is CompletionVideoAction -> {
        val items = actionMapper.expandActions(action.actions)
        for (it in items) onPurchased(it)
      }
      // Once the email-login event has been sent, the expanded children run through handleActions.
      action is ForgetPasswordAction -> {
        host.getTextById(action.textId)
        host.setLoading(true)
        eventSink.loginWithEmailClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.actions)
        handleActions(items)
      }
      // INVISIBLE hides the view but keeps its space in the layout, so nothing around it moves.
      action is IgnoredAction -> { root.findViewById<View>(action.viewId).visibility = View.INVISIBLE }
      action is HidePasswordAction -> {
        val textView: android.widget.TextView = root.findViewById(action.viewId)
        // Only an EditText has a selection. For a plain TextView the position is -1 and no
        // selection is restored, so the cursor stays where it was once the text is shown with the
        // new transformation.
        val et = textView as? android.widget.EditText
        val position = et?.selectionStart ?: -1
        textView.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
        et?.setSelection(position)
      }
      // Applies up to three independent sources: background, foreground and the image or
      // placeholder. Each is a URL, a colour or a drawable, a null source is skipped, and any
      // other source type throws.
      action is ImageSetAction -> {
        val target: View = root.findViewById(action.viewId)
        // Views drawn in the layout editor report isInEditMode, and for those nothing is loaded.
        if (!target.isInEditMode) {
          val callback: LoadCallbacks = imageSource
          // The loader bundles the asset tracker, the load callbacks and the screen name. Its
          // tracker, screenName and imageLoader are used by every URL load below.
          val imageLoadCallback = DistantAssetLoader(imageCache, callback, sourceScreenName)
          if (!target.isInEditMode) {
            val act = target.context as Activity
            // check throws IllegalStateException when the view's activity is already destroyed, so
            // no load starts for it.
            check (!act.isDestroyed) { "Activity should not be destroyed or may crash on ImageLoader clients like Glide v4" }
            val trackingCallback: DistantAssetTracker = imageLoadCallback.distantAssetPerformanceTrackingManager
            val sName = imageLoadCallback.screenName
            val loader = imageLoadCallback.imageLoader
            val bg = action.background
            if (bg != null) {
              when (bg) {
                is ImageSetAction.UrlSource -> {
                  val src = bg.url
                  // Each URL load gets a fresh random UUID that the start report and the finish
                  // callback share. Two loads of the same URL are therefore tracked as separate
                  // entries.
                  val mask = UUID.randomUUID().toString()
                  trackingCallback.onAssetLoadingStarted(src, sName, mask)
                  val targetActivity = target.context as Activity
                  val onFinish = BackgroundLoadCallback(imageLoadCallback, src, mask, target)
                  loader.load(targetActivity, src, onFinish)
                }
                is ImageSetAction.ColorSource -> {
                  val color = bg.color
                  target.setBackgroundColor(color)
                }
                is ImageSetAction.DrawableSource -> {
                  target.background = bg.drawable
                }
                else -> throw IllegalStateException("Src type not supported: " + bg.javaClass.canonicalName)
              }
            }
            // View.foreground can only be set from API 23 (M), so on older devices the foreground
            // source is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              val bgForegroundSrc = action.foreground
              if (bgForegroundSrc != null) {
                when (bgForegroundSrc) {
                  is ImageSetAction.UrlSource -> {
                    val src = bgForegroundSrc.url
                    val urlHash = UUID.randomUUID().toString()
                    trackingCallback.onAssetLoadingStarted(src, sName, urlHash)
                    val targetActivity = target.context as Activity
                    val onFinish = ForegroundLoadCallback(imageLoadCallback, src, urlHash, target)
                    loader.load(targetActivity, src, onFinish)
                  }
                  is ImageSetAction.ColorSource -> {
                    val color = bgForegroundSrc.color
                    target.foreground = ColorDrawable(color)
                  }
                  is ImageSetAction.DrawableSource -> {
                    target.foreground = bgForegroundSrc.drawable
                  }
                  else -> throw IllegalStateException("Src type not supported: " + bgForegroundSrc.javaClass.canonicalName)
                }
              }
            }
            // The image content depends on the view class: an ImageView gets action.image and a
            // SolleVikVideoReaderView gets action.placeholder. Any other view receives only its
            // background and foreground.
            when (target) {
              is ImageView -> {
                val iv = target
                val src = action.image
                if (src != null) {
                  when (src) {
                    is ImageSetAction.UrlSource -> {
                      val targetSrc = src.url
                      val mask = UUID.randomUUID().toString()
                      trackingCallback.onAssetLoadingStarted(targetSrc, sName, mask)
                      // Image views are not loaded through imageLoader. The reporting callback is
                      // wrapped in a Glide listener so that the start reported above is paired
                      // with a finish report.
                      val onFinish = ReportingLoadCallback(imageLoadCallback, targetSrc, mask)
                      val listener = GlideLoadListener(onFinish)
                      // Image views are loaded straight through Glide.
                      Glide.with(iv).asDrawable().load(targetSrc).listener(listener).into(iv)
                    }
                    is ImageSetAction.ColorSource -> {
                      iv.setImageDrawable(ColorDrawable(src.color))
                    }
                    is ImageSetAction.DrawableSource -> {
                      iv.setImageDrawable(src.drawable)
                    }
                    else -> throw IllegalStateException("Src type not supported: " + src.javaClass.canonicalName)
                  }
                }
              }
              is SolleVikVideoReaderView -> {
                val videoReaderView = target
                val src = action.placeholder
                if (src != null) {
                  when (src) {
                    is ImageSetAction.UrlSource -> {
                      val targetSrc = src.url
                      val mask = UUID.randomUUID().toString()
                      trackingCallback.onAssetLoadingStarted(targetSrc, sName, mask)
                      // The video placeholder is fetched through the same imageLoader as
                      // backgrounds. VideoPlaceholderCallback is handed the view so that it can
                      // set the result.
                      val targetActivity = videoReaderView.context as Activity
                      val onFinish = VideoPlaceholderCallback(imageLoadCallback, targetSrc, mask, videoReaderView)
                      loader.load(targetActivity, targetSrc, onFinish)
                    }
                    is ImageSetAction.ColorSource -> {
                      videoReaderView.setSourcePlaceHolder(ColorDrawable(src.color))
                    }
                    is ImageSetAction.DrawableSource -> {
                      videoReaderView.setSourcePlaceHolder(src.drawable)
                    }
                    else -> throw IllegalStateException("Src type not supported: " + src.javaClass.canonicalName)
                  }
                }
              }
            }
          }
        }
      }
      action is PriceTextComponent -> {
        // The target id is compared with a fixed id before any lookup, and the action throws
        // instead of writing prices into that view.
        val viewId: Int = action.viewId
        // 2131362151 is the id of the back button
        if (viewId == 2131362151) {
          throw IllegalStateException("InjectBillingTextAction should not target back button")
        }
        val view: TextView = root.findViewById(viewId)
        // fillPrices is given an ItemLookup built on this handler and fills the text for
        // action.productId.
        PriceTextComponent.fillPrices(view, ItemLookup(this), action.productId)
      }
      action is HintComponent -> {
        val view: android.widget.ImageView = root.findViewById(action.viewId)
        // Image inputs are loaded into the store before the map is read. action.hint is used as
        // the key, and the value is treated as a file path.
        val e = stateStore as FormValuesStore
        e.loadImageInputs()
        val v = e.imageInputs[action.hint]

        if (v == null) {
          view.setImageDrawable(null)
        } else {
          try {
            // BitmapFactory.decodeFile returns null for a file it cannot decode, and
            // setImageBitmap(null) then clears the image.
            view.setImageBitmap(BitmapFactory.decodeFile(v as String?))
          } catch (err: OutOfMemoryError) {
            // Image too large to decode; the view is left as it is.
          }

        }
      }
      action is InputPlaceholderComponent -> {
        // Despite its name this holds a view id. It gets the same fixed-id check as above, and
        // then the view is filled from stateStore.
        val productId: Int = action.viewId
        if (productId == 2131362151) {
          // back button
          throw IllegalStateException("InjectInputInputTextAction should not target back button")
        }
        val view: TextView = root.findViewById(productId)
        action.fillInputText(view, stateStore)
      }
      action is ValueRangeComponent -> {
        // The image id and the maximum width and height are sent to the import screen as one JSON
        // string extra. A JSONException becomes an IllegalStateException.
        val jsonObject = JSONObject()
        try {
          jsonObject.put("id", action.valueRange.inputImageId)
          jsonObject.put("image_max_width", action.valueRange.imageMaxWidth)
          jsonObject.put("image_max_height", action.valueRange.imageMaxHeight)
        } catch (e: JSONException) {
          throw IllegalStateException("Failed to convert to json", e)
        }

        val json: String = jsonObject.toString()
        // The context comes from SolleVikGraph and not from activity. Android requires
        // FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is not an
        // Activity.
        val source: Context = SolleVikGraph.getContext()
        val intent = Intent(source, InputImageImportActivity::class.java)
        intent.putExtra("INPUT_IMAGE_IMPORT_METADATA", json)
        if (source !is Activity) {
          intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        source.startActivity(intent)
      }
      // Sends the email-login event and then retargets the children. If expandActions returns
      // [CloseButtonAction, PremiumPassItem], the close action gets PaywallEvent.LOGIN_COMPLETED
      // and the item gets ScreenEvent.LOGIN_COMPLETED, and handleActions then tracks each of them
      // through its own branch.
      action is ListComponent -> {
        host.getTextById(action.firstId)
        host.getTextById(action.secondId)
        host.setLoading(true)
        eventSink.loginWithEmailClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.entries)
        for (it in items) {
          if (it is CloseButtonAction) {
            it.event = AnalyticsTracker.PaywallEvent.LOGIN_COMPLETED
          } else if (it is PremiumPassItem) {
            it.event = AnalyticsTracker.ScreenEvent.LOGIN_COMPLETED
          }
        }
        handleActions(items)
      }
      // Same pattern as the email login, with the Apple click event and the
      // LOGIN_WITH_APPLE_COMPLETED events written onto the children.
      action is ItemsComponent -> {
        host.setLoading(true)
        eventSink.loginWithAppleClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.items)
        for (it in items) {
          if (it is CloseButtonAction) {
            it.event = AnalyticsTracker.PaywallEvent.LOGIN_WITH_APPLE_COMPLETED
          } else if (it is PremiumPassItem) {
            it.event = AnalyticsTracker.ScreenEvent.LOGIN_WITH_APPLE_COMPLETED
          }
        }
        handleActions(items)
      }
      // Same pattern, with the Facebook click event and the LOGIN_WITH_FACEBOOK_COMPLETED events.
      action is OptionsComponent -> {
        host.setLoading(true)
        eventSink.loginWithFacebookClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.options)
        for (it in items) {
          if (it is CloseButtonAction) {
            it.event = AnalyticsTracker.PaywallEvent.LOGIN_WITH_FACEBOOK_COMPLETED
          } else if (it is PremiumPassItem) {
            it.event = AnalyticsTracker.ScreenEvent.LOGIN_WITH_FACEBOOK_COMPLETED
          }
        }
        handleActions(items)
      }
      // Same pattern, with the Google click event and the LOGIN_WITH_GOOGLE_COMPLETED events.
      action is ChoicesComponent -> {
        host.setLoading(true)
        eventSink.loginWithGoogleClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.choices)
        for (it in items) {
          if (it is CloseButtonAction) {
            it.event = AnalyticsTracker.PaywallEvent.LOGIN_WITH_GOOGLE_COMPLETED
          } else if (it is PremiumPassItem) {
            it.event = AnalyticsTracker.ScreenEvent.LOGIN_WITH_GOOGLE_COMPLETED
          }
        }
        handleActions(items)
      }
      action is SolleVikNavigateAction -> {
        // The move is tracked before the next screen starts. The extras carry the target name,
        // this handler's sourceScreenName and flowId, so the next screen stays in the same flow.
        tracker.trackRegisterCompleted(sourceScreenName, screenName, action.screenName)
        // The two branches differ only in the activity class: a transparent screen starts
        // CustomScreenTransparentActivity.
        if (action.transparent) {
          val intent = Intent(activity, CustomScreenTransparentActivity::class.java)
          intent.putExtra("screen_name", action.screenName)
          intent.putExtra("source_screen_name", sourceScreenName)
          intent.putExtra("flow_id", flowId)
          activity.startActivity(intent)
        } else {
          val intent2 = Intent(activity, CustomScreenActivity::class.java)
          intent2.putExtra("screen_name", action.screenName)
          intent2.putExtra("source_screen_name", sourceScreenName)
          intent2.putExtra("flow_id", flowId)
          activity.startActivity(intent2)
        }
      }
      action is SolleVikOfferPremiumPassAction -> {
        // Switches loading on and hands a PremiumPassOffer built on this handler and the action to
        // sourceLoader.
        host.setLoading(true)
        sourceLoader.reportError(PremiumPassOffer(this, action))
      }
      action is SolleVikOpenUrlAction -> {
        val url = action.url
        // The URL is tracked and opened through the host, and then at most one follow-up action
        // chosen by selectAction runs.
        tracker.trackLoginCompleted(sourceScreenName, screenName, url)
        host.navigateTo(url)
        val next = actionMapper.selectAction(action.actions)
        if (next != null) onPurchased(next)
      }
      action is SolleVikPermissionAction -> {
        val permission: String = action.permission
        val permCallback = PurchaseCallback(this, action)
        val pHandler = permissionHandler as PermissionResultHandler
        // The callback is installed before the check, so the immediate grant path below and any
        // later result handling on pHandler see the same callback.
        pHandler.callback = permCallback
        val context: Context = activity
        val permissionStatus = ContextCompat.checkSelfPermission(context, permission)
        // An already granted permission calls back synchronously with true. Otherwise the system
        // request is started with request code 4243, and the answer arrives outside this method.
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
          val currentCallback = pHandler.callback
          if (currentCallback != null) {
            currentCallback.onPurchaseResult(permission, true)
          }
        } else {
          ActivityCompat.requestPermissions(activity, arrayOf(permission), 4243)
        }
      }
      action is SolleVikRegisterAction -> {
        host.getTextById(action.title)
        host.getTextById(action.subtitle)
        // An id of 0 means there is no checkbox. The lookup only runs for a non-zero id, because
        // findViewById would return null for a missing view and fail the non-null CheckBox type.
        val cbId: Int = action.checkBoxId
        // The checkbox state is read but not used further.
        if (cbId != 0) {
          val box: CheckBox = root.findViewById(cbId)
          box.isChecked
        }
        host.setLoading(true)
        eventSink.loginWithEmailClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.actions)
        for (it in items) {
          if (it is CloseButtonAction) {
            // The children get the REGISTER_COMPLETED events, using the same retargeting as the
            // login branches.
            it.event = AnalyticsTracker.PaywallEvent.REGISTER_COMPLETED
          } else if (it is PremiumPassItem) {
            it.event = AnalyticsTracker.ScreenEvent.REGISTER_COMPLETED
          }
        }
        handleActions(items)
      }
      action is RegisterAppleAction -> {
        // Unlike the email registration, loading is switched on before the checkbox is read and no
        // text fields are read. The children get the Apple registration events.
        host.setLoading(true)
        val appleCbId: Int = action.checkBoxId
        if (appleCbId != 0) {
          val box: CheckBox = root.findViewById(appleCbId)
          box.isChecked
        }
        eventSink.loginWithEmailClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.actions)
        for (it in items) {
          if (it is CloseButtonAction) {
            it.event = AnalyticsTracker.PaywallEvent.REGISTER_WITH_APPLE_COMPLETED
          } else if (it is PremiumPassItem) {
            it.event = AnalyticsTracker.ScreenEvent.REGISTER_WITH_APPLE_COMPLETED
          }
        }
        handleActions(items)
      }
      action is RegisterFacebookAction -> {
        // Same as the Apple branch, with the Facebook registration events written onto the
        // children.
        host.setLoading(true)
        val fbCbId: Int = action.checkBoxId
        if (fbCbId != 0) {
          val box: CheckBox = root.findViewById(fbCbId)
          box.isChecked
        }
        eventSink.loginWithEmailClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.actions)
        for (it in items) {
          if (it is CloseButtonAction) {
            it.event = AnalyticsTracker.PaywallEvent.REGISTER_WITH_FACEBOOK_COMPLETED
          } else if (it is PremiumPassItem) {
            it.event = AnalyticsTracker.ScreenEvent.REGISTER_WITH_FACEBOOK_COMPLETED
          }
        }
        handleActions(items)
      }
      action is RegisterGoogleAction -> {
        // Same as the Apple branch, with the Google registration events written onto the children.
        host.setLoading(true)
        val googleCbId: Int = action.checkBoxId
        if (googleCbId != 0) {
          val box: CheckBox = root.findViewById(googleCbId)
          box.isChecked
        }
        eventSink.loginWithEmailClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.actions)
        for (it in items) {
          if (it is CloseButtonAction) {
            it.event = AnalyticsTracker.PaywallEvent.REGISTER_WITH_GOOGLE_COMPLETED
          } else if (it is PremiumPassItem) {
            it.event = AnalyticsTracker.ScreenEvent.REGISTER_WITH_GOOGLE_COMPLETED
          }
        }
        handleActions(items)
      }
      // No events are rewritten here, so the children keep whatever events they already carry.
      action is RegisterWithoutPasswordAction -> {
        host.getTextById(action.emailId)
        val regCbId: Int = action.checkBoxId
        if (regCbId != 0) {
          val box: CheckBox = root.findViewById(regCbId)
          box.isChecked
        }
        host.setLoading(true)
        eventSink.loginWithEmailClicked()
        host.setLoading(false)
        val items = actionMapper.expandActions(action.actions)
        handleActions(items)
      }
      action is PremiumPassItem -> {
        // Tracks the item's event, which may have been set by a login or register branch, and
        // records this flowId in openedFlows. Whether duplicates are kept depends on that
        // collection.
        tracker.trackScreenEvent(sourceScreenName, screenName, action.event)
        val currentFlow = flowId
        flowRegistry.openedFlows.add(currentFlow)
        // This calls host.trackEvent directly and not this.trackEvent, so
        // tracker.trackPaywallEvent is not called for the return event.
        host.trackEvent(AnalyticsTracker.PaywallEvent.RETURN_TO_APP_BUTTON_CLICKED, null)
      }
      action is SetVideoReaderLoopingAction -> {
        val videoReader: SolleVikVideoReaderView = (root.findViewById(action.viewId))
        videoReader.setVideoLooping(action.looping)
      }
      action is ShowAction -> {
        val viewToShow = root.findViewById<View>(action.viewId)
        // The view becomes visible first. A positive duration then fades alpha to 1 over that many
        // milliseconds; a duration of 300, for example, gives a 300 ms fade from the current
        // alpha. A zero or negative duration sets alpha at once.
        viewToShow.visibility = View.VISIBLE
        val fadeDuration = action.duration
        if (fadeDuration > 0) {
          viewToShow.animate().alpha(1f).setDuration(fadeDuration.toLong()).start()
        } else {
          viewToShow.alpha = 1f
        }
      }
      action is ShowHideOnConditionsAction -> {
        // Gets the same fixed-id check as the price and input branches.
        val vId: Int = action.viewId
        if (vId == 2131362151) {
          throw IllegalStateException("ShowHideWithInputsConditionsAction should not target back button")
        }
        val view: View = root.findViewById(vId)
        // Any missing input or unmet survey condition hides the view.
        val filledIter = action.filledInputs.iterator()
        while (filledIter.hasNext()) {
          val inputId = filledIter.next()
          val e = stateStore as FormValuesStore
          // Image inputs are reloaded on every pass of the loop before the map is read.
          e.loadImageInputs()
          val v = e.imageInputs.get(inputId)
          if (v != null) continue
          view.visibility = View.INVISIBLE
          return
        }
        // Next, each emptyInputs id must have a non-null text input; a missing one hides the view.
        val emptyIter = action.emptyInputs.iterator()
        while (emptyIter.hasNext()) {
          val inpId = emptyIter.next()
          val e = stateStore as FormValuesStore
          e.loadTextInputs()
          val v = e.textInputs.get(inpId)
          if (v == null) {
            view.visibility = View.INVISIBLE
            return
          }
        }
        val multiChoiceMap = action.multiChoice
        // A multi-choice condition fails when fewer answers are stored than its count. For
        // example, a count of 2 with one stored answer gives 1 < 2, and the view is hidden.
        for ((questionId, cond) in multiChoiceMap) {
          cond as ShowHideOnConditionsAction.SurveyMultiChoiceCondition
          val limit = cond.count
          val selected = flagStore.getAnswers(questionId)
          if (selected.size >= limit) continue
          view.visibility = View.INVISIBLE
          return
        }
        // When a single-choice condition is present it alone decides the outcome: the view is
        // visible only if the chosen answer is stored.
        val singleChoice: ShowHideOnConditionsAction.SurveySingleChoiceCondition? = action.singleChoice
        if (singleChoice != null) {
          val qId = singleChoice.questionId
          val ansId = singleChoice.answerId
          val selected = flagStore.getAnswers(qId)
          if (selected.contains(ansId)) {
            view.visibility = View.VISIBLE
            return
          }
          view.visibility = View.INVISIBLE
          return
        }
        // The view is visible only when every condition present has passed and there is no
        // single-choice condition.
        view.visibility = View.VISIBLE
      }
      action is ShowPasswordAction -> {
        val textView: android.widget.TextView = root.findViewById(action.viewId)
        val et = textView as? android.widget.EditText
        val position = et?.selectionStart ?: -1
        // HideReturnsTransformationMethod shows the text in plain form. The cursor is kept in the
        // same way as when the password is hidden.
        textView.transformationMethod = android.text.method.HideReturnsTransformationMethod.getInstance()
        et?.setSelection(position)
      }
      action is ToggleComponent -> {
        val comp = action.content
        val qId = comp.questionId
        val ans = comp.answerId
        // The ordinal selects the store operation: 0 replaces the answers with ans, 1 adds it, 2
        // removes it, and 3 toggles it. With [a] stored, a toggle of a removes it and leaves [].
        // Any other ordinal leaves the store unchanged.
        when (comp.answerType.ordinal) {
          0 -> {
            flagStore.putNewAnswer(qId, ans)
          }
          1 -> {
            flagStore.addAnswer(qId, ans)
          }
          2 -> {
            flagStore.removeAnswer(qId, ans)
          }
          3 -> {
            val selected = flagStore.getAnswers(qId)
            if (selected.contains(ans)) {
              flagStore.removeAnswer(qId, ans)
            } else {
              flagStore.addAnswer(qId, ans)
            }
          }
        }
        val targetView = root.findViewById<View>(action.viewId)
        // The view's selected state is synced only when action.action has ordinal 1, and it
        // mirrors whether ans is stored after the change above.
        if (action.action.ordinal == 1) {
          val selected = flagStore.getAnswers(qId)
          targetView.isSelected = selected.contains(ans)
        }
      }
      action is TitleComponent -> {
        // action.title is used as the question id for the stored answer.
        val qId = action.title
        val seekBar = root.findViewById<View>(action.viewId)
        // SolleVikSeekBar is checked first. Any other view must be a SeekBar, or the cast
        // throws ClassCastException.
        val progressValue: Int = if (seekBar is SolleVikSeekBar) {
          seekBar.progress
        } else {
          (seekBar as SeekBar).progress
        }
        // The progress is stored as text and replaces earlier answers. A progress of 42, for
        // example, is stored as the single answer "42".
        val progressStr = progressValue.toString()
        flagStore.putNewAnswer(qId, progressStr)
      }
      else -> {
        // Any action type without a branch above ends here with its class name in the message.
        throw IllegalStateException("No supported action to apply. ClassName: ${action::class.java.name}")
      }
    }
  }
  /**
   * The hosting screen supplies these operations: reading a view's text by resource id (possibly
   * null), opening a URL, reporting paywall events and toggling a loading state.
   */
  interface ScreenHost {
    fun getTextById(@IdRes textResId: Int): String?

    fun navigateTo(url: String)

    fun trackEvent(type: AnalyticsTracker.PaywallEvent, extra: String?)

    fun setLoading(loading: Boolean)
  }
  /**
   * Dispatches each action in list order through onPurchased. Each one may expand into further
   * actions and recurse before the next one runs.
   */
  fun handleActions(list: ArrayList<Action>) {
    for (act in list) {
      onPurchased(act)
    }
  }
  /**
   * Reports the event to the tracker, tagged with both screen names, and then to the host, so both
   * receive every event sent this way.
   */
  fun trackEvent(type: AnalyticsTracker.PaywallEvent, extra: String?) {
    tracker.trackPaywallEvent(sourceScreenName, screenName, type, extra)
    host.trackEvent(type, extra)
  }
  /**
   * Maps a product SKU, which may be null, to an in-app product, or returns null when it finds
   * none.
   */
  interface SourceResolver {
    fun resolve(productSku: String?): InAppProduct?
}

}
