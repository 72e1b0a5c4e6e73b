// Stand-in for Splunk Mint's log level enum (com.splunk.mint.MintLogLevel).
package com.splunk.mint;

public enum MintLogLevel {
	Info
}
