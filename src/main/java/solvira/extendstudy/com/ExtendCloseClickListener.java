/*
 * Click handler that closes the ExtendWordShow activity by calling finish on it.
 */
package solvira.extendstudy.com;

import android.view.View;

class ExtendCloseClickListener implements View.OnClickListener {
    final ExtendWordShow activity;

    ExtendCloseClickListener(ExtendWordShow ews) {
        activity = ews;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
