/*
 * Downloads one report chosen by the "type" extra and shows it in an embedded TbsReaderView.
 * onCreate reads "type" and "role", sets the titles and adds the reader to its container, then
 * initData picks the endpoint and downloadFile queues a Volley POST. The response callback writes
 * the returned bytes under external storage /OC/ using the name from FileRequest2.getfilename(),
 * shows the size on the download button, and passes the saved path to displayFile, which opens it
 * in the reader by its extension. The download button itself only reports where the file was
 * saved.
 */
package com.pelrario.oc.new_2_1.activity.substation;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.util.ByteToInputStreamUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.volleynet.FileRequest;
import com.pelrario.oc.volleynet.FileRequest2;
import com.pelrario.oc.volleynet.VolleyAbstract;
import com.pelrario.oc.volleynet.VolleyNetCommon;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NDownloadX5OfficeActivity extends BaseActivity implements TbsReaderView.ReaderCallback {
    @InjectView(R.id.tvBack)
    TextView tvBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tbsView)
    RelativeLayout tbsView;
    @InjectView(R.id.download)
    Button download;

    TbsReaderView tbsReaderView;


    /**
     * Defaults to 0 when the extra is missing; for type 3, 0 selects the branch endpoint and any
     * other value the train endpoint.
     */
    private int role = 0;
    /**
     * Comes from the "type" extra, -1 when absent; only 1, 2 and 3 set a title and start a
     * download.
     */
    private int type;
    private FileRequest fileRequest;
    /**
     * Set inside the response callback and closed in its finally block.
     */
    private InputStream is;
    /**
     * Stays "" until a response sets it; the download button's toast shows this value.
     */
    private String setfilename = "";
    /**
     * Passed to the reader as "tempPath"; displayFile creates it with a single mkdir, so the
     * storage root must already exist.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_download_x5_office_activity);
        ButterKnife.inject(this);

        initView();
        initData();

    }

    private void initView() {
        type = getIntent().getIntExtra("type", -1);
        role = getIntent().getIntExtra("role", 0);
        String text = "";
        if (type == 1) {
            text = "导入纠错";
        }
        if (type == 2) {
            text = "迟交金";
        }
        if (type == 3) {
            text = "日报表";
        }
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtils.nullToString(text).toString());
        if (!StringUtils.isEmpty(text)) {
            setTitleName("数据下载_" + text);
        }

        // The reader fills the tbsView container, and this activity is its callback.
        tbsReaderView = new TbsReaderView(this, this);
        tbsView.addView(tbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


    }

    private void initData() {
        // The types are exclusive, so at most one request is queued; type 3 with role 0 uses the
        // branch path without the MyApplication.urlAdd suffix.
        if (type == 1) {
            downloadFile("fb/downloadImportCorrectionList");
        }
        if (type == 2) {
            downloadFile("acct/downloadLateFeeStatistics"+ MyApplication.urlAdd);
        }
        if (type == 3) {
            if (role != 0) {
                downloadFile("acct/downloadTrainDailyStatistics"+MyApplication.urlAdd);
            } else {
                downloadFile("acct/downloadBranchDailyStatistics");
            }

        }
    }

    /**
     * 下载文件
     *
     * @param url
     */
    public void downloadFile(String url) {
        // Each call creates a new VolleyNetCommon and queues one POST, with an empty parameter
        // map, to the base address plus the relative path.
        volleyNetCommon = new VolleyNetCommon();
        Map<String, String> map = new HashMap<String, String>();
        fileRequest = volleyNetCommon.fileRequest(Request.Method.POST, "https://oc.example/app/" + url, new VolleyAbstract(this) {
            @Override
            protected void netVolleyResponese(JSONObject jsonObject) {
            }

            @Override
            protected void PdDismiss() {
            }

            @Override
            public void volleyResponse(Object object) {
                FileOutputStream fos = null;
                String storage = Environment.getExternalStorageDirectory() + "/OC/";
                try {
                    byte[] buf = new byte[2048];
                    int len;
                    is = ByteToInputStreamUtils.Byte2InputStream((byte[]) object);
                    // Size in KB rounded half-up to two places: 3000 bytes gives 3000 / 1024 =
                    // 2.9296875, shown as 2.93KB.
                    float dd = ((byte[]) object).length / 1024F;
                    BigDecimal bd = new BigDecimal(dd);
                    float df2 = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                    download.setText("下载（" + df2 + "KB)");
                    // The name is everything after "filename=", unquoted. If the marker is
                    // absent, it is null and the save fails.
                    setfilename = FileRequest2.getfilename();
                    File file = new File(storage, setfilename);
                    // A trailing separator is added so the prefix test matches only paths inside
                    // /OC/; a name such as "../x.pdf" resolves outside it, and the thrown
                    // IOException lands in the catch block with the failure toast.
                    String storageRoot = new File(storage).getCanonicalPath() + File.separator;
                    if (!file.getCanonicalPath().startsWith(storageRoot)) {
                        throw new IOException("Invalid file name: " + setfilename);
                    }
                    file.getParentFile().mkdirs(); // /OC/ may not exist yet
                    fos = new FileOutputStream(file);
                    // Copies the bytes in 2048-byte chunks until read returns -1.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }

                    // The file name is passed as the second argument so that its extension picks
                    // the reader's file type.
                    displayFile(storage + setfilename, setfilename);
                    fos.flush();
                    Log.i("getdownloadresponse", "download success");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(NDownloadX5OfficeActivity.this, "加载失败，请重试");
                    Log.i("getdownloadresponse", "download failed");
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            protected void errorMessages(String str) {
                // Shows the server's message through the application context after the base
                // handling.
                super.errorMessages(str);
                Toast.makeText(MyApplication.mContext, str, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void volleyError(VolleyError volleyError) {
                // Network failures show only the netError string; the download button text is left
                // unchanged.
                Toast.makeText(NDownloadX5OfficeActivity.this, R.string.netError, Toast.LENGTH_SHORT).show();
            }
        }, "hahahaha", map);
        volleyNetCommon.addQueue(fileRequest);
    }


    /**
     * When preOpen rejects the extension, nothing is opened and no message is shown; a failed
     * mkdir is only logged.
     */
    private void displayFile(String filePath, String fileType) {
        File mFile = new File(tbsReaderTemp);
        if (!mFile.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            if (!mFile.mkdir()) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        Log.d("print", "filePath" + filePath);
        Log.d("print", "tempPath" + tbsReaderTemp);
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", tbsReaderTemp);
        boolean canOpen = tbsReaderView.preOpen(getFileType(fileType), false);
        Log.d("print", "查看文档---" + canOpen);
        if (canOpen) {
            tbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot: "report.xlsx" has its dot at index 6 and yields "xlsx",
     * "a.b.pdf" yields "pdf", and an empty name, a name without a dot, or one ending in a dot
     * yields "".
     */
    private String getFileType(String paramString) {
        if (StringUtils.isEmpty(paramString)) {
            Log.d("print", "paramString---->null");
            return "";
        }
        Log.d("print", "paramString:" + paramString);
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return "";
        }
        int postion = i + 1;
        String str = paramString.substring(postion);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the reader that initView created.
        tbsReaderView.onStop();
    }

    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {

    }

    @OnClick({R.id.tvBack,  R.id.download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.download:
                // A false result from repeatClick drops the press.
                if(!RepeatClickUtils.repeatClick()){
                    return;
                }
                // Only reports the save location; the file was already written when the response
                // arrived, and before that setfilename is empty.
                ToastUtils.showLongToast(NDownloadX5OfficeActivity.this,"已保存至/根目录/OC/"+setfilename);
                break;
        }
    }
}
