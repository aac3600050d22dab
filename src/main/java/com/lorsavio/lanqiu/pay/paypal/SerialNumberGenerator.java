package com.lorsavio.lanqiu.pay.paypal;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The serial this device expects for the ad-free version: derived from its ids (AndroidUtil) and
 * the package name, so it differs per device and holds no fixed value.
 */
public class SerialNumberGenerator
{
	/**
	 * SHA-1 of "IMEI|sdcard serial|package", its first 16 hex digits upper-case in groups of four
	 * joined by dashes (XXXX-XXXX-XXXX-XXXX).
	 */
	public static String getSN(Context ctx)
	{
		String source = AndroidUtil.getIMEI(ctx) + "|" + AndroidUtil.getSdcardSerialNumber() + "|"
				+ ctx.getPackageName();
		byte[] digest;
		try
		{
			digest = MessageDigest.getInstance("SHA-1").digest(source.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e)
		{
			// Every Java platform has SHA-1.
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++)
		{
			if (i > 0 && i % 2 == 0)
			{
				sb.append('-');
			}
			sb.append(String.format("%02X", digest[i] & 0xFF));
		}
		return sb.toString();
	}
}
