/*
 * Stand-in for the Umeng share SDK (a share service, not rebuilt): a platform's entry on the
 * share board.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
