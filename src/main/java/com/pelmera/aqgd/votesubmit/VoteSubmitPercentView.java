package com.pelmera.aqgd.votesubmit;

import android.app.Activity;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class VoteSubmitPercentView extends TextView {
    int numPercent;
    Timer timer;

    public VoteSubmitPercentView(Activity context) {
        super(context);
        setTextColor(0xff000000);
    }

    public VoteSubmitPercentView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(0xff000000);
    }


    /**
     * Animating counts numPercent up every 50 ms, off the UI thread, until it reaches percent. For
     * percent 40 the last shown value is 40, after about 2 s, at left dip2px(130). numPercent is
     * never reset, so a second call continues from where the first stopped.
     */
    public void setDrawUpdate(final int percent, final boolean isNeedDrawing, final VoteSubmitTools convertTools) {
        if (isNeedDrawing) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (numPercent >= percent) {
                        timer.cancel();
                        return;
                    }
                    numPercent++;
                    // Move the label along with the growing bar
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setText(numPercent + "");
                            setLeft(convertTools.dip2px(10 + numPercent * 3));
                        }
                    });
                }
            };
            timer.schedule(task, 10, 50);
        } else {
            numPercent = percent;
            setText(numPercent + "");
        }
    }
}
