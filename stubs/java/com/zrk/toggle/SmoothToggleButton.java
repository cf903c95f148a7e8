// Stand-in for the smooth toggle widget (com.zrk.toggle.SmoothToggleButton): a framework ToggleButton
// whose switch listener hears the user's clicks only; setChecked does not fire it.
package com.zrk.toggle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class SmoothToggleButton extends ToggleButton {

    public interface OnToggleSwitchListener {
        void onSwitch(android.view.View view, boolean isChecked);
    }

    private OnToggleSwitchListener onToggleSwitchListener;

    public SmoothToggleButton(Context context) {
        super(context);
    }

    public SmoothToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnToggleSwitchListener(OnToggleSwitchListener listener) {
        this.onToggleSwitchListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onToggleSwitchListener != null) {
            onToggleSwitchListener.onSwitch(this, isChecked());
        }
        return handled;
    }
}
