/*
 * Static, stateless helpers for number, money, date and file-size formatting, OkHttp request
 * bodies and multipart parts, bitmap capture, conversion and RenderScript blurring, reflection
 * over bean fields, spherical distance math, and app-wide actions. Those actions reach the
 * LibApplication singleton, the activity stack and the user session. The only shared data are the
 * DEF_ constants used by getRange and getLongDistance. The only call between these methods is
 * getWindowBitmap falling back to convertViewToBitmap. The Map<String, String> built by
 * objectToMapWithToken or putMapParam has the shape that generateRequestBody converts.
 */
package cn.com.belvotra.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;

import cn.com.belvotra.library.R;
import cn.com.belvotra.library.app.LibApplication;
import cn.com.belvotra.library.arounter.ARouterUtils;
import cn.com.belvotra.library.global.contacts.PhoneInfo;
import cn.com.belvotra.library.user.TokenUtils;
import cn.com.belvotra.library.user.UserManagerUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ToolUtils {

    /**
     * 以万为单位把整型价格转成字符串
     *
     * @param p
     * @return
     */
    public static String formatPrice(long p) {
        // A whole multiple of 10000 prints as an integer, e.g. 120000 gives "12". Any other value
        // keeps exactly four decimals, e.g. 123456 gives "12.3456" and 5 gives "0.0005".
        if (p % 10000 == 0) {
            return String.valueOf(p / 10000);
        }
        String value = String.format("%.4f", p / 10000d);
        return value;
    }


    /**
     * 获取assets下json
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        // 获得AssetManager
        AssetManager assetManager = context.getAssets();
        // 使用以一个BufferedReader 用于读取文件
        BufferedReader bf = null;
        try {
            // Lines are joined without separators, so line breaks disappear. On a missing asset or
            // a read error the exception is printed and whatever was read so far, possibly "", is
            // returned.
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // 逐行读取文件
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        return stringBuilder.toString();
    }

    /**
     * Shared by getRange and getLongDistance. DEF_PI180 turns degrees into radians, and distances
     * given to getRange or returned by getLongDistance are in the unit of DEF_R.
     */
    private final static double DEF_PI = 3.14159265359; // PI
    private final static double DEF_PI180 = 0.01745329252; // PI/180.0
    private final static double DEF_R = 6370693.5; // radius of earth

    /**
     * 计算以给定点为中心、distance为半径的经纬度范围
     */
    public static double[] getRange(double lant, double lot, int distance) {
        // Result order is {lant - lan, lant + lan, ranLong, ran2Long}. lan is a half-span in
        // degrees from acos((cos r - sin² φ) / cos² φ), with φ the radians of lot, and the last
        // two entries are angles in degrees.
        double ranLong;
        double ranLan;
        double ran2Long;
        double tmpLot = DEF_PI180 * lot;
        double tmpDis = distance;
        // r is the distance as a central angle in radians, e.g. 6370.6935 units of DEF_R give r =
        // 0.001.
        double r = tmpDis / DEF_R;
        double w1 = Math.sin(tmpLot);
        double z1 = Math.cos(tmpLot);
        double w = Math.cos(r);
        double z = z1 * z1;
        double x = (w - w1 * w1) / z;
        x = Math.acos(x);
        double lan = x / DEF_PI180;
        ranLan = lant - lan;

        double f = w;
        double a1 = -2 * f * w1;
        double b = f * f - z;

        // y1 and y2 are the two roots of y² + a1·y + b = 0, with a1 = -2·cos r·sin φ and b = cos²
        // r - cos² φ. Each root goes through asin and is scaled by 180/DEF_PI into degrees. A
        // negative discriminant or an out-of-range acos or asin argument makes that entry NaN.
        double y1 = (-a1 - Math.sqrt(a1 * a1 - 4 * b)) / (2);
        double y2 = (-a1 + Math.sqrt(a1 * a1 - 4 * b)) / (2);

        y1 = Math.asin(y1);
        y2 = Math.asin(y2);
        ranLong = y1 * (180 / DEF_PI);
        ran2Long = y2 * (180 / DEF_PI);
        double[] arraylat = {ranLan, lant + lan, ranLong, ran2Long};
        return arraylat;
    }

    /**
     * 计算两地点的距离
     */
    public static double getLongDistance(double lat1, double lng1, double lat2,
                                         double lng2) {
        // The cosine of the central angle is built from the sines and cosines of the two lng
        // arguments and the cosine of the lat difference; acos of it times DEF_R gives the arc
        // length.
        double x, y, out;
        x = lng1 * DEF_PI180;
        y = lng2 * DEF_PI180;
        double hx = Math.sin(x) * Math.sin(y)
                + Math.cos(x) * Math.cos(y)
                * Math.cos(lat1 * DEF_PI180 - lat2 * DEF_PI180);
        // Rounding can push hx just past ±1, where Math.acos returns NaN, so it is clamped. Two
        // identical points give hx = 1 and a distance of 0.
        if (hx > 1) {
            hx = 1;
        } else if (hx < -1) {
            hx = -1;
        }
        out = DEF_R * Math.acos(hx);
        return out;
    }

    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        // LinkedHashMap keeps the iteration order of params. Every value becomes a
        // multipart/form-data body, and null values are sent as an empty string rather than
        // skipped.
        Map<String, RequestBody> requestBodays = new LinkedHashMap<String, RequestBody>();
        for (String key : params.keySet()) {
            requestBodays.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key)));
        }
        return requestBodays;
    }

    public static RequestBody getRequestBody(String key) {
        // A null argument is sent as an empty multipart/form-data body.
        RequestBody requestBoday = RequestBody.create(MediaType.parse("multipart/form-data"), key == null ? "" : key);
        return requestBoday;
    }

    /**
     * string转double
     *
     * @param numberStr
     * @return
     */
    public static double deCodeStringToDouble(CharSequence numberStr) {
        // null or "" yields 0 before any parsing.
        if (TextUtils.isEmpty(numberStr)) return 0;
        CharSequence tem = numberStr;
        // A single trailing dot, as typed midway through a number, is dropped, so "12." parses as
        // 12.0. Any other unparseable text, e.g. "1.2.3", yields 0.
        if (numberStr.charAt(numberStr.length() - 1) == '.')
            tem = numberStr.subSequence(0, numberStr.length() - 1);
        double number = 0;
        try {
            number = Double.parseDouble(tem.toString());
        } catch (Exception e) {
            number = 0;
        }
        return number;
    }

    /**
     * string转int
     *
     * @param numberStr
     * @return
     */
    public static int deCodeStringToInt(CharSequence numberStr) {
        if (TextUtils.isEmpty(numberStr)) return 0;
        CharSequence tem = numberStr;
        // The trailing-dot rule matches deCodeStringToDouble, so "12." gives 12. parseInt rejects
        // decimals and values beyond int range, so "1.5" or "3000000000" give 0.
        if (numberStr.charAt(numberStr.length() - 1) == '.')
            tem = numberStr.subSequence(0, numberStr.length() - 1);
        int number = 0;
        try {
            number = Integer.parseInt(tem.toString());
        } catch (Exception e) {
            number = 0;
        }
        return number;
    }

    /**
     * 截图整个Actity
     *
     * @param view
     * @return
     */
    public static Bitmap getWindowBitmap(View view) {
        View view1 = view.getRootView();
        // The drawing cache is enabled on the root view and stays enabled afterwards. When the
        // cache yields no bitmap, convertViewToBitmap measures and lays out the root again, and
        // its result may also be null.
        view1.setDrawingCacheEnabled(true);
        view1.buildDrawingCache(true);
        Bitmap bitmap = view1.getDrawingCache();
        if (bitmap == null) {
            bitmap = convertViewToBitmap(view1);
        }
        return bitmap;
    }

    /**
     * 将一个view转换位图
     *
     * @param view
     * @return
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the view take its content size. Laying it out at the origin with
        // that size gives the drawing cache its dimensions, and the returned cache bitmap may be
        // null.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * RenderScript进行模糊
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int blur) {
        // The source bitmap is only read. The blurred result goes into a new ARGB_8888 bitmap of
        // the same size, matching the U8_4 element given to the script.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // A fresh RenderScript context is created from the application singleton on every call. It
        // is destroyed only after copyTo has moved the result into bmp.
        RenderScript renderScript = RenderScript.create(LibApplication.getInstance());

        Allocation blurInput = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation blurOutput = Allocation.createFromBitmap(renderScript, bmp);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        // blur is passed unchanged as the radius in pixels, and ScriptIntrinsicBlur rejects radii
        // outside (0, 25].
        blurScript.setRadius(blur);
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(bmp);

        renderScript.destroy();

        return bmp;
    }


    /**
     * 根据车型名称得到车型图片
     * @param carIconName
     * @return
     */
    public static int getCarIcon(String carIconName) {
        int res = R.mipmap.lib_ic_logo;
        try {
            // The name is looked up as a public static field of R.drawable, and its int value is
            // the resource id; the argument to getInt is ignored for a static field. A null name,
            // an unknown name or any other failure leaves the R.mipmap.lib_ic_logo fallback.
            Field field = R.drawable.class.getField(carIconName);
            res = field.getInt(field.getName());
        } catch (Exception e) {
        }
        return res;
    }




    /**
     * 查找本机通讯录的电话号码
     */
    public static List<PhoneInfo> getPhoneNumber(Context context) {
        //返回的电话信息
        List<PhoneInfo> lists = new ArrayList<>();
        lists.clear();
        Cursor phone = null;
        try {
            //查询联系人
            phone = context.getContentResolver().
                    query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            //由查询的结果取得联系人名字和联系人的号码
            while (phone.moveToNext()) {
                //取得联系人的电话号码
                String num = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                //联系人名字
                String name = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Only outer whitespace and every '+' are removed, so "+86 138" becomes "86 138"
                // with its inner space kept.
                String number = num.trim().replace("+", "");

                PhoneInfo phoneInfo = new PhoneInfo(name, number);
                lists.add(phoneInfo);

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null cursor or a missing contacts permission, returns null
            // instead of a partial list, so callers must check for null. The cursor is still
            // closed in finally.
            lists = null;
        } finally {
            if (phone != null) {
                phone.close();
            }
        }
        return lists;
    }


    /**
     * 判断是否安装微信
     *
     * @return true 已安装微信 false 未安装微信
     */
    public static boolean isWxAppInstalled() {
        // Assumes LibApplication.getWxapi() returns an initialised handle; the check itself is
        // left to that API.
        IWXAPI wxapi = LibApplication.getWxapi();
        return wxapi.isWXAppInstalled();
    }



    /**
     * 判断是否打开过地图 功能页
     * @return
     */
    public static boolean hasMapAc() {
        boolean hasMapAc = false;
        // The activity class is matched by its canonical name string, so this module needs no
        // compile-time reference to it. The result is true once any instance is on the tracked
        // activity list.
        List<Activity> activityList = ActivityUtils.getActivityList();
        int size = activityList.size();
        for (int i = 0; i < size; i++) {
            Activity activity = activityList.get(i);
            String clsName = activity.getClass().getCanonicalName();
            if ("cn.com.belvotra.map.main.Map2Activity".equals(clsName)){
                hasMapAc = true;
                break;
            }
        }
        return hasMapAc;
    }

    /**
     * 金额格式逗号隔开，保留两位小数点，例如 1,200.00
     * @param money
     * @return
     */
    public static String addCommaDots(String money) {
        DecimalFormat decimalFormat = new DecimalFormat();
        // ",##0.00" groups by three and always keeps two decimals, using DecimalFormat's default
        // half-even rounding: "1200" gives "1,200.00" and "0.125" gives "0.12". Non-numeric text
        // makes Double.parseDouble throw.
        String pattern = ",##0.00";
        decimalFormat.applyPattern(pattern);
        String format = decimalFormat.format(Double.parseDouble(money));
        return format;
    }

    /**
     * 金额格式逗号隔开，例如 1,200
     * @param money
     * @return
     */
    public static String addComma(String money) {
        DecimalFormat decimalFormat = new DecimalFormat();
        // No fraction digits are kept, so the value is rounded half-even to an integer: "1200.6"
        // gives "1,201" and "2.5" gives "2". Non-numeric text throws.
        String pattern = "#,###";
        decimalFormat.applyPattern(pattern);
        String format = decimalFormat.format(Double.parseDouble(money));
        return format;
    }

    /**
     * 保留两位小数，恰好为5时舍去
     * @param data
     * @return Double
     */
    public static Double saveOneBitTwoRound(Double data) {
        // new BigDecimal(double) keeps the exact binary value, so HALF_DOWN only sees a true half
        // when the double holds one. 0.125 gives 0.12, and 2.675 is stored just below its decimal
        // form and so gives 2.67. A null argument fails on unboxing.
        BigDecimal b = new BigDecimal(data);
        double v = b.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        return v;
    }

    /**
     * 四舍五入0具体位数
     * String.valueOf()转换
     * @param data
     * @return String.valueOf(Double)
     */
    public static String dataFormat(String data){
        if (TextUtils.isEmpty(data)){
            // null and "" return the fixed placeholder text instead of a number.
            return "暂无";
        }
        DecimalFormat decimalFormat;
        // A '.' after the first character picks the two-decimal pattern, so "1234.5" gives
        // "1,234.50" and "1234" gives "1,234". Text that fails to parse is formatted as 0 in the
        // chosen pattern.
        int i = data.indexOf(".");
        if (i>0){
            decimalFormat = new DecimalFormat("###,##0.00");
        }else {
            decimalFormat = new DecimalFormat("###,##0");
        }
        double number =  0.00;
        try {
            number = Double.parseDouble(data);
        }catch (Exception ex){
        }

        return decimalFormat.format(number);
    }

    /**
     * 四舍五入0具体位数
     * @param data
     * @return
     */
    public static String dataFormat(double data){
        // Double.toString always writes a '.' for finite values, e.g. 5 becomes "5.0". Finite
        // input therefore always takes the two-decimal pattern, giving "5.00".
        String s = data+ "";
        DecimalFormat decimalFormat;
        int i = s.indexOf(".");
        if (i>0){
            decimalFormat = new DecimalFormat("###,##0.00");
        }else {
            decimalFormat = new DecimalFormat("###,##0");
        }
        double number =  0.00;
        try {
            number = Double.parseDouble(s);
        }catch (Exception ex){
        }
        return decimalFormat.format(number);
    }

    /**
     * 四舍五入0具体位数
     * @param data
     * @return String.valueOf(int)
     */
    public static String dataFormat(int data){
        DecimalFormat decimalFormat;
        // Grouping only, no decimals: 1234567 gives "1,234,567".
        decimalFormat = new DecimalFormat("###,##0");
        return decimalFormat.format(data);
    }

    /**
     * 隐藏电话号码用*代替中间四位数 例如：138****1234
     *
     * @param phoneNumber
     * @return
     */
    public static String hidePhone(String phoneNumber) {
        // Returns null for empty input and for anything RegexUtils.isMobileSimple rejects.
        // Otherwise it keeps the first three characters and everything from index 7, so
        // "13900001111" becomes "139****1111".
        if (TextUtils.isEmpty(phoneNumber)) {
            return null;
        }
        if (!RegexUtils.isMobileSimple(phoneNumber)) {
            return null;
        }

        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
    }


    /**
     * drawable转bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Intrinsic width and height are used as-is, so the drawable must report positive sizes
        // for createBitmap. Opaque drawables get RGB_565, which has no alpha; others get ARGB_8888
        // to keep transparency.
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565;// 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);     // 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);         // 建立对应bitmap的画布
        // draw paints within the drawable's bounds, so they are set to the bitmap size. This also
        // changes the bounds of the passed drawable for later users.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);      // 把drawable内容画到画布中
        return bitmap;
    }


    /**
     * 获取文件大小
     * @param file
     * @return
     */
    public static long getFileSize(File file) {
        long value = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // The size is whatever available() reports on a freshly opened stream. A missing
                // file or a failed open shows a toast and returns 0.
                value = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showShort("获取文件大小失败!");
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            ToastUtils.showShort("文件不存在!");
        }

        return value;
    }

    /**
     * 转换文件大小
     * @param fileSize
     * @return
     */
    public static String toFileSize(long fileSize){
        String fileSizeString = "";
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        // Zero is handled first because "#.00" has no required integer digit and would give
        // ".00B".
        if (fileSize == 0) {
            return "0B";
        }
        // Thresholds are powers of 1024 (1024, 1024², 1024³), and "#.00" always gives two
        // decimals: 1536 gives "1.50KB" and 1023 gives "1023.00B".
        if (fileSize < 1024) {
            fileSizeString = decimalFormat.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = decimalFormat.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = decimalFormat.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = decimalFormat.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 日期加减
     *
     * @param timeDate
     * @param months
     * @return
     */
    public static Date stepMonth(Date timeDate, int months) {
        Calendar calendar = Calendar.getInstance();
        // Negative months step backwards. Calendar clamps the day to the target month's length, so
        // adding one month to a 31st lands on that month's last day.
        calendar.setTime(timeDate);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * 日期格式转换
     *
     * @param date
     * @return
     */
    public static String dateConvertion(String date) {
        try {
            // The input must match yyyyMMddHHmmss exactly, and only the date part is kept. Text
            // that fails to parse returns the fixed error string instead of throwing.
            SimpleDateFormat oldFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
            return newFormat.format(oldFormat.parse(date));
        } catch (ParseException e) {
        }
        return "日期类型异常";
    }

    /**
     * 日期格式转换
     *
     * @param date
     * @return
     */
    public static String dateConvertion2(String date) {
        try {
            // Parses like dateConvertion but keeps the time, only adding separators.
            SimpleDateFormat oldFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return newFormat.format(oldFormat.parse(date));
        } catch (ParseException e) {
        }
        return "日期类型异常";
    }

    public static void openWX() {
        IWXAPI api = LibApplication.getWxapi();
        // Opens the app when the shared handle reports it installed, and otherwise shows a toast.
        if (api.isWXAppInstalled()) {
            api.openWXApp();
        } else {
            ToastUtils.showShort("未安装微信");
        }
    }

    public static void call(final Context context) {
        // The same string resource is shown as the dialog message and used as the number to dial.
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission, throwing a
        // SecurityException without it.
        AlertDialogUtils.showDialog(context, "", context.getResources().getString(R.string.lib_service_phone), "确认",
                (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + context.getResources().getString(R.string.lib_service_phone)));
                    context.startActivity(intent);
                }, "取消", null);
    }

    public static void putMapParam(String keyName, String value, Map<String, String> params) {
        // null and "" never reach the map. A non-empty value replaces any earlier value for the
        // key.
        if (!TextUtils.isEmpty(value)) {
            params.put(keyName, value);
        }
    }

    public static void startLogin() {
        // The activity list is read first. Then user data is cleared and the login route is
        // opened, and every activity in that list is finished.
        List<Activity> activityList = ActivityUtils.getActivityList();
        UserManagerUtils.getInstance().clear();
        //登录
        ARouterUtils.navigation("/lib/login/LibLoginActivity");
        for (Activity activity : activityList) {
            activity.finish();
        }

    }

    /**
     * 参数编码
     *
     * @param param
     * @return
     */
    public static String enCode(String param) {
        // null or "" returns the fixed fallback string; other input is form-encoded as UTF-8,
        // turning a space into '+' and non-ASCII characters into %XX bytes. Java always supports
        // UTF-8, so the catch branch does not run.
        String str = "ImgNameIsCN-13800000000";
        if (!TextUtils.isEmpty(param)) {
            try {
                str = URLEncoder.encode(param, "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
        }
        return str;
    }

    /**
     * 判断实例化的对象的成员变量都是默认值还是都有值
     *
     * @param object
     * @return
     */
    public static boolean isDefaultObject(final Object object) {
        // Compares the object field by field with a fresh instance from the public no-arg
        // constructor. Fields are paired by index, which lines up because both arrays come from
        // the same class. Only fields declared on that class are checked, not inherited ones.
        Class c = object.getClass();
        try {
            c.getConstructor().setAccessible(true);
            Object newObject = c.newInstance();

            Field[] fields = c.getDeclaredFields();
            Field[] newFields = newObject.getClass().getDeclaredFields();
            for (int i = 0, length = fields.length; i < length; i++) {
                fields[i].setAccessible(true);
                newFields[i].setAccessible(true);
                Object value = fields[i].get(object);
                Object defaultValue = newFields[i].get(newObject);
                // Empty CharSequences count as null on both sides, so "" and an unset String field
                // are equal. The first field that differs returns false. Any exception, such as a
                // class with no public no-arg constructor, is swallowed and the method returns
                // true.
                if (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value)) {
                    value = null;
                }
                if (defaultValue instanceof CharSequence && TextUtils.isEmpty((CharSequence) defaultValue)) {
                    defaultValue = null;
                }
                if (value != null) {
                    if (!value.equals(defaultValue)) {
                        return false;
                    }
                } else {
                    if (defaultValue != null) {
                        if (!defaultValue.equals(value)) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * 判断实例化的对象的成员变量哪些有值
     *
     * @param object
     * @return
     */
    public static ArrayList<Field> isDefaultObject2(final Object object) {
        // Pairs fields and treats empty strings the same way as isDefaultObject, but collects
        // every differing field instead of stopping. On an exception the fields found so far are
        // returned, or an empty list if construction itself failed.
        Class c = object.getClass();
        ArrayList<Field> fieldsList = new ArrayList<>();
        try {
            c.getConstructor().setAccessible(true);
            Object newObject = c.newInstance();

            Field[] fields = c.getDeclaredFields();
            Field[] newFields = newObject.getClass().getDeclaredFields();
            for (int i = 0, length = fields.length; i < length; i++) {
                fields[i].setAccessible(true);
                newFields[i].setAccessible(true);
                Object value = fields[i].get(object);
                Object defaultValue = newFields[i].get(newObject);
                if (value instanceof CharSequence && TextUtils.isEmpty((CharSequence) value)) {
                    value = null;
                }
                if (defaultValue instanceof CharSequence && TextUtils.isEmpty((CharSequence) defaultValue)) {
                    defaultValue = null;
                }
                if (value != null) {
                    if (!value.equals(defaultValue)) {
                        fieldsList.add(fields[i]);
                    }
                } else {
                    if (defaultValue != null) {
                        if (!defaultValue.equals(value)) {
                            fieldsList.add(fields[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return fieldsList;
    }

    /**
     * 添加token相关参数
     *
     * @param bean
     * @return
     */
    public static Map<String, String> objectToMapWithToken(Object bean) {
        Class<? extends Object> cls = bean.getClass();
        Map<String, String> valueMap = new HashMap<>();
        // The token entry is put first, so a declared field named "token" on the bean replaces it.
        // Every declared field, static ones included, is read reflectively. Non-null values become
        // text by string concatenation, and null ones are left out and only logged.
        valueMap.put("token", TokenUtils.getInstance().getToken());
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true);
            String fieldName = field.getName();
            try {
                Object value = field.get(bean);
                if (value != null)
                    valueMap.put(fieldName, value + "");
                else
                    LogUtils.e(fieldName + "is Null");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return valueMap;
    }


    /**
     * 判断当前时间是否在[startHour, endHour]区间，注意时间格式要为24小时制
     *
     * @param startHour 开始时间的小时
     * @param endHour   结束时间的小时
     * @return
     */
    public static boolean isCurrentInTimeScope(int startHour, int startMinute, int endHour, int endMinute) {
        boolean result = false;
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        Time now = new Time();
        now.set(currentTimeMillis);

        // Start and end take today's date with the given hour and minute. Their other fields,
        // including seconds, are copied from the current time.
        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        startTime.hour = startHour;
        startTime.minute = startMinute;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMinute;

        // A start that is not before the end is read as an overnight range. Start moves back a day
        // and now is checked against [yesterday's start, today's end], and being at or after
        // today's start also counts. With 22:00 to 06:00, 05:00 passes the first check, 23:00
        // passes the second and 12:00 fails both. Equal start and end take this branch too, and
        // then every time matches.
        if (!startTime.before(endTime)) {

            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime);


            Time startTimeInThisDay = new Time();
            startTimeInThisDay.set(startTime.toMillis(true) + aDayInMillis);
            if (!now.before(startTimeInThisDay)) {
                result = true;
            }
        } else {
            // For a same-day range, both ends are inclusive.
            result = !now.before(startTime) && !now.after(endTime);
        }
        return result;
    }

    /**
     * 将double类型的值转成int
     * 浮点数运算后会发生精度丢失的问题 如0.58*100运算后值为57.9999...
     *
     * @param multiplier 乘数
     * @param propertyPrice 被乘数
     * @return 乘积
     */
    public static int doubleToInt(double propertyPrice,int multiplier) {
        // Double.toString gives the shortest decimal form, so 0.58 becomes exactly 0.58 and times
        // 100 gives 58 instead of 57. intValue drops any fraction and keeps only the low 32 bits
        // on overflow.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(propertyPrice));
        BigDecimal bigDecimal1 = bigDecimal.multiply(new BigDecimal(Integer.toString(multiplier)));

        return bigDecimal1.intValue();
    }

    /**
     * 将String类型的值转成int
     *
     * @param price 被乘数
     * @param multiplier 乘数
     * @return 乘积
     */
    public static int StringToInt(String price,int multiplier) {
        // price must be a decimal string, or the BigDecimal constructor throws
        // NumberFormatException. multiplier enters through Double.toString, e.g. 100 as "100.0",
        // so "0.58" and 100 give 58.000, then 58.
        BigDecimal bigDecimal = new BigDecimal(price);
        BigDecimal bigDecimal1 = bigDecimal.multiply(
                new BigDecimal(Double.toString(multiplier))
        );

        return bigDecimal1.intValue();
    }

    public static MultipartBody.Part filesToMultipartBodyParts(File file) {

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part mPart = MultipartBody.Part.createFormData("multipartFiles", file.getName(), requestBody);

        return mPart;
    }

    public static RequestBody convertToRequestBody(String param) {
        // Unlike getRequestBody, the value is sent as text/plain, and null is not replaced by "".
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }
}
