/*
 * Implements the database manager by delegating DAO lookups to the injected open helper.
 */
package com.privetix.paidashicore.bean.db.impl;

import com.privetix.paidashicore.bean.db.IDatabaseManager;
import com.privetix.paidashicore.bean.db.IDatabaseOpenHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DataBaseManagerImpl implements IDatabaseManager {

    private IDatabaseOpenHelper openHelper;

    public DataBaseManagerImpl(IDatabaseOpenHelper openHelper) {
        this.openHelper = openHelper;
    }
    /**
     * @param clazz 泛型为对应数据库表数据类的Class对象
     */
    @Override
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        return openHelper.getDao(clazz);
    }

    @Override
    public void release() {
        // Release goes through OpenHelperManager's shared helper usage count, not through the
        // openHelper field, so it pairs with helpers obtained from OpenHelperManager.
        OpenHelperManager.releaseHelper();
    }
}
