/*
 * Date helpers built on Calendar and SimpleDateFormat, which use the device's default time zone
 * and locale. They return the current millis, parse a yyyy-MM-dd string into millis, and format
 * today's year, month, day and weekday with zero padding. Each method creates its own Calendar or
 * formatter, so calls share no state.
 */
package com.velnomex.loan.market.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeBookUtils {

        /**
         * 获取当前时间戳
         */
        public static long getTimeStamp() {
            return System.currentTimeMillis();
        }

        /**
         * 转换 yyyy-MM-dd 格式的时间为时间戳
         */
        public static long getTimeStampByData(String dataStr) {
            // A new formatter is made on every call, so concurrent callers never share a
            // SimpleDateFormat instance.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = format.parse(dataStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date.getTime();
        }

        public static String getCurYearMonthDay() {
            Calendar calendar = Calendar.getInstance();
            //得到年
            int year = calendar.get(Calendar.YEAR);
            //得到月
            int month = 1 + calendar.get(Calendar.MONTH);
            //得到日
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String time = year + "-";
            // Single digits get a leading zero, so month 3 becomes "03-" and day 7 becomes "07",
            // matching the yyyy-MM-dd pattern that getTimeStampByData parses.
            if (month < 10) {
                time += ("0" + month + "-");
            } else {
                time += month + "-";
            }
            if (day < 10) {
                time += "0" + day;
            } else {
                time += day;
            }
            return time;
        }


        /**
         * 获取当前的 年
         */
        public static String getCurYear() {
            Calendar calendar = Calendar.getInstance();
            // Appending an empty string turns the int year into its decimal text.
            return calendar.get(Calendar.YEAR) + "";
        }

        /**
         * 获取当前的 月
         */
        public static String getCurMonth() {
            Calendar calendar = Calendar.getInstance();
            int month = 1 + calendar.get(Calendar.MONTH);
            if (month < 10) {
                return "0" + month;
            } else {
                return month + "";
            }
        }

        /**
         * 获取当前的 日
         */
        public static String getCurDay() {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            if (day < 10) {
                return "0" + day;
            } else {
                return day + "";
            }
        }

        /**
         * Builds year年, two-digit month月 and day日, then two spaces and the Chinese weekday name.
         */
        public static String getStrYYYYMMDD() {
            Calendar calendar = Calendar.getInstance();
            StringBuilder strBulid = new StringBuilder();
            //得到年
            int year = calendar.get(Calendar.YEAR);
            //得到月
            int month = 1 + calendar.get(Calendar.MONTH);
            //得到日
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            strBulid.append(year + "年");
            if (month < 10) {
                strBulid.append("0" + month + "月");
            } else {
                strBulid.append(month + "月");
            }
            if (day < 10) {
                strBulid.append("0" + day + "日  ");
            } else {
                strBulid.append(day + "日  ");
            }
            String[] weekArray = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
            // weekArray 0 to 6, whose first entry is Sunday.
            int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            strBulid.append(weekArray[index]);


            return strBulid.toString();
        }


    }
