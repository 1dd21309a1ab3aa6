/*
 * Shows one question of the shared list for review: it records the index in current, updates the
 * counter and loads the question's HTML, built by ExerciseOnlineActivity.html with true.
 */
package com.valrira.chpc.fragment;

import com.valrira.chpc.activity.ExerciseOnlineActivity;

/** The question bank's questions to look at: each with its answer and explanation. */
public class LookExerciseFragment extends DoExerciseFragment {
    @Override
    public void show(int index) {
        current = index;
        // The counter is one-based, so index 0 of 20 questions reads "1/20".
        tvExerciseProgress.setText((index + 1) + "/" + questions.size());
        webviewContent.loadDataWithBaseURL(null, ExerciseOnlineActivity.html(questions.get(index), true), "text/html", "utf-8", null);
    }
}
