/*
 * Pairs a Screen that only receives text to show with a UserAction side fed the answer id, the
 * question id and window attach and detach calls.
 */
package com.ralvalor.android.sdk.dynamic_screen.view;

/**
 * View and presenter of SolleVikSurveySelectedPositionTextView.
 */
interface SolleVikSurveySelectedPositionTextViewContract {
    interface Screen {
        void setText(String text);
    }

    interface UserAction {
        void onAnswerIdSet(String answerId);

        void onAttachedToWindow();

        void onDetachedFromWindow();

        void onQuestionIdSet(String questionId);
    }
}
