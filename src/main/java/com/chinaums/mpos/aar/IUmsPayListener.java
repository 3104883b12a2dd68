package com.chinaums.mpos.aar;

import android.os.Bundle;

/**
 * Receives the result Bundle of one umspay call.
 */
public interface IUmsPayListener {

	void onReturnResult(Bundle bundle);
}
