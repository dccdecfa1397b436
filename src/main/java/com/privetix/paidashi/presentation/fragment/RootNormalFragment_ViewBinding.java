/*
 * Binds the views of a RootNormalFragment's layout onto its fields and wires two buttons to its
 * click methods, then undoes all of that in unbind. The constructor looks up each view by id in
 * source and assigns it to a field on target. It also keeps the two clickable views so their
 * listeners can be detached later. unbind may be called only once per binding.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.RootCloseView;
import com.privetix.smartpixel.R;

public class RootNormalFragment_ViewBinding<T extends RootNormalFragment> implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View btn360View;
    private View btnStartView;

    public RootNormalFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;
        // Each required lookup fails when the id is absent from source or the view is of a
        // different type; the quoted text names the field in that failure message.
        target.txtTopTip = finder.findRequiredViewAsType(source, R.id.txtTopTip, "field 'txtTopTip'", TextView.class);
        target.rootCloseView = finder.findRequiredViewAsType(source, R.id.btnRootClose, "field 'rootCloseView'", RootCloseView.class);
        target.tvUse360SuperSU = finder.findRequiredViewAsType(source, R.id.tvUse360SuperSU, "field 'tvUse360SuperSU'", TextView.class);
        target.ivAnimRooting = finder.findRequiredViewAsType(source, R.id.ivAnimRooting, "field 'ivAnimRooting'", ImageView.class);
        // Looked up as a plain View first because the same view feeds both the typed field and the
        // listener below.
        View view = finder.findRequiredView(source, R.id.btn360, "field 'btn360' and method 'onBtn360Click'");
        target.btn360 = finder.castView(view, R.id.btn360, "field 'btn360'", Button.class);
        btn360View = view;
        // The debouncing listener drops a click that follows too closely on another, so rapid taps
        // call onBtn360Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtn360Click();
            }
        });
        target.mTvOptionTips = finder.findRequiredViewAsType(source, R.id.tv_OptionTips, "field 'mTvOptionTips'", TextView.class);
        view = finder.findRequiredView(source, R.id.btn_Start, "field 'mBtnStart' and method 'onStartClick'");
        target.mBtnStart = finder.castView(view, R.id.btn_Start, "field 'mBtnStart'", Button.class);
        btnStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartClick();
            }
        });
        // These two fields take the view as a plain View, with no type check.
        target.textViewOr = finder.findRequiredView(source, R.id.textview_or, "field 'textViewOr'");
        target.textViewGetRootTip = finder.findRequiredView(source, R.id.textview_get_root_tip, "field 'textViewGetRootTip'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the null check and the clearing below work on one reference.
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.txtTopTip = null;
            target.rootCloseView = null;
            target.tvUse360SuperSU = null;
            target.ivAnimRooting = null;
            target.btn360 = null;
            target.mTvOptionTips = null;
            target.mBtnStart = null;
            target.textViewOr = null;
            target.textViewGetRootTip = null;
            // Clearing the listeners matters because each anonymous listener captures target,
            // which would otherwise stay reachable through the views.
            btn360View.setOnClickListener(null);
            btn360View = null;
            btnStartView.setOnClickListener(null);
            btnStartView = null;
            this.target = null;
        }
    }
}
