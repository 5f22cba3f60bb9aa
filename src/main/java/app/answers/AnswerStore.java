/*
 * Declares the listener notified with a question id when its answers change.
 */
package app.answers;

public interface AnswerStore {
	interface AnswerListener {
		void onChanged(String questionId);
	}
}
