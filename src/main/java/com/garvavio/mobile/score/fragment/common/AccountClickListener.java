/*
 * Handles a tap on one account row in Login's account-selection dialog. It closes the dialog,
 * shows the refresh dialog and starts a credential login that uses the row's first field as the
 * username and the password currently typed into Login.
 */
package com.garvavio.mobile.score.fragment.common;

import android.app.Dialog;
import android.view.View;

import com.garvavio.mobile.score.event.SessionManager;

class AccountClickListener implements View.OnClickListener {
    final Login login;
    final Dialog dialog;
    final String[] accounts;

    AccountClickListener(Login login, Dialog dialog, String[] accounts) {
        this.login = login;
        this.dialog = dialog;
        this.accounts = accounts;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        login.showRefreshDialog();
        // accounts[0] is the shown name taken from the "name^image" entry, so the typed password
        // has to belong to the chosen account.
        SessionManager.loginWithCredentials(login.getContext(), login, accounts[0], login.passwordInput.getText()
                .toString());
    }
}
