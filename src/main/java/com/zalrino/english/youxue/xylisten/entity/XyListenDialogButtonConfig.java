package com.zalrino.english.youxue.xylisten.entity;

/**
 * One sound button of a page in pageConfigs.json. Only its sound file path is used: it is
 * appended to the book's resource URL to get the audio to play.
 */
public class XyListenDialogButtonConfig {
	private String soundFilePath;

	public String getSoundFilePath() {
		return soundFilePath;
	}

	@Override
	public String toString() {
		return "XyListenDialogButtonConfig [soundFilePath=" + soundFilePath + "]";
	}

}
