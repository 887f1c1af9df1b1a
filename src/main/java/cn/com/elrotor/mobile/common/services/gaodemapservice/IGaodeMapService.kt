package cn.com.elrotor.mobile.common.services.gaodemapservice

/**
 * 高德地图服务（SPI，SPIInstance.gaodeMap；未注册实现时为 null）。
 * The current code only loads it; no member of it is called yet.
 */
interface IGaodeMapService
