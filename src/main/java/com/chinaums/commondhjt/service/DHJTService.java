/*
 * Background service that, for each intent it handles, calls PerferctDao.cleanAll on the
 * IntentService worker thread.
 */
package com.chinaums.commondhjt.service;

import android.app.IntentService;
import android.content.Intent;

import com.chinaums.commondhjt.DataBase.PerferctDao;

public class DHJTService extends IntentService {

	public DHJTService() {
		super("DHJTService");
	}

	public DHJTService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		PerferctDao dao = new PerferctDao(this);

		dao.cleanAll();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
