/*
 * Dialog button handler that dismisses the dialog and has the owning fragment open
 * EditMobileActivity; which button was pressed does not change the outcome.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.EditMobileActivity;

class MobileDialogListener
  implements DialogInterface.OnClickListener
{
  final BaseFragment fragment;
  
  MobileDialogListener(BaseFragment paramBaseFragment)
  {
    this.fragment = paramBaseFragment;
  }
  
  public void onClick(DialogInterface dialogInterface, int i)
  {
    dialogInterface.dismiss();
    this.fragment.openActivity(EditMobileActivity.class);
  }
}
