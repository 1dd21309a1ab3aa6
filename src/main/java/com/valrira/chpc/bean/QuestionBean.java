/*
 * Holds one question: an int id, the question, hard, description, answer and choice strings, an
 * OptionsBean, and the isdo flag. DoExerciseFragment passes whole instances to
 * ExerciseOnlineActivity.html to build the page shown for it.
 */
package com.valrira.chpc.bean;

import java.io.Serializable;

/**
 * Serializable, so its OptionsBean must be too; writing a question whose options are not null
 * would otherwise throw NotSerializableException.
 */
public class QuestionBean implements Serializable {
    private int id;
    private String question;
    private String hard;
    private OptionsBean options;
    private String description;
    private String answer;
    private String choice;
    private boolean isdo;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getHard() {
        return hard;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public String getDescription() {
        return description;
    }

    public String getAnswer() {
        return answer;
    }

    public String getChoice() {
        return choice;
    }

    /**
     * Keeps the field's bare name as the getter; isdo reads false until filled.
     */
    public boolean isdo() {
        return isdo;
    }

    public static class OptionsBean implements Serializable {
        private String a;
        private String b;
        private String c;
        private String d;

        public String getA() {
            return a;
        }

        public String getB() {
            return b;
        }

        public String getC() {
            return c;
        }

        public String getD() {
            return d;
        }
    }
}
