/*
 * Static Android bitmap helpers that decode images from bytes, files, raw resources and content
 * URIs, encode bitmaps to JPEG or other formats in memory or on external storage, and scale, crop,
 * rotate, mirror, mask or overlay them. Most methods call freeGC before allocating, so each such
 * call first asks the VM for collection and finalization. Several methods return their input
 * unchanged when no work is needed, while destroy, processBitmapReduceMemory, rotateBitmap and
 * rotateImageCamera recycle a bitmap they were given or made, so callers must track which
 * reference is still usable. Orientation helpers map EXIF orientation values or a caller's
 * rotation step to a Matrix applied through Bitmap.createBitmap.
 */
package obvovia.com.samuggi.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All members are static except resizeBitmapWithScale, which needs an instance even though it
 * reads no instance state.
 */
public class BitmapUtils {

	// initial const
	public final static int QUALITY_PHOTO_GALLEY = 70;
	/**
	 * Paired with QUALITY_PHOTO_GALLEY by decodePhotoTimeline, so that method is decode(bitmap,
	 * 70, JPEG) under a fixed setting.
	 */
	public final static Bitmap.CompressFormat TYPE_PHOTO_GALLEY = Bitmap.CompressFormat.JPEG;
	

	/**
	 * Subfolder name under the external storage root, read only by uploadImagePath; it is static
	 * and not final, so any code in the class could change it.
	 */
	private static String Folder = "CHUBB";

	/**
	 * Lower bound that both halved dimensions must stay at or above in decodeFileWithDownSize's
	 * sampling loop.
	 */
	private static final int REQUIRED_SIZE = 640;

	/**
	 * A null bitmap is allowed and only triggers the collection request; after recycle the bitmap
	 * can no longer be drawn or read.
	 */
	public static void destroy(Bitmap bm) {
		if (bm != null) 
			bm.recycle();
		
		freeGC();
	}

	private static void freeGC() {
		// Collect, run pending finalizers, then collect again so objects released by those
		// finalizers can go in the second pass; all three are only requests the VM may defer.
		System.gc();
		System.runFinalization();
		System.gc();
	}
	
	public static Bitmap decode(byte[] bitmapData) {
		
		freeGC();
		
		// BitmapFactory returns null when the bytes are not a decodable image; a null array throws
		// before decoding.
		return BitmapFactory.decodeByteArray(bitmapData, 0,
				bitmapData.length);
	}

	public static byte[] decodePhotoTimeline(Bitmap yourBitmap) {
		
		freeGC();
		
		byte[] byteArray = null;
		ByteArrayOutputStream stream = null;
		
		// A null bitmap yields a null array, not an empty one, so callers must check for null.
		if (yourBitmap != null) {
			
			stream = new ByteArrayOutputStream();
			yourBitmap.compress(TYPE_PHOTO_GALLEY, QUALITY_PHOTO_GALLEY, stream);

			byteArray = stream.toByteArray();
		}
		
		return byteArray;
	}
	
	/**
	 * Quality is the 0 to 100 compression hint; lossless formats such as PNG ignore it.
	 */
	public static byte[] decode(Bitmap yourBitmap, int quality, Bitmap.CompressFormat format) {
		
		freeGC();
		
		byte[] byteArray = null;
		ByteArrayOutputStream stream = null;
		
		if (yourBitmap != null) {
			
			stream = new ByteArrayOutputStream();
			yourBitmap.compress(format, quality, stream);

			byteArray = stream.toByteArray();
		}
		
		return byteArray;
	}

	/**
	 * Compressed data goes to the given stream, which is neither flushed nor closed here, and the
	 * same data is returned.
	 */
	public static byte[] decode(Bitmap yourBitmap, int quality, FileOutputStream stream, Bitmap.CompressFormat format) {
		
		freeGC();
		
		byte[] byteArray = null;
		ByteArrayOutputStream streamArray = null;
		
		if (yourBitmap != null) {
			
			streamArray = new ByteArrayOutputStream();
			// The bitmap is compressed twice, once into the file stream and once into memory, so
			// the returned bytes match what was written to the file.
			yourBitmap.compress(format, quality, stream);
			yourBitmap.compress(format, quality, streamArray);

			byteArray = streamArray.toByteArray();
		}
		
		return byteArray;
	}

