/*
 * Database access contract: fetch an ORMLite DAO for a table class, and release the shared helper
 * reference.
 */
package com.privetix.paidashicore.bean.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public interface IDatabaseManager {

    /**
     * @param clazz 泛型为对应数据库表数据类的Class对象
     */
    <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException;

    /**
     * 释放对应的DataBase引用
     */
    void release();
}
