/*
 * Click handler that passes every click on its view to the EnhanceWordShow activity as
 * moveCursor(1).
 */
package solvira.extendstudy.com;

import android.view.View;

class EnhanceWordClickListener implements View.OnClickListener {
    final EnhanceWordShow activity;

    EnhanceWordClickListener(EnhanceWordShow activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.moveCursor(1);
    }
}
