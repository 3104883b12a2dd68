/*
 * Converts images and files to and from Base64 text and writes decoded Base64 bytes to files under
 * the external storage directory. The three writers follow one sequence: create the target folder
 * if it is absent, use isInsideFolder to reject a file name whose resolved path leaves that
 * folder, then copy the decoded bytes to the file in 1024-byte chunks. saveToSystemGallery adds
 * two steps after a successful write: it inserts the image into MediaStore and broadcasts a
 * media-scan intent. I/O exceptions are printed rather than thrown.
 */
package com.example.aclibrary.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.pelrario.oc.util.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64ConvertBitmap {

    /**
     * 图片转成BASE64
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when bitmap is null or an IOException occurs, so callers must handle a null
        // result.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect and the full pixel
                // data is encoded.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                baos.flush();
                baos.close();

                // Reading after close works because closing a ByteArrayOutputStream leaves its
                // buffer intact.
                byte[] bitmapByte = baos.toByteArray();
                // DEFAULT wraps the output with line breaks every 76 characters; the DEFAULT
                // decode in base64ToBitmap accepts them.
                result = Base64.encodeToString(bitmapByte, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * BASE64转bitmap
     *
     * @param string
     * @return
     */
    public static Bitmap base64ToBitmap(String string) {
        byte[] bitmapArray;
        // Malformed Base64 throws IllegalArgumentException, which this method does not catch.
        bitmapArray = Base64.decode(string, Base64.DEFAULT);
        // Returns null when the bytes are not a supported image format.
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }

    /**
     * 将文件转成base64 字符串
     *
     * @param pFile
     * @return
     */

    public static String fileToBase64(File pFile) {
        String strBase64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(pFile);
            // The buffer is sized from the bytes the stream reports as available, and only the
            // count that read actually returns is encoded.
            byte[] bytes = new byte[in.available()];


            int length = in.read(bytes);
            // Flag 0 is the same as Base64.DEFAULT.
            strBase64 = Base64.encodeToString(bytes, 0, length, 0);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strBase64;

    }

    /**
     * 将base64转换成文件
     *
     * @param base64Code
     * @param fileName
     */
    public static File base64ToFile(String base64Code, String fileName) {
        File file = null;
        // The folder is fixed under external storage; the caller chooses only the file name.
        String filePath = Environment.getExternalStorageDirectory() + "/AC/.cache";
        //创建文件夹
        File folder = new File(filePath);
        // The mkdirs result is not checked; if the folder cannot be made, opening the stream fails
        // with an IOException that is caught below.
        if (!folder.exists()) {//如果该文件夹不存在，则进行创建
            folder.mkdirs();//创建文件夹
        }
        //创建文件
        file = new File(filePath, "" + fileName);
        // Example: the name "../x.png" resolves to <storage>/AC/x.png, which does not start with
        // <storage>/AC/.cache/, so null is returned and nothing is written.
        if (!isInsideFolder(folder, file)) {
            return null;
        }
        FileOutputStream out = null;
        ByteArrayInputStream bais = null;
        try {
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            bais = new ByteArrayInputStream(buffer);
            byte[] bs = new byte[1024];
            int len = 0;
            // Opening without append truncates any existing file of the same name.
            out = new FileOutputStream(file);
            while ((len = bais.read(bs)) != -1) {
                out.write(bs, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // The file is returned even after an IOException, so a non-null result does not prove the
        // write completed.
        return file;
    }

    /**
     * 将base64转换成文件
     *
     * @param base64Code
     * @param targetPath
     * @param fileName
     */
    public static File base64ToFile(String base64Code, String targetPath, String fileName) {
        File file = null;
        // targetPath is appended as is, so it needs a leading separator; for example, "/AC/img"
        // gives <storage>/AC/img.
        String filePath = Environment.getExternalStorageDirectory() + targetPath;
        //创建文件夹
        File folder = new File(filePath);
        if (!folder.exists()) {//如果该文件夹不存在，则进行创建
            folder.mkdirs();//创建文件夹
        }
        //创建文件
        file = new File(filePath, "" + fileName);
        // The folder comes from the caller, so this check constrains only fileName.
        if (!isInsideFolder(folder, file)) {
            return null;
        }
        FileOutputStream out = null;
        ByteArrayInputStream bais = null;
        try {
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            bais = new ByteArrayInputStream(buffer);
            byte[] bs = new byte[1024];
            int len = 0;
            out = new FileOutputStream(file);
            while ((len = bais.read(bs)) != -1) {
                out.write(bs, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        return file;
    }

    /**
     * 将base64转换成文件并保存到系统相册
     *
     * @param context
     * @param base64Code
     * @param fileName
     */
    public static void saveToSystemGallery(Context context, String base64Code, String fileName) {
        File file = null;
        String filePath = Environment.getExternalStorageDirectory() + "/AC/picture";
        //创建文件夹
        File folder = new File(filePath);
        if (!folder.exists()) {//如果该文件夹不存在，则进行创建
            folder.mkdirs();//创建文件夹
        }
        //创建文件
        file = new File(filePath, "" + fileName);
        if (!isInsideFolder(folder, file)) {
            // Returns silently, with no gallery insert and no toast.
            return;
        }
        FileOutputStream out = null;
        ByteArrayInputStream bais = null;
        try {
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
            bais = new ByteArrayInputStream(buffer);
            byte[] bs = new byte[1024];
            int len = 0;
            out = new FileOutputStream(file);
            while ((len = bais.read(bs)) != -1) {
                out.write(bs, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here skips the gallery steps and the toast. The finally block still closes
            // the stream.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // 其次把文件插入到系统图库
        try {
            // Uses the file name as both title and description. A FileNotFoundException is
            // printed, and the scan broadcast and toast still follow.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), file.getName());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
// 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(file)));

        // Once the file is written, the toast is shown whatever the outcome of the gallery steps.
        ToastUtils.showToast(context, "已保存在相册中");
    }

    /**
     * Returns true only when the file's canonical path lies strictly inside the folder's canonical
     * path. Any error counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            // The trailing separator stops a sibling such as <storage>/AC/.cache2 from matching
            // <storage>/AC/.cache.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            // Canonical paths resolve ".." segments and symbolic links, so both sides are compared
            // in resolved form.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
