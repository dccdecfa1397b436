/*
 * Configures and shows a popup whose content and behaviour come from a CustomAlertAdapter
 * subclass. A Builder bound to one CustomAlert sets the options. Each show call then creates the
 * adapter class afresh and gives it the listener. It builds a PopView around the adapter's view
 * with these options, and hands the adapter that PopView and the args before showing it.
 */
package com.privetix.framework.tools.customAlert;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.privetix.framework.tools.customAlert.interf.ICustomAlertListener;
import com.privetix.framework.tools.popview.PopView;
import com.privetix.framework.tools.popview.interf.IOnHidenListener;

public class CustomAlert{
	
	/**
	 * activity and context may differ: the context is passed to the adapter's createView, and both
	 * are passed when the PopView is created.
	 */
	private Activity activity;
	private Context context;
	
	private boolean cancelable = false;
	private boolean outsideTouchable = false;
	private int gravity = Gravity.CENTER;
	private Drawable backgroundDrawable;
	private int backgroundResId = -1;
	private int backgroundColor = 0xb2000000;
	private int width = LayoutParams.WRAP_CONTENT;
	private int height = LayoutParams.WRAP_CONTENT;
	private boolean focusable = true;
	private Bundle args;

	private Class<? extends CustomAlertAdapter> adapterClass;
	private ICustomAlertListener listener;

	private CustomAlert() {
		super();
	}

	private CustomAlert(Activity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	
	
	/**
	 * Returns null when no adapter class is set or it cannot be instantiated; show then does
	 * nothing.
	 */
	public CustomAlertAdapter createAdapter(){
		CustomAlertAdapter adpter = adapterClass == null ? null : null;
		
		if(adapterClass != null){
			try {
				adpter = adapterClass.newInstance();
				
				adpter.setListener(listener);
				
				final CustomAlertAdapter hideAdapter = adpter;				
				// Forwards the popup's hide event to this adapter instance, so onHide runs on the
				// adapter that owns the popup.
				IOnHidenListener wh = new IOnHidenListener(){

					@Override
					public void onHidden() {
						hideAdapter.onHide();
					}
					
				};
				
				PopView.Builder painterBuilder = new PopView.Builder()
						.setContentView(adpter.createView(context))
						.setTouchOutsideDismiss(outsideTouchable)
						.setCancelable(cancelable)
						.setOnHideListener(wh)
						.setGravity(gravity)
						.setWidth(width)
						.setHeight(height);
				
				// Background precedence is a drawable first, else a resource id above zero, else
				// the colour.
				if(backgroundDrawable != null){
					painterBuilder.setBackground(backgroundDrawable);
				}else{
					if(backgroundResId > 0){
						painterBuilder.setBackgroundResource(backgroundResId);
					}else{
						painterBuilder.setBackgroundColor(backgroundColor);					
					}
				}				
				
				// init receives the args and the activity only after the painter has been set.
				adpter.setPainter(painterBuilder.create(activity, context));
				adpter.init(args, activity);
				
				
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {				
				e.printStackTrace();
			}
			
		}
		
		return adpter;
	}
	
	/**
	 * Creates a new adapter and shows its popup.
	 */
	public void show(){
		CustomAlertAdapter adapter = createAdapter();
		if(adapter != null){
			adapter.show();
		}
	}
	
	/**
	 * The activity serves as both activity and context.
	 */
	public static Builder builder(Activity activity){
		CustomAlert alert = new CustomAlert(activity, activity);
		
		return alert.new Builder();
		
	}
	
	public static Builder builder(Activity activity, Context context){
		CustomAlert alert = new CustomAlert(activity, context);
		
		return alert.new Builder();
	}
	
	
	/**
	 * Inner (non-static) builder tied to the CustomAlert created by builder(); build returns that
	 * same instance, so Builder calls made after build still change it.
	 */
	public class Builder{
		private Builder() {
			super();
		}
		public CustomAlert build(){		
			return CustomAlert.this;
		}
		

		public Builder adapter(Class<? extends CustomAlertAdapter> adapterClass){
			CustomAlert.this.adapterClass = adapterClass;
			return this;
		}
		
		public Builder args(Bundle bundle){
			CustomAlert.this.args = bundle;
			return this;
		}
		
		
		/**
		 * This listener is passed to every adapter that createAdapter makes.
		 */
		public Builder listener(ICustomAlertListener listner){
			CustomAlert.this.listener = listner;
			return this;
		}
		
		public Builder cancelable(boolean flag){
			CustomAlert.this.cancelable = flag;
			return this;
		}
		
		public Builder outsideTouchable(boolean flag){
			CustomAlert.this.outsideTouchable = flag;
			return this;
		}
		
		public Builder gravity(int flag){
			CustomAlert.this.gravity = flag;
			return this;
		}
		
		/**
		 * The three background setters reset one another, so only the last one called takes
		 * effect. For example, backgroundResId(0) leaves id 0, drawable null and colour 0, so
		 * createAdapter then calls setBackgroundColor(0).
		 */
		public Builder background(Drawable background){
			CustomAlert.this.backgroundResId = -1;
			CustomAlert.this.backgroundDrawable = background;
			CustomAlert.this.backgroundColor = 0;
			
			return this;
		}

		public Builder backgroundResId(int id){
			CustomAlert.this.backgroundResId = id;
			CustomAlert.this.backgroundDrawable = null;
			CustomAlert.this.backgroundColor = 0;
			
			return this;
		}
		
		public Builder backgroundColor(int color){
			CustomAlert.this.backgroundColor = color;
			CustomAlert.this.backgroundDrawable = null;
			CustomAlert.this.backgroundResId = -1;
			
			return this;
		}
		
		
		public Builder width(int width){
			CustomAlert.this.width = width;
			
			return this;
		}
		
		public Builder height(int height){
			CustomAlert.this.height = height;
			
			return this;
		}
		
		public Builder focusable(boolean flagable){
			CustomAlert.this.focusable = flagable;
			
			return this;
		}
		
	}
	

}
