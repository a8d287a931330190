package evrerex.storeid.thirteen.Internet_Connection_Files;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Service_handler {

    public Service_handler() {
    }

    /* Method: Gets the body of a GET on the url.
     * @Return: the body, or null when the request fails.
     * */
    public static String getJSONfromURL(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            return readBody(connection);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static String readBody(HttpURLConnection connection) throws IOException {
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        connection.disconnect();
        return out.toString("UTF-8");
    }
}
