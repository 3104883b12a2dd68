package com.chinaums.dnyfrgm.fw;

import android.os.Bundle;

/**
 * Which page to open, with its Bundle; addToBackStack false replaces the current page.
 */
public class PageSwitchParam {

	public String pageName;
	public Bundle bundle;
	public PageSwitcherConst.AnimType animType;
	public boolean addToBackStack = true;

	public PageSwitchParam(String pageName, Bundle bundle, PageSwitcherConst.AnimType animType) {
		this.pageName = pageName;
		this.bundle = bundle;
		this.animType = animType;
	}
}
