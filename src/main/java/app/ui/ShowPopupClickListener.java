/*
 * Shows Mainactivity's shared popupWindow as a drop-down anchored to the clicked view.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.quareNo.tapgaplay.Activity.Mainactivity;

public final class ShowPopupClickListener implements View.OnClickListener {

    public final Mainactivity mainActivity;

    public ShowPopupClickListener(Mainactivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        final PopupWindow popup = mainActivity.popupWindow;
        // Offset by the popup's own height; with a height of 300 px, the popup sits 300 px lower
        // than its normal spot just under v.
        popup.showAsDropDown(v, 0, popup.getHeight());
    }

}