	public static Bitmap getBitmap(ImageView img) {
		// Throws ClassCastException if the view's drawable is not a BitmapDrawable, and
		// NullPointerException if the view has no drawable.
		return ((BitmapDrawable) img.getDrawable()).getBitmap();
	}

	// convert high memory bitmap to low memory bitmap
	public static Bitmap processBitmapReduceMemory(Bitmap sourceBitmap, int w,
			int h) {

		freeGC();

		Bitmap originalBitmap = null;

		if (sourceBitmap != null) {

			// scale it
			originalBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, h,
					false);

			// Dimensions of the scaled copy, which equal w and h as requested.
			int width = originalBitmap.getWidth();
			int height = originalBitmap.getHeight();

			int width2 = width >> 1;// bitsift operation to do the devide by 2
									// of the original width and height
			int height2 = height >> 1;
			// Each buffer holds a full frame but receives only one quadrant laid out with a row
			// stride of width; for 100x100, width2 is 50, so a 50x50 block fills rows of 100 ints.
			// With odd sizes the last column or row is not copied, since 101 >> 1 is 50.
			int[] pix = new int[width * height];
			int[] pix2 = new int[width * height];
			int[] pix3 = new int[width * height];
			int[] pix4 = new int[width * height];
			originalBitmap.getPixels(pix, 0, width, 0, 0, width2, height2);
			originalBitmap
					.getPixels(pix2, 0, width, width2, 0, width2, height2);
			originalBitmap
					.getPixels(pix3, 0, width, 0, height2, width2, height2);
			originalBitmap.getPixels(pix4, 0, width, width2, height2, width2,
					height2);

			// Immutable bitmaps cannot take setPixels, so for them the quadrants are read but not
			// written; each block is written back at the same coordinates it was read from.
			if (originalBitmap.isMutable()) {
				originalBitmap.setPixels(pix, 0, width, 0, 0, width2, height2);// fill
																				// the
																				// top
																				// left
																				// of
																				// the
																				// bitmap

				originalBitmap
						.setPixels(pix2, 0, width, width2, 0, width2, height2);
				originalBitmap
						.setPixels(pix3, 0, width, 0, height2, width2, height2);
				originalBitmap.setPixels(pix4, 0, width, width2, height2,
						width2, height2);
			}

			// The caller's source bitmap is recycled and must not be used after this call, unless
			// scaling returned that same bitmap (same size, immutable), which is the result then.
			if (originalBitmap != sourceBitmap)
				destroy(sourceBitmap);
		}

