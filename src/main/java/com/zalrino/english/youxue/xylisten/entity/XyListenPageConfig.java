/*
 * Holds a page number together with the button configurations for that page. The constructor and
 * setButtonConfigs copy the given list, so the caller's later changes to it are not seen, while
 * getButtonConfigs hands out the live internal list.
 */
package com.zalrino.english.youxue.xylisten.entity;

import java.util.ArrayList;
import java.util.List;

public class XyListenPageConfig {
	private int page;
	private List<XyListenDialogButtonConfig> buttonConfigs = new ArrayList<XyListenDialogButtonConfig>();

	public XyListenPageConfig() {

	}

	public XyListenPageConfig(int page, List<XyListenDialogButtonConfig> buttonConfigs) {
		super();
		this.page = page;
		// A null list here throws NullPointerException from the ArrayList copy constructor.
		this.buttonConfigs = new ArrayList<XyListenDialogButtonConfig>(buttonConfigs);
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public List<XyListenDialogButtonConfig> getButtonConfigs() {
		return buttonConfigs;
	}

	public void setButtonConfigs(List<XyListenDialogButtonConfig> buttonConfigs) {
		this.buttonConfigs = new ArrayList<XyListenDialogButtonConfig>(buttonConfigs);
	}

	@Override
	public String toString() {
		return "XyListenPageConfig [page=" + page + ", buttonConfigs=" + buttonConfigs + "]";
	}

}
