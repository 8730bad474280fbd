/*
 * Dialog button handler that closes the dialog and then asks the owning fragment to open
 * ChangeActivity; the clicked button index is ignored.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class ChangeDialogListener
  implements DialogInterface.OnClickListener
{
  final BaseFragment fragment;
  
  ChangeDialogListener(BaseFragment paramBaseFragment)
  {
    this.fragment = paramBaseFragment;
  }
  
  public void onClick(DialogInterface dialogInterface, int i)
  {
    dialogInterface.dismiss();
    this.fragment.openActivity(ChangeActivity.class);
  }
}
