/*
 * Builds a clickable FrameLayout that serves as one sub-button of a floating menu. The nested
 * Builder fills in a default square size and top-left placement, collects an optional background
 * and content view, and passes them all to the constructor. The constructor applies the layout
 * params, sets a private copy of the background, and adds the content view centred and inset
 * unless the caller gives explicit params.
 */
package com.privetix.paidashi.presentation.recorderbar.floatingbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.privetix.smartpixel.R;

public class SubActionButton extends FrameLayout {
  public SubActionButton(
          Context context, FrameLayout.LayoutParams params,
          int gravity, Drawable backgroundDrawable,
          View contentView, FrameLayout.LayoutParams contentParams) {
    super(context);
    setLayoutParams(params);
    if (backgroundDrawable != null) {
      // mutate() detaches the drawable's state from other drawables loaded from the same resource,
      // and newDrawable() builds a new instance from that state, so the button is not drawn with
      // the caller's own object.
      setBackgroundResource(backgroundDrawable.mutate().getConstantState().newDrawable());
    }
    if (contentView != null) {
      addContentView(contentView, contentParams);
    }
    // Without this the FrameLayout would not report clicks, since its content child is made
    // non-clickable below.
    setClickable(true);

  }

  public void addContentView(View contentView, FrameLayout.LayoutParams contentParams) {
    // With no params, the child is wrap_content, centred, and inset on all four sides by
    // sub_action_button_content_margin.
    if (contentParams == null) {
      contentParams = new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.WRAP_CONTENT,
              FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
      int padding = getResources().getDimensionPixelSize(R.dimen.sub_action_button_content_margin);
      contentParams.setMargins(padding, padding, padding, padding);
    }
    // A non-clickable child does not consume the touch, so taps on the content reach this button.
    contentView.setClickable(false);
    addView(contentView, contentParams);
  }

  /**
   * addView appends, so calling this twice leaves both children in place rather than replacing the
   * first.
   */
  public void setContentView(View contentView) {
    addContentView(contentView, null);
  }

  //<editor-fold desc="Builder">
  public static class Builder {

    private Context context;
    private FrameLayout.LayoutParams layoutParams;
    private int gravity;
    private Drawable background;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    /**
     * Defaults are a square of sub_action_button_size pixels, top-left gravity in the params,
     * NO_GRAVITY, and no background or content.
     */
    public Builder(Context context) {
      this.context = context;
      final int defaultWidthHeight = context.getResources().getDimensionPixelSize(R.dimen.sub_action_button_size);
      setLayoutParams3(new FrameLayout.LayoutParams(defaultWidthHeight, defaultWidthHeight, Gravity.TOP|Gravity.LEFT));
      setGravity(Gravity.NO_GRAVITY);
    }

    public Builder setLayoutParams3(FrameLayout.LayoutParams params) {
      layoutParams = params;
      return this;
    }

    public Builder setGravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    public Builder setBackground2(Drawable drawable) {
      this.background = drawable;
      return this;
    }

    public Builder setContentView2(View contentView, FrameLayout.LayoutParams contentParams) {
      this.contentView = contentView;
      this.contentParams = contentParams;
      return this;
    }

    public SubActionButton build() {
      return new SubActionButton(
              context, layoutParams, gravity,
              background, contentView, contentParams);
    }
  }
  //</editor-fold>

  @SuppressWarnings("deprecation")
  private void setBackgroundResource(Drawable drawable) {
    // setBackground exists only from API 16, and older versions need the deprecated
    // setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      setBackground(drawable);
    } else {
      setBackgroundDrawable(drawable);
    }
  }
}
