package com.talmedor.app.online.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理工具
 */
public class StringUtil {

    //空字符串
    public static final String EMPTY= "";


    /**
     * 判断字符串是否不为空
     * @param str
     * @return
     */
    public static boolean isNotEmpty(String str)
    {
        // Only null and "" count as empty; a whitespace-only string such as " " counts as not
        // empty.
        if(str!=null&& !EMPTY.equals(str))
        {
            return true;
        }else
        {
            return false;
        }
    }


    /**
     * 判断字符串是否为空
     * @param str
     * @return
     */
    public  static boolean isEmpty(String str)
    {
        // Exact complement of isNotEmpty, so whitespace-only strings are not empty here either.
        if(str==null|| EMPTY.equals(str))
        {
            return true;
        }else
        {
            return false;
        }
    }


    /**
     * 判断手机号码是否不合理（不匹配时返回true）
     *
     * @param phoneNums
     */
    public static boolean isInvalidPhoneNumber(String phoneNums) {
        // The result is inverted: true means the number does not match. The whole string must
        // match: a leading 1, one digit 2-9, then nine digits, so exactly 11 characters.
        // A null number throws.
        String phonePattern = "^[1][2-9]\\d{9}";
        Pattern p = Pattern.compile(phonePattern);
        Matcher m = p.matcher(phoneNums);
        return !m.matches();

    }

    /**
     * 判断密码是否不合理（不匹配时返回true）
     *
     * @param password
     */
    public static boolean isInvalidPassword(String password) {
        // Also inverted: true when the password is not 6 to 12 characters drawn from this set.
        String passwordPattern = "[0-9a-zA-Z(!@#\\$%^&*(\\)_\\+~`\\-=)]{6,12}";
        Pattern p = Pattern.compile(passwordPattern);
        Matcher m = p.matcher(password);
        return !m.matches();

    }

    /**
     * 金额加减运算
     *
     * @param opertor "+" 或 "-"
     */
    public static String getMoney(String opertor, String num1, String num2) {
        int integer1 = 0;
        int point1 = 0;
        int integer2 = 0;
        int point2 = 0;
        // Each amount is split into whole units and a fraction read as a whole number of cents with
        // the amount's sign, so inputs are expected to carry two decimals. Example: "1.50" + "2.25"
        // gives 300 + 50 + 25 = 375 cents, returned as "3.75"; "-1.50" is -100 - 50 = -150 cents.
        if (num1.indexOf(".") != -1) {
            integer1 = Integer.parseInt(num1.split("\\.")[0]);
            point1 = Integer.parseInt(num1.split("\\.")[1]) * (num1.startsWith("-") ? -1 : 1);
        } else {
            integer1 = Integer.parseInt(num1);
        }
        if (num2.indexOf(".") != -1) {
            integer2 = Integer.parseInt(num2.split("\\.")[0]);
            point2 = Integer.parseInt(num2.split("\\.")[1]) * (num2.startsWith("-") ? -1 : 1);
        } else {
            integer2 = Integer.parseInt(num2);
        }
        int result = 0;
        // Any other operator leaves result at 0, giving "0.00".
        if (opertor.equals("+")) {
            result = (integer1 + integer2) * 100 + point1 + point2;
        } else if (opertor.equals("-")) {
            result = (integer1 - integer2) * 100 + point1 - point2;
        }
        return moneyToString(result);
    }

    /**
     * 把以分为单位的金额转换为"元.角分"格式的字符串
     *
     * @param
     */
    public static String moneyToString(Integer num) {
        if (num != null) {
            // Integer division keeps the sign in the whole part, and abs keeps the cents digits
            // positive; a whole part of 0 gets the sign put before it. Example: 1234 gives "12.34",
            // 5 gives "0.05", -150 gives "-1.50", -50 gives "-0.50".
            Integer in = num / 100;
            Integer point = Math.abs(num % 100);
            return new StringBuffer().append(num < 0 && in == 0 ? "-" : "").append(in).append(".").append(point < 10 ? "0" + point : point).toString();
        } else {
            return "0.00";
        }
    }


    /**
     *
     * 把2017-06-04格式的时间装化成6月4日
     * @param dateText
     * @return
     */
    public static String DateToStirng(String dateText)
    {
        // A failed parse is only printed, so date stays null and the format calls below throw.
        Date date=null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("M");
        SimpleDateFormat sdf2 = new SimpleDateFormat("d");
        return sdf1.format(date) + "月" + sdf2.format(date)+"日";
    }

    /**
     *
     * 把2017-06-04格式的时间装化成2017年06月04日
     * @param dateText
     * @return
     */
    public static String DateToStirng2(String dateText)
    {
        Date date=null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Two-digit patterns keep leading zeros: "2017-06-04" gives "2017年06月04日".
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy");
        String month=sdf1.format(date);
        String day=sdf2.format(date);
        return sdf3.format(date) + "年" + month + "月" + day+"日";
    }

    /**
     *
     * 把2017-06-04 10:00:00格式的时间装化成2017年06月04日
     * @param dateText
     * @return
     */
    public static String DateToStirng3(String dateText)
    {
        Date date=null;
        try {
            // Only the date fields reach the output; the time part just has to parse.
            date = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy");
        String month=sdf1.format(date);
        String day=sdf2.format(date);
        return sdf3.format(date) + "年" + month + "月" + day+"日";
    }

    /**
     * long时间戳转成指定格式的显示形式
     * @param stime
     * @return
     */
    public static String longToDate(long stime) {
        Date date = new Date(stime);//time为long型数据
        // Formats in the device's default time zone with a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(date);
    }

    /**
     * long时间戳转成yyyy-mm格式的形式
     * @param stime
     * @return
     */
    public static String longToDate2(long stime) {
        Date date = new Date(stime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    /**
     * Returns local midnight of today in epoch milliseconds, or 0 if the re-parse fails.
     */
    public static Long getDate()
    {
        Calendar now = Calendar.getInstance();

        //获取年，月，日
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1 below.
        int month = now.get(Calendar.MONTH);
        int day=now.get(Calendar.DAY_OF_MONTH);
        String str=""+year+"-"+(month+1)+"-"+day;
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        long data=0;
        try {
            data = df.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String ToStirng(String mo)
    {
        // When the first character is '0', only the second is kept: "06" gives "6", "12" is
        // unchanged. An empty string or a lone "0" throws.
        String str=mo.substring(0, 1);
        if (str.equals("0")){
            return mo.substring(1, 2);
        }else {
            return mo;
        }
    }
}
