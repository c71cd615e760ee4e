package com.calribex.moudle.bean;

/**
 * 物流查询返回
 */
public class LogisticsInfo extends CommonInfo {
}
