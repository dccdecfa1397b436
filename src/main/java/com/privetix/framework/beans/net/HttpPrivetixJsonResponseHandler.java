package com.privetix.framework.beans.net;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the body as a JSON object of the form {"code": ..., "msg": ..., ...}.
 * onJsonSuccess gets every object that parses; by default it passes it to onSuccess when its
 * "code" equals the success code (0 unless given; a body without "code" also counts as success),
 * and to onFailure(null, code, msg) otherwise.
 * onJsonFailure gets transport errors (code: the server's "code" if the error body has one, else
 * the HTTP status; msg: its "msg", else the error) and unreadable bodies (code "", msg: the parse
 * error's message); by default it passes them to onFailure.
 */
public abstract class HttpPrivetixJsonResponseHandler extends HttpResponseHandler {
    private final String successCode;

    public HttpPrivetixJsonResponseHandler() {
        this(0);
    }

    public HttpPrivetixJsonResponseHandler(Looper looper) {
        super(looper);
        successCode = "0";
    }

    public HttpPrivetixJsonResponseHandler(int successCode) {
        super();
        this.successCode = String.valueOf(successCode);
    }

    @Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONObject json;
        try {
            json = parse(responseBody);
        } catch (JSONException e) {
            onJsonFailure(e, "", e.getMessage());
            return;
        }
        onJsonSuccess(json);
    }

    @Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        String code = String.valueOf(statusCode);
        String msg = error != null ? error.toString() : null;
        try {
            JSONObject json = parse(responseBody);
            if (json.has("code")) {
                code = json.optString("code");
                msg = json.optString("msg", msg);
            }
        } catch (JSONException e) {
            // not a JSON error body: keep the HTTP status and the error
        }
        onJsonFailure(error, code, msg);
    }

    protected void onJsonSuccess(JSONObject json) {
        if (!json.has("code") || successCode.equals(json.optString("code"))) {
            onSuccess(json);
        } else {
            onFailure(null, json.optString("code"), json.optString("msg"));
        }
    }

    protected void onJsonFailure(Throwable error, String code, String msg) {
        onFailure(error, code, msg);
    }

    protected void onSuccess(JSONObject json) {
    }

    protected void onFailure(Throwable error, String code, String msg) {
    }

    private static JSONObject parse(byte[] body) throws JSONException {
        String text = "";
        if (body != null) {
            try {
                text = new String(body, AsyncHttpResponseHandler.DEFAULT_CHARSET);
            } catch (UnsupportedEncodingException e) {
                throw new JSONException(e.toString());
            }
        }
        if (text.startsWith(AsyncHttpResponseHandler.UTF8_BOM)) {
            text = text.substring(1);
        }
        return new JSONObject(text.trim());
    }
}
