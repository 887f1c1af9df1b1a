/*
 * Three read states, each carrying a fixed int code (-1, 0 or 1) that getValue returns.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.utils;

public enum ReadStatus {
    DEFAULT(-1),
    DATA_RETURNED(0),
    POINTS_SUBMITTED(1);
    private final int value;

    ReadStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
