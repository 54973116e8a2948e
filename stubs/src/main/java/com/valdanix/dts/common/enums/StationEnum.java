package com.valdanix.dts.common.enums;

/** Stand-in for the maker's library enum of the same name: the gate/pump stations with their pump counts. */
public enum StationEnum {
    BZQ("BZQ", 3),
    YGL("YGL", 2),
    XHH("XHH", 5),
    XSL("XSL", 2),
    YLH("YLH", 4),
    BBL("BBL", 2),
    BSD("BSD", 3),
    BZB("BZB", 3),
    DCH("DCH", 2),
    HXL("HXL", 2),
    LJL("LJL", 2),
    YJWK("YJWK", 3);

    private final String code;

    private final Integer pumpNum;

    StationEnum(String code, Integer pumpNum) {
        this.code = code;
        this.pumpNum = pumpNum;
    }

    public String getCode() {
        return code;
    }

    /** The number of pumps at the station with this code, or null for an unknown code. */
    public static Integer getPumpNum(String code) {
        for (StationEnum station : values()) {
            if (station.code.equals(code)) {
                return station.pumpNum;
            }
        }
        return null;
    }
}
