/*
 * Fragment base that binds ButterKnife views once the view exists and gives subclasses onViewReady
 * and onViewDestroyed hooks.
 */
package com.privetix.paidashi.presentation.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;

public class BaseFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Binding runs before onViewReady, so subclasses can already use their bound fields there.
     */
    public void initViews(View view) {
        ButterKnife.bind(this, view);
        onViewReady(view);
    }

    public void onViewReady(View view) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }

    public void onViewDestroyed() {

    }
}
