/*
 * Static helpers for an Android app: screen metrics and layout checks, device and network
 * identifiers, date and money formatting, input checks, and a pair of AES routines. The screen
 * getters share one DisplayMetrics field, and each refills it from the default display before
 * reading, so a result reflects the fill done in that same call. The date helpers use
 * SimpleDateFormat in the default time zone and return the input unchanged when parsing fails.
 * encryptAES and decryptAES build the same 16-byte key and the same Base64 and IBM01140 steps, so
 * one reverses the other only while both stay in step.
 */
package obvovia.com.samuggi.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.URLUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

	/**
	 * ขนาดหน้าจอ มือถือ ใหญ่
	 */
	public static final int SCREEN_LARGE    = 3; 
	
	/**
	 * ขนาดหน้าจอ มือถือ เล็ก
	 */
	public static final int SCREEN_SMALL    = 1; 
	
	/**
	 * ขนาดหน้าจอ มือถือ ปกติ
	 */
	public static final int SCREEN_NORMAL   = 2; 
	
	/**
	 * ขนาดหน้าจอ เเท็ปเล็ต
	 */
	public static final int SCREEN_XLAGE    = 4;
	
	/**
	 * ขนาดหน้าจอ Densitye Low
	 */
	public static final int DENSITY_LOW     = 120;
	
	/**
	 * ขนาดหน้าจอ Densitye Medium
	 */
	public static final int DENSITY_MEDUIM  = 160;
	
	/**
	 * ขนาดหน้าจอ Densitye High
	 */
	public static final int DENSITY_HIGH    = 240;
	
	/**
	 * ขนาดหน้าจอ Densitye Xhigh
	 */
	public static final int DENSITY_XHIGH   = 320;
	
	/**
	 * Equals Configuration.ORIENTATION_LANDSCAPE, so it can be compared with getOrientation;
	 * SCREEN_PORTRAIT equals ORIENTATION_PORTRAIT in the same way.
	 */
	public static final int SCREEN_LANDSCAPE   = 2;
	
	public static final int SCREEN_PORTRAIT    = 1;
	
	/**
	 * Shared by getDisplayDpi, getScreenWidth, getScreenHeight and getDensity; each overwrites it
	 * with getMetrics before reading one field.
	 */
	private static DisplayMetrics metrics = new DisplayMetrics();

	/**
	 * ดึงขนาดหน้าจอ เเนวตั้ง หรือ เเนวนน
	 */
	public static int getOrientation(Context mContext) {
		// Returns 1 for portrait and 2 for landscape, matching SCREEN_PORTRAIT and
		// SCREEN_LANDSCAPE; 0 means the orientation is undefined.
		return mContext.getResources().getConfiguration().orientation;
	}
	
	/**
	 * หา dpi ของหน้าจอ
	 */
	public static int getDisplayDpi(WindowManager wm) {
		// Refill first, because another getter may have left the shared metrics from an earlier
		// read.
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.densityDpi;
	}
	
	/**
	 * หา ความกว้างของหน้าจอ
	 */
	public static int getScreenWidth(WindowManager wm) {
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	
	public static int getScreenHeight(WindowManager wm) {
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
	
	public static float getDensity(WindowManager wm) {
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.density;
	}
	
	@SuppressLint("MissingPermission")
	public static String getIMEI(Context context) {
        TelephonyManager mTelephonyManager;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei =  mTelephonyManager.getDeviceId();

        return imei;
    }
	
	public static int getScreenSize(Context mContext) {
		int size = mContext.getResources().getConfiguration().screenLayout;
		// Keeps only the size bits, giving 1 to 4 to match SCREEN_SMALL through SCREEN_XLAGE, or 0
		// when undefined; for example, a normal phone layout gives 2.
		size = size & Configuration.SCREENLAYOUT_SIZE_MASK;
	    
		return size;
	}
	
	public static boolean isTablet(Context mContext) {
	    return false;
	}
	
	public static boolean isLandscape(WindowManager wm) {
		// Compares raw pixel sizes and fills the shared metrics twice, so a square display counts
		// as not landscape.
		return (getScreenWidth(wm) > getScreenHeight(wm));
	}
	
	public static boolean isUpperHoneycomb() {
		return true; 
	}
	
	public static int getDp(WindowManager wm, int pixel) {
        // Divides and truncates, so 101 pixels at density 2.0 gives 50.5, returned as 50.
        return (int) (pixel / getDensity(wm));
    }
	
	public static int getPixel(WindowManager wm, int dp) {
        // Multiplies and truncates, so 15 dp at density 1.5 gives 22.5, returned as 22.
        return (int) (dp * getDensity(wm));
    }
	
	public static String getVersion(PackageManager pm, String packageName) {
		String result = "";
		try {
			// Flags 0 ask only for basic package info; any exception, such as an unknown package
			// name, yields the empty string.
			result  = pm.getPackageInfo(packageName, 0).versionName;
		} catch (Exception e) {
			result = "";
		}
		
		return result;
	}
	
	public static void sleep(int mil) {
		// Blocks the calling thread for mil milliseconds, and any exception is swallowed.
		try		{	SystemClock.sleep(mil);	} 
		catch(Exception ex) {	}
	}
	
	public static void run(Runnable runnable) {
		// Starts a new unnamed thread on each call; no handle is returned, so the caller cannot
		// join or stop it.
		new Thread(runnable).start();
	}
	
	public static void printScale(WindowManager wm, Context mContext) {
		// Prints dpi and layout size joined by a comma, for example "320,2".
		System.out.println(getDisplayDpi(wm)+","+getScreenSize(mContext));
	}
	
	public static boolean isValidEmail(String email) {
	    // Local part is 1 to 256 letters, digits or + . _ % -, then @, a domain label up to 65
	    // characters starting with a letter or digit, then one or more dot labels of up to 26
	    // characters each.
	    final String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+";
	    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
	    Matcher matcher = pattern.matcher(email);
	    return (matcher.matches() && email.contains("gmail.com"));
	}
	
	public static boolean isValidURL(String url) {
	    return URLUtil.isNetworkUrl(url);
	}
	
	public static boolean hasImageCaptureBug() {
		// list of known devices that have the bug
		ArrayList<String> devices = new ArrayList<String>();
		devices.add("android-devphone1/dream_devphone/dream");
		devices.add("generic/sdk/generic");
		devices.add("vodafone/vfpioneer/sapphire");
		devices.add("tmobile/kila/dream");
		devices.add("verizon/voles/sholes");
		devices.add("google_ion/google_ion/sapphire");
		
		// Exact, case-sensitive match on brand, product and device joined by slashes.
		return devices.contains(android.os.Build.BRAND + "/" + android.os.Build.PRODUCT + "/" + android.os.Build.DEVICE);
	}
	
	public static String getIPAddress(Context context) {
		String result = "";
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		result = Formatter.formatIpAddress(ip);
		
		return result;
	}
	
	public static String getCurrDate() {
        String result = "";
        // Two-digit day, full month name in the default locale and four-digit year, separated by
        // hyphens.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMMM-yyyy");
        String currentDateandTime = df.format(new Date());
        result = currentDateandTime;


        return result;
    }
	
	public static String getDateParameter() {
        String result = "";
        // HH is the 24-hour clock, so the value sorts correctly as text within one time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = df.format(new Date());
        result = currentDateandTime;


        return result;
    }
	
	public static String getMacAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
	
	public static boolean isEmpty(String msg) {
        // Only null or zero length counts as empty; a single space does not.
        return (msg == null || msg.equals(""));
    }
	
	public static String formatMoney(String money) {
        String result = "";
        if(money != null && !money.isEmpty()) {
            try {
                DecimalFormat formatter = new DecimalFormat("#,##0");

                // "1234567" becomes "1,234,567" and "-1000" becomes "-1,000"; "12.5" fails
                // parseLong and is returned as is.
                result = formatter.format(Long.parseLong(money));
            } catch (Exception ex) {
                result = money;
            }
        }
        return result;
    }
	
	public static String getHashKey(Context mContext) {
        String result = "";
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is hashed; with none, the result stays empty.
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                // "SHA" is SHA-1, a 20-byte digest.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT does not set NO_WRAP, so the text ends with a newline.
                result = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        return result;
    }
	
	public static String convertDate(String input) {
        String result = input;
        // parse reads up to the seconds and leaves the six-digit fraction, which "S" would read as milliseconds
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = formatter.parse(input);
            // Day, full month name in Thai and four-digit year, separated by spaces.
            SimpleDateFormat myFormat = new SimpleDateFormat("dd MMMM yyyy", new Locale("th"));
            result = myFormat.format(date);
        } catch (ParseException ex) {
            System.out.println(ex.getMessage());
        }
        
        return result;
    }
	
	public static String convertTime(String input) {
        String result = input;
        // parse reads up to the seconds and leaves the six-digit fraction, which "S" would read as milliseconds
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date date = formatter.parse(input);
            // Parsing and formatting use the same default time zone, so the hour and minute are
            // carried over as written, for example 14 and 5 become "14:05".
            SimpleDateFormat myFormat = new SimpleDateFormat("HH:mm");
            result = myFormat.format(date);
        } catch (ParseException ex) {
            System.out.println(ex.getMessage());
        }
        
        return result;
    }

    public static byte[] encryptAES(String text) throws Exception {
        String SECRET_KEY = "YOUR_SECRET_KEY";
        // key bytes are truncated or zero-padded to 16 bytes (AES-128)
        byte[] originalKey = Arrays.copyOf(SECRET_KEY.getBytes(StandardCharsets.UTF_8), 16);
        // YOUR_SECRET_KEY is 15 UTF-8 bytes, so the copied key ends with one zero byte.
        SecretKeySpec secretKey = new SecretKeySpec(originalKey, "AES");
        // "AES" without a mode or padding takes the provider's default transformation; decryptAES
        // must build the same cipher to reverse the output.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        // AES encrypt text
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Base64-encode the cipher text and return it as EBCDIC (IBM01140) bytes
        return java.util.Base64.getEncoder().encodeToString(encrypted).getBytes("IBM01140");

    }

    public static String decryptAES() throws Exception {
        // Takes no argument and always decrypts this fixed byte sequence.
        byte[] decryptedByteArray = new byte[] {(byte) 0x97, (byte) 0xa6, (byte) 0xf4, (byte) 0xc6, (byte) 0xf2, (byte) 0xc1, (byte) 0xd8, (byte) 0xe9, (byte) 0xc6, (byte) 0xf6, (byte) 0xe4, (byte) 0x96, (byte) 0xd8, (byte) 0x88, (byte) 0xa6, (byte) 0x96, (byte) 0xa8, (byte) 0xa6, (byte) 0x97, (byte) 0xc8, (byte) 0xa2, (byte) 0xd1, (byte) 0x84, (byte) 0xf6, (byte) 0x82, (byte) 0xf4, (byte) 0x95, (byte) 0xa4, (byte) 0xf4, (byte) 0x87, (byte) 0xc3, (byte) 0x61, (byte) 0x89, (byte) 0x99, (byte) 0xf9, (byte) 0x91, (byte) 0xa7, (byte) 0xd3, (byte) 0xf5, (byte) 0xf4, (byte) 0x88, (byte) 0xf3, (byte) 0x99, (byte) 0xc8, (byte) 0x93, (byte) 0xd8, (byte) 0xa9, (byte) 0xd5, (byte) 0x4e, (byte) 0xd3, (byte) 0x89, (byte) 0xe9, (byte) 0x98, (byte) 0x96, (byte) 0xf1, (byte) 0xa9, (byte) 0xd4, (byte) 0xc1, (byte) 0xd3, (byte) 0x97, (byte) 0x61, (byte) 0xf9, (byte) 0xf8, (byte) 0xc3};
        // stored EBCDIC (IBM01140) bytes decode to the Base64 cipher text
        String decryptedValue = new String(decryptedByteArray, "IBM01140");

        String SECRET_KEY = "YOUR_SECRET_KEY";
        // Must derive the key exactly as encryptAES does, or doFinal fails or returns different
        // bytes.
        byte[] originalKey = Arrays.copyOf(SECRET_KEY.getBytes(StandardCharsets.UTF_8), 16);
        SecretKeySpec secretKey = new SecretKeySpec(originalKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // Invalid Base64 throws IllegalArgumentException, and a wrong key or padding throws from
        // doFinal; both propagate through throws Exception.
        byte[] decrypted = cipher.doFinal(java.util.Base64.getDecoder().decode(decryptedValue));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
