package com.valdanix.xihudatastore.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounding helpers.
 */
public final class DoubleUtils {

    private DoubleUtils() {
    }

    /**
     * Rounds numeric text half-up to scale decimals; non-numeric text throws NumberFormatException.
     */
    public static Double fixNumber(String value, int scale) {
        return new BigDecimal(value.trim()).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounds half-up to scale decimals, e.g. 2.505 to 2.51.
     */
    public static Double fixNumber(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
