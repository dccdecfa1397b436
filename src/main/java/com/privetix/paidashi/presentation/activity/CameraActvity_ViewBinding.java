/*
 * Binds the camera screen's views from the layout into the fields of a CameraActvity, and routes
 * taps on its nine clickable buttons to the activity's handler methods. The constructor does all
 * lookups and listener wiring in one pass. unbind later undoes it by nulling the target's view
 * fields, detaching every listener it attached and dropping its own references. A binding is meant
 * to be unbound once: the cleared target reference is what makes a second call fail.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.framework.ui.VerticalSeekBar;
import com.privetix.smartpixel.R;

/**
 * The target reference is the only state that says whether this binding is still live. unbind
 * checks it before doing anything.
 */
public class CameraActvity_ViewBinding<T extends CameraActvity> implements Unbinder {
	protected T target;

	/**
	 * Each of these holds a view that was given a click listener, so unbind can detach it later.
	 * The two zoom views have no matching field on the target, so these references are the only
	 * way back to them.
	 */
	private View flashButtonView;
	private View micButtonView;
	private View cameraButtonView;
	private View photoButtonView;
	private View frontButtonView;
	private View recordStateButtonView;
	private View backButtonView;
	private View zoomMoreView;
	private View zoomLessView;

	/**
	 * Every lookup is required: a missing id or a view of the wrong widget type makes construction
	 * fail. The quoted description names the field or method involved. Buttons that need both a
	 * field and a click handler are found once with findRequiredView and then cast, so one lookup
	 * serves both.
	 */
	public CameraActvity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.titlebar = finder.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", LinearLayout.class);
		target.previewContainer = finder.findRequiredViewAsType(source, R.id.preview_container, "field 'previewContainer'", FrameLayout.class);
		target.bottombar = finder.findRequiredViewAsType(source, R.id.bottombar, "field 'bottombar'", RelativeLayout.class);
		target.zoombar = finder.findRequiredViewAsType(source, R.id.zoombar, "field 'zoombar'", LinearLayout.class);
		target.btn_start = finder.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", ImageButton.class);
		target.txt_time = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);

		View view;
		view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onClickBack'");
		target.btn_back = finder.castView(view, R.id.btn_back, "field 'btn_back'", ImageButton.class);
		backButtonView = view;
		// Clicks go through Butter Knife's DebouncingOnClickListener, which collapses rapid repeat
		// taps before calling doClick. Each handler only forwards to the matching method on the
		// target.
		backButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickBack();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_micphone, "field 'btn_micphone' and method 'onClickMicph'");
		target.btn_micphone = finder.castView(view, R.id.btn_micphone, "field 'btn_micphone'", ImageButton.class);
		micButtonView = view;
		micButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickMicph();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_flash, "field 'btn_flash' and method 'onClickFlash'");
		target.btn_flash = finder.castView(view, R.id.btn_flash, "field 'btn_flash'", ImageButton.class);
		flashButtonView = view;
		flashButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickFlash();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_front, "field 'btn_front' and method 'onClickFront'");
		target.btn_front = finder.castView(view, R.id.btn_front, "field 'btn_front'", ImageButton.class);
		frontButtonView = view;
		frontButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickFront();
			}
		});

		// The cloud button gets a field but no click handler here, so it is not among the views
		// whose listeners unbind detaches.
		target.btn_cloud = finder.findRequiredViewAsType(source, R.id.btn_cloud, "field 'btn_cloud'", ImageButton.class);
		view = finder.findRequiredView(source, R.id.btn_camera, "field 'btn_camera' and method 'onClickCamera'");
		target.btn_camera = finder.castView(view, R.id.btn_camera, "field 'btn_camera'", Button.class);
		cameraButtonView = view;
		cameraButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickCamera();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'onClickPhoto'");
		target.btn_photo = finder.castView(view, R.id.btn_photo, "field 'btn_photo'", Button.class);
		photoButtonView = view;
		photoButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickPhoto();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_recordState, "field 'btn_recordState' and method 'onClickState'");
		target.btn_recordState = finder.castView(view, R.id.btn_recordState, "field 'btn_recordState'", Button.class);
		recordStateButtonView = view;
		recordStateButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickState();
			}
		});
		target.verticalSeekBar = finder.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", VerticalSeekBar.class);

		// The zoom buttons are bound for clicks only, so the description string mentions just the
		// method and nothing is written to the target.
		view = finder.findRequiredView(source, R.id.btn_zoom_more, "method 'onClickZoomMore'");
		zoomMoreView = view;
		zoomMoreView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickZoomMore();
			}
		});
		view = finder.findRequiredView(source, R.id.btn_zoom_less, "method 'onClickZoomLess'");
		zoomLessView = view;
		zoomLessView.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClickZoomLess();
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.titlebar = null;
		target.previewContainer = null;
		target.bottombar = null;
		target.zoombar = null;
		target.btn_start = null;
		target.txt_time = null;
		target.btn_back = null;
		target.btn_micphone = null;
		target.btn_flash = null;
		target.btn_front = null;
		target.btn_cloud = null;
		target.btn_camera = null;
		target.btn_photo = null;
		target.btn_recordState = null;
		target.verticalSeekBar = null;

		// Listeners are removed before the references are dropped, because each anonymous listener
		// captures the target. A view that outlived this binding would otherwise keep the activity
		// reachable.
		cameraButtonView.setOnClickListener(null);
		cameraButtonView = null;
		photoButtonView.setOnClickListener(null);
		photoButtonView = null;
		recordStateButtonView.setOnClickListener(null);
		recordStateButtonView = null;
		backButtonView.setOnClickListener(null);
		backButtonView = null;
		micButtonView.setOnClickListener(null);
		micButtonView = null;
		flashButtonView.setOnClickListener(null);
		flashButtonView = null;
		frontButtonView.setOnClickListener(null);
		frontButtonView = null;
		zoomMoreView.setOnClickListener(null);
		zoomMoreView = null;

		zoomLessView.setOnClickListener(null);
		zoomLessView = null;

		// Cleared last, so an exception thrown part-way through leaves the target set.
		this.target = null;
	}
}
