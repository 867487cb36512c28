/*
 * Plain holder pairing a dialogue number with its score; instances fill the children list of
 * XyFunnydubPublishedVideoDetail, and unset fields read 0 and 0.0.
 */
package com.zalrino.english.youxue.xyfunnydub.entity;

public class XyFunnydubPublishedDialogDetail {
    private int DialogueNumber;
    private double DialogueScore;

    public int getDialogueNumber() {
        return DialogueNumber;
    }

    public void setDialogueNumber(int dialogueNumber) {
        DialogueNumber = dialogueNumber;
    }

    public double getDialogueScore() {
        return DialogueScore;
    }

    public void setDialogueScore(double dialogueScore) {
        DialogueScore = dialogueScore;
    }
}
