/*
 * Sets each RecyclerView item's top, left and right offsets. Items at the first headerCount
 * adapter positions get firstItemTop as their top gap instead of spacing.
 */
package com.privetix.paidashi.presentation.component.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalItemDecoration extends RecyclerView.ItemDecoration {
    protected int bottomSpacing=0;
    protected int rightSpacing=0;
    protected int spacing=6;
    protected int headerCount=2;
    protected int firstItemTop=4;

    public VerticalItemDecoration(int topSpacing, int headerCount, int bottomSpacing, int rightSpacing, int firstItemTop) {
        this.spacing=topSpacing;
        this.headerCount=headerCount;
        this.bottomSpacing=bottomSpacing;
        this.rightSpacing=rightSpacing;
        this.firstItemTop=firstItemTop;
    }
    public VerticalItemDecoration(){
        // The defaults are spacing 2, two header items, a header top gap of 4 and no right offset.
        this(2,2,0,0,4);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(isHeaderItem(view,parent)){
            outRect.top=firstItemTop;
        }else{
            outRect.top=spacing;
        }
        // The left inset reuses the top spacing value.
        outRect.left=spacing;
        outRect.right=rightSpacing;
    }
    private boolean isHeaderItem(View view,RecyclerView parent){
        // A view with no adapter position gets NO_POSITION (-1), which is below any positive
        // headerCount, so it counts as a header.
        int pos=parent.getChildAdapterPosition(view);
        return pos<headerCount;
    }
}
