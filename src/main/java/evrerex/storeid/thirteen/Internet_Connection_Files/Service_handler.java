package evrerex.storeid.thirteen.Internet_Connection_Files;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class Service_handler {

    public Service_handler() {
    }

    /* Method: Gets the body of a GET on the url.
     * @Return: the body, or null when the request fails.
     * */
    public static String getJSONfromURL(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return body.hasNext() ? body.next() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
