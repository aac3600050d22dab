// Stand-in for the maker's prompt/share client library (not available here): what a prompt shares.
package com.zalvenor.api.promptclient.util;

public enum ShareMsgType
{
	Score
}
