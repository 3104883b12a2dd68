/*
 * Shows a local file or a URL in a centered popup over the given view, using one layout that holds
 * both an image viewer and a PDF viewer. Each method builds an anonymous MyPopAbstract whose
 * setMapSettingViewWidget fills the content view and whose layout supplies the layout id;
 * popWindowTouch(mContext) then yields the window that is shown at the center. Only the viewer
 * that fits the input is left visible.
 */
package com.pelrario.oc.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.pelrario.oc.MyApplication;
import com.pelrario.oc.R;
import com.pelrario.oc.util.ToastUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * 打开放大图片
 */
public class LookMaxImg {


    /**
     * View v 显示平面（顶级）
     */
    public static void lookImg(final Activity mContext, final File file, View v){
        new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View contentView) {
                PhotoView photo = contentView.findViewById(R.id.documentImage);
                PDFView pdf = contentView.findViewById(R.id.pdf);
                if(file!=null){
                    try {
                        // This suffix test is case-sensitive, so "a.pdf" goes to the PDF viewer
                        // but "a.PDF" falls through to Glide.
                        if (file.getName().endsWith("pdf")) {//格式为PDF的状态
                            photo.setVisibility(View.GONE);
                            // The PDF opens on page 0 with vertical scrolling, no password and no
                            // scroll handle.
                            pdf.fromFile(file)
                                    .enableSwipe(true)
                                    .swipeHorizontal(false)
                                    .enableDoubletap(true)
                                    .defaultPage(0)
                                    .enableAnnotationRendering(false)
                                    .password(null)
                                    .scrollHandle(null)
                                    .load();
                        }else{
                            //图片显示的进行隐藏
                            pdf.setVisibility(View.GONE);
                            Glide.with(mContext).load(file)
                                    .into(photo);
                        }
                    }catch (Exception e){
                        // Errors from either viewer are only printed, and the popup is still
                        // shown.
                        e.printStackTrace();
                    }

                }else{
                    // With no file, neither view is hidden, so the popup still opens with nothing
                    // loaded under the toast.
                    ToastUtils.showToast(MyApplication.mContext,"无图片信息！");
                }
            }

            @Override
            protected int layout() {
                return R.layout.documentimage_dialogs;
            }
        }.popWindowTouch(mContext).showAtLocation(v, Gravity.CENTER,0,0);
    }


    /**
     * View v 显示平面（顶级）
     * 参数url  链接
     */
    public static void lookImgFormUrl(Activity mContext, String url, View v){
        new MyPopAbstract() {
            @Override
            protected void setMapSettingViewWidget(View contentView) {
                PhotoView photo = contentView.findViewById(R.id.documentImage);
                PDFView pdf = contentView.findViewById(R.id.pdf);
                if(url!=null){
                        //图片显示的进行隐藏
                        pdf.setVisibility(View.GONE);
                        // A URL always goes to the image viewer, even if it points to a PDF. Only
                        // null is rejected, so an empty string still reaches Glide.
                        Glide.with(mContext).load(url)
                                .into(photo);
                }else{
                    ToastUtils.showToast(MyApplication.mContext,"无图片信息！");
                }
            }

            @Override
            protected int layout() {
                // This is the same layout as lookImg, so it must hold both documentImage and pdf.
                return R.layout.documentimage_dialogs;
            }
        }.popWindowTouch(mContext).showAtLocation(v, Gravity.CENTER,0,0);
    }



}
