/*
 * Stand-in for the Baidu location SDK's location fix (no registry here serves it). Locating is a
 * device service: the code only passes a fix on, so this carries nothing.
 */
package com.baidu.location;

public class BDLocation {
}
