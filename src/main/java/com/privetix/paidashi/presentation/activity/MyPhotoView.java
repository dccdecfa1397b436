/*
 * A PhotoView with a public field that can hold a Picasso Target strongly, since Picasso keeps
 * targets only weakly.
 */
package com.privetix.paidashi.presentation.activity;

import android.content.Context;

import com.squareup.picasso.Target;

import uk.co.senab.photoview.PhotoView;

class MyPhotoView extends PhotoView {

    public MyPhotoView(Context context) {
        super(context);
    }

    public Target picassoTarget;

}
