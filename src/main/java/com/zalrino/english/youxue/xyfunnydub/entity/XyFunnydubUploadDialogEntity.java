/*
 * Serializable holder of one dialogue's number and score, used as the element type of
 * XyFunnydubUploadEntity's children so that list's contents can be serialized along with it.
 */
package com.zalrino.english.youxue.xyfunnydub.entity;

import java.io.Serializable;

public class XyFunnydubUploadDialogEntity implements Serializable {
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