		return originalBitmap;
	}

	public static String getRealPathFromURI(Context context, Uri contentUri) {

		// Asks the content resolver only for the DATA column and reads it from the first row; the
		// cursor is closed before the path is returned.
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = context.getContentResolver().query(contentUri, proj,
				null, null, null);
		cursor.moveToFirst();
		int column_index = cursor.getColumnIndex(proj[0]);
		String result = cursor.getString(column_index);

		cursor.close();

		return result;
	}

	/**
	 * Builds one fixed path in the public DCIM folder and removes any file already there, so the
	 * caller writes a fresh file; it does not create the folder.
	 */
	public static String getOutputPath() {

		File file = null;
		String folder_main = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM).toString()
				+ "/";
		// The name never changes, so each call's output replaces the previous one.
		String filename = folder_main + "sticgo" + ".jpeg";

		file = new File(filename);

		if (file.exists())
			file.delete();

		return filename;
	}

	/**
	 * The name comes from the wall clock in milliseconds, so only two saves in the same
	 * millisecond get the same name. An existing file with that name is deleted first. Returns null
	 * on any failure.
	 */
	public static String saveImage(Bitmap bitmap) {

		File file = null;
		String folder_main = "";

		folder_main = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM).toString();

		long currentTimeMillis = System.currentTimeMillis();
		// For example, a clock reading of 12345 gives the name 12345sm.jpeg in DCIM.
		String filename = currentTimeMillis + "sm" + ".jpeg";

		file = new File(folder_main, filename);

		if (file.exists())
			file.delete();

		try {
			FileOutputStream out = new FileOutputStream(file);

			// Quality 100 keeps the most JPEG detail at the cost of file size.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

			out.flush();

			out.close();

		} catch (Exception e) {
			// The error is printed to standard output and the caller only sees null.
			System.out.println(e.getMessage());
			return null;
		}

		return file.getAbsolutePath();

	}

	public static Bitmap decodeFile(File f, int IMAGE_MAX_SIZE) {
		
		freeGC();
		
		Bitmap b = null;
		try {
			// decode image size only first, without actually decoding the
			// entire bitmap into memory
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			o.inSampleSize = 1;
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;

			// With inJustDecodeBounds only outWidth/outHeight are filled and no bitmap is
			// returned. That stream is consumed and closed, so a new one is opened for the real decode.
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			// determine if rescale is needed and, if so, by how much
			if (o.outWidth > IMAGE_MAX_SIZE) {
				int width_tmp = o.outWidth;
				int height_tmp = o.outHeight;
				int scale = 1;
				// Each pass halves both sides while both halves stay at or above the limit. For
				// 4000x3000 with a limit of 1000, one pass gives 2000x1500, then 750 falls below
				// 1000 and the loop stops with scale 2. Scale grows by one per pass, not by
				// doubling, and BitmapFactory rounds inSampleSize down to a power of two.
				while (true) {
					if (width_tmp / 2 < IMAGE_MAX_SIZE
							|| height_tmp / 2 < IMAGE_MAX_SIZE) {
						break;
					}
					width_tmp /= 2;
					height_tmp /= 2;
					scale++;
				}
				// Decode with the proper sample size into a bitmap
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inSampleSize = scale;
				// A 16 KB scratch buffer the decoder uses while reading the stream.
				o2.inTempStorage = new byte[16 * 1024];
				fis = new FileInputStream(f);
				b = BitmapFactory.decodeStream(fis, null, o2);

			} else {
				fis = new FileInputStream(f);
				b = BitmapFactory.decodeStream(fis, null,
						null);
			}
			fis.close();

		} catch (Exception e) {
			// Any failure, including a missing file or an unreadable header, returns null.
			return null;
		}
		return b;
	}

	public static Bitmap decodeFileWithDownSize(String filepath) {
		
		freeGC();
		
		Bitmap bitmap = null;

		try {

			File bitmapFile = new File(filepath);
			FileInputStream fis = new FileInputStream(bitmapFile);

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inJustDecodeBounds = true;
			o2.inPreferredConfig = Bitmap.Config.ARGB_8888;

			BitmapFactory.decodeStream(fis, null, o2);
			fis.close();

			// The halving starts from half the size. For 4000x3000: 2000x1500 gives scale 2 and
			// 1000x750; both still reach 640, giving scale 4 and 500x375; 500 stops the loop, so
			// the image decodes at about 1000x750. Images under 1280 on a side keep scale 1.
			int width_tmp = o2.outWidth / 2, height_tmp = o2.outHeight / 2;
			int scale = 1;
			while (true) {
				if (width_tmp < REQUIRED_SIZE || height_tmp < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// resized bitmap is here
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = scale;
			o.inTempStorage = new byte[16 * 1024];

			fis = new FileInputStream(bitmapFile);
			bitmap = BitmapFactory.decodeStream(
					fis, null, o);
			fis.close();

		} catch (Exception e) {

		}

		// Exceptions are swallowed, so any failure returns null.
		return bitmap;
	}

	// picks a target width from fixed steps and keeps the aspect ratio
	private static int[] downSampling(Bitmap bitmap) {

		final int MAX_SIZE = 640;
		// Ratio is width over height; for 1000x500 it is 2, so the first branch gives 640x320.
		float ratio = bitmap.getWidth() * 1.0f / (bitmap.getHeight() * 1.0f);

		float w = (float) bitmap.getWidth();
		float h = w / ratio;
		if (w >= MAX_SIZE) {
			h = MAX_SIZE / ratio;
			w = MAX_SIZE;
		} else if (w < MAX_SIZE && (w >= 400)) {
			h = 400 / ratio;
			w = 400;
		} else if (w < 400 && (w >= 320)) {
			h = 320 / ratio;
			w = 320;
		} else if (w < 320 && (w >= 240)) {
			h = 240 / ratio;
			w = 240;
		} else if (w < 240 && (w >= 160)) {
			h = 160 / ratio;
			w = 160;
		} else if (w < 160) {
			h = 80 / ratio;
			w = 80;
		}

		int[] array = new int[2];
		// The float sizes are truncated toward zero.
		array[0] = (int) w;
		array[1] = (int) h;
		return array;
	}

	public static Bitmap rotate(Bitmap bitmap, int degree) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		Matrix mtx = new Matrix();
		mtx.postRotate(degree);
		// Filtering is on; the output bounds fit the rotated image, so 90 and 270 degrees swap
		// width and height. The input is not recycled.
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
	}

	public static Bitmap rotate(String filePath, Bitmap srcBitmap, boolean isExif, int rotationStep) {

		try {
			// The EXIF reader is built before either branch, so an unreadable path lands in the
			// catch and the input comes back unrotated even when isExif is true.
			ExifInterface exif = new ExifInterface(filePath);

			if (!isExif) {
				int orientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);

				int rotationAngle = 0;
				// Only the three rotation values turn the image; flip values and missing tags
				// leave the angle at 0.
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
					rotationAngle = 90;
				if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
					rotationAngle = 180;
				if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
					rotationAngle = 270;
				srcBitmap = rotate(srcBitmap, rotationAngle);
			} else {

				// Step bands map 0 to 179 to 90 degrees, 180 to 269 to 180, 270 to 359 to 270, and
				// anything else, including negatives, to 0.
				if (rotationStep >= 0 && rotationStep < 90) {
					srcBitmap = rotate(srcBitmap, 90);
				} else if (rotationStep >= 90 && rotationStep < 180) {
					srcBitmap = rotate(srcBitmap, 90);
				} else if (rotationStep >= 180 && rotationStep < 270) {
					srcBitmap = rotate(srcBitmap, 180);
				} else if (rotationStep >= 270 && rotationStep < 360) {
					srcBitmap = rotate(srcBitmap, 270);
				} else {
					srcBitmap = rotate(srcBitmap, 0);
				}
			}

		} catch (Exception e) {

		}
		return srcBitmap;
	}

	public static Bitmap rotateFrontCamera(Bitmap bitmapOriginal, boolean isExif, int rotationStep) {

		int width = bitmapOriginal.getWidth();
		int height = bitmapOriginal.getHeight();

		Matrix matrixRotation = new Matrix();
		Matrix matrixResult;

		if (!isExif) {

			// matrixRotation is not used in the final createBitmap.
			matrixRotation.preRotate(90);

			matrixResult = new Matrix();

			Matrix matrixFlip = new Matrix();

			matrixFlip.setValues(new float[] { -1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f,
					1f });

			// Concatenating the horizontal mirror onto an identity matrix makes matrixResult equal
			// to that mirror.
			matrixResult.postConcat(matrixFlip);

			// preRotate applies the rotation before the mirror; a 180-degree turn followed by a
			// horizontal mirror maps (x, y) to (x, -y), a vertical flip.
			matrixResult.preRotate(-180);

		} else {
			
			matrixRotation.preRotate(90);

			matrixResult = new Matrix();

			Matrix matrixFlip = new Matrix();

			matrixFlip.setValues(new float[] { -1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f,
					1f });

			matrixResult.postConcat(matrixFlip);
			
			// Same step bands as rotate(String, Bitmap, boolean, int), with each rotation applied
			// before the mirror.
			if (rotationStep >= 0 && rotationStep < 90) {
				matrixResult.preRotate(90);
			} else if (rotationStep >= 90 && rotationStep < 180) {
				matrixResult.preRotate(90);
			} else if (rotationStep >= 180 && rotationStep < 270) {
				matrixResult.preRotate(180);
			} else if (rotationStep >= 270 && rotationStep < 360) {
				matrixResult.preRotate(270);
			} else {
				matrixResult.preRotate(0);
			}
		}

		return Bitmap.createBitmap(bitmapOriginal, 0, 0, width, height,
				matrixResult, true);
	}

	// File path
	public static Bitmap decodeFile(String path) {
		// Returns null when the file cannot be decoded.
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap cropImage(Bitmap bitmap, final int widthN) {

		freeGC();

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int width_new = width;
		int height_new = height;

		// An image that already fits inside the square is returned as is, with no new bitmap.
		if (width <= widthN && height <= widthN)
			return bitmap;

		// The shorter side is scaled to widthN and the other keeps the aspect ratio. For 800x600
		// and widthN 300, height_new is 300 and width_new is 300*800/600 = 400. For 200x500 and
		// widthN 300 the image is enlarged to 300x750.
		if (width < height) {
			width_new = widthN;
			height_new = width_new * height / width;
		} else if (width > height) {
			height_new = widthN;
			width_new = height_new * width / height;
		} else {
			width_new = widthN;
			height_new = widthN;
		}

		// scaling Bitmap
		float scaleWidth = ((float) width_new) / width;
		float scaleHeight = ((float) height_new) / height;
		// Creation of matrix: resize
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		// Resize the bitmap with matrix
		bitmap = Bitmap
				.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		// Create new Bitmap
		Bitmap newBitmap = Bitmap.createBitmap(widthN, widthN,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Paint paint = new Paint();
		// Centering with negative offsets crops the overflow evenly; in the 800x600 case the
		// 400-wide copy is drawn at x = -50, leaving its middle 300 columns.
		canvas.drawBitmap(bitmap, ((widthN - width_new) / 2),
				((widthN - height_new) / 2), paint);

		return newBitmap;
	}

	public static Bitmap cropImage(Bitmap bitmap, final int widthN,
			float angle) {

		freeGC();

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int width_new = width;
		int height_new = height;

		// The early return skips the rotation too, so an image that already fits comes back
		// unrotated.
		if (width <= widthN && height <= widthN)
			return bitmap;

		if (width < height) {
			width_new = widthN;
			height_new = width_new * height / width;
		} else if (width > height) {
			height_new = widthN;
			width_new = height_new * width / height;
		} else {
			width_new = widthN;
			height_new = widthN;
		}

		// scaling Bitmap
		float scaleWidth = ((float) width_new) / width;
		float scaleHeight = ((float) height_new) / height;
		// Creation of matrix: resize
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		// Resize the bitmap with matrix
		bitmap = Bitmap
				.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		// Create new Bitmap
		Bitmap newBitmap = Bitmap.createBitmap(widthN, widthN,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Paint paint = new Paint();
		canvas.drawBitmap(bitmap, ((widthN - width_new) / 2),
				((widthN - height_new) / 2), paint);
		
		//roate bitmap 
		matrix = new Matrix();
		// Rotating by an angle that is not a multiple of 90 gives a larger bounding bitmap with
		// transparent corners.
		matrix.postRotate(angle);
		return Bitmap.createBitmap(newBitmap, 0, 0, newBitmap.getWidth(), newBitmap.getHeight(), matrix, true);
	}

	public static Bitmap resizeWithDownSampling(Bitmap bitmap) {

		int[] array = downSampling(bitmap);

		// Filtered scaling to the stepped size chosen by downSampling.
		bitmap = resizeBitmap(bitmap, array[0], array[1]);

		return bitmap;
	}

	public static Bitmap resizeImageForImageView(Bitmap bitmap) {

		final int MAX_SIZE = 1000;

		int OUT_WIDTH = bitmap.getWidth();
		int OUT_HEIGHT = bitmap.getHeight();
		// Only images with both sides at least 1000 are scaled; any smaller side returns the input
		// object itself.
		if (OUT_HEIGHT < MAX_SIZE)
			return bitmap;

		if (OUT_WIDTH < MAX_SIZE)
			return bitmap;

		int REQUIRED_WIDTH = -1;
		int REQUIRED_HEIGHT = -1;

		// The longer side is set to 1000 and the other is truncated; 3000x2000 gives 1000x666.
		if (OUT_HEIGHT > OUT_WIDTH) {
			float aspectRatio = ((float) OUT_WIDTH) / OUT_HEIGHT;
			REQUIRED_HEIGHT = MAX_SIZE;
			REQUIRED_WIDTH = (int) (aspectRatio * MAX_SIZE);
		} else if (OUT_WIDTH > OUT_HEIGHT) {
			float aspectRatio = ((float) OUT_HEIGHT) / OUT_WIDTH;
			REQUIRED_WIDTH = MAX_SIZE;
			REQUIRED_HEIGHT = (int) (aspectRatio * MAX_SIZE);
		} else if (OUT_HEIGHT == OUT_WIDTH) {
			REQUIRED_WIDTH = MAX_SIZE;
			REQUIRED_HEIGHT = REQUIRED_WIDTH;
		}

		Bitmap outputBitmap = Bitmap.createScaledBitmap(bitmap,
				REQUIRED_WIDTH, REQUIRED_HEIGHT, false);

		return outputBitmap;
	}

	public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
		
		freeGC();
		
		// Filtering is on, smoothing the scaled result.
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	public static Bitmap resizeBitmap(Context context, int resID, int w, int h) {
		
		freeGC();
		
		// Decodes the whole raw resource at full size before scaling it to w by h.
		Bitmap bitmapFilter = BitmapFactory.decodeStream(context.getResources()
				.openRawResource(resID));
		bitmapFilter = Bitmap.createScaledBitmap(bitmapFilter, w, h, true);

		return bitmapFilter;
	}

	/**
	 * The parameters come as height then width; each axis scales on its own, so the aspect ratio
	 * may change, and filtering is off.
	 */
	public Bitmap resizeBitmapWithScale(Bitmap bitmap, int h, int w) {
		
		freeGC();
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// CREATE MATRIX FOR MANIPULATION
		Matrix matrix = new Matrix();

		// RESIZE BITMAP AGAIN
		// "RECREATE" THE NEW BITMAP
		matrix.postScale(((float) w) / width, ((float) h) / height);

		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
	}

	public static Bitmap createBitmap(Bitmap bitmap, int x, int y, int w, int h) {
		
		freeGC();
		
		// The region x, y, w, h must lie inside the source or Bitmap.createBitmap throws
		// IllegalArgumentException.
		return Bitmap.createBitmap(bitmap, x, y, w, h);
	}

	// overlay two bitmaps
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2, int startXbmp1,
			int startXbmp2, int startYbmp1, int startYbmp2) {
		
		freeGC();
		
		// The canvas takes bmp2's size and config; bmp1 is drawn first so bmp2 covers it where
		// opaque, and any part of bmp1 outside bmp2's bounds is clipped.
		Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth(),
				bmp2.getHeight(), bmp2.getConfig());
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1, startXbmp1, startYbmp1, null);
		canvas.drawBitmap(bmp2, startXbmp2, startYbmp2, null);
		return bmOverlay;
	}

	// applies the EXIF orientation to a downsampled bitmap
	public static Bitmap rotateImageCamera(String path, int orientation) {
		// The file is decoded at full size and then reduced to a stepped size by
		// resizeWithDownSampling before the orientation matrix is applied.
		Bitmap bitmap = BitmapFactory.decodeFile(path);

		Bitmap bitmapNew = resizeWithDownSampling(bitmap);

		Matrix matrix = new Matrix();

		// Same orientation matrices as rotateBitmap, applied to the downsampled copy.
		switch (orientation) {

		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			// flip horizontal
			matrix.setScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.setRotate(180);
			break;
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			// flip vertical by 180 degrees
			matrix.setRotate(180);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_TRANSPOSE:
			// transpose image from top-right to the bottom
			matrix.setRotate(90);
			matrix.postScale(-1, 1);

			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			// rotate 90 degrees
			matrix.setRotate(90);
			break;
		case ExifInterface.ORIENTATION_TRANSVERSE:
			// transverse image from the bottom right to the top
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			// rotate 270 degrees
			matrix.setRotate(-90);
			break;
		// Normal, undefined and unknown values return the downsampled copy unrotated.
		default:
			// normal or unknown
			return bitmapNew;
		}

		Bitmap bitmapNewNew = null;

		try {
			bitmapNewNew = Bitmap.createBitmap(bitmapNew, 0, 0,
					bitmapNew.getWidth(), bitmapNew.getHeight(), matrix, true);
			// The downsampled intermediate is recycled once the rotated copy exists; on
			// OutOfMemoryError it is left as is and null is returned.
			bitmapNew.recycle();
		} catch (OutOfMemoryError ex) {
			System.out.println(ex.getMessage());
			return null;
		}

		return bitmapNewNew;
	}

	public static Bitmap autoCroppedCircleBitmap(Bitmap bitmapimg) {

		Bitmap output = Bitmap.createBitmap(bitmapimg.getWidth(),
				bitmapimg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		// Only the alpha of this color affects the result, since SRC_IN keeps the bitmap's own
		// colors inside the circle.
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmapimg.getWidth(),
				bitmapimg.getHeight());

		paint.setAntiAlias(true);
		// Clears the output to fully transparent so everything outside the circle stays
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);

		// The radius is half the width, so a wide image's circle is clipped at top and bottom, and
		// a tall image keeps a circle of the width's diameter.
		canvas.drawCircle(bitmapimg.getWidth() / 2, bitmapimg.getHeight() / 2,
				bitmapimg.getWidth() / 2, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmapimg, rect, rect, paint);
		return output;
	}

	public static Bitmap decodeFileExif(String path) {

		ExifInterface exifinterface = null;

		try {
			exifinterface = new ExifInterface(path);

		} catch (IOException e) {
			System.out.println(e.getMessage());
		}

		// If the EXIF data cannot be read, ORIENTATION_UNDEFINED is used, which takes
		// rotateBitmap's default branch and returns the decoded bitmap unchanged.
		return rotateBitmap(BitmapFactory.decodeFile(path), exifinterface == null ? ExifInterface.ORIENTATION_UNDEFINED
				: exifinterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {

		// Rotation and mirror matrices for each EXIF orientation; when a case sets both, setRotate
		// comes first and postScale(-1, 1) mirrors the result horizontally.
		Matrix matrix = new Matrix();

		switch (orientation) {

		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			// flip horizontal
			matrix.setScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.setRotate(180);
			break;
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			// flip vertical by 180 degrees
			matrix.setRotate(180);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_TRANSPOSE:
			// transpose image from top-right to the bottom
			matrix.setRotate(90);
			matrix.postScale(-1, 1);

			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			// rotate 90 degrees
			matrix.setRotate(90);
			break;
		case ExifInterface.ORIENTATION_TRANSVERSE:
			// transverse image from the bottom right to the top
			matrix.setRotate(-90);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			// rotate 270 degrees
			matrix.setRotate(-90);
			break;
		default:
			// normal or unknown
			return bitmap;
		}

		Bitmap bitmapNew = null;

		try {
			bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			// On success the input is recycled, so callers must use only the returned bitmap; the
			// default branch returns the input intact, and OutOfMemoryError returns null without
			// recycling it.
			bitmap.recycle();
		} catch (OutOfMemoryError ex) {
			System.out.println(ex.getMessage());
			return null;
		}

		return bitmapNew;
	}

	public static String uploadImagePath(Bitmap bitmap) {

		File file = null;
		// May return the same bitmap when either side is under 1000.
		bitmap = resizeImageForImageView(bitmap);

		// Names carry only the time of day to the millisecond, for example upload143005.123.jpg,
		// so they repeat across days and an older file of the same name is deleted first.
		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss.SSS");
		String time = sdf.format(new Date());

		String folder_main = "";
		// create a subfolder to save edit photos
		folder_main =  Environment.getExternalStorageDirectory()
				+ "/" + Folder;

		File f = new File(folder_main);
		// The result of mkdirs is ignored; if the folder cannot be made, opening the output stream
		// fails and the catch runs.
		f.mkdirs();

		String filename = "upload" +  time + ".jpg";

		file = new File(f, filename);

		if (file.exists())
			file.delete();

		try {
			FileOutputStream out = new FileOutputStream(file);

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

			out.flush();

			out.close();

		} catch (Exception e) {
			System.out.println(e.getMessage());
			// Failure returns an empty string, unlike saveImage, which returns null.
			return "";
		}

		return file.getAbsolutePath();

	}
}
