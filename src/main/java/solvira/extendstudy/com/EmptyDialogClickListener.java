/*
 * Dialog click handler that does nothing; the EnhanceWordShow argument is ignored.
 */
package solvira.extendstudy.com;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    EmptyDialogClickListener(EnhanceWordShow ews) {
    }

    public void onClick(DialogInterface arg0, int arg1) {
    }
}
