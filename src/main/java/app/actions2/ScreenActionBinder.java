/*
 * Maps each screen Action to the view behavior it needs. For most types, apply finds the target
 * view under root by the action's viewId and attaches a click, completion or seek-bar listener
 * from this package; that listener later reads the binder's public fields when it fires. Other
 * types do their work during apply: navigation and video readiness go to listener, image sets and
 * default toggle choices go straight to actionRunner, and stored input text and seek-bar answers
 * are restored. Where a branch checks the back-button id, it either throws or, for four action
 * types, delivers the action to listener.onAction at once.
 */
package app.actions2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikSeekBar;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView;

import app.answers.AnswerStore;
import app.answers.SharedAnswerStore;
import app.billing2.AnalyticsTracker;
import app.billing2.InAppProduct;
import app.billing2.SurveyChoice;
import forms.FormValues;
import forms.FormValuesStore;
import app.screen.action.Action;
import app.screen.action.BuyButtonAction;
import app.screen.action.BuyProductAction;
import app.screen.action.ChoicesComponent;
import app.screen.action.CloseButtonAction;
import app.screen.action.CompletionVideoAction;
import app.screen.action.SolleVikNavigateAction;
import app.screen.action.SolleVikOfferPremiumPassAction;
import app.screen.action.SolleVikOpenUrlAction;
import app.screen.action.SolleVikPermissionAction;
import app.screen.action.SolleVikReadVideoAction;
import app.screen.action.SolleVikRegisterAction;
import app.screen.action.ForgetPasswordAction;
import app.screen.action.HintComponent;
import app.screen.action.IgnoredAction;
import app.screen.action.ImageSetAction;
import app.screen.action.InputPlaceholderComponent;
import app.screen.action.InputTextComponent;
import app.screen.action.InputTextWatcher;
import app.screen.action.ItemsComponent;
import app.screen.action.ListComponent;
import app.screen.action.NextScreenAction;
import app.screen.action.OptionsComponent;
import app.screen.action.PremiumPassItem;
import app.screen.action.PriceTextComponent;
import app.screen.action.RegisterAppleAction;
import app.screen.action.RegisterFacebookAction;
import app.screen.action.RegisterGoogleAction;
import app.screen.action.RegisterWithoutPasswordAction;
import app.screen.action.SelectSkuAction;
import app.screen.action.SetVideoReaderLoopingAction;
import app.screen.action.ShowAction;
import app.screen.action.ShowHideOnConditionsAction;
import app.screen.action.TitleComponent;
import app.screen.action.ToggleComponent;
import app.screen.action.ValueRangeComponent;
import app.screen.action2.PurchaseListener;

import util.Preconditions;

import java.util.ArrayList;

/**
 * Shared state for one screen. Each handler that apply creates receives this binder, except the
 * InputTextWatcher, and reads the tracker, stores, activity and credentials from it when fired.
 * The fields are final, so every handler sees the same references.
 */
public class ScreenActionBinder implements ScreenActionHandler {

    // Id of the screen's back button
    private static final int BACK_BUTTON_ID = 2131362151;

    /**
     * BuyProductClick passes this to startPurchase.
     */
    @NonNull public final Activity activity;
    /**
     * Receives actions through onPurchased, both from click handlers and directly from apply for
     * ImageSetAction and default ToggleComponent choices. The constructor stores it without a
     * check.
     */
    public final PurchaseListener actionRunner;
    /**
     * Receives back-button actions, NextScreenAction navigation and ready video readers during
     * apply. The constructor stores it without a check.
     */
    public final ScreenActionBinder.ScreenEventListener listener;
    /**
     * Tracker the click handlers report to. Each of their calls takes email and password as its
     * first two arguments.
     */
    @NonNull public final AnalyticsTracker billing;
    /**
     * Searched with findViewById for each action's viewId. An id not under this root yields null,
     * and the listener call that follows then throws NullPointerException.
     */
    @NonNull public final ViewGroup root;
    /**
     * Resolves sku strings for BuyProductClick and PurchaseSelectionClick. Both throw
     * IllegalStateException when it returns null.
     */
    @NonNull public final ScreenActionBinder.SkuLookup skuLookup;
    /**
     * Typed as FormValues, but the constructor only accepts a FormValuesStore; the
     * InputTextComponent branch relies on that when it casts back.
     */
    @NonNull public final FormValues formValues;
    /**
     * Typed as AnswerStore, but the constructor only accepts a SharedAnswerStore; the
     * TitleComponent branch relies on that when it casts back.
     */
    @NonNull public final AnswerStore answerStore;
    /**
     * Together with password, passed unchanged as the first two arguments of every tracker call
     * the click handlers make.
     */
    @NonNull public final String email;
    @NonNull public final String password;


