// Stand-in for the Baidu map SDK (com.baidu.lbsyun:BaiduMapSDK_Map, not served by any registry): called members only.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
