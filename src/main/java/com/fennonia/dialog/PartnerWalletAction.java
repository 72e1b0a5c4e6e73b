/*
 * Dialog modes (INSTALL, CONNECT, SEND_LAUNCH) and the button choices it reports.
 */
package com.fennonia.dialog;

public enum PartnerWalletAction 
{
	INSTALL,
	CONNECT, 
	LATER,
	SEND_LAUNCH,
	SEND,
	LAUNCH
}
