/*
 * Lets the user capture or pick the front and back of an identity card, previews each side, and
 * sends the front for card recognition. Tapping an image stores the side in imagePathTag and opens
 * a camera-or-gallery popup. onActivityResult passes the returned path to setImagPath, whose
 * imageCompres call compresses it, encodes it as base64 and loads the preview. Only the front's
 * base64 goes to callalOCR, and dataSuccess keeps the parsed reply in idCardBean. next needs both
 * paths before it opens the follow-up screen, and any result from that screen finishes this one.
 */
package com.pelrario.oc.contract;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.pelrario.oc.BaseActivity;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.bean.BaseBean;
import com.pelrario.oc.bean.IDCardBean;
import com.pelrario.oc.common.MyPopAbstracts;
import com.pelrario.oc.common.MyPopWindows;
import com.pelrario.oc.common.luban.Luban;
import com.pelrario.oc.common.luban.OnCompressListener;
import com.example.aclibrary.util.Base64ConvertBitmap;
import com.pelrario.oc.util.LogUtil;
import com.pelrario.oc.util.ToastUtils;
import com.pelrario.oc.util.TransformationImageUtils;
import com.wildma.idcardcamera.camera.CameraActivity;
import com.wildma.idcardcamera.utils.PermissionUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

//实名认证--个人--拍照

public class RealNamePersonalphotographActivity extends BaseActivity {

