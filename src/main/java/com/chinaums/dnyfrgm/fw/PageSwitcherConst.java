/*
 * Page switch animation kinds; NONE is the only one defined.
 */
package com.chinaums.dnyfrgm.fw;

public class PageSwitcherConst {

	public enum AnimType {
		NONE
	}
}
