/*
 * Open-helper contract reduced to one operation: returning the ORMLite DAO for a table class.
 */
package com.privetix.paidashicore.bean.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public interface IDatabaseOpenHelper {
    /**
     * @param clazz 泛型为对应数据库表数据类的Class对象
     */
    <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException;
}
