package com.valdanix.dts.common.constant;

/** Stand-in for the maker's library class of the same name: only the members this service uses. */
public final class RedisKeyConstant {

    private RedisKeyConstant() {
    }

    public static final String CASE_NOTICE = "CASE_NOTICE:";
    public static final String CASE_NOTICE_FILE = "CASE_NOTICE_FILE:";
    public static final String CASE_NOTICE_USER = "CASE_NOTICE_USER:";
    public static final String CRIMIAL_TYPE = "CRIMIAL_TYPE:";
    public static final String CURING_REPORT_TARGET = "CURING_REPORT_TARGET:";
    public static final String DISCHARGE_PORT_TARGET = "DISCHARGE_PORT_TARGET:";
    public static final String FLUX_REAL_DATA = "FLUX_REAL_DATA:";
    /** Station key: prefix + station code; pump key: prefix + station code + pump number. */
    public static final String GATE_PUMP_STATION_DATA = "GATE_PUMP_STATION_DATA:";
    /** Infix between station code and sluice gate code; must not be all digits (pump keys end in digits). */
    public static final String GATE_PUMP_STATION_SULICE_GATE_DATA = ":SLUICE_GATE:";
    /** Hash key; the hash field is the plate number. */
    public static final String GPS_REAL_DATA = "GPS_REAL_DATA:";
    public static final String INSPECTION_ITEM = "INSPECTION_ITEM:";
    public static final String INSPECTION_TARGET = "INSPECTION_TARGET:";
    public static final String MAN_HOLE_REAL_DATA = "MAN_HOLE_REAL_DATA:";
    public static final String PROBLEM_SOURCE = "PROBLEM_SOURCE:";
    public static final String PULL_ORG = "PULL_ORG:";
    public static final String QUESTION_CLASS = "QUESTION_CLASS:";
    public static final String RAIN_FALL_REAL_DATA = "RAIN_FALL_REAL_DATA:";
    public static final String RAIN_FALL_MINUTE_REAL_DATA = "RAIN_FALL_MINUTE_REAL_DATA:";
    public static final String STATION_HIS_DATA = "STATION_HIS_DATA:";
    public static final String STATION_REAL_DATA = "STATION_REAL_DATA:";
    public static final String WATER_LEVEL_REAL_DATA = "WATER_LEVEL_REAL_DATA:";
}
