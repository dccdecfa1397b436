/*
 * Keeps task-queue state in a private SQLite database named aplib_task. Each queue has one table,
 * aplib_taskqueue_<queueId>, with a row per task, and each task has one table,
 * aplib_depends_<taskId>, with a row per related task id. Each public method opens its own
 * connection through openDatabase and closes it before returning normally, so nothing is held
 * between calls. Writes create their table on demand, the two load methods drop a table they find
 * empty, and database failures come back as false or null rather than exceptions.
 */
package com.privetix.system.beans.taskqueue.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.privetix.framework.tools.taskqueue.TaskQueueItemParameter;

import java.util.ArrayList;

public class TaskQueueDbHelper {
    /**
     * Only openDatabase uses this, and it does so on every call.
     */
    private Context context;

    public TaskQueueDbHelper(Context context) {
        this.context = context;
    }

    private final static String DATABASE_NAME = "aplib_task";
    /**
     * The queue id is appended to this prefix, so queue 7 lives in table aplib_taskqueue_7.
     */
    private final static String TABLE_NAME_TASKQUEUE = "aplib_taskqueue_";
    /**
     * The task id is appended to this prefix, for example aplib_depends_12 for task 12.
     */
    private final static String TABLE_NAME_DEPENDS = "aplib_depends_";
    private final static String COLUMN_NAME_ID = "id";
    private final static String COLUMN_NAME_TYPE = "type";
    private final static String COLUMN_NAME_STATUS = "status";
    private final static String COLUMN_NAME_WEIGHT = "weight";
    /**
     * This column holds the task name: insertTaskParameter2 writes parameter.name here and
     * loadTaskParameters reads it back as the name.
     */
    private final static String COLUMN_NAME_DESCRIPTION = "description";
    private final static String COLUMN_NAME_CLASSNAME = "classname";