    /**
     * Every reference except actionRunner and listener goes through Preconditions.checkNotNull
     * before any field is assigned. The subtype parameters for formValues and answerStore are what
     * make the later casts succeed.
     */
    public ScreenActionBinder(
        @NonNull Activity activity,
        PurchaseListener actionRunner,
        ScreenEventListener listener,
        @NonNull AnalyticsTracker billing,
        @NonNull ViewGroup root,
        @NonNull SkuLookup skuLookup,
        @NonNull FormValuesStore formValues,
        @NonNull SharedAnswerStore answerStore,
        @NonNull String email,
        @NonNull String password
    ) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(billing);
        Preconditions.checkNotNull(root);
        Preconditions.checkNotNull(skuLookup);
        Preconditions.checkNotNull(formValues);
        Preconditions.checkNotNull(answerStore);
        Preconditions.checkNotNull(email);
        Preconditions.checkNotNull(password);

        this.activity = activity;
        this.actionRunner = actionRunner;
        this.listener = listener;
        this.billing = billing;
        this.root = root;
        this.skuLookup = skuLookup;
        this.formValues = formValues;
        this.answerStore = answerStore;
        this.email = email;
        this.password = password;
    }

    /**
     * Binds a single action. The instanceof chain is tested top to bottom and the first match
     * wins, so an action that is an instance of two listed types takes the earlier branch. A type
     * with no branch falls through to the final else.
     */
    @Override
    public void apply(Action action) {
        // ========================================================================================
        // BUY BUTTON
        // ========================================================================================
        if (action instanceof BuyButtonAction) {
            final BuyButtonAction buyAction = (BuyButtonAction) action;
            int viewId = buyAction.viewId;

            // Branches that must bind a real view throw here, before anything is attached. A
            // rejected action therefore leaves the view untouched.
            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("BuyAction should not target back button");
            }

            // A View holds one OnClickListener, so setOnClickListener replaces any earlier one. If
            // two actions target the same id, only the last one applied is kept.
            View button = root.findViewById(viewId);
            // BuyButtonAction clicks go to ForgetPasswordClick, which runs the action before it
            // tracks.
            button.setOnClickListener(new ForgetPasswordClick(this, buyAction));

            // ========================================================================================
            // BUY PRODUCT (DYNAMIC SCREENS)
            // ========================================================================================
        } else if (action instanceof BuyProductAction) {
            final BuyProductAction buyAction = (BuyProductAction) action;
            int viewId = buyAction.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("BuyAction should not target back button");
            }

            // The productId is not resolved here. An unknown sku only surfaces when the button is
            // clicked, as an IllegalStateException in BuyProductClick.
            View button = root.findViewById(viewId);
            button.setOnClickListener(new BuyProductClick(this, buyAction));

            // ========================================================================================
            // SELECT SKU
            // ========================================================================================
        } else if (action instanceof SelectSkuAction) {
            final SelectSkuAction action1 = (SelectSkuAction) action;
            int viewId = action1.viewId;

            // For SelectSkuAction the back-button id is a valid target. No view is looked up, and
            // the payload parsing and tracking that PurchaseSelectionClick would do are skipped.
            if (viewId == BACK_BUTTON_ID) {
                // This is a back button, make the action immediately
                listener.onAction(action1);
                return;
            }

            View button = root.findViewById(viewId);
            // A click parses eventPayload, for example "select_sku:gold", and may look up a
            // product at that point.
            button.setOnClickListener(new PurchaseSelectionClick(this, action1));

            // ========================================================================================
            // CLOSE BUTTON
            // ========================================================================================
        } else if (action instanceof CloseButtonAction) {
            final CloseButtonAction closeAction = (CloseButtonAction) action;
            int viewId = closeAction.viewId;

            // On this path the action reaches listener.onAction without CLOSE_BUTTON_CLICKED set
            // on its event and without trackOnBoardingStep being called.
            if (viewId == BACK_BUTTON_ID) {
                // This is a back button, make the action immediately
                listener.onAction(closeAction);
                return;
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new CloseButtonClick(this, closeAction));

            // ========================================================================================
            // COMPLETION
            // ========================================================================================
        } else if (action instanceof CompletionVideoAction) {
            final CompletionVideoAction completionAction = (CompletionVideoAction) action;
            int viewId = completionAction.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("CompletionVideoAction should not target back button");
            }

            // findViewById is generic, so the result is assigned straight to the reader type. A
            // view of another class under this id throws ClassCastException at the assignment.
            SolleVikVideoReaderView videoReaderView = root.findViewById(viewId);
            videoReaderView.addOnCompletionListener(new CompletionListener(this, completionAction));

            // ========================================================================================
            // NEXT SCREEN
            // ========================================================================================
        } else if (action instanceof NextScreenAction) {
            // Navigation needs no view. The action goes to listener.onNavigate during apply, and
            // its viewId is never read.
            listener.onNavigate((NextScreenAction) action);

            // ========================================================================================
            // FORGET PASSWORD
            // ========================================================================================
        } else if (action instanceof ForgetPasswordAction) {
            final ForgetPasswordAction action1 = (ForgetPasswordAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("ForgetPasswordAction should not target back button");
            }

            View button = root.findViewById(viewId);
            // ForgetPasswordAction clicks go to ActionTask, built with this binder and the action.
            button.setOnClickListener(new ActionTask(this, action1));

            // ========================================================================================
            // IGNORED (NOT SUPPORTED)
            // ========================================================================================
        } else if (action instanceof IgnoredAction) {
            // Ignore

            // ========================================================================================
            // IMAGE SET
            // ========================================================================================
        } else if (action instanceof ImageSetAction) {
            ImageSetAction action1 = (ImageSetAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("ImageSetAction should not target back button");
            }

            // The view is never looked up for ImageSetAction. The action runs through
            // actionRunner.onPurchased at bind time instead of on a click.
            actionRunner.onPurchased(action1);

            // ========================================================================================
            // PRICE TEXT (BILLING)
            // ========================================================================================
        } else if (action instanceof PriceTextComponent) {
            PriceTextComponent action1 = (PriceTextComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("InjectBillingTextAction should not target back button");
            }

            // A view under this id that is not a TextView throws ClassCastException at the
            // assignment.
            TextView textView = root.findViewById(viewId);
            // Prices are filled once, at bind time. The static fillPrices gets the TextView, a
            // FontLookupAdapter wrapping this binder, and the action's productId.
            PriceTextComponent.fillPrices(textView, new FontLookupAdapter(this), action1.productId);

            // ========================================================================================
            // INJECT INPUT TEXT
            // ========================================================================================
        } else if (action instanceof InputPlaceholderComponent) {
            InputPlaceholderComponent action1 = (InputPlaceholderComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("InjectInputTextAction should not target back button");
            }

            TextView textView = root.findViewById(viewId);
            // The placeholder text is written once, here, from formValues.
            action1.fillInputText(textView, formValues);

            // ========================================================================================
            // INPUT IMAGE IMPORT
            // ========================================================================================
        } else if (action instanceof ValueRangeComponent) {
            // ValueRangeComponent clicks go to ClickListener, built with this binder and the
            // action.
            ValueRangeComponent action1 = (ValueRangeComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("InputImageImportAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new ClickListener(this, action1));

            // ========================================================================================
            // HINT
            // ========================================================================================
        } else if (action instanceof HintComponent) {
            // Ignored

            // ========================================================================================
            // INPUT TEXT
            // ========================================================================================
        } else if (action instanceof InputTextComponent) {
            InputTextComponent action1 = (InputTextComponent) action;
            // This branch has no back-button check, so viewId goes straight to findViewById.
            EditText inputText = root.findViewById(action1.viewId);
            // The watcher is added before setText below. TextView notifies its TextWatchers on
            // setText, so the watcher also sees the restored value.
            inputText.addTextChangedListener(new InputTextWatcher(action1, inputText, formValues));
            // This cast succeeds because the constructor accepts formValues only as a
            // FormValuesStore, and the field is final.
            FormValuesStore formValuesStore = (FormValuesStore) formValues;
            formValuesStore.ensureLoaded();
            // The value stored under action1.key is cast to String, so a stored value of another
            // type throws ClassCastException here.
            inputText.setText((String) formValuesStore.values.get(action1.key));

            // ========================================================================================
            // LOGIN
            // ========================================================================================
        } else if (action instanceof ListComponent) {
            final ListComponent action1 = (ListComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("LoginAction should not target back button");
            }

            View button = root.findViewById(viewId);
            // ListComponent clicks go to PrepareAndRunTask, built with this binder and the action.
            button.setOnClickListener(new PrepareAndRunTask(this, action1));

            // ========================================================================================
            // APPLE LOGIN
            // ========================================================================================
        } else if (action instanceof ItemsComponent) {
            // This branch and the next two differ only in their handler class. AppleLoginClick,
            // FacebookLoginClick and GoogleLoginClick pass APPLE, FACEBOOK and GOOGLE to
            // trackAuthProviderEvent.
            final ItemsComponent action1 = (ItemsComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("LoginAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new AppleLoginClick(this, action1));

            // ========================================================================================
            // FACEBOOK LOGIN
            // ========================================================================================
        } else if (action instanceof OptionsComponent) {
            final OptionsComponent action1 = (OptionsComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("LoginAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new FacebookLoginClick(this, action1));

            // ========================================================================================
            // GOOGLE LOGIN
            // ========================================================================================
        } else if (action instanceof ChoicesComponent) {
            final ChoicesComponent action1 = (ChoicesComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("LoginAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new GoogleLoginClick(this, action1));

            // ========================================================================================
            // DYNAMIC SCREEN NAVIGATE
            // ========================================================================================
        } else if (action instanceof SolleVikNavigateAction) {
            final SolleVikNavigateAction action1 = (SolleVikNavigateAction) action;
            int viewId = action1.viewId;

            // On this path the action reaches listener.onAction without SubmitActionClick's
            // trackRegisterCompleted call.
            if (viewId == BACK_BUTTON_ID) {
                // This is a back button, make the action immediately
                listener.onAction(action1);
                return;
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new SubmitActionClick(this, action1));

            // ========================================================================================
            // PREMIUM PASS BUTTON
            // ========================================================================================
        } else if (action instanceof SolleVikOfferPremiumPassAction) {
            final SolleVikOfferPremiumPassAction action1 = (SolleVikOfferPremiumPassAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("OfferPremiumPassAction should not target back button");
            }

            View button = root.findViewById(viewId);
            // The premium pass click calls trackLogout before it runs the action.
            button.setOnClickListener(new PremiumPassOfferClick(this, action1));

            // ========================================================================================
            // OPEN URL (DYNAMIC SCREEN)
            // ========================================================================================
        } else if (action instanceof SolleVikOpenUrlAction) {
            // OpenUrlClick reads url when the button is clicked, not here, so the tracked value is
            // whatever action1.url holds at that moment.
            final SolleVikOpenUrlAction action1 = (SolleVikOpenUrlAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("OpenUrlAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new OpenUrlClick(this, action1));

            // ========================================================================================
            // PERMISSION (DYNAMIC SCREEN)
            // ========================================================================================
        } else if (action instanceof SolleVikPermissionAction) {
            // PermissionClick likewise reads permission at click time, not during apply.
            final SolleVikPermissionAction action1 = (SolleVikPermissionAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("PermissionAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new PermissionClick(this, action1));

            // ========================================================================================
            // VIDEO READER LOOPING (DYNAMIC SCREEN)
            // ========================================================================================
        } else if (action instanceof SetVideoReaderLoopingAction) {
            // Nothing to do

            // ========================================================================================
            // SHOW
            // ========================================================================================
        } else if (action instanceof ShowAction) {
            // Nothing to do

            // ========================================================================================
            // SHOW HIDE ON CONDITIONS
            // ========================================================================================
        } else if (action instanceof ShowHideOnConditionsAction) {
            // Nothing to do

            // ========================================================================================
            // SURVEY CHOICE
            // ========================================================================================
        } else if (action instanceof ToggleComponent) {
            final ToggleComponent action1 = (ToggleComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("SurveyChoiceAction should not target back button");
            }

            View button = root.findViewById(viewId);
            // The click listener is attached before the default check. SurveyChoiceClick is a
            // plain OnClickListener, so every tap reaches onPurchased.
            button.setOnClickListener(new SurveyChoiceClick(this, action1));

            SurveyChoice content = action1.content;

            // A choice with defaultChoice set is passed to actionRunner.onPurchased during apply,
            // with the same effect as one click. content is read without a null check.
            if (content.defaultChoice) {
                actionRunner.onPurchased(action1);
            }

            // ========================================================================================
            // SURVEY SEEK BAR
            // ========================================================================================
        } else if (action instanceof TitleComponent) {
            final TitleComponent action1 = (TitleComponent) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("SurveySeekBarAction should not target back button");
            }

            // The view may be a platform SeekBar or a SolleVikSeekBar. The SeekBar test runs
            // first, so a view matching both takes that path. Any other view throws
            // IllegalStateException after nothing has been bound.
            View SolleVikSeekBarView = root.findViewById(viewId);
            if (SolleVikSeekBarView instanceof SeekBar) {
                SeekBar androidSeekBar = (SeekBar) SolleVikSeekBarView;
                // The listener is set before progress is restored. SurveySeekBarListener ignores
                // changes with fromUser false, so the setProgress below does not trigger
                // onPurchased.
                androidSeekBar.setOnSeekBarChangeListener(new SurveySeekBarListener(this, action1));
                // This cast succeeds because the constructor accepts answerStore only as a
                // SharedAnswerStore.
                SharedAnswerStore sharedAnswerStore = (SharedAnswerStore) answerStore;
                // Answers are keyed by action1.title. With none stored, the bar's current progress
                // becomes the first answer: progress 30 stores "30". Otherwise the first answer is
                // applied: ["45"] sets progress 45.
                ArrayList lastAnswers = sharedAnswerStore.getAnswers(action1.title);
                if (lastAnswers.isEmpty()) {
                    sharedAnswerStore.putNewAnswer(action1.title, String.valueOf(androidSeekBar.getProgress()));
                } else {
                    // Only element 0 is used, even when several answers are stored. A non-numeric
                    // entry makes Integer.parseInt throw NumberFormatException.
                    androidSeekBar.setProgress(Integer.parseInt((String) lastAnswers.get(0)));
                }
            } else if (SolleVikSeekBarView instanceof SolleVikSeekBar) {
                SolleVikSeekBar SolleVikSeekBar = (SolleVikSeekBar) SolleVikSeekBarView;
                // This is the same restore as above, through SolleVikSeekBar's own getProgress and
                // setProgress. Its DynamicSeekBarListener forwards every progress callback without
                // a user check.
                SolleVikSeekBar.setListener(new DynamicSeekBarListener(this, action1));
                SharedAnswerStore sharedAnswerStore = (SharedAnswerStore) answerStore;
                ArrayList lastAnswers = sharedAnswerStore.getAnswers(action1.title);
                if (lastAnswers.isEmpty()) {
                    sharedAnswerStore.putNewAnswer(action1.title, String.valueOf(SolleVikSeekBar.getProgress()));
                } else {
                    SolleVikSeekBar.setProgress(Integer.parseInt((String) lastAnswers.get(0)));
                }
            } else {
                // Reached when the view under viewId is neither seek-bar type. No listener is
                // attached and no answer is read or written.
                throw new IllegalStateException("View attached to this action must be a \"SeekBar\" or implement \"SolleVikSeekBar\".");
            }

            // ========================================================================================
            // VIDEO READER (DYNAMIC SCREEN)
            // ========================================================================================
        } else if (action instanceof SolleVikReadVideoAction) {
            SolleVikReadVideoAction action1 = (SolleVikReadVideoAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("ReadVideoAction should not target back button");
            }

            SolleVikVideoReaderView videoReaderView = root.findViewById(viewId);
            // The reader gets no listener from this binder. It is handed to listener.onVideoReady
            // during apply.
            listener.onVideoReady(videoReaderView);

            // ========================================================================================
            // REGISTER (DYNAMIC SCREEN)
            // ========================================================================================
        } else if (action instanceof SolleVikRegisterAction) {
            final SolleVikRegisterAction action1 = (SolleVikRegisterAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("RegisterAction should not target back button");
            }

            View button = root.findViewById(viewId);
            // RegisterClick calls trackClose, the same tracking call RegisterWithoutPasswordClick
            // makes further down.
            button.setOnClickListener(new RegisterClick(this, action1));

            // ========================================================================================
            // APPLE REGISTER
            // ========================================================================================
        } else if (action instanceof RegisterAppleAction) {
            // This branch and the next two attach handlers that differ only in the AuthProvider
            // passed to trackOnBoardingEvent: APPLE, FACEBOOK or GOOGLE.
            final RegisterAppleAction action1 = (RegisterAppleAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("RegisterAppleAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new RegisterAppleClick(this, action1));

            // ========================================================================================
            // FACEBOOK REGISTER
            // ========================================================================================
        } else if (action instanceof RegisterFacebookAction) {
            final RegisterFacebookAction action1 = (RegisterFacebookAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("RegisterFacebookAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new RegisterFacebookClick(this, action1));

            // ========================================================================================
            // GOOGLE REGISTER
            // ========================================================================================
        } else if (action instanceof RegisterGoogleAction) {
            final RegisterGoogleAction action1 = (RegisterGoogleAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("RegisterGoogleAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new RegisterGoogleClick(this, action1));

            // ========================================================================================
            // REGISTER WITHOUT PASSWORD
            // ========================================================================================
        } else if (action instanceof RegisterWithoutPasswordAction) {
            final RegisterWithoutPasswordAction action1 = (RegisterWithoutPasswordAction) action;
            int viewId = action1.viewId;

            if (viewId == BACK_BUTTON_ID) {
                throw new IllegalStateException("RegisterWithoutPasswordAction should not target back button");
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new RegisterWithoutPasswordClick(this, action1));

            // ========================================================================================
            // RETURN TO APP
            // ========================================================================================
        } else if (action instanceof PremiumPassItem) {
            final PremiumPassItem action1 = (PremiumPassItem) action;
            int viewId = action1.viewId;

            // On this path the PremiumPassItem reaches listener.onAction unchanged. Its event is
            // not set to RETURN_TO_APP_BUTTON_CLICKED and trackAppOpen is not called.
            if (viewId == BACK_BUTTON_ID) {
                // This is a back button, make the action immediately
                listener.onAction(action1);
                return;
            }

            View button = root.findViewById(viewId);
            button.setOnClickListener(new ReturnToAppClick(this, action1));

            // ========================================================================================
            // NOT SUPPORTED
            // ========================================================================================
        } else {
            // Reached by any action type that no branch above lists. A null action also arrives
            // here, since it fails every instanceof test, and then action.getClass() throws
            // NullPointerException instead of this exception.
            throw new IllegalStateException("No supported action to apply. ClassName: " + action.getClass().getName());
        }
    }

    /**
     * Receives what apply does not bind to a view, all during apply itself. onAction gets
     * back-button actions of four types, onNavigate gets NextScreenAction, and onVideoReady gets
     * video reader views.
     */
    public interface ScreenEventListener {
        void onAction(Action action);

        void onNavigate(NextScreenAction navigateAction);

        void onVideoReady(SolleVikVideoReaderView videoReaderView);
    }

    /**
     * Maps a sku string to a product, or to null when there is none. BuyProductClick and
     * PurchaseSelectionClick both treat null as fatal, and PurchaseSelectionClick never asks for
     * "no_sku".
     */
    public interface SkuLookup {
        @Nullable
        InAppProduct findSku(@Nullable String sku);
    }
}
