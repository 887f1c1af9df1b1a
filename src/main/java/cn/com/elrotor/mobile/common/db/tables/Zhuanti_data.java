package cn.com.elrotor.mobile.common.db.tables;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 专题下的新闻（专题标签页的列表项），字段同 News_list，存在自己的表里
 */
@DatabaseTable(tableName = "zhuanti_data")
public class Zhuanti_data extends News_list {
}
