package app.screen.action;

import static util.Preconditions.checkNotNull;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import app.screen.filter.SolleVikActionFilter;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Shows the target only while its conditions hold: every image input in filledInputs and every
 * text input in emptyInputs has a value, each multi-choice question has enough answers, and the
 * single-choice answer (when set) is selected.
 */
public final class ShowHideOnConditionsAction extends AbTestResolver {
    public final Set<String> filledInputs;
    public final Set<String> emptyInputs;
    public final Map<String, SurveyMultiChoiceCondition> multiChoice;
    @Nullable
    public final SurveySingleChoiceCondition singleChoice;

    public ShowHideOnConditionsAction(@IdRes int viewId, Set<String> inputImageIds, Set<String> inputTextIds,
                                      Map<String, SurveyMultiChoiceCondition> multiChoice,
                                      @Nullable SurveySingleChoiceCondition singleChoice, SolleVikActionFilter filter) {
        super(viewId, filter);
        checkNotNull(inputImageIds);
        checkNotNull(inputTextIds);
        checkNotNull(multiChoice);
        this.filledInputs = Collections.unmodifiableSet(new HashSet<>(inputImageIds));
        this.emptyInputs = Collections.unmodifiableSet(new HashSet<>(inputTextIds));
        this.multiChoice = Collections.unmodifiableMap(new HashMap<>(multiChoice));
        this.singleChoice = singleChoice;
    }

    public static final class SurveyMultiChoiceCondition {
        /** Answers needed for the condition to hold. */
        public final int count;

        public SurveyMultiChoiceCondition(int count) {
            this.count = count;
        }
    }

    public static final class SurveySingleChoiceCondition {
        public final String questionId;
        public final String answerId;

        public SurveySingleChoiceCondition(String questionId, String answerId) {
            checkNotNull(questionId);
            checkNotNull(answerId);
            this.questionId = questionId;
            this.answerId = answerId;
        }
    }
}
