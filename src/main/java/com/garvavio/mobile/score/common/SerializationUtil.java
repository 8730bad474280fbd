/*
 * Converts objects to and from Java serialization bytes written as uppercase hex text, the form
 * the cached network tasks store. serialize returns an empty string for null or on any write
 * failure. deserialize returns null when the text fails CommonUtils.isValidResponse, is not valid
 * hex, or cannot be read back as an object.
 */
package com.garvavio.mobile.score.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializationUtil
{
  public static Object deserialize(String paramString)
  {
    Object localObject = null;
    if (CommonUtils.isValidResponse(paramString))
    {
      ObjectInputStream localObjectInputStream = null;
      ByteArrayInputStream localByteArrayInputStream = null;
      try
      {
        // A null array from fromHexString makes the ByteArrayInputStream constructor throw, and
        // the catch below turns that into a null result.
        localByteArrayInputStream = new ByteArrayInputStream(fromHexString(paramString));
        localObjectInputStream = new ObjectInputStream(localByteArrayInputStream);
        localObject = localObjectInputStream.readObject();
      }
      catch (Exception localException1)
      {
        // unreadable data yields null
      }
      finally
      {
        try
        {
          if (localObjectInputStream != null)
            localObjectInputStream.close();
          if (localByteArrayInputStream != null)
            localByteArrayInputStream.close();
        }
        catch (Exception localException2)
        {
        }
      }
    }
    return localObject;
  }
  
  public static byte[] fromHexString(String paramString)
  {
    // Upper-casing first lets lower-case hex be read, since only 0-9 and A-F are matched below.
    // Trimming drops surrounding whitespace before the even-length check.
    String str = paramString.toUpperCase().trim();
    if (str.length() % 2 != 0)
      return null;
    byte[] arrayOfByte = new byte[str.length() / 2];
    // Each pair of hex digits becomes one byte; any non-hex digit yields null
    for (int j = 0; j < str.length(); j++)
    {
      // Each pass reads two characters, advancing j once in the header and once more below. For
      // example, "1F" gives 16*1 + 15 = 31.
      int k = str.charAt(j);
      int m;
      if ((k >= 48) && (k <= 57))
        m = 16 * (k - 48);
      else if ((k >= 65) && (k <= 70))
        m = 16 * (10 + (k - 65));
      else
        return null;
      j++;
      int n = str.charAt(j);
      if ((n >= 48) && (n <= 57))
        m += n - 48;
      else if ((n >= 65) && (n <= 70))
        m += 10 + (n - 65);
      else
        return null;
      // At this point j is the odd second index, so j/2 gives the byte slot: indices 0-1 fill slot
      // 0 and indices 2-3 fill slot 1.
      arrayOfByte[(j / 2)] = (byte)m;
    }
    return arrayOfByte;
  }
  
  public static String serialize(Object paramObject)
  {
    if (paramObject == null)
      return "";
    String str;
    ObjectOutputStream localObjectOutputStream = null;
    ByteArrayOutputStream localByteArrayOutputStream = null;
    try
    {
      localByteArrayOutputStream = new ByteArrayOutputStream();
      localObjectOutputStream = new ObjectOutputStream(localByteArrayOutputStream);
      localObjectOutputStream.writeObject(paramObject);
      str = toHexString(localByteArrayOutputStream.toByteArray());
    }
    catch (Exception localException)
    {
      str = "";
    }
    finally
    {
      try
      {
        if (localObjectOutputStream != null)
        {
          localObjectOutputStream.flush();
          localObjectOutputStream.close();
        }
        if (localByteArrayOutputStream != null)
          localByteArrayOutputStream.close();
      }
      catch (Exception localException4)
      {
      }
    }
    return str;
  }
  
  public static String toHexString(byte[] paramArrayOfByte)
  {
    if (paramArrayOfByte == null)
      return null;
    if (paramArrayOfByte.length == 0)
      return "";
    StringBuffer localStringBuffer = new StringBuffer(paramArrayOfByte.length);
    for (int i = 0; i < paramArrayOfByte.length; i++)
    {
      // Masking with 0xFF maps a negative byte into 0-255, so (byte)-1 gives "ff" rather than
      // "ffffffff". A one-digit result gets a leading 0 so that every byte takes two characters.
      String str = Integer.toHexString(0xFF & paramArrayOfByte[i]);
      if (str.length() < 2)
        localStringBuffer.append(0);
      localStringBuffer.append(str.toUpperCase());
    }
    return localStringBuffer.toString();
  }
}
