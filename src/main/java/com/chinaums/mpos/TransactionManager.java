package com.chinaums.mpos;

import com.chinaums.mpos.app.NetManager;

/**
 * The running transaction; reset drops what is still in flight once a result is returned.
 */
public class TransactionManager {

	private static final TransactionManager instance = new TransactionManager();

	public static TransactionManager getInstance() {
		return instance;
	}

	public void reset() {
		NetManager.cancelAll();
	}
}
