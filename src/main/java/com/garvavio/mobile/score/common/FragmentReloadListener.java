/*
 * Adapts a ClearCallback to the CountCallback interface, so each onCount call, whatever number it
 * carries, triggers the reloader's onClear.
 */
package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.callback.ClearCallback;
import com.garvavio.mobile.score.callback.CountCallback;

class FragmentReloadListener
  implements CountCallback
{
  final BaseFragment fragment;
  final ClearCallback reloader;
  
  FragmentReloadListener(BaseFragment paramBaseFragment, ClearCallback paramClearCallback)
  {
    this.fragment = paramBaseFragment;
    this.reloader = paramClearCallback;
  }
  
  @Override
  public void onCount(int paramInt)
  {
    this.reloader.onClear();
  }
}
