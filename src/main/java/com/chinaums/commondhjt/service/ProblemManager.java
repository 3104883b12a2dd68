/*
 * Keeps a local table of problem types in step with the server and reports delivery problems. sync
 * posts a "sync" request for page one with eight records. When the server's version or total
 * differs from the local table, it clears the table, stores the page through saveData and chains
 * updateLoadData for the later pages. uploadProblem saves a report in ProblemHistroyDao, posts it
 * and marks it SENDED on a code 0 reply. Every request needs the shop id and employee id that
 * login puts into ServerParams.
 */
package com.chinaums.commondhjt.service;

import android.content.ContentValues;
import android.text.TextUtils;

import com.chinaums.commondhjt.DataBase.ProblemDao;
import com.chinaums.commondhjt.DataBase.ProblemHistroyDao;
import com.chinaums.commondhjt.Exception.NoShopIdException;
import com.chinaums.commondhjt.bean.ProblemData;
import com.chinaums.commondhjt.bean.ProblemHistroy;
import com.chinaums.commondhjt.bean.ProblemType;
import com.chinaums.commondhjt.model.ServerParams;
import com.chinaums.commondhjt.net.HttpAsyncConnection;
import com.chinaums.commondhjt.utils.MyLog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProblemManager {

	private static ProblemManager manager = new ProblemManager();

	private ProblemDao dao;
	/**
	 * Version read from the local table when sync starts; every later page request sends this
	 * value.
	 */
	private String currentVersion;
	/**
	 * Count of consecutive failures for the page being fetched; a success resets it to 0.
	 */
	private int resetCount = 0;

	private ProblemManager() {
	}

	public static ProblemManager getManager() {
		return manager;
	}

	public void sync() {

		// dao is created here, or by getAllType if that runs before sync.
		dao = new ProblemDao(DHJTManager.getInstance().getContext());

		currentVersion = dao.getCurrentVersion();
		// The first request sends version "0.00" and asks for page 1 with 8 records per page.
		ContentValues param = getParam("0.00", 1, 8);
		if (param == null) {
			return;
		}

		HttpAsyncConnection connection = new HttpAsyncConnection();
		connection.post(ServerParams.getInstance().url, param,
				new HttpAsyncConnection.CallbackListener() {
					@Override
					public void callBack(String result) {
						ProblemData problemData = new Gson().fromJson(result,
								ProblemData.class);
						if (Integer.parseInt(problemData.code) == 0) {
							// Reloads only when the version has changed or the local row count
							// differs from the server's total.
							if (!problemData.version.equals(currentVersion)
									|| dao.getTotalCount() != Integer.parseInt(problemData.totalcount)) {
								dao.clean();
								// 获取最新数据
								saveData(problemData);
								if (!TextUtils.isEmpty(problemData.totalcount)
										&& !TextUtils.isEmpty(problemData.count)) {

									// E.g. totalcount 20 and count 8 fetch page 2 with 8 already
									// held; pages continue until the running count reaches the
									// total.
									if (Integer.parseInt(problemData.count) < Integer
											.parseInt(problemData.totalcount)) {
										resetCount = 0;
										updateLoadData(2, 8, Integer
												.parseInt(problemData.count),
												Integer.parseInt(problemData.totalcount));
									}
								}
							} else {
								MyLog.w("problem", "本地版本为最新");
							}
						}
					}

					// A failure on the first page is ignored and not retried.
					@Override
					public void onFail(String msg, Throwable e) {

					}
				});
	}

	private void saveData(ProblemData problemData) {
		if (problemData.recordarray == null) {
			return;
		}
		String id = "";
		String key = "";
		String name = "";
		int count = 0;
		// 记录按每三个一组依次排列
		for (String value : problemData.recordarray) {
			// Cycles through 0, 1, 2 for id, key, name, and only the third value inserts a row, so
			// ["1","A","X","2"] inserts one row and drops the trailing id.
			count %= 3;
			switch (count) {
				case 0:
					id = value;
					break;
				case 1:
					key = value;
					break;
				case 2:
					name = value;
					dao.insert(problemData.version, id, key, name);
					break;
			}
			count = count + 1;
		}
	}

	private void updateLoadData(final int currentPage,
								final int everyPageCount, final int currentCount,
								final int totalCount) {

		ContentValues param = getParam(currentVersion, currentPage,
				everyPageCount);
		if (param == null) {
			return;
		}

		HttpAsyncConnection connection = new HttpAsyncConnection();
		connection.post(ServerParams.getInstance().url, param,
				new HttpAsyncConnection.CallbackListener() {
					@Override
					public void callBack(String result) {
						ProblemData problemData = new Gson().fromJson(result,
								ProblemData.class);
						if (Integer.parseInt(problemData.code) == 0) {
							// 获取最新数据
							saveData(problemData);
							// Running total across pages; e.g. 16 held plus a page of 4 makes 20,
							// which stops the chain.
							int count = currentCount
									+ Integer.parseInt(problemData.count);
							if (count < totalCount) {
								resetCount = 0;
								updateLoadData(currentPage + 1, everyPageCount,
										count, totalCount);
							}
						}
					}

					@Override
					public void onFail(String msg, Throwable e) {
						// Three failures in a row end the chain, so a page gets at most two
						// retries with the same arguments.
						resetCount++;
						if (resetCount < 3) {
							updateLoadData(currentPage, everyPageCount, currentCount,
									totalCount);
						}
					}
				});
	}

	/**
	 * Builds the sync parameters; returns null when createParams finds no shop id, and callers
	 * then skip the request.
	 */
	private ContentValues getParam(String version, int pageNo,
								   int countPerPage) {
		ContentValues values = null;
		try {
			values = ServerParams.getInstance().createParams(
					DHJTManager.getInstance().getContext(), "sync");
		} catch (NoShopIdException e) {
			e.printStackTrace();
			return null;
		}
		values.put("employeeid", ServerParams.getInstance()._employeeID);
		values.put("version", version);
		values.put("pageno", "" + pageNo);
		values.put("countperpage", "" + countPerPage);
		values.put("osType", "03");

		return values;
	}

	public void updateProblem(ProblemHistroy histroy) {
		new ProblemHistroyDao(DHJTManager.getInstance().getContext()).update(ServerParams.getInstance()._employeeID,
				histroy);
	}

	/**
	 * Hooks the caller supplies to uploadProblem; both do nothing unless overridden.
	 */
	public static class CallBack {
		public void success(String result) {

		}

		public void onFail(String msg) {

		}
	}

	/**
	 * callBack must not be null; any failure, including a missing shop id, reaches onFail.
	 */
	public void uploadProblem(final ProblemHistroy his, final CallBack callBack) {

		try {
			ContentValues values = ServerParams.getInstance()
					.createParams(DHJTManager.getInstance().getContext(),
							"problem");

			values.put("employeeid", ServerParams.getInstance()._employeeID);
			values.put("itemid", his.itemid);
			values.put("code", his.type.code);
			values.put("memo", his.memo);
			values.put("emergent", "0");
			// Saved locally before sending, so the report is kept even when the post fails.
			new ProblemHistroyDao(DHJTManager.getInstance().getContext()).update(ServerParams.getInstance()._employeeID,
					his);
			HttpAsyncConnection connection = new HttpAsyncConnection();
			connection.post(ServerParams.getInstance().url, values,
					new HttpAsyncConnection.CallbackListener() {
						@Override
						public void callBack(String result) {
							try {
								JSONObject json = new JSONObject(result);
								int code = Integer
										.parseInt(json.getString("code"));
								if (code == 0) {
									// success is called before the SENDED status is written.
									callBack.success(result);
									his.status = ProblemHistroyDao.Status.SENDED;
									new ProblemHistroyDao(DHJTManager.getInstance().getContext()).update(ServerParams.getInstance()._employeeID, his);
								} else {
									callBack.onFail(json.optString("msg"));
								}
							} catch (JSONException e) {
								e.printStackTrace();

								callBack.onFail(e.getMessage());
							}
						}

						@Override
						public void onFail(String msg, Throwable e) {
							callBack.onFail(msg);

						}
					});
		} catch (Exception e) {
			callBack.onFail(e.getMessage());
		}
	}

	/**
	 * Creates the DAO if this runs before any sync; each sync replaces it.
	 */
	public ArrayList<ProblemType> getAllType() {
		if (dao == null) {
			dao = new ProblemDao(DHJTManager.getInstance().getContext());
		}
		return dao.getAllProblem();
	}

	public ArrayList<ProblemHistroy> getAllHistroy() {
		return new ProblemHistroyDao(DHJTManager.getInstance()
				.getContext()).queryAll(ServerParams.getInstance()._employeeID);
	}

	public void cleanHisTroy() {
		new ProblemHistroyDao(DHJTManager.getInstance()
				.getContext()).clean(ServerParams.getInstance()._employeeID);
	}
}