    /**
     * Request code given to the card camera when the front side is being shot.
     */
    private static final int CAMERA_REQUESTCODE = 1;
    /**
     * Shared by the back-side camera launch and the gallery pick, and matched by the gallery
     * branch of onActivityResult.
     */
    private static final int PHOTO_REQUESTCODE = 2;
    BaseBean resultBean;
    /**
     * Holds this activity so anonymous listeners and callbacks can pass it as a context.
     */
    RealNamePersonalphotographActivity ins;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_legal_photo_up)
    ImageView ivLegalPhotoUp;
    @InjectView(R.id.iv_legal_photo_down)
    ImageView ivLegalPhotoDown;
    @InjectView(R.id.btn_ok)
    Button btnOk;
    @InjectView(R.id.tv_text)
    TextView tvRight;
    /**
     * Source path of the front image; next will not proceed while it is null or empty.
     */
    public String absolutePathUp;
    /**
     * Source path of the back image, checked by next in the same way as the front.
     */
    public String absolutePathDown;
    private MyPopWindows myPopWindow;
    /**
     * Last path returned by the camera or gallery, before setImagPath assigns it to a side.
     */
    public String absolutePath;
    /**
     * Base64 of the compressed front image; this is the value callalOCR posts for recognition.
     */
    private String strLegalPhotoUp;
    private String strLegalPhotoDown;
    Gson gson = new Gson();
    /**
     * Filled by dataSuccess when recognition answers; next forwards whatever is here, which is
     * null until that reply arrives.
     */
    private IDCardBean idCardBean;
    /**
     * Stays -1 until an image is tapped; setImagPath and onError ignore any value other than 0 and
     * 1.
     */
    private String imagePathTag="-1";//0-正面 1-反面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ins = this;
        setContentView(R.layout.activity_real_name_personal_photograph);
        ButterKnife.inject(this);
        // The shared list is cleared before this activity is added, so afterwards it holds only
        // this screen; onDestroy removes it again.
        MyApplication.grActivitylist.clear();
        MyApplication.grActivitylist.add(this);
        title();
    }

    private void title() {
        tvBack.setVisibility(View.VISIBLE);
        tvTitle.setText("实名认证");


    }
    /**
     * The two image cases set the imagePathTag field before opening the popup, because the popup's
     * camera button reads the field rather than the tag argument.
     */
    @OnClick({R.id.tv_back, R.id.btn_ok,R.id.iv_legal_photo_up,R.id.iv_legal_photo_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id
                    .tv_back://返回
                finish();
                break;
            case R.id
                    .btn_ok://完成
                next();
                break;
            case R.id
                    .iv_legal_photo_up://身份证拍照
                imagePathTag="0";
                selectCamera(imagePathTag);
                break;
            case R.id
                    .iv_legal_photo_down://身份证拍照
                imagePathTag="1";
                selectCamera(imagePathTag);


                break;
        }
    }
    /**
     * Checks the front first, then the back, and stops at the first empty path with a toast naming
     * that side. Request code 100 lets onActivityResult close this screen once the details screen
     * returns.
     */
    private void next() {
        if(checkToast(absolutePathUp,"证件正面照")){
            return;
        }if(checkToast(absolutePathDown,"证件反面照")){
            return;
        }
        Intent intent = new Intent(ins, RealNamePersonalContentActivity.class);
        intent.putExtra("idCardBean",idCardBean);
        intent.putExtra("absolutePathUp",absolutePathUp );
        intent.putExtra("absolutePathDown",absolutePathDown );
        startActivityForResult(intent, 100);
    }

    /**
     * Returns true after showing hit followed by a must-not-be-empty message when content is null
     * or empty; callers treat true as a reason to stop.
     */
    private boolean checkToast(String content, String hit) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getApplicationContext(), hit + "不能为空!");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 选照片
     *
     * @param tag
     */
    private void selectCamera(final String tag) {
        // The popup is defined by an anonymous subclass: layout supplies the resource and
        // setMapSettingViewWidget wires its buttons.
        MyPopAbstracts popAbstracts = new MyPopAbstracts() {

            @Override
            protected int layout() {
                return R.layout.alert_dialogs;
            }

            @Override
            protected void setMapSettingViewWidget(View view) {
                Button take = (Button) view.findViewById(R.id.btn_take_photo);
                Button pick = (Button) view.findViewById(R.id.btn_pick_photo);
                Button local = (Button) view.findViewById(R.id.btn_local);
                // Hides the third option, so only the camera, gallery and cancel buttons remain.
                local.setVisibility(View.GONE);
                Button cancel = (Button) view.findViewById(R.id.btn_cancel);
                take.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The front and back camera launches differ only in the request code they
                        // pass.
                        if (imagePathTag.equals("0")) {//0-正面
                            CameraActivity.toCameraActivity(ins, CAMERA_REQUESTCODE);
                        }else if(imagePathTag.equals("1")){//反面
                            CameraActivity.toCameraActivity(ins, PHOTO_REQUESTCODE);
                        }
                        myPopWindow.dissmiss();
                    }
                });
                pick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Android6.0或更高版本还需要SDCard权限，如果没有，会弹出向用户请求权限的对话框。
                        if (PermissionUtils.checkPermissionFirst(ins, 100,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
                            photoClick();
                            myPopWindow.dissmiss();
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myPopWindow.dissmiss();
                    }
                });
            }
        };
        // myPopWindow must be assigned here before any button is tapped, since every listener
        // dismisses the popup through it.
        myPopWindow = popAbstracts.poPwindow(this, true).showAtLocation(tvBack, Gravity.CENTER, -1, -1);
    }

    /**
     * 本地选取身份证照片
     */
    public void photoClick() {
        Intent innerIntent = new Intent();
        innerIntent.setType("image/*");
        innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(innerIntent, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("11111111", "requestCode+" + requestCode + "--resultCode+" + resultCode);
        // 100 comes from next; whatever the details screen returns, this screen closes.
        if(requestCode==100){
            finish();
            return;
        }
            // The card camera's reply is recognised by request code 17 together with result code
            // 18, and its file path is read from data.
            if (requestCode == 17 && resultCode == 18) {//拍照
                //身份证照相成功返回
                String path = CameraActivity.getImagePath(data);
                // An empty path leaves both side paths unchanged.
                if (!TextUtils.isEmpty(path)) {
                    absolutePath=path;
                    setImagPath(imagePathTag,absolutePath);
                }

            } else if (requestCode == PHOTO_REQUESTCODE && data != null) {//相册
                //点击确定按钮
                if (resultCode != RESULT_OK) {
                    return;
                }
                // cpd stays visible while the Uri is resolved and is dismissed on every exit after
                // this point.
                cpd.show();
                Uri uri = data.getData();
                if(uri==null){
                    cpd.dismiss();
                    return;
                }
                // The Uri is turned into a file path so camera and gallery images go through the
                // same compression step.
                absolutePath= TransformationImageUtils.getRealFilePath(RealNamePersonalphotographActivity.this,uri);
                setImagPath(imagePathTag,absolutePath);
                cpd.dismiss();

            }

    }

    /**
     *
     * @param imagePathTag  0-正
     */
    private void setImagPath(String imagePathTag,String path) {
        // The tag argument shadows the field and picks which path field and preview to fill; any
        // other value does nothing.
        switch (imagePathTag) {
            case "0":
                absolutePathUp=path;
                imageCompres(path,ivLegalPhotoUp,imagePathTag);
                break;
            case "1":
                absolutePathDown=path;
                imageCompres(path,ivLegalPhotoDown,imagePathTag);
                break;
        }
    }

    /**
     * Compresses the image with Luban, passing 300 as the ignoreBy threshold. Failures reach
     * onError, which clears the stored path for that side, so no base64 string or preview is produced.
     */
    public void imageCompres(final String absolutePath,final ImageView ivMyAvatar,final String imagePathTag) {
        final File file = new File(absolutePath);
        long filesize = 0;
        if (file.exists()) {
            filesize = file.length();
        }

        // Results come back through the listener. The compressed file is used only for base64,
        // while the preview loads the original path.
        Luban.with(this)
                .load(new File(absolutePath))                     //传入要压缩的图片
                .ignoreBy(300)                                  //忽略不压缩图片的大小
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File compressFile) {
                        // Only the front side triggers recognition. Memory and disk caching are
                        // off, so a new image written to the same path is not replaced by a cached
                        // copy.
                        switch (imagePathTag) {
                            case "0":
                                strLegalPhotoUp = Base64ConvertBitmap.fileToBase64(compressFile);
                                callalOCR(strLegalPhotoUp);
                                Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoUp);
                                break;
                            case "1":
                                strLegalPhotoDown = Base64ConvertBitmap.fileToBase64(compressFile);
                                // A Glide failure on the back side is caught and only printed.
                                try {
                                    Glide.with(ins).load(absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivLegalPhotoDown);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(imagePathTag)) {
                            absolutePathUp = null;
                        } else if ("1".equals(imagePathTag)) {
                            absolutePathDown = null;
                        }
                        ToastUtils.showToast(getApplicationContext(), "图片处理失败");
                    }
                }).launch();    //启动压缩
    }




    @Override
    public void dataSuccess(JSONObject result, String url, String pageNo) {
        // Replies arrive keyed by the url string given to requestNet. Only the recognition key is
        // handled, and a null or empty reply leaves idCardBean unchanged.
        switch (url) {
            case "user/app/parseIdCardInfo"://解析身份证
                if (result != null && !result.toString().isEmpty()) {
                    idCardBean = gson.fromJson(result.toString(), IDCardBean.class);
                    LogUtil.i("身份证识别", idCardBean.getData().toString());
                }
                break;
        }
    }


    /**
     *
     * @param baseImage base64的字符串信息
     */
    private void callalOCR(String baseImage) {
        // The base64 goes under base64Image; a JSONException is only printed and the request is
        // still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("base64Image", baseImage);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The third argument is the key dataSuccess switches on, so the two strings must stay
        // identical.
        requestNet("https://oc.example/ac/user/app/parseIdCardInfo", params, "user/app/parseIdCardInfo", "0", true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the add made in onCreate so the shared list stops referencing this activity.
        MyApplication.grActivitylist.remove(this);

    }
}
