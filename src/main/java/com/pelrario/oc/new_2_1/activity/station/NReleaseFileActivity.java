/*
 * A screen for composing a notice and publishing it: a title, content, a priority flag, a type
 * chosen from a dropdown, a scope picked on another screen, images and office documents, all sent
 * as one multipart request. onCreate inflates and binds the layout, builds the type dropdown and
 * shows the image strip, which starts with only its add tile. Clicks meet in onViewClicked. Picker
 * and camera results come back through onActivityResult, which fills imgStrs or mFile. publish
 * packs those lists with the form fields, and dataSuccess or dataSuccessFile close the screen when
 * the server replies with a code of 0. The scope comes back as an RxBus event, and that
 * subscription is disposed in onDestroy.
 */
package com.pelrario.oc.new_2_1.activity.station;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.new_2_1.util.ContentUriUtil;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.TransformationImageUtils;
import com.pelrario.oc.util.rxbus2.RxBus;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.wildma.idcardcamera.utils.PermissionUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class NReleaseFileActivity extends BaseActivity {
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.name)
    EditText name;
    @InjectView(R.id.content)
    EditText content;
    @InjectView(R.id.priority)
    ImageView priority;
    @InjectView(R.id.img_rec)
    RecyclerView imgRec;
    @InjectView(R.id.file_up)
    TextView fileUp;
    @InjectView(R.id.issue_type)
    TextView issueType;
    @InjectView(R.id.issue_scope)
    TextView issueScope;
    @InjectView(R.id.issue_type_line)
    View issueTypeLine;
    @InjectView(R.id.issue_scope_li)
    LinearLayout issueScopeLi;
    /**
     * Read from the "type" intent extra, with a default of 1; a value of 2 hides the scope row and
     * blocks scope selection.
     */
    private int type = 1;
    /**
     * Photo-source popup, rebuilt each time selectCamera runs; its button handlers dismiss it
     * through this field.
     */
    private MyPopWindows myPopWindow;
    /**
     * Capture target for the camera. It is kept here because the camera writes to this file
     * instead of returning the image, and onActivityResult reads the path back from it.
     */
    File file;

    /**
     * Request code 3 (documents) and codes 17 and 100 are handled in onActivityResult without
     * constants.
     */
    private static final int CAMERA_REQUESTCODE = 1;
    private static final int PHOTO_REQUESTCODE = 2;
    /**
     * Type dropdown, built once by showDown during initView and only shown when issue_type_li is
     * tapped.
     */
    private MyPopWindows pop;
    /**
     * Toggled by the select view and sent as priority 1 or 0.
     */
    private boolean prioritySelected = false;
    BaseRecycleAdapter imgAdapter;
    /**
     * Paths of the attached images, in the order they were added; the strip shows these plus one
     * trailing add tile.
     */
    private List<String> imgStrs = new ArrayList<>();
    /**
     * Id from the last scope event; empty means no scope was chosen, and publish then sends "all".
     */
    private String scope = "";
    /**
     * Documents from the most recent picker result; each new selection replaces the old list.
     */
    private List<File> mFile = new ArrayList<>();
    private Disposable subscribe;
    /**
     * 0 for 客运, the default, or 1 for 货运; set by the dropdown options.
     */
    private int pubType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set on the window before super.onCreate and setContentView run.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_release_file_activity);
        // Binding must come before initView and setImg, because both use the bound views.
        ButterKnife.inject(this);
        initView();
        setImg();
    }

    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("发布文件");
        setTitleName(tvTitle.getText().toString());
        // The extra is read here, after the title is set, and it decides whether the scope row
        // stays visible.
        type = getIntent().getIntExtra("type",1);
        if(type==2){
            issueScopeLi.setVisibility(View.GONE);
        }

        // Builds the dropdown now so that a tap on issue_type_li can show it straight away.
        showDown();
    }

    @OnClick({R.id.tv_back, R.id.issue_type_li, R.id.select, R.id.issue, R.id.file_up_li, R.id.issue_scope_li})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // When RepeatClickUtils.repeatClick() returns false, the tap is ignored.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                finish();
                break;
            case R.id.issue_scope_li:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // A type of 2 has no lower-level scopes, so the picker is not opened.
                if(type==2)
                {
                    showToast("无下级选择");
                    return;
                }
                // Disposes any earlier subscription, so opening the picker again does not leave
                // two consumers writing scope.
                if (this.subscribe != null && !this.subscribe.isDisposed()) {
                    this.subscribe.dispose();
                }
                // The subscription is made before the scope screen starts. Any HashMap posted on
                // the bus after that sets scope from "id" and the label from "name".
                subscribe =
                        RxBus.getDefault().
                                toObservable(HashMap.class)   // 指定接收消息事件类型
                                .subscribe(new Consumer<HashMap>() {
                                    @Override
                                    public void accept(HashMap map) throws Exception {
                                        // A missing id gives an empty scope, which publish turns
                                        // into "all"; a missing or empty name shows 全部范围.
                                        scope = map.get("id") == null ? "" : map.get("id").toString();
                                        issueScope.setText(map.get("name") == null ? "" : map.get("name").toString());
                                        if (map.get("name") == null || StringUtils.isEmpty(map.get("name").toString())) {
                                            issueScope.setText("全部范围");
                                        }
                                    }
                                });
                startActivityIntent(new Intent(this, NReleaseScopeActivity.class));
                break;
            case R.id.issue_type_li:
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }
                // Relies on pop having been built by showDown; it drops 3 px up from
                // issueTypeLine.
                pop.showAsDropDown(issueTypeLine, 0, -3);
                break;
            case R.id.select:
                // A local toggle only; nothing is sent until publish runs.
                prioritySelected = !prioritySelected;
                priority.setSelected(prioritySelected);
                break;
            case R.id.issue:
                // The title name is updated before validation, so it changes even when a check
                // then fails.
                setTitleName(tvTitle.getText().toString() + "_" + "发布");
                // The title is checked before the content, and the first empty field stops the
                // publish with its own toast.
                if (StringUtils.isEmpty(name.getText().toString())) {
                    showToast("标题不能为空");
                    return;
                }
                if (StringUtils.isEmpty(content.getText().toString())) {
                    showToast("发布内容不能为空");
                    return;
                }

                publish();

                break;
            case R.id.file_up_li:
                openSystemFile();
                break;
            default:
                break;
        }
    }

    /**
     * keys and values are parallel lists: the value at each index is sent under the key at the
     * same index. Images come first, then documents, so two images and one PDF give keys [images,
     * images, files]. The URL is passed both as the request address and as the tag that
     * dataSuccess and dataSuccessFile switch on.
     */
    private void publish() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("title", name.getText().toString());
            params.put("pubType", pubType);
            params.put("pubOfficeId", "");
            params.put("content", content.getText().toString());
            params.put("priority", prioritySelected ? 1 : 0);
            // An empty scope means no choice was made and is sent as "all".
            params.put("publishIds", StringUtils.isEmpty(scope) ? "all" : scope);
            List<String> keys = new ArrayList<>();
            List<File> values = new ArrayList<>();
            if (imgStrs.size() > 0) {
                for (int i = 0; i < imgStrs.size(); i++) {
                    // Each image path becomes a File with no check that it exists.
                    values.add(new File(imgStrs.get(i)));
                    keys.add("images");
                }
            }
            if (mFile.size() > 0) {
                for (int i = 0; i < mFile.size(); i++) {
                    values.add(mFile.get(i));
                    keys.add("files");
                }

            }
            requestNetFile("https://oc.example/app/notice/level/publish", params, keys,
                    "https://oc.example/app/notice/level/publish", values, true);


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Handles JSON replies tagged with the publish URL. The reply counts as a success when its
     * "code" text contains 0; otherwise the server's "msg" is shown.
     */
    @Override
    protected void dataSuccess(JSONObject json, String url, String pageNo) {
        super.dataSuccess(json, url, pageNo);
        switch (url) {
            case "https://oc.example/app/notice/level/publish":
                if (json != null) {
                    if (JsonUtils.getStr(json, "code").contains("0")) {
                        showToast("发布成功");
                        finish();
                    } else {
                        showToast(JsonUtils.getStr(json, "msg"));
                    }
                } else {
                    showToast("发布失败");
                }
                break;
        }

    }

    /**
     * Handles the string reply to the multipart upload. Gson parses it into BaseResult, and only a
     * code exactly equal to "0" closes the screen.
     */
    @Override
    protected void dataSuccessFile(String json, String url, boolean showDialog) {
        super.dataSuccessFile(json, url, showDialog);
        switch (url) {
            case "https://oc.example/app/notice/level/publish":
                if (json != null) {
                    BaseResult baseResult = new Gson().fromJson(json, new TypeToken<BaseResult>() {
                    }.getType());
                    if (baseResult.getCode().equals("0")) {
                        showToast("发布成功");
                        finish();
                    } else {
                        showToast(baseResult.getMsg());
                    }
                } else {
                    showToast("发布失败");
                }
                break;
        }
    }

    /**
     * Asks for content of any MIME type and allows several items; the result returns with request
     * code 3. The catch shows a toast when no app can answer the intent.
     */
    public void openSystemFile() {
        Intent gallIntent = new Intent(Intent.ACTION_GET_CONTENT);
        gallIntent.setType("*/*");
        gallIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        gallIntent.addCategory(Intent.CATEGORY_DEFAULT);
        gallIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(Intent.createChooser(gallIntent, "请选择文件"), 3);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a popup with take-photo, pick-photo and cancel buttons, hides the local button, and
     * shows it centred over tvBack.
     */
    private void selectCamera() {
        myPopWindow = new MyPopAbstracts() {

            @Override
            protected void setMapSettingViewWidget(View popView) {
                Button btn_take_photo = (Button) popView.findViewById(R.id.btn_take_photo);
                Button btn_pick_photo = (Button) popView.findViewById(R.id.btn_pick_photo);
                Button local = (Button) popView.findViewById(R.id.btn_local);
                local.setVisibility(View.GONE);
                Button btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
                btn_take_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera opens only when checkPermissionFirst returns true for storage
                        // and camera; the popup closes either way.
                        if (PermissionUtils.checkPermissionFirst(NReleaseFileActivity.this, 200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                            cameraClick();
                        }
                        myPopWindow.dissmiss();
                    }
                });
                btn_pick_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoClick();
                        myPopWindow.dissmiss();
                    }
                });
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myPopWindow.dissmiss();
                    }
                });
            }

            @Override
            protected int layout() {
                return R.layout.alert_dialogs;
            }
        }.poPwindow(this, true).showAtLocation(tvBack, Gravity.CENTER, -1, -1);
    }


    /**
     * Makes the capture folder if needed and names the file by the current millisecond, e.g.
     * <millis>.jpg, so successive shots do not overwrite each other. Any failure is only printed.
     */
    public void cameraClick() {
        try {
            String path = Environment.getExternalStorageDirectory() + "/OC/camera/certificate";
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(path, System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 指定保存图片的路径(安卓7.0及以上使用FileProvider)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(), "com.pelrario.oc.fileprovider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                Uri uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, CAMERA_REQUESTCODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A single-image picker; the result returns with PHOTO_REQUESTCODE.
     */
    public void photoClick() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PHOTO_REQUESTCODE);
    }

    /**
     * ix records the image count before handling, so the strip is redrawn only when an image was
     * actually added. Code 100 sets result 100 and closes the screen, and 17 with result 18 takes
     * a path from CameraActivity. The camera, photo and document codes are handled in the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result may arrive with null data, because it writes to file instead of
        // returning an intent.
        if (requestCode != CAMERA_REQUESTCODE && data == null) {
            return;
        }
        try {
            int ix = imgStrs.size();
            if (requestCode == 100) {
                setResult(100);
                finish();
            } else if (requestCode == 17 && resultCode == 18) {
                //获取图片路径，显示图片
                final String path = CameraActivity.getImagePath(data);
                if (!TextUtils.isEmpty(path)) {
                    imgStrs.add(path);
                }
            } else {
                switch (requestCode) {
                    case CAMERA_REQUESTCODE:
                        // A cancelled capture returns a result other than RESULT_OK, so its path
                        // is not added.
                        if (resultCode == Activity.RESULT_OK && file != null) {
                            imgStrs.add(file.getAbsolutePath());
                        }
                        break;
                    case PHOTO_REQUESTCODE:
                        if (data != null && resultCode == Activity.RESULT_OK) {
                            // The progress dialog covers the conversion of the content URI into a
                            // file path.
                            cpd.show();
                            Uri uri = data.getData();
                            if (uri != null) {
                                imgStrs.add(TransformationImageUtils.getRealFilePath(this, uri));
                            }
                            cpd.dismiss();
                        }
                        break;
                    case 3:
                        // Several chosen items arrive as ClipData, and a single item arrives
                        // through getData.
                        if (data.getClipData() != null) {
                            int cou = data.getClipData().getItemCount();
                            // Cleared first, so a new selection replaces the earlier one instead
                            // of adding to it.
                            mFile.clear();
                            String fileNames = "";
                            for (int i = 0; i < cou; i++) {
                                // Each item is checked in order. A path that cannot be read is
                                // logged with a toast and the loop moves on to the next item.
                                String path = ContentUriUtil.getPath(this, data.getClipData().getItemAt(i).getUri());
                                try {
                                    File f = new File(path);
                                    String fileName = f.getName();
                                    // The extension is everything after the last dot, lower-cased:
                                    // "a.pdf", "a.v2.pdf" and "A.PDF" all give "pdf", and a name
                                    // with no dot yields the whole name.
                                    String substring = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase(Locale.ROOT);
                                    if (substring.equals("docx") || substring.equals("doc") || substring.equals("xls") || substring.equals("xlsx") || substring.equals("pdf")) {
                                        mFile.add(f);
                                        // Names are joined with commas, so a.pdf then b.docx shows
                                        // "a.pdf,b.docx".
                                        fileNames += (fileNames.length() > 0 ? "," : "") + f.getName();

                                    } else {
                                        // One item with another extension rejects the whole batch:
                                        // picking a.pdf then b.txt adds a.pdf, then clears it.
                                        showToast("请选择docx,doc,xls,xlsx,pdf");
                                        // Returning here clears the selection and its label and
                                        // skips the image refresh.
                                        mFile.clear();
                                        fileUp.setText("");
                                        return;
                                    }
                                } catch (Exception e) {
                                    Log.e("NReleaseFileActivity", "file path", e);
                                    showToast("文件读取失败");
                                }
                            }
                            fileUp.setText(fileNames);
                        } else if (data.getData() != null) {
                            // The old selection is cleared even when the new file is then
                            // rejected.
                            mFile.clear();
                            String path = ContentUriUtil.getPath(this, data.getData());
                            try {
                                File f = new File(path);
                                String fileName = f.getName();
                                String substring = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase(Locale.ROOT);
                                if (substring.equals("docx") || substring.equals("doc") || substring.equals("xls") || substring.equals("xlsx") || substring.equals("pdf")) {
                                    mFile.add(f);
                                    fileUp.setText(f.getName());
                                } else {
                                    showToast("请选择docx,doc,xls,xlsx,pdf");
                                    return;
                                }
                            } catch (Exception e) {
                                Log.e("NReleaseFileActivity", "file path", e);
                                showToast("文件读取失败");
                            }
                        }

                        break;
                }

            }
            // Document results never change imgStrs, so they skip the redraw.
            if (ix < imgStrs.size()) {
                setImg();
            }
        } catch (Exception e) {

        }

    }

    /**
     * The first call creates a horizontal adapter, and later calls swap in a fresh copy of
     * imgStrs. Each call adds one empty entry at the end for the add tile and scrolls to that
     * tile.
     */
    private void setImg() {
        List<String> imgs = new ArrayList<>();
        imgs.addAll(imgStrs);
        // 末尾空项作为添加图片按钮
        imgs.add("");
        if (imgAdapter != null) {
            imgAdapter.clearDates();
            imgAdapter.setDatas(imgs);
            imgAdapter.notifyDataSetChanged();
            imgRec.scrollToPosition(imgAdapter.getItemCount() - 1);
        } else {
            LinearLayoutManager lm = new LinearLayoutManager(this);
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            imgRec.setLayoutManager(lm);
            imgAdapter = new BaseRecycleAdapter<String>(NReleaseFileActivity.this, R.layout.n_release_file_img_item, imgs) {
                @Override
                public void convert(BaseRecycleHolder holder, final String data, int po) {
                    ImageView img = (ImageView) holder.getView(R.id.img);
                    // A position equal to imgStrs.size() is the trailing tile: with three images,
                    // positions 0–2 are thumbnails and 3 is the add tile.
                    if (po == imgStrs.size()) {
                        Glide.with(NReleaseFileActivity.this).load(R.drawable.n_tianjiatupian).into(img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // More than eight paths means nine images are already attached, so
                                // the add tile refuses another.
                                if (imgStrs.size() > 8) {
                                    showToast("最多只能添加9张图片");
                                } else {
                                    selectCamera();
                                }
                            }
                        });
                    } else {
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a thumbnail passes its path and view to enlargeImage.
                                enlargeImage(NReleaseFileActivity.this, data, v);
                            }
                        });
                        // Glide loads the stored file path into the thumbnail.
                        Glide.with(NReleaseFileActivity.this).load(data).into(img);
                    }
                }
            };
            imgRec.setAdapter(imgAdapter);
            imgRec.scrollToPosition(imgAdapter.getItemCount() - 1);


        }
    }

    /**
     * Rebuilds the type dropdown, closing any earlier one first. The size arguments -1 and -2
     * match Android's MATCH_PARENT and WRAP_CONTENT values.
     */
    private void showDown() {
        if (pop != null) {
            pop.dissmiss();
        }
        pop = new MyPopAbstracts() {

            @Override
            protected void setMapSettingViewWidget(View popView) {
                LinearLayout p = (LinearLayout) popView.findViewById(R.id.passenger_traffic);
                LinearLayout f = (LinearLayout) popView.findViewById(R.id.freight);
                p.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each option sets both the pubType sent by publish and the label shown,
                        // then closes the dropdown.
                        pubType = 0;
                        issueType.setText("客运");
                        pop.dissmiss();
                    }
                });
                f.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pubType = 1;
                        issueType.setText("货运");
                        pop.dissmiss();
                    }
                });

            }

            @Override
            protected int layout() {
                return R.layout.n_pop_release_file;
            }
        }.popupWindowBuilder(this, true)
                .size(-1, -2)
                .create();

        // The new popup is closed right after creation; it appears only when issue_type_li is
        // tapped.
        pop.dissmiss();
    }

    @Override
    protected void onDestroy() {
        // Disposes the scope subscription so that a later event cannot write to this screen's
        // views after it is destroyed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        super.onDestroy();
    }
}
