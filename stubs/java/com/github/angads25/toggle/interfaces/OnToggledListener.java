package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.LabeledSwitch;

/**
 * Stand-in for the toggle library's listener, which no registry here serves. Called after a tap
 * flips a LabeledSwitch, with its new state.
 */
public interface OnToggledListener {
    void onSwitched(LabeledSwitch labeledSwitch, boolean isOn);
}
