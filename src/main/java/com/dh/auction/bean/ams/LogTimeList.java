/*
 * Holds a response with a code, a message and a list of days. Each day carries an hour range, an
 * interval and a list of time slices. The Day and Time types sit inside Companion, which has no
 * state of its own and is created once into a static field. Time splits its start and end strings
 * at spaces, so a caller can show only the part after the first space.
 */
package com.dh.auction.bean.ams;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public final class LogTimeList {

    /**
     * Single shared instance, built with a null marker through the public constructor.
     */
    public static final Companion Companion = new Companion(null);

    private String code;

    /**
     * May be null when never set; the getter returns the field itself, so changes to the returned
     * list change this object.
     */
    private ArrayList<Companion.Day> data;

    private String message;


    public final String getCode() {
        return this.code;
    }

    public final ArrayList<Companion.Day> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setData( ArrayList<Companion.Day> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }


    /**
     * Only groups the nested Day and Time types; it has no fields or methods of its own besides
     * the constructors.
     */
    public static final class Companion {

        private Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored and only delegates to the private constructor; the Companion
         * field above passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * One day in data. startHour, endHour and timeInterval are boxed and may be null, and
         * pickupSliceTimes holds that day's Time entries.
         */
        public static final class Day {
            private String dateKey;

            private Integer endHour;

            private ArrayList<Time> pickupSliceTimes;

            private Integer startHour;

            private Integer timeInterval;



            public final String getDateKey() {
                return this.dateKey;
            }

            public final Integer getEndHour() {
                return this.endHour;
            }

            public final ArrayList<Time> getPickupSliceTimes() {
                return this.pickupSliceTimes;
            }

            public final Integer getStartHour() {
                return this.startHour;
            }

            public final Integer getTimeInterval() {
                return this.timeInterval;
            }

            public final void setDateKey(String dateKey) {
                this.dateKey = dateKey;
            }

            public final void setEndHour(Integer endHour) {
                this.endHour = endHour;
            }

            public final void setPickupSliceTimes( ArrayList<Time> pickupSliceTimes) {
                this.pickupSliceTimes = pickupSliceTimes;
            }

            public final void setStartHour(Integer startHour) {
                this.startHour = startHour;
            }

            public final void setTimeInterval(Integer timeInterval) {
                this.timeInterval = timeInterval;
            }

        }

        /**
         * One slice with raw start, end and display strings; the hour getters derive the short
         * form from the raw strings.
         */
        public static final class Time {
            private String endTime;

            private String showTime;

            private String startTime;

            //取时间中空格后的部分
            public final String getEndTimeHour() {
                String endTime = this.endTime;
                if (endTime != null) {
                    // Splits on every single space, case-sensitive and with no limit. "X 09:00"
                    // gives ["X", "09:00"] and returns "09:00"; a string with no space is returned
                    // whole, and a null field gives an empty string.
                    List list = StringsKt.split(endTime, new String[]{" "}, false, 0);
                    if (list.size() > 1) {
                        return (String) list.get(1);
                    } else {
                        return endTime;
                    }

                }
                return "";
            }

            //取时间中空格后的部分
            public final String getStartTimeHour() {
                String startTime = this.startTime;
                if (startTime != null) {
                    // Only the second piece is returned: "a b c" gives "b", and two spaces in a
                    // row make an empty second piece, so "a  b" returns an empty string.
                    List list = StringsKt.split(startTime, new String[]{" "}, false, 0);
                    if (list.size() > 1) {
                        return (String) list.get(1);
                    } else {
                        return startTime;
                    }
                }
                return "";
            }

            public final String getEndTime() {
                return this.endTime;
            }

            public final String getShowTime() {
                return this.showTime;
            }

            public final String getStartTime() {
                return this.startTime;
            }

            public final void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public final void setShowTime(String showTime) {
                this.showTime = showTime;
            }

            public final void setStartTime(String startTime) {
                this.startTime = startTime;
            }

        }


    }
}
