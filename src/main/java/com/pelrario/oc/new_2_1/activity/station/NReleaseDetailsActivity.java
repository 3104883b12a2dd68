/*
 * Shows one level notice passed in the launching Intent: its title, content and creation date, a
 * horizontal list of images loaded with Glide from a file host, and a vertical list of attached
 * files. onCreate binds the views through ButterKnife, then initView reads the extras; only when a
 * notice is present does initData fill the lists and call the three setData methods that render
 * them. Tapping a file downloads it with Volley and writes the bytes into an OC folder on external
 * storage. The text view in the title bar opens a confirm dialog, then sends a delete request
 * whose reply arrives in dataSuccess, matched by the request URL used as tag.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.new_2_1.activity.base.NBaseImgActivity;
import com.pelrario.oc.new_2_1.bean.IssueNoticeBean;
import com.pelrario.oc.new_2_1.interfaces.DialogListener;
import com.pelrario.oc.new_2_1.util.CommomDialog;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.ByteToInputStreamUtils;
import com.pelrario.oc.util.DateUtils;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.volleynet.FileRequest2;
import com.pelrario.oc.volleynet.VolleyNetCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NReleaseDetailsActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.img_rey)
    RecyclerView imgRey;
    @InjectView(R.id.file_rey)
    RecyclerView fileRey;
    @InjectView(R.id.issue_title)
    TextView issueTitle;
    @InjectView(R.id.center)
    TextView center;
    @InjectView(R.id.time)
    TextView time;
    @InjectView(R.id.tv_text)
    TextView tvText;

    /**
     * Read from the Intent extra "type", defaulting to 1; any other value puts the delete label on
     * tvText.
     */
    private int type = 1;
    private IssueNoticeBean.LevelNotice levelNotice;
    /**
     * Both lists start empty so the adapters always get a list, even when the notice has no images
     * or files; initData replaces them.
     */
    private List<String> imgs = new ArrayList<>();
    private List<IssueNoticeBean.LevelNotice.LevelFile> files = new ArrayList<>();
    BaseRecycleAdapter imgAdapter;
    BaseRecycleAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_release_details_activity);
        // Must run after setContentView so the ids can be found, and before initView, which uses
        // the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        type = getIntent().getIntExtra("type", 1);
        // May be null when the extra is missing; in that case only the title is set up.
        levelNotice = (IssueNoticeBean.LevelNotice) getIntent().getSerializableExtra("levelNotice");

        tvBack.setVisibility(View.VISIBLE);

        if (type == 1) {
            tvTitle.setText("通知详情");
        } else {
            tvTitle.setText("通知详情");
            tvText.setText("删除");
        }

        // Passes the shown title to BaseActivity; the delete click later adds a suffix to it.
        setTitleName(tvTitle.getText().toString());

        if (levelNotice != null) {
            initData();
        }
    }


    private void initData() {

        if (!StringUtils.isEmpty(levelNotice.getImage())) {
            // The image field is a comma-separated list of names, e.g. "a.jpg,b.jpg" gives two
            // items; Arrays.asList returns a fixed-size list backed by the split array.
            imgs = Arrays.asList(levelNotice.getImage().split(","));
        }

        if (levelNotice.getLevelFiles() != null) {
            files = levelNotice.getLevelFiles();
        }
        setDataDetails();
        setDataImg();
        setDataFile();
    }

    private void setDataDetails() {
        issueTitle.setText(StringUtils.nullToString(levelNotice.getTitle()).toString());
        center.setText(StringUtils.nullToString(levelNotice.getContent()).toString());
        // createDate is parsed as a full date-time and shown as year-month-day only.
        time.setText(DateUtils.cnDateToStrYMD(DateUtils.strToDateYMDHMS(levelNotice.getCreateDate())));
    }


    private void setDataImg() {
        // Reuses an existing adapter by swapping its data; otherwise it builds the horizontal list
        // and its adapter.
        if (imgAdapter != null) {
            imgAdapter.clearDates();
            imgAdapter.setDatas(imgs);
            imgAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            imgRey.setLayoutManager(mLayoutManager);
            imgAdapter = new BaseRecycleAdapter<String>(this, R.layout.n_release_details_img_item, imgs) {
                @Override
                public void convert(BaseRecycleHolder holder, String o, int position) {
                    ImageView img = (ImageView) holder.getView(R.id.img);
                    // Each item is a name appended to the file host's base path, the same prefix
                    // that downloadFile uses.
                    Glide.with(NReleaseDetailsActivity.this).load("https://files.oc.example/frd/" + o)
                            .into(img);
                }
            };

            imgAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Intent intent = new Intent(NReleaseDetailsActivity.this, NBaseImgActivity.class);
                    // Passes the bare name, not the full URL, to the image viewer.
                    intent.putExtra("url", imgs.get(position));
                    startActivityIntent(intent);
                }
            });
            imgRey.setAdapter(imgAdapter);
        }
    }

    private void setDataFile() {
        if (fileAdapter != null) {
            fileAdapter.clearDates();
            fileAdapter.setDatas(files);
            fileAdapter.notifyDataSetChanged();
        } else {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            fileRey.setLayoutManager(mLayoutManager);
            fileAdapter = new BaseRecycleAdapter<IssueNoticeBean.LevelNotice.LevelFile>(this, R.layout.n_release_details_file_item, files) {
                @Override
                public void convert(BaseRecycleHolder holder, IssueNoticeBean.LevelNotice.LevelFile o, int position) {
                    ((TextView) holder.getView(R.id.file_name)).setText(o.getFileName());
                    ((TextView) holder.getView(R.id.file_size)).setText(o.getFileSize() + "M");
                }
            };

            fileAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // Goes on only when repeatClick returns true, so a tap it rejects starts no
                    // download.
                    if (!RepeatClickUtils.repeatClick()) {
                        return;
                    }
                    downloadFile(files.get(position).getFileUrl());
                }
            });
            fileRey.setAdapter(fileAdapter);
        }
    }


    protected VolleyNetCommon volleyNetCommon;
    private FileRequest2 fileRequest;
    /**
     * Shared with the response callback, which closes it in its finally block.
     */
    private InputStream is;

    public void downloadFile(String filrUrl) {
        // Shows cpd before the request; the success, failure and error branches below each dismiss
        // it.
        cpd.show();
        volleyNetCommon = new VolleyNetCommon();
        HashMap<String, String> params = new HashMap<String, String>();
        fileRequest = volleyNetCommon.fileRequestUrl(0,
                "https://files.oc.example/frd/" + filrUrl,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        FileOutputStream fos = null;
                        int len = 0;
                        try {
                            byte[] buf = new byte[2048];
                            String path = Environment.getExternalStorageDirectory() + "/OC/";
                            is = ByteToInputStreamUtils.Byte2InputStream(response);
                            // Byte count divided by 1024 and rounded half up to two places, e.g.
                            // 3000 bytes gives 2.9296875, then 2.93.
                            float mb = (float) response.length / (float) 1024;
                            BigDecimal bg = new BigDecimal(mb);
                            float m = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            // The file name comes from a static getter on FileRequest2, not from
                            // the URL passed in.
                            String filename = FileRequest2.getfilename();
                            File baseDir = new File(path);
                            File file = new File(baseDir, filename);
                            // Rejects any name whose canonical path leaves the base directory,
                            // e.g. one containing "../", so writes stay inside the OC folder; the
                            // trailing separator also stops a sibling folder such as OCX from
                            // matching.
                            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                                throw new IOException("Invalid file name: " + filename);
                            }
                            // Creates the folder and an empty file when they are absent; an
                            // existing regular file is overwritten by the stream opened next.
                            if (!file.exists() || file.isDirectory()) {
                                baseDir.mkdirs(); // /OC/ may not exist yet
                                file.createNewFile();
                            }
                            fos = new FileOutputStream(file);
                            // Copies the data in 2048-byte chunks until read returns -1.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            ToastUtils.showToast(NReleaseDetailsActivity.this, "文件已经保存至" + path + "目录文件夹下");
                            cpd.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            cpd.dismiss();
                            ToastUtils.showToast(NReleaseDetailsActivity.this, "加载失败，请重试");
                        } finally {
                            // Closes each stream in its own try, so an error closing one still
                            // lets the other close; close errors are ignored.
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                cpd.dismiss();
                // Shows the Volley error message as is, using the application context.
                Toast.makeText(MyApplication.mContext, error.getMessage(),
                        Toast.LENGTH_SHORT).show();

            }
        }, "hahaha");
        // The request runs only once it is queued; the listeners above fire later, when Volley
        // delivers the result.
        volleyNetCommon.addQueue(fileRequest);
    }

    private String setfilename = "";

    /**
     * The URL serves as both address and tag, and dataSuccess matches on that tag; errors while
     * building the JSON are only logged.
     */
    private void delNotice(String id) {
        try {
            JSONObject params = new JSONObject();
            params.put("id", id);
            requestNet("https://api.oc.example/app/notice/level/delNotice", params,
                    "https://api.oc.example/app/notice/level/delNotice", "0", true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String tag, String pageNo) {
        super.dataSuccess(object, tag, pageNo);
        switch (tag) {
            case "https://api.oc.example/app/notice/level/delNotice"://删除

                // Counts as success when the code string contains "0", which closes the activity;
                // otherwise the activity stays open.
                if (JsonUtils.getStr(object, "code").contains("0")) {
                    showToast("删除成功");
                    finish();
                } else {
                    showToast("删除失败");
                }

                break;
        }
    }

    /**
     * Both ids are also wired to this method by the view injector's click listeners.
     */
    @OnClick({R.id.tv_back, R.id.tv_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.tv_text://删除
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Adds a suffix to the title name passed to BaseActivity before the dialog is
                // shown.
                setTitleName(tvTitle.getText().toString() + "_删除");

                // Passes a null icon, null button texts and layout 0; the delete request is sent
                // only when the user confirms.
                showHint("是否删除？", null, 0, null, null,
                        new DialogListener() {
                            @Override
                            public void complete(Dialog cd, boolean result) {
                                cd.dismiss();
                                if (result) {
                                    delNotice(levelNotice.getId());
                                }
                            }
                        });

                break;
        }
    }

    /**
     * ResId, postiveText and negativeText are passed straight to CommomDialog and may be null.
     */
    public void showHint(String msg, Integer ResId, int layoutId,
                         String postiveText, String negativeText,
                         final DialogListener dialogListener) {

        // Hands the dialog and the confirm flag to dialogListener; this wrapper does not dismiss
        // the dialog itself, so the delete handler does it in complete.
        new CommomDialog(this, layoutId, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialogListener.complete(dialog, confirm);
            }
        }).setIcon(ResId).setMessage(msg).setNegativeButton(negativeText)
                .setPositiveButton(postiveText).show();

    }
}