    /**
     * Removes a queue's stored tasks by dropping its table. Only a database that cannot be opened
     * gives false; a failed DROP, such as on a table that does not exist, still returns true.
     */
    public boolean dropTaskTable(int queueId) {
        boolean result = true;
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            result = false;
        } else {
            try {
                db.execSQL("DROP TABLE " + TABLE_NAME_TASKQUEUE + queueId);
            } catch (Exception e) {
                db.close();
                return result;
            }
            db.close();
        }
        return result;
    }

    /**
     * Drops one task's id table, and the result follows the same rule as dropTaskTable.
     */
    public boolean dropDependsTable(int taskId) {
        boolean result = true;
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            result = false;
        } else {
            try {
                db.execSQL("DROP TABLE " + TABLE_NAME_DEPENDS + taskId);
            } catch (Exception e) {
                db.close();
                return result;
            }
            db.close();
        }
        return result;
    }

    /**
     * Inserts or updates a row keyed on parameter.id. The queue table is created if absent, then a
     * lookup chooses between adding a row and overwriting the matching one, so saving the same
     * task twice leaves one row. False means the database could not be opened or a statement
     * failed.
     */
    public boolean insertTaskParameter2(int queueId, TaskQueueItemParameter parameter) {
        // Calling parameter.toString() here makes a null parameter throw before any database work.
        Log.d("~~~~" + "TaskQueueDBHelper", " insertTaskParameter()" + "  quequeId=" + queueId + ",parameters=" + parameter.toString());
        boolean result = true;
        SQLiteDatabase db = createTaskTable(queueId);
        if (db == null) {
            result = false;
        } else {
            try {
                Cursor cursor = db.query(TABLE_NAME_TASKQUEUE + queueId, new String[] {COLUMN_NAME_ID}, "id=?", new String[] {String.valueOf(parameter.id)}, null, null, null);
                // A fresh cursor reports isAfterLast only when the query matched no rows, so true
                // means no row has this id yet.
                boolean isNew = cursor.isAfterLast();
                cursor.close();
                // Values are bound as arguments so that quotes in names cannot break the statement
                if (isNew) {
                    db.execSQL("insert into "
                            + TABLE_NAME_TASKQUEUE + queueId
                            + "(" + COLUMN_NAME_ID
                            + ", " + COLUMN_NAME_TYPE
                            + ", " + COLUMN_NAME_STATUS
                            + ", " + COLUMN_NAME_WEIGHT
                            + ", " + COLUMN_NAME_DESCRIPTION
                            + ", " + COLUMN_NAME_CLASSNAME
                            + ") values(?, ?, ?, ?, ?, ?)",
                            new Object[] {
                                    parameter.id,
                                    parameter.type,
                                    parameter.status,
                                    parameter.weight,
                                    parameter.name,
                                    parameter.className
                            });
                } else {
                    // The id column is rewritten with its own value, so the row keeps its key.
                    db.execSQL("update "
                            + TABLE_NAME_TASKQUEUE + queueId
                            + " set "
                            + COLUMN_NAME_ID + "=?"
                            + ", " + COLUMN_NAME_TYPE + "=?"
                            + ", " + COLUMN_NAME_STATUS + "=?"
                            + ", " + COLUMN_NAME_WEIGHT + "=?"
                            + ", " + COLUMN_NAME_DESCRIPTION + "=?"
                            + ", " + COLUMN_NAME_CLASSNAME + "=?"
                            + " where " + COLUMN_NAME_ID + "=?",
                            new Object[] {
                                    parameter.id,
                                    parameter.type,
                                    parameter.status,
                                    parameter.weight,
                                    parameter.name,
                                    parameter.className,
                                    parameter.id
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            db.close();
        }
        return result;
    }

    /**
     * Stores depend under taskId only once, skipping an id already present. For example, taskId 12
     * with depend 5 adds row 5 to aplib_depends_12, and a repeat call adds nothing.
     */
    public boolean insertDependItemId(int taskId, int depend) {
        Log.d("TaskQueueDBHelper", "insertDependItemId " + " taskid=" + taskId + ",dependid=" + depend);
        boolean result = true;
        SQLiteDatabase db = createDependsTable(taskId);
        if (db == null) {
            return false;
        }
        try {
            Cursor cursor = db.query(TABLE_NAME_DEPENDS + taskId, new String[] {COLUMN_NAME_ID}, "id=?", new String[] {String.valueOf(depend)}, null, null, null);
            boolean isNew = cursor.isAfterLast();
            cursor.close();
            if (isNew) {
                // depend is an int, so splicing it into the SQL yields a plain number such as
                // values(5).
                db.execSQL("insert into "
                        + TABLE_NAME_DEPENDS + taskId
                        + "(" + COLUMN_NAME_ID
                        + ") values(" + depend
                        + ")");
            }
        } catch (Exception e) {
            result = false;
        }
        db.close();
        return result;
    }

    /**
     * Returns the queue's rows in database order. It returns null when the database cannot be
     * opened or the query fails, including when the table was never created or has been dropped.
     */
    public ArrayList<TaskQueueItemParameter> loadTaskParameters(int queueid) {
        ArrayList<TaskQueueItemParameter> parameters = null;
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            parameters = null;
        } else {
            Cursor cursor = null;
            try {
                // This column order fixes the indexes 0 to 5 read in the loop, so changing one
                // means changing the other.
                cursor = db.query(TABLE_NAME_TASKQUEUE + queueid, new String[] {
                        COLUMN_NAME_ID
                        , COLUMN_NAME_TYPE
                        , COLUMN_NAME_STATUS
                        , COLUMN_NAME_WEIGHT
                        , COLUMN_NAME_DESCRIPTION
                        , COLUMN_NAME_CLASSNAME
                }, null, null, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                db.close();
                return null;
            }
            parameters = new ArrayList<TaskQueueItemParameter>();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                int type = cursor.getInt(1);
                int status = cursor.getInt(2);
                float weight = cursor.getFloat(3);
                String name = cursor.getString(4);
                String className = cursor.getString(5);
                TaskQueueItemParameter parameter = new TaskQueueItemParameter(id, type, status, weight, name, className);
                parameters.add(parameter);
            }
            // An empty table is dropped, so this call returns an empty list and the next call
            // finds no table and returns null.
            if (parameters.size() <= 0) {
                try {
                    db.execSQL("DROP TABLE " + TABLE_NAME_TASKQUEUE + queueid);
                } catch (Exception e) {
                }
            }
            cursor.close();
            db.close();
        }
        return parameters;
    }

    /**
     * Follows the same contract as loadTaskParameters for one task's id table: null when the table
     * cannot be read, an empty list once when it is empty, and otherwise the ids.
     */
    public ArrayList<Integer> loadDependIds(int taskId) {
        ArrayList<Integer> depends = null;
        SQLiteDatabase db = openDatabase();
        if (db == null) {
            depends = null;
        } else {
            Cursor cursor = null;
            try {
                cursor = db.query(TABLE_NAME_DEPENDS + taskId, new String[] {
                        COLUMN_NAME_ID
                }, null, null, null, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                db.close();
                return null;
            }
            depends = new ArrayList<>();
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                depends.add(id);
            }
            if (depends.size() <= 0) {
                try {
                    db.execSQL("DROP TABLE " + TABLE_NAME_DEPENDS + taskId);
                } catch (Exception e) {
                }
            }
            cursor.close();
            db.close();
        }
        return depends;
    }

    /**
     * Returns the open connection with the table in place, for the caller to use and close. On
     * failure it closes the connection itself and returns null.
     */
    private SQLiteDatabase createDependsTable(int taskid) {
        SQLiteDatabase db = null;
        SQLiteDatabase db_temp = openDatabase();
        if (db_temp != null) {
            try {
                db_temp.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_DEPENDS + taskid + " (" + COLUMN_NAME_ID + " INTEGER)");
                db = db_temp;
            } catch (Exception e) {
                e.printStackTrace();
                db_temp.close();
            }
        }

        return db;
    }

    /**
     * Follows the same contract as createDependsTable, and IF NOT EXISTS keeps existing rows, so
     * it can run before every insert.
     */
    private SQLiteDatabase createTaskTable(int queueId) {
        SQLiteDatabase db = null;
        SQLiteDatabase db_temp = openDatabase();
        if (db_temp != null) {
            try {
                db_temp.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME_TASKQUEUE + queueId + " ("
                        + COLUMN_NAME_ID + " INTEGER," + COLUMN_NAME_TYPE + " INTEGER,"
                        + COLUMN_NAME_STATUS + " INTEGER," + COLUMN_NAME_WEIGHT + " REAL,"
                        + COLUMN_NAME_DESCRIPTION + " VARCHAR," + COLUMN_NAME_CLASSNAME + " VARCHAR)");
                db = db_temp;
            } catch (Exception e) {
                db_temp.close();
            }
        }
        return db;
    }

    /**
     * MODE_PRIVATE limits the file to this app, and the file is created on first use. Any
     * exception becomes null, which each caller checks.
     */
    private SQLiteDatabase openDatabase() {
        SQLiteDatabase db = null;
        try {
            db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        } catch (Exception e) {
        }
        return db;
    }

}
