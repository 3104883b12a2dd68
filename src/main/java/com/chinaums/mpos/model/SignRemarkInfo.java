/*
 * Plain holder for one id, name and value triple, with no logic.
 */
package com.chinaums.mpos.model;

public class SignRemarkInfo {

	public String id;
	public String name;
	public String value;
}
