/*
 * Sends form-encoded POST requests over HttpURLConnection and reads the whole answer back as one
 * string. Each map entry becomes a key=value pair, both sides percent-encoded as UTF-8 and the
 * pairs joined by &. That body is written before the answer is read.
 */
package evrerex.storeid.thirteen.Internet_Connection_Files;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class RequestHandler {

    public RequestHandler() {
    }

    /* Method: Posts the data as a form to the url.
     * @Return: the body of the answer, or null when the request fails.
     * */
    public String sendPostRequest(String url, HashMap<String, String> data) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // The separator goes only between pairs. For example, {a=1, b=x y} becomes
                // a=1&b=x+y, in the map's iteration order.
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // The \A delimiter matches only at the start of the input, so one next() returns the
            // whole body. An empty body returns the empty string instead.
            Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return body.hasNext() ? body.next() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
