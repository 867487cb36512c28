package com.zalrino.english.youxue.xypointread.entity;

/**
 * The text of one sentence button and its translation, read by Gson from reciteTranslate.json.
 * Entries follow the button order of their page.
 */
public class XypointreadReciteTranslate {
	private String EnglishText;
	private String ChineseText;
	public XypointreadReciteTranslate() {
		super();
	}
	public String getChineseText() {
		return ChineseText;
	}
	@Override
	public String toString() {
		return "ReciteTranslate [EnglishText=" + EnglishText + ", ChineseText="
				+ ChineseText + "]";
	}
}
