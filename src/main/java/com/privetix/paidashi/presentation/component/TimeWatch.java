/*
 * Draws a time string as background images in six digit slots and two separator slots, filled from
 * the string's last character backwards. setTime picks each image through setDigit, and the hour
 * slots and second separator are shown only for strings longer than six characters.
 */
package com.privetix.paidashi.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.privetix.smartpixel.R;

/**
 * 时间计时类
 */
public class TimeWatch extends FrameLayout {

    /**
     * Slots are numbered from the right: digitOne takes the last character and digitSix the first
     * hour digit.
     */
    private FrameLayout digitOne;
    private FrameLayout digitTwo;
    private FrameLayout separatorOne;
    private FrameLayout digitThree;
    private FrameLayout digitFour;
    private FrameLayout separatorTwo;
    private FrameLayout digitFive;
    private FrameLayout digitSix;

    public TimeWatch(Context context) {
        this(context, null);
    }

    public TimeWatch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeWatch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor ends here, inflating the layout into this view and caching the slots.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.time_watch, this, true);

        this.digitOne = (FrameLayout) this.findViewById(R.id.num_1);
        this.digitTwo = (FrameLayout) this.findViewById(R.id.num_2);
        this.digitThree = (FrameLayout) this.findViewById(R.id.num_3);
        this.digitFour = (FrameLayout) this.findViewById(R.id.num_4);
        this.digitFive = (FrameLayout) this.findViewById(R.id.num_5);
        this.digitSix = (FrameLayout) this.findViewById(R.id.num_6);

        this.separatorOne = (FrameLayout) this.findViewById(R.id.hr_1);
        this.separatorTwo = (FrameLayout) this.findViewById(R.id.hr_2);
    }

    /**
     * Needs at least five characters, or charAt throws StringIndexOutOfBoundsException. Example
     * "12:34:56" (length 8): digitOne '6', digitTwo '5', separatorOne ':', digitThree '4',
     * digitFour '3', separatorTwo ':', digitFive '2', digitSix '1'.
     */
    public void setTime(String time){
        //get time length
        int length = time.length();
        //Set the seconds
        this.setDigit(this.digitOne, time.charAt(length - 1));
        this.setDigit(this.digitTwo, time.charAt(length - 2));

        //set the first colon
        this.setDigit(this.separatorOne, time.charAt(length - 3));

        //set the minutes
        this.setDigit(this.digitThree, time.charAt(length - 4));
        this.setDigit(this.digitFour, time.charAt(length - 5));

        // "HH:MM:SS" has 8 characters; a 7-character string has a single hour digit.
        if (length > 6) {
            //set the colon
            this.separatorTwo.setVisibility(VISIBLE);
            // Visibility is set on every call, so a long string after a short one shows the hour
            // slots again.
            this.digitFive.setVisibility(VISIBLE);
            this.digitSix.setVisibility(VISIBLE);

            this.setDigit(this.separatorTwo, time.charAt(length - 6));

            //set the hour
            this.setDigit(this.digitFive, time.charAt(length - 7));
            // For "1:23:45" (length 7) digitFive gets '1' and digitSix shows '0'.
            this.setDigit(this.digitSix, length > 7 ? time.charAt(length - 8) : '0');
        } else {
            // Strings of five or six characters such as "23:45" hide the hour slots; the first
            // character of a six-character string is never drawn.
            this.separatorTwo.setVisibility(GONE);
            this.digitFive.setVisibility(GONE);
            this.digitSix.setVisibility(GONE);
        }
    }

    /**
     * Any character other than 0-9 or ':' leaves the slot's current background unchanged.
     */
    private void setDigit(FrameLayout container, char digit) {
        if (digit == '0') {
            container.setBackgroundResource(R.drawable.time_num_0);
        } else if (digit == '1') {
            container.setBackgroundResource(R.drawable.time_num_1);
        } else if (digit == '2') {
            container.setBackgroundResource(R.drawable.time_num_2);
        } else if (digit == '3') {
            container.setBackgroundResource(R.drawable.time_num_3);
        } else if (digit == '4') {
            container.setBackgroundResource(R.drawable.time_num_4);
        } else if (digit == '5') {
            container.setBackgroundResource(R.drawable.time_num_5);
        } else if (digit == '6') {
            container.setBackgroundResource(R.drawable.time_num_6);
        } else if (digit == '7') {
            container.setBackgroundResource(R.drawable.time_num_7);
        } else if (digit == '8') {
            container.setBackgroundResource(R.drawable.time_num_8);
        } else if (digit == '9') {
            container.setBackgroundResource(R.drawable.time_num_9);
        } else if (digit == ':') {
            container.setBackgroundResource(R.drawable.time_num_colon);
        }
    }
}
