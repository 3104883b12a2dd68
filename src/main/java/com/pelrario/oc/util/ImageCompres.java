/*
 * Shrinks images on Android in two ways: a larger inSampleSize cuts the pixel count while
 * decoding, and re-encoding as JPEG at lower quality cuts the encoded size. getCompressImage
 * starts from a file path, comp from a Bitmap already in memory, and getBitmapFormUri from a
 * content Uri read through an Activity's ContentResolver; comp and getBitmapFormUri both end by
 * passing their downsampled bitmap to compressImage. Each of those three first decodes only the
 * bounds with inJustDecodeBounds and then decodes again with the chosen options. No state is kept
 * between calls.
 */
package com.pelrario.oc.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompres {

	/**利用sdk自带压缩图片*/
	public static Bitmap getCompressImage(String pictureUrl) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels; the flag
		// must be false again before the real decode, or that decode would also return no bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pictureUrl, options);
		options.inJustDecodeBounds = false;

		// 根据图片比例来进行处理（宽高比）
		int width = options.outWidth;
		int height = options.outHeight;
		int minValue = 1;
		int maxWidth = 480;
		int maxHeight = 800;

		// The ratio is truncated, e.g. 1920x1080 gives (int)(1920/480)=4; a square image, or one
		// within 480x800, keeps 1.
		if (width > height && width > maxWidth) {
			minValue = (int) (options.outWidth / (float) maxWidth);
		} else if (width < height && height > maxHeight) {
			minValue = (int) (options.outHeight / (float) maxHeight);
		}
		if (minValue <= 0) {
			minValue = 1;
		}
		options.inSampleSize = minValue;
		// startValue keeps the first sample size so the step-back below can tell whether the loop
		// raised it.
		int startValue = minValue;

		Bitmap bitmap = BitmapFactory.decodeFile(pictureUrl, options);
		// 逐步增大采样率，直到图片不大于500K
		while (true) {
			if (bitmap.getByteCount() / 1024 >= 500) {
				options.inSampleSize = minValue;
				bitmap = BitmapFactory.decodeFile(pictureUrl, options);
			}
			if (bitmap.getByteCount() / 1024 <= 500) {
				break;
			}
			minValue++;
		}

		// Steps back one sample size when the result fell under 300 KB and the loop did not raise it.
		if (bitmap.getByteCount() / 1024 < 300 && minValue == startValue) {
			// 如果压缩完后小于300K，就将采样率减1，重新压缩
			options.inSampleSize = minValue - 1;
			bitmap = BitmapFactory.decodeFile(pictureUrl, options);
		}
		return bitmap;
	}
	
	/**利用质量比例来压缩图片*/
	public static Bitmap comp(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Encoding at quality 100 measures the JPEG size; only output over 1024 KB is re-encoded
		// at quality 50, and the bytes left in baos feed both decodes below.
		image.compress(Bitmap.CompressFormat.JPEG,100, baos);
		if( baos.toByteArray().length / 1024>1024) {//判断如果图片大于1M, 进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
		baos.reset();//重置baos即清空baos
		image.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩率根据自己需求调整
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		//开始读入图片，此时把options的inJustDecodeBounds 参数设为true，让解码器的只会解析图片的边缘信息而不加载整张图片，这是节约内存的好方法
		newOpts.inJustDecodeBounds = true;
		// The bounds-only decode returns no bitmap; bitmap only holds pixels after the second
		// decode.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		//缩放比根据我们实际的需求去设置，必须是整数，若设为2可以按原来的一半宽高
		int ww = 480;
		int hh = 800;
		float be = 1.0f;
		if (w > h && w > ww) {//如果宽高大于指定宽高，图片就进行缩放
		// be is truncated when it becomes inSampleSize, e.g. 1000x600 gives 1000/480≈2.08 and a
		// sample size of 2.
		be = newOpts.outWidth / (float) ww;
		} else if (w < h && h > hh) {
		be = newOpts.outHeight / (float) hh;
		}
		if (be <= 0)
		be = 1;
		newOpts.inSampleSize = (int) be;//设置缩放比例
		//重新读入图片，开始对图片进行缩放或压缩并将缩放或压缩后图片数据存储到newOpts中，我们会发现newOpts存放的数据比baos少
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;
		// A fresh stream is needed because the bounds pass has already read through the first one.
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm,null, newOpts);
		return compressImage(bitmap);//压缩好比例大小后在进行质量压缩
	}
	
	/**根据URI类型来压缩图片*/
	public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // The Uri is opened twice, for bounds and then for pixels, because each stream is consumed
        // and closed.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;// 允许只读边框，边框尺寸保存在了outWidth, outHeight里面
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);//只解析一个边框
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // Both sizes stay -1 when the stream cannot be decoded, so null comes back before any
        // pixel decode.
        if ((originalWidth == -1) || (originalHeight == -1)) {
			return null;
		}

		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// The sample size is a fixed 2 whatever the dimensions, so 4000x3000 decodes as 2000x1500;
		// the bounds only serve the failure check.
		bitmapOptions.inSampleSize = 2;// 缩小多少倍
		bitmapOptions.inDither = true;// optional
		bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;// 默认ARGB_8888，可选RGB_565则更小
        
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bmp = BitmapFactory.decodeStream(input, null, bitmapOptions);//解析成正真的照片
        input.close();
        return compressImage(bmp);
    }
	
	/**利用质量来压缩图片*/
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		// options is the quality for the next pass, and the first pass repeats 100, so a 300 KB
		// start is re-encoded at 100, 90, 80 and so on.
		int options = 100;
		// Stops once the JPEG is under 101*1024 bytes or quality 0 has been used; each pass re-encodes at a quality 10 lower.
		while ( baos.toByteArray().length / 1024>100 && options >= 0) {	//循环判断如果压缩后图片是否大于100kb,大于继续压缩		
			baos.reset();//重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;//每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
		// The result is decoded from the last JPEG bytes, so it keeps image's pixel dimensions but
		// carries that encoding's quality loss.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
		return bitmap;
	}
	
}
