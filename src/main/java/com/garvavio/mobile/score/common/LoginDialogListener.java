/*
 * Dialog button handler that dismisses the dialog, then calls LoginActivity.start with the
 * fragment's host activity, a null second argument and 9001.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.LoginActivity;

class LoginDialogListener
  implements DialogInterface.OnClickListener
{
  final BaseFragment fragment;
  
  LoginDialogListener(BaseFragment paramBaseFragment)
  {
    this.fragment = paramBaseFragment;
  }
  
  public void onClick(DialogInterface dialogInterface, int i)
  {
    dialogInterface.dismiss();
    LoginActivity.start(this.fragment.getActivity(), null, 9001);
  }
}
