/*
 * Picks the follow share key from ScoreApplication.clientType: types 2 and 3 have their own keys,
 * and any other value gets the default key.
 */
package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.app.ScoreApplication;

public class FollowShareKeyProvider
{
  public static String getFollowShareKey()
  {
    String str;
    switch (ScoreApplication.clientType)
    {
    case 2:
      str = "ShareKey_Follow_Lq";
      break;
    case 3:
      str = "ShareKey_Follow_Wq";
      break;
    default:
      str = "ShareKey_Follow_Zq";
      break;
    }
    return str;
  }
}
