/*
 * Lets the user pick a color by tapping a bar or dragging a cursor along it. colorAt turns the
 * cursor's x offset into RGB, the swatch view shows the result, and the listener gets it when the
 * finger lifts. positionOf goes the other way, from a color to an offset, on setColor and after
 * each layout. Both split the bar into seven equal segments, like the ColorBarView gradient, and
 * both depend on barWidth, which is set only in onLayout.
 */
package com.privetix.paidashi.presentation.component.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.privetix.smartpixel.R;

public class ColorPickerView extends LinearLayout {
    private Context context;
    private View rootView;
    private ColorPickerView.OnPickerListener pickerListener;
    private LinearLayout colorLayout;
    private MoveImageBtn cursorView;
    private View barView;
    private View selectedView;
    private int viewHeight;
    private int barWidth;
    /**
     * Starts as opaque black, which positionOf maps to offset 0.
     */
    private int color=0xff000000;
    private ColorPickerView self;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        self=this;
        initView();
    }

    /**
     * Measures the inflated layout with unspecified specs to learn its natural height, then makes
     * the swatch a square of that size. This is skipped if the height is 0.
     */
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.paidashicore_com_cpv_layout,this);
        colorLayout=(LinearLayout) rootView.findViewById(R.id.ll_color);
        cursorView=(MoveImageBtn) rootView.findViewById(R.id.iv_color_cursor);
        barView=rootView.findViewById(R.id.iv_color_bar);
        selectedView=rootView.findViewById(R.id.iv_color_selected);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        rootView.measure(w, h);
        if(rootView.getMeasuredHeight()>0){
            int height =  rootView.getMeasuredHeight();
            LinearLayout.LayoutParams leftParams=new LinearLayout.LayoutParams(height, height);
            selectedView.setLayoutParams(leftParams);
        }

        // The cursor must have a background drawable. Half its intrinsic width becomes the bar's
        // left and right margin.
        int btnWidth=cursorView.getBackground().getIntrinsicWidth();
        LinearLayout.LayoutParams centerParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,0,1);
        centerParams.setMargins(btnWidth/2,0,btnWidth/2,0);
        barView.setLayoutParams(centerParams);
        setupTouchListeners();
    }
    /**
     * Runs after super.onLayout has placed the children, so this pass does not undo the cursor
     * frame set here. It also refreshes barWidth for the color conversions.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        barWidth=barView.getWidth();
        viewHeight=getHeight();
        selectedView.setBackgroundColor(color);
        //设置cursor位置
        int x=positionOf(color);
        cursorView.moveTo(x,cursorView.getHeight());
    }
    private void setupTouchListeners() {
        // A drag starts only if the press lands strictly inside the cursor's bounds. Any release
        // still reports the color.
        colorLayout.setOnTouchListener(new OnTouchListener() {
            boolean dragging=false;
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                switch (evt.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        int x = (int) evt.getX();
                        int y = (int) evt.getY();
                        if(x < cursorView.getRight() && x > cursorView.getLeft() &&
                                y < cursorView.getBottom() && y > cursorView.getTop()){
                            dragging=true;
                        }
                        cursorView.setPressed(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        cursorView.setPressed(false);
                        dragging=false;
                        notifyColorPicked();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(dragging) {
                            // Subtracting half the cursor width keeps the finger at the cursor's
                            // centre. The clamp to 0..barWidth keeps colorAt on the bar.
                            int px = (int) (evt.getX()-cursorView.getWidth()/2);
                            if(px<0)px=0;
                            if(px>barWidth)px=barWidth;
                            int pyBottom = cursorView.getHeight();
                            cursorView.moveTo(px, pyBottom);
                            // 颜色处理
                            color = colorAt(px);
                            selectedView.setBackgroundColor(color);
                        }
                        break;
                }
                return true;
            }
        });
        // A press jumps the cursor so that its left edge, not its centre, is at the touch x, and
        // picks that color at once. Moves are ignored here, and the release reports the color.
        barView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                switch (evt.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        //点击修改cursor位置
                        int px = (int) (evt.getX());
                        if(px<0)px=0;
                        if(px>barWidth)px=barWidth;
                        int pyBottom = cursorView.getHeight();
                        cursorView.moveTo(px, pyBottom);
                         // 颜色处理
                        color = colorAt(px);
                        selectedView.setBackgroundColor(color);
                        break;
                    case MotionEvent.ACTION_UP:
                        notifyColorPicked();
                        break;
                }
                return true;
            }
        });
    }
    private void notifyColorPicked(){
        if(pickerListener!=null){
            pickerListener.onColorPicked(self,color);
        }
    }
    /**
     * unit is a seventh of barWidth, p/unit picks the segment and so the changing channel, and w
     * scales the offset within the segment to 0..254. For example, with barWidth 700 and p 250:
     * unit is 100, w = 50*255/100 = 127, the third segment applies, and the result is (128, 0,
     * 255).
     */
    private int colorAt(int p){
        int unit=barWidth/7;
        int r,g,b;
        int w=p%unit*255/unit;//微动
        if(p<unit){
            r=w; g=0;   b=0;
        }else if(p<unit*2){
            r=255; g=0; b=w;
        }else if(p<unit*3){
            r=255-w; g=0;   b=255;
        }else if(p<unit*4){
            r=0; g=w;   b=255;
        }else if(p<unit*5){
            r=0; g=255;   b=255-w;
        }else if(p<unit*6){
            r=w; g=255;  b=0;
        }else if(p<unit*7){
            r=255; g=255; b=w;
        }else{
            // Reached at offsets of 7*unit or more, for example 700..703 when barWidth is 703.
            r=255;  g=255;  b=255;
        }
        return Color.argb(255, r, g, b);
    }
    //算出pos
    private int positionOf(int color){
        int alpha=Color.alpha(color);
        int red=Color.red(color);
        int green=Color.green(color);
        int blue=Color.blue(color);
        //非微动
        int[] rp,gp,bp;
        switch (red){
            case 0: rp=new int[]{0,6,7,8,9,10};break;
            case 255:rp=new int[]{2,3,4,12,13,14};break;
            default: rp=new int[]{1,5,11};
        }
        switch (green){
            case 0: gp=new int[]{0,1,2,3,4,5,6};break;
            case 255:gp=new int[]{8,9,10,11,12,13,14};break;
            default: gp=new int[]{7};break;
        }
        switch (blue){
            case 0: bp=new int[]{0,1,2,10,11,12};break;
            case 255:bp=new int[]{4,5,6,7,8,14};break;
            default: bp=new int[]{3,9,13};
        }
        // For (128, 0, 255): rp is {1,5,11}, gp is {0..6}, bp is {4,5,6,7,8,14}, so u is 5. With
        // unit 100, pos = 200 + 127*100/255 = 249, one short of the 250 that produced this color.
        int u=firstCommon(rp,gp,bp);
        int unit=barWidth/7;
        int pos=0;
        switch (u){
            case 0:pos=0;break;
            case 1:pos=red*unit/255;break;

            case 2:pos=unit*1;break;
            case 3:pos=unit*1+blue*unit/255;break;

            case 4:pos=unit*2;break;
            case 5:pos=unit*2+(255-red)*unit/255;break;

            case 6:pos=unit*3;break;
            case 7:pos=unit*3+green*unit/255;break;

            case 8:pos=unit*4;break;
            case 9:pos=unit*4+(255-blue)*unit/255;break;

            case 10:pos=unit*5;break;
            case 11:pos=unit*5+red*unit/255;break;

            case 12:pos=unit*6;break;
            case 13:pos=unit*6+blue*unit/255;break;

            case 14:pos=barWidth;break;
        }
        return pos;
    }
    /**
     * Returns the first element of a, in a's order, that is also in both b and c, or 0 if there is
     * none. A color off the gradient's path therefore lands at the left end.
     */
    private int firstCommon(int[] a,int[] b,int[] c){
        int re=0;
        for(int i=0;i<a.length;i++){
            for(int j=0;j<b.length;j++){
                for(int k=0;k<c.length;k++){
                    if(a[i]==b[j] && a[i]==c[k]){
                        return a[i];
                    }
                }
            }
        }
        return re;
    }
    /**
     * The listener is not notified. Before the first layout barWidth is 0, so the cursor goes to 0
     * until onLayout places it again.
     */
    public void setColor(int color){
        this.color=color;
        postInvalidate();
        selectedView.setBackgroundColor(this.color);
        //设置cursor位置
        int x=positionOf(this.color);
        cursorView.moveTo(x,cursorView.getHeight());
    }
    public int getColor(){
        return color;
    }
    /**
     * Replaces any earlier listener; null stops notifications.
     */
    public void setOnPickerListener(ColorPickerView.OnPickerListener listener){
        pickerListener=listener;
    }
    public interface OnPickerListener{
        void onColorPicked(View pickerView, int color);
    }
}
