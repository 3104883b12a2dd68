/*
 * Screen for applying to unfreeze an account: it fills name, window number and account from the
 * stored login user and the shared MyApplication.agencyUnfreeze, takes a reason plus images, and
 * uploads them with requestNetFile. Images come from the camera or the gallery through
 * selectCamera, cameraClick and photoClick. onActivityResult appends each returned path to imgStrs
 * and calls setImg to rebuild the grid, whose last cell is always the add tile. The reply arrives
 * in dataSuccess or dataSuccessFile, which open NUnfreezeDetailsActivity and close this screen on
 * success, or show the server message.
 */
package com.pelrario.oc.new_2_1.activity.outlet;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseResult;
import com.pelrario.oc.bean.User;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.util.BaseRecycleAdapter;
import com.pelrario.oc.util.BaseRecycleHolder;
import com.pelrario.oc.util.JsonUtils;
import com.pelrario.oc.util.ObjectSaveUtil;
import com.pelrario.oc.util.RepeatClickUtils;
import com.pelrario.oc.util.StringUtils;
import com.pelrario.oc.util.TransformationImageUtils;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.wildma.idcardcamera.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NUnfreezeActivity extends BaseActivity {

    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.name_str)
    TextView nameStr;
    @InjectView(R.id.win_number_str)
    TextView winNumberStr;
    @InjectView(R.id.account_str)
    TextView accountStr;
    @InjectView(R.id.cause_str)
    EditText causeStr;
    @InjectView(R.id.img_rey)
    RecyclerView imgRey;//图片列表

    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private static final int CAMERA_REQUESTCODE = 0x01;//相机
    private static final int PHOTO_REQUESTCODE = 0x02;//相册
    private MyPopWindows myPopWindow; // 弹出框
    /**
     * Target file of the latest camera capture, kept so onActivityResult can add its path even
     * though the result intent need not carry data when EXTRA_OUTPUT is set.
     */
    File file;//图片文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_unfreeze_activity);
        ButterKnife.inject(this);
        initView();
        initData();
    }

    /**
     * Shows nothing when no user is stored under "loginResult"; the account line reads the static
     * MyApplication.agencyUnfreeze, which NUnfreezeDetailsActivity also assigns.
     */
    private void initData() {
        User mUser = (User) ObjectSaveUtil.readObject(MyApplication.mContext, "loginResult");
        if (mUser != null) {
            nameStr.setText(StringUtils.nullToString(mUser.getOrgName()).toString());//分销方名称
            winNumberStr.setText(StringUtils.nullToString(mUser.getWinNumber()).toString());//窗口号
            accountStr.setText(StringUtils.nullToString(MyApplication.agencyUnfreeze.getAgentOfficeCode()).toString());//账号
        }
    }

    /**
     * setImg here creates the adapter, so the grid starts with the add tile alone.
     */
    private void initView() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("申请解冻");
        setImg();
    }

    @OnClick({R.id.tv_back, R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.add://申请
                // When repeatClick returns false the tap is dropped before any validation.
                if (!RepeatClickUtils.repeatClick()) {
                    return;
                }

                // A blank reason stops the request with a toast; images are optional.
                if (StringUtils.isEmpty(causeStr.getText().toString())) {
                    showToast("原因不能为空");
                    return;
                }

                applyForUnfreezing();
                break;
        }
    }

    /**
     * 申请解冻
     */
    private void applyForUnfreezing() {
        try {
            String url = "https://oc.example/app/fb/agencyUnfreeze/applyForUnfreezing";

            Map<String, Object> param = new HashMap<String, Object>();
            param.put("applyReason", causeStr.getText().toString());

            // paramFile and mFile are parallel lists, each image paired with the part name
            // "images": two paths give ["images","images"] and two File objects.
            List<String> paramFile = new ArrayList<>();
            List<File> mFile = new ArrayList<>();
            if (imgStrs.size() > 0) {
                for (int i = 0; i < imgStrs.size(); i++) {
                    File file = new File(imgStrs.get(i));
                    mFile.add(file);
                    paramFile.add("images");
                }
            }

            // The URL is passed again as a later argument, and the case labels in both result
            // handlers match that same string, so they must change together.
            requestNetFile(url, param, paramFile, url, mFile, true);
        } catch (Exception ex) {
            // Any failure while building the request shows the generic failure toast.
            ex.printStackTrace();
            showToast("申请失败");
        }
    }

    @Override
    protected void dataSuccess(JSONObject object, String path, String pageNo) {
        super.dataSuccess(object, path, pageNo);
        switch (path) {
            case "https://oc.example/app/fb/agencyUnfreeze/applyForUnfreezing":
                if (object != null) {
                    if (JsonUtils.getStr(object, "code").contains("0")) {
                        Intent intent = new Intent(this, NUnfreezeDetailsActivity.class);
                        startActivityIntent(intent);
                        finish();
                    } else {
                        showToast(JsonUtils.getStr(object, "msg"));
                    }
                } else {
                    showToast("申请失败");
                }
                break;
        }


    }

    @Override
    protected void dataSuccessFile(String data, String path, boolean showDialog) {
        super.dataSuccessFile(data, path, showDialog);

        switch (path) {
            case "https://oc.example/app/fb/agencyUnfreeze/applyForUnfreezing":
                if (data != null) {
                    try {
                        Gson gson = new Gson();
                        BaseResult result = gson.fromJson(data.toString(), new TypeToken<BaseResult>() {
                        }.getType());
                        if (result.getCode().equals("0")) {
                            Intent intent = new Intent(this, NUnfreezeDetailsActivity.class);
                            startActivityIntent(intent);
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    } catch (Exception e) {
                        showToast("申请失败");
                    }
                } else {
                    showToast("申请失败");
                }
                break;
        }

    }


    /*
    * 设置图片
    * */
    BaseRecycleAdapter imgAdapter;

    /**
     * Absolute paths of the chosen images in the order added; the grid shows them followed by one
     * add tile.
     */
    private List<String> imgStrs = new ArrayList<>();

    /**
     * Rebuilds the grid data as imgStrs plus a trailing empty string for the add tile: with two
     * paths the list has three entries and position 2 is the add tile. The first call creates a
     * three-column grid and the adapter, and later calls refill that adapter through clearDates
     * and setDatas. Either way it scrolls to the last cell so the add tile stays in view.
     */
    private void setImg() {
        List<String> strings = new ArrayList<>();
        strings.addAll(imgStrs);
        strings.add("");
        if (imgAdapter != null) {
            imgAdapter.clearDates();
            imgAdapter.setDatas(strings);

            imgAdapter.notifyDataSetChanged();
            imgRey.scrollToPosition(imgAdapter.getItemCount() - 1);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            imgRey.setLayoutManager(gridLayoutManager);
            imgAdapter = new BaseRecycleAdapter<String>(this, R.layout.n_release_img_item, strings) {
                @Override
                public void convert(BaseRecycleHolder holder, final String data, int position) {
                    ImageView image = holder.getView(R.id.img);
                    // The add tile is found by comparing the position with imgStrs.size(), not by
                    // the empty string, so the grid must be rebuilt whenever imgStrs grows.
                    if (position == imgStrs.size()) {
                        Glide.with(NUnfreezeActivity.this).load(R.drawable.n_tianjiatupian).into(image);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The tile refuses once imgStrs holds nine paths; with eight it
                                // still opens the picker.
                                if (imgStrs.size() > 8) {
                                    showToast("最多只能添加9张图片");
                                } else {
                                    selectCamera();
                                }
                            }
                        });
                    } else {
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping an image passes its path and the grid to myEnlargeImage.
                                myEnlargeImage(data, imgRey);
                            }
                        });
                        Glide.with(NUnfreezeActivity.this).load(data).into(image);
                    }
                }
            };

            imgRey.setAdapter(imgAdapter);
            imgRey.scrollToPosition(imgAdapter.getItemCount() - 1);
        }

    }

    public void cameraClick() {
        try {
            // Captures go to a fixed folder on external storage, created on first use, with a
            // millisecond timestamp as the file name.
            String dir = Environment.getExternalStorageDirectory() + "/OC/camera/certificate";
            File dirFile = new File(dir);  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs();
            }
            //文件夹建立好了,然后
            //设置文件名
            file = new File(dir, System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//"android.media.action.IMAGE_CAPTURE"
            // 根据版本号不同使用不同的Uri方法
            if (Build.VERSION.SDK_INT >= 24) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getApplicationContext(), "com.pelrario.oc.fileprovider", file));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }

            startActivityForResult(intent, CAMERA_REQUESTCODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lets the user pick any image through ACTION_GET_CONTENT; the chosen Uri comes back in
     * onActivityResult.
     */
    public void photoClick() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PHOTO_REQUESTCODE);
    }

    /**
     * 事件回传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result may arrive with no intent because the image is written to the
        // EXTRA_OUTPUT file, so a null intent ends handling only for the other request codes.
        if(requestCode != CAMERA_REQUESTCODE && data == null) {
            return;
        }

        // Size before handling, compared at the end so the grid is refreshed only when a path was
        // added.
        int prevSize = imgStrs.size();

        // Request code 100 returns the same code to the caller and closes this screen.
        if (requestCode == 100) {
            setResult(100);
            finish();
        } else if (requestCode == 17 && resultCode == 18) {
            // 证件拍照页返回的图片
            String path = CameraActivity.getImagePath(data);
            // Request code 17 with result 18 carries an image path read through
            // CameraActivity.getImagePath; an empty path adds nothing.
            if (!TextUtils.isEmpty(path)) {
                imgStrs.add(path);
            }
        } else if (requestCode == CAMERA_REQUESTCODE) {
            // A cancelled capture, or no target file, adds nothing.
            if (resultCode == RESULT_OK && file != null) {
                imgStrs.add(file.getAbsolutePath());
            }
        } else if (requestCode == PHOTO_REQUESTCODE && data != null && resultCode == RESULT_OK) { //相册

            cpd.show();

            Uri uri = data.getData();
            if (uri != null) {
                // The content Uri is turned into a file path, because both the grid and the upload
                // work with paths.
                imgStrs.add(TransformationImageUtils.getRealFilePath(this, uri));
            }

            cpd.dismiss();

        }

        //上传于图片数量类表不一样了才刷新图片列表
        if (prevSize < imgStrs.size()) {
            setImg();
        }

    }

    /*
    * 选择拍照还是相册
    * */
    private void selectCamera() {
        // Shows a centered popup with take-photo, pick-photo and cancel buttons, with the
        // btn_local button hidden. The listeners read myPopWindow at click time, after this
        // statement has assigned it.
        myPopWindow = new MyPopAbstracts() {

            @Override
            protected int layout() {
                return R.layout.alert_dialogs;
            }

            @Override
            protected void setMapSettingViewWidget(View view) {
                Button tv_take = (Button) view.findViewById(R.id.btn_take_photo);
                Button tv_local = (Button) view.findViewById(R.id.btn_pick_photo);
                ((Button) view.findViewById(R.id.btn_local)).setVisibility(View.GONE);

                Button bt_cancel = (Button) view.findViewById(R.id.btn_cancel);

                tv_take.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The camera opens only when checkPermissionFirst returns true for storage
                        // and camera access; the popup closes either way.
                        if (PermissionUtils.checkPermissionFirst(NUnfreezeActivity.this,
                                200, new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA})) {
                            cameraClick();
                        }
                        myPopWindow.dissmiss();
                    }
                });

                tv_local.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoClick();
                        myPopWindow.dissmiss();
                    }
                });

                bt_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myPopWindow.dissmiss();
                    }
                });
            }

        }.poPwindow(this, true).showAtLocation(tvBack, Gravity.CENTER, -1, -1);
    }


}
