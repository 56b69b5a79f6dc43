/*
 * Sends HTTP GET and POST requests with HttpURLConnection. get and post wrap their arguments in a
 * GetRequest or PostRequest and call execute, which opens the connection, sets the timeouts and
 * headers, writes any body and returns an SGResponse. The async methods run those same blocking
 * calls on a new thread and hand the result to a delegate. encodeUrl builds query strings, and
 * encodePostBody builds multipart bodies with the shared boundary, which must match the
 * Content-Type that execute sends.
 */
package com.bririrex.sdk.net;

import android.os.Build;
import android.os.Bundle;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.utils.SGUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SGHttpClient {
    static String TAG = "QWHttpClient";

    /**
     * The same boundary is used to encode Bundle bodies and in the Content-Type header that
     * execute sets, so changing it here changes both.
     */
    private static String boundary = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
    /**
     * The timeout is in seconds. execute multiplies it by 1000 for both the connect and the read
     * timeout, so 20 gives 20000 ms each, and a change applies to every later request.
     */
    public static int HTTP_TIME_OUT = 20;

    public SGHttpClient() {
        if (Integer.parseInt(Build.VERSION.SDK) < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Returns a response on every path. Success gives the real status, headers and body, and a
     * non-2xx POST gives its status with a JSON body. Exceptions map to -990003 for an unknown
     * host, -990006 for a timeout, -990004 for other IO errors and -990005 for anything else.
     */
    private static SGResponse execute(BaseRequest request) {
        SGResponse ret = null;
        HttpURLConnection con = null;
        try {
            final URL url = new URL(request.url);
            SGUtils.logd(TAG, "url:" + url);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(HTTP_TIME_OUT * 1000);
            con.setReadTimeout(HTTP_TIME_OUT * 1000);

            if (request.headers != null) {
                // Every entry in each value list is added, so a key with two values sends two
                // header lines. A value of another type fails the cast and ends in the -990005
                // branch.
                for (final String key : (Set<String>) request.headers.keySet()) {
                    for (final String value : (List<String>) request.headers
                            .get(key)) {
                        con.addRequestProperty(key, value);
                    }
                }
            }

            String header = System.getProperties().getProperty(
                    "http.agent");
            header += SGHttpClient.TAG;
            con.setRequestProperty("User-Agent", header);

            if (request instanceof PostRequest) {
                con.setRequestProperty("Connection", "Keep-Alive");
                con.setRequestProperty("Content-Type",
                        "multipart/form-data;boundary=" + boundary);
                final byte[] data = ((PostRequest) request).body;
                con.setDoOutput(true);
                con.setDoInput(true);
                con.setFixedLengthStreamingMode(data.length);
                final OutputStream writer = con.getOutputStream();
                writer.write(data);

                int statusCode = con.getResponseCode();
                // Integer division groups statuses by hundreds. For example, 201 / 100 = 2 passes,
                // while 404 / 100 = 4 builds the error response from the status message and skips
                // reading the body.
                if (statusCode / 100 != 2) {
                    ret = new SGResponse(statusCode, null,
                            SGResult.jsonFormat(statusCode,
                                    con.getResponseMessage(), null)
                                    .getBytes());
                }
            }

            // This branch runs for a GET, or for a POST with a 2xx status. For a GET with a status
            // of 400 or more, getInputStream throws IOException, which ends as -990004.
            if (ret == null) {
                byte[] resp = readStream(new BufferedInputStream(con
                        .getInputStream()));
                ret = new SGResponse(con.getResponseCode(),
                        con.getHeaderFields(), resp);
            }
        } catch (UnknownHostException e) {
            // The catch order matters. UnknownHostException and SocketTimeoutException are
            // IOExceptions, so they must precede the IOException clause to get their own codes.
            e.printStackTrace(System.err);
            ret = new SGResponse(-990003, new Hashtable(),
                    SGResult.jsonFormat(-990003, null, null).getBytes());
        } catch (SocketTimeoutException e) {
            e.printStackTrace(System.err);
            ret = new SGResponse(-990006, null,
                    SGResult.jsonFormat(-990006).getBytes());
        } catch (IOException e) {
            e.printStackTrace(System.err);
            ret = new SGResponse(-990004, null,
                    SGResult.jsonFormat(-990004).getBytes());
        } catch (Exception e) {
            e.printStackTrace(System.err);
            ret = new SGResponse(-990005, null,
                    SGResult.jsonFormat(-990005).getBytes());
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return ret;
    }

    /**
     * Reads until read returns -1, appending each chunk of up to 1024 bytes to a buffer that grows
     * as needed.
     */
    private static byte[] readStream(BufferedInputStream reader)
            throws IOException {
        byte[] buffer = new byte[1024];
        int read = 0;
        ByteArrayOutputStream collector = new ByteArrayOutputStream(1024);

        while ((read = reader.read(buffer)) != -1) {
            collector.write(buffer, 0, read);
        }
        return collector.toByteArray();
    }

    /**
     * Builds a multipart/form-data body; null parameters give "". For {a:"1"} and boundary B the
     * result is: --B CRLF, Content-Disposition: form-data; name="a" CRLF CRLF, 1, CRLF --B-- CRLF.
     */
    public static String encodePostBody(Bundle parameters, String boundary,
            String parent) {
        if (parameters == null)
            return "";
        StringBuilder sb = new StringBuilder();

        sb.append("--" + boundary + "\r\n");
        for (final String key : parameters.keySet()) {
            final Object parameter = parameters.get(key);
            String valueStr = "";
            // A key inside a nested Bundle is written as parent[key]; for example, b inside Bundle
            // a becomes a[b]. The recursive call passes key rather than keyStr, so only the direct
            // parent's name is used.
            final String keyStr = SGUtils.isNullOrEmpty(parent) ? key
                    : parent + "[" + key + "]";
            // A Bundle value first appends its own parts. valueStr stays empty, so a part with the
            // Bundle's key and an empty value follows them.
            if (parameter instanceof Bundle) {
                sb.append(SGHttpClient.encodePostBody((Bundle) parameter,
                        boundary, key));
            } else if (parameter instanceof String) {
                valueStr = (String) parameter;
            } else if (parameter instanceof Integer
                    || parameter instanceof Float
                    || parameter instanceof Double
                    || parameter instanceof Boolean) {
                valueStr += parameter;
            } else if (parameter != null) {
                valueStr = parameter.toString();
            }

            sb.append("Content-Disposition: form-data; name=\"" + keyStr
                    + "\"\r\n\r\n" + valueStr);
            sb.append("\r\n--" + boundary + "\r\n");
        }

        // The last part's delimiter becomes the closing one; a nested Bundle's parts go on in its
        // parent's body.
        if (SGUtils.isNullOrEmpty(parent)) {
            // sb ends with --B CRLF at this point, and inserting -- before the final CRLF turns it
            // into the closing --B--. For an empty Bundle the result is just --B-- CRLF.
            sb.insert(sb.length() - 2, "--");
        }
        return sb.toString();
    }

    /**
     * Joins String values as key=value pairs separated by &. For example, {a:"x y"} gives a=x+y.
     * Values of other types are skipped, and a null or empty Bundle gives "".
     */
    public static String encodeUrl(Bundle parameters) {
        if (parameters == null)
            return "";
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (final String key : parameters.keySet()) {
            if (parameters.get(key) instanceof String) {
                if (first)
                    first = false;
                else
                    sb.append("&");
                sb.append(URLEncoder.encode(key) + "="
                        + URLEncoder.encode(parameters.getString(key)));
            }
        }
        return sb.toString();
    }

    public SGResponse get(String url, Bundle params) {
        return get(url, null, params);
    }

    public SGResponse get(String url, Map headers, Bundle params) {
        return SGHttpClient.execute(new GetRequest(this, url, headers, params));
    }

    public void getAsync(String url, Bundle params,
            SGHttpRequestDelegate callback) {
        getAsync(url, null, params, callback);
    }

    public void getAsync(String url, Map headers, Bundle params,
            SGHttpRequestDelegate callback) {
        new GetAsyncThread(this, url, headers, params, callback).start();
    }

    public SGResponse post(String url, Bundle params) {
        final String body = SGHttpClient.encodePostBody(params, boundary, "");
        return SGHttpClient.execute(new PostRequest(this, url, null, body.getBytes()));
    }

    /**
     * The body is sent as given but still labelled multipart/form-data with this class's boundary,
     * so it must already be encoded that way.
     */
    public SGResponse post(String url, Map headers, byte[] body) {
        return SGHttpClient.execute(new PostRequest(this, url, headers, body));
    }

    public void postAsync(String url, Bundle params,
            SGHttpRequestDelegate callback) {
        postAsync(url, null, params, callback);
    }

    public void postAsync(String url, Map headers, Bundle params,
            SGHttpRequestDelegate callback) {
        final String body = SGHttpClient.encodePostBody(params, boundary, "");
        SGUtils.logd(TAG, "post-url:" + url);
        SGUtils.logd(TAG, "post-body:" + body);
        postAsync(url, headers, body.getBytes(), callback);
    }

    public void postAsync(String url, Map headers, byte[] body,
            SGHttpRequestDelegate callback) {
        (new PostAsyncThread(this, url, headers, body, callback)).start();
    }
}
