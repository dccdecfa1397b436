/*
 * Limits the published-videos list to the signed-in user: it loads only when logged in and
 * otherwise shows the not-logged-in tips.
 */
package com.privetix.paidashi.presentation.fragment;

import com.privetix.paidashi.application.event.AccountEvent;

public class MyPublishedFragment extends PublishedFragment {

    @Override
    protected void refreshList() {
        if (account.isLoggedIn()) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            adapter.attachCallBack(callBack);
        } else {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            showUnloginTips(true);
        }
    }

    @Override
    public void onEventMainThread(AccountEvent event) {
        // Login switches userId to the new account and reloads; logout only shows the tips.
        if (event.getKey().equals("AccountEvent_loginSuccess")) {
            showUnloginTips(false);
            userId = account.getUserId();
            refreshList();
        } else if (event.getKey().equals("AccountEvent_logout")) {
            showUnloginTips(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the logged-in account differs from the one last loaded, so an ordinary
        // resume causes no reload.
        if(account.isLoggedIn() && !account.getUserId().equals(userId)){
            userId = account.getUserId();
            refreshList();
        }
    }
}
