/*
 * Stores per-task string parameters in the app's private SQLite database aplib_task, with one
 * table per task kind prefixed aplib_task_. Each table holds an INTEGER id plus one VARCHAR column
 * per parameter. Each public method opens the database for its call and closes it on the normal
 * and caught-failure paths. Reads turn failures into an empty map, and saves create the table if
 * it is absent, then insert or update the row.
 */
package com.privetix.system.beans.task;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TaskDbHelper {
	
	private Context context;
	
	public TaskDbHelper(Context context){
		this.context = context;
	}
	
	public Map<String, String> getTaskParameters(String tableName, long id) {
		Log.d("~~~~TaskDbHelper", "getTaskParameter=" + tableName + ",id=" + id);
		Map<String, String> parameters = new HashMap<String, String>();
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return parameters;
		}
		Cursor cursor;
		try {
			// A table that was never created makes query throw, so a task with no saved parameters
			// reads as an empty map.
			cursor = db.query("aplib_task_" + tableName, null, "id=?", new String[] { String.valueOf(id) }, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			db.close();
			return parameters;
		}
		// Only the first matching row is read; columns id, url and retry give a map with the keys
		// url and retry.
		if (cursor.moveToNext()) {
			int len = cursor.getColumnCount();
			for (int i = 0; i < len; i++) {
				String k = cursor.getColumnName(i);
				if (!"id".equals(k)) {
					parameters.put(k, cursor.getString(i));
					Log.d("~~~~TaskDbHelper", "getTaskParameter map (k=" + k + ",value=" + cursor.getString(i) + ")");
				}
			}
		}
		cursor.close();
		db.close();
		return parameters;
	}
	
	public boolean saveParameters(String tableName, long id, Map<String, String> parameters) {
		// Nothing to store counts as success and creates no table.
		if (parameters == null || parameters.size() <= 0) {
			return true;
		}
		Set<String> set = parameters.keySet();
		SQLiteDatabase db = ensureTable(tableName, set);
		if (db == null) {
			return false;
		} else {
			// One fixed key order keeps the column names and bind values aligned by index.
			String[] ks = set.toArray(new String[set.size()]);
			try {
				Cursor cursor = db.query("aplib_task_" + tableName, new String[] { "id" }, "id=?", new String[] { String.valueOf(id) }, null, null, null);
				// values are passed as bind arguments, not written into the SQL text
				String[] values = new String[ks.length];
				// isAfterLast is true only for an empty result, which picks insert over update.
				boolean noRow = cursor.isAfterLast();
				cursor.close();
				if (noRow) {
					String sql = "insert into aplib_task_" + tableName + "(id, ";
					for (int i = 0; i < ks.length; i++) {
						sql = sql + ks[i] + ", ";
					}
					// Keys a and b with id 7 give insert into aplib_task_T(id, a, b) values(7, ?,
					// ?).
					sql = sql.substring(0, sql.length() - 2) + ") values(" + String.valueOf(id) + ", ";
					for (int i = 0; i < ks.length; i++) {
						sql = sql + "?, ";
						// A null map value is stored as NULL.
						values[i] = parameters.get(ks[i]);
					}
					sql = sql.substring(0, sql.length() - 2) + ")";
					db.execSQL(sql, values);
				} else {
					String sql = "update aplib_task_" + tableName + " set ";
					for (int i = 0; i < ks.length; i++) {
						sql = sql + ks[i] + "=?, ";
						values[i] = parameters.get(ks[i]);
					}
					// Keys a and b with id 7 give update aplib_task_T set a=?, b=? where id=7.
					sql = sql.substring(0, sql.length() - 2) + " where id=" + String.valueOf(id);
					db.execSQL(sql, values);
				}
			} catch (Exception e) {
				db.close();
				return false;
			}
			db.close();
			return true;
		}
	}
	
	public boolean deleteTask(String tableName, long id) {
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return false;
		}
		Cursor cursor;
		try {
			cursor = db.query("aplib_task_" + tableName, new String[] { "id" }, "id=?", new String[] { String.valueOf(id) }, null, null, null);
			boolean found = !cursor.isAfterLast();
			cursor.close();
			if (found) {
				String sql = "delete from aplib_task_" + tableName + " where id=" + String.valueOf(id);
				db.execSQL(sql);
			}
		} catch (Exception e) {
			db.close();
			return false;
		}
		db.close();
		return true;
	}
	
	private SQLiteDatabase ensureTable(String tableName, Set<String> set) {
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return null;
		}
		if (set.size() <= 0) {
			db.close();
			return null;
		}
		// An existing table keeps its columns, so a key with no matching column makes the later
		// insert or update throw and saveParameters return false.
		String sql = "CREATE TABLE IF NOT EXISTS aplib_task_" + tableName + " (id INTEGER,";
		for (String k : set) {
			sql = sql + k + " VARCHAR,";
		}
		sql = sql.substring(0, sql.length() - 1) + ")";
		try {
			db.execSQL(sql);
			// The open database passes to saveParameters, which closes it.
			return db;
		} catch (Exception e) {
			db.close();
			return null;
		}
	}
	
	private SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		try {
			db = context.openOrCreateDatabase("aplib_task", Context.MODE_PRIVATE, null);
		} catch (Exception e) {
		}
		return db;
	}
	
}
