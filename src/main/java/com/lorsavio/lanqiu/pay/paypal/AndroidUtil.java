package com.lorsavio.lanqiu.pay.paypal;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class AndroidUtil
{
	public static final int SDCARD_ABSENT_N0 = -1;
	public static final String IMEI_UNKNOWN = "unknown";

	public static String getIMEI(Context ctx)
	{
		// Falls back to "unknown" when the id is null or the lookup throws.
		String retVal = IMEI_UNKNOWN;
		try
		{
			TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			retVal = telephonyManager.getDeviceId();
			if (retVal == null)
				retVal = IMEI_UNKNOWN;
		} catch (Exception e)
		{
			retVal = IMEI_UNKNOWN;
		}
		return retVal;
	}

	/**
	 * Get the SDCARD serial number.
	 * 
	 * @return the FAT volume id, or SDCARD_ABSENT_N0 on failure
	 */
	public static int getSdcardSerialNumber()
	{
		return AndroidUtil.getVolumeFatId("/sdcard");
	}

	/**
	 * Reads the FAT volume id of a mount point through the hidden
	 * android.os.FileUtils API.
	 * 
	 * @return the volume id, or SDCARD_ABSENT_N0 on failure
	 */
	private static int getVolumeFatId(String mountPoint)
	{
		int serialNumber = SDCARD_ABSENT_N0;

		try
		{
			Class<?> clazz = Class.forName("android.os.FileUtils");
			Method method = clazz.getMethod("getFatVolumeId", String.class);
			serialNumber = (Integer) method.invoke(null, mountPoint);
		} catch (Throwable e)
		{
			e.printStackTrace();
		}
		return serialNumber;
	}
}
