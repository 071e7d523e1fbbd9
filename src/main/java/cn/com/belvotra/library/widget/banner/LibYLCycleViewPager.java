/*
 * Turns a ViewPager into an auto-advancing carousel. A handler message with code 0 moves one page
 * forward and then posts itself again after duration milliseconds. start and stop turn this loop
 * on and off. Touches pause it, and detaching from the window stops it. start must come after an
 * adapter is set, because it reads the adapter and its count.
 */
package cn.com.belvotra.library.widget.banner;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.belvotra.library.handler.SafeHandler;

/**
 * viewpager 循环滚动
 * */
public class LibYLCycleViewPager extends ViewPager {
    /**
     * Delay in milliseconds between page moves. It is read again at each reschedule, so
     * setDuration takes effect from the next step.
     */
    private int duration = 2000;
    private CycleHandler cycleHandler;
    private PagerAdapter adapter;
    private int count;
    /**
     * Remembers across a touch whether auto scrolling was running when the finger went down.
     */
    private boolean isAuto;
    private boolean run;
    private Context mContext;

    public LibYLCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        cycleHandler = new CycleHandler(this);

    }

    public void start() {
        if (adapter == null)
            adapter = getAdapter();
        // Calling stop first removes any pending message, so calling start twice never leaves two
        // loops running. With zero pages nothing is scheduled.
        count = adapter.getCount();
        if (run)
            stop();
        if (count == 0)
            return;
        run = true;
        cycleHandler.sendEmptyMessageDelayed(0, duration);
    }

    public void stop() {
        run = false;
        cycleHandler.removeMessages(0);
    }

    public boolean getRun() {
        return run;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch pauses auto scrolling; release or cancel restarts it, with the full delay, only
        // if it was running.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isAuto = run;
                stop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isAuto)
                    start();
                isAuto = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending message so the loop does not keep moving a pager that is off screen.
        stop();
        super.onDetachedFromWindow();
    }

    static class CycleHandler extends SafeHandler<LibYLCycleViewPager> {

        public CycleHandler(LibYLCycleViewPager reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {

            // If wr yields no pager, the loop ends because nothing is rescheduled.
            LibYLCycleViewPager parent = wr.get();
            if (parent != null) {
                parent.setCurPager();
                sendEmptyMessageDelayed(0, parent.duration);
            }
        }
    }

    private void setCurPager() {
        count = adapter.getCount();
        if (count == 0)
            return;
        // Wraps to the first page: with 3 pages, moving from index 2 gives (2 + 1) % 3 = 0.
        setCurrentItem((getCurrentItem() + 1) % count);
    }

}
