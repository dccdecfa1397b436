/*
 * Two static helpers for a work record: one sets and saves its state, the other deletes its
 * directory tree.
 */
package com.privetix.paidashicore.infrastructure.dbhelp;

import android.content.Context;

import com.privetix.framework.utils.FileUtil;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;

import java.sql.SQLException;

public class WorkHelper {

	public static void updateWork(IWork work, int state) {
		work.setState(state);
		// The state is set on the object before saving, so if the save throws SQLException the
		// object keeps the new state while storage keeps the old one; the error is only logged.
		try {
			StoryWorkCenter.getInstance().saveWork(work);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static void deleteWorkFile(Context context, IWork work) {
		FileUtil.deleteTree(work.getWorkDir(context));
	}
}
