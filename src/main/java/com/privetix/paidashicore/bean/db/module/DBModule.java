/*
 * Builds the database objects for injection. There are two helpers, told apart by the names
 * paidashi and smartpixel, and each is made new from the application context on every call. A
 * database manager wraps whichever helper it is given.
 */
package com.privetix.paidashicore.bean.db.module;

import android.content.Context;

import com.privetix.paidashicore.bean.db.IDatabaseManager;
import com.privetix.paidashicore.bean.db.IDatabaseOpenHelper;
import com.privetix.paidashicore.bean.db.impl.DataBaseManagerImpl;
import com.privetix.paidashicore.bean.db.impl.PaidashiDataBaseOpenHelperImpl;
import com.privetix.paidashicore.bean.db.impl.SmartPixelDatabaseOpenHelper;

import javax.inject.Named;

public class DBModule{

    @Named("paidashi")
    public IDatabaseOpenHelper provicePaidashiDBOpenHelpoer(Context applicationContext) {
        return new PaidashiDataBaseOpenHelperImpl(applicationContext);
    }

    @Named("smartpixel")
    public IDatabaseOpenHelper proviceSmartpixelDBOpenHelpoer(Context applicationContext) {
        return new SmartPixelDatabaseOpenHelper(applicationContext);
    }

    public IDatabaseManager proviceDatabaseManager(@Named("paidashi") IDatabaseOpenHelper openHelper){
        return new DataBaseManagerImpl(openHelper);
    }
}
