package com.lorsavio.lanqiu;

/**
 * Handed to the score client in place of its ad controller. Ads are not rebuilt, so it carries
 * nothing.
 */
public class AdController
{
	public static final AdController INSTANCE = new AdController();
}
