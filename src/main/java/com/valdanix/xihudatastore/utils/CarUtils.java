package com.valdanix.xihudatastore.utils;

import java.util.regex.Pattern;

/**
 * Vehicle plate checks.
 */
public final class CarUtils {

    /**
     * Province (or 使/领) + issuing-office letter + either five characters (the last may be
     * 挂/学/警/港/澳) or a new-energy tail: D/F + five characters, or five digits + D/F.
     */
    private static final Pattern PLATE = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z]"
                    + "(?:[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]"
                    + "|[DF][A-HJ-NP-Z0-9][0-9]{4}"
                    + "|[0-9]{5}[DF])$");

    private CarUtils() {
    }

    /**
     * @return true if the text is a Chinese vehicle plate, e.g. 浙A12345 or 浙AD12345
     */
    public static boolean judgeCarNumber(String carNumber) {
        return carNumber != null && PLATE.matcher(carNumber).matches();
    }
}
