/*
 * Game list fragment whose rows come from the history that LieyouGameHistory returns for the
 * injected context, rendered immediately.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.paidashi.infrastructure.manager.LieyouGameHistory;

public class GameHistoryFragment extends GameFragmentBase {

	@Override
	protected void loadData() {
		items = LieyouGameHistory.getHistory(context);
		renderItems();
	}
}
