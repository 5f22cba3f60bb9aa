/*
 * Records one answer to a survey question: the question and answer ids, an AnswerType of SET, ADD,
 * REMOVE or TOGGLE, and whether this answer is the default.
 */
package app.billing2;

import util.Preconditions;

public final class SurveyChoice {

    public enum AnswerType {
        SET,
        ADD,
        REMOVE,
        TOGGLE;
    }

    public final String questionId;
    public final String answerId;
    public final AnswerType answerType;
    public final boolean defaultChoice;

    public SurveyChoice(String questionId, String answerId, AnswerType answerType, boolean defaultChoice) {
        Preconditions.checkNotNull(questionId);
        Preconditions.checkNotNull(answerId);
        this.questionId = questionId;
        this.answerId = answerId;
        // answerType is stored without a check, so it may be null; toString then prints
        // answerType='null'.
        this.answerType = answerType;
        this.defaultChoice = defaultChoice;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SurveyChoice{");
        sb.append("questionId='").append(questionId).append('\'');
        sb.append(", answerId='").append(answerId).append('\'');
        sb.append(", answerType='").append(answerType).append('\'');
        // Every value is quoted, including the enum and the boolean, e.g. defaultChoice='true'.
        sb.append(", defaultChoice='").append(defaultChoice).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
