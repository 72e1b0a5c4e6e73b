// Stand-in for the Facebook SDK 3.x request batch (com.facebook.RequestBatch).
// Its requests complete with an error, like single stand-in requests.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public class RequestBatch {
	private final List<Request> requests = new ArrayList<Request>();

	public boolean add(Request request) {
		return requests.add(request);
	}

	public void executeAsync() {
		for (Request request : requests)
			request.fail();
	}
}
