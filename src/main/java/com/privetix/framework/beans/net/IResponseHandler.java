package com.privetix.framework.beans.net;

/**
 * Marks a callback that the HTTP clients accept. The loopj clients need it to be a
 * ResponseHandlerInterface as well, as HttpResponseHandler is.
 */
public interface IResponseHandler {
}
