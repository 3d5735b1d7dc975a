/*
 * Decides whether the current local time falls inside a period string such as 9am-3pm, where each
 * side is an hour followed by am or pm. matchesTimePeriod classifies the pair of suffixes and
 * rejects periods that cannot apply to the current half of the day. It then parses both hours and
 * checks the current hour against a range chosen by period type and half-day.
 */
package com.tencent.mobileqq.activity.aio.paster;

import com.tencent.mobileqq.text.TextUtils;
import com.tencent.qphone.base.util.QLog;

import java.util.Calendar;

public class AIOTimePasterUtils {

    public static boolean matchesTimePeriod(String paramString) {

        boolean r;
        if (TextUtils.isEmpty((CharSequence) paramString)) {
            r = false;
        } else {

            // Exactly two parts are required: "9am" or "9am-1pm-3pm" gives false.
            String[] arrayOfString = paramString.split("-");

            if ((arrayOfString != null) && (arrayOfString.length == 2)) {

                Calendar localCalendar = Calendar.getInstance();
                localCalendar.setTimeInMillis(System.currentTimeMillis());

                int currHour = localCalendar.get(10);
                int currTimeType = localCalendar.get(9);// am/pm 0上午1下午

                int comparedType = getPeriodType(arrayOfString[0], arrayOfString[1]);


                if (!isMatchingPeriodType(currTimeType, comparedType))
                    r = false;

                else {

                    // am is tried before pm because either side may carry either suffix. A side
                    // with neither suffix gives -1, which matchesHourRange rejects. A non-integer
                    // prefix such as "9:30am" makes parseInt throw NumberFormatException out of
                    // this method.
                    int startHour = parseHour(arrayOfString[0], "am");

                    if (startHour == -1)
                        startHour = parseHour(arrayOfString[0], "pm");

                    int endHour = parseHour(arrayOfString[1], "am");
                    if (endHour == -1) {
                        endHour = parseHour(arrayOfString[1], "pm");
                    }


                    boolean match = matchesHourRange(currHour, currTimeType, startHour, endHour, comparedType);


                    if (QLog.isColorLevel()) {
                        QLog.d("AIOTimePasterUtils", 2, "AIOTimePasterUtils matchDate:currHour=" + currHour + " currTimeType=" + currTimeType + " comparedType=" + comparedType + " startHour=" + startHour + " endHour=" + endHour + " time=" + paramString + " match=" + match);
                    }




                    r =match;

                }
            } else {
                r = false;
            }
        }

        return r;
    }



    // 1: am-am, 2: am-pm, 3: pm-pm, 4: anything else
    public static int getPeriodType(String paramString1, String paramString2) {

        // Suffixes are found anywhere in each side. A pm start with an am end, as in "10pm-2am",
        // fits no branch and gives 4.
        int k = paramString1.indexOf("am");
        int m = paramString2.indexOf("am");

        if ((k != -1) && (m != -1)) {
            m = 1;

        } else {
            k = paramString1.indexOf("am");
            m = paramString2.indexOf("pm");
            if ((k != -1) && (m != -1)) {
                m = 2;
            } else {


                k = paramString1.indexOf("pm");
                m = paramString2.indexOf("pm");
                if ((k != -1) && (m != -1)) {
                    m = 3;
                } else {
                    m = 4;
                }
            }

        }
    return m;
    }


    /**
     * Only current AM (0) with type 3, and current PM (1) with type 1, fail.
     */
    public static boolean isMatchingPeriodType(int paramInt1, int paramInt2) {

        boolean r = false;
        if ((paramInt1 == 0) && (paramInt2 == 3)) {
            r = false;
        } else if ((paramInt1 == 1) && (paramInt2 == 1)) {
            r = false;
        } else {
            r = true;
        }

        return r;
    }


    /**
     * "11am" with "am" gives 11. An empty or non-numeric prefix throws NumberFormatException.
     */
    public static int parseHour(String paramString1, String paramString2) {

        int i = paramString1.indexOf(paramString2);
        if (i != -1) {
            paramString1 = paramString1.substring(0, i);
            return Integer.parseInt(paramString1);
        }
        return i;
    }


    /**
     * currHour comes from Calendar.HOUR, so it runs from 0 to 11. Each helper counts only when
     * comparedType equals its expected type. In the morning, am-am needs start <= hour < end,
     * am-pm needs hour >= start, and type 4 needs 1 <= hour < end. In the afternoon, pm-pm needs
     * start <= hour < end, am-pm needs 1 <= hour < end, and type 4 needs hour >= start. For
     * example, "10pm-2am" matches at 11 PM and at 1 AM.
     */
    public static boolean matchesHourRange(int currHour, int currTimeType, int startHour, int endHour, int comparedType)
    {
        boolean r = true;
        if ((startHour < 0) || (endHour < 0))
            r = false;

        else {

            if (currTimeType == 0) {

                if((!isHourInRangeExclusive( comparedType, 1, currHour, startHour, endHour)) &&
                (!isHourInRangeInclusive(comparedType, 2, currHour, startHour, 12)) && (!isHourInRangeExclusive(comparedType, 4, currHour, 1, endHour))) {

                    r = false;
                }

            } else {

                if(currTimeType == 1){


               if((!isHourInRangeExclusive(  comparedType, 3, currHour, startHour, endHour)) &&
                        (!isHourInRangeExclusive(comparedType, 2, currHour, 1, endHour)) && (!isHourInRangeInclusive(comparedType, 4, currHour, startHour, 12)) ) {

                    r = false;
                }
                else{
                    r = true;
                }

                } else {
                    r = false;
                }
            }

        }
        return r;
    }




    /**
     * A mismatched type gives false whatever the hours; otherwise low <= hour < high.
     */
    public static boolean isHourInRangeExclusive(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
        return (paramInt1 == paramInt2) && (paramInt3 >= paramInt4) && (paramInt3 < paramInt5);
    }


    public static boolean isHourInRangeInclusive(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {
        return (paramInt1 == paramInt2) && (paramInt3 >= paramInt4) && (paramInt3 <= paramInt5);
    }


}
