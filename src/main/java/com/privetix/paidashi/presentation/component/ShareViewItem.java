/*
 * A small tile that inflates component_share_item into itself and lets callers set its icon
 * drawable and title text.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privetix.smartpixel.R;

public class ShareViewItem extends FrameLayout {
  ImageView icon;
  TextView titleView;

  public ShareViewItem(Context context) {
    super(context);
    initViews();
  }

  public ShareViewItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * Binds the children from component_share_item by the ids icon and title. Both constructors
   * call this.
   */
  private void initViews() {
    View root = inflate(getContext(), R.layout.component_share_item, this);
    icon = (ImageView) root.findViewById(R.id.icon);
    titleView = (TextView) root.findViewById(R.id.title);
  }

  /**
   * Both setters write into children found in initViews. A layout lacking either id leaves that
   * field null, and its setter then throws NullPointerException.
   */
  public void setImageSource(int id) {
    icon.setImageResource(id);
  }

  public void setTitle(String title) {
    titleView.setText(title);
  }
}
