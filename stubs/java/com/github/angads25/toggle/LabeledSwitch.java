package com.github.angads25.toggle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.github.angads25.toggle.interfaces.OnToggledListener;

/**
 * Stand-in for the toggle library's LabeledSwitch, which no registry here serves. A text view
 * that reads ON (white on green) or OFF (white on grey); a tap flips it and tells the
 * OnToggledListener. setOn() changes the state without telling the listener.
 */
public class LabeledSwitch extends TextView {
    private boolean on;
    private OnToggledListener onToggledListener;

    public LabeledSwitch(Context context) {
        this(context, null);
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setOn(false);
    }

    public void setOn(boolean on) {
        this.on = on;
        setText(on ? "ON" : "OFF");
        setBackgroundColor(on ? 0xFF4CAF50 : 0xFF9E9E9E);
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    public boolean performClick() {
        setOn(!on);
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, on);
        }
        return super.performClick();
    }
}
