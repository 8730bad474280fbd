/*
 * Dismisses the dialog, shows the fragment's refresh dialog, then requests data with type 1, or
 * type 2 for UserDone_Going and type 3 for UserDone_Basket.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

class UserDoneDialogListener
  implements DialogInterface.OnClickListener
{
  final BaseFragment fragment;
  final String selectedIds;
  final String userDoneType;
  
  UserDoneDialogListener(BaseFragment paramBaseFragment, String paramString1, String paramString2)
  {
    this.fragment = paramBaseFragment;
    this.userDoneType = paramString1;
    this.selectedIds = paramString2;
  }
  
  public void onClick(DialogInterface dialogInterface, int i)
  {
    dialogInterface.dismiss();
    this.fragment.showRefreshDialog();
    int j = 1;
    if (this.userDoneType.equals("UserDone_Going"))
      j = 2;
    else if (this.userDoneType.equals("UserDone_Basket"))
      j = 3;
    // Splits on a literal caret and sends only the first part, so "12^34" sends "12"; a string
    // with no caret is sent whole.
    String[] arrayOfString = this.selectedIds.split("\\^", -1);
    this.fragment.requestData(j, arrayOfString[0]);
  }
}
