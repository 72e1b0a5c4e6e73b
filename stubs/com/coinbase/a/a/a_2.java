// Stand-in for the Coinbase Android SDK's OAuth (com.coinbase.android.sdk.OAuth), under the
// obfuscated name the code uses. Coinbase sign-in is an outside service that is not rebuilt:
// beginAuthorization opens nothing.
package com.coinbase.a.a;

import android.content.Context;

public class a_2 {

	// beginAuthorization(context, clientId, scope, redirectUri, meta)
	public static void a(Context context, String clientId, String scope, String redirectUri, Object meta) {
	}
}
