// Stand-in for the Baidu location SDK (com.baidu.lbsyun:BaiduMapSDK_Location, not served by any registry): called members only.
package com.baidu.location;

/** A place near the fix. */
public class Poi {
    private final String id;
    private final String name;
    private final double rank;
    private final String addr;

    public Poi(String id, String name, double rank, String addr) {
        this.id = id;
        this.name = name;
        this.rank = rank;
        this.addr = addr;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }

    public String getAddr() {
        return addr;
    }
}
