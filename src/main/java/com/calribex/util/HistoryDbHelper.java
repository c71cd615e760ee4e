/*
 * Opens the xUtils history database "souxihuan_history" in FileUtil's data folder at version 1. A
 * checked DbException is rethrown unchecked, so callers need no try block.
 */
package com.calribex.util;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HistoryDbHelper {

    /**
     * 历史记录数据库
     */
    public static DbManager getHistoryDb() {
        try {
            return x.getDb(new DbManager.DaoConfig()
                .setDbName("souxihuan_history")//创建应用级的数据库
                .setDbDir(new File(FileUtil.getDataDir()))//数据库存放在应用的data目录下
                .setDbVersion(1)
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    // The listener is empty, so raising the version changes no tables here.
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                }));
        } catch (DbException e) {
            // xUtils 3.8 declares the exception the earlier versions threw unchecked.
            throw new RuntimeException(e);
        }
    }
}
