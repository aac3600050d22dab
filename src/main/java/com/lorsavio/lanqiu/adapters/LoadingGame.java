package com.lorsavio.lanqiu.adapters;

// The loading screen: GameActivity only declares a field of it, so it holds nothing yet.
public class LoadingGame
{
}
