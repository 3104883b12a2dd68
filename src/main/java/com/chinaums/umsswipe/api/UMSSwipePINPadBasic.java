/*
 * All three calls are void; PIN outcomes come back as PINResult values, and key loads are typed by
 * DownloadKeyResult.
 */
package com.chinaums.umsswipe.api;

import java.util.Hashtable;

/**
 * 密码键盘：输入密码和下载密钥。
 */
public interface UMSSwipePINPadBasic {

    enum DownloadKeyResult {
        SUCCESS, FAIL, KEY_INVALID
    }

    void requestPIN();

    void loadMKey(Hashtable<String, String> mKey);

    void loadWKey(Hashtable<String, String> wKey);
}
