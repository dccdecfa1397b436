/*
 * Game list fragment that fills its rows from GameDataManager's hot games. loadData registers a
 * listener and requests the list. The listener renders only when flag is 0, keeping at most the
 * first ten entries, and onDestroyView clears the listener.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.paidashi.domain.SortItem;
import com.privetix.paidashi.infrastructure.manager.GameDataManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class GameHotFragment extends GameFragmentBase {
	@Inject
	GameDataManager dataManager;

	@Override
	protected void loadData() {
		dataManager.setOnGotHotListener(hotListener);
		dataManager.requestHotGames();
	}

	private GameDataManager.OnGotHotListener hotListener = new GameDataManager.OnGotHotListener() {
		@Override
		public void onGotHot(int flag, ArrayList<SortItem> hots) {
			// Any nonzero flag leaves items untouched and the progress bar showing.
			if (flag == 0) {
				ArrayList<SortItem> items = new ArrayList<SortItem>();
				// Show at most the first ten hot games
				for (int i = 0; i < 10 && i < hots.size(); i++) {
					items.add(hots.get(i));
				}
				GameHotFragment.this.items = items;
				renderItems();
			}
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The manager no longer holds this fragment's callback once the views are gone.
		dataManager.setOnGotHotListener(null);
	}
}
