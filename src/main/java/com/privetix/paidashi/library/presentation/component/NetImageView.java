/*
 * An ImageView that shows an image Picasso loads from a URL, taken from the NetImage url XML
 * attribute at inflation or given later through setUrl. A null or empty URL cancels any pending
 * Picasso request for this view and shows transparent instead. setUrl(int) loads a resource
 * through Picasso without changing url.
 */
package com.privetix.paidashi.library.presentation.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privetix.paidashi.library.R;
import com.squareup.picasso.Picasso;

public class NetImageView extends ImageView {

    private String url;

    /**
     * Reads no attributes and starts no load, so the view stays empty until setUrl is called.
     */
    public NetImageView(Context context)
    {
        super(context);
    }

        public NetImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.NetImage, defStyle, 0);
        // A missing attribute gives null, which setUrl treats as no image.
        this.url = a.getString(R.styleable.NetImage_url);
        a.recycle();

        loadUrl();
    }

    private void loadUrl() {
        this.setUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
        if (url != null && !url.isEmpty()) {
            Picasso.with(getContext()).load(url).into(this);
        } else {
            Picasso.with(getContext()).cancelRequest(this);
            setImageResource(android.R.color.transparent);
        }
    }

    public void setUrl(int res) {
        Picasso.with(getContext()).load(res).into(this);
    }

}
